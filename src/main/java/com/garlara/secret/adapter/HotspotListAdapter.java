/*
 * Lists hotspot items with a cover image, date, title, description, view and comment counts, and a
 * marker icon. The cover height is computed once in the constructor from the screen width at a
 * 16:9 ratio and forced onto every row's cover view, so all covers share one height whatever the
 * image. The constructor casts the context to Activity to read the display, so the adapter must be
 * created with an Activity.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

public class HotspotListAdapter extends BaseDataAdapter<Hotspot> {

    /**
     * Cover height in pixels, fixed for the adapter's lifetime; nothing recomputes it if the
     * screen width later changes, for example on rotation.
     */
    private int itemHeight = 0;

    public HotspotListAdapter(Context context, List<Hotspot> datas) {
        super(context, datas);
        this.itemHeight = computeItemHeight();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hotspot hotspot = datas.get(position);
        HotspotHolder holder = null;
        if (convertView == null) {
            convertView = inflate(R.layout.hotspot_item_new, parent);
            holder = new HotspotHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotspotHolder) convertView.getTag();
        }
        // The height is set on each bind, recycled rows included, before the image is requested,
        // so the row takes its final size at once.
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        params.height = itemHeight;
        holder.cover.setLayoutParams(params);
        holder.time.setText(DateUtils.formatDotDate(hotspot.getOnlineDate()));
        ImageUtils.displayImage(context, hotspot.getCoverImage(), holder.cover);
        holder.title.setText(hotspot.getTitle());
        holder.desc.setText(hotspot.getBriefDesc());
        holder.viewCount.setText("" + hotspot.getViewcount());
        holder.commentCount.setText("" + hotspot.getCommentcount());
        // Every type other than 1 hides the marker, which also clears a marker left on a recycled
        // row.
        if (hotspot.getContentType() == 1) { // 视频
            holder.videoPauseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoPauseIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class HotspotHolder {
        ImageView cover;
        TextView time;
        TextView title;
        TextView desc;
        TextView viewCount;
        TextView joinCount;
        ImageView videoPauseIcon;
        TextView commentCount;

        public HotspotHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_hotspot);
            time = (TextView) view.findViewById(R.id.tv_time);
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            viewCount = (TextView) view.findViewById(R.id.tv_joincount);
            joinCount = (TextView) view.findViewById(R.id.tv_join);
            videoPauseIcon = (ImageView) view.findViewById(R.id.iv_video_pause);
            commentCount = (TextView) view.findViewById(R.id.tv_commentCount);
        }
    }

    /**
     * Reads the default display's metrics through the Activity's window manager.
     */
    private int computeItemHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is in pixels and the integer math truncates: a 1080-pixel-wide screen gives 1080 *
        // 9 / 16 = 607.5, stored as 607.
        int w = metrics.widthPixels;
        return w * 9 / 16;
    }
}
