/*
 * Drives member search from the keyword box. Each text change toggles the clear icon. A keyword
 * then starts a search from page 1, while an emptied box reloads all members only if none are
 * cached. The list is redrawn in every case.
 */
package com.garlara.secret.module.school.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ActionMemberSearchWatcher implements TextWatcher {
    final ActionMemberFragment fragment;

    ActionMemberSearchWatcher(ActionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        fragment.logInfo("onTextChanged  " + charSequence);
        if (charSequence.length() > 0) {

            fragment.makeVisible(fragment.clearIcon);
        } else {
            fragment.makeGone(fragment.clearIcon);
        }
        if (charSequence.length() == 0) {
            //如果搜索框的内容为空，则初始化全部数据
            if (fragment.allMembers.isEmpty()) {
                fragment.requestMembers("");
            }
        } else {
            //如果有关键字就进行搜索
            fragment.searchPage = 1;
            // Old results are dropped before the request, so the list redrawn by updateList below
            // holds nothing from the previous keyword.
            fragment.members.clear();
            fragment.requestMembers(charSequence.toString());
        }
        fragment.updateList();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
