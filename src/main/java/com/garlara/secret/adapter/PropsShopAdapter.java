/*
 * Lists shop props with an image, name, description and a label that shows either a price or the
 * obtain text. One optional click listener is shared by every row's right label. Each label
 * carries its Props in its tag, so that single listener can tell which item was tapped by reading
 * the clicked view's tag. Rows built through the two-argument constructor get no listener.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Props;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class PropsShopAdapter extends BaseDataAdapter<Props> {
    /**
     * Stays null when the two-argument constructor is used.
     */
    private View.OnClickListener clickListener;

    public PropsShopAdapter(Context context, List<Props> datas) {
        super(context, datas);
    }

    public PropsShopAdapter(Context context, List<Props> datas, View.OnClickListener clickListener) {
        super(context, datas);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Props props = datas.get(position);

        PropsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.props_item, null);
            holder = new PropsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PropsHolder) convertView.getTag();
        }

        // A null or empty image URL skips loading, and the avatar view is not touched on that
        // bind.
        if (!TextUtils.isEmpty(props.getImgUrl())) {
            ImageUtils.displayImage(context, props.getImgUrl(), holder.avatar);
        }

        holder.name.setText(props.getpName());
        holder.detail.setText(props.getDescription());

        // A price of 0 shows the obtain string resource. Any other price is shown with a fixed
        // currency suffix, so 30 shows "30" followed by that suffix.
        if (props.getPrice()!=0){
            holder.rightLabel.setText(props.getPrice()+"面币");
        }else{
            holder.rightLabel.setText(R.string.obtain);
        }

        // The tag is set on every bind, so a recycled label always points at the Props now shown
        // in its row.
        holder.rightLabel.setTag(props);

        if (clickListener != null) {
            holder.rightLabel.setOnClickListener(clickListener);
        }

        return convertView;
    }

    class PropsHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView detail;
        private TextView leftLabel;
        private TextView rightLabel;

        private PropsHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            detail = (TextView) view.findViewById(R.id.tv_detail);
            leftLabel = (TextView) view.findViewById(R.id.tv_left);
            rightLabel = (TextView) view.findViewById(R.id.tv_right);
        }
    }
}
