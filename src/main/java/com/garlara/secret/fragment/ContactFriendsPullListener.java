/*
 * Pull listener for the friends list. Pulling down does nothing. Pulling up advances startPage
 * while it is below currentPage; otherwise it tells the user there is no more.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.view.toast.IlunToast;

class ContactFriendsPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ContactFriendsFragment fragment;

  ContactFriendsPullListener(final ContactFriendsFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
  }

  @Override
  public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // Example: startPage 1 and currentPage 3 moves startPage to 2, while startPage 3 and
    // currentPage 3 takes the else branch.
    if (fragment.currentPage > fragment.startPage) {
      fragment.startPage = fragment.startPage + 1;
      fragment.toastNetworkErrorIfAdded();
    } else {
      // Sends message 0 to the fragment's handler after 20 ms, and then shows the no-more toast.
      fragment.handler.sendEmptyMessageDelayed(0, 20L);
      new IlunToast(fragment.hostActivity).show("没有更多相关信息了！");
    }
  }
}
