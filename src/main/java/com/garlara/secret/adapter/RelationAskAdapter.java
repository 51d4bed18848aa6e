/*
 * Renders relation and friend requests, one RelationAsk per row, and wires each row's two action
 * buttons. getView reads the ask's type, ptype, status and state to choose each button's label,
 * enabled state and click listener. Several listeners are separate classes in this package that
 * call back into relationExecutor, askStore or the dialog helpers here.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class RelationAskAdapter extends BaseDataAdapter<RelationAsk> {

    /**
     * acceptExecutor and userExecutor are two separate ConversationExecutor instances built from
     * the same context.
     */
    private ConversationExecutor acceptExecutor;
    /**
     * Package-private so listeners in this package, such as ContinueConfirmListener and
     * SayWordsConfirmListener, can send relation calls through it.
     */
    RelationExecutor relationExecutor;
    ConversationExecutor userExecutor;

    /**
     * Also package-private; RemoveAskClickListener deletes requests from it by id.
     */
    RelationAskDao askStore;

    private FriendContactsExecutor pairExecutor;
    /**
     * Created by showActionMenu on first use, then reused for every later menu.
     */
    private ChatMenuHelper popup;

    /**
     * The context must be an Activity, because showActionMenu casts it back to find the root
     * layout.
     */
    public RelationAskAdapter(Activity context, List<RelationAsk> data) {
        super(context, data);
        acceptExecutor = new ConversationExecutor(context);
        relationExecutor = new RelationExecutor(context);
        userExecutor = new ConversationExecutor(context);
        askStore = new RelationAskDao(context);

        pairExecutor = new FriendContactsExecutor(context);
    }

    /**
     * Marks as handled, and saves, every pending ask in the list (status 0) whose cid, userId,
     * ptype and state all equal the given ask's. For example, two pending asks from one user with
     * the same cid, ptype 2 and state 0 are both handled, while a matching ask with status 1 is
     * skipped.
     */
    private void handleMatchingAsks(RelationAsk ask) {
        for (RelationAsk a : datas) {
            // userId is compared with equals, so a list entry with a null userId throws here.
            if (a.getCid() == ask.getCid() &&
                    a.getUserId().equals(ask.getUserId()) && a.getPtype() == ask.getPtype()
                    && a.getState() == ask.getState() && a.getStatus() == 0) {
                a.handle();
                askStore.updateAsk(a);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both theme backgrounds are resolved first. Highlight 1 gets main_bg and any other value
        // gets second_bg.
        Drawable mainDrawable = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.main_bg);
        Drawable secondDrawable = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.second_bg);
        final RelationAsk ask = datas.get(position);
        RelationAskViewHolder viewHolder = null;
        // A recycled row arrives with its holder in the tag, so anything not reset below still
        // shows the previous ask's value.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.relationask_item, null);
            viewHolder = new RelationAskViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RelationAskViewHolder) convertView.getTag();
        }

        ImageUtils.loadAvatarOrImage(context, ask.getAvatar(), viewHolder.avatar, ask.getName(), 1, 16.0F);

        if (ask.getHighlight() == 1) {
            viewHolder.container.setBackgroundDrawable(mainDrawable);
        } else {
            viewHolder.container.setBackgroundDrawable(secondDrawable);
        }

        viewHolder.avatar.setOnClickListener(new ProfileClickListener(ask));
        viewHolder.name.setText(ask.getName());


        // Only type 5 shows the pair label, filled from the ask's mate type text.
        if (ask.getType() == 5) {
            show(viewHolder.pair);
            viewHolder.pair.setText(ask.getMateTypeString());
        } else {
            hide(viewHolder.pair);
        }

        // The detail text is cleared when there is no group name, so a recycled row cannot keep an
        // old one.
        if (TextUtils.isEmpty(ask.getScName())) {
            hide(viewHolder.detail);
            viewHolder.detail.setText("");
        } else {
            hide(viewHolder.detail);
            viewHolder.detail.setText("群【" + ask.getScName() + "】");/*群名称*/
        }
        viewHolder.detail0.setText(ask.getContent());
        if (TextUtils.isEmpty(ask.getWords())) {
            hide(viewHolder.words);
        } else {
            show(viewHolder.words);
            viewHolder.words.setText(ask.getWords());
        }

        // This sets the default left label from the status: 0 gives the ignore label and anything
        // else the chat label. Later branches may overwrite it.
        if (ask.getStatus() == 0) {
            viewHolder.left.setText("忽略");
        } else {
            viewHolder.left.setText("私聊");
        }


        // Types 0, 1, 2, 3 and 5 share this block, and type 4 has its own below. Any other type
        // sets neither button, so the row keeps whatever it was inflated or recycled with.
        if (ask.getType() == 0 || 2 == ask.getType() || 1 == ask.getType() || 3 == ask.getType() || 5 == ask.getType()) {

            viewHolder.left.setVisibility(View.VISIBLE);
            viewHolder.right.setVisibility(View.VISIBLE);

            viewHolder.left.setEnabled(true);
            // In this block the left button always removes the ask, and RemoveAskClickListener
            // acts only while the status is 0.
            viewHolder.left.setOnClickListener(new RemoveAskClickListener(this, ask));
            // ptype 2 uses pairing labels, and ptypes 0 and 1 use relation labels. Any other ptype
            // leaves the right button untouched.
            switch (ask.getPtype()) {
                case 2:
                    // For a pending ask, the state picks the right button: 0 opens the type view,
                    // 1 to 3 show disabled progress labels, and 4 confirms the end. A state above
                    // 4 sets nothing. A handled ask gets a disabled processed label.
                    if (ask.getStatus() == 0) {
                        if (ask.getState() == 0) {
                            viewHolder.right.setText("查看");
                            viewHolder.right.setEnabled(true);
                            viewHolder.right.setOnClickListener(new RelationTypeClickListener(this, ask));
                        } else if (ask.getState() == 1) {
                            viewHolder.right.setText("等待回应");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 2) {
                            viewHolder.right.setText("配对成功");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 3) {
                            viewHolder.right.setText("配对结束");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 4) {
                            viewHolder.right.setText("确定");
                            viewHolder.right.setEnabled(true);
                            viewHolder.right.setOnClickListener(new EndRelationClickListener(this, ask));
                        }
                    } else {
                        viewHolder.right.setText("已处理");
                        viewHolder.right.setEnabled(false);
                    }

                    break;
                case 0:
                case 1:
                    if (ask.getStatus() == 0) {
                        // The button is enabled first so states 0 and 4 stay active, while states
                        // 1 to 3 turn it off again.
                        viewHolder.right.setEnabled(true);
                        if (ask.getState() == 0) {
                            viewHolder.right.setText("同意");
                            viewHolder.right.setOnClickListener(new AcceptClickListener(ask));
                        } else if (ask.getState() == 1) {
                            viewHolder.right.setText("等待回应");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 2) {
                            viewHolder.right.setText("配对成功");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 3) {
                            viewHolder.right.setText("关系结束");
                            viewHolder.right.setEnabled(false);
                        } else if (ask.getState() == 4) {
                            viewHolder.right.setText("同意");
                            viewHolder.right.setEnabled(true);
                            viewHolder.right.setOnClickListener(new ConfirmDialogClickListener(this, ask));
                        }
                    } else {
                        // Once the ask is accepted, the left button becomes a disabled agreed
                        // label and the right one opens a private chat.
                        viewHolder.left.setText("已同意");
                        viewHolder.left.setEnabled(false);
                        viewHolder.right.setText("私聊");/*已经同意后，变成私聊*/
                        viewHolder.right.setEnabled(true);
                        viewHolder.right.setOnClickListener(new ChatActionClickListener(this, ask));
                    }

                    break;
            }
        }
        // Type 4 is handled apart from the block above. The left button deletes the ask, and the
        // right button agrees or opens a chat depending on isNotHandle. When the ask is not yet
        // handled, the left label stays as it was set from the status.
        if (4 == ask.getType()) {

            viewHolder.left.setVisibility(View.VISIBLE);
            viewHolder.right.setVisibility(View.VISIBLE);

            viewHolder.left.setOnClickListener(new DeleteAskClickListener(this, ask));
            viewHolder.right.setEnabled(true);
            if (ask.isNotHandle()) {
                viewHolder.left.setEnabled(true);
                viewHolder.right.setText("同意");
                viewHolder.right.setOnClickListener(new AskClickListener(ask));
            } else {
                viewHolder.left.setText("已处理");
                viewHolder.left.setEnabled(false);
                viewHolder.right.setText("私聊");
                viewHolder.right.setOnClickListener(new SendHelloClickListener(this, ask));
            }
        }

        return convertView;
    }

    /**
     * Sends a friend request to the ask's other side within the ask's cid. The final adapter field
     * gives a way back to the outer adapter.
     */
    class AskClickListener implements View.OnClickListener {
        final RelationAskAdapter adapter = RelationAskAdapter.this;


        RelationAsk ask;

        public AskClickListener(RelationAsk ask) {
            this.ask = ask;
        }

        @Override
        public void onClick(View v) {
            pairExecutor.postFriendRequest(ask.getOtherSideId(), ask.getCid(), false, new FriendAddedCallBack(this));
        }
    }

    private class ProfileClickListener implements View.OnClickListener {

        private RelationAsk ask;

        public ProfileClickListener(RelationAsk ask) {
            this.ask = ask;
        }

        @Override
        public void onClick(View v) {
            Navigator.openUserProfile(context, ask.getOtherSideId());
        }
    }

    /**
     * Accepts a relation request by sending the ask's cid, child id, other side, group name, type,
     * mate type and mask flag. A null ask makes the tap do nothing.
     */
    class AcceptClickListener implements View.OnClickListener {
        final RelationAskAdapter adapter = RelationAskAdapter.this;

        RelationAsk ask;

        public AcceptClickListener(RelationAsk ask) {
            this.ask = ask;
        }

        @Override
        public void onClick(View v) {
            if (ask != null)
                relationExecutor.acceptRelation(ask.getCid(), ask.getChildId(), ask.getOtherSideId(), ask.getScName(), ask.getType(), ask.getMateType(), ask.getHasMask(), new RelationAcceptedCallBack(this));
        }
    }

    /**
     * Holds the nine views of one request row, looked up once when the row is inflated.
     */
    class RelationAskViewHolder {
        public View container;
        public TextView name;
        public CircleImageView avatar;
        public TextView left;
        public TextView right;
        public TextView detail;
        public TextView detail0;
        public TextView words;
        public TextView pair;

        private RelationAskViewHolder(View view) {
            this.container = view.findViewById(R.id.v_container);
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.pair = (TextView) view.findViewById(R.id.tv_pair);
            this.detail = (TextView) view.findViewById(R.id.tv_detail);
            this.left = (TextView) view.findViewById(R.id.tv_left);
            this.right = (TextView) view.findViewById(R.id.tv_right);
            this.detail0 = (TextView) view.findViewById(R.id.tv_detail0);
            this.words = (TextView) view.findViewById(R.id.tv_words);

        }
    }

    /**
     * Handles a pick in the action menu for one ask. Action 40 opens PropsActivity for the other
     * side, 41 asks to confirm deleting the pair, and any other action does nothing; the method
     * always returns false.
     */
    class PopupActionCallback implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {
        private RelationAsk ask;

        private PopupActionCallback(RelationAsk ask) {
            this.ask = ask;
        }

        @Override
        public boolean onItemClick(int index, com.mingle.entity.MenuEntity menuItem) {
            // The menu closes first, on every pick, including a null item.
            popup.dismissMenu();
            if (menuItem != null) {

                switch (menuItem.action) {
                    case 40:
                        Intent intent = new Intent(context, PropsActivity.class);
                        intent.putExtra("receiveUserName", ask.getName());
                        // The user id becomes a String extra through concatenation with an empty
                        // string, while cid keeps its own type.
                        intent.putExtra("receiveUserId", "" + ask.getOtherSideId());
                        intent.putExtra("cid", ask.getCid());
                        context.startActivity(intent);
                        break;
                    case 41:
                        confirmDeletePair(ask);
                        break;
                }

            }
            return false;
        }
    }

    /**
     * Shows the menu over the activity's R.id.main layout. Each call binds a new callback to the
     * given ask while reusing the one helper.
     */
    protected void showActionMenu(RelationAsk ask) {
        RelativeLayout contentView = (RelativeLayout) ((Activity) context).findViewById(R.id.main);
        if (popup == null) {
            popup = new ChatMenuHelper((Activity) context, contentView);
        }
        PopupActionCallback callback = new PopupActionCallback(ask);
        popup.showGiftMenu(callback);
    }

    /**
     * Asks whether to keep a relation the other side wants to end, with a generic member label
     * when the name is empty. "Keep" runs RelationAskOkListener and "agree to end" runs
     * RelationRequestClickListener.
     */
    final void confirmEndRelation(RelationAsk ask) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setContent((!TextUtils.isEmpty(ask.getName()) ? ask.getName() : "群成员") + "请求结束你们的情侣关系，是否要挽留呢？");
        builder.setPositiveButton(new RelationAskOkListener(this, ask), "挽留Ta");
        builder.setNegativeButton(new RelationRequestClickListener(this, ask), "同意结束");
        builder.create().show();
    }

    /**
     * A dialog with a text input. SayWordsConfirmListener receives the builder so it can read the
     * typed text when "send" is pressed.
     */
    protected void showSayDialog(final RelationAsk ask) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("对Ta说点什么吧");
        builder.setPositiveButton(new SayWordsConfirmListener(this, builder, ask), "发送");
        builder.setNegativeButton(new DismissDialogListener(this), "取消");
        CuystomAlertDialog alertDialog = builder.create();
        builder.getEtContent().setVisibility(View.VISIBLE);
        alertDialog.show();
    }

    /**
     * A single-button dialog showing the delete-pair notice. Its button sends a relation update
     * through ContinueConfirmListener.
     */
    public void confirmDeletePair(final RelationAsk ask) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setContent(R.string.delete_pair_notice);
        builder.setPositiveButton(new ContinueConfirmListener(this, ask), "发送");
        builder.create().show();
    }

    /**
     * Asks whether to continue a relation. The title joins the name, or a fallback, to a fixed
     * question, and the body shows the ask's detail in color corlor_bcbcbc, which is set after
     * create(). "Continue" runs RelationAcceptClickListener and the other button runs
     * DeleteAskConfirmListener.
     */
    final void confirmContinue(RelationAsk ask) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        String lan = !TextUtils.isEmpty(ask.getName()) ? ask.getName() : "对方";
        String content = lan + "求不结束？";
        builder.setContent(ask.getContentDetail());
        builder.setInnerTitle(content);

        builder.setPositiveButton(new RelationAcceptClickListener(this, ask), "愿意继续");
        builder.setNegativeButton(new DeleteAskConfirmListener(this, ask), "仍然结束");
        CuystomAlertDialog dialog = builder.create();
        builder.getTvContent().setTextColor(context.getResources().getColor(R.color.corlor_bcbcbc));
        dialog.show();
    }
}
