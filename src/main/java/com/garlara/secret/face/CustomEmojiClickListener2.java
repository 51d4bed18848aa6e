/*
 * Turns a tap on a custom-emoji grid cell into an action on the hosting chat activity. The cell's
 * view holder carries the icon, and the icon's tag carries the CustomEmojj. Its big-emoji string
 * picks the action: open the custom emoji editor, send a random dice or guess message built by the
 * layout, or send the emoji itself through the chat fragment without a callback.
 */
package com.garlara.secret.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.fn.entity.Media;
import com.garlara.secret.CustomEmojjActivityMain;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.view.toast.IlunToast;

class CustomEmojiClickListener2 implements AdapterView.OnItemClickListener {
    final FaceRelativeLayout2 layout;

    CustomEmojiClickListener2(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View convertView, int position, long id) {

        IChatActivity activity = ((IChatActivity) layout.context);
        // Cells without a view-holder tag are ignored, so tapping them sends nothing.
        if (convertView.getTag() != null) {
            final CustomFaceAdapter.CustomFaceViewHolder holderImage = (CustomFaceAdapter.CustomFaceViewHolder) convertView.getTag();
            CustomEmojj emj = (CustomEmojj) holderImage.icon.getTag();
            final String emjStr = emj.getBigEmojj();
            //跳转到定制表情
            if (emjStr.equals("editEmojj")) {
                activity.startActivity(CustomEmojjActivityMain.class);
                // Returns at once, because opening the editor sends no message.
                return;
            } else if (emjStr.equals("diceEmojj")) {
                ConversationMessage conversationMessage = layout.getRandomDice();
                activity.getChatFragment().sendMessageWithoutCallback(conversationMessage);
            } else if (emjStr.equals("guessEmojj")) {
                ConversationMessage conversationMessage = layout.getRandomGuess();
                activity.getChatFragment().sendMessageWithoutCallback(conversationMessage);
            } else {
                ConversationMessage conversationMessage = new ConversationMessage();
                // Chat type 24 is also the type EmojiItemClickListener uses; here the payload is
                // either a photo URL or the raw emoji string.
                conversationMessage.setChatType(24);
                if (!TextUtils.isEmpty(emjStr)) {
                    // The emoji string is looked up as a media URI. If the media manager knows it
                    // and has a URL, the message carries that URL; otherwise the string itself is
                    // sent as both content and content detail.
                    Media bean = layout.mediaManager.findByUri(emjStr);
                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                        conversationMessage.setPhotoUrl(bean.getUrl());
                    } else {
                        conversationMessage.setContent(emjStr);
                        conversationMessage.setContentDetail(emjStr);
                    }
                    activity.getChatFragment().sendMessageWithoutCallback(conversationMessage);
                } else {
                    // An empty emoji string sends nothing and only shows an error toast.
                    new IlunToast(layout.context).show("获取图片错误");
                }
            }
        }
    }
}
