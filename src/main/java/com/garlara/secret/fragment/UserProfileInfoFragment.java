/*
 * Shows one user's profile page as a tab inside a scrolling header host. A ListView with an empty
 * adapter carries a transparent placeholder header of headerHeight and a footer holding interest
 * tags and a photo album grid. All album changes go through the shared photos list and
 * photoAdapter. When the profile is the logged-in user's own, the grid gets a leading default
 * tile: tapping it takes or picks photos, which come back through onActivityResult and are
 * uploaded as Base64, and a long press on a real photo deletes it on the server and then locally.
 * For other users a bottom bar offers chat, which either applies for a chat directly or first
 * shows a dialog of chat options, and a link to the user's joined conversations.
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
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.R;
import com.garlara.secret.adapter.EmptyAdapter;
import com.garlara.secret.adapter.SelfChatGroupAdapter;
import com.garlara.secret.adapter.UserPhotoAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.FriendDynamicExcutor;
import com.garlara.secret.executor.PhotoWithoutCropExcutor;
import com.garlara.secret.executor.SelfChatGroupExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.CustomSelectDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;

/**
 * Forwards list scroll events to mScrollTabHolder tagged with mPosition, and handles taps on the
 * album grid.
 */
public class UserProfileInfoFragment extends IlunFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * Upper bound on the photos list including the default tile; decorateAlbum and
	 * displayUserPhoto drop index 0 once the list grows past it.
	 */
	public static final int PHOTO_SIZE = 18;
	private static final String ARG_POSITION = "position";
	private static final String ARG_HEADER_HEIGHT = "headerHeight";
	private static final String ARG_USER_ID = "userId";
	/**
	 * Tab index read from the arguments and passed with every scroll event so the holder knows
	 * which tab scrolled.
	 */
	private int mPosition;
	/**
	 * Height given to the placeholder header row, so the footer content starts below the overlaid
	 * header.
	 */
	public int headerHeight;
	private ListView mListView;
	private Context context;
	private View footerView;
	private View viewRoot;
	private View bottom_bar;
	private GridView gv_album;
	private LinearLayout ll_interest;
	private View line_interest;
	private UserCard userCard;
	private String userId;
	/**
	 * Backing list of photoAdapter; for the owner index 0 may hold the default tile, which shifts
	 * every grid position by one.
	 */
	private List<UserPhoto> photos = new ArrayList<UserPhoto>();
	private List<UserInterest> interests = new ArrayList<UserInterest>();
	private UserPhotoAdapter photoAdapter;
	private PhotoWithoutCropExcutor photoExcutor;
	private View v_chat, v_groups;
	private ImageView iv_redpoint_tip = null;
	private FriendDynamicExcutor friendDynamicExcutor = null;
	private SelfChatGroupExcutor selfChatGroupExcutor;
	/**
	 * Taken from the hosting activity's intent in initData; picks the status threshold 4 instead
	 * of 3 in the chat click.
	 */
	private int isSeek = 0;

	/**
	 * The header height and user id are also stored in the arguments Bundle, so they survive a
	 * recreation of the fragment along with the position. The user id must be set before the views
	 * are built, because isMe() decides which controls are shown.
	 */
	public static UserProfileInfoFragment newInstance(int position,
			int headerHeight, String userId) {
		UserProfileInfoFragment f = new UserProfileInfoFragment();
		f.setHeaderHeight(headerHeight);
		f.setUserId(userId);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putInt(ARG_HEADER_HEIGHT, headerHeight);
		b.putString(ARG_USER_ID, userId);
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is assumed non-null, which newInstance guarantees.
		mPosition = getArguments().getInt(ARG_POSITION);
		// Falls back to the value already set through setHeaderHeight when the key is absent.
		headerHeight = getArguments().getInt(ARG_HEADER_HEIGHT, headerHeight);
		// Only overwrites when the argument exists, so a value from setUserId is kept otherwise.
		if (getArguments().getString(ARG_USER_ID) != null) {
			userId = getArguments().getString(ARG_USER_ID);
		}
		// Created here, before any view exists, because onCreateView and the click handlers use
		// them.
		friendDynamicExcutor = new FriendDynamicExcutor(getActivity());
		selfChatGroupExcutor = new SelfChatGroupExcutor(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewRoot = inflater.inflate(R.layout.fragment_profile_list, null);
		context = getActivity();
		// Binds any injection-annotated view fields of this fragment against the freshly inflated
		// root.
		FinalActivity.initInjectedView(this, viewRoot);
		photoExcutor = new PhotoWithoutCropExcutor(getActivity());
		init();
		// The album callback calls decorateAlbum, which needs photoAdapter from initData, so the
		// request is sent after init().
		refreshAlbum();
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
		// The placeholder is sized to headerHeight so the first real row sits just below the
		// header drawn above the list.
		View placeHolderView = inflate(R.layout.view_header_placeholder,
				mListView);
		FrameLayout placeholder = (FrameLayout) placeHolderView
				.findViewById(R.id.placeholder);
		placeholder.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
		mListView.addHeaderView(placeHolderView);

		// Profile content is a footer, not an adapter row; the list's adapter is the EmptyAdapter
		// set in onActivityCreated.
		footerView = inflate(R.layout.fragment_profile_info, mListView);
		ll_interest = (LinearLayout) footerView
				.findViewById(R.id.ll_interest);
		line_interest = footerView
				.findViewById(R.id.line_interest);
		gv_album = (GridView) footerView.findViewById(R.id.gv_album);
		mListView.addFooterView(footerView);

		// The chat and groups bar makes no sense on one's own profile, so it is hidden there.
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
		// Defaults to 0 when the activity was started without the extra.
		isSeek = getActivity().getIntent().getIntExtra("isSeek", 0);
	}

	@Override
	public void setListener() {
		gv_album.setOnItemClickListener(this);
		v_chat.setOnClickListener(this);
		v_groups.setOnClickListener(this);
		if (isMe()) {
			// Only the owner may delete; the default tile is ignored, and returning true consumes
			// the press so onItemClick does not also fire.
			gv_album.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					final UserPhoto photo = photos.get(position);
					if (!photo.isDefault()) {
						operateAction(photo);
					}
					return true;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_chat:
			// Chat needs a login with userSetting 1; anything else sends the viewer to edit their
			// profile instead.
			if (Client.isLogin() && Client.loginUser.getUserSetting() == 1) {
				// userCard is replaced here by the logged-in user's card, and its mobile and user
				// id are what apply, applyChatGroup and the dialog send.
				userCard = Client.userCard;

				if (userCard != null && isCorrect(userCard.getMobile())
						&& !isMe()) {
					int prvStatus = DataProvider
							.getSharedPreferences(
									context,
									"SELF_CHAT_GROUP_STATU",
									0);
					// Example: with isSeek 1 the threshold is 4, so a stored status of 3 applies
					// directly while 4 or more opens the dialog; with isSeek 0 a status of 3
					// already opens it.
					int lastStatus = isSeek == 1 ? 4 : 3;
					if (prvStatus >= lastStatus) {
						showSelfChatDialog();
					} else {
						apply(userCard.getMobile(), userCard.getUserId());
					}
				}
			} else {
				DialogCreater.openEditProfile(context,
						R.string.prompt_edit_profile4);
			}
			break;
		case R.id.v_groups:
			// The red point is cleared before leaving, so it is gone when the user returns.
			friendDynamicExcutor
					.hideRedPoint(iv_redpoint_tip, userId, 3);
			PageJump.openUserJoinedConversations(context, userId);
			break;
		default:
			break;
		}
	}

	private void showSelfChatDialog() {
		CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
		builder.setInnerTitle("选择你喜欢的私聊方式");
		final CustomSelectDialog dialog = builder.create();
		ListView lv = builder.getLvContent();
		lv.setVisibility(View.VISIBLE);

		// Each option's childId picks the action below: 1 applies directly, a negative value
		// applies into the option's parent group, 2 creates a new group, and other values only
		// close the dialog.
		final List<Conversation> group = selfChatGroupExcutor
				.getSelfChatGroup(-102L);
		SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context, group);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The dialog closes first so the progress shown by the request is not hidden
				// behind it.
				dialog.dismiss();
				Conversation con = group.get(position);
				if (con.getChildId() == 1) {
					apply(userCard.getMobile(), userCard.getUserId());
				} else if (con.getChildId() < 0) {
					applyChatGroup(userCard.getMobile(), con.getParentId(),
							userCard.getUserId());
				} else if (con.getChildId() == 2) {

					selfChatGroupExcutor.createSelfChatGroup(userCard);
					
				}
			}
		});
		dialog.show();
		// The window height is set after show() and only for more than three options, capping a
		// long list at 900 pixels.
		if (group.size() > 3) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the grid position and so counts the default tile when it is present.
		UserPhoto photo = photos.get(position);
		if (photo != null) {
			if (photo.isDefault()) {
				selectPhotoAction();
			} else {
				String urls = UserPhoto.toUrlStrings(photos);
				int index = position;
				// The album page gets no default tile to index into, so the index drops by one;
				// e.g. tapping grid position 3 with the tile at 0 opens photo 2.
				if (UserPhoto.contansDefault(photos)) {
					index = position - 1;
				}
				PageJump.openAlbum(context, urls, index);
			}
		}
	}

	private void operateAction(final UserPhoto photo) {
		// The only option is delete, so index 0 is the one case handled.
		CharSequence[] items = { "删除" };
		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, 0,
				0);
		imageDialog.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					deletePhoto(photo.getImageId());
				}
			}
		});
		imageDialog.show();
	}

	private void selectPhotoAction() {
		// Index 0 opens the camera and any other index opens the multi-picker.
		CharSequence[] items = { "拍照", "从相册选择" };
		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context,
				R.string.alert_faq_selectpicture_title, 0);
		imageDialog.setItems(items, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					photoExcutor.doTakePhotoAction();
				} else {
					// 选择更多图片
					int maxSize = PHOTO_SIZE - photos.size() + 1;
					// The count above adds one because the list includes the default tile; e.g. 9
					// photos plus the tile give 18 - 10 + 1 = 9, capped here to 5, while 15 photos
					// give 3.
					if (maxSize > 5) {
						maxSize = 5;
					}
					photoExcutor.doBatchPickPhotoAction(maxSize);
				}
			}
		});
		imageDialog.show();
	}

	/**
	 * album header use default picture
	 */
	private void decorateAlbum() {
		// Only the owner gets the default add tile.
		if (isMe()) {
			photoAdapter.notifyDataSetChanged();
			// The tile is put at index 0 only below the limit and only if index 0 is not already a
			// default, so repeated calls never add a second tile; 18 real photos get no tile.
			if (photos.size() < PHOTO_SIZE) {
				if (photos.size() > 0) {
					if (!photos.get(0).isDefault()) {
						photos.add(0, UserPhoto.getDefault(0));
					}
				} else {
					photos.add(0, UserPhoto.getDefault(0));
				}
			}
			// A list over the limit loses its first entry, which is the tile whenever one was just
			// added.
			if (photos.size() > PHOTO_SIZE) {
				photos.remove(0);
			}
		}
		// Runs for every profile, so a visitor's grid shows the freshly loaded list too.
		photoAdapter.notifyDataSetChanged();
	}

	private void displayUserPhoto(UserPhoto photo) {
		if (photo != null) {
			// New photos go to index 1, right after the default tile; with an empty list the photo
			// is not added.
			if (photos.size() > 0) {
				photos.add(1, photo);
			}
		}
		// Example: 17 photos plus the tile make 18, one upload makes 19, and index 0 is dropped so
		// the tile disappears once the album is full.
		if (photos.size() > PHOTO_SIZE) {
			photos.remove(0);
		}
		photoAdapter.notifyDataSetChanged();
	}

	private void refreshAlbum() {
		super.loadNetworkConnected();
		// Sends both the profile owner's id and the viewer's id; nothing is requested while logged
		// out.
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
						// The whole list is replaced, then decorateAlbum puts the default tile
						// back in front.
						if (photos != null) {
							photos.clear();
							photos.addAll(data.parseArray(UserPhoto.class));
							decorateAlbum();
						}
					}
				}
			});
		}
	}

	/**
	 * 从本地删除照片
	 * 
	 * @param imageId
	 */
	private void removePhoto(int imageId) {
		// Ignores non-positive ids and lists that isCorrect rejects.
		if (imageId <= 0 || !isCorrect(photos))
			return;
		for (int i = 0; i < photos.size(); i++) {
			UserPhoto up = photos.get(i);
			if (imageId == up.getImageId()) {
				// Only the first photo with a matching id is removed; decorateAlbum then re-adds
				// the tile if the album dropped below the limit.
				photos.remove(up);
				decorateAlbum();
				return;
			}
		}
	}

	/** 删除照片 */
	private void deletePhoto(final int imageId) {
		super.loadNetworkConnected();
		Params params = new Params();
		// Uses the logged-in user's id, since deletion is offered only on one's own profile.
		params.put("userId", Client.loginUser.getUserID());
		params.put("action", "del");
		params.put("imageId", imageId);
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
				// The local list changes only after the server confirms, so a failed request
				// leaves the grid as it was.
				if (data.isCorrect()) {
					removePhoto(imageId);
				}
			}
		});
	}

	private void uploadPhoto(String path) {
		super.loadNetworkConnected();
		// An empty path is skipped, and so is a file that ImageHelper cannot turn into a bitmap.
		if (!TextUtils.isEmpty(path)) {
			Bitmap bitmap = ImageHelper.compressImageFromFile(path);
			if (bitmap == null)
				return;
			Params params = new Params();
			params.put("userId", Client.loginUser.getUserID());
			params.put("action", "add");
			params.put("suffix", "jpeg");
			// The bitmap bytes are sent as Base64 in the picture field with the jpeg suffix.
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
					// The server replies with the stored photo, which is inserted through
					// displayUserPhoto rather than reloading the album.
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

	/**
	 * Same upload as the path variant, for the bitmap handed to onCropFinished.
	 */
	private void uploadPhoto(Bitmap bitmap) {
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

	/* OVERRIDE METHOD */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Header and footer of a ListView appear only once an adapter is set, which the empty
		// adapter provides.
		mListView.setOnScrollListener(this);
		mListView.setAdapter(new EmptyAdapter(context, null));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (photoExcutor != null) {
			// resultCode is not passed on; the executor decides from requestCode and data alone.
			photoExcutor.onActivityResult(requestCode, data,
					new PhotoWithoutCropExcutor.ResultCallBack() {

						@Override
						public void onCropFinished(String path) {

						}

						@Override
						public void onBatchPicked(List<String> pathList) {
							// Each picked path is uploaded as its own request, and progress is
							// shown for each one.
							for (String path : pathList) {
								showProgress();
								uploadPhoto(path);
							}
						}

						@Override
						public void onCropFinished(Bitmap bitmap) {
							uploadPhoto(bitmap);
						}
					});
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// Keeps this tab in step with the shared header: a request for 0 is ignored once the list
		// is already past the placeholder, otherwise the row after the placeholder is placed
		// scrollHeight pixels from the top.
		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		if (scrollHeight == 0 && firstVisiblePosition >= 1) {
			return;
		}

		mListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scroll events are only forwarded while a holder is attached.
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

	/** api */
	public void setInterests(List<UserInterest> interests) {
		// The copy is kept even before the views exist; tags are only built once ll_interest has
		// been set up.
		this.interests.clear();
		this.interests.addAll(interests);
		if (ll_interest != null) {
			ll_interest.removeAllViews();
			if (isCorrect(interests)) {
				for (int i = 0; i < interests.size(); i++) {
					UserInterest interest = interests.get(i);
					TextView tv = new TextView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// With exactly six tags the outer ends lose their outer margin, e.g. the first
					// gets margins 0 and 8 and the sixth 8 and 0; all other tags get 8 on both
					// sides.
					if (i == 0 && interests.size() == 6) {
						params.setMargins(0, 0, 8, 0);
					} else if (i == 5 && interests.size() == 6) {
						params.setMargins(8, 0, 0, 0);
					} else {
						params.setMargins(8, 0, 8, 0);
					}
					tv.setLayoutParams(params);
					tv.setPadding(16, 0, 16, 0);
					tv.setGravity(Gravity.CENTER);
					tv.setText(interest.getInterest_label());
					tv.setBackgroundResource(R.drawable.profile_bg_tag);
					ll_interest.addView(tv);
				}
				// measure(0, 0) asks for the unconstrained width, so the line spans the tags
				// exactly, plus 60 when fewer than six are shown.
				ll_interest.measure(0, 0);
				int ll_interest_width = ll_interest.getMeasuredWidth();
				int line_width = ll_interest_width;
				if (interests.size() < 6) {
					line_width += 60;
				}
				RelativeLayout.LayoutParams line_params = new RelativeLayout.LayoutParams(
						line_width, 1);
				line_params.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Side margins on the line only apply when more than five tags are shown.
				if (interests.size() > 5) {
					line_params.setMargins(8, 0, 8, 0);
				}
				line_interest.setLayoutParams(line_params);
			}
		}
	}

	/** api */
	public void setUserCard(UserCard userCard) {
		this.userCard = userCard;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private boolean isMe() {
		// False when userId is unset, so a fragment without a user id behaves as someone else's
		// profile.
		return isCorrect(userId) && userId.equals(Client.getUserId());
	}

	/**
	 * Sends the same request as apply, but keeps the chosen parentId and reuses a conversation
	 * already stored locally instead of always saving a new one.
	 */
	private void applyChatGroup(final String mobile, final long parentId, final String chatUserId) {
		super.loadNetworkConnected();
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
					// Progress is shown when the request starts and hidden on both failure and
					// success.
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
							conversation.setLastChatTime(new Date());
							conversation.setCategory(100);
							conversation.setParentId(parentId);
							// The push tag joins TagConstans.CONVERSATION with cid, an underscore
							// and childId; e.g. cid 12 and childId 3 append 12_3.
							PushUtils.setTag(
									context,
									new StringBuilder(String.valueOf(TagConstans.CONVERSATION))
											.append(conversation.getCid())
											.append("_")
											.append(conversation.getChildId())
											.toString());

							ConversationService service = new ConversationService(
									context);
							// The lookup key is cid, childId and sid; a new conversation is saved
							// with its parentId, while a stored one only takes the new parentId
							// when its own is negative.
							Conversation c = service.findConversation(
									conversation.getCid(),
									conversation.getChildId(),
									conversation.getSid());
							if (c == null) {
								service.save(conversation);
								ConversationConfig config = conversation.getConfig(context);
								// The chat partner's id is stored on the conversation config only
								// when one was given.
								if(chatUserId != null){
									config.setPostUserId(chatUserId);
									new ConversationConfigService(context).updateDatas(config, "postUserId");
								}
								
								PageJump.openChatInGroup(context, conversation,
										0, 1);
							} else {
								if (c.getParentId() < 0) {
									c.setParentId(parentId);
									service.updateDatas(c, "parentId");
									ConversationConfig config = c.getConfig(context);
									if(chatUserId != null){
										config.setPostUserId(chatUserId);
										new ConversationConfigService(context).updateDatas(config, "postUserId");
									}
								}
								PageJump.openChatInGroup(context, c, 0, 1);
							}
						}
					} else {
						new IlunToast(context).show(data.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Unlike applyChatGroup, this saves the returned conversation without looking for a stored one
	 * and opens it with openChat.
	 */
	private void apply(String mobile, String chatUserId) {
		super.loadNetworkConnected();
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
							conversation.setLastChatTime(new Date());
							conversation.setCategory(100);
							PushUtils.setTag(
									context,
									new StringBuilder(String.valueOf(TagConstans.CONVERSATION))
											.append(conversation.getCid())
											.append("_")
											.append(conversation.getChildId())
											.toString());

							ConversationService service = new ConversationService(
									context);
							service.save(conversation);
							ConversationConfig config = conversation.getConfig(context);
							if(chatUserId != null){
								config.setPostUserId(chatUserId);
								new ConversationConfigService(context).updateDatas(config, "postUserId");
							}
							PageJump.openChat(context, conversation, 0);
						}
					} else {
						// A rejected application shows the server's message and opens nothing.
						new IlunToast(context).show(data.getMessage());
					}
				}
			});
		}
	}
}
