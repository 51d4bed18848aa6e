package com.garlara.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;

/**
 * One face-score tag of the tag flow: the tag's name on the left and how often it was given on
 * the right (score_tag layout). A checked tag takes the colour of the user's sex (1 = male blue,
 * otherwise pink); an unchecked one is grey.
 */
public class FaceScoreTagView extends LinearLayout {

    private int sex;
    private boolean checked;
    private LinearLayout ll_container;
    private TextView tv_left;
    private TextView tv_right;

    public FaceScoreTagView(Context context, int sex) {
        super(context);
        this.sex = sex;
        LayoutInflater.from(context).inflate(R.layout.score_tag, this, true);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        isCheck(false);
    }

    /**
     * Marks the tag checked or not and paints it accordingly.
     */
    public void isCheck(boolean check) {
        this.checked = check;
        if (check) {
            ll_container.setBackgroundResource(sex == 1 ? R.drawable.shape_corner_blue6dp : R.drawable.shape_corner_pink);
        } else {
            ll_container.setBackgroundResource(R.drawable.shape_corner_gray6dp);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setLeftText(String text) {
        tv_left.setText(text);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }

    public TextView getLeftText() {
        return tv_left;
    }

    public TextView getRightText() {
        return tv_right;
    }

    public LinearLayout getContainer() {
        return ll_container;
    }
}
