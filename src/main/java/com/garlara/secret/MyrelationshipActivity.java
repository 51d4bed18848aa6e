/*
 * Lists the current user's relationships of one kind, taken from the launching intent, in a
 * pull-to-refresh list with a search box and an empty-state layout. onCreate reads relationType
 * and type from the intent and picks colors by the saved user's sex before initAndActionBar runs.
 * initView applies those colors and sets a title per relationType, and type 2 gives the
 * former-relationship wording. Only the current-lovers case, relationType 0 with type other than
 * 2, gets the more button, and its popup leads to the props screen, the vindicate screen and a
 * guide page. The adapter shares the relationships list, and onResume requests the first page only
 * while that list is empty.
 */
package com.garlara.secret;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.MyRelationshipAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.friend.CusSearchBox;
import com.garlara.secret.friend.CusSearchHistory;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyrelationshipActivity extends IlunActivity {
    @ViewInject(id = R.id.tv_null)
    TextView noDataText;
    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;
    @ViewInject(id = R.id.cus_searchbox)
    private CusSearchBox searchBox;
    @ViewInject(id = R.id.cus_searchHistory)
    private CusSearchHistory searchHistory;
    ListView listView;
    MyRelationshipAdapter adapter;
    Activity activity;
    String pairId;
    /**
     * showMorePopup replaces this on each call, and onClick dismisses it, so the popup cases there
     * assume it has been shown.
     */
    private PopupWindow morePopup;
    @ViewInject(id = R.id.ll_main)
    private LinearLayout mainLayout;
    private int itemBackgroundRes;
    private int itemColor;
    private int dividerColor;
    private ImageView relationNetsButton;
    private ImageView moreButton;
    /**
     * Intent extra, 0 by default; it selects the title in initView and is sent as the relationType
     * request parameter.
     */
    int relationType;
    @ViewInject(id = R.id.empty)
    EmptyLayout emptyLayout;
    /**
     * Shared with the adapter; onResume checks its size to decide whether to load.
     */
    List<MyRelationship> relationships = new ArrayList<>();
    private int tabColorRes = 0;
    /**
     * Intent extra, 0 by default; the value 2 selects the former-relationship titles and adds
     * pairStatus to the request.
     */
    private int type = 0;
    List<MyRelationship> pastRelationships = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        setContentView(R.layout.relationship_list);
        // Missing extras give 0, which means the lovers title and the more button.
        this.relationType = getIntent().getIntExtra("relationType", 0);
        this.pairId = getIntent().getStringExtra("pairId");
        this.type = getIntent().getIntExtra("type", 0);
        // Must come before initAndActionBar, because initView reads tabColorRes and dividerColor,
        // which are 0 until set here.
        loadThemeColors();
        initAndActionBar();
    }

    // Picks the color set matching the current user's sex
    private void loadThemeColors() {
        // Sex 0 selects the a_* resources, and any other value selects the b_* set.
        if (UserSession.getSavedUser(this.activity).getSex() == 0) {
            this.itemBackgroundRes = R.drawable.shape_solid_red_nostroke_relation_corner;
            this.itemColor = getResources().getColor(R.color.a_item_bg);
            this.dividerColor = getResources().getColor(R.color.a_tab_bg);
            this.tabColorRes = R.color.a_tab_bg;
            return;
        }
        this.itemBackgroundRes = R.drawable.shape_solid_blue_nostroke_relation_corner;
        this.itemColor = getResources().getColor(R.color.b_item_bg);
        this.dividerColor = getResources().getColor(R.color.b_tab_bg);
        this.tabColorRes = R.color.b_tab_bg;
    }

    @Override
    public void initView() {
        super.initView();
        this.searchBox.setBoxBackgroud(R.drawable.shape_corner_alphgray);
        this.actionBar.setBackgroundRes(this.tabColorRes);
        this.actionBar.getBarLayout().setBackgroundResource(this.tabColorRes);
        this.mainLayout.setBackgroundResource(this.tabColorRes);
        this.relationNetsButton = this.actionBar.addRightImage(R.drawable.ic_relation_nets);
        hide(this.relationNetsButton);
        this.listView = this.refreshView.getRefreshableView();
        this.listView.setDividerHeight(1);
        this.listView.setDivider(new ColorDrawable(this.dividerColor));
        // ListView.setDivider resets the divider height from the drawable, so the height is set
        // again afterwards, as one dip converted to pixels.
        this.listView.setDividerHeight(DisplayUtil.dipToPx(this.activity, 1.0f));
        this.emptyLayout.setDataView(this.refreshView);
        this.emptyLayout.showButton("寻觅Ta", new RelationshipInviteClickListener(this));
        // relationType 0 to 3 picks the title, and type 2 picks the former wording. Any other
        // relationType leaves the title unset. Only lovers with type other than 2 get moreButton,
        // which showMorePopup anchors to.
        switch (this.relationType) {
            case 0:
                if (this.type == 2) {
                    this.actionBar.setTitle("昔日情侣");
                    return;
                }
                this.actionBar.setTitle("情侣");
                this.moreButton = this.actionBar.addSecondRightImage(R.drawable.ic_list_myrelationship);
                this.moreButton.setOnClickListener(new RelationshipRefreshClickListener(this));
                return;
            case 1:
                if (this.type == 2) {
                    this.actionBar.setTitle("昔日知己");
                    return;
                } else {
                    this.actionBar.setTitle("知己");
                    return;
                }
            case 2:
                if (this.type == 2) {
                    this.actionBar.setTitle("昔日闺蜜");
                    return;
                } else {
                    this.actionBar.setTitle("闺蜜");
                    return;
                }
            case 3:
                if (this.type == 2) {
                    this.actionBar.setTitle("昔日家人");
                    return;
                } else {
                    this.actionBar.setTitle("家人");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Inflates a fresh popup on each call and routes the clicks of its three items to onClick. It
     * anchors to moreButton, which initView creates only for relationType 0 with type other than
     * 2.
     */
    final void showMorePopup() {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.relation_more_popupwindow, null);
        TextView propsText = (TextView) inflate.findViewById(R.id.tv_props);
        TextView vindicateText = (TextView) inflate.findViewById(R.id.tv_vindicate);
        LinearLayout strategyLayout = (LinearLayout) inflate.findViewById(R.id.ll_strategy);
        propsText.setOnClickListener(this);
        vindicateText.setOnClickListener(this);
        strategyLayout.setOnClickListener(this);
        this.morePopup = new PopupWindow(inflate);
        // WRAP_CONTENT on both sides lets the popup size itself to its content.
        this.morePopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.morePopup.setAnimationStyle(R.style.popwin_move_anim_style);
        // Color 0 is fully transparent, so only the inflated content shows.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.morePopup.setBackgroundDrawable(colorDrawable);
        this.morePopup.setOutsideTouchable(false);
        this.morePopup.setFocusable(true);
        // Drops below moreButton, shifted 40 pixels to the left.
        this.morePopup.showAsDropDown(this.moreButton, -40, 0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Each popup item closes the popup before opening its screen, so the popup is not left
            // over the list on return.
            case R.id.tv_vindicate:
                this.morePopup.dismiss();
                startActivity(MyVindicateActivity.class);
                return;
            case R.id.tv_props:
                this.morePopup.dismiss();
                startActivity(MyPropsActivity.class);
                return;
            case R.id.ll_strategy:
                this.morePopup.dismiss();
                // The guide URL comes from string resources and opens through Navigator with a
                // fixed title.
                String string = getString(R.string.virtuallovers_guide_url);
                Navigator.openWebShared(this.activity, string, false, "情侣使用攻略");
                return;
            default:
                return;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter receives the same list object that onResume checks, along with relationType
        // and type.
        this.adapter = new MyRelationshipAdapter(this.activity, this.relationships, this.relationType, this.type);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        this.relationNetsButton.setOnClickListener(new RelationshipFamilyClickListener(this));
        this.refreshView.setOnLastItemVisibleListener(new RelationshipLastItemListener(this));
        this.searchBox.setTextChangedListener(new RelationshipSearchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when nothing is held, so returning from another screen keeps the loaded list.
        if (this.relationships.size() == 0) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        RequestParams requestParams = new RequestParams();
        // Always restarts at page 1 with 50 rows. For example, relationType 1 with type 2 sends
        // userId, page 1, pageSize 50, relationType 1, pairType 1 and pairStatus 2, and with type
        // 0 pairStatus is left out.
        this.pageIndex = 1;
        requestParams.put("userId", UserSession.getCurrentUserId());
        requestParams.put("page", Integer.valueOf(this.pageIndex));
        requestParams.put("pageSize", 50);
        requestParams.put("relationType", Integer.valueOf(this.relationType));
        requestParams.put("pairType", 1);
        if (this.type == 2) {
            requestParams.put("pairStatus", Integer.valueOf(this.type));
        }
        String url = ApiUrls.buildUrlWithParams(ApiUrls.relationshipList, requestParams.getParams());
        // The response goes to RelationshipLoadCallback, built with this activity and true.
        this.httpClient.get(url, new RelationshipLoadCallback(this, true));
    }
}
