/*
 * Result callback that fills a card from a user card with an avatar, a personal-space title and a
 * self-introduction line.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.BaseExcutor;

class UserCardBinder implements BaseExcutor.ResultCallback<UserCard> {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;

    public void onResult(UserCard userCard) {
        // A null result leaves the card unchanged.
        if (userCard != null) {
            ImageUtils.displayImage(adapter.chatActivity, userCard.getHeadImgUrl(), holder.cardAvatar);
            // This generic title stays when the nickname is empty; otherwise a nickname such as X
            // gives X的个人空间.
            String title = "用户的个人空间";
            if (!TextUtils.isEmpty(userCard.getNickname())) {
                title = userCard.getNickname() + "的个人空间";
            }
            holder.titleText.setText(title);
            String monologue = userCard.getMonologue();
            if (TextUtils.isEmpty(monologue)) {
                // With no monologue, sex 0 uses 她 and any other value uses 他 in the placeholder
                // sentence.
                String sex = userCard.getSex() == 0 ? "她" : "他";
                holder.contentText.setText(sex + "还没想好怎么介绍自己");
            } else {
                holder.contentText.setText(monologue);
            }
        }
    }

    UserCardBinder(ChatAdapter adapter, ChatAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
