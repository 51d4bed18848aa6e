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

public class ActionBarHelper implements View.OnClickListener {
    private Activity activity;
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
        this.activity = activity;
        this.actionBar = actionBar;
    }

    public void initBaseBar() {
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

        backView.setOnClickListener(this);
        if (actionBar != null) {
            actionBar.setCustomView(view);
        }
    }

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

    public void onClick(View view) {
        if (view == backView) {
            activity.finish();
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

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

    public void setTitleLines(int line) {
        if (line > 0) {
            titleView.setLines(line);
        }
    }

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

    public void setBackIcon(int icon) {
        backIcon.setImageResource(icon);

    }
}
