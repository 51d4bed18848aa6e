/*
 * Reacts when a group in the forward target list is expanded, and does nothing until the adapter
 * exists. Groups 0 and 1 pass their child count to showEmptyTip. Group 2 shows a toast when it has
 * no children.
 */
package com.garlara.secret;

import android.widget.ExpandableListView;

import com.garlara.view.toast.IlunToast;

class ForwardGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final ForwardActivity activity;

	ForwardGroupExpandListener(ForwardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		if (activity.adapter == null) {
			return;
		}
		switch (groupPosition) {
		case 0:
			int childCount = activity.adapter.getChildrenCount(groupPosition);
			activity.showEmptyTip(childCount);
			break;

		case 1:
			// While contactsLoading is set, group 1 shows a loading toast and skips the empty tip.
			if (activity.contactsLoading) {
				IlunToast.show(activity.context, "正在读取通讯录哦~");
			} else {
				childCount = activity.adapter.getChildrenCount(groupPosition);
				activity.showEmptyTip(childCount);
			}
			break;
		case 2:
			int talkCount = activity.adapter.getChildrenCount(groupPosition);
			if (talkCount == 0) {
				IlunToast.show(activity.context, "还没有参与任何话题哦~");
			}
			break;

		default:
			break;
		}
	}
}
