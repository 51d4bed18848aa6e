/*
 * Lets the user pick phone contacts to invite into a chat. initData reads device contacts through
 * ContactLoader and converts them to SortContact entries keyed by pinyin first letter. It sorts
 * them and shows them in a SelectableContactAdapter with a letter side bar, a search box and a
 * select-all toggle. Listener and callback objects receive this activity and call its
 * package-level methods. The chosen contacts' phones are joined into one comma-separated string
 * and posted to one of three endpoints. The intent extras "group" and "type" supply the target
 * conversation and chatType.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.SelectableContactAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.UserSession;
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

import net.tsz.afinal.annotation.view.ViewInject;

public class ContactsActivity extends IlunActivity {
	@ViewInject(id = R.id.lv_contacts)
	ListView contactsList;

	@ViewInject(id = R.id.sidebar)
	private SideBar sideBar;
	@ViewInject(id = R.id.dialog)
	private TextView dialogView;
	@ViewInject(id = R.id.filter_edit)
	private ClearEditText filterEdit;

	@ViewInject(id = R.id.v_checkall)
	private ImageView checkAllView;

	@ViewInject(id = R.id.tv_selected_count)
	private TextView selectedCountView;

	private TextView selectButton;

	SelectableContactAdapter contactsAdapter;

	Context context;
	Conversation conversation;
	private ContactLoader contactsReader;

	int chatType;

	private ConversationDao conversationDao;
	/**
	 * 汉字转换成汉语拼音的类
	 */
	private CharacterParser characterParser;

	private List<SortContact> sortContacts = new ArrayList<SortContact>();

	/**
	 * 根据拼音来排列ListView里面的数据
	 */
	private PinyinContactComparator pinyinComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		context = this;
		conversationDao = new ConversationDao(context);

		contactsReader = new ContactLoader(context);

		initAndActionBar();

		// If the contact list is still empty once setup has run, a dialog offers a help page or
		// cancel.
		if(sortContacts.size() < 1){
			AlertDialog.Builder dialogBuilder = DialogUtils.createDialogBuilder(
					context, null, "两面无法获取你通讯录里的手机号码，无法使用聊天功能。请修复后再试一次。");
			dialogBuilder.setPositiveButton("修复", new FaqHelpClickListener(this));
			dialogBuilder.setNegativeButton("取消", new NoOpDialogClickListener(this));
			dialogBuilder.show();
		}
		
		

	}

	/**
	 * The checked icon appears only when an adapter exists and reports every item selected.
	 */
	final void updateCheckAllIcon() {
		if (contactsAdapter != null && contactsAdapter.isAllSelected()) {
			checkAllView.setImageResource(R.drawable.ic_checkall);
		} else {
			checkAllView.setImageResource(R.drawable.ic_uncheckall);
		}
	}

	@Override
	public void initView() {
		actionBar.setTitle("邀请");
		selectButton = actionBar.addTextButton("确定");

		// 获取汉字转拼音类的实例
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinContactComparator();

		sideBar.setTextView(dialogView);
	}

	@Override
	public void initData() {
		conversation = (Conversation) getIntent().getSerializableExtra("group");
		chatType = getIntent().getIntExtra("type", 0);

		// The adapter gets this same list, and filterContacts hands it back whole when the filter
		// is empty.
		sortContacts = toSortContacts(contactsReader.loadContacts());

		// 根据a-z进行排序源数据
		Collections.sort(sortContacts, pinyinComparator);
		contactsAdapter = new SelectableContactAdapter(this, sortContacts);
		contactsList.setAdapter(contactsAdapter);
	}

	/**
	 * @return Message if not valid
	 */
	final String validateSelection() {
		String message = null;
		int selectedCount = contactsAdapter.getSelectedCount();
		if (103 == chatType) {
			if (selectedCount < 1) {
				message = "请至少选择一位好友";
			}
		} else if (102 == chatType) {
			if (selectedCount != 1) {
				message = "请选择一位好友，建立群聊可邀请多人加入";
			}
		} else {
			message = "操作失误";
		}
		return message;
	}

	@Override
	public void setListener() {
		selectButton.setOnClickListener(new ContactsActionClickListener(this));

		sideBar.setOnTouchingLetterChangedListener(new ContactsSideBarListener(this));

		contactsList.setOnItemClickListener(new ContactsItemClickListener(this));

		filterEdit.addTextChangedListener(new ContactsSearchWatcher(this));

		checkAllView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_checkall:
			if (null != contactsAdapter) {
				// When every item the adapter counts is selected this clears all; otherwise it
				// selects all. The icon is refreshed either way.
				if (contactsAdapter.getCount() == contactsAdapter.getSelectedCount()) {
					contactsAdapter.deselectAll();
				} else {
					contactsAdapter.selectAll();
				}
			}
			updateCheckAllIcon();
			break;

		}
	}

	/**
	 * Leaves the selection count to the caller; with nothing selected, phones is null. The request
	 * is sent only while a current user exists, otherwise nothing happens.
	 */
	final void applyChat() {
		super.loadNetworkConnected();

		String phones = joinPhoneNumbers(contactsAdapter.getSelectedItems());
		if (UserSession.hasCurrentUser()) {
			RequestParams params = new RequestParams();
			params.put("conversationId", -102);
			params.put("userID", UserSession.getCurrentUserId());
			params.put("type", chatType);
			params.put("phones", phones);
			String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
			httpClient.post(url, params.toAjaxParams(), new ChatStartCallback(this, false));
		}
	}

	final void showNotExistDialog(String phones) {
		AlertDialog.Builder dialogBuilder = DialogUtils.createDialogBuilder(context,
				R.string.prompt, R.string.group_part_user_not_exist);
		dialogBuilder.setPositiveButton(R.string.ok, new DeleteConfirmClickListener(this, phones));
		dialogBuilder.setNegativeButton(R.string.not_need, new DismissAndRefreshClickListener(this));
		dialogBuilder.show();
	}

	final void showInviteDialog(int messageId) {
		AlertDialog.Builder dialogBuilder = DialogUtils.createDialogBuilder(context,
				R.string.prompt, messageId);
		dialogBuilder.setPositiveButton(R.string.invite, new EmptyDialogClickListener(this));
		dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this));
		dialogBuilder.show();
	}

	/**
	 * Needs a non-null conversation, whose cid, lock flag, category and type are sent with the
	 * phones. Nothing is posted when no contact is selected or no user is signed in.
	 */
	final void inviteUserToChat() {
		super.loadNetworkConnected();

		int selectedCount = contactsAdapter.getSelectedCount();
		if (selectedCount < 1) {
			showToast("请至少选择一位好友");
		} else {
			String phones = joinPhoneNumbers(contactsAdapter.getSelectedItems());
			if (UserSession.hasCurrentUser()) {
				RequestParams params = new RequestParams();
				params.put("userid", UserSession.getCurrentUserId());
				params.put("cid", conversation.getCid());
				params.put("isLocked", conversation.getIsLocked());
				params.put("category", conversation.getCategory());
				params.put("phones", phones);
				params.put("type", conversation.getType());
				String url = ApiUrls.buildDefaultUrl(ApiUrls.inviteUserToChatPhp);
				httpClient.post(url, params.toAjaxParams(), new ContactLookupCallback(this, false));
			}
		}
	}

	/**
	 * Same checks as inviteUserToChat but different parameter keys (userID, conversationId). It
	 * always sends isLocked "0" and leaves out category.
	 */
	final void inviteMembers() {
		super.loadNetworkConnected();

		int selectedCount = contactsAdapter.getSelectedCount();
		if (selectedCount < 1) {
			showToast("请至少选择一位好友");
		} else {
			String phones = joinPhoneNumbers(contactsAdapter.getSelectedItems());
			if (UserSession.hasCurrentUser()) {
				RequestParams params = new RequestParams();
				params.put("userID", UserSession.getCurrentUserId());
				params.put("conversationId", conversation.getCid());
				params.put("isLocked", "0");
				params.put("phones", phones);
				params.put("type", conversation.getType());
				String url = ApiUrls.buildDefaultUrl(ApiUrls.getSubwayInviteChatPhp);
				httpClient.post(url, params.toAjaxParams(), new ContactLookupRetryCallback(this, false));
			}
		}
	}

	/**
	 * Does nothing without a conversation; otherwise opens ChatActivity with it and closes this
	 * screen.
	 */
	final void returnToChat() {
		if (null != conversation) {
			Intent intent = new Intent();
			intent.putExtra("conversation", conversation);
			intent.setClass(context, ChatActivity.class);
			context.startActivity(intent);
			finish();
		}
	}

	final void updateSelectedCount() {
		int num = contactsAdapter.getSelectedCount();
		selectedCountView.setText("已选择" + num + "人");
	}

	/**
	 * Keys each contact by the uppercase first letter of its pinyin; an empty pinyin or a first
	 * character outside A-Z falls into "#". Example: pinyin "zhangsan" gives "Z", and "1abc" gives
	 * "#".
	 */
	private List<SortContact> toSortContacts(List<Contact> contacts) {
		List<SortContact> sortContacts = new ArrayList<SortContact>();
		for (int i = 0; i < contacts.size(); i++) {
			Contact contact = contacts.get(i);
			SortContact sortContact = new SortContact();
			sortContact.setName(contact.getName());
			sortContact.setPhone(contact.getPhoneNumber());
			String pinyin = characterParser.getSelling(contact.getName());
			String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortContact.setSortLetters(sortString.toUpperCase());
			} else {
				sortContact.setSortLetters("#");
			}
			sortContacts.add(sortContact);
		}
		return sortContacts;
	}

	/**
	 * Returns null for a null or empty list. Example: "+86 138 0000 0000" and "139 1111 2222"
	 * become "13800000000,13911112222".
	 */
	private String joinPhoneNumbers(List<SortContact> contacts) {
		String result = null;
		if (null!=contacts && contacts.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (SortContact contact : contacts) {
				String phone = contact.getPhone();
				// replaceFirst removes the first "+86" wherever it occurs, not only at the start.
				if (phone.contains("+86")) {
					phone = phone.replaceFirst("[+][8][6]", "");
				}
				sb.append(phone.replaceAll(" ", "").trim() + ",");
			}
			// Drops the comma that follows the last number.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	void filterContacts(String filterStr) {
		// An empty filter restores the full list. Otherwise a contact matches when its name
		// contains the text or its pinyin starts with it. The result is re-sorted before the
		// adapter shows it.
		List<SortContact> filterDateList = new ArrayList<SortContact>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sortContacts;
		} else {
			filterDateList.clear();
			for (SortContact sortModel : sortContacts) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		contactsAdapter.setData(filterDateList);
	}

}
