package com.garlara.secret.chat;

import android.widget.ImageView;

import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

/**
 * 统一的会话头像绑定工具。
 *
 * Rules:
 * - If the conversation is not locked (isLocked != 1) and has no special type (avatarType <= 0), hide the view.
 * - If avatarType == 0, show the secret icon.
 * - Otherwise show the icon for the type, the locked icon when isLocked == 1.
 */
public class AvatarViewBinder {

    /**
     * Null conversation leaves the view untouched, so it keeps whatever it showed for a previous
     * binding.
     */
    public static void bind(Conversation conv, ImageView img) {
        if (conv == null) return;
        boolean isLocked = (conv.getIsLocked() == 1);

        // neither special nor locked -> hide
        if (!isLocked && conv.getAvatarType() <= 0) {
            img.setVisibility(ImageView.GONE);
            return;
        }

        img.setVisibility(ImageView.VISIBLE);
        // avatarType 0 always shows the secret icon, whether locked or not.
        if (conv.getAvatarType() == 0) {
            // secret conversation icon
            img.setImageResource(R.drawable.ic_group_secret);
            return;
        }

        // Types 2, 3 and any other unlisted value leave the previous image in place while the view
        // stays visible.
        switch (conv.getAvatarType()) {
            case 1:
                img.setImageResource(isLocked ? R.drawable.ic_group_pair_lock : R.drawable.ic_group_pairs);
                break;
            case 4:
                img.setImageResource(isLocked ? R.drawable.ic_group_blue_lock : R.drawable.ic_group_blue);
                break;
            case 5:
                img.setImageResource(isLocked ? R.drawable.ic_group_bro_lock : R.drawable.ic_group_bro);
                break;
            case 6:
                img.setImageResource(isLocked ? R.drawable.ic_group_family_lock : R.drawable.ic_group_family);
                break;
            case 7:
                img.setImageResource(isLocked ? R.drawable.ic_group_friend_lock : R.drawable.ic_group_friend);
                break;
            default:
                break;
        }
    }
}
