/*
 * Shows a plain list of FacesMoneyInOut entries, each row holding two texts: the type name and the
 * content. Views are reused through a holder kept in the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyInOut;

import java.util.List;

public class FacesMoneyInOutAdapter extends BaseDataAdapter<FacesMoneyInOut> {
    public FacesMoneyInOutAdapter(Context context, List<FacesMoneyInOut> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        FacesMoneyInOut data = datas.get(i);

        FacesMoneyInOutViewHolder holder;
        // Unlike the adapters here that inflate with null, this one passes the parent to inflate.
        if (convertView == null) {
            convertView = inflate(R.layout.faces_money_go_item, parent);
            holder = new FacesMoneyInOutViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FacesMoneyInOutViewHolder) convertView.getTag();
        }

        holder.typeNameView.setText(data.getTypeName());
        holder.contentView.setText(data.getContent());

        return convertView;
    }

    private class FacesMoneyInOutViewHolder {
        private TextView typeNameView;
        private TextView contentView;

        /**
         * The type name goes into the view with id tv_content and the content into
         * tv_facesmoney_count. A null view leaves both fields unset.
         */
        public FacesMoneyInOutViewHolder(View view) {
            if (view != null) {
                typeNameView = (TextView) view.findViewById(R.id.tv_content);
                contentView = (TextView) view.findViewById(R.id.tv_facesmoney_count);
            }
        }
    }
}
