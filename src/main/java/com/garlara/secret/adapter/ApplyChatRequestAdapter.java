/*
 * Binds ApplyChatRequest items to list rows showing avatar, name, group label, message, and either
 * a status text or action buttons, and wires each row's taps. The constructor sets one flag per
 * adapter from the current user: when a current user exists and getSex() returns 0, rows show
 * accept and reject buttons; otherwise rows show the request's dealStatus as text or as a chat
 * button. An accept tap calls ConversationExecutor.dealRequest or requestChat, depending on that
 * flag. A reject tap first opens a confirmation dialog. removeRequest hands a request to the
 * hosting ApplyChatRequestActivity, but only when the adapter was built with one.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.ApplyChatRequestActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ApplyChatRequest;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class ApplyChatRequestAdapter extends BaseDataAdapter<ApplyChatRequest> {

  /**
   * Shared by every AcceptClickListener to send accept or chat calls, and built once from the
   * adapter's Activity.
   */
  ConversationExecutor requestExecutor;
  /**
   * Set only when the constructor's context is an ApplyChatRequestActivity, and null otherwise;
   * while it is null, removeRequest does nothing.
   */
  private ApplyChatRequestActivity requestActivity;
  /**
   * Picks the row mode in getView and the action in AcceptClickListener. It stays true when no
   * current user exists and is not changed after construction.
   */
  private boolean showNickname = true;

  public ApplyChatRequestAdapter(Activity context, List<ApplyChatRequest> requests) {
    super(context, requests);
    this.requestExecutor = new ConversationExecutor(context);
    if (UserSession.hasCurrentUser()) {

      // Only a getSex() of exactly 0 switches rows to accept/reject mode; any other value keeps
      // status mode.
      if (UserSession.currentUser.getSex() == 0) {
        this.showNickname = false;
      }
    }
    if (context != null && context instanceof ApplyChatRequestActivity) {
      this.requestActivity = (ApplyChatRequestActivity) context;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ImageUtils.getThemeDrawable(context.getTheme(), R.attr.main_bg);
    ImageUtils.getThemeDrawable(context.getTheme(), R.attr.second_bg);
    // The row's listeners capture this request object, so a later tap acts on the item bound here.
    ApplyChatRequest request = datas.get(position);

    // Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
    // convertView is null. Each view state below is therefore set on every branch, so a reused row
    // does not keep a previous item's state.
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.applychat_request_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    ImageUtils.loadAvatarOrImage(context, request.getImageUrl(), holder.avatar, request.getNickName(),
        1, 16.0F);
    holder.nameView.setText(request.getNickName());

    // A new listener is set on each bind, so a recycled avatar opens the profile for the request
    // now shown.
    holder.avatar.setOnClickListener(new AvatarClickListener(request));

    // A null or empty scName hides the group label and also clears its text. Otherwise the name is
    // wrapped in the group prefix and brackets; for example, scName "A" shows 群【A】.
    if (TextUtils.isEmpty(request.getScName())) {
      hide(holder.detailView);
      holder.detailView.setText("");
    } else {
      show(holder.detailView);
      holder.detailView.setText("群【" + request.getScName() + "】");
    }

    // Unlike the group label, a hidden wordsView keeps whatever text it last had.
    if (TextUtils.isEmpty(request.getProstScript())) {
      hide(holder.wordsView);
    } else {
      show(holder.wordsView);
      holder.wordsView.setText(request.getProstScript());
    }

    // Any value other than 0 or 1, for example 5, falls into the refused branch.
    int dealStatus = request.getDealStatus();
    if (showNickname) {

      /** 处理状态 0  等待回应   1决定私聊 2残忍拒绝    **/
      if (dealStatus == 0) {
        show(holder.statusView);
        holder.statusView.setText("等待回应");
        setTextColor(holder.statusView, R.color.faces_theme);
      } else if (dealStatus == 1) {
        // Status 1 replaces the status text with a themed chat button. Because showNickname is
        // true here, its AcceptClickListener calls requestChat.
        hide(holder.statusView);
        show(holder.rightButton);
        holder.rightButton.setText("私聊");
        holder.rightButton.setBackgroundResource(R.drawable.selector_background_coners_theme);
        setTextColor(holder.rightButton, R.color.white);
        holder.rightButton.setOnClickListener(new AcceptClickListener(request));
      } else {
        show(holder.statusView);
        holder.statusView.setText("残忍拒绝");
        setTextColor(holder.statusView, R.color.con_subtitle_textcolor);
      }

      // Status 0 and refused rows must hide the right button explicitly, because a recycled row
      // may still show it from a status 1 binding.
      if (dealStatus != 1) {
        hide(holder.rightButton);
      }
      // The reject button is never shown in status mode.
      hide(holder.leftButton);
    } else {
      // In accept/reject mode both buttons are shown whatever the dealStatus, and the status text
      // is hidden.
      hide(holder.statusView);
      show(holder.rightButton);
      show(holder.leftButton);
      holder.rightButton.setOnClickListener(new AcceptClickListener(request));
      holder.leftButton.setOnClickListener(new RejectClickListener(request));
    }

    return convertView;
  }

  /**
   * Removal is delegated to the host activity rather than done on datas here. It does nothing when
   * the host is not an ApplyChatRequestActivity.
   */
  final void removeRequest(ApplyChatRequest request) {
    if (requestActivity != null) {
      requestActivity.remove(request);
    }
  }

  private class NoopClickListener implements View.OnClickListener {

    private ApplyChatRequest request;

    public NoopClickListener(ApplyChatRequest request) {
      this.request = request;
    }

    @Override
    public void onClick(View v) {

    }
  }

   /**
    * 头像点击监听
    */
  private class AvatarClickListener implements View.OnClickListener {

    private ApplyChatRequest request;

    public AvatarClickListener(ApplyChatRequest request) {
      this.request = request;
    }

    @Override
    public void onClick(View v) {
      // Only a request whose getIsAnonymous() is 0 opens the sender's profile; any other value
      // ignores the tap.
      if (request.getIsAnonymous() == 0) {
        Navigator.openUserProfile(context, request.getUserId());
      }
    }
  }

  /**
   * 同意点击方法
   */
  class AcceptClickListener implements View.OnClickListener {

    final ApplyChatRequestAdapter adapter = ApplyChatRequestAdapter.this;
    ApplyChatRequest request;

    public AcceptClickListener(ApplyChatRequest request) {
      this.request = request;
    }

    @Override
    public void onClick(View v) {
      if (request != null) {
        // In accept/reject mode this sends dealRequest with 0 for the requestId and reports
        // through a DelegateResultListener wrapping this listener. In status mode it asks for a
        // chat with the sender, passing the apply source and create location with no callback.
        if (!showNickname) {
          requestExecutor.dealRequest(request.getRequestId(), 0, new DelegateResultListener(AcceptClickListener.this));
        } else {
          requestExecutor.requestChat(request.getUserId(), request.getApplySource(), request.getCreateLocation(), null);
        }
      }
    }
  }

    /**
     * 拒绝点击方法
     */
  class RejectClickListener implements View.OnClickListener {
    final ApplyChatRequestAdapter adapter = ApplyChatRequestAdapter.this;


    ApplyChatRequest request;

    public RejectClickListener(ApplyChatRequest request) {
      this.request = request;
    }

    @Override
    public void onClick(View v) {
      // The rejection goes ahead only after a cancel/confirm dialog. The
      // ReportConfirmClickListener receives this listener and, through it, the request.
      if (request != null) {
          DialogUtils.showChoiceDialog(context, "拒绝后，将无法与他私聊。确定拒绝吗？",
              "取消", "确定", new ReportConfirmClickListener(RejectClickListener.this));
      }
    }
  }

  /**
   * Caches a row's child views so findViewById runs once per inflated row rather than on every
   * bind.
   */
  class ViewHolder {

    public View container;
    public CircleImageView avatar;
    public TextView nameView;
    public TextView detailView;
    public TextView secondaryDetailView;

    public TextView leftButton;
    public TextView rightButton;

    public TextView statusView;
    public TextView wordsView;

    private ViewHolder(View v) {
      container = v.findViewById(R.id.v_container);
      avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
      nameView = (TextView) v.findViewById(R.id.tv_name);
      detailView = (TextView) v.findViewById(R.id.tv_detail);
      leftButton = (TextView) v.findViewById(R.id.tv_left);
      rightButton = (TextView) v.findViewById(R.id.tv_right);
      secondaryDetailView = (TextView) v.findViewById(R.id.tv_detail0);

      wordsView = (TextView) v.findViewById(R.id.tv_words);
      statusView = (TextView) v.findViewById(R.id.tv_status);
    }
  }

}
