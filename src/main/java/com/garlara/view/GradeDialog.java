/*
 * A scoring dialog whose Builder lets the user set a score from 0 to 100 with a draggable bar or
 * plus and minus texts. A second, disabled bar mirrors the score, takes a thumb drawable for the
 * score's level and shakes after each change, while a grid lists the icons whose type equals the
 * executor's fine level for that score. create() inflates the layout, attaches listeners, seeds
 * the start score, parses the icons from the data string and wires the buttons. The progress field
 * is the score shared by the listeners and getProgress; callers read it and getChoosedIcon from
 * their confirm listener.
 */
package com.garlara.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.adapter.ScoreIconAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScoreIcon;
import com.garlara.secret.executor.ConversationActionExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GradeDialog extends Dialog {
    public final static int BUTTON_OTHER = -10;

    /**
     * No window tweaks here; the Builder always uses the themed constructor.
     */
    public GradeDialog(Context context) {
        super(context);
    }

    /**
     * Applies the theme, then the no-title, rounded background and centred gravity.
     */
    public GradeDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
    }

    /**
     * onLayout positions no children, so anything added to this layout is never laid out.
     */
    class TextMoveLayout extends ViewGroup {

        public TextMoveLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TextMoveLayout(Context context) {
            super(context);
        }

        public TextMoveLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

        }

    }

    public static class Builder {
        private Context context;
        private Button negativeButton;
        private Button positiveButton;

        private TextView tv_title;
        private TextView tv_increase;
        private TextView tv_reduce;
        private GridView grid;
        private ScoreIconAdapter adapter;
        /**
         * Every icon parsed from the data; stays null when no data is given or the response code
         * is not ok.
         */
        private List<ScoreIcon> allIcons;
        /**
         * The list handed to the adapter; it is only changed in place, so notifyDataSetChanged
         * shows the new contents.
         */
        private List<ScoreIcon> icons = new ArrayList<ScoreIcon>();
        private String positiveText;
        private String negativeText;
        /**
         * Either listener may be null; the buttons still dismiss or do nothing without one.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;
        private ViewGroup.LayoutParams layoutParams;
        private View rootView;
        private String innerTitle;
        private TextView tv_scale;
        private String data;
        /**
         * Score shared by the buttons, the drag listener and getProgress; plus and minus keep it
         * within 0 to 100.
         */
        int progress = 0;
        /**
         * seek_bar1 is disabled and only mirrors seek_bar2, which the user drags.
         */
        SeekBar seek_bar1;
        SeekBar seek_bar2;
        private TextMoveLayout textMoveLayout;
        ConversationActionExecutor excutor;

        public Builder(Context context) {
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            excutor = new ConversationActionExecutor((Activity) context);
        }

        /**
         * 初始化弹窗界面
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; create adds it with wrap-content params.
            rootView = inflater.inflate(R.layout.grade_dialog, null);
            grid = (GridView) rootView.findViewById(R.id.grid);

            negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);

            seek_bar1 = (SeekBar) rootView.findViewById(R.id.seek_bar1);
            seek_bar2 = (SeekBar) rootView.findViewById(R.id.seek_bar2);
            tv_increase = (TextView) rootView.findViewById(R.id.tv_increase);
            tv_reduce = (TextView) rootView.findViewById(R.id.tv_reduce);
            tv_scale = (TextView) rootView.findViewById(R.id.tv_scale);

        }

        /**
         * Applied in create; unlike the other setters it does not return the Builder.
         */
        public void setInnerTitle(String title) {
            this.innerTitle = title;
        }

        /**
         * Parsed with ApiResponse in create; null or empty leaves the grid without an adapter.
         */
        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        /**
         * Not range-checked; a value of 0 makes create skip seeding the bars.
         */
        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener, String buttonText) {
            positiveButtonClickListener = listener;
            positiveText = buttonText;
            return this;
        }

        /**
         * The resource is resolved to a string at once.
         */
        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener, int buttonTextResId) {
            positiveButtonClickListener = listener;
            positiveText = context.getString(buttonTextResId);
            return this;
        }

        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener, String buttonText) {
            negativeButtonClickListener = listener;
            negativeText = buttonText;
            return this;
        }

        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener, int buttonTextResId) {
            negativeButtonClickListener = listener;
            negativeText = context.getString(buttonTextResId);
            return this;
        }

        /**
         * Null until create has run initView.
         */
        public Button getNegativeButton() {
            return negativeButton;
        }

        public Button getPositiveButton() {
            return positiveButton;
        }

        /**
         * A drag updates this only when the touch ends; onProgressChanged writes to its own
         * parameter, not the field.
         */
        public int getProgress() {
            return progress;
        }

        /**
         * Gives the horizontal pivot fraction for the shake, pulled back toward the centre by 15%
         * of the distance from the midpoint. For 20: diff 0.30, base 0.20, shift 0.045, result
         * 0.245; for 80 it is 0.755, for 50 exactly 0.5. Over 0 to 100 it spans 0.075 to 0.925.
         */
        private float getXpercent(int progress) {
            float diffpercent = Math.abs(progress - 50) / 100f;
            float middlepercent = progress / 100f;
            float xpercent = 0;
            float xdiffpercent = (float) (diffpercent * 0.15);
            if (progress < 50) {
                xpercent = middlepercent + xdiffpercent;
            } else if (progress > 50) {
                xpercent = middlepercent - xdiffpercent;
            } else {
                xpercent = middlepercent;
            }
            return xpercent;
        }

        /**
         * Returns the first current icon whose isChoose equals 1, or null; nothing in this class
         * sets isChoose.
         */
        public ScoreIcon getChoosedIcon() {
            if (icons.size() > 0) {
                for (ScoreIcon icon : icons) {
                    if (icon.getIsChoose() == 1) {
                        return icon;
                    }
                }
            }
            return null;
        }

        /**
         * The pivot comes from the given bar's score, but the animation always runs on seek_bar1:
         * a 0 to 9 degree rock reversing every 100 ms that repeats until clearAnimation is called.
         */
        final void shake(SeekBar bar) {
            float xpecent = getXpercent(bar.getProgress());
            RotateAnimation shake1 = new RotateAnimation(0, 9,
                    Animation.RELATIVE_TO_SELF, xpecent,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            shake1.setRepeatCount(Animation.INFINITE);
            shake1.setRepeatMode(Animation.REVERSE);
            shake1.setDuration(100);
            shake1.reset();
            shake1.setFillAfter(true);
            seek_bar1.startAnimation(shake1);
        }

        private void setListener() {
            tv_increase.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // seek_bar2.setProgress fires onProgressChanged when the value changes, which
                    // updates seek_bar1, the score text and the thumb.
                    if (progress < 100) {
                        progress++;
                        seek_bar2.setProgress(progress);
                        shake(seek_bar2);
                        changeIcons();
                    }
                }
            });

            tv_reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (progress > 0) {
                        progress--;
                        seek_bar2.setProgress(progress);
                        shake(seek_bar2);
                        changeIcons();
                    }
                }
            });
            seek_bar1.setEnabled(false);
            seek_bar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // Shakes, then commits the final drag value and refreshes the icons.
                    shake(seekBar);
                    progress = seekBar.getProgress();
                    changeIcons();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the shake while the user drags.
                    seek_bar1.clearAnimation();
                }

                // Runs on every change, by drag or by setProgress, so the mirror bar, text and
                // thumb follow continuously.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                    seek_bar1.clearAnimation();
                    seek_bar1.setProgress(progress);
                    tv_scale.setText(progress + "");
                    // The thumb follows toScoreLevel, while the icon grid follows
                    // toFineScoreLevel.
                    int level = excutor.toScoreLevel(progress);
                    changeThumb(level);
                }
            });

        }

        /**
         * Levels other than 1 to 4 leave the current thumb, as there is no default case.
         */
        final void changeThumb(int level) {
            switch (level) {
            case 1:
                seek_bar1.setThumb(context.getResources().getDrawable(
                        R.drawable.ic_grade_low));
                break;
            case 2:
                seek_bar1.setThumb(context.getResources().getDrawable(
                        R.drawable.ic_grade_middle_low));
                break;
            case 3:
                seek_bar1.setThumb(context.getResources().getDrawable(
                        R.drawable.ic_grade_middle));
                break;
            case 4:
                seek_bar1.setThumb(context.getResources().getDrawable(
                        R.drawable.ic_grade_high));
                break;
            }
        }

        /**
         * An empty result keeps the previous icons shown rather than emptying the grid. With no
         * adapter, which happens when none matched in create(), the first non-empty result creates
         * it.
         */
        final void changeIcons() {
            List<ScoreIcon> list = getCurrentLevelIcons();
            if (list.size() > 0) {
                icons.clear();
                icons.addAll(list);
                if (adapter == null) {
                    adapter = new ScoreIconAdapter(context, icons);
                    grid.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

        }

        /**
         * Keeps icons whose iconType equals the fine level of the current score; returns an empty
         * list when allIcons is null, empty or has no match.
         */
        private List<ScoreIcon> getCurrentLevelIcons() {
            int level = excutor.toFineScoreLevel(progress);
            List<ScoreIcon> list = new ArrayList<ScoreIcon>();
            if (allIcons != null && allIcons.size() > 0) {
                for (ScoreIcon ico : allIcons) {
                    if (ico.getIconType() == level) {
                        list.add(ico);
                    }
                }
            }
            return list;
        }

        public GradeDialog create() {
            final GradeDialog dialog = new GradeDialog(context,
                    R.style.DrawCashDialog);
            // initView must run before setListener and the seeding, since both use the views it
            // finds.
            initView();
            setListener();
            // The seek listener is already attached, so seeding seek_bar2 also sets the thumb for
            // the start score whenever the value changes.
            if (progress != 0) {
                seek_bar1.setProgress(progress);
                seek_bar2.setProgress(progress);
                tv_scale.setText(progress + "");
            }
            if (data != null && data.length() > 0) {
                ApiResponse response = new ApiResponse(data);
                if (response.isCodeOk()) {
                    allIcons = response.parseInfoList(ScoreIcon.class);

                    // Icons for the start score fill the grid; if none match, no adapter is made
                    // here and changeIcons creates it on the first later match.
                    List<ScoreIcon> list = getCurrentLevelIcons();
                    icons.clear();
                    icons.addAll(list);
                    if (icons != null && icons.size() > 0) {
                        adapter = new ScoreIconAdapter(context, icons);
                        grid.setAdapter(adapter);
                    }
                }
            }

            dialog.addContentView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            // Dismisses before calling the listener, which receives BUTTON_NEGATIVE.
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }

            // Does not dismiss; the listener receives the dialog and BUTTON_POSITIVE and must
            // dismiss it itself.
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }

                }
            });

            // set the inner title
            if (innerTitle != null) {
                // tv_title is only looked up when an inner title was set, so otherwise the
                // layout's title text stays.
                tv_title = (TextView) rootView.findViewById(R.id.tv_title);
                tv_title.setText(innerTitle);
            }

            dialog.setContentView(rootView);
            return dialog;
        }
    }
}
