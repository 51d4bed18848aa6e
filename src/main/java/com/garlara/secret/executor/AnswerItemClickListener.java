/*
 * Turns a tap on an answer row into a submission: the tapped position picks the
 * ChatRequestionAnswer, which is sent with the stored conversation and the owner's current
 * question dialog.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.ChatRequestionAnswer;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class AnswerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
   final MessageSender owner;
   final List answers;
   final Conversation conversation;

   AnswerItemClickListener(MessageSender messageSender, List answers, Conversation conversation) {
      this.owner = messageSender;
      this.answers = answers;
      this.conversation = conversation;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position indexes answers directly, so this list must hold the same rows, in the same
      // order, as the adapter shows.
      ChatRequestionAnswer answer = (ChatRequestionAnswer)this.answers.get(position);
      this.owner.submitAnswer(this.conversation, answer, this.owner.questionDialog);
   }
}
