/*
 * Compound view that inflates a fixed layout holding a background area, a left avatar, and two
 * alternative right avatars (top and below), with a gold badge and a state badge on each side.
 * Public setters size these children in dp, converted to pixels with the screen density captured
 * in init. Other setters set the border and image of the circular avatars and switch visibility.
 * configBigSize and configLittleSize chain these setters into two presets. Child references are
 * looked up in onFinishInflate, so the setters depend on that having run first.
 */
package com.garlara.view.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.view.rounded.CircleImageView;

/**
 * 游戏的背景图片和头像控件
 */

public class GameBgAvatarRelativeLayout extends RelativeLayout {
    /**
     * Root returned by inflate with attachToRoot true, which is this layout itself, so
     * findViewById searches the inflated children.
     */
    private View mView;
    private Context context;
    private RelativeLayout rl_avatar_left, rl_avatar_bg;
    private CircleImageView avatar_left, avatar_right_below, avatar_right_top;
    private ImageView iv_state_left, iv_gold_left, iv_state_right, iv_gold_right;
    //常用的颜色
    public final String GRAY = "#9013FE";
    public final String BLUE = "#00C6FF";
    public final String RED = "#FF7384";
    public final String WITHE = "#FFFFFF";
    //正常的状态
    public final int AVATAR_TOP = 0;
    public final int AVATAR_BELOW = 1;

    private int mHeight = 0;
    private int mWidth = 0;

    /**
     * Pixels per dp. It is set once in init, before any size setter multiplies by it.
     */
    private float mDensity = 0;

    public GameBgAvatarRelativeLayout(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public GameBgAvatarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initAttr has an empty body, so XML attributes are not read here.
        initAttr(context, attrs);
        init(context);
    }

