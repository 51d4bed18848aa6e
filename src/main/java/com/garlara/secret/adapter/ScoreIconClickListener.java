/*
 * Makes the clicked position the only chosen icon: every item gets isChoose 0 except the one at
 * position, which gets 1, and the adapter then redraws.
 */
package com.garlara.secret.adapter;

import android.view.View;

class ScoreIconClickListener implements View.OnClickListener {

    final ScoreIconAdapter adapter;
    final int position;

    ScoreIconClickListener(ScoreIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For example, with three items and position 1, the flags become 0, 1, 0 whatever they
        // were before.
        for (int i = 0; i < adapter.datas.size(); i++) {
           if (i == position) {
                adapter.datas.get(i).setIsChoose(1);
              } else {
                adapter.datas.get(i).setIsChoose(0);
              }
        }
          adapter.notifyDataSetChanged();
        }
}
