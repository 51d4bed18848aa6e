/*
 * Confirms the type chosen in the question-type picker. The picker is closed first. Then, only if
 * the selected type differs from the dialog's current one, the new type is stored on the dialog
 * and in preferences, the label is refreshed and a fresh set of questions is requested.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.QuestionType;
import com.garlara.view.toast.IlunToast;

class ChangeQuestionTypeClickListener implements View.OnClickListener {

    final QuestionTestDialog.ChangeTypeDialog holder;
    final QuestionTestDialog owner;

    ChangeQuestionTypeClickListener(QuestionTestDialog.ChangeTypeDialog holder, QuestionTestDialog owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.typePickerDialog != null) {
            holder.owner.typePickerDialog.dismiss();
        }
        /*
         * 确认重置题目
         */
        QuestionType type = holder.owner.questionTypes
                .get(holder.selectedTypeIndex);

        // Re-confirming the type already in use does nothing beyond closing the picker, so no new
        // questions are fetched.
        if (type.getId() != holder.owner.questionTypeId) {
            holder.owner.questionTypeId = type.getId();
            holder.owner.currentType = type;
            /*
             * 更新最后一次的选择,并切换题型显示
             */
            PreferenceHelper.putInt2("QT_INDEX",
                    holder.selectedTypeIndex);
            // The index, id and text are saved together; QuestionListCallback writes the same
            // three keys back to the recommended type when a type has no questions.
            PreferenceHelper.putInt2("QT_ID", type.getId());
            PreferenceHelper.putString2("QT_TEXT",
                    type.getContent());
            holder.owner.updateTypeLabel();
            IlunToast.toast("换题型成功");
            /*
             * 换题之后，必须换新的一些题目
             */
            holder.owner.changeQuestion();
        }
    }

}
