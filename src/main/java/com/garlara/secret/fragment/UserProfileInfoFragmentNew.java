/*
 * Shows a user's photo album in a grid placed inside a ListView footer, below a placeholder header
 * sized by newInstance. Scroll events are forwarded with the page position to mScrollTabHolder. On
 * the logged-in user's own profile, a default tile sits at index 0 of photos, long-press offers
 * deletion, and taken or picked pictures are uploaded as Base64 JPEG. Other users' profiles get a
 * bottom bar for a contact request and a joined-conversations list. Every fetch, upload or delete
 * response edits the photos list that the grid adapter reads.
 */
package com.garlara.secret.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.R;
import com.garlara.secret.adapter.EmptyAdapter;
import com.garlara.secret.adapter.UserPhotoAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.FriendDynamicExcutor;
import com.garlara.secret.executor.PhotoWithoutCropExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;

public class UserProfileInfoFragmentNew extends IlunFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Key for the page position in the arguments Bundle, read back in onCreate.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Largest number of entries kept in photos, counting the default tile; the list is trimmed
	 * from index 0 when it grows past this.
	 */
	public static final int PHOTO_SIZE = 18;

	private int mPosition;

	/**
	 * Height in pixels given to the header placeholder in initView, so it must be set before the
	 * view is created.
	 */
	public int headerHeight;

	private ListView mListView;

	private View footerView;

	private UserPhotoAdapter photoAdapter;

	private GridView gv_album;

	private Context context;

	private View bottom_bar;

	private View v_groups;

	private View v_chat;

	private View viewRoot;

	private View line_interest;

	private LinearLayout ll_interest;

	private UserCard userCard;

	// 包括默认头像
	private List<UserPhoto> photos = new ArrayList<UserPhoto>();

	private List<UserInterest> interests = new ArrayList<UserInterest>();

	private String userId;

	private PhotoWithoutCropExcutor photoExcutor;

	private ImageView iv_redpoint_tip = null;

	private FriendDynamicExcutor friendDynamicExcutor = null;

	/**
	 * Only position goes into the arguments Bundle. headerHeight and userId are plain fields set
	 * on this instance.
	 */
	public static UserProfileInfoFragmentNew newInstance(int position,
			int headerHeight, String userId) {
		UserProfileInfoFragmentNew f = new UserProfileInfoFragmentNew();
		f.setHeaderHeight(headerHeight);
		f.setUserId(userId);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the Bundle set by newInstance; without it getArguments() returns null here.
		mPosition = getArguments().getInt(ARG_POSITION);
		friendDynamicExcutor = new FriendDynamicExcutor(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewRoot = inflater.inflate(R.layout.fragment_profile_list_new, null);
		context = getActivity();
		FinalActivity.initInjectedView(this, viewRoot);
		photoExcutor = new PhotoWithoutCropExcutor(getActivity());
		init();
		// The reply handler calls decorateAlbum, which uses photoAdapter, so the adapter must
		// exist before a reply can arrive.
		refreshAlbum();
		// The same key 3 and userId are passed to hideRedPoint when the groups entry is opened.
		friendDynamicExcutor.isShowRedPoint(iv_redpoint_tip, userId, 3);
		return viewRoot;
	}

	@Override
	public void initView() {
		mListView = (ListView) viewRoot.findViewById(R.id.listView);
		mListView.setDividerHeight(0);
		mListView.setDivider(null);
		iv_redpoint_tip = (ImageView) viewRoot
				.findViewById(R.id.iv_redpoint_tip);
		bottom_bar = viewRoot.findViewById(R.id.bottom_bar);
		v_chat = viewRoot.findViewById(R.id.v_chat);
		v_groups = viewRoot.findViewById(R.id.v_groups);
		// Header row whose FrameLayout is stretched to headerHeight, reserving that much space at
		// the top of the list.
		View placeHolderView = inflate(R.layout.view_header_placeholder,
				mListView);
		FrameLayout placeholder = (FrameLayout) placeHolderView
				.findViewById(R.id.placeholder);
		placeholder
				.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		mListView.addHeaderView(placeHolderView);

		// The profile body, including the album grid, is a list footer rather than adapter rows.
		footerView = inflate(R.layout.fragment_profile_info_new, mListView);
		gv_album = (GridView) footerView.findViewById(R.id.gv_album);

		mListView.addFooterView(footerView);

		// The bottom bar with chat and groups actions is shown only to visitors.
		if (isMe()) {
			bottom_bar.setVisibility(View.GONE);
		} else {
			bottom_bar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		photoAdapter = new UserPhotoAdapter(context, photos);
		gv_album.setAdapter(photoAdapter);

		decorateAlbum();
	}

	@Override
	public void setListener() {
		gv_album.setOnItemClickListener(this);
		v_chat.setOnClickListener(this);
		v_groups.setOnClickListener(this);
		if (isMe()) {
			// Only the owner gets long-press. Returning false for the default tile means no delete
			// menu is offered for it.
			gv_album.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					final UserPhoto photo = photos.get(position);
					if (!photo.isDefault()) {
						operateAction(photo);
						return true;
					}
					return false;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_chat:
			// Needs a logged-in user whose getUserSetting() is 1; otherwise the edit-profile
			// prompt opens. Even then, the request is sent only if the card with a mobile is
			// loaded and the profile is not the user's own.
			if (Client.isLogin() && Client.loginUser.getUserSetting() == 1) {
				if (userCard != null && isCorrect(userCard.getMobile())
						&& !isMe()) {
					apply(userCard.getMobile());
				}
			} else {
				DialogCreater.openEditProfile(context, R.string.prompt_edit_profile);
			}
			break;
		case R.id.v_groups:
			// Clears the marker before leaving for the conversations screen.
			friendDynamicExcutor.hideRedPoint(iv_redpoint_tip, userId, 3);
			PageJump.openUserJoinedConversations(context, userId);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid adapter is built on this same list, so a grid position is also an index into
		// photos.
		UserPhoto photo = this.photos.get(position);
		if (photo != null) {
			if (photo.isDefault()) {
				selectPhotoAction();
			} else {
				String urls = UserPhoto.toUrlStrings(photos);
				// Shifts past the leading tile when present; for example, grid position 3 becomes
				// album index 2.
				int index = position;
				if (UserPhoto.contansDefault(photos)) {
					index = position - 1;
				}
				PageJump.openAlbum(context, urls, index);
			}
		}
	}

	private void operateAction(final UserPhoto photo) {
		// Single menu entry (delete), so which == 0 is the only action.
		final CharSequence[] items = { "删除" };
		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, 0,
				0);
		imageDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					deletePhoto(photo.getImageId());
				}
			}
		});
		imageDialog.show();
	}

	private void selectPhotoAction() {
		final CharSequence[] items = { "拍照", "从相册选择" };
		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context,
				R.string.alert_faq_selectpicture_title, 0);
		imageDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					// Take picture
					photoExcutor.doTakePhotoAction();
				} else {
					// Select picture
					int maxSize = PHOTO_SIZE - photos.size() + 1;
					if (maxSize > 5) {
						maxSize = 5;
					}
					photoExcutor.doBatchPickPhotoAction(maxSize);
				}
			}
		});
		imageDialog.show();
	}

	private void decorateAlbum() {
		if (isMe()) {
			photoAdapter.notifyDataSetChanged();
			// Inserts the tile at index 0 when there is room and the list does not already start
			// with one; an empty list always gets it.
			if (photos.size() < PHOTO_SIZE) {
				if (photos.size() > 0) {
					if (!photos.get(0).isDefault()) {
						photos.add(0, UserPhoto.getDefault(0));
					}
				} else {
					photos.add(0, UserPhoto.getDefault(0));
				}
			}
			// Drops one entry from the front when the list is over the limit. With exactly
			// PHOTO_SIZE photos, no tile is inserted at all.
			if (photos.size() > PHOTO_SIZE) {
				photos.remove(0);
			}

		}
		// Runs for both owner and visitor, so the grid always redraws with the current list.
		photoAdapter.notifyDataSetChanged();
	}

	private void displayUserPhoto(UserPhoto photo) {
		if (photo != null) {
			if (photos.size() > 0) {
				// A new photo goes to index 1, right after the tile; an empty list receives
				// nothing.
				photos.add(1, photo);
			}

		}
		// With the tile plus 17 photos, one upload makes 19 entries, so index 0 (the tile) is
		// removed, leaving 18 photos.
		if (photos.size() > PHOTO_SIZE) {
			photos.remove(0);
		}
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新相册
	 */
	private void refreshAlbum() {

		super.loadNetworkConnected();
		if (Client.isLogin()) {
			Params params = new Params();
			params.put("userId", userId);
			params.put("loginUserId", Client.getUserId());
			String url = ApiConstans.getUrl(ApiConstans.USERCARD_ALBUM_GET,
					params.getParams());
			fh.get(url, new UCallBack(true) {
				@Override
				public void handleSuccess(String t) {
					super.handleSuccess(t);
					HttpData data = new HttpData(t);
					if (data.isCorrect()) {
						if (photos != null) {
							photos.clear();
							// Replaces contents in place so the adapter sees them; decorateAlbum
							// then restores the tile.
							photos.addAll(data.parseArray(UserPhoto.class));
							decorateAlbum();
						}
					}
				}

			});
		}
	}

	private void removePhoto(int imageId) {
		// Ids of 0 or below are ignored.
		if (imageId > 0 && isCorrect(photos)) {
			for (int i = 0; i < photos.size(); i++) {
				UserPhoto up = photos.get(i);
				if (imageId == up.getImageId()) {
					// Only the first match is removed, and the loop stops right after the list is
					// modified.
					photos.remove(up);
					decorateAlbum();
					break;
				}
			}
		}
	}

	/**
	 * 删除图片
	 * 
	 * @param imageId
	 */
	private void deletePhoto(final int imageId) {

		super.loadNetworkConnected();

		Params params = new Params();
		// Uses the logged-in user's id, since deletion is offered only on the own profile.
		params.put("userId", Client.loginUser.getUserID());
		params.put("action", "del");
		params.put("imageId", imageId);

		// Add and delete share this endpoint and are told apart by the action parameter.
		String url = ApiConstans.getUrl(ApiConstans.USERCARD_ALBUM_UPDATE);
		fh.post(url, params.buildParams(), new UCallBack(true) {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void handleSuccess(String t) {
				super.handleSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// The local list changes only after the server reports success.
					removePhoto(imageId);
				}
			}

		});
	}

	/**
	 * 上传图片
	 */
	private void uploadPhoto(String path) {

		super.loadNetworkConnected();

		if (!TextUtils.isEmpty(path)) {
			// If the file cannot be decoded into a bitmap, nothing is sent.
			Bitmap bitmap = ImageHelper.compressImageFromFile(path);
			if (bitmap != null) {
				Params params = new Params();
				params.put("userId", Client.loginUser.getUserID());
				params.put("action", "add");
				params.put("suffix", "jpeg");
				// Base64.DEFAULT wraps the output into lines, and that text is sent as-is.
				String base64str = Base64.encodeToString(
						ImageHelper.bitmap2Bytes(bitmap), Base64.DEFAULT);
				params.put("picture", base64str);

				String url = ApiConstans
						.getUrl(ApiConstans.USERCARD_ALBUM_UPDATE);
				fh.post(url, params.buildParams(), new UCallBack(true) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void handleSuccess(String t) {
						super.handleSuccess(t);
						HttpData data = new HttpData(t);
						if (data.isCorrect()) {
							UserPhoto photo = data.parse(UserPhoto.class);
							if (photo != null) {
								// Inserted right after the tile via displayUserPhoto, which may
								// drop index 0 at the limit.
								displayUserPhoto(photo);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadPhoto(Bitmap bitmap) {

		// Same request as the path variant, for a bitmap already in memory, such as a camera
		// result.
		super.loadNetworkConnected();

		if (bitmap != null) {
			Params params = new Params();
			params.put("userId", Client.loginUser.getUserID());
			params.put("action", "add");
			params.put("suffix", "jpeg");
			String base64str = Base64.encodeToString(
					ImageHelper.bitmap2Bytes(bitmap), Base64.DEFAULT);
			params.put("picture", base64str);

			String url = ApiConstans.getUrl(ApiConstans.USERCARD_ALBUM_UPDATE);
			fh.post(url, params.buildParams(), new UCallBack(true) {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void handleSuccess(String t) {
					super.handleSuccess(t);
					HttpData data = new HttpData(t);
					if (data.isCorrect()) {
						UserPhoto photo = data.parse(UserPhoto.class);
						if (photo != null) {
							displayUserPhoto(photo);
						}
					}
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnScrollListener(this);

		// Set after initView has added the header and footer, which older Android releases require
		// before setAdapter.
		mListView.setAdapter(new EmptyAdapter(context, null));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the bitmap result and batch picks act; a path result from onCropFinished is
		// ignored.
		photoExcutor.onActivityResult(requestCode, data,
				new PhotoWithoutCropExcutor.ResultCallBack() {

					@Override
					public void onCropFinished(Bitmap bitmap) {
						uploadPhoto(bitmap);
					}

					@Override
					public void onCropFinished(String path) {
					}

					@Override
					public void onBatchPicked(List<String> pathList) {
						for (String path : pathList) {
							// Each picked path starts its own progress display and its own upload
							// request.
							showProgress();
							uploadPhoto(path);
						}
					}

				});
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// Row 1 is the first row after the placeholder header.
		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		// A zero offset on a list already past the header is left alone, so the current scroll is
		// not reset.
		if (scrollHeight == 0 && firstVisiblePosition >= 1) {
			return;
		}
		// Otherwise row 1 is placed scrollHeight pixels from the top, matching the shared header
		// position.
		mListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// mScrollTabHolder may not be set, in which case scrolls are not reported.
		if (mScrollTabHolder != null)
			mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, mPosition);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public void setInterests(List<UserInterest> interests) {

	}

	public void setUserCard(UserCard userCard) {
		this.userCard = userCard;

	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private boolean isMe() {
		// Evaluated on every call, so the result follows the current login.
		return isCorrect(userId) && userId.equals(Client.getUserId());
	}

	/**
	 * 申请通讯录
	 */
	private void apply(String mobile) {
		super.loadNetworkConnected();

		// Nothing is sent without a login and a mobile number.
		if (Client.isLogin() && isCorrect(mobile)) {
			Params params = new Params();
			params.put("conversationId", -102);
			params.put("userID", Client.getUserId());
			params.put("type", 102);
			params.put("phones", mobile);
			params.put("category", 100);
			params.put("applySource", 1);

			String url = ApiConstans.getUrl(ApiConstans.CHAT_APPLY_REAL);
			fh.post(url, params.buildParams(), new UCallBack(false) {
				@Override
				public void onStart() {
					super.onStart();
					showProgress();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					hideProgress();
				}

				@Override
				public void handleSuccess(String t) {
					super.handleSuccess(t);
					hideProgress();
					HttpData data = new HttpData(t);
					if (data.isCorrect()) {
						Conversation conversation = data
								.parse(Conversation.class);
						if (conversation != null) {
							// Stamps the conversation with the current time and category 100, the
							// same category sent in the request, before storing it locally.
							conversation.setLastChatTime(new Date());
							conversation
									.setCategory(100);
							// The push tag joins the CONVERSATION prefix, cid, an underscore and
							// childId.
							PushUtils.setTag(context,
									TagConstans.CONVERSATION
											+ conversation.getCid() + "_"
											+ conversation.getChildId());
							ConversationService cs = new ConversationService(
									context);
							cs.save(conversation);
							// The chat opens only after the conversation has been saved locally.
							PageJump.openChat(context, conversation, 0);
						}
					}
				}
			});
		}

	}

}
