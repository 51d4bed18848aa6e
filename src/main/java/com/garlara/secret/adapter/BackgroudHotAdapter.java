/*
 * Renders one list row per BackgroudHot: a category title above a horizontal RecyclerView whose
 * cells are drawn by BackgroudTopAdapter. getView reuses a CategoryViewHolder stored in the row's
 * tag. The Conversation given to the constructor is handed on to every inner adapter, so the cell
 * clicks can forward it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * 每一行，包括顶端分类名、底部的Recyclerview列表(ref: BackgroudTopAdapter)
 */
public class BackgroudHotAdapter extends BaseDataAdapter<BackgroudHot> {
	
	private Conversation conversation;
	
	public BackgroudHotAdapter(Context context, List<BackgroudHot> datas,Conversation conversation) {
		super(context, datas);
		this.conversation = conversation;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BackgroudHot hot = datas.get(position);
		CategoryViewHolder holder;
		
		if (convertView == null) {
			convertView = inflate(R.layout.backgroud_top_len_item, null);
			holder = new CategoryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		
		// A new inner adapter and layout manager are built on every bind, recycled rows included.
		// This way the horizontal list shows the current position's backgrounds, not those of the
		// row the view was recycled from.
		BackgroudTopAdapter adapter = new BackgroudTopAdapter(context,hot,conversation);
		LinearLayoutManager lm = new LinearLayoutManager(context);
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.recyclerView.setLayoutManager(lm);
		holder.recyclerView.setAdapter(adapter);
		
		// When the name is empty the text view is left untouched, so a recycled row keeps the
		// category name it last showed.
		if(!TextUtils.isEmpty(hot.getCategoryName())){
			holder.categoryNameText.setText(hot.getCategoryName());
		}
		
		return convertView;
	}
	
	class CategoryViewHolder{
		
		private TextView categoryNameText;
		private RecyclerView recyclerView;
		
		private CategoryViewHolder(View convertView){
			categoryNameText = (TextView)convertView.findViewById(R.id.tv_categoryName);
			recyclerView = (RecyclerView)convertView.findViewById(R.id.recyclerView);
		}
		
	}
	
}
