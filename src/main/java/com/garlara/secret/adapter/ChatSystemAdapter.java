/*
 * Renders system messages as list rows and routes taps on them. Each row's contentDetail is parsed
 * into a MessagePlate once per getView, and that plate picks the bubble colour, chooses between
 * text and image, and sets the action label. The time label depends on the gap to the previous
 * item. Only chats whose cid is -100 get a click listener, and that listener parses the plate
 * again at tap time to choose a screen by type.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseListAdapter;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.MyVindicateActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.redpacket.MyluckPacketActivity;

import java.util.Date;
import java.util.List;

public class ChatSystemAdapter extends BaseListAdapter<Chat> {

    /**
     * Opens the conversation for type-5 plates and is built from the activity passed to the
     * constructor.
     */
    private ConversationExecutor executor;

    public ChatSystemAdapter(Activity c, List<Chat> list) {
        super(c, list);
        executor = new ConversationExecutor(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Chat item = items.get(position);
        SystemViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.chat_system_item, parent);
            holder = new SystemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SystemViewHolder) convertView.getTag();
        }

        // When the plate is null, applyBackground, bindContent and bindActions do nothing, so the
        // row keeps the background, visibility and label a recycled view already had.
        MessagePlate plate = ForwardUris.parseMessagePlate(item.getContentDetail());
        applyBackground(holder, plate);
        // The time label is bound from the position alone, by comparing this item with the
        // previous one in items.
        bindTime(holder, position);
        bindContent(holder, item, plate);
        bindActions(holder, plate);
        bindClick(holder, item);
        return convertView;
    }

    /**
     * Picks the bubble drawable by plate type: 3 and 16 give grey; 1, 9, 11, 13, 14, 15 and 17
     * give red; 10 gives orange; any other type, for example 5, keeps the blue default.
     */
    private void applyBackground(SystemViewHolder holder, MessagePlate plate) {
        int background = R.drawable.chat_sys_blue;
        if (plate != null) {
            switch (plate.getType()) {
                case 3:
                case 16:
                    background = R.drawable.chat_sys_grey;
                    break;
                case 1:
                case 9:
                case 11:
                case 13:
                case 14:
                case 15:
                case 17:
                    background = R.drawable.chat_sys_red;
                    break;
                case 10:
                    background = R.drawable.chat_sys_orange;
                    break;
            }
            holder.contentLayout.setBackgroundResource(background);
        }
    }

    private void bindTime(SystemViewHolder holder, int position) {

        // A null entry at this position skips binding, so the label stays as the recycled view had
        // it.
        Chat lastchat = items.get(position);
        if (lastchat != null) {
            // Position 0 passes this check without isTimeGap being called, and a null chat time
            // still hides the label in bindTimeLabel.
            if (position == 0 || isTimeGap(position)) {
                bindTimeLabel(holder, lastchat.getChatTime());
            } else {
                bindTimeLabel(holder, null);
            }
        }
    }

    private void bindContent(SystemViewHolder holder, Chat item, MessagePlate plate) {

        if (plate != null) {
            // Type 12 shows a picture only. The text bubble is hidden and the plate's dataId is
            // loaded as the image source, with default_image as the fallback.
            if (12 == plate.getType()) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                ImageUtils.displayImageStretchedFallback(activity, plate.getDataId(),
                        holder.image, R.drawable.default_image);
            } else {
                // Empty content does not clear the text view, so a recycled row can keep an
                // earlier message's text.
                if (!TextUtils.isEmpty(item.getContent())) {
                    SpannableString spannableExpression2 = FaceManager.getInstance(activity)
                            .parseExpression(activity, item.getContent());
                    holder.content.setText(spannableExpression2);
                }
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null time hides the label; otherwise the label shows month, day and time.
     */
    private void bindTimeLabel(SystemViewHolder holder, Date time) {
        if (time != null) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(DateUtils.formatMonthDayTime(time));
        } else {
            holder.time.setVisibility(View.GONE);
        }
    }

    // A time label is shown for the first item and when more than three minutes passed since the previous chat
    private boolean isTimeGap(int position) {
        boolean timeGap = false;
        // A null list or an out-of-range position gives false, and a null chat or chat time on
        // either side also gives false.
        if (this.items != null && (position < this.items.size() && position > 0)) {

            Chat lastchat = this.items.get(position - 1);
            Chat currentchat = this.items.get(position);

            if (lastchat != null && currentchat != null && lastchat.getChatTime() != null
                    && currentchat.getChatTime() != null) {

                // The millisecond difference divided by 1000 gives whole seconds, truncated. Chats
                // at 10:00:00 and 10:03:00.900 give 180, so no label is shown; at 10:03:01 they
                // give 181 and the label appears. A current chat that is earlier than the previous
                // one gives a negative gap and no label.
                long gap = (currentchat.getChatTime().getTime() - lastchat.getChatTime().getTime())
                        / (1000);

                if (gap > 180) {
                    timeGap = true;
                }
            }
        } else if (this.items != null && (position < this.items.size() && position == 0)) {
            timeGap = true;
        }

        return timeGap;
    }

    /**
     * The flag checks set the label first. The switch runs after them and forces "点击查看" for types
     * 13 to 17, overriding a hidden or "点击私聊" result from the checks.
     */
    private void bindActions(SystemViewHolder holder, MessagePlate plate) {

        if (plate != null) {

            if (plate.isHotspotDetail() || plate.isDiary() || plate.isUsercard()
                    || plate.isUserProfile() || plate.isUrl() || plate.isConversation()
                    || plate.isDatting() || plate.isFacesMoney() || plate.isAwake()) {
                setActionText(holder, true, "点击查看");
            } else if (plate.isPrivate()) {
                setActionText(holder, true, "点击私聊");
            } else {
                setActionText(holder, false, "");
            }

            switch (plate.getType()) {
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    setActionText(holder, true, "点击查看");
                    break;
            }
        }
    }


    /**
     * The text changes only when the label is made visible; hiding it leaves the old text in scan.
     */
    private void setActionText(SystemViewHolder holder, boolean visible, String text) {
        if (visible) {
            holder.scan.setText(text);
            holder.divider.setVisibility(View.VISIBLE);
            holder.scan.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.scan.setVisibility(View.GONE);
        }
    }

    private void bindClick(SystemViewHolder holder, Chat chat) {
        // Only chats with cid -100 get a click listener here; other rows are given none.
        if (-100l == chat.getCid()) {
            SystemClickListener systemClick = new SystemClickListener(chat);
            holder.contentLayout.setOnClickListener(systemClick);
        }
    }

    private class SystemViewHolder {

        TextView time;
        View contentLayout;
        TextView content;
        TextView scan;
        ImageView image;
        View divider;

        public SystemViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.tv_time);
            contentLayout = view.findViewById(R.id.lay_content);
            content = (TextView) view.findViewById(R.id.tv_content);
            divider = view.findViewById(R.id.v_divider);
            scan = (TextView) view.findViewById(R.id.tv_scan);
            image = (ImageView) view.findViewById(R.id.iv_image);
        }
    }

    private class SystemClickListener implements View.OnClickListener {
        private Chat chat;

        public SystemClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View v) {

            // The plate is parsed again from the chat bound at construction rather than reused
            // from getView, and a null result ignores the tap.
            MessagePlate message = ForwardUris.parseMessagePlate(chat.getContentDetail());

            if (message != null) {
                // Types 1 and 9 pass the plate's integer data id and types 2 and 6 pass its string
                // data id. Type 5 opens the conversation with the integer id widened to long. A
                // type with no case does nothing.
                switch (message.getType()) {
                    case 1:
                        Navigator.openDiaryDetail((Context) activity, (Diary) null, message.getIntDataId());
                        break;
                    // Types 4 and 7 switch the HomeActivity found in ActivityStack to body 1 or 3
                    // when it exists, and they finish this activity in either case.
                    case 4:
                        HomeActivity homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
                        if (homeActivity != null) {
                            homeActivity.changeBody(1);
                        }
                        activity.finish();
                        break;
                    case 5:
                        executor.openConversation((long) message.getIntDataId());
                        break;
                    case 6:
                        Navigator.openWeb(activity, message.getDataId());
                        break;

                    case 7:
                        homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
                        if (homeActivity != null) {
                            homeActivity.changeBody(3);
                        }
                        activity.finish();
                        break;

                    case 2:
                        Navigator.openUserProfile(activity, message.getDataId());
                        break;
                    case 9:
                        Navigator.openHotspotDetailById((Context) activity, message.getIntDataId());
                        break;
                    case 3:
                        Navigator.openUserCard(activity);
                        break;
                    case 10:
                        Navigator.openFacesMoneyMy(activity);
                        break;
                    // The new-props and new-vindicate preference flags are cleared before the
                    // matching screen opens.
                    case 13:
                        PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_PROPS", false);
                        Navigator.openActivity(activity, MyPropsActivity.class);
                        break;
                    case 15:
                        PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_VINDICATE", false);
                        Navigator.openActivity(activity, MyVindicateActivity.class);
                        break;
                    case 17:
                        Navigator.openActivity(activity, MyluckPacketActivity.class);
                        break;
                }
            }
        }
    }
}
