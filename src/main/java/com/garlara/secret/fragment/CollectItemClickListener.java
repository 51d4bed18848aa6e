/*
 * Turns a tap on a list row into a submission of the matching CollectPayInfo.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.CollectPayInfo;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final CollectCheckFragment fragment;

    CollectItemClickListener(CollectCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does nothing, and the rest shift down by one: position 3 submits
        // payInfos.get(2).
        if (position > 0) {
            CollectPayInfo payInfo = fragment.payInfos.get(position - 1);
            fragment.submitCollectInfo(payInfo);
        }

    }

}
