/*
 * Backs a grid of package emojis with a plain BaseAdapter over a list of IlunEmoji. Each cell
 * reuses a ViewHolder kept in its tag and loads the emoji's icon address into the cell image. It
 * also stores the emoji as that image's tag, which EmojiItemClickListener later reads to build the
 * message it sends.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.framework.image.LocalImageLoader;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.IlunEmoji;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private List<IlunEmoji> emojis ;
    private Context context;
    private LocalImageLoader loader;

    public FaceAdapter(Context context, List<IlunEmoji> emojis) {
        this.context = context;
        this.emojis = emojis;
        // Each adapter builds its own LocalImageLoader, though loading below goes through ImageUtils.
        this.loader = new LocalImageLoader(context);
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its emoji when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_custom, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        IlunEmoji emoji = emojis.get(position);
        // An empty icon address skips loading, but the emoji is still stored as the icon's tag.
        if (!TextUtils.isEmpty(emoji.getIconAddr())) {
            //加载表情icon
            ImageUtils.displayImage(context, emoji.getIconAddr(), holder.icon);

        }

        //设置tag
        holder.icon.setTag(emoji);
        return convertView;
    }

    /**
     * Holds the cell's only image. Its tag links a tapped cell back to its IlunEmoji.
     */
    public class ViewHolder{
        public ImageView icon;

        public ViewHolder(View convertView) {
            this.icon = (ImageView) convertView.findViewById(R.id.item_iv_face);
        }
    }



}
