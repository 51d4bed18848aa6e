/*
 * Lists MyVindicate items with the same row layout as props: a left button for a confirmed private
 * chat and a right button whose action depends on tabType and the item's status. It also owns two
 * dialogs, showVindicate for tab 1 and showReceivedVindicate for tab 0, the latter offering a
 * reply chat. Row listeners, callbacks and the reply listener reach chatExecutor and
 * vindicateExecutor through this adapter.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.MyVindicate;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class VindicateAdapter extends BaseDataAdapter<MyVindicate> {
    /**
     * Defaults to 0; only 0 and 1 change the right button, and a new value reaches visible rows
     * only after they are rebound.
     */
    private int tabType;
    ConversationExecutor chatExecutor;
    RelationExecutor vindicateExecutor;

    public VindicateAdapter(Context context, List<MyVindicate> list) {
        super(context, list);
        chatExecutor = new ConversationExecutor(context);
        vindicateExecutor = new RelationExecutor(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyVindicate vindicate = datas.get(position);
        VindicateHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.props_item, null);
            holder = new VindicateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VindicateHolder) convertView.getTag();
        }
        // Clearing the avatar when there is no URL stops a recycled row from keeping the previous
        // item's image.
        if (!TextUtils.isEmpty(vindicate.getImgUrl())) {
            ImageUtils.displayImage(context, vindicate.getImgUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }
        holder.name.setText(vindicate.getNickName());
        holder.detail.setText(vindicate.getScName());
        holder.left.setVisibility(View.VISIBLE);
        holder.left.setText("私聊");
        holder.left.setOnClickListener(new VindicateChatListener(this,vindicate));
        // In tab 0, status 0 gets the accept action and status 1 reopens the received dialog;
        // other statuses leave the right button untouched.
        if (tabType == 0) {
            if(vindicate.getVinStatus()==0){
                holder.right.setText("查收");
                holder.right.setOnClickListener(new VindicateAcceptListener(this,vindicate));
            }else if(vindicate.getVinStatus()==1){
                holder.right.setText("查看");
                holder.right.setOnClickListener(new VindicateReceivedListener(this,vindicate));
            }
        } else if (tabType == 1) {
            holder.right.setText("查看");
            holder.right.setOnClickListener(new VindicateDetailListener(this,vindicate));
        }
        return convertView;
    }


    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Shows a vindicate read-only: the title names the nickname when present, else a generic
     * title, and the positive button is hidden so the dialog offers no action.
     */
    void showVindicate(MyVindicate vindicate) {
        CuystomAlertDialog.Builder builder;
        builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle(!TextUtils.isEmpty(vindicate.getNickName())?
                "对" +vindicate.getNickName() + "的表白":"表白");
        builder.setContent(vindicate.getContent());
        CuystomAlertDialog dialog = builder.create();
        // The content colour is set through the builder after create(), using the
        // R.color.corlor_bcbcbc resource, as in showReceivedVindicate.
        builder.getTvContent().setTextColor(context.getResources().getColor(R.color.corlor_bcbcbc));
        builder.getPositiveButton().setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Shown after acceptance and on later views; its positive button opens a private chat through
     * VindicateReplyListener, and an empty nickname falls back to a generic sender title.
     */
    final void showReceivedVindicate(MyVindicate vindicate) {
        CuystomAlertDialog.Builder builder;
        builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle(!TextUtils.isEmpty(vindicate.getNickName())?
                "来自" +vindicate.getNickName() + "的表白":"来自群成员的表白");
        builder.setContent(vindicate.getContent());
        builder.setPositiveButton(new VindicateReplyListener(this,vindicate), "私聊Ta");
        CuystomAlertDialog dialog = builder.create();
        builder.getTvContent().setTextColor(context.getResources().getColor(R.color.corlor_bcbcbc));
        dialog.show();
    }
    class VindicateHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView detail;
        private TextView left, right;

        private VindicateHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            detail = (TextView) view.findViewById(R.id.tv_detail);
            left = (TextView) view.findViewById(R.id.tv_left);
            right = (TextView) view.findViewById(R.id.tv_right);
        }
    }


}
