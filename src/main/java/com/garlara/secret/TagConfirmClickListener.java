/*
 * Adds a custom face score tag typed into a dialog. Text of one to four chars becomes a FaceScore
 * with id -2, added to both otherScores and faceScores, drawn as a checked tag and then clicked as
 * if tapped.
 */
package com.garlara.secret;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlara.secret.entity.FaceScore;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FaceScoreTagView;

class TagConfirmClickListener implements View.OnClickListener {
    final RegisterInfoSecondActivity activity;
    final EditText input;
    final CuystomAlertDialog dialog;
    TagConfirmClickListener(RegisterInfoSecondActivity a,EditText e,CuystomAlertDialog d){activity=a;input=e;dialog=d;}
    @Override public void onClick(View v){
        String text=input.getText().toString();
        // Length counts Java chars; too long or empty input shows a fixed message and leaves the
        // dialog open.
        if(text.length()>4){activity.showToast("\u6807\u7b7e\u6700\u957f4\u4e2a\u6587\u5b57");}
        else {
            if(text.length()==0){activity.showToast("\u6807\u7b7e\u6700\u5c111\u4e2a\u6587\u5b57");return;}
            FaceScore fs=new FaceScore();
            fs.setScoreContent(text);
            fs.setScoreContentId(-2);
            activity.otherScores.add(fs);
            activity.faceScores.add(fs);
            FaceScoreTagView tag=new FaceScoreTagView(activity.activity,activity.sex);
            tag.isCheck(true);
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            activity.bindTag(fs,tag);
            activity.tagContainer.addView(tag);
            dialog.dismiss();
            // The new tag is the container's last child, so its index is the child count minus
            // one; for example, 5 children give 4.
            int idx=activity.tagContainer.getChildCount()-1;
            activity.onTagClick(tag,idx);
        }
    }
}
