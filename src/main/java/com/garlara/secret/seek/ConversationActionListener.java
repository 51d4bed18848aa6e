/*
 * Click handler that SeekConversationAdapter attaches to each row's more button; on click it
 * passes the row's Seek cid to the adapter's executor to open that conversation.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.entity.Seek;

/** 更多点击响应 */
		class ConversationActionListener implements View.OnClickListener {
			final SeekConversationAdapter owner;
			final Seek seek;

			ConversationActionListener(SeekConversationAdapter owner, Seek seek) {
				this.owner = owner;
				this.seek = seek;
			}

			@Override
			public void onClick(View v) {
				owner.executor.openConversation(seek.getCid());
			}

		}
