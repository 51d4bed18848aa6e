/*
 * Binds a list of background categories to list rows, each row showing the category image and name
 * and reacting to clicks. getView reuses recycled rows through a holder kept in the view's tag,
 * binds the current category, and then attaches a click listener built from this adapter and that
 * category. The conversation passed to the constructor is held in a package-visible field next to
 * the data.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.BackgroudCategory;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class CategoryAdapter extends BaseDataAdapter<BackgroudCategory> {
    Conversation conversation;

    public CategoryAdapter(Context context, List<BackgroudCategory> datas, Conversation conversation) {
        super(context, datas);
        this.conversation = conversation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BackgroudCategory data = datas.get(position);
        CategoryViewHolder holder;
        View view;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder stored as the tag; otherwise the tag set here earlier is read back and the row
        // reused.
        if (convertView == null) {
            view = inflate(R.layout.backgroud_category_item, null);
            holder = new CategoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            view = convertView;
        }

        ImageUtils.displayImage(context, data.getCategoryUrl(), holder.categoryImage);
        // On a null name the text is left untouched, so a recycled row keeps whatever text it
        // showed last.
        if (data.getCategoryName() != null) {
            holder.categoryName.setText(data.getCategoryName());
        }
        // A new listener is set on every bind, replacing the one from the row's previous position
        // so a click acts on the current category.
        view.setOnClickListener(new BackgroudCategoryClickListener(this, data));
        return view;
    }

    /**
     * Caches the image and name views, looked up once per inflated row.
     */
    class CategoryViewHolder {
        private RoundedImageView categoryImage;
        private TextView categoryName;

        private CategoryViewHolder(View view) {
            categoryImage = (RoundedImageView) view.findViewById(R.id.iv_img);
            categoryName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