    public GameBgAvatarRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
    }

    private void init(Context context) {
        mDensity = getDensity(context);

        // Because attachToRoot is true, the inflated views become direct children of this
        // RelativeLayout.
        mView = LayoutInflater.from(context).inflate(R.layout.game_bg_avatar_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs after the view is inflated from XML. The ids belong to game_bg_avatar_layout,
        // inflated in init.
        rl_avatar_bg = (RelativeLayout) mView.findViewById(R.id.rl_avatar_bg);
        rl_avatar_left = (RelativeLayout) mView.findViewById(R.id.rl_avatar_left);
        avatar_left = (CircleImageView) mView.findViewById(R.id.avatar_left);
        iv_gold_left = (ImageView) mView.findViewById(R.id.iv_gold_left);
        iv_state_left = (ImageView) mView.findViewById(R.id.iv_state_left);

        avatar_right_below = (CircleImageView) mView.findViewById(R.id.avatar_right_below);
        avatar_right_top = (CircleImageView) mView.findViewById(R.id.avatar_right_top);
        iv_gold_right = (ImageView) mView.findViewById(R.id.iv_gold_right);
        iv_state_right = (ImageView) mView.findViewById(R.id.iv_state_right);

    }

        // 0 gone  1 hide
    private void setParentVisible(View view,boolean show,int invisibleType){


        // show takes precedence over invisibleType. GONE frees the view's space and INVISIBLE
        // keeps it. Any invisibleType other than 0 or 1 leaves a view that should be hidden
        // unchanged.
        if(show){
            view.setVisibility(View.VISIBLE);
        }else {
            if(invisibleType == 0){
                view.setVisibility(View.GONE);
            }else if(invisibleType == 1){
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private RelativeLayout.LayoutParams invalidateViewSize(View view, int width, int height) {

        // The new LayoutParams replace the view's previous ones and drop any rules set in XML,
        // which is why callers add alignment rules back. For example, 81 dp at density 2.0 gives
        // 162 px, with fractions truncated by the int cast.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width * mDensity), (int) (height * mDensity));

        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    private void setCircleImage(CircleImageView view, int roundWidth, String strokeColor, String url) {


        // A border width of zero or less keeps the current border.
        if (roundWidth > 0) {
            view.setBorderWidth((int) (roundWidth * mDensity));
        }

        // A null url or colour leaves that property untouched, so the presets can restyle the
        // border without loading an image.
        if (url != null) {
            ImageUtils.displayImageWithPlaceholder(context, url, view, R.drawable.default_image);

        }

        if (strokeColor != null) {
            view.setBorderColor(Color.parseColor(strokeColor));
        }

    }

    public void setLeftCircleImage(int roundWidth, String strokeColor, String url) {
        setCircleImage(avatar_left, roundWidth, strokeColor, url);
    }

    /**
     * Both right avatars get the same image and border, so switching between top and below needs
     * no reload.
     */
    public void setRightCircleImage(int roundWidth, String strokeColor, String url) {
        setCircleImage(avatar_right_below, roundWidth, strokeColor, url);
        setCircleImage(avatar_right_top, roundWidth, strokeColor, url);
    }

    //顶部背景的尺寸  单位dp
    public void setBgSize(int bgWidth, int bgLength) {
        // setLayoutParams already requests a new layout. The invalidate call then forces a redraw.
        invalidateViewSize(rl_avatar_bg, bgWidth, bgLength);
        invalidate();
    }

    public void setLeftAvatarSize(int avatarWidth, int avatarLength) {
        invalidateViewSize(rl_avatar_left, avatarWidth, avatarLength);
        invalidate();
    }

    public void setRightTopAvatarSize(int avatarWidth, int avatarLength) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(avatar_right_top, avatarWidth, avatarLength);
        // The fresh params from invalidateViewSize carry no rules, so right alignment must be
        // re-added on every resize.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        invalidate();
    }

    public void setRightBelowAvatarSize(int avatarWidth, int avatarLength) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(avatar_right_below, avatarWidth, avatarLength);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        invalidate();
    }

    public void setLeftGoldSize(int goldWidth, int goldLength) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(iv_gold_left, goldWidth, goldLength);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        invalidate();
    }

    public void setRightGoldSize(int goldWidth, int goldLength) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(iv_gold_right, goldWidth, goldLength);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        invalidate();
    }

    //左边的状态 type :  0 红  1 蓝
    public void setLeftStateSize(int stateWidth, int stateLength, int type) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(iv_state_left, stateWidth, stateLength);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A type other than 0 or 1 keeps the current drawable and only changes the size.
        if (type == 0) {
            iv_state_left.setImageResource(R.drawable.ic_game_bg_red);
        } else if (type == 1) {
            iv_state_left.setImageResource(R.drawable.ic_game_bg_blue);
        }
        invalidate();
    }

    public void setRightStateSize(int stateWidth, int stateLength, int type) {
        RelativeLayout.LayoutParams layoutParams = invalidateViewSize(iv_state_right, stateWidth, stateLength);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (type == 0) {
            iv_state_right.setImageResource(R.drawable.ic_game_bg_red);
        } else if (type == 1) {
            iv_state_right.setImageResource(R.drawable.ic_game_bg_blue);
        }
        invalidate();
    }

    public void leftGoldVisible(boolean show) {
        // Gold and state badges always collapse with GONE when hidden.
        setParentVisible(iv_gold_left,show,0);

    }

    public void rightGoldVisible(boolean show) {
        setParentVisible(iv_gold_right,show,0);
    }

    public void leftStateVisible(boolean show) {
        setParentVisible(iv_state_left,show,0);
    }

    public void rightStateVisible(boolean show) {
        setParentVisible(iv_state_right,show,0);
    }

    public void leftAvatarVisible(boolean show, int invisibleType) {
        setParentVisible(rl_avatar_left,show,invisibleType);
    }

    public void rightBelowVisible(boolean show, int invisibleType) {
        setParentVisible(avatar_right_below,show,invisibleType);
    }

    public void rightTopVisible(boolean show, int invisibleType) {
        setParentVisible(avatar_right_top,show,invisibleType);
    }

    // 右边头像上下位置类型切换  0  上 1 下
    public void setAvatarTopOrBelow(int type) {
        // Both right avatars use INVISIBLE so the one not shown still keeps its space. A type
        // matching neither constant, such as the -1 passed by configLittleSize, changes nothing.
        if (type == AVATAR_TOP) {
            rightTopVisible(true, 1);
            rightBelowVisible(false, 1);
        } else if (type == AVATAR_BELOW) {
            rightTopVisible(false, 1);
            rightBelowVisible(true, 1);
        }
    }

    //默认的大尺寸
    public void configBigSize() {
        // The big preset shows the lower right avatar. The state badges are hidden first; sizing
        // them afterwards does not change visibility, so they stay hidden.
        setBgSize(154, 81);
        setAvatarTopOrBelow(AVATAR_BELOW);
        setLeftAvatarSize(81, 81);
        setRightBelowAvatarSize(81, 81);
        setCircleImage(avatar_left, 2, GRAY, null);
        setCircleImage(avatar_right_below, 2, GRAY, null);
        //小轮圆相关icon处理
        leftStateVisible(false);
        rightStateVisible(false);
        setLeftGoldSize(23, 25);
        setRightGoldSize(23, 25);
        setLeftStateSize(23, 23, 0);
        setRightStateSize(23, 23, 1);
    }

    //配置小尺寸
    public void configLittleSize(int leftType, int rightType, int leftGoldType, int leftStateType, String rightAvatar, String leftAvatar, int radius, String rightStrokeColor, String leftStrokeColor) {
        // Small preset. Each type argument is a code, and a value outside its listed cases leaves
        // the matching views as they were. Images and borders are set before the visibility steps,
        // which decide what ends up shown.
        setBgSize(96, 52);

        setLeftAvatarSize(52, 52);
        setRightTopAvatarSize(52, 52);
        setRightBelowAvatarSize(52, 52);

        setLeftCircleImage(radius, rightStrokeColor, rightAvatar);
        setRightCircleImage(radius, leftStrokeColor, leftAvatar);
        //小轮圆相关icon处理
        setLeftGoldSize(14, 14);
        setRightGoldSize(14, 14);



        // rightType 1 shows the top avatar and 2 shows the lower one. rightType 3 passes -1, which
        // matches no constant, so both right avatars keep their current visibility.
        if (rightType == 1) {
            setAvatarTopOrBelow(AVATAR_TOP);
        } else if (rightType == 2) {
            setAvatarTopOrBelow(AVATAR_BELOW);
        } else if (rightType == 3) {
            setAvatarTopOrBelow(-1);
        }

        // leftType 1 hides both right avatars after the rightType step, overriding whatever that
        // step chose.
        if (leftType == 1) {
            rightBelowVisible(false, 1);
            rightTopVisible(false, 1);
            leftAvatarVisible(true, 1);
        } else if (leftType == 2) {
            leftAvatarVisible(false, 1);

        } else if (leftType == 3) {
            leftAvatarVisible(true, 1);

        }


        // leftGoldType codes: 1 shows the left gold badge only, 2 the right only, 3 both and 4
        // neither.
        if (leftGoldType == 1) {
            leftGoldVisible(true);
            rightGoldVisible(false);
        } else if (leftGoldType == 2) {
            leftGoldVisible(false);
            rightGoldVisible(true);
        } else if(leftGoldType == 3){

            leftGoldVisible(true);
            rightGoldVisible(true);
        }else if(leftGoldType == 4){

            leftGoldVisible(false);
            rightGoldVisible(false);
        }


        // The state badges are sized and given their colours before their visibility is chosen.
        // The left badge uses code 1 (blue) and the right uses code 0 (red).
        setLeftStateSize(14, 14, 1);
        setRightStateSize(14, 14, 0);

        // leftStateType uses the same 1 to 4 scheme as leftGoldType.
        if (leftStateType == 1) {
            leftStateVisible(true);
            rightStateVisible(false);
        } else if (leftStateType == 2) {
            leftStateVisible(false);
            rightStateVisible(true);
        } else if(leftStateType == 3){

            leftStateVisible(true);
            rightStateVisible(true);
        }else if(leftStateType == 4){

            leftStateVisible(false);
            rightStateVisible(false);
        }

    }

    private float getDensity(Context context) {
        // The density comes from this view's own resources, for example 2.0 on a 320 dpi screen.
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0 分别对应着120dpi/160dpi/240dpi/320dpi）
        return density;
    }
}
