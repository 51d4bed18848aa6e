/*
 * Shows the hot ranking of posts for one group chat inside a ChatActivity. A pull down resets
 * pageIndex to 1 and loads 20 items with the refresh callback; a pull up loads pageIndex with the
 * load-more callback, and both post message 0 to the handler after 500 ms. mergeSecrets adds only
 * incoming posts whose topic id is not already held. onActivityResult copies counts changed on a
 * detail screen back to the matching post. The adapter owns a player, which is stopped on pause
 * and released on destroy or when handleIntent switches group.
 */
package com.garlara.secret.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationRankHotAdapter;
import com.garlara.secret.dao.JoinConversationNumDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊热门榜单页
 * 
 */
public class ScPictureRankingFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	/**适配器*/
	ConversationRankHotAdapter adapter;
	/**上下文*/
	ChatActivity chatActivity;
	/**数据*/
	List<Secret> secrets = new ArrayList<Secret>();
	/**网络请求执行器*/
	private TopicExecutor executor;
	/**布局*/
	private View rootView;
	/**空界面*/
	EmptyLayout emptyLayout;
	/**刷新控件*/
    PullToRefreshListView refreshView;
    /**listView*/
    private ListView listView;
    /**第一次进入界面*/
    private boolean firstLoad = true;
    /**热度列表对应的群ID*/
    private long cid;
	/**本地数据*/
	private JoinConversationNumDao secretManager;
	int pageIndex;
	private Conversation conversation;
	boolean isEmbedded = false;
	
	/**
	 * Receives message 0 500 ms after each load starts.
	 */
	private Handler handler = new ScPictureRankingHandler(this);
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		logInfo("onCreate");
		super.onCreate(savedInstanceState);
		// The host must be a ChatActivity; with any other activity this cast fails.
		chatActivity = ((ChatActivity)getActivity());
		executor = new TopicExecutor(chatActivity);
		secretManager = new JoinConversationNumDao(chatActivity);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		logInfo("onCreateView");
		rootView = inflateLayoutWithParent(R.layout.sc_ranking_layout, null);
		initAll();
		return rootView;
	}

	/**
	 * Must be called before the view is created, because initParams hands conversation to the
	 * adapter and the first load queries cid, which otherwise stays 0.
	 */
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
		this.cid = conversation.getCid();
	}


	public void setEmbedded(boolean isEmbedded) {
		this.isEmbedded = isEmbedded;
	}
	
	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		emptyLayout.setMessage("群聊够活跃时");
		emptyLayout.setContent("就会显示最热门榜单了呀");
		refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
        listView = refreshView.getRefreshableView();
	}
	
	@Override
	public void initParams() {
		super.initParams();
		//设置适配器
		adapter = new ConversationRankHotAdapter(chatActivity, secrets,conversation);
		listView.setAdapter(adapter);
		// Only the first initParams call starts a load; a later view creation reuses whatever
		// secrets already holds.
		if (this.firstLoad) {
			//刷新界面
	        toastNetworkErrorIfAdded();
	        firstLoad = false;
		}
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}
	
	
	
	/**
	 * @param intent
	 * @Description: onNewIntent 中调用,处理逻辑
	 */
	public void handleIntent(Intent intent) {
		// The conversation and cid are replaced together, so the reload queries the new group.
		conversation = (Conversation) intent.getSerializableExtra("conversation");
		cid = conversation.getCid();
		// Before the view exists only the ids change. Otherwise the old adapter's player is
		// released before a new adapter over the same secrets list replaces it.
		if (listView != null) {
			adapter.releasePlayer();
			adapter = new ConversationRankHotAdapter(chatActivity, secrets, conversation);
			listView.setAdapter(adapter);
		}
		toastNetworkErrorIfAdded();
	}

	/**======================网络请求通用代码=============================*/
	
	@Override
	protected void lazyLoad() {
		super.lazyLoad();
	}
	@Override
	public void toastNetworkErrorIfAdded() {
		// For a refresh, pageIndex goes back to 1 and the first 20 items are requested; the
		// executor is recreated if it is missing.
		handler.sendEmptyMessageDelayed(0, 500);
		super.toastNetworkErrorIfAdded();
		this.pageIndex = 1;
		if (executor == null) {
			executor= new TopicExecutor(chatActivity);
		}
		executor.loadComments(cid, pageIndex, 20, new ScPictureRankingRefreshCallBack(this));
	}
	@Override
	public void toastNetworkError() {
		// Load-more uses the current pageIndex as it stands; this method does not advance it.
		handler.sendEmptyMessageDelayed(0, 500);
		super.toastNetworkError();
		if (executor == null) {
			executor= new TopicExecutor(chatActivity);
		}
		executor.loadComments(cid, pageIndex, 20, new ScPictureRankingLoadMoreCallBack(this));
	}

	void mergeSecrets(List<Secret> newSecrets) {
		// When the list is empty, everything is added as received, duplicates included. Otherwise
		// each incoming post is checked against all held posts, including ones just added, and is
		// added only if no topic id matches: held A, B with incoming B, C, C gives A, B, C.
		// TextUtils.equals treats two null ids as equal.
		if(secrets.size() == 0){
			secrets.addAll(newSecrets);
		}else{
			boolean isExistInList = false;
			for (Secret incoming : newSecrets) {
				for (Secret held : secrets) {
					if(TextUtils.equals(incoming.getTopicId(),held.getTopicId())){
						isExistInList = true; 
					}
				}
				if(!isExistInList){
					secrets.add(incoming); 
				}
				isExistInList = false;
			}
		}
	}
	/*上下拉*/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkError();
	}
	/**
	 * @param requestCode 请求码,判断从具体界面返回
	 * @param resultCode  返回码
	 * @param data 返回数据
	 * @Description: 其他界面返回数据是指--在详情页的对心跳和踩进行了动作,返回主题页后,动作值得同步刷新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK, data must carry a Secret extra. Only the first post with the same topic
		// id is updated, and then the list is redrawn.
		if (resultCode==chatActivity.RESULT_OK) {
			final Secret s = (Secret) data.getSerializableExtra("secret");
			if(s != null && s.getDetail() != null){
				if(adapter == null){
					return ;
				}
				for (Secret secret : secrets) {
					// Matches by topic id, so the counts go to the secret that was opened.
					if(TextUtils.equals(secret.getTopicId(), s.getTopicId())){
						secret.setTreadNum(s.getDetail().getTreadNum());
						secret.setSupportNum(s.getDetail().getSupportNum());
						secret.setCommentNum(s.getDetail().getCommentNum());
						secret.setIsSupported(s.getDetail().getIsSupported());
						secret.setIsTreaded(s.getDetail().getIsTreaded());
						adapter.notifyDataSetChanged();	
						break;
					}
				}
			}

		}
	}
	/* 暂停时停止播放*/
	@Override
	public void onPause() {
		super.onPause();
		// adapter is created in initParams, so onPause and onDestroy rely on the view having been
		// set up.
		adapter.stopPlayback();
	}
	
	/**
	 * 销毁播放器
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter.releasePlayer();
	}
	
}
