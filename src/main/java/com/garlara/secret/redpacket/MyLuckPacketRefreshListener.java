package com.garlara.secret.redpacket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the lucky-packet list simply delegates to the owner's loadNextPage.
 */
class MyLuckPacketRefreshListener implements
PullToRefreshBase.OnRefreshListener<ListView> {
final  MyluckPacketActivity owner;

MyLuckPacketRefreshListener(MyluckPacketActivity myluckPacketActivity) {
	owner = myluckPacketActivity;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	owner.loadNextPage();
}
}
