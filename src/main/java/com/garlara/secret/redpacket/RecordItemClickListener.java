/*
 * Receives item clicks on the LuckyPacketRecordActivity record list; the body is empty, so a click
 * changes nothing.
 */
package com.garlara.secret.redpacket;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LuckyPacketRecordActivity activity;

    RecordItemClickListener(LuckyPacketRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
