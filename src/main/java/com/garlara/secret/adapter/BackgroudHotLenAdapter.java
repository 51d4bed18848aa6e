/*
 * Lists hot background groups, each row showing a category name above a horizontally scrolling
 * strip of that group's backgrounds. For every row, getView builds a BackgroudTopAdapter from the
 * group's BackgroudHot and the shared conversation. It then hangs that adapter on the row's
 * RecyclerView with a horizontal LinearLayoutManager.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class BackgroudHotLenAdapter extends IlunAdapter<BackgroudHot> {

    private Conversation conversation;

    public BackgroudHotLenAdapter(Context context, List<BackgroudHot> datas, Conversation conversation) {
        super(context, datas);
        this.conversation = conversation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BackgroudHot hot = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.backgroud_top_len_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The inner adapter and layout manager are rebuilt on every bind, including for recycled
        // rows, so a row never keeps the strip of the group it showed before.
        BackgroudTopAdapter adapter = new BackgroudTopAdapter(context, hot, conversation);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);

        // TextUtils.isEmpty catches both null and the empty string, so neither reaches setText.
        if (!TextUtils.isEmpty(hot.getCategoryName())) {
            holder.tv_categoryName.setText(hot.getCategoryName());
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_categoryName;
        private RecyclerView recyclerView;

        private ViewHolder(View v) {
            tv_categoryName = (TextView) v.findViewById(R.id.tv_categoryName);
            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        }
    }
}
