/*
 * Turns typing in the member search box into requests. The clear button shows only while text
 * exists. A keyword starts a fresh search from page 1, and an emptied box loads all members only
 * when none are cached.
 */
package com.garlara.secret.module.school.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SchChatMembersSearchWatcher implements TextWatcher {
    final SchChatMembersFragment fragment;

    SchChatMembersSearchWatcher(SchChatMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        fragment.logInfo("onTextChanged  " + charSequence);
        if (charSequence.length() > 0) {

            fragment.makeVisible(fragment.clearButton);
        } else {
            fragment.makeGone(fragment.clearButton);
        }
        if (charSequence.length() == 0) {
            //如果搜索框的内容为空，则初始化全部数据
            if (fragment.members.isEmpty()) {
                fragment.loadMembers(charSequence.toString());
            }
        } else {
            //如果有关键字就进行搜索
            fragment.searchPage = 1;
            // Clearing searchResults first means refreshList below shows nothing left over from
            // the previous keyword.
            fragment.searchResults.clear();
            fragment.loadMembers(charSequence.toString());
        }
        fragment.refreshList();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
