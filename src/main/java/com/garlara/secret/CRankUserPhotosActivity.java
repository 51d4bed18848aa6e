/*
 * Shows the images one user posted in a conversation as a grid, loaded in pages of 18 through
 * TopicExecutor.loadUserComments with the user id and cid. Results land in the shared secrets list
 * through UserPhotosCallback. Later pages come through PhotoGridRefreshListener and
 * UserPhotosLoadMoreCallback, which use the outer pageIndex. Tapping an item of topic type 2
 * downloads its video URL with PhotoDownloadCallback. Any other item opens PhotoWallShowActivity
 * at that position, with the whole list, the cid and the conversation.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.SecretPhotoAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.TopicExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CRankUserPhotosActivity extends IlunActivity {

	@ViewInject(id = R.id.main)
	RelativeLayout mainLayout;

	List<Secret> secrets = new ArrayList<Secret>();
	Activity activity;
	private Conversation conversation;
	/**
	 * cid is copied from the conversation when the extras are read, and openPhotoWall sends it
	 * along separately.
	 */
	private long cid;
	private int sex;
	private AvatarDownloadExecutor videoExecutor;
	private TopicExecutor photoExecutor;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crank_user_photo_layout);
		activity = this;
		videoExecutor = new AvatarDownloadExecutor(activity);
		photoExecutor = new TopicExecutor(activity);

		readIntentExtras();
		initAndActionBar();
	}

	private void readIntentExtras() {
		// A missing sex extra defaults to 0, which selects the first title; any other value
		// selects the second.
		sex = getIntent().getIntExtra("sex", 0);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		// The conversation extra is required: a missing one fails here during onCreate.
		cid = conversation.getCid();
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	public void initView() {
		super.initView();
		if (sex == 0) {
			actionBar.setTitle("她发的图片");
		} else {
			actionBar.setTitle("他发的图片");
		}

		actionBar.setLeftIcon(R.drawable.ic_close);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The grid loads only when empty, so returning from the photo wall keeps the pages already
		// loaded.
		if (secrets.size() == 0)
			refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// A refresh always starts again from page 1.
		pageIndex = 1;
		photoExecutor.loadUserComments(userId, cid, pageIndex, 18, new UserPhotosCallback(this));
	}

	class PhotoItemClickListener implements AdapterView.OnItemClickListener {
		final CRankUserPhotosActivity activity = CRankUserPhotosActivity.this;

		/**
		 * The listener holds the outer list object itself, so items added by the callbacks show up
		 * here. The click position indexes it directly, with no offset.
		 */
		List<Secret> secrets = CRankUserPhotosActivity.this.secrets;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Secret secret = secrets.get(position);
			// A null item or any type other than 2 falls through to the photo wall at that
			// position.
			if (null != secret && secret.getTopicType() == 2) {
				videoExecutor.downloadAvatar(secret.getVideoUrl(), new PhotoDownloadCallback(this,
						position));
			} else {
				openPhotoWall(position, secrets);
			}
		}

	}

	class PhotoGridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
		final CRankUserPhotosActivity activity = CRankUserPhotosActivity.this;

		/**
		 * The grid and adapter are supplied at construction. This listener instance is what the
		 * load-more callback receives.
		 */
		PullToRefreshGridView gridView;
		SecretPhotoAdapter adapter;
		private int index;

		PhotoGridRefreshListener(PullToRefreshGridView gridView, SecretPhotoAdapter adapter) {
			this.gridView = gridView;
			this.adapter = adapter;
		}

		@Override
		public void onRefresh(PullToRefreshBase<GridView> refreshView) {
			// The next page of the same user's photos, with the page size of 18 of the first load in
			// refreshData.
			photoExecutor.loadUserComments(userId, conversation.getCid(), pageIndex,
					18, new UserPhotosLoadMoreCallback(this));
		}
	}

	final void openPhotoWall(int currentPosition, List<Secret> secrets) {
		Intent intent = new Intent();
		intent.putExtra("currentPosition", currentPosition);
		// The cast relies on the list being Serializable at runtime, which holds for the ArrayList
		// kept in secrets.
		intent.putExtra("secrets", (Serializable) secrets);
		intent.putExtra("cid", cid);
		intent.putExtra("conversation", conversation);
		intent.setClass(activity, PhotoWallShowActivity.class);
		activity.startActivity(intent);
	}
}
