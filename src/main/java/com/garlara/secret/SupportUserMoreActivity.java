/*
 * Shows a pull-to-refresh grid of SupportUser entries for a topic. They load 30 per page through
 * TopicExecutor, and SupportUserPageCallback handles the replies. The topic id and cid come from
 * the launching intent. The list starts empty and is filled on the first resume. Tapping a user
 * opens either an action dialog or that user's profile, depending on the anonymous flag.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.SupportUser;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.TopicExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SupportUserMoreActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener2<GridView>{
	
	@ViewInject(id=R.id.gv_users)
	PullToRefreshGridView usersGridView;
	private GridView gridView;

	SupportUserAdapter adapter;
	List<SupportUser> users;
	private Activity activity;
	private TopicExecutor supportUserExecutor;
	ConversationExecutor conversationExecutor;
	FriendContactsExecutor friendExecutor;
	private String topicId;
	long cid;
	int hasMask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seek_interest);
		activity = this;
		supportUserExecutor = new TopicExecutor(activity);
		conversationExecutor = new ConversationExecutor(activity);
		friendExecutor = new FriendContactsExecutor(activity);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		gridView = usersGridView.getRefreshableView();
		// Mode BOTH enables pull-down, which reloads page 1, and pull-up, which requests the
		// current pageIndex.
		usersGridView.setMode(PullToRefreshBase.Mode.BOTH);
		usersGridView.setOnRefreshListener(this);
		actionBar.setTitle("点赞人");
	}

	@Override
	public void initData() {
		super.initData();
		topicId = getIntent().getStringExtra("topicId");
		cid = getIntent().getLongExtra("cid",0);
		// cid defaults to 0 and hasMask to 1 when the extra is absent; hasMask is read under the
		// key haskMask.
		hasMask = getIntent().getIntExtra("haskMask",1);
		users = new ArrayList<SupportUser>();
		adapter = new SupportUserAdapter(activity, users);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only an empty list triggers a load from page 1, so returning to a filled grid keeps its
		// rows.
		if(users.size()==0){
			pageIndex = 1;
			loadSupportUsers(pageIndex);
		}
	}
	
	private void loadSupportUsers(int pageIndex){
		// The page size is fixed at 30, and the callback receives the page number that was
		// requested.
		supportUserExecutor.loadTopicReplies(topicId, cid,pageIndex, 30, new SupportUserPageCallback(this, pageIndex));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		pageIndex = 1;
		loadSupportUsers(pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Requests whatever pageIndex currently holds; nothing in this method advances it.
		loadSupportUsers(pageIndex);
	}
	
	class SupportUserAdapter extends BaseDataAdapter<SupportUser> {
			final SupportUserMoreActivity activity = SupportUserMoreActivity.this;


		public SupportUserAdapter(Context context, List<SupportUser> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = inflate(R.layout.seek_user_item, parent);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Rows are reused through ViewHolder. The online marker shows only when userStatus is
			// 1. Each bind sets a new click listener tied to this row's user, replacing the one
			// from the row's earlier use.
			SupportUser user = datas.get(position);
			ImageUtils.displayImage(context, user.getImgurl(), vh.avatarView);
			vh.nicknameView.setText(user.getNickName() + "");
			if (user.getUserStatus() ==1) {
				vh.onlineView.setVisibility(View.VISIBLE);
			} else {
				vh.onlineView.setVisibility(View.GONE);
			}
			vh.avatarView.setTag(user);
			convertView.setOnClickListener(new UserClickListener(user));
			return convertView;
		}

		private class UserClickListener implements View.OnClickListener {
			private SupportUser user;
			private UserClickListener(SupportUser user) {
				this.user = user;
			}
			@Override
			public void onClick(View v) {
				// An isAnonymous value of 0 opens the action dialog; any other value goes straight
				// to the user's profile.
				if(user.getIsAnonymous()==0){
					showActionDialog(user);
				}else{
					Navigator.openUserProfileSeek(context, user.getUserID());
				}
			}
		}

		private void showActionDialog(SupportUser user) {
			final String[] items = { "私聊","加好友" };
			// The dialog is skipped for a null user and for the signed-in user's own entry.
			// SupportUserDialogListener handles the two choices by their index in items.
			if(user!=null && !user.getUserID().equals(UserSession.getCurrentUserId())){
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setItems(items, new SupportUserDialogListener(this, user));
				builder.create();
				builder.show();
			}
		}

		private class ViewHolder {
			private ImageView avatarView;
			private ImageView onlineView;
			private TextView nicknameView;

			public ViewHolder(View convertView) {
				avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
				onlineView = (ImageView) convertView.findViewById(R.id.iv_isline);
				nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			}
		}
	}

}
