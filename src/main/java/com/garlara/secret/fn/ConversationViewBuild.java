/*
 * Sets a conversation's marker icon: locked-and-paired, locked only, or paired only, hiding the
 * view when neither applies. A null conversation leaves the view untouched.
 */
package com.garlara.secret.fn;

import android.view.View;
import android.widget.ImageView;

import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

public class ConversationViewBuild {

    public static void buildMark(Conversation con, ImageView iv) {
        if (con != null) {

            // Locked here means isLocked equals exactly 1; any other value counts as unlocked.
            if (con.getIsLocked() == 1 || con.isPair()) {
                iv.setVisibility(View.VISIBLE);
                if (con.getIsLocked() == 1 && con.isPair()) {
                    iv.setImageResource(R.drawable.ic_group_pairs_secret);
                } else if (con.getIsLocked() == 1) {
                    iv.setImageResource(R.drawable.ic_group_secret);
                } else {
                    iv.setImageResource(R.drawable.ic_group_pairs);
                }
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }
}
