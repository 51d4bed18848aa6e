/*
 * Handles taps on rows of the question-type list: for a row that has a matching type, it marks
 * that row selected in the adapter and redraws the picker's options.
 */
package com.garlara.chat;

import android.view.View;
import android.widget.AdapterView;

class QuestionTypeItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionTestDialog.ChangeTypeDialog holder;
    final QuestionTestDialog owner;
    final QuestionTestDialog.ChangeTypeDialog.QuestionTypeAdapter itemHandler;

    QuestionTypeItemClickListener(QuestionTestDialog.ChangeTypeDialog holder,
                                  QuestionTestDialog owner,
                                  QuestionTestDialog.ChangeTypeDialog.QuestionTypeAdapter itemHandler) {
        this.holder = holder;
        this.owner = owner;
        this.itemHandler = itemHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the size of questionTypes are ignored, so only rows backed by a
        // type can be selected.
        if (position < holder.owner.questionTypes.size()) {
            itemHandler.selectPosition(position);
            holder.refreshOptions();
        }
    }

}
