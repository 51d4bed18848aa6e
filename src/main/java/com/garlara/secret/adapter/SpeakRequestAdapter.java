/*
 * A list adapter for speak requests, each row showing the requester's avatar, the demanded count
 * and the topic, with permit controls, a count input and a confirm button. getView fills one
 * SpeakRequestViewHolder and shares it with four listener classes. AllPermitListener and
 * PartPermitListener switch the mode on the SpeakRequest, PermitNumWatcher gates the confirm
 * button on the input, and PermitSubmitListener submits the count.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.SpeakRequest;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class SpeakRequestAdapter extends BaseDataAdapter<SpeakRequest>{
	/**
	 * A FinalHttp client taken from the application singleton when the adapter is built.
	 */
	public FinalHttp httpClient = BaseApplication.getInstance().getFinalHttp();

	public SpeakRequestAdapter(Context context, List<SpeakRequest> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SpeakRequest request = datas.get(position);
		SpeakRequestViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.speak_request_item, parent, false);
			viewHolder = new SpeakRequestViewHolder();
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (SpeakRequestViewHolder) convertView.getTag();
		}
		
		// Views are looked up again on every call, recycled or not, so the holder made for a new
		// row starts empty and is filled here.
		viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
		viewHolder.requestNumView = (TextView) convertView.findViewById(R.id.tv_requestNum);
		
		viewHolder.permitNumInput = (EditText) convertView.findViewById(R.id.et_permitNum);
		viewHolder.topicView = (TextView) convertView.findViewById(R.id.tv_topic);
		viewHolder.ensureButton = (Button) convertView.findViewById(R.id.btn_ensure);
		viewHolder.permitAllIcon = (ImageView) convertView.findViewById(R.id.iv_permitall);
		viewHolder.permitPartIcon = (ImageView) convertView.findViewById(R.id.iv_permitpart);
		
		ImageUtils.displayImage(context, request.getAvatar(), viewHolder.avatarView);
		viewHolder.requestNumView.setText(request.getDemandNum()+"");
		viewHolder.topicView.setText(request.getScTitle());
		// New listeners are attached on each bind, so a recycled row acts on the request at its
		// current position.
		viewHolder.permitNumInput.addTextChangedListener(new PermitNumWatcher(this, viewHolder));
		viewHolder.ensureButton.setOnClickListener(new PermitSubmitListener(this, request, viewHolder));
		viewHolder.permitPartIcon.setOnClickListener(new PartPermitListener(this, request, viewHolder));
		viewHolder.permitAllIcon.setOnClickListener(new AllPermitListener(this, request, viewHolder));
		return convertView;
	}
	
	/**
	 * A plain field holder with no constructor logic; the listener classes in this package read
	 * and change its views directly.
	 */
	class SpeakRequestViewHolder{
		ImageView permitAllIcon;
		ImageView permitPartIcon;
		ImageView avatarView;
		EditText permitNumInput;
		TextView requestNumView;
		TextView topicView;
		Button ensureButton;
	}
	
}
