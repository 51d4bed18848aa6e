package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.TestCate;

import java.util.List;

/**
 * 测试分类表格：每格显示分类名和分类图标，点击后按分类 id 打开试卷。
 */
public class TestCateAdapter extends IlunAdapter<TestCate> {

	public TestCateAdapter(Context context, List<TestCate> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestCate cate = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.group_cate_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cate.getName());
		ImageUtils.displayImage(context, cate.getIcon(), holder.iconView);
		return convertView;
	}

	private class ViewHolder {
		TextView nameView;
		ImageView iconView;

		public ViewHolder(View convertView) {
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		}
	}
}
