/*
 * Shows a popup emoji panel with one three-column grid page per package switch, and sends the
 * requests that list packages, load one package's expressions and use a package. showPanel
 * inflates the layout, binds the views into fields, calls setupPager and attaches listeners. Those
 * listener classes then share switches, currentIndex, coinView, downloadIcon and expressionCache
 * with this object. getDefaultSwitches merges built-in switches with the ones stored locally.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.dao.EmojiSwitchDao;
import com.garlara.secret.dao.IlunEmojiDao;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.secret.face.EmojiGridAdapter;
import com.garlara.secret.face.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板和各种表情包的状态保存
 */
public class EmojiPanelExecutor extends BaseExcutor {
    /**
     * One entry per pager page, in the same order; setupPager refills it and listeners index it by
     * currentIndex.
     */
    List<EmojiSwitch> switches = new ArrayList<EmojiSwitch>();
    /**
     * Index of the visible package in switches and pages. Arrows, page changes and setupPager
     * (reset to 0) keep it in sync.
     */
    int currentIndex;
    /**
     * Null until showPanel first runs; each call replaces it with a new popup.
     */
    PopupWindow popupWindow;

    private LinearLayout bottomBar;
    private ImageView leftArrow;
    private ImageView rightArrow;

    private List<View> pages;
    /**
     * Local store of expressions keyed by package id. A null or empty result for an id means the
     * package is treated as not added locally.
     */
    IlunEmojiDao expressionCache;
    private ImageView closeButton;
    /**
     * Bottom-bar label showing "免费", a price, "添加" or "已添加"; the add callbacks also write it.
     */
    TextView coinView;
    ImageView downloadIcon;
    private TextView packageNameView;

    public EmojiPanelExecutor(Activity activity) {
        super(activity);
        expressionCache = new IlunEmojiDao(activity);
    }

    /**
     * 请求某页表情包列表
     */
    public void loadPackages(int page, int pageSize, ResultCallback<String> callback) {
        // page and pageSize go into the GET query string. The callback shows progress and hands
        // the raw JSON to callback.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pageSize", pageSize);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getExpressionPackage, params.toMap());
        http.get(url, new EmojiPackageCallback(this, true, callback));
    }

    /**
     * 请求某个表情包的全部表情
     */
    public void loadExpressions(int expressionId, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        // The key is sent exactly as written; loadPackage also routes package ids through here.
        params.put("experssionId", expressionId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getOneExpressionPackage, params.toMap());
        http.get(url, new EmojiExpressionCallback(this, true, callback));
    }

    /**
     * 使用（添加或购买）表情包
     */
    public void addPackage(int packageId, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("packageId", packageId);
        // Unlike the two loaders, this is a POST with the id in the body and a URL without query
        // parameters.
        String url = ApiUrls.buildDefaultUrl(ApiUrls.useExpressionPackage);
        http.post(url, params.toEntity(), new EmojiPurchaseCallback(this, true, callback));
    }

    final void refreshPageState() {
        // This requires a non-empty switches list and a valid currentIndex, or get throws
        // IndexOutOfBoundsException. The bound views must also be set by showPanel first.
        EmojiSwitch emojiSwitch = switches.get(currentIndex);
        // The left arrow is hidden on the first page and the right arrow on the last. With a
        // single package, both are hidden.
        if (currentIndex == 0) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (currentIndex == switches.size() - 1) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
        if (emojiSwitch != null) {
            packageNameView.setText(emojiSwitch.getPackageName());
            // The download icon is shown by default and hidden below only for packages already in
            // use.
            downloadIcon.setVisibility(View.VISIBLE);
            // An unused free package shows "免费", and an unused paid one shows its price, e.g. 30
            // gives "30面币". A used one shows "添加" when the cache has nothing for it, else "已添加".
            if (emojiSwitch.getIsUserd() == 0) {
                if (emojiSwitch.getMiancoins() == 0) {
                    coinView.setText("免费");
                } else {
                    coinView.setText(emojiSwitch.getMiancoins() + "面币");
                }
            } else {
                downloadIcon.setVisibility(View.GONE);
                if (expressionCache.findByPackageId(emojiSwitch.getPackageId()) == null || expressionCache.findByPackageId(emojiSwitch.getPackageId()).size() == 0) {
                    coinView.setText("添加");
                } else {
                    coinView.setText("已添加");
                }
            }
        }
    }

