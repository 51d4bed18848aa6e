/*
 * Sends a package emoji as a chat message when its grid cell is tapped. The emoji is read from the
 * icon tag that FaceAdapter.getView sets on each bind. The message goes out through the hosting
 * IChatActivity's chat fragment without a callback.
 */
package com.garlara.secret.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garlara.secret.IChatActivity;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.IlunEmoji;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final FaceRelativeLayout2 layout;

    EmojiItemClickListener(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        IChatActivity activity = ((IChatActivity) layout.context);
        if (view.getTag() != null) {
            ImageView imageView = ((FaceAdapter.ViewHolder) view.getTag())
                    .icon;
            IlunEmoji emoji = (IlunEmoji) imageView.getTag();
            ConversationMessage message = new ConversationMessage();
            message.setChatType(24);
            // The GIF address takes priority over the static icon address. If both are empty, the
            // message carries only its chat type and expression id.
            if (!TextUtils.isEmpty(emoji.getGifAddr())) {
                message.setPhotoUrl(emoji.getGifAddr());
            } else if (!TextUtils.isEmpty(emoji.getIconAddr())) {
                message.setPhotoUrl(emoji.getIconAddr());
            }
            message.setExperssionId(emoji.getExpressionId());
            activity.getChatFragment().sendMessageWithoutCallback(message);
        }
    }
}
