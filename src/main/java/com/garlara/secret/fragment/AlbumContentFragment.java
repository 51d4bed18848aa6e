/*
 * Shows the comment list of one photo set in a pull-to-refresh list and posts new comments to that
 * set. The set id arrives through the arguments written by newInstance and read in onCreate, and
 * setPhoto can switch it later; every fetch and post goes through the AlbumExecutor with that id.
 * A full reload resets page to 1 and hands the result to a list callback, pull-up asks for more
 * rows with the index of the last loaded row, and pull-down only posts a message to the refresh
 * handler. Posting must pass three checks before any request is made.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.executor.ReplyExecutor;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Acts as its own click, item click and refresh listener; getData registers it with the views.
 */
public class AlbumContentFragment extends IlunFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	
	@ViewInject(id = R.id.iv_call)
	private ImageView callIcon;

	@ViewInject(id = R.id.iv_video)
	private View videoIcon;
	
	@ViewInject(id = R.id.rl_test)
	private RelativeLayout testLayout;
	
	private int logType;
	
	/* 图集id */
	int albumId;
	
	/* 页面文件 */
	private View rootView;
	
	com.garlara.secret.adapter.AlbumCommentAdapter adapter;
	
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	
	/**
	 * Rows behind the adapter; its size decides whether onResume reloads and which start index
	 * pull-up passes on.
	 */
	List<AlbumDashang> dashangList = new ArrayList<AlbumDashang>();
	
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView; 
	
	/* 评论列表 */
	ListView listView;
	
	@ViewInject(id = R.id.btn_face)
	private View faceButton;
	
	@ViewInject(id = R.id.faceRelativeLayout)
	private FaceRelativeLayout2 faceLayout;
	
	@ViewInject(id = R.id.iv_input_model)
	private View inputModelButton;
	
	@ViewInject(id = R.id.bottom_bar)
	private View bottomBar;
	
	@ViewInject(id = R.id.iv_mask)
	private ImageView maskView;
	
	@ViewInject(id = R.id.et_content)
	EditText contentEdit;
	
	@ViewInject(id = R.id.btn_post)
	private ImageView postButton;
	
	/* 评论页面的activity */
	Activity activity;
	
	/* 当前页数 */
	int page = 1;
	
	private AlbumExecutor albumExecutor;
	
	String content;
	
	/**
	 * Tells whether a comment text would repeat one already sent for this set; asked before each
	 * post.
	 */
	ReplyExecutor repeatChecker;
	
	UserPhoto photo;
	
	/**
	 * Keeps both values in the arguments bundle so onCreate can read them back, also when the
	 * system recreates the fragment from its saved arguments.
	 */
	public static AlbumContentFragment newInstance(int logType, int albumId) {
		AlbumContentFragment fragment = new AlbumContentFragment();
		Bundle args = new Bundle();
		args.putInt("logType", logType);
		args.putInt("albumId", albumId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments is dereferenced without a null check, so the fragment must be built through
		// newInstance; a plain constructor call makes this line throw.
		logType = getArguments().getInt("logType");
		albumId = getArguments().getInt("albumId");
		
		activity = getActivity();
		// Both executors take the activity, so they exist only from onCreate on; no method that
		// uses them may run earlier.
		repeatChecker = new ReplyExecutor(activity);
		
		albumExecutor = new AlbumExecutor(activity);
	}
	
	/**
	 * Switches the target to the photo's image id, so the next reload, pull-up or post goes to
	 * that photo; nothing is fetched here.
	 */
	public void setPhoto(UserPhoto photo) {
		this.photo = photo;
		this.albumId = photo.getImageId();
	}

	/** Loads the comments of the photo set last again from the first page. */
	public void reload() {
		toastNetworkErrorIfAdded();
	}

	public void refresh() {
		reload();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fields marked with ViewInject are looked up in rootView by the injection call below and
		// stay null until it runs.
		rootView = inflateLayoutWithParent(R.layout.album_comment_alyout, null);
		FinalActivity.initInjectedView(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup waits for the activity, because the setup methods use the activity field and the
		// injected views.
		initAll();
	}

	@Override
	public void getData() {
		maskView.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void initParams() {
		// The adapter is built over dashangList, the same list whose size onResume and pull-up
		// read.
		adapter = new com.garlara.secret.adapter.AlbumCommentAdapter(activity, dashangList);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener2() {
		emptyLayout.setMessage("暂时还没有人评论哦");
		emptyLayout.setContent("");
		makeInvisible(inputModelButton);
		makeInvisible(maskView);
		makeInvisible(callIcon);
		makeInvisible(videoIcon);
		makeInvisible(testLayout);
		
		// listView is first assigned here, so this method must run before initParams and getData,
		// which both dereference it.
		listView = refreshView.getRefreshableView();
		RelativeLayout parent = (RelativeLayout) rootView.findViewById(R.id.ll_emojj_type);
		parent.setVisibility(View.GONE);
		
		postButton.setImageResource(R.drawable.btn_send_pressed);
	}
	
	private void sendComment() {
		// The helper's result is trimmed once more, so a text of only spaces ends up empty and is
		// refused just below.
		content = getTrimmedText(contentEdit).trim();
		if (TextUtils.isEmpty(content)) {
			showToastWithContext(activity, "请输入评论内容");
			return;
		} 
		// Counts chars of the trimmed text: 1000 passes, 1001 is refused without any request.
		if (content.length() > 1000) {
			showToastWithContext(activity, "评论内容长度不能超过1000");
			return;
		}
		// The set id goes in as text; a false result means this content counts as a repeat for the
		// set, and nothing is posted.
		if (!repeatChecker.isNewReply(4, content, "" + albumId)) {
			showToastWithContext(activity, "不可发送重复内容");
			return; 
		}
		// Reached only after all three checks pass; the response goes to AlbumCommentCallback,
		// which holds this fragment.
		albumExecutor.postAlbumComment(albumId, content, new AlbumCommentCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_face:
			{
				com.garlara.framework.util.ImageUtils.hideKeyboardForActivity(activity);
				faceLayout.toggleFunctionView();
			}
			break;
		case R.id.btn_post:
			{
				sendComment();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down does no loading itself; what message 0 leads to is up to AlbumRefreshHandler.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// start is the index of the last loaded row: with 10 rows it is 9, with none it is -1. The
		// field page is sent as it stands, not incremented here.
		int start = dashangList.size() - 1;
		albumExecutor.getAlbumLogs(page, 10, 0, albumId, null, new DashangLoadCallback(this, start));
	}
	
	/**
	 * Built when the fragment is constructed, since field initializers run then wherever they
	 * stand in the class.
	 */
	Handler handler = new AlbumRefreshHandler(this);
	
	@Override
	public void onResume() {
		super.onResume();
		// An empty list at resume, as on first display, triggers a full reload from page 1.
		if (dashangList.size() == 0)
			toastNetworkErrorIfAdded();
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		// Resetting page before the request makes every reload, refresh and empty resume start
		// from the first page, 10 rows at a time.
		page = 1;
		albumExecutor.getAlbumLogs(page, 10, 0, albumId, null, new AlbumDashangListCallback(this));
	}
	
}
