/*
 * Binds MorningCall categories to list rows, each showing the category name, a type icon and a
 * horizontal RecyclerView of that category's details. Every bind creates a
 * MorningCallDetailAdapter for the row's category and hands it the cid and childId given to this
 * adapter's constructor, which the detail cells later put into their send or pay requests.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.MorningCall;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

public class MorningCallAdapter extends BaseDataAdapter<MorningCall> {
    /**
     * childId and cid are stored unchanged and forwarded to each detail adapter.
     */
    private long childId;
    private long cid;
    private MyRelationship relationship;

    class MorningCallViewHolder {
        private RecyclerView recyclerView;
        private TextView titleText;
        private ImageView typeIcon;

        private MorningCallViewHolder(View v) {
            this.titleText = (TextView) v.findViewById(R.id.tv_name);
            this.typeIcon = (ImageView) v.findViewById(R.id.iv_type);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        }
    }

    public MorningCallAdapter(Context context, List<MorningCall> datas, long cid, long childId) {
        super(context, datas);
        this.relationship = relationship;
        this.childId = childId;
        this.cid = cid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MorningCallViewHolder holder;
        MorningCall data = this.datas.get(position);
        if (convertView == null) {
            convertView = inflate(R.layout.morningcall_item, parent);
            holder = new MorningCallViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MorningCallViewHolder) convertView.getTag();
        }
        holder.titleText.setText(data.getCategoryName());
        // A fresh detail adapter and layout manager are made on every bind, so a recycled row's
        // RecyclerView switches to the current category's details.
        MorningCallDetailAdapter mAdapter = new MorningCallDetailAdapter(this.context, data, this.cid, this.childId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        // Orientation 0 lays the detail cells out horizontally.
        layoutManager.setOrientation(0);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(mAdapter);
        // Categories 0 to 4 pick the text, emoji, picture, music and video icons; any other value
        // sets no icon.
        switch (data.getCategory()) {
            case 0:
                holder.typeIcon.setImageResource(R.drawable.ic_mcall_text);
                break;
            case 1:
                holder.typeIcon.setImageResource(R.drawable.ic_mcall_emoji);
                break;
            case 2:
                holder.typeIcon.setImageResource(R.drawable.ic_mcall_picture);
                break;
            case 3:
                holder.typeIcon.setImageResource(R.drawable.ic_mcall_music);
                break;
            case 4:
                holder.typeIcon.setImageResource(R.drawable.ic_mcall_video);
                break;
        }
        return convertView;
    }
}
