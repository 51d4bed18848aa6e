/*
 * Shows a list of strings in a spinner, each as a text_item row whose TextView is found once and
 * kept in a holder stored in the row's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;

import java.util.List;

public class TextSpinnerAdapter extends BaseDataAdapter<String> implements SpinnerAdapter {
	
	public TextSpinnerAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextViewHolder holder;
		if(view==null){
			view = inflate(R.layout.text_item, parent);
			
			holder = new TextViewHolder(view);
			view.setTag(holder);
		}
		else{
			holder = (TextViewHolder)view.getTag();
		}
		
		// The string at the position is set on every bind, replacing a recycled row's text.
		holder.textView.setText(datas.get(position));
		return view;
	}
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are left to the superclass's getDropDownView.
		return super.getDropDownView(position, convertView, parent);
	}
	
	
	private class TextViewHolder{
		TextView textView;
		
		public TextViewHolder(View view){
			textView = (TextView)view.findViewById(R.id.tv_text);
		}
	}


	
}
