/*
 * Watches the custom-answer input. It updates the count label, lets the commit button be clicked
 * only while the text has non-blank content, and cuts any text longer than 50 characters with a
 * toast. The count view, button and edit field all belong to the owner dialog.
 */
package com.garlara.chat;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

/**
 * 自定义的输入框监听
 */
class LengthLimitTextWatcher implements TextWatcher {

    final QuestionTestDialog owner;

    LengthLimitTextWatcher(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The label shows start plus count over 50; appending one character to text of length 4
        // gives start 4 and count 1, so it reads 5/50.
        owner.editCountView.setText(start + count + "/50");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so a few spaces keep the button unclickable and
        // the counter hidden.
        String string = s.toString();

        // 设置按钮是否可以点击
        if (string.trim().length() == 0) {
            // 按钮不可点击状态
            owner.commitButton.setBackgroundResource(R.drawable.shape_dialog_edit_empty);
            owner.commitButton.setTextColor(Color.parseColor("#FFFFFF"));
            owner.commitButton.setClickable(false);
            owner.editCountView.setVisibility(View.GONE);
        } else {
            owner.commitButton.setBackgroundResource(R.drawable.shape_dialog_edit);
            owner.commitButton.setTextColor(Color.parseColor("#FF4F67"));
            owner.commitButton.setClickable(true);
            owner.editCountView.setVisibility(View.VISIBLE);
        }

        // 有一个长度限制搞死了
        if (string.length() > 50) {
            // Beyond 50 characters, for example after a 60-character paste, the text is cut to its
            // first 50 and put back with the cursor at index 50, the end of the shortened text.
            IlunToast ilToast = new IlunToast(owner.activity);
            ilToast.show("你输入的字数已经超过了限制！");

            // 截取长度
            string = string.substring(0, 50);
            // 删除超过字数的内容
            owner.editText.setText(string);
            owner.editText.setSelection(50);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