    private void setupPager(List<EmojiSwitch> list, ViewPager pager) {
        // The caller's list is copied into switches, so later changes to the caller's list do not
        // reach the panel.
        switches.clear();
        switches.addAll(list);
        pages = new ArrayList<View>();
        if (switches != null && switches.size() > 0) {
            // Builds one GridView per switch over that package's expressions, so pages and
            // switches share indexes.
            for (int i = 0; i < switches.size(); i++) {
                GridView gv = new GridView(activity);
                EmojiGridAdapter adapter = new EmojiGridAdapter(activity, switches.get(i).getExpressionsList());
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new EmojiItemClickListener(this));
                gv.setNumColumns(3);
                gv.setBackgroundColor(Color.TRANSPARENT);
                gv.setHorizontalSpacing(1);
                gv.setVerticalSpacing(1);
                gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gv.setCacheColorHint(Color.TRANSPARENT);
                gv.setPadding(0, 0, 0, 0);
                gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                gv.setGravity(Gravity.CENTER);
                pages.add(gv);
            }
        }
        // The adapter must be set before selecting page 0 and refreshing, so the pager has pages
        // to show.
        pager.setAdapter(new ViewPagerAdapter(pages));
        // Every rebuild starts again at the first package.
        currentIndex = 0;
        pager.setCurrentItem(currentIndex);
        refreshPageState();
        // The whole bottom bar acts as the add or buy button for the current package.
        bottomBar.setOnClickListener(new EmojiAddClickListener(this));
        pager.setOnPageChangeListener(new EmojiPageChangeListener(this));
    }

    /**
     * 显示表情面板，将会根据集合填充表情包标签
     */
    public void showPanel(List<EmojiSwitch> list) {
        // Dismissing the old popup also fires its dismiss listener, which restores alpha and
        // broadcasts, before the new popup dims the window again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Views are looked up again on every call, so the fields always point at the newest popup.
        View popView = LayoutInflater.from(activity).inflate(R.layout.ilun_emoji_layout, null);
        ViewPager pager = (ViewPager) popView.findViewById(R.id.vp_contains);
        bottomBar = (LinearLayout) popView.findViewById(R.id.rl_bottom);
        coinView = (TextView) popView.findViewById(R.id.tv_coin);
        closeButton = (ImageView) popView.findViewById(R.id.iv_close);
        leftArrow = (ImageView) popView.findViewById(R.id.iv_left);
        rightArrow = (ImageView) popView.findViewById(R.id.iv_right);
        downloadIcon = (ImageView) popView.findViewById(R.id.iv_download);
        packageNameView = (TextView) popView.findViewById(R.id.tv_packageName);
        // Must follow the findViewById calls, since refreshPageState touches the arrows, label,
        // icon and name view.
        setupPager(list, pager);
        closeButton.setOnClickListener(new EmojiCloseClickListener(this));
        leftArrow.setOnClickListener(new EmojiPrevClickListener(this, pager));
        rightArrow.setOnClickListener(new EmojiNextClickListener(this, pager));

        popupWindow = new PopupWindow(popView);
        // Full width, height wrapped to the content.
        popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        // Not focusable, so the activity window keeps key input while the panel is shown.
        popupWindow.setFocusable(false);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity to 40% opacity; EmojiPanelDismissListener sets it back to 1.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        
        View parent = activity.findViewById(android.R.id.content).getRootView();
        
        // The listener is set before showing, so any later dismissal restores the window.
        popupWindow.setOnDismissListener(new EmojiPanelDismissListener(this));

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 获取默认的表情状态缓存
     */
    public List<EmojiSwitch> getDefaultSwitches() {
        // Built-in switches come first, depending on whether the extra face notice was shown.
        // Every locally stored switch is then appended after them.
        List<EmojiSwitch> emojis = EmojiSwitch.getDefaultEmojiList(PreferenceHelper.isExtraFaceNoticeShown(activity));
        List<EmojiSwitch> list = new EmojiSwitchDao(activity).findAll();
        if (list != null && list.size() > 0) {
            for (EmojiSwitch sw : list) {
                // Each stored switch is given type 3 before being appended.
                sw.setType(3);
                emojis.add(sw);
            }
        }
        return emojis;
    }

    /** Rebuilds the switch bar of the panel with the given switches. */
    public void updateSwitches(List<EmojiSwitch> list) {
        // Rebuilds the whole popup: any open panel is dismissed and a new one is created from
        // list.
        showPanel(list);
    }

    /** Loads one emoji package (all of its expressions). */
    public void loadPackage(int packageId, ResultCallback<String> callback) {
        // Delegates to loadExpressions, so the id is sent under the "experssionId" key.
        loadExpressions(packageId, callback);
    }

    /**
     * Same as updateSwitches: it rebuilds and shows the panel from list.
     */
    public void setEmojiSwitches(List<EmojiSwitch> list) {
        showPanel(list);
    }
}
