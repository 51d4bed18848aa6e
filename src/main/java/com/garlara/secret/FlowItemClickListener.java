/*
 * Forwards each tag tap from the FlowLayout, with its view and position, to the activity's
 * onTagClick.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.view.FlowLayout;

class FlowItemClickListener implements FlowLayout.OnitemClickListener {
    final RegisterInfoSecondActivity activity;
    FlowItemClickListener(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onClick(View v,int pos){activity.onTagClick(v,pos);}
}
