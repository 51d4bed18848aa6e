/*
 * Shows background categories as rows of an image and a name, and opens the background picker for
 * whichever row is tapped. getView binds each row. The image loads from the category's URL through
 * Tookit.display. A click listener packs the constructor's conversation, together with the
 * category id and name, into an Intent for BackgroudSelectActivity.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.BackgroudSelectActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.BackgroudCategory;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class BackgroudCategoryAdapter extends IlunAdapter<BackgroudCategory> {

    /**
     * The same conversation serves every row and is forwarded unchanged in each click's Intent.
     */
    private Conversation conversation;

    public BackgroudCategoryAdapter(Context context, List<BackgroudCategory> datas, Conversation conversation) {
        super(context, datas);
        this.conversation = conversation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BackgroudCategory category = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.backgroud_category_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Tookit.display(context, category.getCategoryUrl(), holder.iv_img);
        if (category.getCategoryName() != null) {
            holder.tv_name.setText(category.getCategoryName());
        }
        // A new listener is set on every bind, so a recycled row launches with the category now at
        // this position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long sbcid = category.getSbcid();
                String categoryName = category.getCategoryName();
                Intent intent = new Intent(context, BackgroudSelectActivity.class);
                // The extras are keyed conversation, sbcid and categoryName; sbcid goes in as a
                // long.
                intent.putExtra("conversation", conversation);
                intent.putExtra("sbcid", sbcid);
                intent.putExtra("categoryName", categoryName);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private RoundedImageView iv_img;
        private TextView tv_name;

        private ViewHolder(View view) {
            iv_img = (RoundedImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
