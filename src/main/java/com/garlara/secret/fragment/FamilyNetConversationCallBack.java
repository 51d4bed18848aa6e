/*
 * Result callback for a Conversation, tied to a FamilyNetFragment.RelationItemClickListener. Its
 * onResult body is empty, so a delivered conversation changes nothing.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class FamilyNetConversationCallBack implements BaseExcutor.ResultCallback<Conversation> {
  final FamilyNetFragment.RelationItemClickListener familyNetTask;

  FamilyNetConversationCallBack(final FamilyNetFragment.RelationItemClickListener t) {
    super();
    this.familyNetTask = t;
  }

  @Override
  public void onResult(final Conversation conversation) {
  }
}
