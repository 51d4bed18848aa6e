/*
 * Runs the coin top-up screen, showing the user's nickname and avatar from UserSession, a list of
 * coin packages and a text button that opens the top-up log. initData binds the adapter to
 * payList, requests the balance through registerScreenReceiver and asks FaceCoinExecutor for the
 * package config with a refresh callback. purchase posts an order for one package, and payByOrder
 * passes an order's sign to GiftPayHelper together with this activity's handler.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.FaceCoinPayAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceCoinPay;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.pay.GiftPayHelper;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceCoinPayOldActivity extends IlunActivity {

    @ViewInject(id = R.id.tv_myfacesmoney)
    TextView facesMoneyText;
    @ViewInject(id = R.id.tv_name)
    private TextView nameText;
    @ViewInject(id = R.id.iv_avatar)
    private CircleImageView avatarImage;
    @ViewInject(id = R.id.lv)
    private ListView listView;
    FaceCoinPayAdapter adapter;
    private FaceCoinExecutor dataLoader;
    Activity activity;
    private TextView recordsButton;
    /**
     * The adapter is built over this same list instance in initData, so the list must be changed
     * in place rather than replaced.
     */
    List<FaceCoinPay> payList = new ArrayList<FaceCoinPay>();
    private static final int KIND_ONE = 1;
    private static final int KIND_TWO = 2;
    /**
     * Given to GiftPayHelper in payByOrder, so payment outcomes are delivered to
     * PayResultHandler2.
     */
    private Handler handler = new PayResultHandler2(FaceCoinPayOldActivity.this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_coin_pay_old_layout);
        activity = FaceCoinPayOldActivity.this;
        // activity and dataLoader are both assigned before initAndActionBar runs.
        dataLoader = new FaceCoinExecutor(activity);
        initAndActionBar();
    }


    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("面币充值");
        // setListener registers this button with the activity's click handler, and onClick opens
        // FaceCoinPayLogActivity for a view with id R.id.text_button.
        recordsButton = actionBar.addTextButton("充值记录");
        recordsButton.setTextSize(14);
    }

    @Override
    public void initData() {
        super.initData();
        // The nickname is set either way, while the avatar falls back to default_image when there
        // is no currentUser.
        nameText.setText(UserSession.getNickname());
        if (null != UserSession.currentUser) {
            ImageUtils.displayImage(activity, UserSession.currentUser.getImageURL(), avatarImage);
        } else {
            avatarImage.setImageResource(R.drawable.default_image);
        }
        adapter = new FaceCoinPayAdapter(activity, payList);
        listView.setAdapter(adapter);
        registerScreenReceiver();
        dataLoader.loadCoinConfig(new FaceCoinPayRefreshCallback(this));
    }


    void purchase(FaceCoinPay pay) {
        // A null package sends no request.
        if (null != pay) {
            RequestParams params = new RequestParams();
            params.put("commodityId", pay.getCommodityId());
            // The commodity type is fixed at 2 for every package bought here.
            params.put("commodityType", 2);
            String url = ApiUrls.buildDefaultUrl(ApiUrls.makeCommodityOrderPhp);
            // The order result comes back through GiftOrderCallback3, and its flag is true here
            // while the balance query passes false.
            fh.post(url, params.postParams(), new GiftOrderCallback3(FaceCoinPayOldActivity.this, true));
        }
    }

    final void payByOrder(final GiftOrder order) {
        GiftPayHelper helper = GiftPayHelper.create(activity, handler);
        // The order must not be null, because its sign is read directly.
        helper.pay(order.getSign());
    }

    @Override
    public void setListener() {
        super.setListener();
        recordsButton.setOnClickListener(this);
        listView.setOnItemClickListener(new FaceCoinPayItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                startActivity(FaceCoinPayLogActivity.class);
                break;
        }
    }

    // Requests the current user's coin data
    final void registerScreenReceiver() {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        // The user id travels as a query parameter of a GET request.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getCoinsnumPhp, params.urlParams());
        fh.get(url, new FacesMoneyBalanceCallback(FaceCoinPayOldActivity.this, false));
    }
}
