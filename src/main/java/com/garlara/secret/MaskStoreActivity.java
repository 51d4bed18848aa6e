/*
 * Shows two horizontal strips of masks, rare and selected, loaded from the avatar endpoint, and
 * lets the user buy or wear one for the conversation or diary passed in the intent. onCreate finds
 * the views, reads the intent and builds both adapters, then setupViews attaches the adapters and
 * calls loadMasks for the first batch. Each adapter runs its load-more action when its last row is
 * attached to the window. The paging methods send the ids already loaded and do nothing once
 * hasMoreRare or hasMoreSelected is false. Wearing a mask calls the purchase or update endpoint,
 * and applyAvatar then pushes the new avatar into the open chat or diary screen and finishes.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.avatar.AvatarPanel;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.fragment.DiaryCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class MaskStoreActivity extends BaseActivity {

	private TextView rareMoreText;
	private ImageView rareMoreIcon;
	private TextView selectedMoreText;
	private ImageView selectedMoreIcon;

	private RecyclerView rareRecycler;
	private RecyclerView selectedRecycler;

	MaskAdapter rareAdapter;
	MaskAdapter selectedAdapter;

	List<Mask> rareMasks;
	List<Mask> selectedMasks;

	Conversation conversation;
	Diary diary;

	/**
	 * Both flags start true. Each one gates its own paging method, so clearing it stops further
	 * requests for that list.
	 */
	boolean hasMoreRare = true;
	boolean hasMoreSelected = true;

	/**
	 * Sent as pageSize with every list request, both the first load and later pages.
	 */
	private static final int PAGE_SIZE = 12;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mask_store);
		findViews();
		initIntentData();
		setupViews();
		setClickListeners();
	}

	private void findViews() {
		rareMoreText = (TextView) findViewById(R.id.tv_rare_more);
		rareMoreIcon = (ImageView) findViewById(R.id.iv_rare_more);
		rareRecycler = (RecyclerView) findViewById(R.id.rv_rare_masks);

		selectedMoreText = (TextView) findViewById(R.id.tv_selected_more);
		selectedMoreIcon = (ImageView) findViewById(R.id.iv_selected_more);
		selectedRecycler = (RecyclerView) findViewById(R.id.rv_selected_masks);
	}

	protected void initIntentData() {
		conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
		diary = (Diary) getIntent().getSerializableExtra("diary");
		// finish() does not return from this method. The lists and adapters are still built, and
		// onCreate still runs setupViews, which calls loadMasks.
		if (conversation == null && diary == null) {
			logMessage("conversation == null");
			finish();
		}

		rareMasks = new ArrayList<>();
		selectedMasks = new ArrayList<>();

		// Each adapter holds the same list object that the paging methods join into "ids". Changes
		// to rareMasks or selectedMasks show once refreshAdapters notifies the adapters.
		rareAdapter = new MaskAdapter(this, rareMasks, new MaskStoreInitTask(this));
		selectedAdapter = new MaskAdapter(this, selectedMasks, new MaskStoreSelectedLoadMoreTask(this));
	}

	protected void setupViews() {
		initBaseActionBar();
		actionBar.setTitle("换面具");

		LinearLayoutManager rareLinearLayoutManager = new LinearLayoutManager(
				this);
		rareLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rareRecycler.setLayoutManager(rareLinearLayoutManager);
		rareRecycler.setAdapter(rareAdapter);

		LinearLayoutManager selectedLinearLayoutManager = new LinearLayoutManager(
				this);
		selectedLinearLayoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedRecycler.setLayoutManager(selectedLinearLayoutManager);
		selectedRecycler.setAdapter(selectedAdapter);

		loadMasks();
	}

	protected void setClickListeners() {
		rareMoreText.setOnClickListener(this);
		rareMoreIcon.setOnClickListener(this);
		selectedMoreText.setOnClickListener(this);
		selectedMoreIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_rare_more:
		case R.id.iv_rare_more:
			// Mode 1 opens the rare list and mode 0 the selected list, the same values the paging
			// requests send as type. Both conversation and diary are passed even when one of them
			// is null.
			this.startActivityWithExtras(MaskStoreMoreActivity.class, "mode", 1, "conversation", conversation, "diary", diary);
			break;
		case R.id.tv_selected_more:
		case R.id.iv_selected_more:
			this.startActivityWithExtras(MaskStoreMoreActivity.class, "mode", 0, "conversation", conversation, "diary", diary);
			break;
		default:
			break;
		}
	}

	final void loadMasks() {
		RequestParams params = new RequestParams();
		// The first load sends type -1 with empty ids. Paging later sends type 1 for rare and type
		// 0 for selected.
		params.put("type", -1);
		params.put("pageSize", PAGE_SIZE);
		params.put("ids", "");
		fillConversationParams(params);
		getDataManager().request(ApiUrls.getUserAvatarPhp, params, new MaskStoreLoadCallback(this));
	}

	private void fillConversationParams(RequestParams params) {
		// A conversation supplies avatarType, cid and childId; without one, avatarType is 0.
		// diaryId is added whenever a diary exists, so both sets of values can be sent together.
		if (conversation != null) {
			params.put("avatarType",
					conversation.getAvatarType());
			params.put("cid", conversation.getCid());
			params.put("childId", conversation.getChildId());
		} else {
			params.put("avatarType", 0);
		}
		if (diary != null) {
			params.put("diaryId", diary.getDiaryID());
		}
	}

	private String joinMaskIds(List<Mask> masks) {
		// Ids are joined with commas, and null entries are skipped. A comma goes in only before an
		// id that follows one already written: masks 5, null, 9 give "5,9", and a null or empty
		// list gives "".
		if (masks == null) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (Mask mask : masks) {
				if (mask != null) {
					if (sb.length() != 0) {
						sb.append(",");
					}
					sb.append(mask.getMaskId());
				}
			}
			return sb.toString();
		}
	}

	final void loadMoreRareMasks() {
		// The ids already shown go with the request so the next page can follow on; the reply goes
		// to MaskStorePageCallback.
		if (hasMoreRare) {
			RequestParams params = new RequestParams();
			params.put("type", 1);
			params.put("pageSize", PAGE_SIZE);
			params.put("ids", joinMaskIds(rareMasks));
			fillConversationParams(params);
			getDataManager().request(ApiUrls.getUserAvatarPhp, params, new MaskStorePageCallback(this));
		}
	}

	final void loadMoreSelectedMasks() {
		// Same as the rare paging, but with type 0, the selected list's ids and
		// MaskStoreExtraCallback.
		if (hasMoreSelected) {
			RequestParams params = new RequestParams();
			params.put("type", 0);
			params.put("pageSize", PAGE_SIZE);
			params.put("ids", joinMaskIds(selectedMasks));
			fillConversationParams(params);
			getDataManager().request(ApiUrls.getUserAvatarPhp, params, new MaskStoreExtraCallback(this));
		}
	}

	void refreshAdapters(int from) {
		// from 0 (or any negative value) refreshes rare only, 1 refreshes both, and 2 or more
		// refreshes selected only. Only the rare adapter has its empty state recomputed, from the
		// size of rareMasks.
		if (from <= 1) {
			if (rareMasks.size() == 0) {
				rareAdapter.setEmptyState(true);
			} else {
				rareAdapter.setEmptyState(false);
			}
			rareAdapter.notifyDataSetChanged();
		}
		if (from >= 1) {
			selectedAdapter.notifyDataSetChanged();
		}

	}

	class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.MaskViewHolder> {
		final MaskStoreActivity store = MaskStoreActivity.this;


		Activity activity;
		List<Mask> masks;
		Runnable loadMoreAction;
		/**
		 * Index into masks used by confirmPurchase and onWearClick. It defaults to 0, and both
		 * methods check it against the list size.
		 */
		int selectedPosition;
		/**
		 * When true the adapter reports exactly one row, a placeholder image, and never runs its
		 * load-more action.
		 */
		boolean emptyState;

		View.OnClickListener itemClickListener;

		public void setEmptyState(boolean state) {
			emptyState = state;
		}

		public MaskAdapter(final Activity activity, List<Mask> masks,
				Runnable loadMoreAction) {
			super();
			this.activity = activity;
			this.masks = masks;
			this.loadMoreAction = loadMoreAction;
			// A single listener per adapter, passed to showConfirmDialog as the confirm action.
			itemClickListener = new MaskStoreActionListener(this, MaskStoreActivity.this);
		}

		@Override
		public MaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(MaskViewHolder holder,
				final int position) {
			bindItem(holder, position);
		}

		@Override
		public void onViewAttachedToWindow(MaskViewHolder holder) {
			checkLoadMore(holder);
		}

		/**
		 * onViewAttachedToWindow delegates here, so this method calls super itself. With 12 masks,
		 * attaching position 11 runs the action once more.
		 */
		public void checkLoadMore(MaskViewHolder holder) {
			super.onViewAttachedToWindow(holder);
			logMessage("holder.getPosition = " + holder.getPosition() + ","
					+ holder.getOldPosition());
			if (holder.getPosition() == getItemCount() - 1 && !emptyState
					&& loadMoreAction != null) {
				loadMoreAction.run();
			}
		}

		@Override
		public int getItemCount() {
			// Empty state gives 1, a null list gives 0, and otherwise the list size.
			return emptyState ? 1 : (masks == null ? 0 : masks.size());
		}

		public MaskViewHolder createItemHolder(ViewGroup parent,
				int viewType) {
			View rootView = View.inflate(activity, R.layout.item_mask_store,
					null);
			return new MaskViewHolder(rootView);
		}

		public void bindItem(MaskViewHolder holder, int position) {
			// The empty row gets the placeholder image and a hidden price, and no click listener
			// is set on it.
			if (emptyState) {
				holder.image
						.setImageResource(R.drawable.iv_no_rare_mask);
				hide(holder.priceView);
			} else if (masks != null && masks.size() > position
					&& masks.get(position) != null) {
				Mask mask = masks.get(position);
				ImageUtils.displayImageWithPlaceholder(activity,
						mask.getMaskUrl(), holder.image,
						R.drawable.default_image);
				String priceText = null;
				// A price of 0 shows "免费", and any other price shows the number followed by "面币";
				// for example, 30 shows "30面币".
				if (mask.getMaskPrice() == 0) {
					priceText = "免费";
				} else {
					priceText = mask.getMaskPrice() + "面币";
				}
				holder.priceView.setText(priceText);

				// A new listener is made on each bind so that it carries the row's current
				// position.
				holder.image.setOnClickListener(new MaskStoreSelectListener(this, position));
			}

		}

		class MaskViewHolder extends RecyclerView.ViewHolder {
			ImageView image;
			TextView priceView;

			public MaskViewHolder(View itemView) {
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.siv_mask);
				priceView = (TextView) itemView.findViewById(R.id.tv_price);
			}

		}

		/**
		 * 弹出购买或戴上面具的确认框
		 */
		final void confirmPurchase() {

			Mask mask = null;
			// A mask is taken only when selectedPosition lies inside the list; otherwise nothing
			// happens.
			if (masks != null && masks.size() > selectedPosition) {
				mask = masks.get(selectedPosition);
			}

			// 如果面具存在
			if (mask != null) {
				// Both cases pass the price, but showConfirmDialog shows the price row only when
				// the price is above 0.
				if (mask.getMaskPrice() > 0) { // 收费面具
					showConfirmDialog(activity, "购买此面具，需支付", mask.getMaskPrice(),
							itemClickListener);
				} else { // 免费面具
					showConfirmDialog(activity, "确认戴上这个面具吗", mask.getMaskPrice(),
							itemClickListener);
				}
			}
		}

		final void onWearClick() {
			Mask mask = null;
			if (masks != null && masks.size() > selectedPosition) {
				mask = masks.get(selectedPosition);
			}
			if (mask != null) {
				// Paid masks go to the purchase endpoint. Free ones go to the update endpoint with
				// their image URL, which makes that mask the current one.
				if (mask.getMaskPrice() > 0) { // 收费面具
					wearPaidMask(mask);
				} else { // 免费面具，直接设置该面具为默认面具
					wearFreeMask(mask);
				}
			}
		}

		/**
		 * Builds the same conversation and diary parameters as fillConversationParams, plus the
		 * mask id. The callback receives the mask so it can be applied afterwards.
		 */
		final void wearPaidMask(Mask mask) {
			RequestParams params = new RequestParams();
			params.put("id", mask.getMaskId());
			if (conversation != null) {
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				params.put("avatarType", conversation.getAvatarType());
			} else {
				params.put("avatarType", 0);
			}
			if (diary != null) {
				params.put("diaryId", diary.getDiaryID());
			}
			getDataManager().request(ApiUrls.purchaseUserAvatar, params,
					new MaskStorePurchaseCallback(this, mask));
		}

		final void wearFreeMask(Mask mask) {
			RequestParams params = new RequestParams();
			params.put("id", mask.getMaskId());
			params.put("avatar", mask.getMaskUrl());
			if (conversation != null) {
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				params.put("avatarType", conversation.getAvatarType());
			} else {
				params.put("avatarType", 0);
			}
			if (diary != null) {
				params.put("diaryId", diary.getDiaryID());
			}
			// 设置为默认面具
			getDataManager().request(ApiUrls.updateUserAvatar, params,
					new MaskStorePurchaseDefaultCallback(this, mask));
		}

		/**
		 * For a conversation, ChatActivity is used when childId is above 0 or cid is not 1.
		 * Otherwise TwofaceConversationActivity is used: for example, cid 1 with childId 0 picks
		 * TwofaceConversationActivity. Without a conversation, the diary in the comment fragment
		 * of DiaryDetailActivity is updated instead.
		 */
		final void applyAvatar(Mask mask) {
			boolean success = true;
			if (conversation != null) {
				IChatActivity chatIntf = null;
				if (conversation.getChildId() > 0
						|| conversation.getCid() != 1) {
					chatIntf = (IChatActivity) ActivityStack.getByClass(ChatActivity.class);
				} else {
					chatIntf = (IChatActivity) ActivityStack
							.getByClass(TwofaceConversationActivity.class);
				}
				if (chatIntf != null && chatIntf.getChatFragment() != null) {
					Conversation conv = chatIntf.getChatFragment().conversation;
					// An empty mask URL skips the stored-conversation update, but the avatar
					// picker below still receives the URL.
					if (!TextUtils.isEmpty(mask.getMaskUrl()) && conv != null) {
						conv.setAvatar(mask.getMaskUrl());
						conv.setCurrentHasMask(1);

						// The key columns cid, childId, userId and sid are passed together with
						// the two changed columns, avatar and currentHasMask.
						ConversationDao.getInstance().updateFieldsWithWhere(
								conv, new String[] { "cid", "childId", "userId", "sid" },
								new String[] { "avatar", "currentHasMask" });
						chatIntf.getChatFragment().updateMaskState(1);
					}
					AvatarPicker panel = chatIntf.getChatFragment().getAvatarPicker();
					if (panel != null) {
						panel.loadNomaskAvatar(mask.getMaskUrl());
					}
					success = true;
				} else {
					// No open chat screen or fragment means there is nothing to update. The toast
					// is skipped, but the screen still finishes.
					success = false;
				}
			} else {
				DiaryCommentFragment fragment = null;
				// 从日记详情点击【换面具】，返回到日记详情的评论fragment
				DiaryDetailActivity ddAct = (DiaryDetailActivity) ActivityStack
						.getByClass(DiaryDetailActivity.class);
				if (ddAct != null) {
					fragment = ddAct.getCommentFragment();
				}
				if (fragment != null) {
					Diary d = fragment.getDiary();
					AvatarPanel panel = fragment.getDiaryHelper();
					if (d != null) {
						d.setAvatar(mask.getMaskUrl());
						d.setCurrentHasMask(1);
					}
					if (panel != null) {
						panel.loadNoMaskImage(mask.getMaskUrl());
					}

				} else {
					success = false;
				}
			}
			if (success) {
				MaskStoreActivity.this.showToastMessage("面具获取成功，已成为你的头像");
			}
			// Called on every path, whether or not an open screen was updated.
			finish();
		}

	}

	// ========================================
	// /////////////////dialog//////////////////
	// ========================================

	private void showConfirmDialog(final Activity activity, String message,
			int price, final View.OnClickListener confirmListener) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_mask_confirm, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);

		LinearLayout contentLayout = (LinearLayout) view
				.findViewById(R.id.ll_content);
		TextView priceView = (TextView) view.findViewById(R.id.tv_price);

		TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		TextView okView = (TextView) view.findViewById(R.id.tv_ok);

		titleView.setText(message);
		// The price row appears only for a positive price, and its text is the plain number.
		if (price > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			priceView.setText("" + price);
		} else {
			contentLayout.setVisibility(View.GONE);
		}

		// The dialog is shown before its window is set up. The custom view then replaces the
		// window content, and new ColorDrawable() has color 0, so the background is transparent.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// Cancel gets a listener built from the dialog, and OK gets one built from the dialog and
		// confirmListener.
		cancelView.setOnClickListener(new MaskStoreDismissListener(this, dialog));
		okView.setOnClickListener(new MaskStoreDismissChainListener(this, dialog, confirmListener));
		dialog.show();

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable());
		window.setWindowAnimations(android.R.style.Animation_Dialog);
		window.setGravity(Gravity.CENTER);
		window.setContentView(view);
	}
}
