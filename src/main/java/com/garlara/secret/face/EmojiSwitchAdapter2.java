/*
 * Shows the strip of emoji-panel switch buttons in a RecyclerView. Each bound row takes its icon
 * from a local drawable resource or from a remote icon address. Its background shows whether it is
 * the selected row. Taps go to SwitchClickListener, which updates selected, calls
 * notifyDataSetChanged and asks the owning FaceRelativeLayout2 to show a panel. Both backgrounds
 * are resolved once, from theme attributes, in the constructor.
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

public class EmojiSwitchAdapter2 extends RecyclerView.Adapter<EmojiSwitchAdapter2.SwitchViewHolder> {

    Context context;
    FaceRelativeLayout2 layout;
    /**
     * Index of the highlighted row, starting at 1. SwitchClickListener leaves it unchanged when
     * row 0 is tapped, so a tap never highlights that row.
     */
    int selected =1;

    private List<EmojiSwitch> switches;

    private Drawable divider;
    private Drawable secondBackground;

    @Override
    public void onBindViewHolder(SwitchViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EmojiSwitchAdapter2(Context context, FaceRelativeLayout2 layout, List<EmojiSwitch> switches) {
        this.layout = layout;
        this.context = context;
        this.switches = switches;
        // The selected row is drawn with the theme's divider drawable, and every other row with
        // the second_bg drawable.
        divider = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.divider);
        secondBackground = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.second_bg);
    }

    public SwitchViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.emoji_switch_item, null);
        return new SwitchViewHolder(view);
    }

    public void bindHolder(final SwitchViewHolder holder, final int position) {
        final EmojiSwitch es = switches.get(position);
        if (selected == position) {

            holder.switchRoot.setBackgroundDrawable(divider);
        }else{
            holder.switchRoot.setBackgroundDrawable(secondBackground);
        }
        // A positive resource id means a built-in icon. Zero or less means the icon loads from the
        // switch's icon address into the separate imageFav view. Exactly one of the two image
        // views is visible.
        if (es.getResId() > 0) {
            holder.imageFav.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(es.getResId());
        } else{
            holder.imageFav.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            ImageUtils.displayImage(context, es.getIconAddr(), holder.imageFav);
        }
        // The listener captures the position and item at bind time. Each rebind after
        // notifyDataSetChanged replaces it with current values.
        holder.switchRoot.setOnClickListener(new SwitchClickListener(this,position,es));
    }

    @Override
    public int getItemCount() {
        return switches.size();
    }

    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout switchRoot;
        private ImageView image;
        private ImageView imageFav;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            switchRoot = ((RelativeLayout) itemView.findViewById(R.id.rl_switch));
            image = ((ImageView) itemView.findViewById(R.id.iv_image));
            imageFav = ((ImageView) itemView.findViewById(R.id.iv_image_fav));
        }
    }

}
