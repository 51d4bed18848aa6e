/*
 * Binds each MyRelationship into a list row and drives the per-row actions. The constructor picks
 * a colour set by gender and three rank icons by relationType; getView fills recycled rows,
 * setting most properties in both branches of each check so nothing carries over, and attaches
 * listeners that capture the row's entity. The more button leads to showPairOptions, whose
 * ActionCallback routes menu ids to remark, delete, freeze and awake dialogs; each dialog's
 * confirm listener sends a request through relationApi and its callback updates the row or informs
 * the user. chatApi, relationApi and relationType are package-visible for those helpers.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.RelationListActivity;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import com.mingle.model.MenuItem;
import com.mingle.widget.menu.OnMenuClickListener;

import java.util.List;

public class RelationshipAdapter extends BaseDataAdapter<MyRelationship> {

	/**
	 * Sort keys compared in getView to decide which score leads the row; setSortType accepts any
	 * int, and a value outside these three leaves the score texts unset by this adapter.
	 */
	private static final int TYPE_LOVELY = 2;
	private static final int TYPE_CLOSE = 3;
	private static final int TYPE_FACE = 4;
	/**
	 * Defaults to sorting by the lovely score.
	 */
	private int sortType = TYPE_LOVELY;
	/**
	 * Selects the rank icons when 0 to 3, and is also sent with every relation request made from
	 * this list.
	 */
	int relationType;
	private int gender; // 性别 0=女 1=男

	// view
	private int itemBgColor;
	private int textColor;
	private int tabBgColor;
	/**
	 * Background of the number badge shown on every fifth row.
	 */
	private int scaleIcon;
	private int selectedTextColor;
	private int selectedBgRes;
	private int firstIcon;
	private int secondIcon;
	private int thirdIcon;
	private com.garlara.secret.chat.ChatMenuHelper pairDialog;
	private int relationLevel;

	/**
	 * Package-visible so ChatClickListener and ItemClickListener can request chats.
	 */
	com.garlara.secret.executor.ConversationExecutor chatApi;
	/**
	 * Used by the pair listeners and callbacks both for requests and for relation labels.
	 */
	com.garlara.secret.executor.RelationExecutor relationApi;

	public RelationshipAdapter(Context context, List<MyRelationship> arrs,
			int relationType, int sex) {
		super(context, arrs);
		relationApi = new com.garlara.secret.executor.RelationExecutor(context);
		chatApi = new com.garlara.secret.executor.ConversationExecutor(context);
		this.relationType = relationType;
		this.gender = sex;
		// Any sex value other than 0 takes the second palette.
		if (sex == 0) {
			itemBgColor = R.color.a_item_bg;
			textColor = R.color.a_text_color;
			tabBgColor = R.color.a_tab_bg;
			scaleIcon = R.drawable.ic_relation_scale_woman;
			selectedTextColor = R.drawable.selector_text_red_color_relation;
			selectedBgRes = R.drawable.selector_text_red_backgroud_realtion;
		} else {
			itemBgColor = R.color.b_item_bg;
			textColor = R.color.b_text_color;
			tabBgColor = R.color.b_tab_bg;
			scaleIcon = R.drawable.ic_relation_scale_man;
			selectedTextColor = R.drawable.selector_text_blue_color_relation;
			selectedBgRes = R.drawable.selector_text_blue_backgroud_realtion;
		}
		// A relationType outside 0 to 3 matches no case, so the three rank icons stay 0.
		switch (relationType) {
		case 0:
			// 情侣
			relationLevel = 4;
			// Only the couple type has gender-specific rank icons.
			if (sex == 0) {
				firstIcon = R.drawable.ic_relation_couple_woman_first;
				secondIcon = R.drawable.ic_relation_couple_woman_second;
				thirdIcon = R.drawable.ic_relation_couple_woman_third;
			} else {
				firstIcon = R.drawable.ic_relation_couple_man_first;
				secondIcon = R.drawable.ic_relation_couple_man_second;
				thirdIcon = R.drawable.ic_relation_couple_man_third;
			}

			break;
		case 1:
			// 蓝颜
			relationLevel = 5;
			firstIcon = R.drawable.ic_relation_blue_first;
			secondIcon = R.drawable.ic_relation_blue_second;
			thirdIcon = R.drawable.ic_relation_blue_third;
			break;
		case 2:
			// 兄弟
			relationLevel = 6;
			firstIcon = R.drawable.ic_relation_bro_first;
			secondIcon = R.drawable.ic_relation_bro_second;
			thirdIcon = R.drawable.ic_relation_bro_third;
			break;
		case 3:
			// 家人
			relationLevel = 7;
			firstIcon = R.drawable.ic_relation_family_first;
			secondIcon = R.drawable.ic_relation_family_second;
			thirdIcon = R.drawable.ic_relation_family_third;
			break;
		}

	}

	public void setSortType(int key) {
		this.sortType = key;
	}

	/**
	 * Caches a row's child views so recycled rows skip the findViewById lookups.
	 */
	class RelationViewHolder {

		private View divider;
		private RelativeLayout friendsRequestLayout;
		private TextView nameView;
		private TextView scaleView;
		private TextView detail0View;
		private TextView detailView;
		private TextView closeView;
		private TextView moreView;
		private TextView updownView;
		private ImageView rankView;
		private ImageView updownIcon;
		private CircleImageView avatarView;
		private ImageView lineView;
		private LinearLayout detailLayout;
		private ImageView freezeView;

		private RelationViewHolder(View view) {
			divider = view.findViewById(R.id.v_divider);
			friendsRequestLayout = (RelativeLayout) view
					.findViewById(R.id.rl_friends_request);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			scaleView = (TextView) view.findViewById(R.id.tv_scale);
			detail0View = (TextView) view.findViewById(R.id.tv_detail0);
			detailView = (TextView) view.findViewById(R.id.tv_detail);
			closeView = (TextView) view.findViewById(R.id.tv_close);
			moreView = (TextView) view.findViewById(R.id.tv_more);
			updownView = (TextView) view.findViewById(R.id.tv_updown);
			rankView = (ImageView) view.findViewById(R.id.iv_rank);
			freezeView = (ImageView) view.findViewById(R.id.iv_freeze);
			updownIcon = (ImageView) view.findViewById(R.id.iv_updown);
			lineView = (ImageView) view.findViewById(R.id.iv_isline);
			avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
			detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyRelationship entity = datas.get(position);
		RelationViewHolder holder = null;
		// A null convertView means a new row; otherwise the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = inflate(R.layout.my_relationshiplist_item, null);
			holder = new RelationViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RelationViewHolder) convertView.getTag();
		}

		holder.divider.setBackgroundResource(tabBgColor);
		holder.moreView.setTextColor(context.getResources().getColor(
				selectedTextColor));
		holder.moreView.setBackgroundResource(selectedBgRes);
		holder.closeView.setTextColor(context.getResources().getColor(
				textColor));
		holder.friendsRequestLayout.setBackgroundColor(context.getResources()
				.getColor(itemBgColor));

		// 亲密度数字
		if (position % 5 == 4) {
			show(holder.scaleView);
			holder.scaleView.setText(position + 1 + "");
			holder.scaleView.setBackgroundResource(scaleIcon);
		} else {
			hide(holder.scaleView);
		}

		ImageUtils.loadAvatarOrImage(context, entity.getImgUrl(),
				holder.avatarView, entity.getNickName(), entity.getSex(), 11f);

		holder.avatarView.setOnClickListener(new RelationshipAvatarClickListener(this, entity));

		// User status 1 shows the line indicator; any other value hides it.
		if (entity.getUserStatus() == 1) {
			holder.lineView.setVisibility(View.VISIBLE);
		} else {
			holder.lineView.setVisibility(View.GONE);
		}

		// The first three positions in list order get the first, second and third icons.
		if (position < 3) {
			show(holder.rankView);
			if (position == 0) {
				holder.rankView.setImageResource(firstIcon);
			} else if (position == 1) {
				holder.rankView.setImageResource(secondIcon);
			} else if (position == 2) {
				holder.rankView.setImageResource(thirdIcon);
			}
		} else {
			hide(holder.rankView);
		}

		// FreezePairCallback sets this to 1 locally after a successful freeze.
		if (entity.getPairStatus() == 1) {
			holder.freezeView.setVisibility(View.VISIBLE);
		} else {
			holder.freezeView.setVisibility(View.GONE);
		}

		// A non-empty remark name wins over the nickname.
		if (!TextUtils.isEmpty(entity.getRemarkName())) {
			holder.nameView.setText(entity.getRemarkName());
		} else if (!TextUtils.isEmpty(entity.getNickName())) {
			holder.nameView.setText(entity.getNickName());
		}

		// The chosen sort score goes in closeView and the other two fill the detail views; for
		// TYPE_CLOSE, closeView shows getCloseNum and the detail views show the lovely and face
		// scores.
		if (sortType == TYPE_LOVELY) {
			holder.closeView.setText("亲密度" + " " + entity.getLovelyNum());
			holder.detail0View.setText("长情度" + " " + entity.getCloseNum());
			holder.detailView.setText("颜值" + " " + entity.getFaceScore());
		} else if (sortType == TYPE_CLOSE) {
			holder.closeView.setText("长情度" + " " + entity.getCloseNum());
			holder.detail0View.setText("亲密度" + " " + entity.getLovelyNum());
			holder.detailView.setText("颜值" + " " + entity.getFaceScore());
		} else if (sortType == TYPE_FACE) {
			holder.closeView.setText("颜值" + " " + entity.getFaceScore());
			holder.detail0View.setText("长情度" + " " + entity.getCloseNum());
			holder.detailView.setText("亲密度" + " " + entity.getLovelyNum());
		}

		// Zero hides the change marker; a positive number gets the up icon and a leading plus, as
		// +3, while a negative one keeps its own minus sign, as -3, with the down icon.
		if (entity.getChangeNum() != 0) {
			show(holder.updownIcon);
			show(holder.updownView);
			if (entity.getChangeNum() > 0) {
				holder.updownView.setTextColor(context.getResources().getColor(
						R.color.o_text_color));
				holder.updownIcon.setImageResource(R.drawable.ic_relation_up);
				holder.updownView.setText("+" + entity.getChangeNum());
			} else {
				holder.updownView.setTextColor(context.getResources().getColor(
						R.color.a_text_color));
				holder.updownIcon.setImageResource(R.drawable.ic_relation_down);
				holder.updownView.setText(entity.getChangeNum() + "");
			}
		} else {
			hide(holder.updownIcon);
			hide(holder.updownView);
		}

		// New listeners are made on each bind so they capture the entity now at this position.
		holder.moreView.setOnClickListener(new MenuClickListener(this, entity));

		holder.avatarView.setOnClickListener(new ChatClickListener(this, entity));

		convertView.setOnClickListener(new ItemClickListener(this, entity));

		return convertView;
	}

	/**
	 * Requires the adapter's context to be a RelationListActivity holding a RelativeLayout with id
	 * main, where the menu is shown. The menu helper is created once and reused; its colours
	 * default to blue and switch to red when the saved user's sex is 0, while the adapter's own
	 * gender is passed separately.
	 */
	protected void showPairOptions(MyRelationship entity) {
		RelationListActivity me = (RelationListActivity) context;
		RelativeLayout rl = (RelativeLayout) me.findViewById(R.id.main);

		if (pairDialog == null) {
			pairDialog = new com.garlara.secret.chat.ChatMenuHelper((RelationListActivity) context, rl);
		}
		ActionCallback act = new ActionCallback(entity);
		String bg = "#eec0f0ff";
		String color = "#0a5abe";
		if (UserSession.getSavedUser(context).getSex() == 0) {
			bg = "#eeffe0e0";
			color = "#f04a4a";
		}
		pairDialog.showGenderRelationMenu(act, entity, gender, bg, color);
	}

	/**
	 * Maps menu action ids to dialogs, 15 remark, 41 delete, 42 freeze and 43 awake; any other id
	 * or a null item only closes the menu.
	 */
	class ActionCallback implements OnMenuClickListener {

		private MyRelationship entity;

		private ActionCallback(MyRelationship entity) {
			this.entity = entity;
		}

		@Override
		public boolean onMenuItemClick(int position, MenuItem actionItem) {
			pairDialog.dismissMenu();
			if (actionItem != null) {
				switch (actionItem.actionId) {
				case 15: // 备注
					showRemarkDialog(entity);
					break;

				case 41: // 解除
					showDeleteDialog(entity);
					break;

				case 42: // 冻结
					showFreezeDialog(entity);
					break;

				case 43: // 激活
					showAwakeDialog(entity);
					break;

				}
			}
			// False is returned for every item.
			return false;
		}
	}

	/**
	 * The dialog only shows the notice; its confirm button's DeletePairListener sends the request.
	 */
	public void showDeleteDialog(MyRelationship entity) {
		CuystomAlertDialog.Builder b = new CuystomAlertDialog.Builder(context);
		b.setContent(R.string.delete_pair_notice);
		b.setPositiveButton(new DeletePairListener(this,entity), "发送");
		CuystomAlertDialog d = b.create();
		d.show();
	}

	/**
	 * Confirming hands the entity to FreezePairListener, which sends the freeze request.
	 */
	public void showFreezeDialog(MyRelationship entity) {
		CuystomAlertDialog.Builder b = new CuystomAlertDialog.Builder(context);
		b.setContent(R.string.freeze_pair_notice);
		b.setPositiveButton(new FreezePairListener(this,entity), "发送");
		CuystomAlertDialog d = b.create();
		d.show();
	}

	/**
	 * Confirming hands the entity to AwakePairListener, which sends the activation request.
	 */
	public void showAwakeDialog(MyRelationship entity) {
		CuystomAlertDialog.Builder b = new CuystomAlertDialog.Builder(context);
		b.setContent(R.string.awake_pair_notice);
		b.setPositiveButton(new AwakePairListener(this,entity), "发送");
		CuystomAlertDialog d = b.create();
		d.show();
	}

	

	/**
	 * Builds a one-field input dialog for a remark name; the confirm button gets a
	 * RemarkClickListener holding the field, the dialog and the entity, so saving happens there.
	 */
	private void showRemarkDialog(MyRelationship entity) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setInnerTitle("输入备注昵称");
		CuystomAlertDialog dialog = builder.create();
		EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);

		// Typed input is capped at 10 characters.
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		View confirmBtn = builder.getPositiveButton();

		RemarkClickListener l = new RemarkClickListener(this, etContent, dialog,entity);
		confirmBtn.setOnClickListener(l);
		dialog.show();
	}

	/**
	 * Empty, over 20 counted chars (as StringUtils counts them) or any space is rejected with a
	 * toast; requires the context to be an IlunActivity.
	 */
	boolean checkNickname(String name) {
		// Null or empty is checked first, so the later checks always see a non-empty string.
		if (name == null || name.length() == 0) {
			((IlunActivity) context).showToast("昵称不能为空哦~");
			return false;
		}
		if (StringUtils.getCharCount(name) > 20) {
			((IlunActivity) context).showToast("昵称最多20个字符哦");
			return false;
		}
		// Only the plain space character is tested: a name such as "a b" fails here, while a tab
		// does not.
		if (name.contains(" ")) {
			((IlunActivity) context).showToast("昵称不能包含空格");
			return false;
		}
		return true;
	}
}
