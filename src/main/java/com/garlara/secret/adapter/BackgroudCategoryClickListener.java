/*
 * Opens the background picker for one category when its row is tapped. It passes the adapter's
 * conversation, plus the category's sbcid and name, as extras.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.BackgroudSelectActivity;
import com.garlara.secret.entity.BackgroudCategory;

class BackgroudCategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final BackgroudCategory category;

    BackgroudCategoryClickListener(CategoryAdapter adapter, BackgroudCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The values come from the category captured when the listener was built, which is the one
        // bound to this row.
        long sbcid = category.getSbcid();
        String bgTypeName = category.getCategoryName();

        Intent intent = new Intent(adapter.context, BackgroudSelectActivity.class);
        intent.putExtra("conversation", adapter.conversation);
        intent.putExtra("sbcid", sbcid);
        intent.putExtra("categoryName", bgTypeName);
        adapter.context.startActivity(intent);
    }
}
