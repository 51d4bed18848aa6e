/*
 * A button listener that asks the adapter's fragment to refresh when tapped; it reads no row data.
 */
package com.garlara.secret.adapter;

import android.view.View;

class RecommendTaButtonListener implements View.OnClickListener {
    final RecommendTaAdapter adapter;

    RecommendTaButtonListener(RecommendTaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.refresh();
    }
}
