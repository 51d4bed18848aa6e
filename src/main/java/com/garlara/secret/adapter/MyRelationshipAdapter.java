/*
 * Binds a list of MyRelationship rows, with colours chosen by the saved user's sex, and wires the
 * avatar, private-chat and "more" controls to small listener classes. The "more" menu opens a
 * delete, freeze, awake or remark dialog. Each dialog's confirm listener calls RelationExecutor or
 * ConversationExecutor and passes a callback that shows the result or refreshes the list. These
 * classes share state through the package-private context, executors and relationType. The context
 * must be a MyrelationshipActivity, because the menu and freeze refresh cast it.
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
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.CuystomAlertDialog.Builder;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class MyRelationshipAdapter extends BaseDataAdapter<MyRelationship> {
	
	/**
	 * A viewMode of 2 hides the "more" button and the frozen marker on every row; any other value
	 * shows the button.
	 */
	private int viewMode;
	/**
	 * This field and the three below hold resource ids fixed once in the constructor from the
	 * user's sex, and getView applies them on every bind.
	 */
	private int itemBgColor;
	private int textColorRes;
	private int buttonTextColor;
	private int buttonBackground;
	/**
	 * Built on the first showActionMenu call and reused after that.
	 */
	private ChatMenuHelper actionMenu;
	
	/**
	 * Package-private so the listener and callback classes in this package can send requests; one
	 * instance serves all rows.
	 */
	RelationExecutor pairExecutor;
	ConversationExecutor chatExecutor;
	
	private int[] levelIcons = {R.drawable.ic_intimacy_1, R.drawable.ic_intimacy_2,R.drawable. ic_intimacy_3, R.drawable.ic_intimacy_4, R.drawable.ic_intimacy_5};
	private int intimacyLevel;
	
	/**
	 * Passed unchanged to every relation request from the dialogs, whatever the row's own relation
	 * type is.
	 */
	int relationType;
	
	public MyRelationshipAdapter(Context context, List<MyRelationship> datas, int relationType, int viewMode){
		super(context, datas);
		pairExecutor = new RelationExecutor(context);
		chatExecutor = new ConversationExecutor(context);
		this.relationType = relationType;
		this.viewMode = viewMode;
		// relationType 0 to 3 maps to intimacyLevel 4 to 7; for example, 2 gives 6. Any other
		// value leaves it at 0.
		switch (relationType) {
		case 0:
			intimacyLevel = 4;
			break;
		case 1:
			intimacyLevel = 5;
			break;
		case 2:
			intimacyLevel = 6;
			break;
		case 3:
			intimacyLevel = 7;
			break;
		}
		// Sex 0 selects the a_ colour and red selector set; every other value selects the b_ and
		// blue set.
		if(UserSession.getSavedUser(context).getSex() == 0){
			itemBgColor = R.color.a_item_bg;
			textColorRes = R.color.a_text_color;
			buttonTextColor = R.drawable.selector_text_red_color_relation;
			buttonBackground = R.drawable.selector_text_red_backgroud_realtion;
		} else {
			itemBgColor = R.color.b_item_bg;
			textColorRes = R.color.b_text_color;
			buttonTextColor = R.drawable.selector_text_blue_color_relation;
			buttonBackground = R.drawable.selector_text_blue_backgroud_realtion;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyRelationship relationship = datas.get(position);
		ViewHolder holder = null;
		// A new row inflates the layout and stores a ViewHolder in its tag; a recycled row reuses
		// that holder, so each branch below sets its views both ways to clear the previous item's
		// state.
		if(convertView==null){
			convertView = inflate(R.layout.my_relationship_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setBackgroundResource(itemBgColor);

        // Only userStatus 1 shows the line indicator.
        if(relationship.getUserStatus() == 1){
            holder.lineView.setVisibility(View.VISIBLE);
        }else{
            holder.lineView.setVisibility(View.GONE);
        }

        // With no image URL the avatar is cleared, so a recycled row does not keep the previous
        // user's picture.
        if(!TextUtils.isEmpty(relationship.getImgUrl()))
            ImageUtils.displayImage(context, relationship.getImgUrl(), holder.avatarView);
        else
            holder.avatarView.setImageDrawable(null);

        // A new listener is made on every bind so that clicks act on this position's item, not on
        // the item the recycled view showed before.
        holder.avatarView.setOnClickListener(new UserAvatarClickListener(this, relationship));

        // A non-empty remark name takes precedence over the nickname.
        if(!TextUtils.isEmpty(relationship.getRemarkName())){
            holder.nameView.setText(relationship.getRemarkName());
        }else if(!TextUtils.isEmpty(relationship.getNickName())){
            holder.nameView.setText(relationship.getNickName());
        }

        // The detail block is hidden when scName is empty.
        if(!TextUtils.isEmpty(relationship.getScName())) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.detailView.setText( relationship.getScName());
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }
		
		if(viewMode == 2){
			holder.moreView.setVisibility(View.GONE);
			holder.starView.setVisibility(View.GONE);
		} else {
            // Only pairStatus 1 shows the frozen icon.
            if(relationship.getPairStatus() == 1){
                holder.starView.setVisibility(View.VISIBLE);
                holder.starView.setImageResource(R.drawable.ic_freezed);
            } else {
                holder.starView.setVisibility(View.GONE);
            }
					
			holder.moreView.setVisibility(View.VISIBLE);
			holder.moreView.setOnClickListener(new MoreClickListener(this, relationship));
		}

        holder.privateChatView.setOnClickListener(new PrivateChatClickListener(this, relationship));
		
		// Button colours are set on every bind because they depend only on the fields fixed in the
		// constructor.
		holder.privateChatView.setTextColor(context.getResources().getColor(buttonTextColor));
		holder.privateChatView.setBackgroundResource(buttonBackground);
		
		holder.moreView.setTextColor(context.getResources().getColor(buttonTextColor));
		holder.moreView.setBackgroundResource(buttonBackground);
		return convertView;
	}
	
	/**
	 * Caches the row's view lookups so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		private TextView nameView;
		private TextView detail0View;
		private TextView detailView;
		private TextView privateChatView;
		private TextView moreView;
		private ImageView starView;
		private ImageView lineView;
		private ImageView redPointView;
        private CircleImageView avatarView;
        private LinearLayout detailLayout;
		
		private ViewHolder(View root) {
			nameView = (TextView) root.findViewById(R.id.tv_name);
			detail0View = (TextView)root.findViewById(R.id.tv_detail0);
			detailView = (TextView)root.findViewById(R.id.tv_detail);
			privateChatView = (TextView)root.findViewById(R.id.tv_private_chat);
			moreView = (TextView)root.findViewById(R.id.tv_more);
			starView = (ImageView) root.findViewById(R.id.iv_star);
			lineView = (ImageView) root.findViewById(R.id.iv_isline);
			redPointView = (ImageView)root.findViewById(R.id.iv_redpoint_tip);
            avatarView = (CircleImageView)root.findViewById(R.id.iv_avatar);
            detailLayout = (LinearLayout)root.findViewById(R.id.ll_detail);
		}
	}

	protected void showActionMenu(MyRelationship relationship) {
		// Requires the context to be a MyrelationshipActivity whose R.id.main is a RelativeLayout;
		// otherwise the casts throw.
		final RelativeLayout root = (RelativeLayout) ((MyrelationshipActivity)context).findViewById(R.id.main);
		if(actionMenu == null){
			actionMenu = new ChatMenuHelper((MyrelationshipActivity)context, root);
		}
		// A fresh listener carries this relationship, so the single reused menu acts on the row
		// that was tapped.
		ActionSelectListener listener = new ActionSelectListener(relationship);
		actionMenu.showRelationMenu(listener, relationship);
	}

	class ActionSelectListener implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {

		private MyRelationship relationship;
		
		private ActionSelectListener(MyRelationship relationship) {
			this.relationship = relationship;
		}

		@Override
		public boolean onItemClick(int position, com.mingle.entity.MenuEntity menuItem) {
			// The menu is closed first. A null item, or an action not listed below, does nothing
			// more.
			actionMenu.dismissMenu();
			if(menuItem != null){
				// menu item ids: 41 delete, 42 freeze, 43 awake, 15 edit remark name
				switch (menuItem.action) {
				case 41:
					showDeleteDialog(relationship);
					break;
				case 42:
					showFreezeDialog(relationship);
					break;
				case 43:
					showAwakeDialog(relationship);
					break;
				case 15:
					showRemarkDialog(relationship);
					break;
				}
			}
			return false;
		}
	}

	/**
	 * The delete, freeze and awake dialogs share one shape: a content string and a "send" button
	 * whose listener makes the request.
	 */
	public void showDeleteDialog(MyRelationship relationship) {
		Builder builder = new Builder(context);
		builder.setContent(R.string.delete_pair_notice);
		builder.setPositiveButton(new DeletePairConfirmListener(this, relationship), "发送");
		builder.create().show();
	}

	public void showFreezeDialog(MyRelationship relationship) {
		Builder builder = new Builder(context);
		builder.setContent(R.string.freeze_pair_notice);
		builder.setPositiveButton(new FreezePairConfirmListener(this, relationship), "发送");
		builder.create().show();
	}

	public void showAwakeDialog(MyRelationship relationship) {
		Builder builder = new Builder(context);
		builder.setContent(R.string.awake_pair_notice);
		builder.setPositiveButton(new AwakePairConfirmListener(this, relationship), "发送");
		builder.create().show();
	}

	/**
	 * The positive button's listener is attached after create(). RemarkConfirmListener dismisses
	 * the dialog only when the input passes validation, and the input field is limited to 10
	 * characters.
	 */
	private void showRemarkDialog(MyRelationship relationship) {
		Builder builder = new Builder(context);
		builder.setInnerTitle("输入备注昵称");
		final CuystomAlertDialog dialog = builder.create();
		final EditText remarkEdit = builder.getEtContent();
		remarkEdit.setVisibility(View.VISIBLE);
		remarkEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		builder.getPositiveButton().setOnClickListener(new RemarkConfirmListener(this, remarkEdit, dialog, relationship));
		dialog.show();
	}
	

	/**
	 * Checks run in order and stop at the first failure, which shows a toast and returns false.
	 * For example, "a b" passes the empty and length checks and fails on the space.
	 */
	boolean validateNickname(String nickname){
		if (nickname == null || nickname.length() == 0) {
			((IlunActivity)context).showToast("昵称不能为空哦~");
			return false;
		}
		// The limit applies to the value from StringUtils.getCharLength, not to String.length().
		if(StringUtils.getCharLength(nickname) > 20){
			((IlunActivity)context).showToast("昵称最多20个字符哦");
			return false;
		}
		if(nickname.contains(" ")){
			((IlunActivity)context).showToast("昵称不能包含空格");
			return false;
		}
		return true;
	}
}
