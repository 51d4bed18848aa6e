/*
 * Lists the current user's saved friend contacts, read from a local DAO, in a pull-to-refresh list
 * whose colors depend on the user's sex. onCreateView injects views, creates the DAO and
 * ShareManager, sets the theme colors, and runs initAll. Only then does it start ContactLoadTask,
 * which reads contacts off the main thread and then either fills the list or shows the empty
 * layout. The host's search inputs are wired in through bindSearchInput and bindSearchBox.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.FriendsActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.FriendContractsDao;
import com.garlara.secret.entity.Contact;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.friend.CusSearchBox;
import com.garlara.secret.friend.FriendContactAdapter;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ContactFriendsFragment extends IlunFragment {

	private View rootView;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	private ListView listView;
	FriendContactAdapter friendsAdapter;

	Activity hostActivity;

	@ViewInject(id = R.id.empty)
	private EmptyLayout emptyLayout;

	ShareManager contactHelper;
	// 圆角背景
	private int cornerDrawableRes;
	// 当前标签的背景色
	private int tabBgColor;
	// 标签背景色资源
	private int tabBgRes;
	// 列表项颜色
	private int itemBgColor;
	/**
	 * Backing list for friendsAdapter; showContacts refills it in place and then notifies the
	 * adapter.
	 */
	private List<FriendContracts> friendContracts = new ArrayList<FriendContracts>();
	String keyword = "";
	/**
	 * Created in onCreateView; ContactLoadTask reads from it, so the task is started only after
	 * this is set.
	 */
	private FriendContractsDao contactStore = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.friend_my_contact, container,
				false);
		hostActivity = getActivity();
		FinalActivity.initInjectedView(this, rootView);

		contactStore = new FriendContractsDao(hostActivity);
		contactHelper = new ShareManager(hostActivity);

		// Must run before initAll: setListener2 reads itemBgColor and tabBgColor, which would
		// otherwise still be 0, a fully transparent color.
		applyThemeColors();

		initAll();

		// Started after initAll; showContacts uses friendsAdapter, which is created in initParams,
		// and would fail if it were still null.
		new ContactLoadTask().execute();

		return rootView;
	}

	/**
	 * Sex 0 selects the red corner drawable and the a_ colors. Any other value, including
	 * unexpected ones, gets the blue drawable and the b_ colors. A saved user must exist.
	 */
	private void applyThemeColors() {
		int sex = UserSession.getSavedUser(hostActivity).getSex();
		if (sex == 0) {
			this.cornerDrawableRes = R.drawable.shape_solid_red_nostroke_relation_corner;
			this.itemBgColor = getResources().getColor(R.color.a_item_bg);
			this.tabBgColor = getResources().getColor(R.color.a_tab_bg);
			this.tabBgRes = R.color.a_tab_bg;
		} else {
			this.cornerDrawableRes = R.drawable.shape_solid_blue_nostroke_relation_corner;
			this.itemBgColor = getResources().getColor(R.color.b_item_bg);
			this.tabBgColor = getResources().getColor(R.color.b_tab_bg);
			this.tabBgRes = R.color.b_tab_bg;
		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void setListener2() {
		super.setListener2();
		listView = refreshListView.getRefreshableView();
		emptyLayout.setDataView(refreshListView);
		// Shows an invite button on the empty layout, handled by ContactFriendsClickListener.
		emptyLayout.showButton("邀请好友", new ContactFriendsClickListener(this));

		refreshListView.setBackgroundColor(itemBgColor);
		listView.setDivider(new ColorDrawable(tabBgColor));
		// The divider uses the tab background color and is one dp tall, converted to pixels for
		// the device.
		listView.setDividerHeight(DisplayUtil.dipToPx(hostActivity, 1.0F));

	}

	/**
	 * 相应控件赋值
	 */

	@Override
	public void initParams() {
		super.initParams();

		friendsAdapter = new FriendContactAdapter(hostActivity, friendContracts);
		listView.setAdapter(friendsAdapter);

	}

	/**
	 * 设置监听
	 */
	@Override
	public void getData() {
		super.getData();
		refreshListView
				.setOnRefreshListener(new ContactFriendsPullListener(this));

	}

	Handler handler = new ContactFriendsHandler(this);

	/**
	 * doInBackground reads the DAO on a worker thread; onPostExecute runs on the main thread and
	 * hands the result to showContacts.
	 */
	private class ContactLoadTask extends
			AsyncTask<Void, Void, List<FriendContracts>> {

		@Override
		protected List<FriendContracts> doInBackground(Void... params) {
			return loadContacts(params);
		}

		@Override
		protected void onPostExecute(List<FriendContracts> result) {
			showContacts(result);

		}

		protected List<FriendContracts> loadContacts(Void... params) {
			return contactStore.findAllForCurrentUser();
		}

		protected void showContacts(List<FriendContracts> result) {
			super.onPostExecute(result);
			// A null or empty result shows the empty layout and leaves the current list as it was;
			// otherwise the list is replaced and the empty layout hidden.
			if (result != null && result.size() > 0) {
				friendContracts.clear();
				friendContracts.addAll(result);
				friendsAdapter.notifyDataSetChanged();
				emptyLayout.hide();
			} else {
				emptyLayout.show();
			}
		}
	}

	public void bindSearchInput(EditText searchInput) {
		searchInput
				.addTextChangedListener(new ContactFriendsTextWatcher(this));
	}

	public void bindSearchBox(CusSearchBox friendSearchBox) {
		friendSearchBox
				.setTextChangedListener(new ContactFriendsSearchListener(
						this));
	}

	/**
	 * Empty text is ignored, and text is pushed into the search box only when the host is a
	 * FriendsActivity.
	 */
	private void syncSearchText(String text) {
		if (!TextUtils.isEmpty(text)) {
			FragmentActivity activity = getActivity();
			if (activity instanceof FriendsActivity) {
				((FriendsActivity) activity).setCusSearchText(text);
			}
		}
	}

	/**
	 * Loads device contacts synchronously on the calling thread and shows the empty layout only
	 * when at least one contact exists; with none, nothing changes.
	 */
	private void updateEmptyState() {
		ContactLoader contactLoader = new ContactLoader();
		final List<Contact> contacts = contactLoader.loadContacts();
		if (contacts != null && contacts.size() > 0) {
			emptyLayout.show();
		}
	}

}
