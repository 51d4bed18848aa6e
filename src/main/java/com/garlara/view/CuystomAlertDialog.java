/*
 * Builds a modal dialog from one inflated layout that holds a title, a message, an optional text
 * editor, an image, a list, spare containers and up to three buttons. The Builder first collects
 * texts, listeners and flags. create() then makes the themed dialog, inflates the layout through
 * initView, binds the buttons and shows only the parts whose values were set. showEditor,
 * getEtContent and the view getters work on views that initView assigns, so they return null or
 * fail until create() has run. The finished dialog keeps the input field, so callers can read the
 * typed text after creation.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;

public class CuystomAlertDialog extends Dialog {
    /**
     * Passed as the "which" argument to the other button's listener. It differs from the
     * framework's positive, negative and neutral codes (-1, -2, -3), so one shared listener can
     * tell all three buttons apart.
     */
    public static final int BUTTON_OTHER = -10;

    /**
     * Builder.create() sets this to the layout's input field, even when the editor section was
     * never made visible.
     */
    private EditText editor;
    public EditText getEditor() {
        return editor;
    }

    public void setEditor(EditText editor) {
        this.editor = editor;
    }

    /**
     * Applies the theme, then styles the window here.
     */
    public CuystomAlertDialog(Context context, int theme) {
        super(context, theme);
        Window w = getWindow();
        // A window feature must be requested before any content is added, so the title bar is
        // removed here, before Builder.create() attaches the layout.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        // Reads the window's current attributes, changes only gravity so the dialog is centered on
        // screen, and writes them back, keeping every other value that the theme set.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);

    }

    /**
     * Leaves the window with the default theme and title handling; Builder.create() uses the
     * themed constructor instead.
     */
    public CuystomAlertDialog(Context context) {
        super(context);
    }


    /**
     * Holds settings until create(). Every view field stays null until initView runs inside
     * create().
     */
    public static class Builder {

        private Context context;
        private View rootView;
        private TextView tv_head1;
        private TextView tv_content;
        private LinearLayout ll_containter1;
        private LinearLayout ll_containter2;
        private TextView tv_head2;
        private TextView tv_detail1;
        private TextView tv_detail2;
        private EditText et_content;
        private Button negativeButton;
        private Button positiveButton;
        private ImageView iv_content;
        private ListView lv;
        private View lay_editor;
        TextView tv_restlength;
        private TextView tv_num;
        private View divider_other;


        private Button otherButton;

        private TextView tv_title;
        /**
         * Stays null unless setInnerTitle is called; create() then leaves the title view and its
         * divider as the layout defines them.
         */
        private String innerTitle;
        /**
         * When true, create() centers the content text horizontally; when false, the layout's own
         * gravity is kept.
         */
        private boolean isContentCenter =false;
        private String content;
        private String positiveText;
        private String negativeText;
        private String otherText;
        private LinearLayout ll_iv;
        private LinearLayout ll_line_tvs;
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;
        DialogInterface.OnClickListener otherButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns nothing, so unlike the other setters it can't be chained.
         */
        public void setInnerTitle(String title) {
            this.innerTitle = title;
        }

        public Builder setIsContentCenter(boolean isContentCenter){
            this.isContentCenter = isContentCenter;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * The resource is resolved at once through the builder's context, so the text is fixed at
         * call time, not at create().
         */
        public Builder setContent(int resId) {
            this.content = context.getString(resId);
            return this;
        }


        public Builder setPositiveButton(DialogInterface.OnClickListener listener, String buttonText) {
            positiveButtonClickListener = listener;
            positiveText = buttonText;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener, int buttonText) {
            positiveButtonClickListener = listener;
            positiveText = context.getString(buttonText);
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener, String buttonText) {
            negativeButtonClickListener = listener;
            negativeText = buttonText;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener, int buttonText) {
            negativeButtonClickListener = listener;
            negativeText = context.getString(buttonText);
            return this;
        }

        public Builder setOtherButton(DialogInterface.OnClickListener listener, String otherButtonText) {
            return  initOtherButton(listener, otherButtonText);
        }

        public Builder setOtherButton(DialogInterface.OnClickListener listener, int resid) {
            return  initOtherButton(listener, context.getString(resid));

        }

        /**
         * Both setOtherButton overloads end here. The button only appears if this text is
         * non-empty when create() runs.
         */
        private Builder initOtherButton(DialogInterface.OnClickListener listener, String otherButtonText) {
            otherButtonClickListener = listener;
            otherText = otherButtonText;
            return this;
        }

        /**
         * Needs create() to have run first, because lay_editor, et_content and tv_restlength are
         * only assigned in initView. A null or empty hint keeps the hint from the layout.
         */
        public Builder showEditor(String hint, final int maxLength){
            lay_editor.setVisibility(View.VISIBLE);


            if(!TextUtils.isEmpty(hint)){
                et_content.setHint(hint);
            }

            // A positive maxLength caps input with a length filter and shows a counter that starts
            // at maxLength. Zero or a negative value skips both, so input is unlimited and the
            // counter stays hidden.
            if(maxLength > 0){
                tv_restlength.setVisibility(View.VISIBLE);
                tv_restlength.setText(""+maxLength);
                et_content.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });
                et_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The remaining count is maxLength minus the current length. For example,
                        // a limit of 20 with 7 characters typed shows 13. The filter keeps the
                        // length within the limit, and this branch clamps any negative result to
                        // 0.
                        if(maxLength - s.toString().length()<0){
                            tv_restlength.setText("0");
                        }else{
                            tv_restlength.setText(""+(maxLength - s.toString().length()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            return this;
        }

        public TextView getHead1(){
            return tv_head1;
        }
        public TextView getHead2(){
            return tv_head2;
        }
        public TextView getDetail1(){
            return tv_detail1;
        }
        public TextView getDetail2(){
            return tv_detail2;
        }
        public TextView getNumTextView(){
            return tv_num;
        }
        public LinearLayout getContainer1(){
            return ll_containter1;
        }
        public LinearLayout getContainer2(){
            return ll_containter2;
        }
        /**
         * Calls showEditor with no hint and a zero limit, which only makes the editor section
         * visible without adding a filter or watcher. Like showEditor, it needs create() first.
         */
        public EditText getEtContent(){
            showEditor(null,0);
            return et_content;
        }

        public ImageView getIvContent(){
            return iv_content;
        }

        public TextView getTvContent(){
            return tv_content;
        }

        public Button getNegativeButton(){
            return negativeButton;
        }

        public Button getPositiveButton(){
            return positiveButton;
        }

        public LinearLayout getLinearLayoutIv(){
            return ll_iv;
        }

        public ListView getListView(){
            return lv;
        }


        public CuystomAlertDialog create() {
            // The themed constructor removes the title bar, sets the rounded background and
            // centers the window before any content is added.
            final CuystomAlertDialog dialog = new CuystomAlertDialog(context, R.style.DrawCashDialog);
            // initView inflates a fresh layout on every create(), so each dialog gets its own
            // views and the getters refer to the newest one.
            initView();
            dialog.addContentView(rootView,
                    new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            // The other button and its divider only appear with non-empty text; otherwise they
            // keep the layout's visibility.
            if (!TextUtils.isEmpty(otherText)) {
                otherButton.setText(otherText);
                otherButton.setVisibility(View.VISIBLE);
                divider_other.setVisibility(View.VISIBLE);
            }
            // With no negative text, the layout's default label stays.
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }


            // Dismisses first and then reports BUTTON_NEGATIVE, so the listener runs with the
            // dialog already closed. A null listener just closes it.
            negativeButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (negativeButtonClickListener != null) {
                                negativeButtonClickListener.onClick(
                                        dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });

            // The order here is reversed: the listener runs while the dialog is still showing, and
            // then the dialog is dismissed.
            otherButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (otherButtonClickListener != null) {
                                otherButtonClickListener.onClick(
                                        dialog,
                                        BUTTON_OTHER);
                            }
                            dialog.dismiss();
                        }
                    });

            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            }

            // The positive button never dismisses. The listener receives the dialog and must close
            // it itself, so it can check the editor's text first and keep the dialog open.
            positiveButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (positiveButtonClickListener != null) {
                                positiveButtonClickListener.onClick(
                                        dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });

            // Any non-null title, even an empty string, makes both the title and its divider
            // visible.
            if (innerTitle!=null) {
                tv_title = (TextView) rootView.findViewById(R.id.tv_title);

                rootView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(innerTitle);
            }

            // Likewise, any non-null content, even an empty string, makes the content view
            // visible.
            if (content!=null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }


            if(isContentCenter){
                tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            dialog.setContentView(rootView);
            // Hands the dialog its input field so that getEditor() works after the builder is
            // gone.
            dialog.setEditor(et_content);
            return dialog;
        }

        /**
         * Inflates with a null parent, so the root's own layout_ attributes are dropped and the
         * LayoutParams given by create() apply. It then caches every child view that create() and
         * the getters use.
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.custom_alert_dialog, null);
            tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            ll_containter1 = (LinearLayout) rootView.findViewById(R.id.ll_contain1);
            ll_containter2 = (LinearLayout) rootView.findViewById(R.id.ll_contain2);
            tv_head1 = (TextView) rootView.findViewById(R.id.tv_head1);
            tv_head2 = (TextView) rootView.findViewById(R.id.tv_head2);
            tv_detail1 = (TextView) rootView.findViewById(R.id.tv_detail1);
            tv_detail2 = (TextView) rootView.findViewById(R.id.tv_detail2);
            tv_num = (TextView) rootView.findViewById(R.id.tv_num);
            et_content = (EditText) rootView.findViewById(R.id.et_content);
            iv_content = (ImageView) rootView.findViewById(R.id.iv_content);
            negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
            positiveButton = (Button) rootView.findViewById(R.id.btn_confirm);
            otherButton = (Button) rootView.findViewById(R.id.btn_other);
            divider_other = rootView.findViewById(R.id.divider_other);
            ll_iv = (LinearLayout) rootView.findViewById(R.id.ll_iv);
            lv = (ListView) rootView.findViewById(R.id.lv);
            lay_editor = rootView.findViewById(R.id.lay_editor);
            tv_restlength = (TextView) rootView.findViewById(R.id.tv_restlength);
        }
    }
}
