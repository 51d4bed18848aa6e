/*
 * Stand-in for the SweetSheet library's SweetSheet (com.mingle, not served by a registry): a menu sheet that
 * slides up from the bottom of a container view over the darkened content. Each entry shows its icon and title;
 * tapping one calls the click listener with its position and entry (the sheet closes when the listener returns
 * true); tapping outside or toggle() closes it.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {

    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final ViewGroup parent;
    private List<MenuEntity> menus = new ArrayList<MenuEntity>();
    private ViewPagerDelegate delegate = new ViewPagerDelegate(4);
    private DimEffect effect;
    private OnMenuItemClickListener listener;
    private FrameLayout root;

    public SweetSheet(ViewGroup parent) {
        this.parent = parent;
    }

    public void setMenuList(List<MenuEntity> menus) {
        this.menus = menus == null ? new ArrayList<MenuEntity>() : menus;
    }

    public void setDelegate(ViewPagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return root != null;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    public void show() {
        if (root != null) {
            return;
        }
        Context context = parent.getContext();
        root = new FrameLayout(context);
        View dim = new View(context);
        dim.setBackgroundColor(Color.argb(Math.round(255 * (effect == null ? 0f : effect.value)), 0, 0, 0));
        dim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(dim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View panel = buildPanel(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(delegate.panelWidth > 0
                ? delegate.panelWidth : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(panel, lp);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slide.setDuration(250);
        panel.startAnimation(slide);
    }

    public void dismiss() {
        if (root == null) {
            return;
        }
        parent.removeView(root);
        root = null;
    }

    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private View buildPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xF5FFFFFF);
        panel.setPadding(0, dp(context, 12), 0, dp(context, 12));
        panel.setClickable(true);
        boolean list = delegate.panelWidth > 0;
        int columns = list ? 1 : delegate.columns;
        LinearLayout row = null;
        for (int i = 0; i < menus.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(buildEntry(context, i, menus.get(i), list),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Empty cells keep the last row's entries the same width as the rows above.
        if (row != null) {
            for (int i = menus.size() % columns; i != 0 && i < columns; i++) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
        return panel;
    }

    private View buildEntry(Context context, final int position, final MenuEntity entity, boolean list) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(list ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        entry.setGravity(list ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        entry.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 8));
        if (entity.iconId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(entity.iconId);
            int size = dp(context, list ? 24 : 40);
            entry.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setText(entity.title);
        title.setTextColor(entity.titleColor != 0 ? entity.titleColor : 0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setPadding(list ? dp(context, 8) : 0, list ? 0 : dp(context, 4), 0, 0);
        entry.addView(title);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onItemClick(position, entity)) {
                    dismiss();
                }
            }
        });
        return entry;
    }
}
