/*
 * Drives a nine-page group-chat creation wizard: a pager holds the pages, a strip of ten titles
 * above it highlights the current step, and each page's next button moves to the following page.
 * Title 3 is a header with no page of its own, so from the notice page on, the highlighted title
 * is one past the page index. Choices are kept in fields (lockState, limitSex, topic, the image
 * picker's bitmap and the adapters' selections) that submit() reads. A click on text_button
 * validates and posts a name search, and a RESULT_OK return for RELATION_RECOMMEND then calls
 * submit(), which posts the full creation request.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.ListUtil;
import com.garlara.secret.adapter.AgeRangeAdapter;
import com.garlara.secret.adapter.CategoryTypeAdapter;
import com.garlara.secret.adapter.MaskCategoryAdapter;
import com.garlara.secret.adapter.TypeSelectAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.entity.MaskCategory;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.view.ScrollGridView;
import com.garlara.view.UnScrollViewPager;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GroupCreateActivity extends IlunFragmentActivity {
    /**
     * Request code whose RESULT_OK result makes onActivityResult() call submit(); any other code
     * goes to the image picker.
     */
    public static final int RELATION_RECOMMEND = 2;
    public static final int NOTICE_MAX_SIZE = 150;
    /**
     * Upper bound checked by getValidationError(): a 13-character topic passes and a 14-character
     * one is rejected.
     */
    public static final int TOPIC_MAX_SIZE = 13;
    
    /**
     * Parallel arrays indexed by title position 0..9 and filled by initNavItems(); navTexts is
     * what changeTextColor() restyles.
     */
    private View[] navViews;
    private String[] navTitles;
    TextView[] navTexts;
    
    TextView confirmButton;
    CircleImageView avatarView;
    private TextView publicButton;
    private TextView lockButton;
    
    private TextView genderPublicButton;
    private TextView genderManButton;
    private TextView genderWomanButton;
    
    private EditText nameEdit;
    private EditText noticeEdit;

    TextView noticeCountText; 
    TextView topicCountText;
    
    private TextView nextButton1;
    private TextView nextButton2;
    private TextView nextButton3;
    private TextView nextButton4;
    private TextView nextButton5;
    private TextView nextButton6;
    private TextView nextButton7;
    private TextView nextButton8;
    
    /**
     * Receives one inflated item per title in initNavItems().
     */
    @ViewInject(id = R.id.tools)
    private LinearLayout toolsLayout;
    
    Context context;
    
    private List<Fragment> fragments;
    private View classifyPage;
    private View picturePage;
    private View topicPage;
    private View noticePage;
    private View authorityPage;
    private View genderPage;
    private View orientationPage;
    private View agePage;
    private View facePage;
    List<View> pageViews;
    /**
     * Static, so it holds the pager of whichever instance last ran initView().
     */
    public static UnScrollViewPager pager;
    private int lastPage = 0;
    private LayoutInflater inflater;
    
    String notice;
    private ScrollGridView categoryGrid;
    private ScrollGridView maskGrid;
    private ScrollGridView orientationGrid;
    private ScrollGridView ageGrid;
    
    boolean indicatorVisible = true;
    
    private SmallImagePicker imagePicker;
    private CategoryExcutor categoryLoader;
    
    CategoryTypeAdapter categoryAdapter;
    MaskCategoryAdapter maskAdapter;
    TypeSelectAdapter orientationAdapter;
    AgeRangeAdapter ageAdapter;
    
    /**
     * Sent by submit() as category, avatarType and generation; each starts at 0.
     */
    int categoryType = 0;
    int avatarType = 0;
    /**
     * lockState is 0 for public and 1 for locked; limitSex is 0 for any, 1 for gender_woman and 2
     * for gender_man, as set in onClick().
     */
    private int lockState = 0;
    private int limitSex = 0;
    
    int generation = 0;
    String topic;
    AlertDialog joinDialog;
    
    /**
     * Passed to the category and mask adapters at construction; initCategories() appends to
     * categories in place rather than replacing the list.
     */
    List<ConversationCategory> categories = new ArrayList<ConversationCategory>();
    List<MaskCategory> masks = new ArrayList<MaskCategory>();
    TextView settingText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create);
        inflater = LayoutInflater.from(this);
        context = this;
        // Created before initAndActionBar() because the grid and listener setup read context,
        // imagePicker and categoryLoader.
        imagePicker = new SmallImagePicker(this);
        categoryLoader = new CategoryExcutor(context);
        initAndActionBar();
    }
    
    @Override
    public void initView() {
        super.initView();
        // The action-bar button starts grey and disabled; updateNextButton() turns it blue and
        // enables it once category, picture and topic are all set.
        confirmButton = actionBar.addTextButton("确定");
        confirmButton.setTextColor(getResources().getColor(R.color.corlor_bcbcbc));
        confirmButton.setEnabled(false);
        actionBar.setTitle("发起群聊");
        // The pager must be found before initPages() sets its adapter, and initPages() must run
        // before the lookups below, which search the inflated pages rather than the activity
        // layout.
        pager = (UnScrollViewPager) findViewById(R.id.pager);
        initNavItems();
        initPages();

        avatarView = (CircleImageView) picturePage.findViewById(R.id.iv_avatar);
        settingText = (TextView) picturePage.findViewById(R.id.tv_setting);
        
        publicButton = (TextView) authorityPage.findViewById(R.id.rb_public);
        lockButton = (TextView) authorityPage.findViewById(R.id.rb_lock);
        
        genderPublicButton = (TextView) genderPage.findViewById(R.id.gender_public);
        genderManButton = (TextView) genderPage.findViewById(R.id.gender_man);
        genderWomanButton = (TextView) genderPage.findViewById(R.id.gender_woman);
        
        nameEdit = (EditText) topicPage.findViewById(R.id.et_name);
        noticeEdit = (EditText) noticePage.findViewById(R.id.et_notice);
        
        noticeCountText = (TextView) noticePage.findViewById(R.id.tv_num_notice);
        topicCountText = (TextView) topicPage.findViewById(R.id.tv_num_topic);
        
        // One next button for each page from 0 to 7; the last (face) page has none.
        nextButton1 = (TextView) classifyPage.findViewById(R.id.btn_next1);
        nextButton2 = (TextView) picturePage.findViewById(R.id.btn_next2);
        nextButton3 = (TextView) topicPage.findViewById(R.id.btn_next3);
        nextButton4 = (TextView) noticePage.findViewById(R.id.btn_next4);
        nextButton5 = (TextView) authorityPage.findViewById(R.id.btn_next5);
        nextButton6 = (TextView) genderPage.findViewById(R.id.btn_next6);
        nextButton7 = (TextView) orientationPage.findViewById(R.id.btn_next7);
        nextButton8 = (TextView) agePage.findViewById(R.id.btn_next8);
    }
    
    @Override
    public void initData() {
        // Every grid lookup in these helpers uses pages inflated in initView(), so initView() has
        // to run first.
        super.initData(); 
        initCategoryGrid();
        initOrientationGrid();
        initAgeGrid();
        initMaskGrid();
    }
    
    @Override
    public void setListener() {
        super.setListener();
        // All these clicks route to onClick(); the two text watchers are handed the activity
        // itself.
        avatarView.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        genderPublicButton.setOnClickListener(this);
        genderManButton.setOnClickListener(this);
        genderWomanButton.setOnClickListener(this);
        
        nextButton1.setOnClickListener(this);
        nextButton2.setOnClickListener(this);
        nextButton3.setOnClickListener(this);
        nextButton4.setOnClickListener(this);
        nextButton5.setOnClickListener(this);
        nextButton6.setOnClickListener(this);
        nextButton7.setOnClickListener(this);
        nextButton8.setOnClickListener(this);
        
        nameEdit.addTextChangedListener(new GroupNameTextWatcher(this));
        noticeEdit.addTextChangedListener(new GroupDescriptionTextWatcher(this));
    }
    
    private void initCategoryGrid() {
        // The adapter is bound before initCategories() fills the list, so the grid is empty until
        // categories arrive.
        categoryAdapter = new CategoryTypeAdapter(context, categories);
        categoryGrid = (ScrollGridView) classifyPage.findViewById(R.id.gv_conversation_type);
        categoryGrid.setAdapter(categoryAdapter);
        initCategories();
    }
    
    private void initOrientationGrid() {
        orientationGrid = (ScrollGridView) orientationPage.findViewById(R.id.gv_orientation_type);
        // Starts with no data; submit() later sends orientationAdapter.getSelectedIndex() as
        // orientation.
        orientationAdapter = new TypeSelectAdapter(context, null);
        orientationGrid.setAdapter(orientationAdapter);
        orientationGrid.setOnItemClickListener(new GroupGridItemClickListener(this));
    }
    
    private void initAgeGrid() {
        ageGrid = (ScrollGridView) agePage.findViewById(R.id.gv_age_type);
        ageAdapter = new AgeRangeAdapter(context, null);
        ageGrid.setAdapter(ageAdapter);
        ageGrid.setOnItemClickListener(new GroupSecondItemClickListener(this));
    }
    
    private void initMaskGrid() {
        maskGrid = (ScrollGridView) facePage.findViewById(R.id.gv_mask_type);
        maskAdapter = new MaskCategoryAdapter(context, masks);
        maskGrid.setAdapter(maskAdapter);
        loadMasks();
    }
    
    private void loadMasks() {
        // Masks are requested with a GET every time the page is built, with no cache lookup as for
        // categories; the click listener is attached without waiting for the response.
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getSpecialSystemHeadportraitTypePhp);
        fh.get(url, new MaskCategoryCallBack(this, false));
        maskGrid.setOnItemClickListener(new MaskItemClickListener(this));
    }
    
    /**
     * True only for a non-null list with at least one element; initCategories() uses it to choose
     * between the cached list and a fetch.
     */
    public boolean isOk(List list) {
        boolean isOk = list != null && list.size() > 0;
        return isOk;
    };

    @Override
    public void onClick(View v) {
        // Each next button sets the pager to the next page and highlights the matching title,
        // which from page 3 on is the page index plus one. Only next buttons 1, 2 and 3 check
        // their page before moving; the later ones advance unconditionally.
        switch (v.getId()) {
            // Starts the confirm path, which runs validation and then a relation search; submit()
            // follows only once an activity returns RESULT_OK for RELATION_RECOMMEND.
            case R.id.text_button:
                searchConversations();
                break;
            case R.id.iv_avatar:
               imagePicker.showSourceDialog();
                break;
            case R.id.btn_next8:
                // Page 8 (masks) is highlighted by title 9.
                pager.setCurrentItem(8);
                changeTextColor(9);
                break;
            case R.id.btn_next4:
                pager.setCurrentItem(4);
                changeTextColor(5);
                break;
            case R.id.rb_public:
                // The two authority buttons act as a radio pair: lockState records the choice and
                // the solid-blue and white-outline styles swap between them.
                lockState = 0;
                publicButton.setBackgroundResource(R.drawable.shape_corner_solid_blue);
                publicButton.setTextColor(getResources().getColor(R.color.white));
                lockButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                lockButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                break;
            case R.id.rb_lock:
                lockState = 1;
                publicButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                publicButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                lockButton.setBackgroundResource(R.drawable.shape_corner_solid_blue);
                lockButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_next5:
                pager.setCurrentItem(5);
                changeTextColor(6);
                break;
            case R.id.btn_next1:
                int categoryId = getSelectedCategoryId();
                // getSelectedCategoryId() returns -1 when nothing is chosen or the list is empty.
                if (categoryId < 0) {
                    showToast("请选择话题分类");
                } else {
                // Re-evaluates the confirm button; topic still holds whatever was last stored,
                // null at first, so the button stays disabled until the topic step has run.
                updateNextButton();
                pager.setCurrentItem(1);
                changeTextColor(1);
                }
                break;
            case R.id.gender_public:
                // Three-way choice: the chosen button turns solid blue and the other two revert to
                // the outline style.
                limitSex = 0;
                genderWomanButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderWomanButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderManButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderManButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderPublicButton.setBackgroundResource(R.drawable.shape_corner_solid_blue);
                genderPublicButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.gender_man:
                limitSex = 2;
                genderWomanButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderWomanButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderPublicButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderPublicButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderManButton.setBackgroundResource(R.drawable.shape_corner_solid_blue);
                genderManButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.gender_woman:
                limitSex = 1;
                genderPublicButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderPublicButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderManButton.setBackgroundResource(R.drawable.shape_corner_stroke_white);
                genderManButton.setTextColor(getResources().getColor(R.color.corlor_4c4c4c));
                genderWomanButton.setBackgroundResource(R.drawable.shape_corner_solid_blue);
                genderWomanButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_next6:
                pager.setCurrentItem(6);
                changeTextColor(7);
                break;
            case R.id.btn_next7:
                pager.setCurrentItem(7);
                changeTextColor(8);
                break;
            case R.id.btn_next2:
            	 // This step needs an image from the picker before page 2 can be reached.
            	 if (imagePicker.getBitmap() == null) {
                     showToast("请设置话题图片");
                 } else {
                     updateNextButton();
                     pager.setCurrentItem(2);
                     changeTextColor(2);
                 }
                break;
            case R.id.btn_next3:
                // topic is stored here and is what updateNextButton() and submit() later read.
                topic = getValue(nameEdit);
                if (TextUtils.isEmpty(topic)) {
                    showToast("请输入聊天话题");
                } else {
                    updateNextButton();
                    pager.setCurrentItem(3);
                    // Page 3 is the notice page but title 4, because title 3 heads the optional
                    // steps.
                    changeTextColor(4);
                    Drawable drawable= getResources().getDrawable(R.drawable.iv_facesmoney_down_arrows);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // Re-applies the header's down arrow with 10 px padding instead of the 8 px
                    // set in initNavItems().
                    navTexts[3].setCompoundDrawables(null, null, drawable, null);
                    navTexts[3].setCompoundDrawablePadding(10);
                    // reveal the optional steps after the header item
                    for (int i = 0; i < navTexts.length; i++) {
                        if (i > 3) {
                            navTexts[i].setVisibility(View.VISIBLE);
                        }
                    }
                    indicatorVisible = true;
                }
                break;

            default:
                break;
        }
    }
    
    /**
     * Enables the action-bar button only when all three required steps have values: a selected
     * category, a picked image and a non-empty topic. The length limit is not checked here;
     * getValidationError() catches it when the button is used.
     */
    final void updateNextButton() {
        int categoryId = getSelectedCategoryId();
        if (categoryId < 0 || imagePicker.getBitmap() == null
                || TextUtils.isEmpty(topic)) {
            confirmButton.setTextColor(getResources().getColor(R.color.corlor_bcbcbc));
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            confirmButton.setEnabled(true);
        }
    }
    
    /**
     * The button is disabled before validation and turned back on here only when validation fails;
     * after posting, this method leaves it disabled.
     */
    private void searchConversations() {
        RequestParams params = new RequestParams();
        confirmButton.setEnabled(false);
        int categoryId = getSelectedCategoryId();
        String error = getValidationError(categoryId);
        
        if (error != null) {
            showToast(error);
            confirmButton.setEnabled(true);
            return;
        }
        
        // Searches by the topic name, with the page number taken from the inherited pageIndex and
        // ten results per page.
        topic = getValue(nameEdit);
        params.put("scName", topic);
        params.put("page", pageIndex);
        params.put("pageSize", "10");
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getRelationConversationPhp);
        fh.post(url, params.toAjaxParams(), new GroupCreateRelationCallBack(this, true));
    };
    
    private void initNavItems() {
        // Ten titles against nine pages: index 3 is a header with no page, so titles 4..9 match
        // pages 3..8.
        navTitles = new String[] {"话题分类", "话题图片", "话题名称", "选填内容", "群公告", "话题权限", "发言人性别",
                "发言人性取向", "发言人年龄", "面具主题" };
        navTexts = new TextView[navTitles.length];
        navViews = new View[navTitles.length];
        for (int i = 0; i < navTitles.length; i++) {
            View layout = inflater.inflate(R.layout.item_nav_layout, null);
            // Each item's view id is its index 0..9, so the view handed to navClickListener
            // carries the index through getId().
            layout.setId(i);
            layout.setOnClickListener(navClickListener);
            TextView textView = (TextView) layout.findViewById(R.id.text);
            textView.setText(navTitles[i]);
            // The header item gets a down arrow, and the optional items after it start grey.
            if (i == 3) {
                Drawable drawable= getResources().getDrawable(R.drawable.iv_facesmoney_down_arrows);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(8);
            }
            if (i > 3) {
                textView.setTextColor(getResources().getColor(R.color.gray));
            }
            toolsLayout.addView(layout);
            navTexts[i] = textView;
            navViews[i] = layout;
        }
        // Highlights the first title, matching the pager's start on page 0.
        changeTextColor(0);
    }
    
    private void initPages() {
        pageViews = new ArrayList<View>();
        classifyPage = inflater.inflate(R.layout.conversation_classify, null, false);
        picturePage = inflater.inflate(R.layout.conversation_picture, null, false);
        topicPage = inflater.inflate(R.layout.conversation_topic, null, false);
        noticePage = inflater.inflate(R.layout.conversation__createnotice, null, false);
        authorityPage = inflater.inflate(R.layout.conversation_authorty, null, false);
        genderPage = inflater.inflate(R.layout.conversation_gender, null, false);
        orientationPage = inflater.inflate(R.layout.conversation_orientation, null, false);
        agePage = inflater.inflate(R.layout.conversation_age, null, false);
        facePage = inflater.inflate(R.layout.conversation_face, null, false);

        // The add order fixes the page indices that the next buttons and getValidationError() use:
        // 0 classify, 1 picture, 2 topic, 3 notice, 4 authority, 5 gender, 6 orientation, 7 age, 8
        // face.
        pageViews.add(classifyPage);
        pageViews.add(picturePage);
        pageViews.add(topicPage);
        pageViews.add(noticePage);
        pageViews.add(authorityPage);
        pageViews.add(genderPage);
        pageViews.add(orientationPage);
        pageViews.add(agePage);
        pageViews.add(facePage);

        GroupPagerAdapter pagerAdapter = new GroupPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setNoScroll(true);
    }
    
    /**
     * Gives every other title the disabled background and the title at position the enabled one;
     * position must be in 0..9 or the array access throws. Both drawables are resolved from
     * attributes of the current theme.
     */
    public void changeTextColor(int position) {
        Drawable enableDrawable = ImageUtils.getThemeDrawable(getTheme(), R.attr.cate_window_bg_enable);
        Drawable disenableDrawable = ImageUtils.getThemeDrawable(getTheme(), R.attr.cate_window_bg_disenable);
        for (int i = 0; i < navTexts.length; i++) {
            if (i != position) {
                navTexts[i].setBackgroundDrawable(disenableDrawable);
            }
        }
        navTexts[position].setBackgroundDrawable(enableDrawable);
    }
    
    /**
     * Field initializers run during construction, before onCreate(), so this listener already
     * exists when initNavItems() attaches it to each item.
     */
    private View.OnClickListener navClickListener = new GroupTabClickListener(this);
    
    /**
     * Cached categories are appended to the shared list; a network fetch, answered through
     * ConversationCategoryCallBack, starts only when the cache yields nothing. The click listener
     * is attached in both cases.
     */
    private void initCategories() {
        ListUtil.addAll(categories, categoryLoader.loadCachedCategories());
        if (isOk(categories)) {
            categoryAdapter.notifyDataSetChanged();
        } else {
            categoryLoader.fetchCategoriesThen(new ConversationCategoryCallBack(this));
        }
        categoryGrid.setOnItemClickListener(new GroupCategoryClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RELATION_RECOMMEND) {
                submit();
            } else {
                imagePicker.handleResult(requestCode, data, new GroupAvatarBitmapCallBack(this));
            }
        }
    }
    
    /**
     * Maps the adapter's selected position to a server category id, or -1 when the adapter is
     * missing or the list is empty. Example: with position 2 selected in a five-item list it
     * returns categories.get(2).getCategoryid(); a selected position of -1 passes through as -1.
     */
    private int getSelectedCategoryId() {
        int categoryId = -1;
        if (categoryAdapter != null && categories != null
                && categories.size() > 0) {
            categoryId = categoryAdapter.getSelectedPosition();
            if (categoryId >= 0 && categories.size() > categoryId) {
                ConversationCategory category = categories.get(categoryId);
                categoryId = category.getCategoryid();
            }
        }
        return categoryId;
    }
    
    /**
     * Checks in page order and stops at the first failure, moving the pager and highlight to the
     * page that needs fixing and returning its message; null means every required field passed. It
     * also refreshes topic from the name field. Example: a 14-character name fails the
     * TOPIC_MAX_SIZE check and sends the user back to page 2.
     */
    private String getValidationError(int categoryId) {
        String error = null;

        if (categoryId < 0) {
            pager.setCurrentItem(0);
            changeTextColor(0);
            error = "请选择话题分类";
        } else {
            topic = getValue(nameEdit);
            if (imagePicker.getBitmap() == null) {
                pager.setCurrentItem(1);
                changeTextColor(1);
                error = "请设置话题图片";
            } else if (TextUtils.isEmpty(topic)) {
                pager.setCurrentItem(2);
                changeTextColor(2);
                error = "请输入聊天话题";
            } else if (topic.length() > TOPIC_MAX_SIZE) {
                pager.setCurrentItem(2);
                changeTextColor(2);
                error = "请您将话题控制在" + TOPIC_MAX_SIZE + "个字内";
            } 
        }
        return error;
    }
    
    @Override
    public void submit() {
        super.submit();
        confirmButton.setEnabled(false);
        int categoryId = getSelectedCategoryId();
        String error = getValidationError(categoryId);

        if (error != null) {
            showToast(error);
            confirmButton.setEnabled(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userID", UserSession.getCurrentUserId());
        params.put("type", 103);
        params.put("conversationTopic", topic);
        params.put("isLocked", lockState);
        params.put("conversation_description", "");
        // The picked bitmap is compressed to bytes and Base64-encoded with DEFAULT flags, which
        // insert line breaks; suffix names the format as jpeg.
        params.put("picture",
                Base64.encodeToString(
                        BitmapUtils.compressToBytes(imagePicker.getBitmap()), Base64.DEFAULT));
        params.put("suffix", "jpeg");
        params.put("notice", notice);
        params.put("category", categoryType);
        params.put("mark", 3);
        params.put("categoryid", categoryId);
        params.put("limitSex", limitSex);
        params.put("avatarType", avatarType);
        params.put("generation", generation);
        // orientation carries the grid's selected index, not an id.
        int position = orientationAdapter.getSelectedIndex();
        params.put("orientation", position);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
        // The button stays disabled after posting; this method never re-enables it on this path.
        fh.post(url, params.toAjaxParams(), new GroupCreateCallBack(this, true));
    }
    
    /**
     * Builds a dialog around one clickable text view whose listener holds the conversation; the
     * dialog is kept in joinDialog, which has package access.
     */
    final void showJoinDialog(Conversation conversation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        View dialogView = inflate(R.layout.conversation_create_dialog);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_joinchat);
        textView.setOnClickListener(new ConversationDialogClickListener(this, conversation));
        builder.setView(dialogView);
        joinDialog = builder.create();
        joinDialog.show();
    }
    
    /**
     * Does nothing for a null conversation; otherwise it passes the conversation to ChatActivity
     * under the conversation extra and finishes this activity, so going back does not return to
     * the wizard.
     */
    final void openChat(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversation", conversation);
        intent.setClass(context, ChatActivity.class);
        context.startActivity(intent);
        finish();
    }
}
