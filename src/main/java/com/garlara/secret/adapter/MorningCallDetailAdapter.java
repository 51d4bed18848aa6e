/*
 * RecyclerView adapter for the detail cells of one MorningCall category. bindDetail chooses what a
 * cell shows from the category: text for 0, the call content as an image for 1, 2 and 4, and the
 * background image for 3; it then sets the free or charge icon and the dynamic and sound markers.
 * A tap on a cell's container goes to DetailClickListener, which for category 0 calls
 * showExchangeDialog, whose confirm button pays through the executor with cid and childId. The
 * package-private fields are the ones those listeners read.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.MorningCall;
import com.garlara.secret.entity.MorningCallDetail;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.CuystomAlertDialog;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MorningCallDetailAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;
    long childId;
    long cid;
    MorningCall morningCall;
    private List<MorningCallDetail> details;
    RelationExecutor executor;

    public static final class MorningCallDetailViewHolder extends RecyclerView.ViewHolder {
        private GifImageView gifImage;
        private LinearLayout bottomLayout;
        private ImageView voiceIcon;
        private RelativeLayout containerLayout;
        private TextView morningText;
        private TextView nameText;
        private ImageView priceIcon;
        private ImageView stateIcon;

        public MorningCallDetailViewHolder(View itemView) {
            super(itemView);
            this.gifImage = (GifImageView) itemView.findViewById(R.id.iv_img);
            this.stateIcon = (ImageView) itemView.findViewById(R.id.iv_property_state);
            this.voiceIcon = (ImageView) itemView.findViewById(R.id.iv_property_voice);
            this.priceIcon = (ImageView) itemView.findViewById(R.id.iv_property_price);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.morningText = (TextView) itemView.findViewById(R.id.tv_morning);
            this.bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            this.containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        }
    }

    public MorningCallDetailAdapter(Context mContext, MorningCall morningCall, long cid, long childId) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(this.context);
        this.morningCall = morningCall;
        // The detail list is read from the MorningCall once here, and getItemCount takes its size,
        // so getMcList must not return null.
        this.details = morningCall.getMcList();
        this.childId = childId;
        this.cid = cid;
        this.executor = new RelationExecutor(mContext);
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MorningCallDetailViewHolder
        // instances.
        bindDetail((MorningCallDetailViewHolder) holder, position);
    }

    public void bindDetail(MorningCallDetailViewHolder holder, int position) {
        MorningCallDetail mDetail = this.details.get(position);
        // For text calls the background URL is still loaded into the image view, but that view is
        // then hidden and the text is shown instead.
        if (this.morningCall.getCategory() == 0) {
            // The suffix check matches "gif" or "GIF" only; GIF URLs load with the default_image
            // placeholder and all others through plain displayImage.
            if (mDetail.getBgUrl().endsWith("gif") || mDetail.getBgUrl().endsWith("GIF")) {
                ImageUtils.displayImageWithPlaceholder(this.context, mDetail.getBgUrl(), holder.gifImage, R.drawable.default_image);
            } else {
                ImageUtils.displayImage(this.context, mDetail.getBgUrl(), holder.gifImage);
            }
            holder.gifImage.setVisibility(View.GONE);
            holder.morningText.setVisibility(View.VISIBLE);
            holder.morningText.setText(mDetail.getCallContent());
        } else if (this.morningCall.getCategory() == 1 || this.morningCall.getCategory() == 2 || this.morningCall.getCategory() == 4) {
            holder.gifImage.setVisibility(View.VISIBLE);
            holder.morningText.setVisibility(View.GONE);
            if (mDetail.getCallContent().endsWith("gif") || mDetail.getCallContent().endsWith("GIF")) {
                ImageUtils.displayImageWithPlaceholder(this.context, mDetail.getCallContent(), holder.gifImage, R.drawable.default_image);
            } else {
                ImageUtils.displayImage(this.context, mDetail.getCallContent(), holder.gifImage);
            }
        } else if (this.morningCall.getCategory() == 3) {
            if (mDetail.getBgUrl().endsWith("gif") || mDetail.getBgUrl().endsWith("GIF")) {
                ImageUtils.displayImageWithPlaceholder(this.context, mDetail.getBgUrl(), holder.gifImage, R.drawable.default_image);
            } else {
                ImageUtils.displayImage(this.context, mDetail.getBgUrl(), holder.gifImage);
            }
        }
        // A call count of 0 shows the free icon; any other value, negatives included, shows the
        // charge icon.
        if (mDetail.getCallNum() == 0) {
            holder.priceIcon.setImageResource(R.drawable.ic_mcall_free);
        } else {
            holder.priceIcon.setImageResource(R.drawable.ic_mcall_charge);
        }
        if (mDetail.getIsDynamic() == 0) {
            holder.stateIcon.setVisibility(View.GONE);
        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
        }
        if (mDetail.getIsSound() == 0) {
            holder.voiceIcon.setVisibility(View.GONE);
        } else {
            holder.voiceIcon.setVisibility(View.VISIBLE);
        }
        // The listener keeps the bound position, which DetailClickListener sends as the position
        // extra.
        holder.containerLayout.setOnClickListener(new DetailClickListener(this, mDetail, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    public MorningCallDetailViewHolder createDetailHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the item view no layout params, so the RecyclerView
        // applies its default ones.
        View itemView = View.inflate(parent.getContext(), R.layout.morningcall_detail_item, null);
        return new MorningCallDetailViewHolder(itemView);
    }

    /**
     * Asks for confirmation before paying: a null detail or a call count of 0 or less shows
     * 是否立即发送？, otherwise the count goes into the payment prompt, e.g. 5 gives 确认支付5面币兑换吗？. Only
     * the confirm button is set, to an ExchangeConfirmListener for this detail.
     */
    final void showExchangeDialog(final MorningCallDetail detail) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(this.context);
        StringBuilder sb = new StringBuilder();
        sb.append((detail == null || detail.getCallNum() <= 0) ? "是否立即发送？" : "确认支付" + detail.getCallNum() + "面币兑换吗？");
        builder.setContent(sb.toString());
        builder.setPositiveButton(new ExchangeConfirmListener(this, detail),null);
        builder.create().show();
    }
}
