/*
 * A LinearLayout that inflates a game panel with a head area and a foot area, each holding two
 * dice slots made of a text label and a dice image, plus two avatars, a nickname and a score.
 * Callers drive it through exChangeState. That method first shows one area and sets the chosen
 * slot's visibility and clickability for its state. It then fills that slot's label or dice face
 * and refreshes both avatars. Clicks on a slot label in the play state reach the caller through
 * the public listener field, which is read at click time.
 */
package com.garlara.view.game;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.view.rounded.CircleImageView;

public class GameBgLinearLayout extends LinearLayout
{
    private Context context;
    /**
     * Pixels per dp, read in init; it stays 0 only until a constructor has run, and setCircleImage
     * multiplies by it.
     */
    private float mDensity = 0;

    /**
     * Root returned by the inflate call in init; findViews searches below it.
     */
    private View mView;

    /*********view***********/
    //head
    private RelativeLayout rl_bg_head_state;
    private ImageView iv_dice_left;
    private TextView tv_dice_left;
    private ImageView iv_dice_right;
    private TextView tv_dice_right;
    private CircleImageView ci_bg_avatar_left;
    private CircleImageView ci_bg_avatar_right;
    private TextView tv_gb_nickname;
    private TextView tv_bg_score;

    //foot
    private RelativeLayout rl_bg_foot_state;
    private ImageView iv_dice_left_bottom;
    private TextView tv_dice_left_bottom;
    private ImageView iv_dice_right_bottom;
    private TextView tv_dice_right_bottom;

    /*********view***********/

    public final String GRAY = "#9013FE";
    public final String BLUE = "#00C6FF";//蓝色
    public final String RED = "#FF7384";
    public final String WITHE = "#FFFFFF";//白色

    /**
     * Area selectors for exChangeState; any other value changes neither area's visibility and
     * skips the content step.
     */
    public static final int HEAD = 2;//头部区域
    public static final int FOOT = 4;//脚部区域
    //左头
    public static final int HEAD_LEFT = 273;
    //右头
    public static final int HEAD_RIGHT = 274;
    //左下
    public static final int FOOT_LEFT = 275;
    //右下
    public static final int FOOT_RIGHT = 276;

    //point state 状态
    public static final int STATE_WAIT = 257;//等待状态
    /**
     * Slot states: in wait and play the label shows, and in dice state the dice image shows
     * instead.
     */
    public static final int STATE_PLAY = 258;//可使用状态
    public static final int STATE_DICE = 259;//已使用显示点数

    /**
     * Every constructor calls initAttr and then init, so the layout is inflated and the child
     * fields are set before any public method can run.
     */
    public GameBgLinearLayout(Context context)
    {
        super(context);
        this.context = context;
        initAttr(context, null);
        init(context);
    }

