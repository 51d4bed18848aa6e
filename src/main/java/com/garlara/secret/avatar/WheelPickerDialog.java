/*
 * Shows a dialog with two wheels, a left list and an optional right list, and reports the selected
 * texts through OnConfirmListener when the confirm button is clicked. The constructor inflates the
 * view once and attaches it to the builder. setItems then gives each wheel an adapter, and
 * showSelected turns the wheels to given values before showing. Call setItems before showSelected,
 * because the wheels are matched by text against the arrays it stores. The first showSelected
 * creates the dialog, later calls reuse it, and confirm dismisses it.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮地址选择器
 */
public class WheelPickerDialog implements View.OnClickListener 
{
    private AlertDialog dialog;

    private View confirmButton;

    private TextView titleView;

    private AlertDialog.Builder builder;

    private WheelView leftWheel;

    private WheelView rightWheel;

    private String leftItems[];

    private String rightItems[];

    private ArrayWheelAdapter<String> leftAdapter;

    private ArrayWheelAdapter<String> rightAdapter;

    private OnConfirmListener listener;

    private View dialogView;

    private Activity activity;

    public WheelPickerDialog(Activity activity) 
    {
        this.activity = activity;
        init();
    }

    /**
     * 初始化相关对象
     */
    private void init() 
    {
        if (builder == null) 
        {
            builder = new AlertDialog.Builder(activity);
        }

        // The views must be bound before the listeners, because bindListeners uses confirmButton.
        bindViews();
        bindListeners();
        builder.setView(dialogView);
    }

    /**
     * 获取相关的控件对象
     */
    private void bindViews() 
    {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.window_custom_wheel, null);

        titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        leftWheel = (WheelView) dialogView.findViewById(R.id.left_wheel);
        rightWheel = (WheelView) dialogView.findViewById(R.id.right_wheel);

        // Both wheels get the same styling, with seven rows visible at a time.
        leftWheel.setWheelBackground(R.drawable.wheel_bg_holo);
        leftWheel.setWheelForeground(R.drawable.wheel_val_holo);
        leftWheel.setShadowColor(0, 0, 0);
        leftWheel.setVisibleItems(7);

        rightWheel.setWheelBackground(R.drawable.wheel_bg_holo);
        rightWheel.setWheelForeground(R.drawable.wheel_val_holo);
        rightWheel.setShadowColor(0, 0, 0);
        rightWheel.setVisibleItems(7);
    }

    /**
     * 绑定相关事件
     */
    private void bindListeners() 
    {
        // Only the confirm button gets a click listener here.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
            case R.id.btn_confirm:
                if (listener != null) 
                {
                    // A side with no adapter reports null. For example, confirming after
                    // setItems(left, null) calls onConfirm(leftText, null).
                    String selectedLeft = null;
                    if (leftAdapter != null) 
                    {
                        int leftIndex = leftWheel.getCurrentItem();
                        // getCurrentItem returns the wheel's index, and the text is read back from
                        // the adapter rather than from the stored array.
                        selectedLeft = leftAdapter.getItemText(leftIndex).toString();

                    }

                    String selectedRight = null;
                    if (rightAdapter != null) 
                    {
                        int rightIndex = rightWheel.getCurrentItem();
                        selectedRight = rightAdapter.getItemText(rightIndex).toString();
                    }

                    listener.onConfirm(selectedLeft, selectedRight);
                }
                // Dismisses the dialog created in showSelected, which is the dialog that holds
                // this button.
                dialog.dismiss();
                break;
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) 
    {
        // The title is set on the inflated view rather than on the builder, so it can change
        // between shows.
        titleView.setText(title);
    }

    /**
     * 初始化对话框列表里的数据
     */
    public void setItems(String[] leftItems, String[] rightItems) 
    {
        // Both arrays are kept for the text matching in showSelected.
        this.leftItems = leftItems;
        this.rightItems = rightItems;
        leftAdapter = new ArrayWheelAdapter<String>(activity, leftItems);
        leftAdapter.setItemResource(R.layout.wheel_text_item);
        leftAdapter.setItemTextResource(R.id.text);
        leftWheel.setViewAdapter(leftAdapter);

        // With an empty or null right array, the right wheel is hidden and its adapter dropped, so
        // confirming reports a null city.
        if (rightItems != null && rightItems.length > 0) 
        {
            rightWheel.setVisibility(View.VISIBLE);
            rightAdapter = new ArrayWheelAdapter<String>(activity, rightItems);
            rightAdapter.setItemResource(R.layout.wheel_text_item);
            rightAdapter.setItemTextResource(R.id.text);
            rightWheel.setViewAdapter(rightAdapter);
        }
        else
        {
            rightWheel.setVisibility(View.GONE);
            rightAdapter = null;
        }
    }

    /**
     * 显示对话框
     */
    public void showSelected(String province, String city) 
    {
        // A null or empty value skips matching, and a value not found in the array leaves the
        // wheel where it was. The first exact match wins; for example, province "B" in {"A", "B"}
        // moves the left wheel to index 1.
        if (province != null && !"".equals(province)) 
        {
            if (leftItems != null && leftItems.length > 0) 
            {
                for (int index = 0; index < leftItems.length; index++) 
                {
                    if (province.equals(leftItems[index])) 
                    {
                        leftWheel.setCurrentItem(index);
                        break;
                    }
                }
            }
        }

        // The right wheel is matched only against rightItems, so the city must come from the array
        // last passed to setItems.
        if (city != null && !"".equals(city)) 
        {
            if (rightItems != null && rightItems.length > 0) 
            {
                for (int index = 0; index < rightItems.length; index++) 
                {
                    if (city.equals(rightItems[index])) 
                    {
                        rightWheel.setCurrentItem(index);
                        break;
                    }
                }
            }
        }

        // The first call creates the dialog from the builder; later calls show that same dialog
        // again, which is also the one dismissed on confirm.
        if (dialog == null)
        {
            dialog = builder.show();
        }
        else
        {
            dialog.show();
        }
    }

    /**
     * 设置确认按钮被点击后的事件监听者
     */
    public void setOnConfirmListener(OnConfirmListener listener) 
    {
        this.listener = listener;
    }

    /**
     * 滚轮地址选择器确认按钮被点击后的事件监听者
     */
    public interface OnConfirmListener 
    {
        /**
         * Either argument is null when that side had no adapter at the time of confirming.
         */
        void onConfirm(String province, String city);
    }
}
