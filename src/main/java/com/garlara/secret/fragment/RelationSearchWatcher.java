/*
 * Filters the relation list as the search text changes. filteredList keeps the full set, and
 * relationList is rebuilt from the relations whose nickname contains the typed text; then either
 * the list or the empty layout is shown. The clear button is visible only while the text is
 * non-empty.
 */
package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class RelationSearchWatcher implements TextWatcher {

    private final RelationListFragment fragment;

    RelationSearchWatcher(final RelationListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        /**
         * 查询的字符串
         */
        String filterText = text.toString();
        if (fragment.isNotEmptyString(filterText)) {
            fragment.showView(fragment.clearButton);
        } else {
            fragment.hideView(fragment.clearButton);
        }
        // With no loaded relations nothing is filtered, so whatever the loading step showed stays
        // on screen.
        if (fragment.isNotEmptyList(fragment.filteredList)) {
            if (filterText.length() > 0) {
                fragment.relationList.clear();
                for (MyRelationship relation : fragment.filteredList) {
                    // Matching is a case-sensitive substring test, and null nicknames never match;
                    // for example, typing "an" keeps "xan" but "AN" does not.
                    if (relation.getNickName() != null) {
                        /**
                         * 是否有
                         */
                        boolean hasText = relation.getNickName().contains(filterText);
                        if (hasText) {
                            fragment.relationList.add(relation);
                        }
                    }
                }
                // When nothing matches, the list is hidden and the empty layout shows a not-found
                // message.
                if (fragment.isNotEmptyList(fragment.relationList)) {
                    fragment.emptyLayout.hide();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.emptyLayout.show();
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyLayout.setMessage("没有这个人呐");
                    fragment.emptyLayout.setContent("试试别的关键词吧");
                }
            } else {
                // Empty text restores the full set from filteredList and shows the list again.
                fragment.relationList.clear();
                fragment.relationList.addAll(fragment.filteredList);
                fragment.adapter.notifyDataSetChanged();
                fragment.emptyLayout.hide();
                fragment.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
