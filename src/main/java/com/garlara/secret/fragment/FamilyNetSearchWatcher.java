/*
 * Filters the relationship list as the search text changes. It shows or hides the clear icon,
 * then, if pendingRelations holds entries, rebuilds adapterRelations from it. A non-empty keyword
 * keeps entries whose nickname contains it and shows a no-match message when none do; an empty
 * keyword restores the full list.
 */
package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class FamilyNetSearchWatcher implements TextWatcher {
  final FamilyNetFragment fragment;

  FamilyNetSearchWatcher(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    final String keyword = s.toString();
    // The clear icon follows whether any text is present.
    if (fragment.isNotEmptyString(keyword)) {
      fragment.showView(fragment.cancelImage);
    } else {
      fragment.hideView(fragment.cancelImage);
    }

    // search relations
    if (fragment.isNotEmptyList(fragment.pendingRelations)) {
      // Reached only when pendingRelations has entries; otherwise a text change updates only the
      // clear icon.
      if (keyword.length() > 0) {
        fragment.adapterRelations.clear();
        for (MyRelationship relationship : fragment.pendingRelations) {
          // Case-sensitive substring match: keyword "an" keeps "Joan" but not "Anna". Entries with
          // a null nickname are skipped.
          if (relationship.getNickName() != null && relationship.getNickName().contains(keyword)) {
            fragment.adapterRelations.add(relationship);
          }
        }
        // Any match shows the list and refreshes it; no match hides the list behind the empty
        // layout with a try-another-keyword message.
        if (fragment.isNotEmptyList(fragment.adapterRelations)) {
          fragment.emptyLayout.hide();
          fragment.listView.setVisibility(View.VISIBLE);
          fragment.adapter.notifyDataSetChanged();
        } else {
          fragment.emptyLayout.show();
          fragment.listView.setVisibility(View.GONE);
          fragment.emptyLayout.setMessage("没有这个人呐");
          fragment.emptyLayout.setContent("试试别的关键词吧");
        }
      }
      else {
        // An empty keyword copies every pending entry back and shows the list again.
        fragment.adapterRelations.clear();
        fragment.adapterRelations.addAll(fragment.pendingRelations);
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyLayout.hide();
        fragment.listView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void afterTextChanged(final Editable s) {
  }
}
