/*
 * Handles pull gestures on FriendTwoFacesActivity's list: pulling down does nothing, and pulling
 * up loads the next page while more pages remain.
 */
package com.garlara.secret.friend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FriendTwoFacesActivity activity;

    PullToRefreshListener(FriendTwoFacesActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
     }
     @Override
     public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
         //上拉加载更多
         if(activity.totalPage > activity.pageIndex){
             // For example, pageIndex 2 with totalPage 3 moves to page 3 and refreshes; the next
             // pull fails 3 > 3, so it posts message 0 after 20 ms and shows a toast.
             activity.pageIndex++;
             activity.refreshData();
         }else{
             activity.handler.sendEmptyMessageDelayed(0, 20);
             activity.showToast("没有更多相关信息了！");
         }
     }
 }
