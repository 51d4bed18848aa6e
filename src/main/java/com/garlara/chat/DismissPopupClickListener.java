/*
 * Click handler that closes the question-type picker, which it reaches through the holder's owner
 * dialog; it checks first because the picker may not have been created.
 */
package com.garlara.chat;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final QuestionTestDialog.ChangeTypeDialog holder;
    final QuestionTestDialog owner;

    DismissPopupClickListener(QuestionTestDialog.ChangeTypeDialog holder, QuestionTestDialog owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.owner.typePickerDialog != null) {
            this.holder.owner.typePickerDialog.dismiss();
        }
    }

}
