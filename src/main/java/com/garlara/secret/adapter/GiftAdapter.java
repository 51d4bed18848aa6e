/*
 * Binds MyGift records to gift list rows and starts the gift-to-coin exchange. getView fills a
 * cached holder, sets the exchange button's state from exchangeStatus and attaches per-row
 * listeners: the chat button goes through GiftChatClickListener and the exchange button through
 * GiftExchangeClickListener. showExchangeConfirm shows the coin count in a dialog whose confirm
 * button carries a GiftConfirmListener, and exchangeGift posts the order id to the exchange
 * endpoint, with GiftExchangeCallback handling the reply. The holder field is shared state that
 * markExchanged reads, so it points at the row currently being bound.
 */
package com.garlara.secret.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.GiftReceiveSendActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.MyGift;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.ExchangeCoinsAlertDialog;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class GiftAdapter extends BaseDataAdapter<MyGift> {
    private AlertDialog dialog;
    /**
     * Package-private so GiftChatClickListener can open chats through it.
     */
    ConversationExecutor exchangeHelper;
    public FinalHttp http;
    private ConversationExecutor helper;
    /**
     * Holder of the row currently being bound; getView sets it before calling markExchanged, which
     * takes no parameter and styles whatever row this points at.
     */
    private GiftViewHolder holder;
    /**
     * Display mode; 1 hides the exchange button on every bound row, while the default 0 leaves its
     * visibility as the layout sets it.
     */
    private int mode = 0;

    class GiftViewHolder {
        private TextView describeText;
        private TextView dateText;
        private TextView faceMoneyButton;
        private ImageView headImage;
        private TextView giftTypeText;
        private TextView moneyText;
        private TextView nameText;
        private TextView privateChatButton;

        private GiftViewHolder(View v) {
            this.headImage = (ImageView) v.findViewById(R.id.iv_headportrait);
            this.nameText = (TextView) v.findViewById(R.id.tv_name);
            this.faceMoneyButton = (TextView) v.findViewById(R.id.tv_facemoney);
            this.privateChatButton = (TextView) v.findViewById(R.id.tv_privatechat);
            this.moneyText = (TextView) v.findViewById(R.id.tv_money);
            this.giftTypeText = (TextView) v.findViewById(R.id.tv_gifttype);
            this.describeText = (TextView) v.findViewById(R.id.te_describe);
            this.dateText = (TextView) v.findViewById(R.id.tv_date);
        }
    }

    public GiftAdapter(Context context, List<MyGift> datas) {
        super(context, datas);
        // The context must be a GiftReceiveSendActivity whose application is a BaseApplication, or
        // these casts throw; the shared FinalHttp client comes from that application.
        this.http = ((BaseApplication) ((GiftReceiveSendActivity) context).getApplication()).getFinalHttp();
        this.helper = new ConversationExecutor(context);
        this.exchangeHelper = new ConversationExecutor(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGift data = this.datas.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.gift_itemtest, null);
            this.holder = new GiftViewHolder(convertView);
            convertView.setTag(this.holder);
        } else {
            this.holder = (GiftViewHolder) convertView.getTag();
        }
        if (this.mode == 1) {
            this.holder.faceMoneyButton.setVisibility(View.GONE);
        }
        // Both branches set text, background, enabled state and text color, so a recycled row that
        // showed an exchanged gift is fully reset for one that is not.
        if (data.getExchangeStatus() == 1) {
            markExchanged();
        } else {
            this.holder.faceMoneyButton.setText("换面币");
            this.holder.faceMoneyButton.setBackgroundResource(R.drawable.shape_gift_facemoney);
            this.holder.faceMoneyButton.setEnabled(true);
            this.holder.faceMoneyButton.setTextColor(this.context.getResources().getColor(R.color.faces_theme));
        }
        if (!TextUtils.isEmpty(data.getThumbnailImg())) {
            ImageUtils.displayImage(this.context, data.getThumbnailImg(), this.holder.headImage);
        }
        this.holder.nameText.setText(data.getUserName());
        // Appends 面币 to the coin count, e.g. 30 becomes "30面币".
        this.holder.moneyText.setText(data.getMianCount() + "面币");
        this.holder.giftTypeText.setText(data.getCommodityName());
        this.holder.describeText.setText(data.getThumbnailIntro());
        this.holder.dateText.setText(DateUtils.formatMonthDayTime(data.getCreateDate()));
        // New listeners are created on every bind so they hold this row's gift, not the gift a
        // recycled view showed before.
        this.holder.privateChatButton.setOnClickListener(new GiftChatClickListener(this, data));
        this.holder.faceMoneyButton.setOnClickListener(new GiftExchangeClickListener(this, data));
        return convertView;
    }

    /**
     * Puts the gift's coin count in the dialog body; the confirm button gets a GiftConfirmListener
     * for this gift and the cancel button gets a DismissListener for this adapter.
     */
    void showExchangeConfirm(MyGift data) {
        new ExchangeCoinsAlertDialog.Builder(this.context).setContent(data.getMianCount()+"")
                .setPositiveButton(new GiftConfirmListener(this,data),R.string.confirm).
                setNegativeButton(new DismissListener(this),R.string.cancel).create().show();
    }

    /**
     * Dismisses any open dialog, then posts to the coin-exchange endpoint with the order id built
     * into the URL by ApiUrls.buildUrlWithParams; the reply goes to a GiftExchangeCallback bound
     * to this gift.
     */
    final void exchangeGift(MyGift data) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        RequestParams params = new RequestParams();
        params.put("orderId", Integer.valueOf(data.getOrderId()));
        String url = ApiUrls.buildUrlWithParams(ApiUrls.commodityExchangeMianCoins, params.getParams());
        this.http.post(url, new GiftExchangeCallback(this,data));
    }

    /**
     * Puts the current holder's button into the disabled 已兑换 state, so an exchanged gift cannot be
     * exchanged again from this row.
     */
    private void markExchanged() {
        this.holder.faceMoneyButton.setText("已兑换");
        this.holder.faceMoneyButton.setBackgroundColor(0);
        this.holder.faceMoneyButton.setEnabled(false);
        this.holder.faceMoneyButton.setTextColor(-7829368);
    }
}
