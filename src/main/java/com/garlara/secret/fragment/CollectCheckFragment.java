/*
 * Shows who follows the current user: a pull-to-refresh list of CloseCollect entries, plus a
 * separate pay list whose header reports follower counts and whose footer shows a notice.
 * onCreateView injects the annotated views and then calls initAll. setListener2 has to run before
 * initParams, because initParams sets an adapter on listView, which setListener2 obtains. The
 * overridden toastNetworkErrorIfAdded fetches page 1 of the collection list, toastNetworkError
 * fetches the current startPage on pull-to-refresh, and loadConfig fetches the pay summary that
 * refreshHeader draws. submitCollectInfo creates an order, and payGiftOrder passes an order's sign
 * to GiftPayHelper.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.CollectAdapter;
import com.garlara.secret.adapter.CollectPayAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.CloseCollect;
import com.garlara.secret.entity.CollectPay;
import com.garlara.secret.entity.CollectPayIcon;
import com.garlara.secret.entity.CollectPayInfo;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.pay.GiftPayHelper;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 收集详情！！
 */
public class CollectCheckFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshListView;
    @ViewInject(id = R.id.empty)
    EmptyLayout emptyLayout;
    @ViewInject(id = R.id.ll_content)
    LinearLayout contentLayout;
    @ViewInject(id = R.id.tv_num)
    TextView numView;
    @ViewInject(id = R.id.lv_pay)
    ListView payListView;

    private TextView labelView;
    private View rootView;

    private ListView listView;
    private View topView;
    private ImageView iconView;
    private TextView tvTotal;
    private TextView tvGood;

    private View bottomView;
    private TextView tvNotice;
    public static final int REQUEST_CODE = 6301;

    private static final int MSG_REFRESH = 1;
    private static final int MSG_LOAD_MORE = 2;
    /**
     * Both lists are passed to their adapters in initParams; refreshHeader refills payInfos in
     * place with clear and addAll and then notifies payAdapter.
     */
    List<CloseCollect> collectList = new ArrayList<CloseCollect>();
    List<CollectPayInfo> payInfos = new ArrayList<CollectPayInfo>();

    CollectAdapter collectAdapter;
    private CollectPayAdapter payAdapter;
    /**
     * Pay summary read by refreshHeader, which dereferences it with no null check, so it must be
     * assigned before refreshHeader is called.
     */
    CollectPay collectPay;

    Activity activity;

    public void setLabelView(TextView labelView) {
        this.labelView = labelView;
    }

    public void resetState() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        if (finalHttp == null) {
            finalHttp = ((BaseApplication) getActivity().getApplication())
                    .getFinalHttp();
        }
        rootView = inflateLayoutWithParent(R.layout.collect_check_fragment, null);
        // Injection has to come before initAll, since the setup methods read the injected views.
        FinalActivity.initInjectedView(this, rootView);
        initAll();
        return rootView;
    }

    /**
     * 初始化控件
     */
    @Override
    public void setListener2() {
        super.setListener2();
        emptyLayout.setMessage("多展现自己的美貌和才华");
        emptyLayout.setContent("就会被越来越多的人关注哦");
        // listView is the plain ListView inside the pull-to-refresh wrapper; initParams later
        // gives it collectAdapter.
        listView = refreshListView.getRefreshableView();
        topView=inflateLayoutWithParent(R.layout.collect_check_top,null);
        iconView=(ImageView)topView.findViewById(R.id.iv_icon);
        tvTotal=(TextView)topView.findViewById(R.id.tv_total);
        tvGood=(TextView)topView.findViewById(R.id.tv_good);
        // Header and footer are added here, before initParams calls setAdapter on payListView;
        // older Android versions throw if a header is added after the adapter is set.
        payListView.addHeaderView(topView);

        bottomView=inflateLayoutWithParent(R.layout.collect_check_bottom,null);
        tvNotice=(TextView)bottomView.findViewById(R.id.tv_notice);
        payListView.addFooterView(bottomView);

    }

    /**
     * 相应控件赋值
     */
    @Override
    public void initParams() {
        super.initParams();

        collectAdapter = new CollectAdapter(activity, collectList);
        listView.setAdapter(collectAdapter);

        payAdapter = new CollectPayAdapter(activity, payInfos);
        payListView.setAdapter(payAdapter);
        // Because payListView has a header view, the positions delivered to this listener count
        // the header as position 0.
        payListView.setOnItemClickListener(new CollectItemClickListener(this));
        // Calls this class's override, which requests the first page of the collection list.
        toastNetworkErrorIfAdded();

    }

    /**
     * 设置监听
     */
    @Override
    public void getData() {
        super.getData();
        refreshListView.setOnRefreshListener(this);
    }

    /**
     * Creates an order for the chosen pay item, and null input sends nothing. The commodity id and
     * a fixed commodityType go in the POST body, and GiftOrderCallBack handles the reply.
     */
    void submitCollectInfo(final CollectPayInfo collectPayInfo) {
        if (collectPayInfo != null) {
            RequestParams params = new RequestParams();
            params.put("commodityId",
                    Integer.valueOf(collectPayInfo.getCommodityId()));
            params.put("commodityType",Integer.valueOf(1));
            String url = ApiUrls.buildDefaultUrl(ApiUrls.COMMODITY_ORDER);
            finalHttp.post(url, params.toBodyParams(), new GiftOrderCallBack(this, true));

        }
    }

    void payGiftOrder(GiftOrder giftOrder) {
        // A new GiftPayHelper is made for each payment and reports through commentCountHandler,
        // the PayResultHandler built when the fragment is constructed.
        GiftPayHelper payHelper = GiftPayHelper.newInstance(activity,
                commentCountHandler);
        payHelper.pay(giftOrder.getSign());
    }

    private Handler commentCountHandler = new PayResultHandler(this);

    Handler refreshHandler = new CollectCheckHandler(
            this);

    /**
     * Chooses between the pay list and the empty layout by totalNum: any value above zero fills
     * the header, and zero or less shows emptyLayout.
     */
    final void refreshHeader() {
        if (collectPay.getTotalNum() > 0) {
            showView(payListView);

            List<CollectPayInfo> payInfoList = collectPay.getPayInfoList();
            // A null or empty server list leaves the previous pay items on screen.
            if (isNotEmptyList(payInfoList)) {
                payInfos.clear();
                payInfos.addAll(payInfoList);
                payAdapter.notifyDataSetChanged();
            }
            String strTotol="有"+collectPay.getTotalNum()+"个人在关注你";
            String replaceTotol=collectPay.getTotalNum()+"";
            SpannableStringBuilder num = new SpannableStringBuilder(strTotol);
            ForegroundColorSpan blue = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme));
            // Colors only the number. For totalNum 12 the text is 有12个人在关注你, indexOf finds "12" at
            // 1, and the span covers [1, 3).
            int blueIndexTotol=strTotol.indexOf(replaceTotol);
            num.setSpan(blue,blueIndexTotol,blueIndexTotol+replaceTotol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotal.setText(num);

            // With luckNum zero or below, tvGood is not touched and keeps its earlier text.
            if(collectPay.getLuckNum()>0){
                // needSex 1 selects the 男生 wording, and every other value selects 女生. For luckNum
                // 3 the text is 其中有3个男生还不错哦, and the blue span covers [3, 4).
                if (collectPay.getNeedSex()==1){
                    String strGood="其中有"+collectPay.getLuckNum()+"个男生还不错哦";
                    String replaceGood=collectPay.getLuckNum()+"";
                    SpannableStringBuilder goodText = new SpannableStringBuilder(strGood);
                    int blueIndexGood=strGood.indexOf(replaceGood);
                    goodText.setSpan(blue,blueIndexGood,blueIndexGood+replaceGood.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvGood.setText(goodText);
                }else{
                    String strGood="其中有"+collectPay.getLuckNum()+"个女生还不错哦";
                    String replaceGood=collectPay.getLuckNum()+"";
                    SpannableStringBuilder goodText = new SpannableStringBuilder(strGood);
                    int blueIndexGood=strGood.indexOf(replaceGood);
                    goodText.setSpan(blue,blueIndexGood,blueIndexGood+replaceGood.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvGood.setText(goodText);
                }

            }
            // The notice is replaced only when the icon info string is non-empty; its text comes
            // from the separate getIcon object.
            if(isNotEmptyString(collectPay.getIconInfo())){
                CollectPayIcon collectPayIcon = collectPay.getIcon();
                tvNotice.setText(collectPayIcon.getIconContent());
            }

        }else{
            showView(emptyLayout);
        }
    }

    /**
     * Calls the base toastNetworkErrorIfAdded rather than the override, so the collection list is
     * not reloaded; the pay summary reply goes to CollectPayCallBack.
     */
    public void loadConfig() {
        super.toastNetworkErrorIfAdded();
        RequestParams rp = new RequestParams();
        rp.put("source", "android");
        String url = ApiUrls.buildUrlWithParams(ApiUrls.COLLECT_PAY,
                rp.toUrlParams());
        finalHttp.get(url, new CollectPayCallBack(this, false));
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();

        RequestParams rp = new RequestParams();
        rp.put("pageSize", Integer.valueOf(10));
        // startPage is set to 1 inside the put, and toastNetworkError later sends whatever
        // startPage then holds. This first-page reply goes to CloseCollectCallBack.
        rp.put("page", Integer.valueOf(startPage = 1));
        rp.put("collectionType", Integer.valueOf(1));
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.COLLECTION_LIST, rp.toUrlParams());
        finalHttp.get(url, new CloseCollectCallBack(this, false));

    }

    @Override
    public void toastNetworkError() {
        super.toastNetworkError();

        RequestParams rp = new RequestParams();
        rp.put("pageSize", Integer.valueOf(10));
        // Unlike the override above, this does not reset startPage, and the reply goes to
        // CollectCheckCallback.
        rp.put("page", Integer.valueOf(startPage));
        rp.put("collectionType", Integer.valueOf(1));
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.COLLECTION_LIST, rp.toUrlParams());
        finalHttp.get(url, new CollectCheckCallback(this, false));

    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Message 0 reaches refreshHandler after 1500 ms, whether or not the request below has
        // answered.
        refreshHandler.sendEmptyMessageDelayed(0, 1500);

        toastNetworkError();
    }

}
