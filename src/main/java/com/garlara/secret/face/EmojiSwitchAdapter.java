/*
 * Drives the strip of tabs that switches the face panel between emoji sources. Each bound row gets
 * a themed background chosen by selectedPosition and a fresh EmojiSwitchClickListener holding its
 * position and EmojiSwitch. That listener writes selectedPosition and calls back into faceLayout,
 * which is why context, selectedPosition and faceLayout are package-visible.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.EmojiSwitch;

import java.util.List;

/**
 * 表情切换适配器
 *
 */
public class EmojiSwitchAdapter extends RecyclerView.Adapter<EmojiSwitchAdapter.SwitchViewHolder> {
    Context context;
    private List<EmojiSwitch> switches;
    private Drawable selectedBackground;
    private Drawable normalBackground;
    /**
     * Starts at 1, so the second tab is highlighted before any click; the click listener never
     * selects position 0.
     */
    int selectedPosition = 1;

    FaceRelativeLayout2 faceLayout;


    public EmojiSwitchAdapter(Context context, FaceRelativeLayout2 faceLayout, List<EmojiSwitch> switches) {
        this.faceLayout = faceLayout;
        this.context = context;
        this.switches = switches;
        // Selected rows use the theme's divider drawable and the others its second_bg drawable,
        // both resolved once here.
        selectedBackground = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.divider);
        normalBackground = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.second_bg);
    }


    @Override
    public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SwitchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public SwitchViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.emoji_switch_item, null);
        return new SwitchViewHolder(view);
    }

    public void bindItem(SwitchViewHolder holder, int position) {
        EmojiSwitch es = switches.get(position);
        if (selectedPosition == position) {
            holder.switchLayout.setBackgroundDrawable(selectedBackground);
        } else {
            holder.switchLayout.setBackgroundDrawable(normalBackground);
        }

        // A positive resource id shows the bundled icon. Otherwise the icon address is loaded into
        // the separate favIcon view, so only one of the two views is visible.
        if (es.getResId() > 0) {
            holder.favIcon.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(es.getResId());
        } else {
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
            ImageUtils.displayImage(context, es.getIconAddr(), holder.favIcon);
        }
        // A new listener per bind keeps the captured position right for recycled holders.
        holder.switchLayout.setOnClickListener(new EmojiSwitchClickListener(this, position, es));
    }

    @Override
    public int getItemCount() {
        return switches.size();
    }


    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout switchLayout;
        private ImageView iconView;
        private ImageView favIcon;

        public SwitchViewHolder(View view) {
            super(view);
            switchLayout = (RelativeLayout) view.findViewById(R.id.rl_switch);
            iconView = (ImageView) view.findViewById(R.id.iv_image);
            favIcon = (ImageView) view.findViewById(R.id.iv_image_fav);
        }

    }
}
