/*
 * Opens the detail screen of a tapped activity while the host activity is alive, passing the
 * activity's aid as text and its thumbnail.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Action;

class MySchActionClickListener implements AdapterView.OnItemClickListener {
    final MySchActionFragment fragment;

    MySchActionClickListener(MySchActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position;
        // Positions run one ahead of actions indices, so position n reads element n - 1.
        if (index <= fragment.actions.size()) {
            Action actionItem = fragment.actions.get(index - 1);
            if (actionItem != null && fragment.getActivity() != null &&
                    !fragment.getActivity().isDestroyed()) {
                //打开详情页面
                Navigator.openActionDetailWithKey(fragment.getActivity(),
                        "" + actionItem.getAid(), actionItem.getThumbnail());
            }
        }
    }
}
