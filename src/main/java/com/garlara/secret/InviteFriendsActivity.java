/*
 * Shows the contacts behind a comma-separated phone list passed in the intent and lets the user
 * invite them by sharing text. initData splits the phones and looks up a name for each one against
 * a single contact load. It fills the list the adapter already holds, so one notifyDataSetChanged
 * refreshes the view. Tapping a row or the invite view starts the same share. Leaving through the
 * back view or the back key opens the conversation from the intent before finishing.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.adapter.ContactAdapter;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Contact;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SortContact;
import com.garlara.secret.extra.ShareManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class InviteFriendsActivity extends IlunActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.lv_groups)
	private ListView groupListView;

	@ViewInject(id = R.id.v_invite)
	private View inviteView;

	private Context context;

	private ContactLoader contactManager;

	private ContactAdapter contactAdapter;

	/**
	 * initData replaces this with the split result rather than adding to it; it only drives the
	 * row loop there.
	 */
	private List<String> phoneList = new ArrayList<String>();

	/**
	 * The adapter holds this list, and initData adds to it in place so the adapter sees the new
	 * rows without being recreated.
	 */
	private List<SortContact> sortContactList = new ArrayList<SortContact>();

	private Conversation conversation;

	private String phones;

	private ShareManager shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friends);
		context = this;
		contactManager = new ContactLoader(context);
		shareHelper = new ShareManager(InviteFriendsActivity.this);
		initAndActionBar();
	}

	@Override
	public void setListener() {
		inviteView.setOnClickListener(this);
		groupListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_back:
			openChatAndFinish();
			break;
		case R.id.v_invite:
			shareHelper.shareText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row shares the same way as the invite view; position and id are not used.
		shareHelper.shareText("");
	}

	private void openChatAndFinish() {
		// Without a conversation extra the back view does nothing here, and the back key falls
		// through to the default behaviour.
		if (conversation != null) {
			Navigator.openChatWithMask(context, conversation, 1);
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openChatAndFinish();
		}
		// The key is still passed to super, so the default back handling runs after the chat has
		// been opened.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
		super.initData();
		phones = getIntent().getStringExtra("phones");
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		contactAdapter = new ContactAdapter(context, sortContactList);
		groupListView.setAdapter(contactAdapter);
		if (!TextUtils.isEmpty(phones)) {
			phoneList = StringUtils.split(phones, ",");
			if (phoneList != null && phoneList.size() > 0) {
				// Contacts are loaded once before the loop and searched for each phone, rather
				// than reloaded for every number.
				List<Contact> contacts = contactManager.loadContacts();
				// For "123,456" this adds two rows, each with the phone and whatever name
				// findNameByNumber matches in the loaded contacts.
				for (String phone : phoneList) {
					SortContact sortContact = new SortContact();
					sortContact.setPhone(phone);
					sortContact.setName(contactManager.findNameByNumber(contacts, phone));
					sortContactList.add(sortContact);
				}
				contactAdapter.notifyDataSetChanged();
			}
		}
	}
}
