/*
 * Lists grades with avatar, nickname, comment, creation time and score, and lets the caller
 * reorder them in place by time or by price, after which the view is refreshed. Each row gets a
 * click listener bound to its grade, which uses this adapter's executor to look up the grading
 * user. The constructor casts the context to Activity, so the adapter must be created with an
 * Activity.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Grade;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GradeAdapter extends BaseDataAdapter<Grade>{
	private ConversationDao appHelper;
	ConversationActionExecutor userExecutor ;
	public GradeAdapter(Context context, List<Grade> datas) {
		super(context, datas);
		this.userExecutor = new ConversationActionExecutor((Activity)context);
		this.appHelper = new ConversationDao(context);
	}
	/**
	 * Forwards unchanged to sortGrades.
	 */
	public void sort(boolean byTime, int order) {
		sortGrades(byTime, order);
	}

	/**
	 * Picks the comparator from byTime, sorts datas in place, then reverses it when order is 2;
	 * any other order value keeps the comparator's order. For example sortGrades(false, 2) sorts
	 * by price and then flips the list.
	 */
	public void sortGrades(boolean byTime, int order) {
		if (byTime) {
			Collections.sort(datas, new Grade.CalendarComparator());
		} else {
			Collections.sort(datas, new Grade.PriceComparator());
		}
		if (order == 2) {// reverse order
			Collections.reverse(datas);
		}
		notifyDataSetChanged();
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Grade grade = datas.get(i);
		GradeHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.grade_item, null);
			holder = new GradeHolder(view);
			view.setTag(holder);
		} else {
			holder = (GradeHolder) view.getTag();
		}
		ImageUtils.displayImage(context, grade.getImgUrl(), holder.avatar);
		setText(holder.name, grade.getNickName());
		setText(holder.content, grade.getScoreContent());
		if (grade.getCreateDate() != null) {
			String date = formatDate(grade.getCreateDate());
			holder.time.setText(date);
		} else {
			holder.time.setText("");
		}
		holder.score.setText(grade.getScore()+"分");
		// The highlight goes by row position, so it marks whichever three grades the current sort
		// order puts first; rows from index 3 on are set back to black so recycled rows lose the
		// highlight.
		if(i<3){//前三名 高亮显示
			holder.score.setTextColor(context.getResources().getColor(R.color.corlor_00c6ff));
		}else{
			holder.score.setTextColor(context.getResources().getColor(R.color.black));
		}

		// A new listener is attached on every bind, so a recycled row always acts on the grade it
		// currently shows.
		view.setOnClickListener(new GradeClickListener(this, grade));

		return view;
	}

	/**
	 * Returns the date as yyyy-MM-dd HH:mm:ss, or an empty string for null.
	 */
	public String formatDate(Date date){
		String dateStr = "";
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = format.format(date);
			dateStr += time;
		}
		return dateStr;
	}
	
	@SuppressWarnings("unused")
	class GradeHolder{
		private CircleImageView avatar;
		private TextView name;
		private TextView content;
		private TextView time;
		private TextView score;
		
		private GradeHolder(View view){
			avatar = (CircleImageView)view.findViewById(R.id.iv_avatar);
			name = (TextView)view.findViewById(R.id.tv_name);
			content = (TextView)view.findViewById(R.id.tv_content);
			time = (TextView)view.findViewById(R.id.tv_time);
			score = (TextView)view.findViewById(R.id.tv_score);
		}
	}

}
