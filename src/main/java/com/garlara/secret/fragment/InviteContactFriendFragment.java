/*
 * Lets the user pick phone contacts to invite, listed in order of the first letter of their
 * pinyin, with a letter side bar and a text filter. onCreateView injects the annotated views, then
 * runs initAll. setListener2 creates the parser and comparator that initParams needs to convert
 * and sort the contacts loaded from the device. sortContacts holds the full sorted set, and
 * filterContacts passes the adapter a sorted subset. Selections are sent to the host activity,
 * which onAttach requires to be an InviteChatFriendActivity.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.InviteChatFriendActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SelectableContactAdapter;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Contact;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SortContact;
import com.garlara.view.sortlist.CharacterParser;
import com.garlara.view.sortlist.ClearEditText;
import com.garlara.view.sortlist.PinyinContactComparator;
import com.garlara.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class InviteContactFriendFragment extends IlunFragment {

	Context context;

	/**
	 * 联系人显示相关的变量
	 */
	private InviteChatFriendActivity chatActivity;
	public SelectableContactAdapter contactAdapter;

	/**
	 * 字母侧边条相关的变量
	 */
	private CharacterParser characterParser;
	private PinyinContactComparator pinyinComparator;

	/**
	 * 所有联系人
	 */
	public List<SortContact> sortContacts = new ArrayList<SortContact>();
	/**
	 * 根据搜索结果过滤的联系人变量
	 */
	public List<SortContact> filteredContacts = new ArrayList<SortContact>();
	
	private int selectedPosition;
	private Conversation conversation;
	private int inviteType = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.invite_contact_friend,
				container, false);
		context = getActivity();
		// Fills the @ViewInject fields from rootView. It must run before initAll because
		// setListener2, initParams and updateEmptyView use sideBar, contactListView and
		// emptyTipsLayout.
		FinalActivity.initInjectedView(this, rootView);
		initAll();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host is any other activity type.
		chatActivity = (InviteChatFriendActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void setListener2() {
		/**
		 * 字母侧边条相关的变量
		 */
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinContactComparator();

		/**
		 * 侧边条选中字母时显示的提示框
		 */
		sideBar.setTextView(dialogView);
	}

	@Override
	public void initParams() {
		// -1 is used when the argument is absent. selectContact and selectAllContacts act only
		// when the value is 102.
		inviteType = getArguments().getInt("inviteType", -1);
		
		contactManager = new ConversationDao(context);

		contactProvider = new ContactLoader(context);

		/**
		 * 从本地加载出来的数据
		 */
		sortContacts = convertContacts(contactProvider.loadContacts());
		// Runs before the sort and opens the dialog only when no contacts were loaded.
		showNoContactDialog();

		/**
		 * 初始化显示的adapter
		 */
		Collections.sort(sortContacts, pinyinComparator);

		contactAdapter = new SelectableContactAdapter(context, sortContacts);
		contactListView.setAdapter(contactAdapter);

		// With no contacts, filteredContacts keeps its empty list.
		if (sortContacts != null && sortContacts.size() > 0) {
			filteredContacts.clear();
			filteredContacts.addAll(sortContacts);
		}

		updateEmptyView();
	}

	private void updateEmptyView() {
		if (sortContacts == null || sortContacts.size() == 0) {
			emptyTipsLayout.setVisibility(View.VISIBLE);
		} else {
			emptyTipsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 读取不到通讯录联系人时，提示修复
	 */
	public void showNoContactDialog() {
		if (sortContacts.size() < 1) {
			AlertDialog.Builder builder = DialogUtils.createBuilder(context, null,
					"两面无法获取你通讯录里的手机号码，无法使用聊天功能。请修复后再试一次。");
			builder.setPositiveButton("修复",
					new InviteContactFaqDialogListener(this));
			builder.setNegativeButton("取消",
					new InviteContactNoopDialogListener(this));
			builder.show();
		}
	}

	/**
	 * 更新checkall的图标
	 */
	private void updateCheckAllIcon() {
		if (contactAdapter != null && contactAdapter.isAllSelected()) {
			checkAllView.setImageResource(R.drawable.ic_checkall);
		} else {
			checkAllView.setImageResource(R.drawable.ic_uncheckall);
		}
	}

	@Override
	public void getData() {
		sideBar.setOnTouchingLetterChangedListener(new InviteContactSideBarListener(this));
		contactListView.setOnItemClickListener(new InviteContactItemClickListener(this));
	}

	public void selectContact(int position) {
		// For inviteType 102 only the given position stays selected. Any other type leaves the
		// selection unchanged here.
		if (inviteType == 102) {
			contactAdapter.selectOnlyPosition(position);
		}
	}
	
	public void selectAllContacts() {
		// For inviteType 102 this clears the adapter's selection. Other types leave it as it is.
		if (inviteType == 102) {
			contactAdapter.clearSelection();
		}
	}

	public void toggleCheckAll() {
		if (contactAdapter != null) {
			// With 5 items and 5 selected, everything is deselected; with 3 of 5 selected, all 5
			// become selected. An empty adapter compares 0 to 0 and goes to deselectAll.
			if (contactAdapter.getCount() == contactAdapter.getSelectedCount()) {
				contactAdapter.deselectAll();
			} else {
				contactAdapter.selectAll();
			}
		}
		// Runs even when contactAdapter is null, which shows the unchecked icon.
		updateCheckAllIcon();
	}

	/**
	 * 把选定好的联系人发送给会话界面
	 */
	final void sendSelectedContacts() {
		// Sends whatever the adapter reports as selected at the moment of the call.
		chatActivity.setContractFriendData(contactAdapter
				.getSelectedItems());
	}

	/**
	 * 把通讯录联系人转换为按拼音首字母排序用的联系人
	 */
	private List<SortContact> convertContacts(List<Contact> contactList) {
		List<SortContact> sortList = new ArrayList<SortContact>();
		for (int i = 0; i < contactList.size(); i++) {
			Contact contact = contactList.get(i);
			SortContact sortContact = new SortContact();
			sortContact.setName(contact.getName());
			sortContact.setPhone(contact.getPhoneNumber());
			String pinyin = characterParser.getSelling(contact.getName());
			// An empty string from getSelling, for example for a contact with an empty name, gives
			// an empty sort string.
			String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
			// Example: a pinyin starting with 'w' gives sort letter "W". A first character such as
			// '1', or an empty sort string, fails the match and is grouped under "#".
			if (sortString.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
				sortContact.setSortLetters(sortString.toUpperCase());
			} else {
				sortContact.setSortLetters("#");
			}
			sortList.add(sortContact);
		}
		return sortList;
	}

	public void filter(String text) {
		filterContacts(text);
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	public void filterContacts(String filterStr) {
		filteredContacts = new ArrayList<SortContact>();

		if (TextUtils.isEmpty(filterStr)) {
			filteredContacts.clear();
			// An empty filter makes filteredContacts the same list object as sortContacts. The
			// sort below then reorders sortContacts itself, and the adapter receives the full set.
			filteredContacts = sortContacts;
		} else {
			filteredContacts.clear();
			for (SortContact sortModel : sortContacts) {
				String name = sortModel.getName();
				// Matching is case-sensitive. A contact is kept if its name contains the text
				// anywhere or its pinyin starts with it; "li" keeps a pinyin starting with "li"
				// but not one starting with "Li".
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filteredContacts.add(sortModel);
				}
			}
		}

		/**
		 * 过滤之后再排序
		 */
		Collections.sort(filteredContacts, pinyinComparator);
		// sortContacts is never reduced by a filter, so each new search starts again from the full
		// set.
		contactAdapter.setData(filteredContacts);
	}

	private ContactLoader contactProvider;

	private ConversationDao contactManager;

	@ViewInject(id = R.id.lv_contacts)
	ListView contactListView;

	@ViewInject(id = R.id.sidebar)
	private SideBar sideBar;
	
	@ViewInject(id = R.id.tv_selected_count)
	private TextView selectedCountView;

	@ViewInject(id = R.id.dialog)
	private TextView dialogView;

	@ViewInject(id = R.id.filter_edit)
	private ClearEditText filterEdit;

	@ViewInject(id = R.id.v_checkall)
	private ImageView checkAllView;

	@ViewInject(id = R.id.lay_emptytips)
	private RelativeLayout emptyTipsLayout;

}
