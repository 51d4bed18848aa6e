/*
 * Builds a centred, untitled dialog that shows an avatar, a question text and a list of
 * ChatRequestionAnswer rows. Callers set data on QuestionDialog.Builder and call create(). create
 * makes the dialog with the DrawCashDialog theme, inflates the chat_requestion_window layout,
 * binds views and then data, and wires the list click listener and the close button. The Builder
 * keeps the created dialog so that its own dismiss can close it later.
 */
package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.RequestionAnswerAdapter;
import com.garlara.secret.entity.ChatRequestionAnswer;

import java.util.List;

public class QuestionDialog extends Dialog {
	/**
	 * Unlike the themed constructor, this one applies none of the window settings.
	 */
	public QuestionDialog(Context context) {
		super(context);
	}

	/**
	 * Applies the theme. requestFeature must run before any content is set, or the window throws.
	 */
	public QuestionDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		window.setBackgroundDrawableResource(R.drawable.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();
		 wl.gravity = Gravity.CENTER;
		 window.setAttributes(wl);
	}
	
	
	public static class Builder {

		private Context context;
		private String avatar;
		private String question;
		private ListView listView;
		private ImageView iv_avatar;
		private ImageView iv_manager;
		private ImageView iv_close;
		private TextView tv_content;
		
		private RequestionAnswerAdapter adapter;
		private int avatarResId = 0;
		private AdapterView.OnItemClickListener onItemClickListener; 
		private List<ChatRequestionAnswer> items = null;
		private View rootView; 
		/**
		 * Set by create(); until then dismiss() does nothing.
		 */
		QuestionDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setData(List<ChatRequestionAnswer> list) {
			this.items = list;
			return this;
		}

		public Builder setAvatarResId(int avatarResId) {
			this.avatarResId = avatarResId;
			return this;
		}
		public Builder setAvatar(String url) {
			this.avatar = url;
			return this;
		}

		public Builder setQuestion(String content) {
			this.question = content;
			return this;
		}
		public Builder setItemClickListener(
				AdapterView.OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
			return this;
		}
		
		/**
		 * Must run before initData, which uses every view found here.
		 */
		private void initView() {
			LayoutInflater inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.chat_requestion_window, null);
			listView =  (ListView) rootView.findViewById(R.id.lv_list);
			iv_avatar =  (ImageView) rootView.findViewById(R.id.iv_avatar);
			iv_manager =  (ImageView) rootView.findViewById(R.id.iv_manager);
			iv_close =  (ImageView) rootView.findViewById(R.id.iv_close);
			tv_content =  (TextView) rootView.findViewById(R.id.tv_content);
			
		}
		private void initData(){
			// items is passed as given, including null when setData was never called.
			adapter = new RequestionAnswerAdapter(context, items);
			
			listView.setAdapter(adapter);
			
			// Both sources can apply. When a URL and a positive resource id are both set, the URL
			// load is started first and the resource is then set on the same view. Ids of 0 or
			// below count as unset.
			if(!TextUtils.isEmpty(avatar)){
				ImageUtils.displayImage(context, avatar, iv_avatar);
			}if(avatarResId > 0) {
				iv_avatar.setImageResource(avatarResId);
			}
			tv_content.setText(question);
			
			// Shown with the same fixed drawable in every dialog this builder makes.
			iv_manager.setVisibility(View.VISIBLE);
			iv_manager.setImageResource(R.drawable.ic_huangguan);
		}
		public QuestionDialog create() {
			dialog = new QuestionDialog(context, R.style.DrawCashDialog);
			initView();
			initData();
			
			if(onItemClickListener != null){
				listView.setOnItemClickListener(onItemClickListener);
			}
			// The click reads the builder's dialog field when it fires, and each later create()
			// call replaces that field.
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setContentView(rootView);
			return dialog;
		}
		
	    /**
	     * Closes the dialog from the latest create(); before create() this is a no-op.
	     */
	    public void dismiss()
	    {
	    	if(dialog!= null){
	    		dialog.dismiss();
	    	}
	    }
	    
	}
}
