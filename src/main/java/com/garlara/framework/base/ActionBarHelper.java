/*
 * Builds a custom action bar view for an activity and hands out its child views so screens can set
 * titles, colors and right-hand buttons. initBaseBar or initChatBar inflates a layout, binds every
 * view field and attaches the view to the platform ActionBar when there is one; until one of them
 * runs, the view fields are null and most setters throw NullPointerException. The chat layout also
 * binds the vertical line, the marquee text and the tab strip, which initBaseBar never assigns.
 * Many public methods are alternate names that forward to a few core setters or return the same
 * few fields.
 */
package com.garlara.framework.base;

import android.app.ActionBar;
import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import pl.droidsonroids.gif.GifImageView;

public class ActionBarHelper extends BaseActionBar implements View.OnClickListener {
    /**
     * Used for inflation, resource lookup, window flags, and for finish() when the back view is
     * clicked.
     */
    private Activity activity;
    /**
     * May be null; every direct use here is guarded, so the helper still binds its views when the
     * activity has no action bar.
     */
    private ActionBar actionBar;
    private View baseBar;
    private View backView;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView rightButton;
    private TextView subtitleView;
    private TextView leftTitleView;
    private ImageView firstImageButton;
    private ImageView secondImageButton;
    private LinearLayout contentLayout;
    private ImageView redDot;
    private ImageView redDot2;
    private TextView textButton;
    private View dividerView;
    private GifImageView gifButton;
    /**
     * Assigned only by initChatBar, as are marqueeView and tabStrip; after initBaseBar alone they
     * stay null, which is why the methods that touch them check for null.
     */
    private View verticalLine;
    private PagerTabNoticeStrip tabStrip;

    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public TextView getMarqueeView() {
        return marqueeView;
    }

    private TextView marqueeView;

    public PagerTabNoticeStrip getTabStrip() {
        return tabStrip;
    }

    public ActionBarHelper(Activity activity, ActionBar actionBar) {
        super(activity, actionBar);
        this.activity = activity;
        this.actionBar = actionBar;
    }

    public void initBaseBar() {
        // Inflated with no parent, so the root's layout_ attributes are not applied; setCustomView
        // then places the view in the bar.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.actionbar_base, null);
        baseBar = view.findViewById(R.id.base_actionbar);
        backView = view.findViewById(R.id.v_back);
        dividerView = view.findViewById(R.id.v_divider);
        backIcon = (ImageView) view.findViewById(R.id.iv_back);
        titleView = (TextView) view.findViewById(R.id.tv_bar_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_bar_title2);
        leftTitleView = (TextView) view.findViewById(R.id.tv_left_title);
        textButton = (TextView) view.findViewById(R.id.text_button);
        firstImageButton = (ImageView) view.findViewById(R.id.imageButton);
        secondImageButton = (ImageView) view.findViewById(R.id.imageButton2);
        gifButton = (GifImageView) view.findViewById(R.id.imageButton3);
        redDot = (ImageView) view.findViewById(R.id.imageRedpoint);
        redDot2 = (ImageView) view.findViewById(R.id.imageRedpoint2);
        contentLayout = (LinearLayout)view.findViewById(R.id.linearLayout);
        rightButton = (ImageView) view.findViewById(R.id.iv_right_button);

        // The helper itself receives clicks on the back area; see onClick.
        backView.setOnClickListener(this);
        // With no ActionBar the views are still bound, so later setters work on a view that is
        // never shown.
        if (actionBar != null) {
            actionBar.setCustomView(view);
        }
    }

    /**
     * Same bindings as initBaseBar on the chat layout, plus the three chat-only views; calling
     * either init again rebinds every field it assigns to the newly inflated view.
     */
    public void initChatBar(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.actionbar_chat, null);
        baseBar = view.findViewById(R.id.base_actionbar);
        backView = view.findViewById(R.id.v_back);
        dividerView = view.findViewById(R.id.v_divider);
        backIcon = (ImageView) view.findViewById(R.id.iv_back);
        titleView = (TextView) view.findViewById(R.id.tv_bar_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_bar_title2);
        leftTitleView = (TextView) view.findViewById(R.id.tv_left_title);
        textButton = (TextView) view.findViewById(R.id.text_button);
        firstImageButton = (ImageView) view.findViewById(R.id.imageButton);
        secondImageButton = (ImageView) view.findViewById(R.id.imageButton2);
        gifButton = (GifImageView) view.findViewById(R.id.imageButton3);
        redDot = (ImageView) view.findViewById(R.id.imageRedpoint);
        redDot2 = (ImageView) view.findViewById(R.id.imageRedpoint2);
        contentLayout = (LinearLayout)view.findViewById(R.id.linearLayout);
        rightButton = (ImageView) view.findViewById(R.id.iv_right_button);
        verticalLine = view.findViewById(R.id.v_vertical_line);
        marqueeView = (TextView)view.findViewById(R.id.tv_left_marquee);
        tabStrip = (PagerTabNoticeStrip)view.findViewById(R.id.tabs);

