/*
 * Shows a paged grid of masks for a chat conversation or a diary, and lets the user buy a paid
 * mask or wear a free one, then sets that mask as the avatar on the open chat or diary screen.
 * onCreate sets up the grid and then the action bar, whose setRefreshing call fires the grid's
 * refresh listener, so every page, the first included, comes from loadNextPage and is appended to
 * masks. Tapping a cell stores its index in MaskAdapter.position, and the confirm dialog's OK
 * button leads to useSelectedMask. That picks the buy or free request, and a successful request
 * ends in applyMaskToAvatar, which closes this screen and MaskStoreActivity.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.DataManager;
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
import com.garlara.view.EmptyLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MaskStoreMoreActivity extends BaseActivity {

	PullToRefreshGridView gridView;
	EmptyLayout emptyLayout;
	/**
	 * The adapter is built on this same list, so pages reach the grid only by being appended here
	 * and then announced by notifyDataSetChanged in updateEmptyView.
	 */
	List<Mask> masks;
	MaskAdapter adapter;
	/**
	 * Taken from the "conversation" extra. Each request copies its cid, childId and avatarType,
	 * and when it is non-null applyMaskToAvatar takes the chat path instead of the diary path.
	 */
	Conversation conversation;
	/**
	 * Optional "diary" extra; when present, its id is added as diaryId to every request.
	 */
	Diary diary;

	private static final int PAGE_SIZE = 24;
	/**
	 * Read from the "mode" extra, with a default of 0. It is sent as "type" and picks the action
	 * bar title, and only mode 1 gets empty-state texts.
	 */
	private int mode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_refresh_grid);
		this.gridView = (PullToRefreshGridView) findViewById(R.id.gv_grid);
		this.emptyLayout = (EmptyLayout) findViewById(R.id.empty);

		// setupGrid must run first, because it reads mode, which setupActionBar needs for the
		// title, and installs the refresh listener that setRefreshing triggers.
		setupGrid();
		setupActionBar();
	}

	protected void setupGrid() {
		this.conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		this.diary = (Diary) getIntent().getSerializableExtra("diary");
		this.mode = getIntent().getIntExtra("mode", 0);

		this.masks = new ArrayList<>();
		this.adapter = new MaskAdapter(this, masks);

		this.emptyLayout.setDataView(this.gridView);
		// Only mode 1 fills in the empty-state message and content; every other mode clears both.
		if (mode == 1) {
			this.emptyLayout.setMessage("\u7a00\u6709\u9762\u5177\u5df2\u79d2\u5b8c");
			this.emptyLayout.setContent("\u8bf7\u7b49\u5f85\u4e0b\u62e8\u9762\u5177\u4e0a\u67b6");
		} else {
			this.emptyLayout.setMessage("");
			this.emptyLayout.setContent("");
		}

		this.gridView.setAdapter(adapter);
		// Each pull requests the next page, and nothing clears masks, so a pull only ever appends.
		this.gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				loadNextPage();
			}
		});
	}

	protected void setupActionBar() {
		initBaseActionBar();
		this.actionBar.setTitle(mode == 0 ? "\u7cbe\u9009\u9762\u5177" : "\u7a00\u6709\u9762\u5177");
		// setRefreshing(false) enters the refreshing state without the scroll animation, and the
		// PullToRefresh library then calls the listener from setupGrid. That is what loads the
		// first page, and since masks is empty at that point, ids goes out as an empty string.
		this.gridView.setRefreshing(false);
	}

	///////////////////////////////////////////////////////
	// 刷新
	//////////////////////////////////////////////////////

	final synchronized void loadFirstPage() {
		RequestParams params = new RequestParams();
		params.put("type", mode);
		params.put("pageSize", PAGE_SIZE);
		params.put("ids", "");
		if (this.conversation != null) {
			params.put("avatarType", this.conversation.getAvatarType());
			params.put("cid", this.conversation.getCid());
			params.put("childId", this.conversation.getChildId());
		} else {
			params.put("avatarType", 0);
		}
		if (this.diary != null) {
			params.put("diaryId", this.diary.getDiaryID());
		}

		getDataManager().request(ApiUrls.MASK_LIST, params, new DataManager.DataRequestListener() {
			@Override
			public void onSuccess(JSONObject data) {
				// Appends, so the grid grows with each page.
				masks.addAll(Mask.maskArrayFromData(data.optString("maskList")));
				gridView.onRefreshComplete();
				updateEmptyView();
			}

			@Override
			public void onDataProviderError(int action, int statusCode, String content) {
				gridView.onRefreshComplete();
				updateEmptyView();
			}

			@Override
			public void onError(int action, String message) {
				gridView.onRefreshComplete();
				updateEmptyView();
			}
		});
	}

	///////////////////////////////////////////////////////
	//  面具列表
	//////////////////////////////////////////////////////

	final synchronized void loadNextPage() {
		// ids carries every mask already in the grid, for example "3,7,9" after a page holding
		// those three. Without a conversation, avatarType falls back to 0 and cid and childId are
		// left out.
		RequestParams params = new RequestParams();
		params.put("type", mode);
		params.put("pageSize", PAGE_SIZE);
		params.put("ids", getMaskIds());
		if (this.conversation != null) {
			params.put("avatarType", this.conversation.getAvatarType());
			params.put("cid", this.conversation.getCid());
			params.put("childId", this.conversation.getChildId());
		} else {
			params.put("avatarType", 0);
		}
		if (this.diary != null) {
			params.put("diaryId", this.diary.getDiaryID());
		}

		// All three callbacks stop the pull indicator and recheck the empty state. On an error
		// masks stays unchanged, so a failed first load leaves the empty layout showing.
		getDataManager().request(ApiUrls.MASK_LIST, params, new DataManager.DataRequestListener() {
			@Override
			public void onSuccess(JSONObject data) {
				masks.addAll(Mask.maskArrayFromData(data.optString("maskList")));
				gridView.onRefreshComplete();
				updateEmptyView();
			}

			@Override
			public void onDataProviderError(int action, int statusCode, String content) {
				gridView.onRefreshComplete();
				updateEmptyView();
			}

			@Override
			public void onError(int action, String message) {
				gridView.onRefreshComplete();
				updateEmptyView();
			}
		});
	}

	/**
	 * Joins the ids of non-null masks with commas and no trailing separator: [3, null, 7] gives
	 * "3,7", and an empty list gives an empty string.
	 */
	private String getMaskIds() {
		StringBuilder stringBuilder = new StringBuilder();
		for (Mask mask : masks) {
			if (mask != null) {
				if (stringBuilder.length() != 0) {
					stringBuilder.append(",");
				}
				stringBuilder.append(mask.getMaskId());
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Shows the empty layout only while masks has no entries. Otherwise it hides the layout and
	 * tells the adapter to redraw, and this is the only place in this screen that notifies it.
	 */
	final void updateEmptyView() {
		if (this.masks.size() == 0) {
			this.emptyLayout.show();
		} else {
			this.emptyLayout.hide();
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a custom confirm dialog from dialog_mask_confirm. OK dismisses it and then passes the
	 * OK view itself, whose id is tv_ok, to listener; that id is what MaskAdapter.clickListener
	 * checks. Cancel only dismisses.
	 */
	private void showConfirmDialog(Activity activity, String title, int price,
								   final View.OnClickListener listener) {
		View contentView = activity.getLayoutInflater().inflate(
				R.layout.dialog_mask_confirm, null);

		TextView titleText = (TextView) contentView.findViewById(R.id.tv_title);
		LinearLayout priceLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
		TextView priceText = (TextView) contentView.findViewById(R.id.tv_price);
		TextView cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView okText = (TextView) contentView.findViewById(R.id.tv_ok);

		titleText.setText(title);

		// The price row shows only for a price above 0; 0 or below hides it.
		if (price > 0) {
			priceLayout.setVisibility(View.VISIBLE);
			priceText.setText(price + "");
		} else {
			priceLayout.setVisibility(View.GONE);
		}

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});

		// show() comes before the window changes because the dialog lays out its own content when
		// it is first shown. Setting contentView afterwards replaces that content, and the empty
		// ColorDrawable removes the default background.
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setContentView(contentView);
	}

	/**
	 * Grid adapter over the activity's masks list that also carries the selection and the buy or
	 * wear flow, so a tapped index can travel from the cell to the dialog callback.
	 */
	class MaskAdapter extends BaseDataAdapter<Mask> {
		final MaskStoreMoreActivity store = MaskStoreMoreActivity.this;


		/**
		 * Index of the last tapped cell, written by the image click handler and read later by
		 * showBuyDialog and useSelectedMask, both of which check it against the list size first.
		 */
		int position;
		/**
		 * Receives the OK click forwarded by showConfirmDialog; the id test lets only tv_ok start
		 * the purchase or wear request.
		 */
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.tv_ok) {
					useSelectedMask();
				}
			}
		};

		public MaskAdapter(Context context, List<Mask> datas) {
			super(context, datas);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A position outside the list, or one holding null, gets no binding, and convertView
			// is returned as it was passed in.
			if(datas != null && datas.size() > position && datas.get(position) != null){
				MaskViewHolder viewHolder;
				// A recycled view without a tag is inflated anew, so every bound view carries a
				// MaskViewHolder.
				if (convertView == null || convertView.getTag() == null) {
					convertView = inflate(R.layout.item_mask_store_grid, null);
					viewHolder = new MaskViewHolder(convertView);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (MaskViewHolder) convertView.getTag();
				}

				Mask mask = datas.get(position);
				ImageUtils.displayImageWithPlaceholder(context, mask.getMaskUrl(), viewHolder.maskImage, R.drawable.default_image);

				// A price of exactly 0 gets the first label. Any other price, negatives included,
				// shows the number followed by a fixed suffix, so 30 shows 30 and the suffix.
				String priceLabel = mask.getMaskPrice() == 0 ? "\u514d\u8d39" : mask.getMaskPrice() + "\u9762\u5e01";
				viewHolder.priceText.setText(priceLabel);
				viewHolder.maskImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The final position parameter is copied into the adapter field because
						// the dialog callback runs later and reads the index from there.
						MaskAdapter.this.position = position;
						showBuyDialog();
					}
				});
			}
			return convertView;
		}

		final void showBuyDialog() {
			Mask mask = null;
			if(datas != null && datas.size() > position){
				mask = datas.get(position);
			}
			if (mask != null) {
				// Paid masks (price above 0) and free ones differ only in the title text. The
				// price passed along also decides whether showConfirmDialog shows the price row.
				if (mask.getMaskPrice() > 0) {
					showConfirmDialog(MaskStoreMoreActivity.this, "\u8d2d\u4e70\u6b64\u9762\u5177\uff0c\u9700\u652f\u4ed8", mask.getMaskPrice(), clickListener);
				} else {
					showConfirmDialog(MaskStoreMoreActivity.this, "\u786e\u8ba4\u6234\u4e0a\u8fd9\u4e2a\u9762\u5177\u5417", mask.getMaskPrice(), clickListener);
				}
			}
		}

		final void useSelectedMask() {
			Mask mask = null;
			if(datas != null && datas.size() > position){
				mask = datas.get(position);
			}
			if (mask != null) {
				// The same price test as showBuyDialog picks the request: above 0 goes to buyMask,
				// and anything else goes to claimFreeMask.
				if (mask.getMaskPrice() > 0) {
					buyMask(mask);
				} else {
					claimFreeMask(mask);
				}
			}
		}

		/**
		 * Posts the mask id plus the chat or diary context to BUY_MASK. Only success continues to
		 * applyMaskToAvatar; both error callbacks do nothing, so the screen stays open with no
		 * message.
		 */
		final void buyMask(final Mask mask) {
			RequestParams params = new RequestParams();
			params.put("id", mask.getMaskId());
			if(conversation != null){
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				params.put("avatarType", conversation.getAvatarType());
			}else{
				params.put("avatarType", 0);
			}
			if(diary != null){
				params.put("diaryId", diary.getDiaryID());
			}

			getDataManager().request(ApiUrls.BUY_MASK, params, new DataManager.DataRequestListener() {
				@Override
				public void onSuccess(JSONObject data) {
					applyMaskToAvatar(mask);
				}

				@Override
				public void onDataProviderError(int action, int statusCode, String content) {
				}

				@Override
				public void onError(int action, String message) {
				}
			});
		}

		/**
		 * Same flow as buyMask, but it also sends the mask url as "avatar" and targets
		 * WEAR_FREE_MASK.
		 */
		final void claimFreeMask(final Mask mask) {
			RequestParams params = new RequestParams();
			params.put("id", mask.getMaskId());
			params.put("avatar", mask.getMaskUrl());
			if(conversation != null){
				params.put("cid", conversation.getCid());
				params.put("childId", conversation.getChildId());
				params.put("avatarType", conversation.getAvatarType());
			}else{
				params.put("avatarType", 0);
			}
			if(diary != null){
				params.put("diaryId", diary.getDiaryID());
			}

			getDataManager().request(ApiUrls.WEAR_FREE_MASK, params, new DataManager.DataRequestListener() {
				@Override
				public void onSuccess(JSONObject data) {
					applyMaskToAvatar(mask);
				}

				@Override
				public void onDataProviderError(int action, int statusCode, String content) {
				}

				@Override
				public void onError(int action, String message) {
				}
			});
		}

		/**
		 * Finds the waiting screen through ActivityStack and puts the mask on it. isSuccess only
		 * decides the toast, because both finish calls at the end run whether or not a target
		 * screen was found.
		 */
		final void applyMaskToAvatar(Mask mask) {
			boolean isSuccess = false;
			if (conversation != null) {
				IChatActivity activity = null;
				// A childId of at most 0 together with cid 1 selects the two-face conversation
				// screen, as with cid 1 and childId 0. Cid 1 with childId 5, or cid 2 with childId
				// 0, selects ChatActivity.
				if (conversation.getChildId() <= 0 && conversation.getCid() == 1) {
					activity = (IChatActivity) ActivityStack.getByClass(TwofaceConversationActivity.class);
				} else {
					activity = (IChatActivity) ActivityStack.getByClass(ChatActivity.class);
				}
				if (activity != null && activity.getChatFragment() != null) {
					Conversation current = activity.getChatFragment().conversation;
					if (!TextUtils.isEmpty(mask.getMaskUrl()) && current != null) {
						current.setAvatar(mask.getMaskUrl());
						current.setCurrentHasMask(1);
						// The stored row is matched by cid, childId, userId and sid, and only
						// avatar and currentHasMask are written, so storage gets the same change
						// as the in-memory conversation.
						ConversationDao.getInstance()
								.updateFieldsWithWhere(current, new String[]{"cid", "childId", "userId", "sid"},
										new String[]{"avatar", "currentHasMask"});
						activity.getChatFragment().updateMaskState(1);
					}
					// The avatar picker is updated even when the mask url is empty or the fragment
					// holds no conversation.
					AvatarPicker avatarPicker = activity.getChatFragment().getAvatarPicker();
					if (avatarPicker != null) {
						avatarPicker.loadNomaskAvatar(mask.getMaskUrl());
					}
					isSuccess = true;
				}
			} else {
				// Without a conversation the diary screen is the target: its comment fragment's
				// diary and avatar panel get the mask url, and finding the fragment alone is
				// enough for success.
				DiaryDetailActivity activity = (DiaryDetailActivity) ActivityStack.getByClass(DiaryDetailActivity.class);
				DiaryCommentFragment fragment = null;
				if(activity != null){
					fragment = activity.getCommentFragment();
				}
				if(fragment != null){
					Diary diary = fragment.getDiary();
					AvatarPanel diaryHelper = fragment.getDiaryHelper();

					logMessage("diary == null?" + (diary == null));

					if (diary != null) {
						diary.setAvatar(mask.getMaskUrl());
						diary.setCurrentHasMask(1);
					}
					if (diaryHelper != null) {
						diaryHelper.loadNoMaskImage(mask.getMaskUrl());
					}
					isSuccess = true;
				}
			}

			if (isSuccess) {
				toast("\u9762\u5177\u83b7\u53d6\u6210\u529f\uff0c\u5df2\u6210\u4e3a\u4f60\u7684\u5934\u50cf");
			}
			// Asks ActivityStack to finish MaskStoreActivity by name and then finishes this
			// screen, whether or not the mask was applied.
			ActivityStack.finishByName(MaskStoreActivity.class.getSimpleName());
			finish();
		}

		class MaskViewHolder {

			ImageView maskImage;
			TextView priceText;

			public MaskViewHolder(View convertView) {
				this.maskImage = (ImageView) convertView.findViewById(R.id.siv_mask);
				this.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			}
		}
	}
}
