/*
 * Opens the detail screen of a tapped activity. It first sets the activity's approve count to zero
 * and redraws, so the row shows zero when the user returns.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Action;

class SchoolChatActionClickListener implements AdapterView.OnItemClickListener {
    final SchoolChatActionFragment fragment;

    SchoolChatActionClickListener(SchoolChatActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of adapter items, so position n reads item n - 1.
        Action actionItem = (Action) fragment.adapter.getItem(position - 1);
        if (actionItem != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            actionItem.setApproveNum(0);
            fragment.adapter.notifyDataSetChanged();
            //打开详情页面
            Navigator.openActionDetailWithKey(fragment.getContext(), "" + actionItem.getAid(),
                    actionItem.getThumbnail());
        }
    }
}