        backView.setOnClickListener(this);
        if (actionBar != null) {
            actionBar.setCustomView(view);
        }
    }

    /**
     * The null check covers bars built by initBaseBar, where this view is never bound.
     */
    public void showVerticalLine(){
        if (verticalLine != null){
            verticalLine.setVisibility(View.VISIBLE);
        }
    }

    public void hideVerticalLine(){
        if (verticalLine != null){
            verticalLine.setVisibility(View.GONE);
        }
    }

    public View getBackView() {
        return backView;
    }

    /**
     * Shows the text button and returns it so the caller can attach a click listener or style it.
     */
    public TextView setTextButton(CharSequence text){
        textButton.setVisibility(View.VISIBLE);
        textButton.setText(text);
        return textButton;
    }

    public LinearLayout showContainer(){
        contentLayout.setVisibility(View.VISIBLE);
        return contentLayout;
    }

    public ImageView getRedDot() {
        return redDot;
    }

    public ImageView getRedDot2() {
        return redDot2;
    }

    public GifImageView getGifButton() {
        return gifButton;
    }

    /**
     * Takes a resolved color value, not a resource id; compare setTitleTextColor, which resolves a
     * resource.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftTitleView() {
        return leftTitleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * A resource of 0 or less only makes the button visible and keeps its current image;
     * showFirstImageButton(0) just reveals whatever the layout already shows.
     */
    public ImageView showFirstImageButton(int resource) {
        firstImageButton.setVisibility(View.VISIBLE);
        if(resource > 0){
            firstImageButton.setImageResource(resource);
        }
        return firstImageButton;
    }

    public ImageView showRightButton(int resource) {
        rightButton.setVisibility(View.VISIBLE);
        if(resource > 0){
            rightButton.setImageResource(resource);
        }
        return rightButton;
    }


    public ImageView getFirstImageButton() {
        return firstImageButton;
    }

    public ImageView getSecondImageButton() {
        return secondImageButton;
    }

    public ImageView showSecondImageButton(int resource) {
        secondImageButton.setVisibility(View.VISIBLE);
        if(resource > 0){
            secondImageButton.setImageResource(resource);
        }
        return secondImageButton;
    }

    /**
     * Only the back view is registered with this listener, so any other view reaching here does
     * nothing.
     */
    public void onClick(View view) {
        if (view == backView) {
            activity.finish();
        }
    }

    /**
     * A null title leaves the current text in place instead of clearing it.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    /**
     * Ids of 0 or less are ignored, so 0 leaves the title unchanged.
     */
    public void setTitleResource(int resource) {
        if (resource > 0) {
            titleView.setText(activity.getString(resource));
        }
    }

    public void setSpannableTitle(SpannableString title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    /**
     * Non-positive counts are ignored; setLines fixes the height to exactly that many lines.
     */
    public void setTitleLines(int line) {
        if (line > 0) {
            titleView.setLines(line);
        }
    }

    /**
     * Width is in pixels; 0 or less leaves the layout params untouched.
     */
    public void setTitleWidth(int width) {
        if (width > 0) {
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.width = width;
            titleView.setLayoutParams(params);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        titleView.setEllipsize(ellipsize);
    }


    public void setLeftTitle(String title) {
        if (title != null) {
            leftTitleView.setText(title);
        }
    }

    public void setBackgroundResource(int bgResource) {
        baseBar.setBackgroundResource(bgResource);
    }

    public void setBackgroundColor(int bgColor) {
        baseBar.setBackgroundColor(bgColor);
    }

    public void setAlpha(float alpha) {
        baseBar.setAlpha(alpha);
    }

    public View getDividerView() {
        return dividerView;
    }

    public void hideDivider(){
        dividerView.setVisibility(View.GONE);
    }

    public void showDivider(){
        dividerView.setVisibility(View.VISIBLE);
    }

    public void setDividerBackground(int resource){
        dividerView.setBackgroundResource(resource);
    }

    /**
     * Replaces the back arrow image; unlike the title setters, the id is not checked.
     */
    public void setBackIcon(int icon) {
        backIcon.setImageResource(icon);

    }

    // ---------------------------------------------------------------- names the screens call

    public void setup() {
        initBaseBar();
    }

    public void hide() {
        hideActionBar();
    }

    public void showBackButton() {
        backView.setVisibility(View.VISIBLE);
    }

    public View getLeftButton() {
        return backView;
    }

    public void setLeftIcon(int icon) {
        setBackIcon(icon);
    }

    /**
     * Resolves to setTitle(String), so a null title is ignored here too.
     */
    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleText(SpannableString title) {
        setSpannableTitle(title);
    }

    public void setCenterTitle(String title) {
        setTitle(title);
    }

    public void setTopicTitle(String title) {
        setTitle(title);
    }

    public void setTitleRes(int resource) {
        setTitleResource(resource);
    }

    // 标题行数：1 普通标题，2 两行提示
    public void setTitleLineCount(int lines) {
        setTitleLines(lines);
    }

    public void setStyle(int lines) {
        setTitleLines(lines);
    }

    /**
     * Makes the subtitle visible even when the text is null or empty.
     */
    public void setSubtitle(String subtitle) {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
    }

    // 前景色（标题、文字按钮）取自颜色资源
    public void setTitleTextColor(int colorRes) {
        // colorRes is a color resource id resolved through the activity's resources; the same
        // color is applied to the text button.
        int color = activity.getResources().getColor(colorRes);
        titleView.setTextColor(color);
        textButton.setTextColor(color);
    }

    public void setTextColor(int colorRes) {
        setTitleTextColor(colorRes);
    }

    public void setThemeColor(int colorRes) {
        setTitleTextColor(colorRes);
    }

    /**
     * Like setTextColor, setThemeColor and setColorResource, this changes only the title and text
     * button colors, not the bar background.
     */
    public void setBarColor(int colorRes) {
        setTitleTextColor(colorRes);
    }

    public void setColorResource(int colorRes) {
        setTitleTextColor(colorRes);
    }

    public void setBackgroundRes(int bgResource) {
        setBackgroundResource(bgResource);
    }

    /**
     * Resolves the resource first, because setBackgroundColor expects a color value.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    // 状态栏颜色（5.0 以上）
    public void setStatusBarColorRes(int colorRes) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    public void hideBottomLine() {
        hideDivider();
    }

    /**
     * getBarView, getBarLayout, getContainer, getLayout, getRootView and getView all return the
     * view bound from base_actionbar, not the inflated root.
     */
    public View getBarView() {
        return baseBar;
    }

    public View getBarLayout() {
        return baseBar;
    }

    public View getContainer() {
        return baseBar;
    }

    public View getLayout() {
        return baseBar;
    }

    public View getRootView() {
        return baseBar;
    }

    public View getView() {
        return baseBar;
    }

    public ImageView getRedPoint() {
        return redDot;
    }

    public TextView getRightTextView() {
        return textButton;
    }

    public TextView getRightView() {
        return textButton;
    }

    public TextView getActionView() {
        return textButton;
    }

    /**
     * The text methods from here to setRightText all end in setTextButton, so each call replaces
     * the label of the one text button instead of adding another.
     */
    public TextView addText(String text) {
        return setTextButton(text);
    }

    public TextView addTextButton(CharSequence text) {
        return setTextButton(text);
    }

    public TextView addRightText(CharSequence text) {
        return setTextButton(text);
    }

    /**
     * The String overload goes to the text button, while addRightButton(int) picks an image slot.
     */
    public TextView addRightButton(String text) {
        return setTextButton(text);
    }

    public TextView enableTextButton(String text) {
        return setTextButton(text);
    }

    public TextView setRightText(String text) {
        return setTextButton(text);
    }

    /**
     * Every image method in this group targets the first image button; repeated calls swap its
     * image.
     */
    public ImageView addImageButton(int resource) {
        return showFirstImageButton(resource);
    }

    public ImageView enableImageButton(int resource) {
        return showFirstImageButton(resource);
    }

    // 依次添加右侧图片按钮：第一个已显示时用第二个
    public ImageView addRightButton(int resource) {
        // Picks the slot by visibility: the first call fills the first button, later calls go to
        // the second. With icons A, B, C in three calls, A stays on the first button and C ends on
        // the second, since B is overwritten.
        if (firstImageButton.getVisibility() == View.VISIBLE) {
            return showSecondImageButton(resource);
        }
        return showFirstImageButton(resource);
    }

    public ImageView addRightImage(int resource) {
        return showFirstImageButton(resource);
    }

    public ImageView addRightImageButton(int resource) {
        return showFirstImageButton(resource);
    }

    public ImageView addSecondRightButton(int resource) {
        return showSecondImageButton(resource);
    }

    public ImageView addSecondRightImage(int resource) {
        return showSecondImageButton(resource);
    }

    // ---------------------------------------------------------------- chat bar

    public void setupChatStyle() {
        initChatBar();
    }

    public PagerTabNoticeStrip getTabNoticeStrip() {
        return tabStrip;
    }

    // 群聊话题（左侧滚动文字）
    public TextView getTopicText() {
        return marqueeView;
    }

    public TextView getCountText() {
        return leftTitleView;
    }

    public GifImageView getGifView() {
        return gifButton;
    }

    // 评分图标（见 createScoreIcon）
    public ImageView getIconView() {
        // Returns the gif view without changing its visibility; createScoreIcon also makes it
        // visible.
        return gifButton;
    }

    // 设置按钮上的更新红点
    public ImageView getSettingUpdateDot() {
        return redDot;
    }

    public TextView getSecondTitleView() {
        return subtitleView;
    }

    public TextView getTitle2View() {
        return subtitleView;
    }

    public TextView getExtraTitleView() {
        return subtitleView;
    }

    public TextView getRightText() {
        return textButton;
    }

    // 群聊：显示话题，隐藏居中标题
    public void showGroupTitle() {
        // On a bar built by initBaseBar marqueeView is null, so this only hides the centered
        // title.
        titleView.setVisibility(View.GONE);
        if (marqueeView != null) {
            marqueeView.setVisibility(View.VISIBLE);
        }
    }

    // 私聊：显示居中标题，隐藏话题
    public void showPrivateTitle() {
        titleView.setVisibility(View.VISIBLE);
        if (marqueeView != null) {
            marqueeView.setVisibility(View.GONE);
        }
    }

    // 显示“更多”入口
    public void showMoreEntry() {
        // Only sets visibility; the image comes from the layout or an earlier
        // showSecondImageButton.
        secondImageButton.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    // 右侧只显示文字按钮
    public void setRightTextModel() {
        // The gif button and the content layout keep their current visibility.
        firstImageButton.setVisibility(View.GONE);
        secondImageButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        textButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        textButton.setTextColor(color);
    }

    // 私密聊天：窗口禁止截屏录屏
    public void applyActionBarStyle() {
        // Applies to the whole activity window, not just the bar, and stays until
        // clearActionBarStyle runs.
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void clearActionBarStyle() {
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    public ImageView createActionBarIcon(int resource) {
        return showFirstImageButton(resource);
    }

    public ImageView addIconButton(int resource) {
        return showFirstImageButton(resource);
    }

    // 私聊对方头像
    public ImageView getAvatarView() {
        // Exposes the right-side image button bound from iv_right_button.
        return rightButton;
    }

    // 标题栏中部的空白区域（可点击）
    public View getEmptyView() {
        return contentLayout;
    }

    /**
     * Unlike setTitleLines there is no guard; any value goes straight to the view.
     */
    public void setTitleMaxLines(int lines) {
        titleView.setMaxLines(lines);
    }

    /**
     * Maximum width in pixels.
     */
    public void setTitleMaxWidth(int width) {
        titleView.setMaxWidth(width);
    }

    public void setTitleEllipsize(TextUtils.TruncateAt ellipsize) {
        setEllipsize(ellipsize);
    }

    // 评分图标（动图按钮）
    public GifImageView createScoreIcon() {
        // Only makes the view visible; the caller sets the image on the returned view.
        gifButton.setVisibility(View.VISIBLE);
        return gifButton;
    }

    public void setActionBarAlpha(float alpha) {
        setAlpha(alpha);
    }

    /**
     * Overload for any CharSequence, such as spanned text; null is ignored.
     */
    public void setTitle(CharSequence title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    // 页面自带标题栏时隐藏系统标题栏
    public void hideTitleBar() {
        hideActionBar();
    }

    // ---------------------------------------------------------------- BaseActionBar's members on this bar's views

    @Override
    public void build() {
        // build always uses the base layout, never the chat one.
        initBaseBar();
    }

    @Override
    public TextView enableTextButton(CharSequence text) {
        return setTextButton(text);
    }

    @Override
    public ImageView getImageRedpoint() {
        return redDot;
    }

    @Override
    public GifImageView enableGifImageButton3() {
        // Returns the gif view as it is, without making it visible.
        return gifButton;
    }

    @Override
    public void settitleColor(int color) {
        // Takes a resolved color value, as setTitleColor does.
        setTitleColor(color);
    }

    @Override
    public TextView getLeftText() {
        return leftTitleView;
    }

    @Override
    public TextView getTitleView2() {
        return subtitleView;
    }

    @Override
    public ImageView getImageButton() {
        return firstImageButton;
    }

    @Override
    public ImageView getImageButton2() {
        return secondImageButton;
    }

    @Override
    public ImageView enableImageButton2(int resource) {
        return showSecondImageButton(resource);
    }

    @Override
    public void setTitle(int resource) {
        // Same positive-id guard as setTitleResource.
        setTitleResource(resource);
    }

    @Override
    public void setBackground(int resource) {
        setBackgroundResource(resource);
    }
}
