/*
 * Shows a user's interest labels as CheckBoxes and keeps the checked state in the UserInterest
 * items themselves. Labels of type below 2 get a background and text color rotating by position
 * and, in mode 1, an InterestCheckListener; types 2 and 3 act as a button whose toggle opens the
 * add-label dialog, and confirming that dialog runs addLabel. Mode 0 makes boxes read-only, and a
 * forcedChecked value other than -1 overwrites each item's flag as it is bound. countChecked and
 * getCheckedInterests read the flags back.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.UserInterest;

import java.util.ArrayList;
import java.util.List;

public class InterestLabelAdapter extends BaseDataAdapter<UserInterest> implements AdapterView.OnItemClickListener {

    // 界面控件
    private SparseArray<View> viewCache = new SparseArray<View>();
    // 兴趣标签背景色
    private int[] backgrounds;
    // 兴趣标签文本色
    int[] textColors;
    /**
     * 1, the default, attaches a check listener to regular labels; 0 disables every box; any other
     * value leaves boxes enabled without a listener on regular labels.
     */
    private int mode = 1;
    /**
     * -1 keeps each item's own flag; any other value is written into every item that getView
     * binds.
     */
    private int forcedChecked = -1;
    private int layoutRes = R.layout.item_interest_label;

    /**
     * Loads the text-color ints and resolves each background entry to a drawable resource id, 0
     * for an entry that is not a resource; the TypedArray is recycled once copied.
     */
    public InterestLabelAdapter(Context context, List<UserInterest> datas) {
        super(context, datas);
        textColors = context.getResources().getIntArray(R.array.interest_label_text);
        TypedArray ar = context.getResources().obtainTypedArray(R.array.interest_label_bg);
        int len = ar.length();
        backgrounds = new int[len];
        for (int i = 0; i < len; i++)
            backgrounds[i] = ar.getResourceId(i, 0);
        ar.recycle();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setForcedChecked(int forcedChecked) {
        this.forcedChecked = forcedChecked;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Views are cached per position instead of using convertView, so each position keeps its
        // own CheckBox and the cache grows to one view per position shown.
        if (viewCache.get(position) != null) {
            view = viewCache.get(position);
        } else {
            view = inflate(layoutRes, null);
            viewCache.put(position, view);
        }
        final CheckBox cb_label = (CheckBox) view.findViewById(R.id.cb_label);

        final UserInterest interest = datas.get(position);
        // Changes the model, not just the view, so countChecked and getCheckedInterests see the
        // forced value as well.
        if (forcedChecked != -1) {
            interest.setChecked(forcedChecked);
        }
        if (mode == 0) {
            // 只读模式不能点击
            cb_label.setClickable(false);
            cb_label.setEnabled(false);
        }

        cb_label.setText(interest.getInterest_label());
        cb_label.setChecked(interest.getChecked() > 0);

        // 普通标签显示背景色
        if (interest.getType() < 2) {
            // Background and text color rotate by position: with 3 backgrounds, position 4 uses
            // backgrounds[1]; a checked label uses white text instead of its palette color.
            cb_label.setBackgroundResource(backgrounds[position % backgrounds.length]);

            if (interest.getChecked() == 0) {
                cb_label.setTextColor(textColors[position % textColors.length]);
            } else {
                cb_label.setTextColor(0xFFFFFFFF);
            }

            if (mode == 1) {
                cb_label.setOnCheckedChangeListener(new InterestCheckListener(this, interest, cb_label, position));
            }
        } else if (interest.getType() == 2 || interest.getType() == 3) {
            // Types 2 and 3 get a fixed style, and any check change on them opens the add-label
            // dialog; types above 3 get neither style nor listener here.
            cb_label.setBackgroundResource(R.drawable.bg_interest_button);
            cb_label.setTextColor(context.getResources().getColor(R.color.text_color_dark));
            cb_label.setOnCheckedChangeListener(new ButtonCheckListener(this));
        }
        return view;
    }

    /**
     * Opens an editor dialog whose confirm button is handled by DialogConfirmListener, which
     * checks the text before calling addLabel.
     */
    final void showAddLabelDialog() {
        DialogUtils.showEditorDialog(context, "请填写兴趣标签名称，最多十个字", "取消", "确定","",
                10, new DialogConfirmListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returns early when the network check fails; otherwise sends the label as interestLabel with
     * a GET to ApiUrls.checkInterest, handing the dialog and label to InterestAddCallback for the
     * reply.
     */
    final void addLabel(String interestLabel, final DialogInterface dialog) {
        if (NetworkUtils.checkNetworkOrToast(context) == false) {
            return;
        }
        HttpRequestBuilder.newUserBuilder().addParam("interestLabel", interestLabel).executeGet(
                ApiUrls.checkInterest, new InterestAddCallback(this, dialog, interestLabel));
    }

    /**
     * Counts items whose flag is exactly 1; getView treats any positive flag as checked, but here
     * only 1 counts.
     */
    public int countChecked() {
        int c = 0;
        for (UserInterest i : datas) {
            c = i.getChecked() == 1 ? (c + 1) : c;
        }
        return c;
    }


    /**
     * Builds a new list of the items flagged 1, in data order; it is empty when none are.
     */
    public List<UserInterest> getCheckedInterests() {
        List<UserInterest> interests = new ArrayList<UserInterest>();
        for (UserInterest i : datas) {
            if (i.getChecked() == 1) {
                interests.add(i);
            }
        }
        return interests;

    }

}
