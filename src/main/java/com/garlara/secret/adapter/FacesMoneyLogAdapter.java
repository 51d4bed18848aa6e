/*
 * Lists coin history entries with their description, signed coin amount and formatted creation
 * date. The amount text comes from formatCoins and its color from the amount's sign, so gains,
 * losses and zero read differently.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyLog;

import java.util.List;

public class FacesMoneyLogAdapter extends BaseDataAdapter<FacesMoneyLog> {
    public FacesMoneyLogAdapter(Context context, List<FacesMoneyLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        FacesMoneyLog data = datas.get(i);

        FacesMoneyLogViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.faces_money_my_item, parent);
            holder = new FacesMoneyLogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FacesMoneyLogViewHolder) convertView.getTag();
        }

        holder.contentView.setText(data.getContent());
        holder.coinsView.setText(formatCoins(data.getCoinsnum()));
        // Each of the three sign cases sets its own fixed color, so a recycled row always gets the
        // color that matches this entry.
        if (data.getCoinsnum() > 0) {
            holder.coinsView.setTextColor(Color.parseColor("#00b48c"));
        } else if (data.getCoinsnum() < 0) {
            holder.coinsView.setTextColor(Color.parseColor("#e71f19"));
        } else if (data.getCoinsnum() == 0) {
            holder.coinsView.setTextColor(Color.parseColor("#282828"));
        }
        // DateUtils.formatDate turns the stored creation date into the shown text.
        holder.dateView.setText(DateUtils.formatDate(data.getCreatedate()));

        return convertView;
    }

    /**
     * Only positive amounts get an explicit plus sign: 5 gives "+5", -3 gives "-3" and 0 gives
     * "0". Appending an int to the empty string yields its decimal form with any minus sign
     * already in place.
     */
    private String formatCoins(int data) {
        String result ="";
        if (data > 0) {
            result = "+" + data;
        } else if (data < 0) {
            result += data;
        } else if (data == 0) {
            result += data;
        }
        return result;
    }

    private class FacesMoneyLogViewHolder {
        private TextView contentView;
        private TextView coinsView;
        private TextView dateView;

        public FacesMoneyLogViewHolder(View view) {
            if (view != null) {
                contentView = (TextView) view.findViewById(R.id.tv_content);
                dateView = (TextView) view.findViewById(R.id.tv_date);
                coinsView = (TextView) view.findViewById(R.id.tv_facesmoney_count);
            }
        }
    }
}
