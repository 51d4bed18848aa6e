/*
 * Handles a tap on one switch row. It moves the adapter's highlight to the tapped row unless that
 * row is 0, then acts by the switch's type. Type 0 reloads the switches and may swap in a
 * red-point icon. Types 1, 2 and 3 ask the layout to show the emoji panel, the custom panel or one
 * emoji package. Any other type only changes the highlight.
 */
package com.garlara.secret.face;

import android.util.Log;
import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.entity.EmojiSwitch;

class SwitchClickListener  implements View.OnClickListener {
    final EmojiSwitchAdapter2 adapter;
    final int position;
    final EmojiSwitch switchItem;

    SwitchClickListener(EmojiSwitchAdapter2 adapter,int position,EmojiSwitch switchItem) {
        this.adapter = adapter;
        this.position = position;
        this.switchItem = switchItem;
    }

    @Override
    public void onClick(View v) {
        Log.d("jpt", "onClick - 1 - " + System.currentTimeMillis());
        // Tapping row 0 keeps the previous highlight, which starts at row 1 in the adapter.
        if (position != 0) {
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        }
        switch (switchItem.getType()) {
            case 0:
                adapter.layout.loadEmojiSwitches();
                //add mode
                if (PreferenceHelper.isExtraFaceNoticeShown(adapter.context)) {
                    PreferenceHelper.resetExtraFaceNotice(adapter.context);
                    adapter.layout.resetFaceButton();

                    switchItem.setResId(R.drawable.ic_emojiswitch_add_redpoint);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                adapter.layout.showEmojiPanel();
                break;
            case 2:
                adapter.layout.showCustomPanel();
                break;
            case 3:
                Log.d("jpt", "onClick - 2 - " + System.currentTimeMillis());
                adapter.layout.showIlunEmojis(switchItem.getPackageId());
                break;
        }
    }
}