    public GameBgLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initAttr(context, attrs);
        init(context);
    }

    public GameBgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs)
    {
    }

    private void init(Context context)
    {
        mDensity = getResources().getDisplayMetrics().density;
        // Because attachToRoot is true, the layout's children are added to this view, and mView is
        // this view itself. The lookups in findViews therefore search this view's own
        // subtree.
        mView = LayoutInflater.from(context).inflate(R.layout.custom_gamebg_linearlayout, this, true);
        findViews();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    /**
     * The child fields are assigned here, called from init in every constructor, so a
     * GameBgLinearLayout created in code with new has them as well.
     */
    private void findViews()
    {
        //head
        rl_bg_head_state = (RelativeLayout) mView.findViewById(R.id.rl_bg_head_state);
        iv_dice_left = (ImageView) mView.findViewById(R.id.iv_dice_left);
        tv_dice_left = (TextView) mView.findViewById(R.id.tv_dice_left);
        iv_dice_right = (ImageView) mView.findViewById(R.id.iv_dice_right);
        tv_dice_right = (TextView) mView.findViewById(R.id.tv_dice_right);
        ci_bg_avatar_left = (CircleImageView) mView.findViewById(R.id.ci_bg_avatar_left);
        ci_bg_avatar_right = (CircleImageView) mView.findViewById(R.id.ci_bg_avatar_right);

        tv_gb_nickname = (TextView) mView.findViewById(R.id.tv_gb_nickname);
        tv_bg_score = (TextView) mView.findViewById(R.id.tv_bg_score);

        //foot
        rl_bg_foot_state = (RelativeLayout) mView.findViewById(R.id.rl_bg_foot_state);
        iv_dice_left_bottom = (ImageView) mView.findViewById(R.id.iv_dice_left_bottom);
        tv_dice_left_bottom = (TextView) mView.findViewById(R.id.tv_dice_left_bottom);
        iv_dice_right_bottom = (ImageView) mView.findViewById(R.id.iv_dice_right_bottom);
        tv_dice_right_bottom = (TextView) mView.findViewById(R.id.tv_dice_right_bottom);
    }

    //visible = 1 invisible
    //visible = 0 gone
    private void setParentVisible(View v, boolean isVisible, int visible)
    {
        // The visible code is consulted only when hiding: 0 gives GONE and 1 gives INVISIBLE. Any
        // other code leaves the view's visibility unchanged, so hiding with 2 keeps whatever was
        // shown before.
        if (isVisible)
        {
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            if (visible == 0)
            {
                v.setVisibility(View.GONE);
            }
            else if (visible == 1)
            {
                v.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Team 0 picks the red faces and team 1 the blue faces, for numbers 1 to 6. Any other team or
     * number leaves the image's background as it was, so an earlier face stays on screen. The face
     * is set as the background, not the image content.
     */
    private void setDiceDrawable(int isTeamBlue, int number, ImageView imageView)
    {
        if (isTeamBlue == 0)
        {
            if (number == 1)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat1);
            }
            else if (number == 2)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat2);
            }
            else if (number == 3)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat3);
            }
            else if (number == 4)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat4);
            }
            else if (number == 5)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat5);
            }
            else if (number == 6)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_red_dice_flat6);
            }
        }
        else if (isTeamBlue == 1)
        {
            if (number == 1)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat1);
            }
            else if (number == 2)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat2);
            }
            else if (number == 3)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat3);
            }
            else if (number == 4)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat4);
            }
            else if (number == 5)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat5);
            }
            else if (number == 6)
            {
                imageView.setBackgroundResource(R.drawable.ic_game_bg_blue_dice_flat6);
            }
        }

    }

    /**
     * borderWidth is in dp and is scaled by density, then truncated to int. For example, 2 at
     * density 1.5 gives 3 px, and 1 at 1.5 gives 1 px. A width of 0 or less, a null icon or a null
     * colour each leave that property unchanged. Color.parseColor throws IllegalArgumentException
     * for an unparseable colour string.
     */
    private void setCircleImage(CircleImageView circleImage, int borderWidth, String borderColor, String icon)
    {
        if (borderWidth > 0)
        {
            circleImage.setBorderWidth((int) (borderWidth * mDensity));
        }

        if (icon != null)
        {
            ImageUtils.displayImageWithPlaceholder(context, icon, circleImage, R.drawable.default_image);
        }

        if (borderColor != null)
        {
            circleImage.setBorderColor(Color.parseColor(borderColor));
        }
    }

    /**
     * Wait state shows the label, hides the dice image with INVISIBLE so it keeps its space, and
     * makes neither view clickable.
     */
    private void setWaitState(TextView textView, ImageView imageView)
    {
        setParentVisible(textView, true, 1);
        setParentVisible(imageView, false, 1);
        setCanClickble(false, textView);
        setCanClickble(false, imageView);
    }

    /**
     * Play state is the only state that makes the label clickable and so lets a click reach the
     * listener.
     */
    private void setPlayState(TextView textView, ImageView imageView)
    {
        setParentVisible(textView, true, 1);
        setParentVisible(imageView, false, 1);
        setCanClickble(true, textView);
        setCanClickble(false, imageView);
    }

    /**
     * Dice state swaps the views: the face image shows, the label becomes invisible, and nothing
     * is clickable.
     */
    private void setDiceState(TextView textView, ImageView imageView)
    {
        setParentVisible(textView, false, 1);
        setParentVisible(imageView, true, 1);
        setCanClickble(false, textView);
        setCanClickble(false, imageView);
    }

    //赋值view可见性
    private void visibleAndEvent(int headOrfoot, int viewID, int pointState)
    {
        // Only one area is visible at a time; showing the head hides the foot with GONE, and the
        // reverse.
        if (headOrfoot == HEAD)
        {
            setHeadVisible(true);
            setFootVisible(false);
        }
        else if (headOrfoot == FOOT)
        {
            setHeadVisible(false);
            setFootVisible(true);
        }

        // Only the slot named by viewID changes, and the other three keep their earlier state. The
        // slot is not checked against headOrfoot, so HEAD with FOOT_LEFT shows the head area while
        // updating a slot in the hidden foot.
        if (viewID == HEAD_LEFT)
        {
            if (pointState == STATE_WAIT)
            {
                setWaitState(tv_dice_left, iv_dice_left);
            }
            else if (pointState == STATE_PLAY)
            {
                setPlayState(tv_dice_left, iv_dice_left);
            }
            else if (pointState == STATE_DICE)
            {
                setDiceState(tv_dice_left, iv_dice_left);
            }

        }
        else if (viewID == HEAD_RIGHT)
        {
            if (pointState == STATE_WAIT)
            {
                setWaitState(tv_dice_right, iv_dice_right);
            }
            else if (pointState == STATE_PLAY)
            {
                setPlayState(tv_dice_right, iv_dice_right);
            }
            else if (pointState == STATE_DICE)
            {
                setDiceState(tv_dice_right, iv_dice_right);
            }

        }
        else if (viewID == FOOT_LEFT)
        {
            if (pointState == STATE_WAIT)
            {
                setWaitState(tv_dice_left_bottom, iv_dice_left_bottom);
            }
            else if (pointState == STATE_PLAY)
            {
                setPlayState(tv_dice_left_bottom, iv_dice_left_bottom);
            }
            else if (pointState == STATE_DICE)
            {
                setDiceState(tv_dice_left_bottom, iv_dice_left_bottom);
            }

        }
        else if (viewID == FOOT_RIGHT)
        {
            if (pointState == STATE_WAIT)
            {
                setWaitState(tv_dice_right_bottom, iv_dice_right_bottom);
            }
            else if (pointState == STATE_PLAY)
            {
                setPlayState(tv_dice_right_bottom, iv_dice_right_bottom);
            }
            else if (pointState == STATE_DICE)
            {
                setDiceState(tv_dice_right_bottom, iv_dice_right_bottom);
            }

        }
    }

    /**
     * setClickable(false) must be called explicitly because passing null to setOnClickListener
     * does not reset clickability. A fresh ClickEnableListener is attached on each enable.
     */
    private void setCanClickble(boolean canClick, View view)
    {
        if (canClick)
        {
            view.setClickable(true);
            view.setOnClickListener(new ClickEnableListener());
        }
        else
        {
            view.setClickable(false);
            view.setOnClickListener(null);
        }
    }

    //赋值view数值和高亮
    private void setDiceContent(int pointState, TextView textView)
    {

        // Only wait and play set a label and its background; for STATE_DICE the label keeps its
        // old text, which is hidden by setDiceState anyway.
        if (pointState == STATE_WAIT)
        {
            textView.setBackgroundResource(R.drawable.game_text_radius_wait);
            textView.setText("等待");
        }
        else if (pointState == STATE_PLAY)
        {
            textView.setBackgroundResource(R.drawable.game_text_radius_play);
            textView.setText("掷骰");
        }

    }

    //设置头部显示/隐藏
    private void setHeadVisible(boolean visible)
    {
        // Code 0 hides the area with GONE, so a hidden area takes no layout space, unlike the slot
        // views, which use INVISIBLE.
        setParentVisible(rl_bg_head_state, visible, 0);
    }

    //设置脚部显示/隐藏
    private void setFootVisible(boolean visible)
    {
        setParentVisible(rl_bg_foot_state, visible, 0);
    }

    //头部设置左色子
    private void setHeadLeftDice(int isTeamBlue, int number)
    {
        // Each of these four helpers binds setDiceDrawable to one fixed slot image.
        setDiceDrawable(isTeamBlue, number, iv_dice_left);
    }

    //头部设置右色子
    private void setHeadRightDice(int isTeamBlue, int number)
    {
        setDiceDrawable(isTeamBlue, number, iv_dice_right);
    }

    //脚部设置左色子
    private void setFootLeftDice(int isTeamBlue, int number)
    {
        setDiceDrawable(isTeamBlue, number, iv_dice_left_bottom);
    }

    //脚部设置右色子
    private void setFootRightDice(int isTeamBlue, int number)
    {
        setDiceDrawable(isTeamBlue, number, iv_dice_right_bottom);
    }

    public void setNickName(String name)
    {
        tv_gb_nickname.setText(name);
    }

    public void setScore(int score)
    {
        // Concatenating with an empty string makes a String, because setText(int) would treat the
        // score as a string resource id.
        tv_bg_score.setText("" + score);
    }

    /***
     * 切换状态
     */
    public void exChangeState(int headOrfoot, int viewID, int pointState, int isTeamBlue, int number, int borderWidth,
            String borderColor, String leftAvatar, String rightAvatar)
    {
        // Visibility and clickability are set before the content. The content step below runs only
        // when the area and the slot agree, so HEAD with FOOT_LEFT changes visibility but sets no
        // label or face.
        visibleAndEvent(headOrfoot, viewID, pointState);
        if (headOrfoot == HEAD)
        {
            if (viewID == HEAD_LEFT)
            {
                if (pointState == STATE_WAIT)
                {
                    setDiceContent(pointState, tv_dice_left);
                }
                else if (pointState == STATE_PLAY)
                {
                    setDiceContent(pointState, tv_dice_left);
                }
                else if (pointState == STATE_DICE)
                {
                    // For the dice state, isTeamBlue and number pick the face; they are ignored
                    // for wait and play.
                    setHeadLeftDice(isTeamBlue, number);
                }

            }
            else if (viewID == HEAD_RIGHT)
            {
                if (pointState == STATE_WAIT)
                {
                    setDiceContent(pointState, tv_dice_right);
                }
                else if (pointState == STATE_PLAY)
                {
                    setDiceContent(pointState, tv_dice_right);
                }
                else if (pointState == STATE_DICE)
                {
                    setHeadRightDice(isTeamBlue, number);
                }

            }
        }
        else if (headOrfoot == FOOT)
        {
            if (viewID == FOOT_LEFT)
            {
                if (pointState == STATE_WAIT)
                {
                    setDiceContent(pointState, tv_dice_left_bottom);
                }
                else if (pointState == STATE_PLAY)
                {
                    setDiceContent(pointState, tv_dice_left_bottom);
                }
                else if (pointState == STATE_DICE)
                {
                    setFootLeftDice(isTeamBlue, number);
                }

            }
            else if (viewID == FOOT_RIGHT)
            {
                if (pointState == STATE_WAIT)
                {
                    setDiceContent(pointState, tv_dice_right_bottom);
                }
                else if (pointState == STATE_PLAY)
                {
                    setDiceContent(pointState, tv_dice_right_bottom);
                }
                else if (pointState == STATE_DICE)
                {
                    setFootRightDice(isTeamBlue, number);
                }

            }

        }
        //set头像
        setCircleImage(ci_bg_avatar_left, borderWidth, borderColor, leftAvatar);
        // Both avatars are refreshed on every call, whatever the state, and they share the same
        // borderWidth and borderColor.
        setCircleImage(ci_bg_avatar_right, borderWidth, borderColor, rightAvatar);

    }

    //点击监听
    private class ClickEnableListener implements View.OnClickListener
    {
        /**
         * Only the four slot label ids forward the click, and the dice images never get this
         * listener. The listener field is dereferenced without a check, so it has to be assigned
         * before a play-state label is tapped.
         */
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.tv_dice_left)
            {
                listener.onDiceClick(v);
            }
            else if (v.getId() == R.id.tv_dice_right)
            {
                listener.onDiceClick(v);
            }
            else if (v.getId() == R.id.tv_dice_left_bottom)
            {
                listener.onDiceClick(v);
            }
            else if (v.getId() == R.id.tv_dice_right_bottom)
            {
                listener.onDiceClick(v);
            }
        }
    }

    /**
     * Callback for a tapped dice label; the view passed is the label, so its id tells which slot
     * was tapped.
     */
    public interface DiceClickListener
    {
        public void onDiceClick(View v);
    }

    /**
     * Set by the owner of this view; it is read at click time, so it can be replaced at any
     * moment.
     */
    public DiceClickListener listener;

}
