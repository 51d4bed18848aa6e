package com.garlara.view.cover;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

/**
 * Cards of the recommended pairing groups for a CoverFlow: each shows the group's picture with
 * its title below. Tapping a card opens that group, unless it is the conversation the user is in
 * (cid).
 */
@SuppressWarnings("deprecation")
public class CoverFlowImageAdapter extends BaseAdapter {

    private final Context context;
    private final long cid;
    private final List<CoverItem> items;
    private final int cardWidth;
    private final int cardHeight;

    public CoverFlowImageAdapter(Context context, long cid, List<CoverItem> items) {
        this.context = context;
        this.cid = cid;
        this.items = items;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.cardWidth = screenWidth / 2;
        this.cardHeight = cardWidth * 4 / 3;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CoverItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getCid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout card;
        ImageView image;
        TextView title;
        if (convertView instanceof LinearLayout) {
            card = (LinearLayout) convertView;
            image = (ImageView) card.getChildAt(0);
            title = (TextView) card.getChildAt(1);
        } else {
            card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setBackgroundColor(Color.WHITE);
            card.setLayoutParams(new Gallery.LayoutParams(cardWidth, cardHeight));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new LinearLayout.LayoutParams(cardWidth, cardWidth));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.DKGRAY);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            card.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        final CoverItem item = getItem(position);
        ImageUtils.displayImageWithPlaceholder(context, item.getAvatar(), image, R.drawable.default_image);
        title.setText(item.getTitle());
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getCid() > 0 && item.getCid() != cid) {
                    new ConversationExecutor(context).openConversation(item.getCid());
                }
            }
        });
        return card;
    }
}
