/*
 * Shows the comments on one album item, identified by the "albumId" extra, and lets the user post
 * a new one. refreshData asks AlbumExecutor.getAlbumLogs for page pageIndex, 10 entries per page,
 * with AlbumDashangListCallBack. Pull-up advances pageIndex and fetches the next page with
 * AlbumCommentListener. Pull-down only sends message 0 to AlbumCommentRefreshHandler. The list
 * adapter is built over dataList itself, and the send button posts the trimmed input through
 * AlbumExecutor.postAlbumComment.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.AlbumCommentAdapter;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.face.FaceRelativeLayout2;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumCommentActivity extends IlunActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	Activity activity ;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	ListView listView;
	
	@ViewInject(id=R.id.btn_face)
	private View faceButton;
	@ViewInject(id=R.id.faceRelativeLayout)
	private FaceRelativeLayout2 faceLayout;
	@ViewInject(id=R.id.iv_input_model)
	private View inputModeButton;
	@ViewInject(id=R.id.bottom_bar)
	private View bottomBar ;
	@ViewInject(id=R.id.iv_mask)
	private ImageView maskView;
	@ViewInject(id=R.id.et_content)
	EditText commentInput;
	@ViewInject(id = R.id.btn_post)
	private ImageView postButton ;
	
	private int albumId ;
	private ShareManager helper;
	
    private String commentText;
	private AlbumExecutor commentService ;
	AlbumCommentAdapter commentAdapter;
	
	@ViewInject(id=R.id.iv_call)
	private ImageView callButton ; 
	@ViewInject(id=R.id.iv_video)
	private View videoButton ;
	@ViewInject(id=R.id.rl_test)
	private RelativeLayout testLayout;
	
	private ChatSidePanel dataHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_comment_alyout);
		activity = this ;
		// commentService and albumId are set before refreshData runs, because that request needs
		// both.
		commentService = new AlbumExecutor(activity);
		albumId = getIntent().getIntExtra("albumId", 0);
		initAndActionBar();
		refreshData();
	}

	@Override
	public void initView() {
		hiddenView(inputModeButton);
		hiddenView(maskView);
		hiddenView(callButton);
		hiddenView(videoButton);
		hiddenView(testLayout);
		// setListener and initData both dereference listView, so it must be assigned before either
		// of them runs.
		listView = refreshView.getRefreshableView();
		((RelativeLayout) findViewById(R.id.ll_emojj_type)).setVisibility(View.GONE);  //表情选择bar  
		actionBar.setTitle("照片评论");
		postButton.setImageResource(R.drawable.btn_send_pressed);
	}

	private void postComment() {
		// The input is trimmed first, so text that is only whitespace counts as empty and just
		// shows a toast.
		commentText = getValue(commentInput).trim();
		if (TextUtils.isEmpty(commentText)) {
			showToast("请输入评论内容");
		} else {
			// AlbumCommentSubmitCallBack receives this activity and handles the result of the
			// post.
			commentService.postAlbumComment(albumId, commentText, new AlbumCommentSubmitCallBack(this));
		}
	}

	@Override
	public void setListener() {
		maskView.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// The page size is fixed at 10. The arguments 0 and null are passed unchanged on every
		// call.
		commentService.getAlbumLogs(pageIndex, 10, 0, albumId, null, new AlbumDashangListCallBack(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_post:
			postComment();
			break;
		case R.id.btn_face:// 表情按钮
			ImageUtils.hideKeyboardForActivity(this);
			faceLayout.toggleFunctionView();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		commentAdapter = new AlbumCommentAdapter(activity, dataList);
		listView.setAdapter(commentAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing delete while the focused input is already empty resets the hint. The event
		// still goes to super, so default key handling continues.
		if (keyCode == KeyEvent.KEYCODE_DEL && commentInput.hasFocus() && TextUtils.isEmpty(commentInput.getText().toString())) {
			commentInput.setHint("添加评论");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isScreenOff() {
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// This does not change pageIndex; whatever refresh follows happens inside the handler.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The item position is taken before the request is made. For example, on page 1 with 10
		// comments loaded, pull-up requests page 2 and passes 9. With an empty list it passes -1.
		pageIndex += 1;
		int itemPosition = dataList.size()-1;
		commentService.getAlbumLogs(pageIndex, 10, 0, albumId, null, new AlbumCommentListener(this, itemPosition));
	}

	/**
	 * These initializers run when the object is constructed, before onCreate, so dataList and
	 * pageIndex already exist when refreshData first runs.
	 */
	List<AlbumDashang> dataList = new ArrayList<AlbumDashang>();
	int pageIndex = 1;
	Handler handler = new AlbumCommentRefreshHandler(this);
	
}
