/*
 * Click handler on a recommended schoolmate's action button; it passes the bound schoolmate and
 * its list position to the adapter's addMate.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.Schoolmate;

class RecommendMateActionClickListener implements View.OnClickListener {
    final FrontActivity.RecommendMateAdapter adapter;
    final Schoolmate schoolmate;
    /**
     * Position captured when the row was bound; it can differ from the current index if the list
     * changed since.
     */
    final int position;

    RecommendMateActionClickListener(FrontActivity.RecommendMateAdapter adapter, Schoolmate schoolmate, int position) {
        this.adapter = adapter;
        this.schoolmate = schoolmate;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.addMate(this.schoolmate, this.position);
    }
}
