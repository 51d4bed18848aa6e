/*
 * Shows a paged pull-to-refresh list of Secret items for the group conversation passed in the
 * "group" extra. On creation, the last cached first-page response is shown, and a network reload
 * from SECRET_LIST replaces it and rewrites the cache. Pulling up appends the next page while
 * pages remain. The add button opens SecretAddActivity when the group exists locally; otherwise it
 * joins through CHAT_JOIN, saves the conversation and sets a push tag first. Results from the add
 * and detail screens, and new intents, insert or remove items in the shared secrets list that the
 * adapter shows.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.secret.adapter.SecretAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.GuidanceConstans;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.GuidanceImageStub;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class GroupSecretActivity extends IlunActivity  implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>  {
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell a published
	 * secret apart from one removed on the detail screen.
	 */
	public final static int RESULT_SECRET_DETAIL = 3021;
	public final static int RESULT_SECRET_ADD = 3022;
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refreshListView;
	private  ListView lv_secrets;
	private List<Secret> secrets = new ArrayList<Secret>();
	private SecretAdapter secretAdapter;
	private Context context;
	private Conversation group; 
	private ConversationExcutor excutor;
	private ConversationService conversationService;
	@ViewInject(id = R.id.tv_name)
	private TextView tv_name;
	@ViewInject(id = R.id.btn_join)
	private View btn_join;
	private ImageView btn_add;
	private ShareManager shareManager;
	private GuidanceImageStub guidanceStub;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;
	/**
	 * 刷新用
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refreshListView.onRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_secret);
		context = this;
		shareManager = new ShareManager(this);
		initAndActionBar();
		 conversationService = new ConversationService(context);
		 excutor = new ConversationExcutor(context);
		// Needs a logged-in user and a group from the intent; the cached page is shown first and
		// then replaced when the network is available.
		if(Client.isLogin()&&group!=null){
			loadLocal();
			if (NetworkUtil.isActiveNetworkConnected(context)) {
				refreshData();
			}
		}
		
	}
	
	private void loadLocal() {
		// The cache file name is the MD5 of the key plus the group cid, so each group has its own
		// cache; refreshData saves under the same name.
		String json = FileUtils.readFile(FileUtils
				.getMD5("SECRET_MAIN_FILENAME"+group.getCid()));
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if(data.isCorrect()){
				// Restores page 1 and the stored page count, so pull-up paging continues from the
				// cached data as it would from a live reload.
				pageIndex = 1;
				totalPage = data.getPageCount();
				secrets.clear();
				secrets.addAll(JSON.parseArray(data.getDataJson(), Secret.class));
				secretAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void refreshData() {
		if (!NetworkUtil.isActiveNetworkConnected(this)) {
			String msg = getResources().getString(R.string.toast_network_error);
			showToast(msg);
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		} else {
			Params params = new Params();
			params.put("conversationId", group.getCid());
			params.put("userId", Client.loginUser.getUserID());
			// No "page" is sent, which fetches the first page; loadMore adds page = pageIndex + 1.
			params.put("pageSize", PAGE_SIZE);
			String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
					params.getParams());
			fh.get(url, new UCallBack(true) {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					refreshListView.onRefreshComplete();
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					refreshListView.onRefreshComplete();
					HttpData data = new HttpData(t);
					if(data.isCorrect()){
						// Only a correct response resets paging, replaces the list and is written
						// to the cache, so a failed or rejected reply leaves the previous cache in
						// place.
						pageIndex = 1;
						totalPage = data.getPageCount();
						secrets.clear();
						secrets.addAll(JSON.parseArray(data.getDataJson(), Secret.class));
						secretAdapter.notifyDataSetChanged();
						FileUtils.saveData(t, FileUtils
								.getMD5("SECRET_MAIN_FILENAME"+group.getCid()));
					}
				}
			});
		}
	}

	@Override
	public void loadMore() {
		if (!NetworkUtil.isActiveNetworkConnected(this)) {
			String msg = getResources().getString(R.string.toast_network_error);
			showToast(msg);
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		} else {
			Params params = new Params();
			params.put("conversationId", group.getCid());
			params.put("userId", Client.loginUser.getUserID());
			// Asks for the page after the last one loaded; for example, with pageIndex 2, page 3
			// is requested.
			params.put("page", pageIndex + 1);
			params.put("pageSize", PAGE_SIZE);
			String url = ApiConstans.getUrl(ApiConstans.SECRET_LIST,
					params.getParams());
			fh.get(url, new UCallBack(true) {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					refreshListView.onRefreshComplete();
				}

				@Override
				public void onSuccess(String t) {
					refreshListView.onRefreshComplete();
					super.onSuccess(t);
					HttpData data = new HttpData(t);
					if(data.isCorrect()){
						// pageIndex advances only on a correct response, so after a failure the
						// next pull asks for the same page again.
						pageIndex++;
						secrets.addAll(JSON.parseArray(data.getDataJson(), Secret.class));
						secretAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	/** 初始化view的监听器 */
	@Override
	public void setListener() {
		lv_secrets.setOnItemClickListener(this);
		refreshListView.setOnRefreshListener(this);
		btn_add.setOnClickListener(this);
		btn_join.setOnClickListener(this);
	}

	/** 初始化view */
	@Override
	public void initView() {
		actionBar.setTitle("图片墙");
		btn_add = actionBar.enableImageButton(
				R.drawable.ic_add);
		// The secrets are shown in the ListView inside the pull-to-refresh widget, and item clicks
		// are attached to that inner view.
		lv_secrets = refreshListView.getRefreshableView();
		lv_secrets.setDividerHeight(1);
	}

	@Override
	public void initData() {
		group = (Conversation) getIntent().getSerializableExtra("group");
		if(group!=null){
			tv_name.setText(group.getConversationTopic());
		}
		// The adapter wraps the secrets list itself; every later change edits this list and then
		// calls notifyDataSetChanged.
		secretAdapter = new SecretAdapter(GroupSecretActivity.this,group, shareManager, secrets);
		lv_secrets.setAdapter(secretAdapter);
		guidanceStub = new GuidanceImageStub(context, guidance_stub);
		showTip();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton:// 添加秘密
			if(group!=null){
				// A local conversation with child id and index 0L means the user already belongs
				// to the group; otherwise the user joins first and the add screen opens after the
				// join succeeds.
				Conversation conversation = conversationService.findConversation(group.getCid(), 0L, 0L);
				if(conversation!=null){
					openAddSecret(conversation);
				}else{
					joinChat(group.getCid());
				}
			}
			break;
		case R.id.btn_join:
			if(group!=null){
				excutor.isExsitAndJoinChat(group.getCid());
			}
			break;
		default:
			break;
		}
	}
	
	
	/**加入聊天
	 * @param cid
	 */
	public void joinChat(long cid) {
		// Does nothing unless a user is logged in and cid is positive.
		if(Client.isLogin()&&cid>0L){
			Params params = new Params();
			params.put("conversationID", cid);
			params.put("userID", Client.getUserId());
			String url = ApiConstans.getUrl(ApiConstans.CHAT_JOIN,params.getParams());
			fh.get(url, new AjaxCallBack<String>(){
				
				@Override
				public void onStart() {
					super.onStart();
					showProgress();
				}
				@Override
				public void onFailure(Throwable t, int errorNo,
						String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					hideProgress();
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					hideProgress();
					HttpData data = new HttpData(t);
					if(data.isCorrect()){
						Conversation conversation = data.parse(Conversation.class);
						if(conversation!=null){
							// The joined conversation is stamped with the current time, subscribed
							// to its push tag and saved locally, and only then is the add screen
							// opened with it.
							conversation.setLastChatTime(new Date());
							//设置TAG
							PushUtils.setTag(context, TagConstans.CONVERSATION+conversation.getCid()+"_"+conversation.getChildId());
							conversationService.save(conversation);
							//打开添加秘密
							openAddSecret(conversation);
						}
					}
				}
			});
			
		}
	}

	/**打开添加秘密
	 * @param conversation
	 */
	private void openAddSecret(Conversation conversation) {
		Intent intent = new Intent();
		intent.putExtra("group", conversation);
		intent.setClass(context, SecretAddActivity.class);
		startActivityForResult(intent, RESULT_SECRET_ADD);
	}
	private void showTip() {
		GuidanceConstans.isShown(context,
				"TIP_MASK");
		guidanceStub.showTopRight("TIP_SECRET_PUBLISH",
				R.drawable.g_topic_publish, 0, 0);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one for the leading header row of the pull-to-refresh list, so row position 1
		// maps to secrets[0]; the raw position is still passed on as "position".
		Secret secret = secrets.get(position - 1);
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("secret", secret);
		intent.putExtra("group", group);
		intent.setClass(context, SecretDetailActivity.class);
		startActivityForResult(intent, RESULT_SECRET_DETAIL);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A "removedSecret" extra on a new intent drops the matching item, as the detail result
		// does.
		Secret removedSecret = (Secret) intent.getSerializableExtra("removedSecret");
		if(removedSecret!=null){
			remove(removedSecret);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (Client.isLogin() && group != null) {
			refreshData();
		} else {
			// Nothing is loaded, so the refresh indicator is closed after 20 ms.
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// This amounts to pageIndex < totalPage; for example, 2 of 3 loads page 3, while 3 of 3
		// shows the no-more toast and closes the indicator.
		if (pageIndex <= totalPage && pageIndex != totalPage) {
			loadMore();
		} else {
			showToast("没有更多了");
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to shareManager.sinaSSO first, whatever its request code, before the
		// switch on this screen's own codes.
		shareManager.sinaSSO(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case RESULT_SECRET_ADD:
					if(data!=null){
						Secret publishedSecret = (Secret) data.getSerializableExtra("publishedSecret");
						if(publishedSecret!=null){
							addSecretAtTop(publishedSecret);
						}
					}
					break;
				case RESULT_SECRET_DETAIL:
					// A detail result with RESULT_OK is expected to carry an intent here; the
					// removed item is looked up by its "removedSecret" extra.
					Secret removedSecret = (Secret) data.getSerializableExtra("removedSecret");
					if(removedSecret!=null){
						remove(removedSecret);
					}
					break;
				default:
					break;
				}
			}
		
	}
	/**
	 * Matches by topic id and removes only the first match; an empty list returns without
	 * notifying the adapter.
	 */
	private void remove(Secret secret){
		if(secrets.size()>0){
			for(int i=0;i<secrets.size();i++){
				Secret s = secrets.get(i);
				if(s.getTopicId().equals(secret.getTopicId())){
					secrets.remove(i);
					break;
				}
			}
			secretAdapter.notifyDataSetChanged();
		}
	}
	
	private void addSecretAtTop(Secret secret) {
		secrets.add(0, secret);
		// Keeps the list no longer than the pages loaded: with pageIndex 2, the cap is 2 ×
		// PAGE_SIZE, so adding to a full list drops its last item.
		if(secrets.size()>pageIndex*PAGE_SIZE){
			secrets.remove(secrets.size()-1);
		}
		secretAdapter.notifyDataSetChanged();
	}
}
