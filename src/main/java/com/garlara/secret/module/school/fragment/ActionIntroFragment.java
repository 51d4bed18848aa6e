/*
 * Fills the introduction page of an event from its Action: time range and a relative time hint,
 * place, participant count and avatars, price, organizer contact and, for the organizer, the
 * number of sign-ups awaiting review. setAction and onActivityCreated both call bindAction, which
 * does nothing until the action is set and the layout exists, so whichever comes second does the
 * binding. Clicks on the organizer row, chat, phone, review count and show-all link go through
 * onClick, which opens chat, the dialler or ActionMemberActivity. When a review screen returns its
 * remaining pending count, onActivityResult stores it in the action and re-binds only the review
 * count.
 */
package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.ActionMember;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.module.school.ActionDetailActivity;
import com.garlara.secret.module.school.ActionMemberActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActionIntroFragment extends BaseFragment {

    private View organizerLayout;
    private TextView organizerPhoneText;
    private ImageView timeIcon;
    private TextView durationText, timeDescText;
    private ImageView locationIcon;
    private TextView locationText, locationDetailText, auditNumText, memberNumText;
    private GridView memberGrid;
    private TextView showAllMemberText;
    private TextView actionDetailText;
    private View expenseLayout;
    private TextView expenseText, organizerText;
    private View phoneIcon, privateChatIcon, realNameTag;

    /**
     * Set by setAction; bindAction returns early while it is null.
     */
    Action action;
    /**
     * Set once findViews has run, so bindAction never writes to views that are not looked up yet.
     */
    private boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so the layout is inflated and its views found
        // only once.
        if (rootView == null) {
            rootView = inflate(R.layout.fragment_action_create);
            findViews(rootView);
            viewCreated = true;
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindAction();
    }

    private void bindAction() {
        if (action == null || !viewCreated) {
            return;
        }

        // Avatars need both a member list and a context; without them the grid keeps whatever
        // adapter it had.
        if (action.getMemberList() != null && getContext() != null) {
            IntroMemberAdapter memberAdapter = new IntroMemberAdapter(getContext(), action.getMemberList());
            memberGrid.setAdapter(memberAdapter);
            memberGrid.setOnItemClickListener(new ActionIntroItemClickListener(this));
        }

        locationText.setText(action.getPlace());
        locationDetailText.setText(action.getAddress());

        // Shown as the count followed by '个人参加' (people taking part).
        String userNum = action.getParticipantNum() + "个人参加";
        memberNumText.setText(userNum);

        actionDetailText.setText(action.getDetail());
        showAllMemberText.setOnClickListener(this);

        // Only a positive price shows the expense row, for example 25.0 gives '25.0元'; zero or
        // less hides the row.
        if (action.getPrice() > 0.0F) {
            show(expenseLayout);
            expenseText.setText(String.valueOf(action.getPrice()+"元"));
        } else {
            hide(expenseLayout);
        }

        bindOrganizer();
        bindApproveNum(); // 弹出待审核区域

        // The time block is left untouched unless both start and end times are known.
        if (action.getStartTime() != null && action.getEndTime() != null) {
            Calendar calendar = Calendar.getInstance();
            // The current year is read before the calendar is moved to the start time; it decides
            // whether years are printed.
            int year = calendar.get(Calendar.YEAR);

            calendar.setTime(action.getStartTime());
            int sYear = calendar.get(Calendar.YEAR);
            int sDay = calendar.get(Calendar.DAY_OF_YEAR);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an index 0 to 6 into
            // WEEK_DAY_NAMES.
            String wDay = DateUtils.WEEK_DAY_NAMES[weekDay - 1];

            SimpleDateFormat dfStart = null;
            // The year is left out when the start is in the current year; the underscore is a
            // literal that is swapped for the weekday name after formatting.
            if (year == sYear) {
                dfStart = new SimpleDateFormat("MM月dd日 _ HH:mm", Locale.getDefault());
            } else {
                dfStart = new SimpleDateFormat("yyyy年MM月dd日 _ HH:mm", Locale.getDefault());
            }

            String duration = null;
            duration = dfStart.format(action.getStartTime()).replace("_", wDay);

            SimpleDateFormat dfEnd = null;
            calendar.setTime(action.getEndTime());
            // The end shows as little as needed: same year and day of year as the start gives only
            // ' - HH:mm', another day in the current year adds month and day, and anything else
            // prints the full date with year.
            if (sYear == calendar.get(Calendar.YEAR) && sDay == calendar.get(Calendar.DAY_OF_YEAR)) {
                dfEnd = new SimpleDateFormat(" - HH:mm", Locale.getDefault());
            } else if (year == calendar.get(Calendar.YEAR)){
                dfEnd = new SimpleDateFormat(" - MM月dd日 HH:mm", Locale.getDefault());
            } else {
                dfEnd = new SimpleDateFormat(" - yyyy年MM月dd日 HH:mm", Locale.getDefault());
            }

            duration += dfEnd.format(action.getEndTime());
            durationText.setText(duration);

            // Status 1 shows '正在进行中' (in progress), status 2 shows the start date, and any other
            // status gets a hint relative to today.
            if (action.getStatus() == 1) {
                timeDescText.setText("正在进行中");
            } else if (action.getStatus() == 2) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                timeDescText.setText(df.format(action.getStartTime()));
            } else {
                // days is worked out first but only used when the start is neither today nor
                // tomorrow.
                int days = DateUtils.daysBetween(new Date(), action.getStartTime());
                if (DateUtils.isToday(action.getStartTime())) {
                    timeDescText.setText("今天");
                } else if (DateUtils.isTomorrow(action.getStartTime())) {
                    timeDescText.setText("明天");
                } else {
                    // Positive counts become a coarse hint: under 7 days the weekday; under 28
                    // whole weeks, so 20 days gives '2周后'; under 366 months of 30 days, clamped to
                    // 1 to 11, so 29 days gives 1 and 365 gives 11 rather than 12; beyond that
                    // whole years of 365 days, so 800 gives '2年后'. Zero or negative counts fall
                    // back to the full start date.
                    if (days > 0) {
                        String dateTip = null;
                        if (days < 7) {
                            dateTip = DateUtils.formatWeekDay(action.getStartTime());
                        } else if (days < 4 * 7) {
                            dateTip = days / 7 + "周后";
                        } else if (days < 366) {
                            int month = days / 30;
                            if (month == 0) {
                                month = 1;
                            } else if (month == 12) {
                                month = 11;
                            }
                            dateTip = month + "月后";
                        } else {
                            dateTip = days / 365 + "年后";
                        }

                        timeDescText.setText(dateTip);
                    } else {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                        timeDescText.setText(df.format(action.getStartTime()));
                    }
                }
            }
        }
    }

    /**
     * Four cases: free and viewed by the organizer hides every contact view; free and viewed by
     * others offers only private chat, with the whole row clickable; paid and viewed by the
     * organizer shows their own number with a note that only accepted applicants can see it; paid
     * and viewed by others shows phone, chat and the number, masked unless the status is 3.
     */
    private void bindOrganizer() {
        organizerText.setText(String.valueOf("组织者："+action.getOrganizer()));
        if (action.isFree()) {
            // 免费
            if (action.isOrganizer()) {
                // 自己不显示
                hideViews(realNameTag, phoneIcon, privateChatIcon, organizerPhoneText);
            } else {
                hideViews(phoneIcon, realNameTag);
                showViews(organizerPhoneText, privateChatIcon);
                organizerPhoneText.setText("点击私聊");
                setClickListeners(privateChatIcon, organizerLayout);
            }
        } else {
            if (action.isOrganizer()) {
                hideViews(phoneIcon, privateChatIcon);
                showViews(organizerPhoneText, realNameTag);
                String mobileText = action.getOrganizerMobile()+"(手机号码只对报名成功的人可见)";
                organizerPhoneText.setText(mobileText);
            } else {
                showViews(phoneIcon, privateChatIcon, realNameTag, organizerPhoneText);
                setClickListeners(phoneIcon, privateChatIcon);

                if (action.getTheFuckIdiotStatus() == 3) {
                    organizerPhoneText.setText(action.getOrganizerMobile());
                } else {
                    String mobileNum = action.getOrganizerMobile();
                    StringBuilder textBuilder = new StringBuilder();
                    // Masking keeps the first three characters, adds '****' and appends everything
                    // from index 7, so an 11-character number keeps characters 0 to 2 and 7 to 10
                    // and stays 11 long. A 5-character value gives its first three plus '****',
                    // and fewer than three characters give an empty string.
                    if (mobileNum.length() >= 3) {
                        textBuilder.append(mobileNum.substring(0, 3));
                        textBuilder.append("****");
                    }
                    if (mobileNum.length() > 7) {
                        textBuilder.append(mobileNum.substring(7, mobileNum.length()));
                    }
                    organizerPhoneText.setText(textBuilder.toString());
                }
            }
        }
    }

    private void bindApproveNum() {
        // The review count is shown and clickable only for the organizer, and only while at least
        // one sign-up is pending.
        if (action.isOrganizer() && action.getApproveNum() > 0) {
            show(auditNumText);
            String approveNumTip = action.getApproveNum()+"个报名待审核";
            auditNumText.setText(approveNumTip);
            auditNumText.setOnClickListener(this);
        } else {
            hide(auditNumText);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_organizer:
            case R.id.v_private_chat:
                // Chat needs an attached activity and a non-zero result from
                // ConversationGuard.checkActionAccess; status 0 stops here.
                if (getActivity() == null) {
                    return;
                }

                int status = ConversationGuard.checkActionAccess(getActivity(), action);
                if (status == 0) {
                    return;
                }

                // Chat opens only for a logged-in user whose user setting is 1; anyone else gets
                // the profile prompt instead.
                if (UserSession.isLoggedIn() && UserSession.currentUser.getUserSetting() == 1) {
                    new ConversationExecutor(getActivity()).startChat(action.getOrganizerId(), 1, 1, null);
                    break;
                }

                DialogUtils.showPrompt(getActivity(), R.string.prompt_edit_profile4);
                break;
            case R.id.v_phone_icon:
                // The dialler opens only when getApproved() is 1; otherwise a toast says contact
                // is possible once sign-up succeeds.
                if (action.getApproved() != 1) {
                    showToast("报名成功后才可以和组织者联系哦");
                    break;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + action.getOrganizerMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_audit_num:
                if (action == null || getActivity() == null) {
                    return;
                }

                // Page 1 and the pending count under 'key' open the review list; because the
                // activity starts it, the REQUEST_APPROVE result is delivered to the host
                // activity's onActivityResult.
                intent = new Intent(getActivity(), ActionMemberActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("page", 1);
                intent.putExtra("key", action.getApproveNum());
                getActivity().startActivityForResult(intent, ActionDetailActivity.REQUEST_APPROVE);
                break;
            case R.id.tv_show_all_member:
                if (action == null || getActivity() == null) {
                    return;
                }

                intent = new Intent(getActivity(), ActionMemberActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("page", 2);
                // Organizers use the same result path as the review count; other users only view
                // the list.
                if (action.isOrganizer()) {
                    intent.putExtra("key", action.getApproveNum());
                    getActivity().startActivityForResult(intent, ActionDetailActivity.REQUEST_APPROVE);
                } else {
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActionDetailActivity.REQUEST_APPROVE && data != null) {
                // A missing extra sets the pending count to 0, which hides the review row.
                int pendingNum = data.getIntExtra("key", 0);
                action.setApproveNum(pendingNum);
                bindApproveNum();
            }
        }
    }

    public void setAction(Action action) {
        // Binds at once when the view already exists; otherwise binding waits for
        // onActivityCreated.
        this.action = action;
        bindAction();
    }

    private void findViews(View rootView) {
        timeIcon = (ImageView) rootView.findViewById(R.id.iv_label_time);
        durationText = (TextView) rootView.findViewById(R.id.tv_duration);
        timeDescText = (TextView) rootView.findViewById(R.id.tv_time_desc);

        locationIcon = (ImageView) rootView.findViewById(R.id.iv_label_location);
        locationText = (TextView) rootView.findViewById(R.id.tv_location);
        locationDetailText = (TextView) rootView.findViewById(R.id.tv_location_detail);

        auditNumText = (TextView) rootView.findViewById(R.id.tv_audit_num);

        memberNumText = (TextView) rootView.findViewById(R.id.tv_member_num);
        memberGrid = (GridView) rootView.findViewById(R.id.gv_member);
        showAllMemberText = (TextView) rootView.findViewById(R.id.tv_show_all_member);

        actionDetailText = (TextView) rootView.findViewById(R.id.tv_action_detail);

        expenseLayout = rootView.findViewById(R.id.rl_expense);
        organizerLayout = rootView.findViewById(R.id.rl_organizer);
        expenseText = (TextView) rootView.findViewById(R.id.tv_expense);
        organizerText = (TextView) rootView.findViewById(R.id.tv_organizer);
        organizerPhoneText = (TextView) rootView.findViewById(R.id.tv_organizer_phone);
        phoneIcon = rootView.findViewById(R.id.v_phone_icon);
        privateChatIcon = rootView.findViewById(R.id.v_private_chat);
        realNameTag = rootView.findViewById(R.id.v_real_name_tag);
    }

    /**
     * Grid adapter for member avatars; each cell shows the avatar and, when getIsOrganizer() is 1,
     * a tag.
     */
    private class IntroMemberAdapter extends BaseDataAdapter<ActionMember> {

        IntroMemberAdapter(Context context, List<ActionMember> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AvatarViewHolder holder = null;
            // Cells are recycled through the holder kept in the view tag, so the tag visibility is
            // set both ways on every call.
            if (convertView == null) {
                convertView = inflate(R.layout.item_sch_action_member2, null);
                holder = new AvatarViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AvatarViewHolder) convertView.getTag();
            }

            ActionMember member = datas.get(position);
            if (member.getIsOrganizer() == 1) {
                show(holder.tagView);
            } else {
                hide(holder.tagView);
            }
            ImageUtils.loadAvatar(context, member.getAvatar(), holder.avatarView, member.getNickname(), 1, 11.0F);
            return convertView;
        }

        class AvatarViewHolder {
            ImageView avatarView;
            View tagView;

            public AvatarViewHolder(View view) {
                avatarView = (ImageView) view.findViewById(R.id.iv_pic);
                tagView = view.findViewById(R.id.v_tag);
            }
        }
    }
}
