/*
 * Lists new-user guide entries, each shown as a single title that opens the entry's page when
 * tapped. Rows reuse a recycled view and its cached ViewHolder. A fresh NewUserGuideClickListener
 * is attached on every bind, so a reused row always opens its current entry.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.NewUserGuide;

import java.util.List;

public class NewUserGuideAdapter extends BaseDataAdapter<NewUserGuide> {
    public NewUserGuideAdapter(Context context,
                               List<NewUserGuide> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final NewUserGuide info = datas.get(i);
        if (view == null) {
            view = inflate(R.layout.new_user_guide_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled row already holds its ViewHolder in the tag, so the findViewById lookups
            // are skipped.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.titleView.setText(info.getTitle());
        viewHolder.titleView.setOnClickListener(new NewUserGuideClickListener(this, info));

        return view;
    }

    class ViewHolder {
        TextView titleView;

        private ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
