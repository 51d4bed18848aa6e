/*
 * Starts a category search when a keyword row is tapped, reading the GroupSearchKeyword from the
 * row view's tag rather than from the adapter position.
 */
package com.garlara.secret.module.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.GroupSearchKeyword;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SeekSearchPresenter owner;

    CategoryItemClickListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupSearchKeyword keyword = (GroupSearchKeyword) view.getTag();
        // Rows with type -1 or no category name do nothing. lastKeyword is saved so that a later
        // pull-down refresh repeats this category from page 0.
        if (keyword.getType() != -1 && keyword.getCategoryName() != null) {
            owner.lastKeyword = keyword.getCategoryName();
            owner.restartSearchByCategory(0, keyword.getCategoryName());
        }
    }
}
