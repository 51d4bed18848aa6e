/*
 * Draws a scrollable relationship net for one relation type: circular avatar nodes placed from
 * design coordinates on a 720-pixel-wide canvas, with a sortable list panel below. setListener2
 * builds the bottom panel and the node layout for the type and the user's sex. initParams binds
 * the adapter and the user's own avatar to node 0, and getData wires clicks, search and scroll
 * snapping. Network callbacks, built with this fragment, deliver the results, and bindRelations
 * maps the relationships list onto the nodes after node 0. One-time hint bubbles are tracked in a
 * per-type RelativeMonitor record, and touch and scroll handlers snap between the net and the list
 * panel around the boundary couplePathLayout height minus scrollOffset.
 */
package com.garlara.secret.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.FamilyNetsActivity;
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.RelationshipAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.dao.RelativeMonitorDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.RelativeMonitor;
import com.garlara.secret.entity.Seat;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.UserCardExecutor;
import com.garlara.view.DrawCouplePathRelativalayout;
import com.garlara.view.EmptyLayout;
import com.garlara.view.IlunScrollView;
import com.garlara.view.UserRecommendWindow;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FamilyNetFragment extends IlunFragment implements IlunScrollView.ScrollViewListener {

    /**
     * Node diameters in design pixels on a 720-wide mock-up, which scaleToScreen converts:
     * nodeSizeA of 148 becomes 222 px on a 1080-px-wide screen. Each layout builder uses its own
     * pair or triple of sizes, a larger one for the user's avatar and smaller ones for the outer
     * rings.
     */
    private static int nodeSizeA = 148;
    private static int nodeSizeB = 124;
    private static int nodeSizeC = 160;
    private static int nodeSizeD = 144;
    private static int nodeSizeE = 122;
    private static int nodeSizeF = 96;
    private static int nodeSizeG = 154;
    private static int nodeSizeH = 142;
    private static int nodeSizeI = 97;
    private static int nodeSizeJ = 156;
    private static int nodeSizeK = 144;
    private static int nodeSizeL = 122;
    private static int nodeSizeM = 154;
    private static int nodeSizeN = 122;
    private static int nodeSizeO = 96;
    private static int nodeSizeP = 144;
    private static int nodeSizeQ = 122;
    private static int nodeSizeR = 96;
    private static int nodeSizeS = 144;
    private static int nodeSizeT = 122;
    private static int nodeSizeU = 96;

    /**
     * Reference width for scaleToScreen: every design coordinate and size is multiplied by
     * screenWidth / designWidth.
     */
    private static float designWidth = 720.0f;
    /**
     * startPulseAnimation stores both pulse animations here before the first one starts, so the
     * listeners, which receive this fragment, can reach them.
     */
    Animation scaleAnimation1;

    Animation scaleAnimation2;

    @ViewInject(id = R.id.iv_top)
    private ImageView topImage;

    @ViewInject(id = R.id.iv_bottom)
    private ImageView bottomImage;
    @ViewInject(id = R.id.scroll)
    IlunScrollView scrollView;

    @ViewInject(id = R.id.ll_parent)
    private LinearLayout parentLayout;

    /**
     * Inflated in setListener2 and appended to parentLayout. Its height sets the 30% and 70% snap
     * thresholds in the touch and scroll handlers.
     */
    View bottomView;
    /**
     * Subtracted from couplePathLayout's height to give the scroll position where the net ends and
     * the list panel begins. A post from setListener2 resets it to 0.
     */
    int scrollOffset;

    @ViewInject(id = R.id.container)
    private DrawCouplePathRelativalayout couplePathLayout;


    /**
     * Created in getData. onScrollChanged posts it with a 500 ms delay whenever the scroll stops
     * exactly at the boundary.
     */
    private Runnable scrollCheckRunnable;
    private ConversationExecutor chatExecutor;
    /**
     * Read from the arguments in onCreate: 0 couple, 1 红颜/蓝颜, 2 闺蜜, 3 family, as the builder
     * comments label them. It selects the node layout, node list, relationSlot, dialog text and
     * the relationType request parameter.
     */
    private int relationType;
    FamilyNetsActivity activity;
    private float screenWidth;
    /**
     * After initParams this points at one of the four node lists. Index 0 is the user's own avatar
     * and index i+1 shows relationships[i].
     */
    private List<RelativeLayout> currentNodes;
    /**
     * Each list holds the nodes added by the matching layout builder, in the order bindRelations
     * fills them. The enlarged halo node, built with size + 42, is added to couplePathLayout but
     * not to these lists.
     */
    private List<RelativeLayout> loveNodes = new ArrayList<>();
    private List<RelativeLayout> familyNodes = new ArrayList<>();
    private List<RelativeLayout> brotherNodes = new ArrayList<>();
    private List<RelativeLayout> blueNodes = new ArrayList<>();
    /**
     * addLineViews fills this with three line images.
     */
    private List<View> lineViews = new ArrayList<>();
    /**
     * Relationships drawn on the net, in node order: element i goes to node i+1. bindRelations
     * binds at most the first 19, and drawCouplePaths uses all of them.
     */
    List<MyRelationship> relationships = new ArrayList<>();
    /**
     * Labels and hint bubbles created while binding. RelationItemClickListener removes each of
     * them from couplePathLayout on any node tap.
     */
    private List<View> dynamicViews = new ArrayList<>();
    /**
     * The same list object is handed to RelationshipAdapter in initParams. onResume reloads while
     * this list is empty and needsRefresh holds.
     */
    List<MyRelationship> adapterRelations = new ArrayList<>();
    List<MyRelationship> pendingRelations = new ArrayList<>();
    /**
     * Intimacy badges for the first five non-placeholder relations. bindRelations indexes them
     * only when i < 5, which keeps the index inside the five entries. blueIntimacyIcons replaces
     * them when relationType is 1.
     */
    private int[] intimacyIcons = {R.drawable.ic_intimacy_1, R.drawable.ic_intimacy_2, R.drawable.ic_intimacy_3,
            R.drawable.ic_intimacy_4, R.drawable.ic_intimacy_5};
    private int[] blueIntimacyIcons = {R.drawable.ic_blue_intimacy_1, R.drawable.ic_blue_intimacy_2, R.drawable.ic_blue_intimacy_3,
            R.drawable.ic_blue_intimacy_4, R.drawable.ic_blue_intimacy_5};
    /**
     * Current sort tab: 2 close, 3 long, 4 face, matching the tv_scale_* views. It starts at 2,
     * which is why setListener2 highlights closeScaleText, and it is sent as pairType when the
     * list panel loads.
     */
    private int scaleType = 2;
    /**
     * initParams sets this to 4, 5, 6 or 7 for relationType 0 to 3, and it is passed to
     * requestChatUser when a node is tapped.
     */
    private int relationSlot;

    /**
     * Together with an empty adapterRelations, lets onResume trigger the 20-item reload.
     */
    boolean needsRefresh = true;
    private Handler handler = new Handler();
    private boolean isEmptyState = false;
    /**
     * The iv_top handler, scrollCheckRunnable, expandPanel and collapsePanel set this to true
     * before they scroll. While it is true, onScrollChanged returns without snapping.
     */
    boolean isScrolling = false;
    /**
     * While false, the mode-1 snaps, collapsePanel and both dialogs call loadPairRelations with
     * the current scaleType as they open the list.
     */
    boolean pairRequested = false;
    /**
     * Gates the snap behaviour in both the touch handler and onScrollChanged.
     */
    boolean scrollEnabled = true;
    UserRecommendWindow recommendWindow;
    /**
     * Theme values chosen in onCreate from the user's sex: red resources when sex is 0, blue
     * otherwise. selectedBgRes marks the active sort tab.
     */
    private int selectedBgRes;
    private int itemBgColor;
    private int tabBgColor;
    private int tabBgColorRes;
    float touchX;
    float touchY;
    /**
     * Copied from scrollView at ACTION_UP and read by onScrollChanged to choose between the 30%
     * and 70% thresholds.
     */
    int scrollMode;
    private View fragmentView;
    private RelationshipDao relationDataManager;
    RelationshipAdapter adapter;    //  adapter to relationship list
    /**
     * Per-relation-type flags (isSignUpFirstVisit, isFirstVisit, noticeTime), stored through
     * monitorStore so each hint in bindRelations shows only once or once a day.
     */
    private RelativeMonitor relativeMonitor;
    private RelativeMonitorDao monitorStore;
    private EditText searchInput;
    ListView listView;
    ImageView cancelImage;
    private TextView closeScaleText;
    private TextView longScaleText;
    private TextView faceScaleText;
    private RelativeLayout bottomPanel;
    private LinearLayout tabLayout;
    EmptyLayout emptyLayout;
    private RelationItemClickListener itemClickListener;


    /**
     * Create the fragment through here: onCreate reads relationType from getArguments() without a
     * null check.
     */
    public static FamilyNetFragment newInstance(int relationType) {
        FamilyNetFragment f = new FamilyNetFragment();
        Bundle args = new Bundle();
        args.putInt("relationType", relationType);
        f.setArguments(args);
        return f;
    }

    /**
     *
     * 初始化
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host must be a FamilyNetsActivity, since getActivity() is cast to it. Theme
        // resources are resolved once here from the saved user's sex, before any view exists.
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        relationType = args.getInt("relationType");
        activity = (FamilyNetsActivity)getActivity();
        int sex = UserSession.getSavedUser(activity).getSex();
        if(sex == 0){
            selectedBgRes = R.drawable.shape_solid_red_nostroke_relation_corner;
            itemBgColor = getResources().getColor(R.color.a_item_bg);
            tabBgColor = getResources().getColor(R.color.a_tab_bg);
            tabBgColorRes = R.color.a_tab_bg;

        }else{
            selectedBgRes = R.drawable.shape_solid_blue_nostroke_relation_corner;
            itemBgColor = getResources().getColor(R.color.b_item_bg);
            tabBgColor = getResources().getColor(R.color.b_tab_bg);
            tabBgColorRes = R.color.b_tab_bg;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // @ViewInject fields are filled from fragmentView first. screenWidth is read before
        // initAll because every node builder scales through scaleToScreen, which multiplies by it.
        fragmentView = inflateLayoutWithParent(R.layout.nets_layouts, null);
        FinalActivity.initInjectedView(this,fragmentView);
        screenWidth = DisplayUtil.getScreenWidth(activity);

        relationDataManager = new RelationshipDao(activity);
        itemClickListener = new RelationItemClickListener();
        chatExecutor=new ConversationExecutor(activity);
        monitorStore = new RelativeMonitorDao(activity);
        initAll();
        return fragmentView;
    }


    @Override
    public void setListener2() {
        // Sets up the list panel and then the node layout. initParams depends on both, since it
        // uses listView and currentNodes.get(0).
        super.setListener2();
        scrollView.fling(2);
        bottomView = inflateLayoutWithParent(R.layout.relation_bottom_layout, null);
        listView = (ListView)bottomView.findViewById(R.id.lv);
        searchInput = (EditText)bottomView.findViewById(R.id.et_search);
        cancelImage = (ImageView)bottomView.findViewById(R.id.iv_cancle);
        closeScaleText = (TextView)bottomView.findViewById(R.id.tv_scale_close);
        longScaleText = (TextView)bottomView.findViewById(R.id.tv_scale_long);
        faceScaleText = (TextView)bottomView.findViewById(R.id.tv_scale_face);
        bottomPanel = (RelativeLayout) bottomView.findViewById(R.id.rl_bottom);
        tabLayout = (LinearLayout)bottomView.findViewById(R.id.ll_tab);
        emptyLayout = (EmptyLayout)bottomView.findViewById(R.id.empty);
        // The close tab starts highlighted, to match the initial scaleType of 2.
        closeScaleText.setBackgroundResource(selectedBgRes);
        bottomPanel.setBackgroundColor(itemBgColor);
        tabLayout.setBackgroundColor(tabBgColor);
        listView.setDivider(new ColorDrawable(tabBgColor));
        listView.setDividerHeight(DisplayUtil.dpToPx(activity, 1.0F));
        // The panel is hidden before it is added under the net. collapsePanel shows it again, and
        // onScrollChanged hides it when the scroll goes above the boundary.
        hideView(bottomView);
        parentLayout.addView(bottomView);
        emptyLayout.setDataView(listView);
        emptyLayout.setMessage("群聊中的偶遇");
        emptyLayout.setContent("可让你寻觅到相投的Ta");
        emptyLayout.showButton("寻觅Ta", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecommendDialog();
            }
        });

        // Runs on the scroll view's message queue after this method returns, leaving the boundary
        // at couplePathLayout's full height.
        scrollView.post(new Runnable(){
            @Override
            public void run() {
                scrollOffset = 0;
            }
        });
        // Picks the builder by relationType and the saved user's sex. Sex 1 gets the B or blue
        // variant and any other value the A or red variant, while type 3 has one layout. Other
        // types build no nodes.
        switch(relationType) {
            case 0:
                //情侣
                int sex = UserSession.getSavedUser(activity).getSex();
                if(sex==1){
                    buildRoomLayoutB();
                }else{
                    buildRoomLayoutA();
                }
                break;
            case 1:
                //红颜/蓝颜
                int sex1 = UserSession.getSavedUser(activity).getSex();
                if(sex1 == 1){
                    buildDriftBlueLayout();
                }
                else{
                    buildDriftLayout();
                }
                break;
            case 2:
                //闺蜜
                if(UserSession.getSavedUser(activity).getSex() == 1){
                    buildRedLayoutBlue();
                }
                else{
                    buildRedLayout();
                }
                break;
            case 3:
                //家人
                buildFamilyLayout();
                break;
        }
    }


    @Override
    public void initParams() {
        // Needs setListener2 to have run first, because listView and the node lists are created
        // there.
        super.initParams();
        // Any sex other than 1 is passed to the adapter as 0.
        int sex=UserSession.getSavedUser(activity).getSex()==1?1:0;
        adapter = new RelationshipAdapter(activity,adapterRelations,relationType,sex );
        listView.setAdapter(adapter);
        // relationType must be 0 to 3: only those cases assign currentNodes, which is dereferenced
        // right after the switch.
        switch (relationType) {
            case 0:
                currentNodes = loveNodes;
                relationSlot = 4;
                break;
            case 1:
                currentNodes = blueNodes;
                relationSlot = 5;
                break;
            case 2:
                currentNodes = brotherNodes;
                relationSlot = 6;
                break;
            case 3:
                currentNodes = familyNodes;
                relationSlot = 7;
                break;
            default:
                break;
        }
        //用户自己的头像
        RelativeLayout node = currentNodes.get(0);
        // Node 0 is the user's own avatar. It gets the halo background, and child 0, which is the
        // avatar image in both node factories, receives the picture.
        node.setBackgroundResource(R.drawable.bg_relationship_halo);
        CircleImageView ciImg = (CircleImageView) node.getChildAt(0);

        String path="";
        // When the cached card is missing, a card load is started with a null callback and this
        // pass falls back to currentUser's image URL. An empty card URL takes the same fallback.
        if(UserSession.currentCard!=null){
            path = UserSession.currentCard.getHeadImgUrl();
        }else{
            new UserCardExecutor(activity).loadUserCard(UserSession.getCurrentUserId(), null);
        }
        //头像为空时采用当前用户的头像
        if(TextUtils.isEmpty(path)) {
            path = UserSession.currentUser.getImageURL();
        }

        ImageUtils.displayImage(activity, path, ciImg);

        // One RelativeMonitor row exists per relation type. On first use a new one with default
        // flags is saved, so bindRelations can later update its fields.
        relativeMonitor = monitorStore.findByType(relationType);
        if(relativeMonitor == null){
            relativeMonitor = new RelativeMonitor();
            relativeMonitor.setType(relationType);
            monitorStore.save(relativeMonitor);
        }
    }

    @Override
    public void getData() {
        // Every click listener here is this fragment, whose onClick dispatches by view id.
        super.getData();
        cancelImage.setOnClickListener(this);
        closeScaleText.setOnClickListener(this);
        longScaleText.setOnClickListener(this);
        faceScaleText.setOnClickListener(this);

        // FamilyNetSearchWatcher, which receives this fragment, handles typing in the search box.
        searchInput.addTextChangedListener(new FamilyNetSearchWatcher(this));

        // The position is checked again when this runs. If the user has left the boundary during
        // the 500 ms delay, nothing happens; otherwise the scroll is pinned there and the piano is
        // shown.
        scrollCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if(scrollView.getScrollY() == couplePathLayout.getHeight() - scrollOffset &&
                        scrollEnabled) {
                    isScrolling = true;
                    scrollView.smoothScrollTo(0,couplePathLayout.getHeight() - scrollOffset);
                    activity.showPiano();
                }
            }
        };

        scrollView.setScrollViewListener(this);
        //触摸事件
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP are handled, and touchY is recorded on down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchY = motionEvent.getY();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    scrollMode = scrollView.getScrollMode();

                    // In scroll mode 1, scrolling past the boundary by 30% of the bottom panel's
                    // height counts as a request to open the list. Anything less springs back to the boundary.
                    if (scrollEnabled && scrollMode == 1) {
                        activity.showPiano();
                        // Example: net height 2400, scrollOffset 0 and panel height 1000 give 2400
                        // + 0.3 × 1000 = 2700. Releasing at 2750 opens the list, loads pairs if
                        // not yet requested, marks the scroll-up tip as seen and hides the scroll
                        // hint, while releasing at 2600 springs back to 2400.
                        if (scrollView.getScrollY() >= couplePathLayout.getHeight() - scrollOffset +
                                bottomView.getHeight() * 0.3) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            activity.hidePiano();
                            if(!pairRequested) {
                                //加载DATA
                                loadPairRelations(scaleType);
                            }
                            // The scroll-up preference is written only the first time; later
                            // openings find it true and skip the write.
                            if (!PreferenceHelper.getBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", false)) {
                                PreferenceHelper.putBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", true);
                            }
                            activity.hideScroll();
                        } else {
                            scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset);
                            activity.showPiano();
                        }
                    } else if (scrollEnabled && scrollMode == 2) {
                        // Mode 2 uses a 70% threshold. With the same numbers, releasing at 3000 (≤
                        // 3100) returns to 2400 and shows the piano, while releasing at 3200
                        // scrolls fully down and hides it, without requesting data.
                        if (scrollView.getScrollY() <= couplePathLayout.getHeight() - scrollOffset +
                                bottomView.getHeight() * 0.7) {
                            scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset);
                            activity.showPiano();
                        } else {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            activity.hidePiano();
                        }
                    }
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // happens after this listener has recorded and snapped.
                return false;
            }
        });
    }



    /**
     * 切换排序标签并重新请求
     * @param type
     */
    private void selectScale(int type){
        // The adapter's sort type and the request's pairType share the values 2, 3 and 4. Any
        // other value highlights no tab but still sets the sort and sends a request.
        adapter.setSortType(type);

        // Exactly one tab gets selectedBgRes, and the other two are made transparent.
        if(type == 2){
            closeScaleText.setBackgroundResource(selectedBgRes);
            longScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            faceScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }else if(type == 3){
            longScaleText.setBackgroundResource(selectedBgRes);
            closeScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            faceScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }else if(type == 4){
            faceScaleText.setBackgroundResource(selectedBgRes);
            longScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            closeScaleText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        //请求
        loadPairRelations(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancle:
                searchInput.setText("");
                break;
            // Opens MyrelationshipActivity with type 2. openRelationshipPage opens the same screen
            // without that extra.
            case R.id.iv_bottom:
                Intent intent = new Intent(activity, MyrelationshipActivity.class);
                intent.putExtra("relationType",relationType);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.iv_top:
                // Posted to the handler so the scroll runs after the click has been processed.
                // isScrolling is set first, so onScrollChanged does not snap during it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isScrolling = true;
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                        activity.hidePiano();
                    }
                });
                break;

            // Each sort tab stores its value in scaleType before selectScale, so later panel
            // openings reuse the chosen sort.
            case R.id.tv_scale_close:
                scaleType = 2;
                selectScale(scaleType);
                break;
            case R.id.tv_scale_long:
                scaleType = 3;
                selectScale(scaleType);
                break;
            case R.id.tv_scale_face:
                scaleType = 4;
                selectScale(scaleType);
                break;
            default:
                break;
        }
    }

    /**
     * Same target as the iv_bottom case, but without the "type" extra.
     */
    private void openRelationshipPage(){
        Intent intent = new Intent(activity, MyrelationshipActivity.class);
        intent.putExtra("relationType",relationType);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The reload is the overridden toastNetworkErrorIfAdded, which requests the first 20
        // relations with pairType 0.
        if(adapterRelations.size() == 0 && needsRefresh) {
            toastNetworkErrorIfAdded();
        }
    }

    /**
     * 头像光环的缩放动画
     * @param relativeLayout
     */
    private void startPulseAnimation(RelativeLayout relativeLayout){
        // The animations are reloaded on each call, replacing any earlier pair in the fields; only
        // scaleAnimation1 is started here.
        scaleAnimation1 = AnimationUtils.loadAnimation(activity, R.anim.scale_anim1);
        scaleAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.scale_anim2);

        scaleAnimation1.setAnimationListener(new ScaleAnimListener1(this, relativeLayout));
        scaleAnimation2.setAnimationListener(new ScaleAnimListener2(this, relativeLayout));

        relativeLayout.startAnimation(scaleAnimation1);
    }

    /**
     * @desc 红颜/蓝颜：漂流瓶（本人为男）
     */
    private void buildDriftBlueLayout(){

        if(screenWidth <= 480){
        }

        // 用户头像光环
        RelativeLayout meNode = createNode(nodeSizeS + 42, 305, 771);
        // The halo is 42 design px larger and offset by 21 on each side, so it rings node11: 305 +
        // 21 = 326 and 771 + 21 = 792. It goes straight into couplePathLayout, not into blueNodes,
        // so binding never touches it.
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);
        startPulseAnimation(meNode);

        RelativeLayout node11 = createNode(nodeSizeS, 326, 792);

        // The remaining nodes mix left-anchored createNode and right-anchored createCircleNode, so
        // the second argument is a left or a right distance depending on the factory.
        RelativeLayout node12 = createNode(nodeSizeT, 190, 643);
        RelativeLayout node13 = createCircleNode(nodeSizeT, 84, 582);
        RelativeLayout node14 = createCircleNode(nodeSizeT, 22, 794);
        RelativeLayout node15 = createCircleNode(nodeSizeT, 70, 998);
        RelativeLayout node16 = createNode(nodeSizeT, 300, 1012);
        RelativeLayout node17 = createCircleNode(nodeSizeU, 278, 538);
        RelativeLayout node18 = createNode(nodeSizeU, 280, 374);
        RelativeLayout node19 = createCircleNode(nodeSizeU, 188, 342);
        RelativeLayout node110 = createCircleNode(nodeSizeU, 286, 168);
        RelativeLayout node111 = createNode(nodeSizeU, 46, 958);
        RelativeLayout node112 = createNode(nodeSizeU, 324, 1272);
        RelativeLayout node113 = createCircleNode(nodeSizeU, 104, 1330);
        RelativeLayout node114 = createNode(nodeSizeU, 142, 1380);
        RelativeLayout node115 = createNode(nodeSizeU, 346, 1488);
        RelativeLayout node116 = createCircleNode(nodeSizeU, 96, 1596);
        RelativeLayout node117 = createNode(nodeSizeU, 260, 1614);
        RelativeLayout node118 = createNode(nodeSizeU, 272, 1802);
        RelativeLayout node119 = createCircleNode(nodeSizeU, 96, 1840);
        RelativeLayout node120 = createNode(nodeSizeU, 228, 2052);
        RelativeLayout node121 = createCircleNode(nodeSizeU, 112, 2142);

        // Insertion order defines the node index: node11 is index 0 (the user), and node12
        // receives relationships[0].
        blueNodes.add(node11);
        blueNodes.add(node12);
        blueNodes.add(node13);
        blueNodes.add(node14);
        blueNodes.add(node15);
        blueNodes.add(node16);
        blueNodes.add(node17);
        blueNodes.add(node18);
        blueNodes.add(node19);
        blueNodes.add(node110);
        blueNodes.add(node111);
        blueNodes.add(node112);
        blueNodes.add(node113);
        blueNodes.add(node114);
        blueNodes.add(node115);
        blueNodes.add(node116);
        blueNodes.add(node117);
        blueNodes.add(node118);
        blueNodes.add(node119);
        blueNodes.add(node120);
        blueNodes.add(node121);

        // Every node is added after the halo, so they all draw above it.
        for(RelativeLayout relativeLayout : blueNodes){
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        // 海中瓶子
        bottomImage.setImageResource(R.drawable.ic_drift_bottle);
        // Tapping the bottle reaches onClick's iv_bottom case.
        bottomImage.setOnClickListener(this);
        //晃动动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_anim3);
        // reset restarts the shake from its first frame, and setFillAfter keeps the final
        // transform after it ends.
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(true);
        bottomImage.startAnimation(shakeAnimation);
    }


    /**
     *
     * @desc 红颜/蓝颜：漂流瓶
     */
    private void buildDriftLayout(){

        if(screenWidth <= 480){
        }
        // 用户头像光环
        RelativeLayout meNode = createCircleNode(nodeSizeS + 42, 137, 823);
        // createCircleNode anchors to the right edge. The halo's right margin 137 and top 823 are
        // 21 less than node01's 158 and 844, which centres it on the user node.
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // 用户自己的头像
        RelativeLayout node01 = createCircleNode(nodeSizeS, 158, 844);

        // node01 is added first below, which makes it index 0.
        RelativeLayout node11 = createNode(nodeSizeT, 228, 737);
        RelativeLayout node12 = createCircleNode(nodeSizeT, 102, 644);
        RelativeLayout node13 = createNode(nodeSizeT, 182, 921);
        RelativeLayout node14 = createNode(nodeSizeT, 298, 1056);
        RelativeLayout node15 = createCircleNode(nodeSizeT, 90, 1004);
        RelativeLayout node16 = createNode(nodeSizeU, 312, 588);
        RelativeLayout node17 = createCircleNode(nodeSizeU, 106, 496);
        RelativeLayout node18 = createNode(nodeSizeU, 236, 440);
        RelativeLayout node19 = createCircleNode(nodeSizeU, 268, 276);
        RelativeLayout node110 = createNode(nodeSizeU, 96, 1176);
        RelativeLayout node111 = createNode(nodeSizeU, 266, 1320);
        RelativeLayout node112 = createNode(nodeSizeU, 40, 1466);
        RelativeLayout node113 = createCircleNode(nodeSizeU, 306, 1486);
        RelativeLayout node114 = createCircleNode(nodeSizeU, 150, 1418);
        RelativeLayout node115 = createNode(nodeSizeU, 174, 1646);
        RelativeLayout node116 = createCircleNode(nodeSizeU, 116, 1632);
        RelativeLayout node117 = createNode(nodeSizeU, 310, 1866);
        RelativeLayout node118 = createCircleNode(nodeSizeU, 106, 1838);
        RelativeLayout node119 = createNode(nodeSizeU, 214, 2140);
        RelativeLayout node120 = createCircleNode(nodeSizeU, 124, 2236);

        blueNodes.add(node01);
        blueNodes.add(node11);
        blueNodes.add(node12);
        blueNodes.add(node13);
        blueNodes.add(node14);
        blueNodes.add(node15);
        blueNodes.add(node16);
        blueNodes.add(node17);
        blueNodes.add(node18);
        blueNodes.add(node19);
        blueNodes.add(node110);
        blueNodes.add(node111);
        blueNodes.add(node112);
        blueNodes.add(node113);
        blueNodes.add(node114);
        blueNodes.add(node115);
        blueNodes.add(node116);
        blueNodes.add(node117);
        blueNodes.add(node118);
        blueNodes.add(node119);
        blueNodes.add(node120);



        for(RelativeLayout relativeLayout : blueNodes){
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        // 海中瓶子
        bottomImage.setImageResource(R.drawable.ic_drift_bottle);
        bottomImage.setOnClickListener(this);
        //晃动动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_anim3);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(true);
        bottomImage.startAnimation(shakeAnimation);
    }


    private void buildDriftLayoutWithLines(){

        if(screenWidth <= 480){
        }

        //创建线条
        addLineViews();

        // 用户头像光环
        RelativeLayout meNode = createCircleNode(nodeSizeG + 42, 259, 755);
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);


        startPulseAnimation(meNode);

        // 用户自己的头像
        RelativeLayout node01 = createCircleNode(nodeSizeG, 280, 776);

        RelativeLayout node11 = createNode(nodeSizeH, 57, 700);
        RelativeLayout node12 = createNode(nodeSizeH, 132, 950);
        RelativeLayout node13 = createCircleNode(nodeSizeH, 108, 1010);
        RelativeLayout node14 = createCircleNode(nodeSizeH, 47, 714);
        RelativeLayout node15 = createCircleNode(nodeSizeH, 308, 520);
        RelativeLayout node16 = createNode(nodeSizeI, 134, 288);
        RelativeLayout node17 = createCircleNode(nodeSizeI, 326, 297);
        RelativeLayout node18 = createCircleNode(nodeSizeI, 162, 257);
        RelativeLayout node19 = createNode(nodeSizeI, 53, 1295);
        RelativeLayout node110 = createNode(nodeSizeI, 203, 1252);
        RelativeLayout node111 = createCircleNode(nodeSizeI, 290, 1278);
        RelativeLayout node112 = createNode(nodeSizeI, 264, 1528);
        RelativeLayout node113 = createCircleNode(nodeSizeI, 199, 1528);
        RelativeLayout node114 = createCircleNode(nodeSizeI, 66, 1598);
        RelativeLayout node115 = createNode(nodeSizeI, 119, 1982);
        RelativeLayout node116 = createNode(nodeSizeI, 252, 1829);
        RelativeLayout node117 = createCircleNode(nodeSizeI, 170, 1821);
        RelativeLayout node118 = createNode(nodeSizeI, 252, 2239);
        RelativeLayout node119 = createCircleNode(nodeSizeI, 220, 2160);
        RelativeLayout node120 = createCircleNode(nodeSizeI, 41, 2230);


        blueNodes.add(node01);
        blueNodes.add(node11);
        blueNodes.add(node12);
        blueNodes.add(node13);
        blueNodes.add(node14);
        blueNodes.add(node15);
        blueNodes.add(node16);
        blueNodes.add(node17);
        blueNodes.add(node18);
        blueNodes.add(node19);
        blueNodes.add(node110);
        blueNodes.add(node111);
        blueNodes.add(node112);
        blueNodes.add(node113);
        blueNodes.add(node114);
        blueNodes.add(node115);
        blueNodes.add(node116);
        blueNodes.add(node117);
        blueNodes.add(node118);
        blueNodes.add(node119);
        blueNodes.add(node120);


        for(RelativeLayout relativeLayout : blueNodes){
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        // 海中瓶子
        bottomImage.setImageResource(R.drawable.ic_drift_bottle);
        bottomImage.setOnClickListener(this);
        //晃动动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_anim3);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(true);
        bottomImage.startAnimation(shakeAnimation);
    }

    private void addLineViews(){
        ImageView line1 = new ImageView(activity);
        ViewGroup.MarginLayoutParams mlpl1 = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Line positions are design pixels scaled like the nodes: line1 at (214, 780) becomes
        // (321, 1170) on a 1080-px-wide screen.
        mlpl1.setMargins(scaleToScreen(214.0f),  scaleToScreen(780.0f), 0,0);
        RelativeLayout.LayoutParams rlpl1 = new RelativeLayout.LayoutParams(mlpl1);
        line1.setLayoutParams(rlpl1);
        line1.setImageResource(R.drawable.line_left_top);

        ImageView line1B = new ImageView(activity);
        ViewGroup.MarginLayoutParams mlpl1B = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mlpl1B.setMargins(scaleToScreen(255.0f),  scaleToScreen(930.0f), 0,0);
        RelativeLayout.LayoutParams rlpl1B = new RelativeLayout.LayoutParams(mlpl1B);
        line1B.setLayoutParams(rlpl1B);
        line1B.setImageResource(R.drawable.line_left_bottom);

        ImageView line2 = new ImageView(activity);
        ViewGroup.MarginLayoutParams mlpl2 = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // line2 is right-anchored, so its horizontal offset is a right margin of 195 design px.
        mlpl2.setMargins(0,scaleToScreen(800.0f), scaleToScreen(195.0f), 0);
        RelativeLayout.LayoutParams rlpl2 = new RelativeLayout.LayoutParams(mlpl2);
        rlpl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        line2.setLayoutParams(rlpl2);
        line2.setImageResource(R.drawable.line_right_top);

        lineViews.add(line1);
        lineViews.add(line1B);
        lineViews.add(line2);
    }

    /**
     * 情侣：三个节点
     */
    private void buildLoveNodesWithRoom(){
        // node02 and node04 share margins but use different factories: one is offset from the left
        // edge and the other from the right, so they sit mirrored at the same height.
        RelativeLayout node01 = createNode(nodeSizeJ, 282, 562);

        RelativeLayout node02 = createNode(nodeSizeJ, 121, 740);

        RelativeLayout node04 = createCircleNode(nodeSizeJ, 121, 740);

        loveNodes.add(node01);
        loveNodes.add(node02);
        loveNodes.add(node04);
        for(RelativeLayout relativeLayout : loveNodes){
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /**
     * 情侣：两个节点
     */
    private void buildLoveNodesShort(){
        // Both nodes use margin 157 and nodeSizeJ. createNode counts from the left edge and
        // createCircleNode from the right, so the two are mirrored.
        RelativeLayout node01 = createNode(nodeSizeJ, 157, 552);
        RelativeLayout node02 = createCircleNode(nodeSizeJ, 157, 552);
        loveNodes.add(node01);
        loveNodes.add(node02);
        for(RelativeLayout relativeLayout : loveNodes){
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    //==================情侣连线===========//

    private void drawCouplePaths(){
        // With n relationships, the first min(n, 5) get two seats on the line from node 0 to node
        // i+1. Each further relationship i ≥ 5 gets three seats on the line from node i to node
        // i+1. Positions come from getLeft and getTop, so the result is only meaningful after
        // couplePathLayout has laid out its children.
        if(relationships.size() > 0){
            List<Seat> seats = new ArrayList<Seat>();
            // Pairs where either end is null are skipped, so a short node list yields fewer seats.
            RelativeLayout here = CollectionUtils.getOrNull(loveNodes, 0);
            for(int i = 0; i < relationships.size() && i < 5; i ++) {
                RelativeLayout there = CollectionUtils.getOrNull(loveNodes, i + 1);
                if(here != null && there != null){
                    seats.addAll(buildTwoSeats(here, there));
                }
            }
            if(relationships.size() > 5) {
                for(int i = 5; i < relationships.size(); i++) {
                    RelativeLayout there = CollectionUtils.getOrNull(loveNodes, i);
                    RelativeLayout somewhere = CollectionUtils.getOrNull(loveNodes, i + 1);
                    if(there != null && somewhere != null){
                        seats.addAll(buildThreeSeats(there, somewhere));
                    }
                }
            }
            // Seats are handed to couplePathLayout through addAllSeat, and invalidate requests a
            // redraw so they appear.
            couplePathLayout.addAllSeat(seats);
            couplePathLayout.invalidate();
        }

    }

    /**
     * Splits the gap between the two node circles into four equal parts and returns the three
     * inner points, alternating ic_couplepath1, ic_couplepath2, ic_couplepath1.
     */
    private List<Seat> buildThreeSeats(RelativeLayout parentView, RelativeLayout brotherView){
        List<Seat> seats = new ArrayList<Seat>();
        //计算两节点中心连线上的等分点
        int parentSize = scaleToScreen(nodeSizeJ / 2);
        // Centres assume radii of nodeSizeJ / 2 and nodeSizeK / 2 (78 and 72 design px after
        // integer division), whatever size the two views actually have.
        int brotherSize = scaleToScreen(nodeSizeK / 2);
        int x1 = parentView.getLeft() + parentSize;
        int y1 = parentView.getTop() + parentSize;
        int x2 = brotherView.getLeft() + brotherSize;
        int y2 = brotherView.getTop() + brotherSize;
        // Each point is a fraction of the centre-to-centre distance: the gap left after removing
        // both radii is split evenly, and point k lies at radius + k × space from the first
        // centre.
        double lengthBetween = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));

        // Example on a 720-wide screen: centres 500 px apart give space = (500 − 78 − 72) / 4 =
        // 87.5. The points lie at 165.5, 253 and 340.5 px from the first centre, fractions 0.331,
        // 0.506 and 0.681.
        double space = (lengthBetween - parentSize - brotherSize) / 4.0;

        double coordinate02 = (parentSize + space) / lengthBetween;
        double coordinate03 = (parentSize + 2.0 * space) / lengthBetween;
        double coordinate04 = (space * 3.0 + parentSize) / lengthBetween;

        // Each point is interpolated from (x1, y1) toward (x2, y2) and truncated to int.
        int x21 = (int) (x1 + (x2 - x1) * coordinate02);
        int y21 = (int) (y1 + coordinate02 * (y2 - y1));
        int x22 = (int) (x1 + (x2 - x1) * coordinate03);
        int y22 = (int) (y1 + (y2 - y1) * coordinate03);
        int x23 = (int) (x1 + (x2 - x1) * coordinate04);
        int y23 = (int) ((y2 - y1) * coordinate04 + y1);
        // Every seat has degree 0; only the drawable and the position vary.
        Seat seat1 = new Seat();
        seat1.setResId(R.drawable.ic_couplepath1);
        seat1.setDegree(0);
        seat1.setX(x21);
        seat1.setY(y21);

        Seat seat2 = new Seat();
        seat2.setResId(R.drawable.ic_couplepath2);
        seat2.setDegree(0);
        seat2.setX(x22);
        seat2.setY(y22);

        Seat seat3 = new Seat();
        seat3.setResId(R.drawable.ic_couplepath1);
        seat3.setDegree(0);
        seat3.setX(x23);
        seat3.setY(y23);
        seats.add(seat1);
        seats.add(seat2);
        seats.add(seat3);

        return seats;
    }

    /**
     * Two-seat variant that splits the gap into three. Example on a 720-wide screen with centres
     * (0, 0) and (300, 400): distance 500, space = (500 − 78 − 72) / 3 ≈ 116.7, fractions 0.389
     * and 0.623, giving seats at (116, 155) and (186, 249).
     */
    private List<Seat> buildTwoSeats(RelativeLayout parentView, RelativeLayout brotherView){
        List<Seat> seats = new ArrayList<Seat>();
        //计算两节点中心连线上的等分点
        int parentSize = scaleToScreen(nodeSizeJ / 2);
        int brotherSize = scaleToScreen(nodeSizeK / 2);
        int x1 = parentView.getLeft() + parentSize;
        int y1 = parentView.getTop() + parentSize;
        int x2 = brotherView.getLeft() + brotherSize;
        int y2 = brotherView.getTop() + brotherSize;
        double lengthBetween = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));

        double space = (lengthBetween - parentSize - brotherSize) / 3.0;

        double coordinate02 = (parentSize + space) / lengthBetween;
        double coordinate03 = (space * 2.0 + parentSize) / lengthBetween;

        int x21 = (int) (x1 + (x2 - x1) * coordinate02);
        int y21 = (int) (y1 + coordinate02 * (y2 - y1));
        int x22 = (int) (x1 + (x2 - x1) * coordinate03);
        int y22 = (int) ((y2 - y1) * coordinate03 + y1);

        Seat seat1 = new Seat();
        seat1.setResId(R.drawable.ic_couplepath1);
        seat1.setDegree(0);
        seat1.setX(x21);
        seat1.setY(y21);

        Seat seat2 = new Seat();
        seat2.setResId(R.drawable.ic_couplepath2);
        seat2.setDegree(0);
        seat2.setX(x22);
        seat2.setY(y22);
        seats.add(seat1);
        seats.add(seat2);

        return seats;
    }

    /***====================情侣（本人为女）
     */
    private void buildRoomLayoutA() {
        if(screenWidth <= 480){
        }
        // 用户头像光环
        RelativeLayout meNode = createCircleNode(nodeSizeP + 42, 191, 887);
        // Halo for relation01: 191 + 21 = 212 and 887 + 21 = 908, used as right and top margins
        // because both nodes use createCircleNode.
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // relation01 becomes the user's node at index 0, and relation02 shows the first
        // relationship.
        RelativeLayout relation01 = createCircleNode(nodeSizeP, 212, 908);
        RelativeLayout relation02 = createNode(nodeSizeQ, 180, 938);

        RelativeLayout sRelation01 = createCircleNode(nodeSizeQ, 124, 1112);
        RelativeLayout sRelation02 = createCircleNode(nodeSizeQ, 214, 718);
        RelativeLayout sRelation03 = createNode(nodeSizeQ, 206, 728);
        RelativeLayout sRelation04 = createNode(nodeSizeQ, 302, 1138);
        RelativeLayout jRelation01 = createNode(nodeSizeR, 170, 538);
        RelativeLayout jRelation02 = createCircleNode(nodeSizeR, 192, 584);
        RelativeLayout jRelation03 = createCircleNode(nodeSizeR, 290, 424);
        RelativeLayout jRelation04 = createCircleNode(nodeSizeR, 262, 246);

        RelativeLayout sRelation05 = createNode(nodeSizeR, 42, 852);
        RelativeLayout sRelation06 = createCircleNode(nodeSizeR, 72, 836);
        RelativeLayout sRelation07 = createNode(nodeSizeR, 92, 1114);
        RelativeLayout sRelation08 = createNode(nodeSizeR, 230, 1336);
        RelativeLayout sRelation09 = createCircleNode(nodeSizeR, 160, 1312);
        RelativeLayout sRelation10 = createNode(nodeSizeR, 218, 1534);
        RelativeLayout sRelation11 = createCircleNode(nodeSizeR, 140, 1532);
        RelativeLayout sRelation12 = createNode(nodeSizeR, 276, 1778);
        RelativeLayout sRelation13 = createCircleNode(nodeSizeR, 72, 1752);
        RelativeLayout sRelation14 = createNode(nodeSizeR, 220, 2128);
        RelativeLayout sRelation15 = createCircleNode(nodeSizeR, 32, 2172);

        // The order of these adds, not the variable names, decides which relationship each node
        // shows.
        loveNodes.add(relation01);
        loveNodes.add(relation02);
        loveNodes.add(sRelation01);
        loveNodes.add(sRelation02);
        loveNodes.add(sRelation03);
        loveNodes.add(sRelation04);
        loveNodes.add(jRelation01);
        loveNodes.add(jRelation02);
        loveNodes.add(jRelation03);
        loveNodes.add(jRelation04);
        loveNodes.add(sRelation05);
        loveNodes.add(sRelation06);
        loveNodes.add(sRelation07);
        loveNodes.add(sRelation08);
        loveNodes.add(sRelation09);
        loveNodes.add(sRelation10);
        loveNodes.add(sRelation11);
        loveNodes.add(sRelation12);
        loveNodes.add(sRelation13);
        loveNodes.add(sRelation14);
        loveNodes.add(sRelation15);

        for (RelativeLayout relativeLayout : loveNodes) {
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /***====================情侣（本人为男）
     */
    private void buildRoomLayoutB() {
        if(screenWidth <= 480){
        }
        // 用户头像光环
        RelativeLayout meNode = createNode(nodeSizeM + 42, 327, 851);
        // The halo is left-anchored here, matching relation01, which createNode places at (348,
        // 872).
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // relation01 becomes index 0, the user; relation02 onward take the relationships in
        // insertion order.
        RelativeLayout relation01 = createNode(nodeSizeM, 348, 872);
        RelativeLayout relation02 = createNode(nodeSizeN, 156, 931);

        RelativeLayout tapestry01 = createCircleNode(nodeSizeN, 112, 1008);
        RelativeLayout tapestry02 = createNode(nodeSizeN, 300, 704);
        RelativeLayout tapestry03 = createNode(nodeSizeN, 130, 724);
        RelativeLayout tapestry04 = createCircleNode(nodeSizeN, 258, 1112);

        RelativeLayout fork01 = createNode(nodeSizeO, 80, 530);
        RelativeLayout fork02 = createNode(nodeSizeO, 340, 576);
        RelativeLayout fork03 = createCircleNode(nodeSizeO, 34, 628);
        RelativeLayout fork04 = createNode(nodeSizeO, 108, 256);
        RelativeLayout fork05 = createCircleNode(nodeSizeO, 232, 404);
        RelativeLayout fork06 = createCircleNode(nodeSizeO, 360, 432);

        RelativeLayout fork07 = createCircleNode(nodeSizeO, 120, 1172);
        RelativeLayout fork08 = createNode(nodeSizeO, 252, 1260);
        RelativeLayout fork09 = createCircleNode(nodeSizeO, 240, 1362);
        RelativeLayout fork10 = createCircleNode(nodeSizeO, 316, 1592);
        RelativeLayout fork11 = createCircleNode(nodeSizeO, 252, 1760);
        RelativeLayout fork12 = createNode(nodeSizeO, 256, 1886);
        RelativeLayout fork13 = createCircleNode(nodeSizeO, 232, 1980);
        RelativeLayout fork14 = createNode(nodeSizeO, 248, 2148);
        RelativeLayout fork15 = createCircleNode(nodeSizeO, 256, 2224);

        // Twenty-one nodes go in; bindRelations fills at most indices 1 to 19.
        loveNodes.add(relation01);
        loveNodes.add(relation02);
        loveNodes.add(tapestry01);
        loveNodes.add(tapestry02);
        loveNodes.add(tapestry03);
        loveNodes.add(tapestry04);
        loveNodes.add(fork01);
        loveNodes.add(fork02);
        loveNodes.add(fork03);
        loveNodes.add(fork04);
        loveNodes.add(fork05);
        loveNodes.add(fork06);
        loveNodes.add(fork07);
        loveNodes.add(fork08);
        loveNodes.add(fork09);
        loveNodes.add(fork10);
        loveNodes.add(fork11);
        loveNodes.add(fork12);
        loveNodes.add(fork13);
        loveNodes.add(fork14);
        loveNodes.add(fork15);

        for (RelativeLayout relativeLayout : loveNodes) {
            couplePathLayout.addView(relativeLayout);
        }
        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /***====================情侣
     * adjust the margin adapt to the dpi of phone
     */
    @Deprecated
    private void buildRoomLayoutC() {
        if (screenWidth <= 480) {
        }
        // No halo here: meNode itself is index 0, near the bottom at top margin 2092, and the
        // later nodes climb toward the top of the canvas.
        RelativeLayout meNode = createCircleNode(nodeSizeJ, 272, 2092);

        RelativeLayout relation01 = createNode(nodeSizeK, 120, 2272);
        RelativeLayout relation02 = createCircleNode(nodeSizeK, 113, 2280);

        RelativeLayout tapestry01 = createCircleNode(nodeSizeK, 81, 1950);
        RelativeLayout tapestry02 = createNode(nodeSizeK, 66, 2008);
        RelativeLayout tapestry03 = createNode(nodeSizeK, 262, 1839);

        RelativeLayout fork01 = createNode(nodeSizeL, 106, 1618);
        RelativeLayout fork02 = createCircleNode(nodeSizeL, 216, 1573);
        RelativeLayout fork03 = createCircleNode(nodeSizeL, 36, 1395);
        RelativeLayout fork04 = createNode(nodeSizeL, 310, 1358);
        RelativeLayout fork05 = createNode(nodeSizeL, 41, 1309);
        RelativeLayout fork06 = createCircleNode(nodeSizeL, 294, 1115);

        RelativeLayout fork07 = createCircleNode(nodeSizeL, 51, 1045);
        RelativeLayout fork08 = createCircleNode(nodeSizeL, 269, 886);
        RelativeLayout fork09 = createNode(nodeSizeL, 78, 845);
        RelativeLayout fork10 = createNode(nodeSizeL, 254, 670);
        RelativeLayout fork11 = createCircleNode(nodeSizeL, 67, 612);
        RelativeLayout fork12 = createCircleNode(nodeSizeL, 255, 443);

        RelativeLayout fork13 = createNode(nodeSizeL, 72, 380);
        RelativeLayout fork14 = createNode(nodeSizeL, 281, 208);
        RelativeLayout fork15 = createCircleNode(nodeSizeL, 42, 241);

        loveNodes.add(meNode);
        loveNodes.add(relation01);
        loveNodes.add(relation02);
        loveNodes.add(tapestry01);
        loveNodes.add(tapestry02);
        loveNodes.add(tapestry03);
        loveNodes.add(fork01);
        loveNodes.add(fork02);
        loveNodes.add(fork03);
        loveNodes.add(fork04);
        loveNodes.add(fork05);
        loveNodes.add(fork06);
        loveNodes.add(fork07);
        loveNodes.add(fork08);
        loveNodes.add(fork09);
        loveNodes.add(fork10);
        loveNodes.add(fork11);
        loveNodes.add(fork12);
        loveNodes.add(fork13);
        loveNodes.add(fork14);
        loveNodes.add(fork15);


        for (RelativeLayout relativeLayout : loveNodes) {
            couplePathLayout.addView(relativeLayout);
        }
        // Posted to run after this method returns, scrolling to the bottom, where the user node
        // sits.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /***===================闺蜜
     */
    @Deprecated
    private void buildRoomLayoutD() {
        if(screenWidth <= 480){
        }

        // No halo or pulse: node11 is index 0 and receives the user's avatar in initParams.
        RelativeLayout node11 = createCircleNode(nodeSizeD, 264, 413);
        RelativeLayout node12 = createNode(nodeSizeE, 116, 493);
        RelativeLayout node13 = createNode(nodeSizeE, 150, 253);
        RelativeLayout node14 = createCircleNode(nodeSizeE, 150, 239);
        RelativeLayout node15 = createCircleNode(nodeSizeE, 66, 464);
        RelativeLayout node16 = createCircleNode(nodeSizeE, 230, 646);
        RelativeLayout node17 = createCircleNode(nodeSizeF, 137, 833);
        RelativeLayout node18 = createNode(nodeSizeF, 287, 992);
        RelativeLayout node19 = createCircleNode(nodeSizeF, 126, 1025);
        RelativeLayout node110 = createCircleNode(nodeSizeF, 279, 1144);
        RelativeLayout node111 = createCircleNode(nodeSizeF, 155, 1255);
        RelativeLayout node112 = createNode(nodeSizeF, 203, 1341);
        RelativeLayout node113 = createNode(nodeSizeF, 240, 1533);
        RelativeLayout node114 = createCircleNode(nodeSizeF, 257, 1485);
        RelativeLayout node115 = createCircleNode(nodeSizeF, 195, 1660);
        RelativeLayout node116 = createNode(nodeSizeF, 228, 1715);
        RelativeLayout node117 = createCircleNode(nodeSizeF, 235, 1948);
        RelativeLayout node118 = createCircleNode(nodeSizeF, 305, 2125);
        RelativeLayout node119 = createNode(nodeSizeF, 186, 2292);
        RelativeLayout node120 = createCircleNode(nodeSizeF, 147, 2260);
        RelativeLayout node121 = createNode(nodeSizeF, 312, 2396);

        brotherNodes.add(node11);
        brotherNodes.add(node12);
        brotherNodes.add(node13);
        brotherNodes.add(node14);
        brotherNodes.add(node15);
        brotherNodes.add(node16);
        brotherNodes.add(node17);
        brotherNodes.add(node18);
        brotherNodes.add(node19);
        brotherNodes.add(node110);
        brotherNodes.add(node111);
        brotherNodes.add(node112);
        brotherNodes.add(node113);
        brotherNodes.add(node114);
        brotherNodes.add(node115);
        brotherNodes.add(node116);
        brotherNodes.add(node117);
        brotherNodes.add(node118);
        brotherNodes.add(node119);
        brotherNodes.add(node120);
        brotherNodes.add(node121);


        for (RelativeLayout relativeLayout : brotherNodes) {
            couplePathLayout.addView(relativeLayout);
        }

        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /**
     * 闺蜜（本人为男）
     */
    private void buildRedLayoutBlue(){
        if(screenWidth <= 480){
        }

        // 用户头像光环
        RelativeLayout meNode = createNode(nodeSizeD + 42, 209, 607);
        // The halo at (209, 607) rings node11 at (230, 628); both are left-anchored.
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // node11 uses nodeSizeD, the next five nodeSizeE and the rest nodeSizeF, so the nodes
        // shrink outward.
        RelativeLayout node11 = createNode(nodeSizeD, 230, 628);
        RelativeLayout node12 = createCircleNode(nodeSizeE, 214, 464);
        RelativeLayout node13 = createNode(nodeSizeE, 144, 460);
        RelativeLayout node14 = createNode(nodeSizeE, 170, 832);
        RelativeLayout node15 = createCircleNode(nodeSizeE, 142, 628);
        RelativeLayout node16 = createCircleNode(nodeSizeE, 216, 850);
        RelativeLayout node17 = createCircleNode(nodeSizeF, 346, 240);
        RelativeLayout node18 = createCircleNode(nodeSizeF, 192, 328);
        RelativeLayout node19 = createCircleNode(nodeSizeF, 204, 170);
        RelativeLayout node110 = createNode(nodeSizeF, 134, 1020);
        RelativeLayout node111 = createCircleNode(nodeSizeF, 154, 974);
        RelativeLayout node112 = createCircleNode(nodeSizeF, 312, 1067);
        RelativeLayout node113 = createNode(nodeSizeF, 224, 1228);
        RelativeLayout node114 = createCircleNode(nodeSizeF, 180, 1188);
        RelativeLayout node115 = createCircleNode(nodeSizeF, 226, 1365);
        RelativeLayout node116 = createNode(nodeSizeF, 272, 1541);
        RelativeLayout node117 = createCircleNode(nodeSizeF, 258, 1642);
        RelativeLayout node118 = createCircleNode(nodeSizeF, 374, 1831);
        RelativeLayout node119 = createCircleNode(nodeSizeF, 260, 1944);
        RelativeLayout node120 = createCircleNode(nodeSizeF, 288, 2120);
        RelativeLayout node121 = createCircleNode(nodeSizeF, 268, 2276);

        brotherNodes.add(node11);
        brotherNodes.add(node12);
        brotherNodes.add(node13);
        brotherNodes.add(node14);
        brotherNodes.add(node15);
        brotherNodes.add(node16);
        brotherNodes.add(node17);
        brotherNodes.add(node18);
        brotherNodes.add(node19);
        brotherNodes.add(node110);
        brotherNodes.add(node111);
        brotherNodes.add(node112);
        brotherNodes.add(node113);
        brotherNodes.add(node114);
        brotherNodes.add(node115);
        brotherNodes.add(node116);
        brotherNodes.add(node117);
        brotherNodes.add(node118);
        brotherNodes.add(node119);
        brotherNodes.add(node120);
        brotherNodes.add(node121);


        for (RelativeLayout relativeLayout : brotherNodes) {
            couplePathLayout.addView(relativeLayout);
        }

        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /***===================闺蜜（本人为女）
     */
    private void buildRedLayout() {
        if(screenWidth <= 480){
        }
        // 用户头像光环
        RelativeLayout meNode = createCircleNode(nodeSizeD + 42, 81, 875);
        // Halo right margin 81 and top 875 ring node11 at 102 and 896.
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // node11 becomes index 0 when it is added below.
        RelativeLayout node11 = createCircleNode(nodeSizeD, 102, 896);
        RelativeLayout node12 = createCircleNode(nodeSizeE, 152, 696);
        RelativeLayout node13 = createNode(nodeSizeE, 292, 1210);
        RelativeLayout node14 = createNode(nodeSizeE, 238, 786);
        RelativeLayout node15 = createCircleNode(nodeSizeE, 122, 1156);
        RelativeLayout node16 = createNode(nodeSizeE, 244, 1002);
        RelativeLayout node17 = createNode(nodeSizeF, 316, 586);
        RelativeLayout node18 = createNode(nodeSizeF, 136, 632);
        RelativeLayout node19 = createCircleNode(nodeSizeF, 92, 580);
        RelativeLayout node110 = createCircleNode(nodeSizeF, 298, 250);
        RelativeLayout node111 = createCircleNode(nodeSizeF, 300, 414);
        RelativeLayout node112 = createNode(nodeSizeF, 44, 796);
        RelativeLayout node113 = createNode(nodeSizeF, 42, 1028);
        RelativeLayout node114 = createNode(nodeSizeF, 198, 1424);
        RelativeLayout node115 = createCircleNode(nodeSizeF, 184, 1390);
        RelativeLayout node116 = createCircleNode(nodeSizeF, 76, 1562);
        RelativeLayout node117 = createCircleNode(nodeSizeF, 412, 1632);
        RelativeLayout node118 = createCircleNode(nodeSizeF, 218, 1718);
        RelativeLayout node119 = createCircleNode(nodeSizeF, 380, 1836);
        RelativeLayout node120 = createCircleNode(nodeSizeF, 386, 2040);
        RelativeLayout node121 = createCircleNode(nodeSizeF, 230, 2114);

        brotherNodes.add(node11);
        brotherNodes.add(node12);
        brotherNodes.add(node13);
        brotherNodes.add(node14);
        brotherNodes.add(node15);
        brotherNodes.add(node16);
        brotherNodes.add(node17);
        brotherNodes.add(node18);
        brotherNodes.add(node19);
        brotherNodes.add(node110);
        brotherNodes.add(node111);
        brotherNodes.add(node112);
        brotherNodes.add(node113);
        brotherNodes.add(node114);
        brotherNodes.add(node115);
        brotherNodes.add(node116);
        brotherNodes.add(node117);
        brotherNodes.add(node118);
        brotherNodes.add(node119);
        brotherNodes.add(node120);
        brotherNodes.add(node121);


        for (RelativeLayout relativeLayout : brotherNodes) {
            couplePathLayout.addView(relativeLayout);
        }

        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }

    /***===================家人
     */
    private void buildFamilyLayout() {
        if(screenWidth <= 480){
        }

        // 用户头像光环
        RelativeLayout meNode = createNode(nodeSizeC + 42, 261, 485);
        // The halo at (261, 485) is 21 design px up and left of relation01 at (282, 506).
        meNode.setBackgroundResource(R.drawable.ic_blue_avatar_halo);
        couplePathLayout.addView(meNode);

        startPulseAnimation(meNode);

        // The family layout uses nodeSizeC for the user, nodeSizeA for the five nearest slots and
        // nodeSizeB beyond them.
        RelativeLayout relation01 = createNode(nodeSizeC, 282, 506);

        RelativeLayout node11 = createNode(nodeSizeA, 288, 240);
        RelativeLayout node12 = createCircleNode(nodeSizeA, 38, 408);
        RelativeLayout node13 = createCircleNode(nodeSizeA, 126, 752);
        RelativeLayout node14 = createNode(nodeSizeA, 126, 758);
        RelativeLayout node15 = createNode(nodeSizeA, 34, 456);

        RelativeLayout node16 = createNode(nodeSizeB, 36, 1176);
        RelativeLayout node17 = createCircleNode(nodeSizeB, 294, 1212);
        RelativeLayout node18 = createNode(nodeSizeB, 154, 1394);
        RelativeLayout node19 = createCircleNode(nodeSizeB, 174, 1420);
        RelativeLayout node110 = createCircleNode(nodeSizeB, 266, 1562);
        RelativeLayout node111 = createNode(nodeSizeB, 70, 1648);
        RelativeLayout node112 = createCircleNode(nodeSizeB, 250, 1752);
        RelativeLayout node113 = createNode(nodeSizeB, 142, 1834);
        RelativeLayout node114 = createNode(nodeSizeB, 138, 2177);
        RelativeLayout node115 = createNode(nodeSizeB, 290, 2121);
        RelativeLayout node116 = createCircleNode(nodeSizeB, 144, 2191);
        RelativeLayout node117 = createNode(nodeSizeB, 60, 2317);
        RelativeLayout node118 = createNode(nodeSizeB, 220, 2295);
        RelativeLayout node119 = createCircleNode(nodeSizeB, 234, 2289);
        RelativeLayout node120 = createCircleNode(nodeSizeB, 50, 2311);

        // relation01 is added first, so it is the user node.
        familyNodes.add(relation01);

        familyNodes.add(node11);
        familyNodes.add(node12);
        familyNodes.add(node13);
        familyNodes.add(node14);
        familyNodes.add(node15);
        familyNodes.add(node16);
        familyNodes.add(node17);
        familyNodes.add(node18);
        familyNodes.add(node19);
        familyNodes.add(node110);
        familyNodes.add(node111);
        familyNodes.add(node112);
        familyNodes.add(node113);
        familyNodes.add(node114);
        familyNodes.add(node115);
        familyNodes.add(node116);
        familyNodes.add(node117);
        familyNodes.add(node118);
        familyNodes.add(node119);
        familyNodes.add(node120);


        for (RelativeLayout relativeLayout : familyNodes) {
            couplePathLayout.addView(relativeLayout);
        }

        //结尾位置
        bottomImage.setVisibility(View.VISIBLE);
        bottomImage.setImageResource(R.drawable.ic_ice_room);
        bottomImage.setOnClickListener(this);
    }



    /**
     * The result is truncated toward zero after scaling. Example: screenWidth 1080 and size 148
     * give 1080 × 148 / 720 = 222, and on a 480-wide screen 148 gives 98.67, truncated to 98.
     */
    private int scaleToScreen(float size){
        return (int)(screenWidth * size / designWidth);
    }


    /**
     * adjust the margin adapt to the dpi of phone
     * @param size 传进UI图中的尺寸
     * @param lMargin 传进右边距
     * @param tMargin 传进上边距
     * @return relativeLayout
     */
    private RelativeLayout createCircleNode(int size, int lMargin, int tMargin) {
        // Right-anchored node factory: lMargin is applied as the right margin. Children are added
        // as bgImg (index 0, the avatar), head (index 1, update marker, GONE) and ivView (index 2,
        // intimacy badge), the same order as createNode, so bindRelations can use getChildAt on
        // either kind.
        CircleImageView bgImg = new CircleImageView(activity);
        // Inner images are 5/6 of the node size and centred: a 222 px node gets 185 px images,
        // leaving a ring for the halo background.
        ViewGroup.MarginLayoutParams boparams = new ViewGroup.MarginLayoutParams(scaleToScreen((float) size) * 5 / 6,
                scaleToScreen((float) size) * 5 / 6);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(boparams);
        bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bgImg.setLayoutParams(bgParams);

        CircleImageView head = new CircleImageView(activity);
        ViewGroup.MarginLayoutParams imparams = new ViewGroup.MarginLayoutParams(scaleToScreen((float) size) * 5 / 6,
                scaleToScreen((float) size) * 5 / 6);
        RelativeLayout.LayoutParams icParams = new RelativeLayout.LayoutParams(imparams);
        icParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        head.setLayoutParams(icParams);
        head.setImageResource(R.drawable.ic_isline_nets);
        head.setVisibility(View.GONE);

        RelativeLayout nodeLayout = new RelativeLayout(activity);

        ViewGroup.MarginLayoutParams nodembarams = new ViewGroup.MarginLayoutParams(scaleToScreen((float) size),
                scaleToScreen((float) size));
        int sLMargin = scaleToScreen(lMargin);
        int sTMargin = scaleToScreen(tMargin);
        // Margins are (left 0, top, right, 0) with ALIGN_PARENT_RIGHT, so the node's right edge
        // sits sLMargin from the canvas's right edge.
        nodembarams.setMargins(0, sTMargin, sLMargin, 0);
        RelativeLayout.LayoutParams nodeLParams = new RelativeLayout.LayoutParams(nodembarams);
        nodeLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nodeLayout.setLayoutParams(nodeLParams);

        // The badge sits in the bottom-left corner at its own size, and bindRelations sets its
        // drawable for the first five relations.
        ImageView ivView = new ImageView(activity);
        ViewGroup.MarginLayoutParams ivmparams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ivmparams);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivView.setLayoutParams(ivParams);
        nodeLayout.addView(bgImg);
        nodeLayout.addView(head);
        nodeLayout.addView(ivView);
        return nodeLayout;
    }

    /**
     * adjust the margin adapt to the dpi of phone
     * @param size 传进UI图中的尺寸
     * @param lMargin 传进左边距
     * @param tMargin 传进上边距
     * @return relativeLayout
     */
    private RelativeLayout createNode(int size, int lMargin, int tMargin) {
        // Left-anchored counterpart of createCircleNode, with margins measured from the top-left
        // corner. Example on a 1080-px-wide screen: size 156 and margins (282, 562) give a 234 px
        // node at left 423, top 843.
        RelativeLayout node0 = new RelativeLayout(activity);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(scaleToScreen((float)size),
                scaleToScreen((float)size));
        mlp.setMargins(scaleToScreen((float)lMargin), scaleToScreen((float)tMargin), 0,0);

        node0.setLayoutParams(new RelativeLayout.LayoutParams(mlp));
        // Added first, so getChildAt(0) returns this avatar image.
        CircleImageView head = new CircleImageView(activity);
        ViewGroup.MarginLayoutParams imparams = new ViewGroup.MarginLayoutParams(scaleToScreen((float) size) * 5 / 6,
                scaleToScreen((float) size) * 5 / 6);
        RelativeLayout.LayoutParams icParams = new RelativeLayout.LayoutParams(imparams);
        icParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        head.setLayoutParams(icParams);
        node0.addView(head);

        // Update marker, added second (index 1); bindRelations shows it when userStatus is 1.
        CircleImageView head2 = new CircleImageView(activity);
        ViewGroup.MarginLayoutParams imparams2 = new ViewGroup.MarginLayoutParams(scaleToScreen((float) size) * 5 / 6,
                scaleToScreen((float) size) * 5 / 6);
        RelativeLayout.LayoutParams icParams2 = new RelativeLayout.LayoutParams(imparams2);
        icParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        head2.setLayoutParams(icParams2);
        head2.setImageResource(R.drawable.ic_isline_nets);
        head2.setVisibility(View.GONE);



        ImageView ivView = new ImageView(activity);
        ViewGroup.MarginLayoutParams ivmparams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ivmparams);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivView.setLayoutParams(ivParams);
        // The order head, head2, ivView matches the children of createCircleNode.
        node0.addView(head2);
        node0.addView(ivView);
        return node0;
    }


    /**
     * 从网络的分页请求
     */
    public void loadPagedRelations() {
        // pageSize comes from the base class. pageType 0 and the relation type go to
        // checkRelationEnter, and FamilyNetCallBack handles the answer.
        RequestParams params = new RequestParams();
        params.put("relationType", relationType);//关系类型
        params.put("pageType", 0);
        params.put("pageSize", pageSize);
        String url= ApiUrls.buildUrlWithParams(ApiUrls.checkRelationEnter, params.getParams());
        finalHttp.get(url, new FamilyNetCallBack(this,true));
    }


    /**
     * 按配对类型请求关系列表
     */
    public void loadPairRelations(int pairType) {
        // Calls the base toastNetworkErrorIfAdded directly, so the override below does not also
        // send its 20-item reload.
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("page", 1);
        // Asks for up to 50 relations sorted by pairType (the scaleType values 2 to 4);
        // FamilyNetRelationshipCallBack handles the answer.
        params.put("pageSize", 50);
        params.put("relationType", relationType);//关系类型
        params.put("pairType", pairType);//配对类型
        String url= ApiUrls.buildUrlWithParams(ApiUrls.blankPath4, params.getParams());
        finalHttp.get(url, new FamilyNetRelationshipCallBack(this,true));
    }

    /**
     * 请求关系列表
     */
    @Override
     public void toastNetworkErrorIfAdded() {
        // This override is also the reload used by onResume: first page of 20 with pairType 0,
        // handled by FamilyNetReloadCallBack.
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("page", 1);
        params.put("pageSize", 20);
        params.put("relationType", relationType);//关系类型
        params.put("pairType", 0);
        String url= ApiUrls.buildUrlWithParams(ApiUrls.blankPath4, params.getParams());
        finalHttp.get(url, new FamilyNetReloadCallBack(this,true));
    }

    private void showRecommendDialog(){
        // Only one window is kept: an open one is dismissed and dropped before the new one is
        // built.
        if(recommendWindow!=null){
            recommendWindow.dismiss();
            recommendWindow=null;
        }

        // The message depends on relationType; values outside 0 to 3 keep the couple text.
        int sourceId = R.string.virtual_pair_empey;
        switch (relationType){
            case 0:
                sourceId = R.string.virtual_pair_empey;
                break;
            case 1:
                sourceId = R.string.virtual_blue_empey;
                break;
            case 2:
                sourceId = R.string.virtual_bro_empey;
                break;
            case 3:
                sourceId = R.string.virtual_family_empey;
                break;
        }
        recommendWindow = new UserRecommendWindow(activity,
                true);recommendWindow.setContentText(sourceId);
        recommendWindow.hideHeart();
        recommendWindow.hideTitle();
        recommendWindow.setLeftText(R.string.cancle);
        recommendWindow.setRightText(R.string.btn_seek);
        recommendWindow.setOnClickListener(new UserRecommendWindow.RecommendClickListener() {
            @Override
            public void onWindowCancelBtnClick() {

            }
            @Override
            public void onWindowOkBtnClick() {
                // Accepting loads the pair list if not yet requested, then expandPanel scrolls to
                // the boundary.
                if(!pairRequested) {
                    //加载DATA
                    loadPairRelations(scaleType);
                }
                expandPanel();
            }
        });
        recommendWindow.show();
    }

    private void showEmptyDialog(){
        // Asks only when there are no relationships; otherwise nothing is shown.
        if (relationships == null || relationships.size() == 0) {
            int sourceId = R.string.virtual_pair_empey;
            switch (relationType) {
                case 0:
                    sourceId = R.string.virtual_pair_empey;
                    break;
                case 1:
                    sourceId = R.string.virtual_blue_empey;
                    break;
                case 2:
                    sourceId = R.string.virtual_bro_empey;
                    break;
                case 3:
                    sourceId = R.string.virtual_family_empey;
                    break;
            }
            String msg = getResources().getString(sourceId);
            // The OK button behaves like the one in showRecommendDialog.
            DialogUtils.showChoiceDialog(activity, msg, "取消", "寻觅Ta", new DialogUtils.ChoiceDialogOnClickListener() {
                @Override
                public void onCancelButtonClick() {

                }
                @Override
                public void onOKButtonClick() {
                    if(!pairRequested) {
                        //加载DATA
                        loadPairRelations(scaleType);
                    }
                    expandPanel();
                }
            });
        }
    }

    /**
     * Shared click handler for all bound nodes; each node's tag, set in bindRelations, carries its
     * MyRelationship.
     */
    class RelationItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Any tap first takes every tracked hint view off couplePathLayout.
            if(isNotEmptyList(dynamicViews)){
                for(View view : dynamicViews){
                    couplePathLayout.removeView(view);
                }
            }
            MyRelationship relation = (MyRelationship) v.getTag();
            if(relation != null){
                // userId −1 marks a placeholder slot, which opens the default recommendation
                // screen instead of a chat.
                if(relation.getUserId() == -1){
                    Navigator.openRecommendDefault(activity);
                }else{
                    // cid −102 goes through requestChat without a conversation id; any other cid
                    // goes through requestChatUser with that cid and relationSlot.
                    if(relation.getCid()==-102L){
                        chatExecutor.requestChat(relation.getUserId()+"", 1, 3, null);
                    }else{
                        chatExecutor.requestChatUser(relation.getUserId() + "", relation.getCid(), 3, relationSlot, 1, null);
                    }
                }
            }
        }
    }

    private void addHintView(RelativeLayout relativeLayout, int type, MyRelationship relationship){
        //本人性别, 0为女
        int sex = UserSession.getSavedUser(activity).getSex(); // 获取本人性别
        // Normalises the user's sex: 0 stays 0 (female, as the comment above says), and any other
        // value becomes 1.
        sex = sex==0 ? 0 : 1;
        // Position and size come from the node's current layout; before the node is laid out these
        // are all 0.
        int x = relativeLayout.getLeft();
        int y = relativeLayout.getTop();
        int x0 = relativeLayout.getRight();
        int size = relativeLayout.getWidth();
        // 人
        ImageView imageView1 = new ImageView(activity);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(size, size);

        // The person and hand images are node-sized and raised by a third of the node: a 180 px
        // node at top 900 gets images at top 840.
        rp.setMargins(x, y - size / 3, 0, 0);
        imageView1.setLayoutParams(rp);
        if(sex != 0){
            imageView1.setImageResource(R.drawable.ic_relativenet_male);
        }else{
            imageView1.setImageResource(R.drawable.ic_relativenet_female);
        }
        // The person image is inserted at index 0, behind every other child, while the hand is
        // appended last and draws above the nodes.
        couplePathLayout.addView(imageView1, 0);
        dynamicViews.add(imageView1);
        // 手
        ImageView imageView2 = new ImageView(activity);
        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(size, size);

        rp2.setMargins(x, y - size / 3, 0, 0);
        imageView2.setLayoutParams(rp2);
        if(sex != 0){
            imageView2.setImageResource(R.drawable.ic_relativenet_hand_male);
        }else{
            imageView2.setImageResource(R.drawable.ic_relativenet_hand_female);
        }
        couplePathLayout.addView(imageView2);
        dynamicViews.add(imageView2);
        // 提示文字
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams rp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With a positive width, right is greater than left, so the bubble goes to the right of
        // the node at left + size, 50 px above the images. The else branch anchors it by a right
        // margin and uses the left-pointing backgrounds.
        if(x0 > x){
            rp3.setMargins(x + size, y - size/3 - 50, 0, 0);
            textView.setPadding((int)screenWidth / 24, 0, 0, 0);
            if(sex != 0){
                textView.setBackgroundResource(R.drawable.bg_relative_male);
            }else{
                textView.setBackgroundResource(R.drawable.bg_relative_female);
            }
        }else{
            rp3.setMargins(0, y - size / 3 - 50, x0 + size, 0);
            textView.setPadding(0, 0, (int)screenWidth / 24, 0);
            if(sex != 0){
                textView.setBackgroundResource(R.drawable.bg_relative_male_left);
            }else{
                textView.setBackgroundResource(R.drawable.bg_relative_female_left);
            }
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setLayoutParams(rp3);

        String content = "";
        String relationName = "";
        // For a placeholder, pronoun and relation name follow the user's own sex: a male user sees
        // 她 with 红颜 or 女闺蜜. For a real person they follow that person's sex, where 1 gives 他.
        if(relationship.getUserId() == -1){
            if(sex != 0) {
                content = "她";
            }else {
                content = "他";
            }
            if(this.relationType == 0) {
                relationName = "情侣";
            }else if(this.relationType == 1) {
                relationName = "蓝颜";
                if(sex != 0)
                    relationName = "红颜";
            }else if(this.relationType == 2) {
                relationName = "男闺蜜";
                if(sex != 0)
                    relationName ="女闺蜜";
            } else if(this.relationType == 3) {
                relationName = "家人";
            }
        }else{
            if(relationship.getSex() == 1){
                content = "他";
            }else{
                content = "她";
            }
            if(this.relationType == 0) {
                relationName = "情侣";
            }else if(this.relationType == 1) {
                relationName = "红颜";
                if(relationship.getSex() == 1)
                    relationName = "蓝颜";
            }else if(this.relationType == 2) {
                relationName = "女闺蜜";
                if(relationship.getSex() == 1)
                    relationName = "男闺蜜";
            } else if(this.relationType == 3) {
                relationName = "家人";
            } else {
                relationName = "";
            }

        }
        // bindRelations uses types 1 (first sign-up visit), 2 (first visit with exactly two
        // relationships), 3 (daily reminder) and 5 (empty state). A value outside 1 to 5 leaves
        // the bubble without text.
        switch (type){

            case 1 : textView.setText("嗨，"+ content + "是你的" + relationName
                    +"\n你们亲密无间"
                    +"\n亲密照片相互可见"
                    +"\n更新状态会互相知晓哦");
                break;
            case 2 : textView.setText(content + "现在是你的" + relationName
                    +"\n快和"+content+"互动吧"
                    +"\n你们的关系会更亲密哦");
                break;
            case 3 : textView.setText("有" + relationName + "的感觉真好"
                    +"\n好的"+relationName+"肯定是很抢手的"
                    +"\n再不去找，"
                    +"\n说不定是别人的啦");
                break;
            case 4 : textView.setText(content + "更新了状态"
                    +"\n快去看看吧");
                break;
            case 5 : textView.setText("好久不见，你回来啦，"
                    +"\n最近怎么样"
                    +"\n要不要和"+relationName+"说说"
                    +"\n或再找个亲密无间的"+content+"吧");
                break;
        }

        couplePathLayout.addView(textView);
        dynamicViews.add(textView);
    }

    /**
     * 将关系数据绑定到各节点
     */
    final void bindRelations(){
        // Binds relationships[i] to node i+1 for i from 0 to 18, stopping earlier when the node
        // list is shorter. Each bound node gets the tag, the shared click listener and the halo
        // background.
        for(int i = 0; i < relationships.size() && i < 19; i ++ ){
            final MyRelationship relationship = relationships.get(i);
            if(i + 1 < currentNodes.size() ){
                RelativeLayout node = currentNodes.get(i + 1);
                node.setTag(relationship);
                node.setOnClickListener(itemClickListener);

                node.setBackgroundResource(R.drawable.bg_relationship_halo); // +光环
                // Child 0 is the avatar image in both node factories.
                CircleImageView ciImg = (CircleImageView) node.getChildAt(0);

                // Placeholder branch: an empty avatar plus a label under it; the label goes into
                // the node and is tracked in dynamicViews.
                if(relationship.getUserId() == -1) {

                    ciImg.setImageResource(R.drawable.ic_relativenet_empty);
                    TextView tv = new TextView(activity);
                    RelativeLayout.LayoutParams tvlp = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    tvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tvlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tvlp.setMargins(0,0,0,20);
                    tv.setLayoutParams(tvlp);
                    tv.setTextSize(12);
                    node.addView(tv);
                    dynamicViews.add(tv);
                    // The empty state shows hint 5. Otherwise only the first slot shows hint 1,
                    // once per relation type, because isSignUpFirstVisit is persisted before the
                    // hint and later binds skip it.
                    if(isEmptyState){
                        addHintView(node, 5, relationship);
                    }else if(i == 0 && relativeMonitor != null && relativeMonitor.getIsSignUpFirstVisit()==0){
                        relativeMonitor.setIsSignUpFirstVisit(1);
                        monitorStore.updateType(relativeMonitor, "isSignUpFirstVisit");
                        tv.setText("她在这");
                        addHintView(node, 1, relationship);
                    }else{
                        tv.setText("再找找");
                    }

                }else {
                    // Real relationship: the avatar is loaded from its image URL.
                    String path = relationship.getImgUrl();
                    ImageUtils.displayImage(activity, path, ciImg);

                    // In the empty state, hint 5 attaches to the last node in the list, not to
                    // this node.
                    if(isEmptyState){
                        addHintView(currentNodes.get(currentNodes.size() - 1), 5, relationship);
                    }else if(i == 0 && relativeMonitor != null && relativeMonitor.getIsFirstVisit()==0 && relationships.size() == 2){
                        relativeMonitor.setIsFirstVisit(1);
                        monitorStore.updateType(relativeMonitor, "isFirstVisit");
                        addHintView(node, 2, relationship);
                    }else if(relativeMonitor != null && relationships.size() > 2){
                        if(relativeMonitor.getIsFirstVisit()==0){
                            relativeMonitor.setIsFirstVisit(1);
                            monitorStore.updateType(relativeMonitor, "isFirstVisit");
                        }

                        String latestNoticeTime = relativeMonitor.getNoticeTime();
                        if(latestNoticeTime!= null && latestNoticeTime.length() > 0){
                            Date latestDate = DateUtils.parseDateTimeLenient(latestNoticeTime);
                            if(!DateUtils.isSameDay(new Date(), latestDate)){
                                String newTime = DateUtils.formatDateTimeSafe(new Date());
                                relativeMonitor.setNoticeTime(newTime);
                                monitorStore.updateType(relativeMonitor, "noticeTime");
                                addHintView(node, 3, relationship);
                            }
                        }else{
                            // A missing or empty noticeTime counts as never reminded: today is
                            // stored and the hint shows.
                            String newTime = DateUtils.formatDateTimeSafe(new Date());
                            relativeMonitor.setNoticeTime(newTime);
                            monitorStore.updateType(relativeMonitor, "noticeTime");
                            addHintView(node, 3, relationship);
                        }
                    }

                }

                // 有更新
                if(relationship.getUserStatus() == 1) {
                    // Child 1 is the update marker, created GONE by both factories.
                    ImageView localImageView = (ImageView)node.getChildAt(1);
                    localImageView.setVisibility(View.VISIBLE);
                }
                // 亲密度图标
                if(i<5&&relationship.getUserId()!=-1){
                    // Badge for the first five real relations; placeholders keep an empty badge,
                    // and relationType 1 uses the blue set.
                    ImageView localImageView = (ImageView)node.getChildAt(2);
                    if(relationType == 1){
                        localImageView.setImageResource(blueIntimacyIcons[i]);
                    }else{
                        localImageView.setImageResource(intimacyIcons[i]);
                    }
                }
            }
        }

    }

    /**
     * Scrolls to the boundary between net and panel and shows the piano; isScrolling keeps
     * onScrollChanged from acting on this scroll.
     */
    public void expandPanel(){
        isScrolling = true;
        scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset);
        activity.showPiano();
    }

    /**
     * Shows the list panel, then posts the scroll so bottomView, just made visible, can be
     * measured first. The target is the boundary plus that height, the panel's bottom. It also
     * loads pairs if not yet requested and records the scroll-up tip as seen.
     */
    public void collapsePanel(){
        isScrolling = true;
        showView(bottomView);
        bottomView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset + bottomView.getMeasuredHeight());
            }
        });

        activity.hidePiano();
        if(!pairRequested) {
            //加载DATA
            loadPairRelations(scaleType);
        }
        if (!PreferenceHelper.getBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", false)) {
            PreferenceHelper.putBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", true);
        }
        activity.hideScroll();
    }

    @Override
    public void onScrollChanged(IlunScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Does nothing while isScrolling is true.
        if(!isScrolling) {
            // Stopping exactly on the boundary schedules scrollCheckRunnable 500 ms later, and it
            // checks the position again before snapping.
            if (y == couplePathLayout.getHeight() - scrollOffset) {
                scrollView.postDelayed(scrollCheckRunnable, 500);
            } else if (y < couplePathLayout.getHeight() - scrollOffset) {
                // Above the boundary, the list panel is hidden with GONE.
                if(bottomView.getVisibility()== View.VISIBLE)
                    bottomView.setVisibility(View.GONE);

            } else if (y > couplePathLayout.getHeight() - scrollOffset && scrollEnabled) {
                if(bottomView.getVisibility() == View.VISIBLE) {
                    // Below the boundary with the panel visible, the touch handler's thresholds
                    // apply: mode 1 opens the list past 30% of the panel height, and mode 2
                    // returns to the net below 70%.
                    if (scrollMode == 1) {
                        if (y > couplePathLayout.getHeight() - scrollOffset + bottomView.getHeight() * 0.3) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            activity.hidePiano();
                            if(!pairRequested) {
                                //加载DATA
                                loadPairRelations(scaleType);
                            }
                            if (!PreferenceHelper.getBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", false)) {
                                PreferenceHelper.putBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", true);
                            }
                            activity.hideScroll();
                        } else {
                            scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset);
                            activity.showPiano();
                        }
                    } else if (scrollMode == 2) {
                        if (y < couplePathLayout.getHeight() - scrollOffset + bottomView.getHeight() * 0.7) {
                            scrollView.smoothScrollTo(0, couplePathLayout.getHeight() - scrollOffset);
                            activity.showPiano();
                        } else {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            activity.hidePiano();
                        }

                    }
                }
            }
        }
    }

}
