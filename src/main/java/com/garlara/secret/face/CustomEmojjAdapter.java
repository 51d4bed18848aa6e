/*
 * Backs a grid of user-made stickers, each CustomEmojj drawn from its small image file, with the
 * entry whose small path is "editEmojj" drawn as an add button. A select mode, set by the owner,
 * makes one shared list, selectedEmojjs, the state behind both the check marks drawn in getView
 * and the toggles done by the click listener, selectAll and clearSelection. Outside select mode
 * only the add entry reacts to a click, by calling the AlbumSelectListener.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.CustomEmojjActivityMain;
import com.garlara.secret.R;
import com.garlara.secret.entity.CustomEmojj;

import java.util.ArrayList;
import java.util.List;

public class CustomEmojjAdapter extends BaseAdapter {
    private Context context;
    private List<CustomEmojj> emojjs;
    /**
     * Read at bind and click time; setSelectMode does not refresh the grid, so the caller must
     * call notifyDataSetChanged for check marks to appear or vanish.
     */
    private boolean selectMode = false;
    /**
     * Membership tests use CustomEmojj.equals, so equal entries count as one selection.
     */
    private List<CustomEmojj> selectedEmojjs = new ArrayList<>();
    private AlbumSelectListener albumListener;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public CustomEmojjAdapter(Context context, List<CustomEmojj> list) {
        this.context = context;
        this.emojjs = list;
    }

    @Override
    public int getCount() {
        return emojjs.size();
    }

    @Override
    public Object getItem(int i) {
        return emojjs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EmojjViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_emojj_main_item, null);
            holder = new EmojjViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (EmojjViewHolder) view.getTag();
        }

        CustomEmojj emojj = emojjs.get(i);
        // The "editEmojj" sentinel is the add button and never gets a check mark; every other
        // entry decodes its small image file again on each bind.
        if (emojj.getSmallEmojj().equals("editEmojj")) {
            Drawable d = context.getResources().getDrawable(R.drawable.ic_add_header);
            holder.icon.setImageDrawable(d);
        } else {
            Bitmap bmp = BitmapUtils.decodeFile(emojj.getSmallEmojj());
            holder.icon.setImageBitmap(bmp);
        }
        holder.icon.setTag(emojj);
        holder.icon.setOnClickListener(new EmojjClickListener());
        // Reset before the membership test because a recycled row keeps the previous entry's
        // image.
        holder.checkIcon.setImageResource(R.drawable.gou_normal);
        if (selectedEmojjs.contains(emojj)) {
            holder.checkIcon.setImageResource(R.drawable.gou_selected);
        }
        // Hidden by default so a recycled row does not keep a visible check from another entry.
        holder.checkIcon.setVisibility(View.GONE);
        if (selectMode && !emojj.getSmallEmojj().equals("editEmojj")) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class EmojjViewHolder {
        public ImageView icon;
        public ImageView checkIcon;

        public EmojjViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_face);
            checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
        }
    }

    private class EmojjClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                CustomEmojj emojj = (CustomEmojj) v.getTag();
                if (selectMode) {

                    if (selectedEmojjs.contains(emojj)) {
                        selectedEmojjs.remove(emojj);
                    } else {
                        selectedEmojjs.add(emojj);
                    }
                    notifyDataSetChanged();

                    // The context must be a CustomEmojjActivityMain, otherwise this cast throws;
                    // the activity then recolours its delete and select-all labels for the new
                    // selection.
                    CustomEmojjActivityMain activity = (CustomEmojjActivityMain) context;
                    activity.setDeleteTextColor();
                    activity.setSelectAllTextColor();
                } else {
                    if (emojj.getSmallEmojj().equals("editEmojj")) {
                        if (albumListener != null) {
                            albumListener.selectAlbum();
                        }
                    }
                }
            }
        }
    }

    /**
     * Works as a toggle: when every entry is already selected it clears, otherwise it selects all
     * of them, the add sentinel included if it is in the list.
     */
    public void selectAll() {
        if (selectedEmojjs.size() == emojjs.size()) {
            selectedEmojjs.clear();
        } else {
            selectedEmojjs.clear();
            selectedEmojjs.addAll(emojjs);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedEmojjs.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later toggles and their own edits change the adapter's
     * selection.
     */
    public List<CustomEmojj> getSelectedEmojjs() {
        return selectedEmojjs;
    }

    public void setAlbumListener(AlbumSelectListener albumListener) {
        this.albumListener = albumListener;
    }

    public static interface AlbumSelectListener {
        void selectAlbum();
    }
}
