/*
 * Lists LevelPrivilegeSet rows, each with an optional section header, a level badge and up to
 * three privilege slots. getView picks the header text and the badge icon and colour from the set,
 * then fills the slots through bindPrivilege. bindPrivilege stores each LevelPrivilege in its
 * slot's tag. One shared PrivilegeClickListener reads that tag back on a tap and opens the
 * privilege's detail page, so slots need no listener object per item.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.LevelPrivilege;
import com.garlara.secret.entity.LevelPrivilegeSet;

import java.util.List;

public class LevelPrivilegeAdapter extends BaseDataAdapter<LevelPrivilegeSet> {

	/**
	 * A single instance serves every slot of every row; it finds its privilege from the tag of the
	 * clicked view.
	 */
	private PrivilegeClickListener privilegeClickListener = new PrivilegeClickListener();

	public LevelPrivilegeAdapter(Context context,
			List<LevelPrivilegeSet> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelPrivilegeSet item = datas.get(position);
		LevelPrivilegeViewHolder holder;
		
		if (convertView == null) {			
			convertView = inflate(R.layout.level_privilege_item,null);
			holder = new LevelPrivilegeViewHolder(convertView);			
			convertView.setTag(holder);
			
		} else {
			holder = (LevelPrivilegeViewHolder) convertView.getTag();
		}
		
		// 根据类型显示或者隐藏标题栏
		if(item.isFirstAwait() || item.isFirstCurrent()){
			show(holder.categoryText);
			
			if(item.isFirstAwait()){
				holder.categoryText.setText("待获得专属特权");
			}else{
				holder.categoryText.setText("当前等级专属特权");
			}
		}else{
			hide(holder.categoryText);
		}
		
		int level = item.getLevel();
		// Owned levels pick a badge by range: 1–9, 10–18 and 19–27. For example, level 12 falls in
		// the second range and gets ic_mylevel2 in #369ff8. An owned level of 0 or less, or above
		// 27, matches no range, and the icon and colour stay as the recycled view last had them.
		if(item.getIsOwn() == 1){
			if(level > 0 && level <= 9){
				
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel1);
				holder.levelText.setTextColor(Color.parseColor("#fc9252"));
				
			}else if(level > 9 && level <=18){
			
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel2);
				holder.levelText.setTextColor(Color.parseColor("#369ff8"));
				
			}else if(level > 18 && level <= 27){
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel3);
				holder.levelText.setTextColor(Color.parseColor("#ffc502"));
				
			}
		}else{
			// Levels that are not owned always use the grey badge, whatever their number.
			holder.levelIcon.setImageResource(R.drawable.ic_mylevel0);
			holder.levelText.setTextColor(Color.parseColor("#a5a5a5"));
		}
		
		// The level number is shown for every set, owned or not, with the 级 suffix.
		holder.levelText.setText(level + "级");
		
		// Slots follow the list size: one, two, or three and more. Only the first three privileges
		// are shown. If the list does not pass isCorrect, all slots are hidden.
		if(isCorrect(item.getList())){
			
			int size = item.getList().size();
			
			if(size == 1){
				show(holder.content1Layout);
				hide(holder.content2Layout);
				hide(holder.content3Layout);
				
				holder.name1Text.setText(item.getList().get(0).getPrivilegeName());
				holder.info1Text.setText(item.getList().get(0).getPrivilegeContent());
				
				bindPrivilege(holder.content1Layout, holder.name1Text, holder.info1Text, 
						item.getList().get(0));
				
				
			}else if(size == 2){
				
				show(holder.content1Layout);
				show(holder.content2Layout);
				hide(holder.content3Layout);
				
				bindPrivilege(holder.content1Layout, holder.name1Text, holder.info1Text, 
						item.getList().get(0));
				
				bindPrivilege(holder.content2Layout, holder.name2Text, holder.info2Text, 
						item.getList().get(1));
				
			}else if(size > 2){
				
				show(holder.content1Layout);
				show(holder.content2Layout);
				show(holder.content3Layout);
				
				bindPrivilege(holder.content1Layout, holder.name1Text, holder.info1Text, 
						item.getList().get(0));
				
				bindPrivilege(holder.content2Layout, holder.name2Text, holder.info2Text, 
						item.getList().get(1));
				
				bindPrivilege(holder.content3Layout, holder.name3Text, holder.info3Text, 
						item.getList().get(2));
			}
		}else{
			hide(holder.content1Layout);
			hide(holder.content2Layout);
			hide(holder.content3Layout);
		}
		
		return convertView;
	}
	
	/**
	 * Besides filling the texts, this stores the privilege in the layout's tag and attaches the
	 * shared listener. The listener depends on that tag, so both steps must stay together.
	 */
	private void bindPrivilege(View layout,TextView nameText,TextView infoText,LevelPrivilege privilege){
		nameText.setText(privilege.getPrivilegeName());
		infoText.setText(privilege.getPrivilegeContent());
		layout.setTag(privilege);
		layout.setOnClickListener(privilegeClickListener);
		
	}
	
	class PrivilegeClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// A slot never passed through bindPrivilege has no tag, so tapping it does nothing.
			if(v.getTag() != null){
				LevelPrivilege t_privilege = (LevelPrivilege)v.getTag();
				// Opens the detail page titled 特权详情 with the privilege's description, user level
				// and id; the two false flags match the ones LevelInfoClickListener passes.
				Navigator.openLevelWeb(context, t_privilege.getDetailDesc(), 
						"特权详情", false, false, t_privilege.getUserLevel(),
						t_privilege.getPrivilegeId());
			}
			
		}
		
	}
	
	/**
	 * Fields are package-private and numbered by slot: slot n uses contentNLayout, nameNText and
	 * infoNText.
	 */
	class LevelPrivilegeViewHolder{
		TextView categoryText;
		
		TextView levelText;
		ImageView levelIcon;
		
		RelativeLayout content1Layout;
		RelativeLayout content2Layout;
		RelativeLayout content3Layout;
		
		TextView name1Text;
		TextView name2Text;
		TextView name3Text;
		
		TextView info1Text;
		TextView info2Text;
		TextView info3Text;
		
		private LevelPrivilegeViewHolder(View convertView){
			this.categoryText = (TextView)convertView.findViewById(R.id.tv_category);
			this.levelText = (TextView)convertView.findViewById(R.id.tv_level);
			this.levelIcon = (ImageView)convertView.findViewById(R.id.iv_level);
			
			this.content1Layout = (RelativeLayout)convertView.findViewById(R.id.rl_content1);
			this.content2Layout = (RelativeLayout)convertView.findViewById(R.id.rl_content2);
			this.content3Layout = (RelativeLayout)convertView.findViewById(R.id.rl_content3);
			
			this.name1Text = (TextView)convertView.findViewById(R.id.tv_name1);
			this.name2Text = (TextView)convertView.findViewById(R.id.tv_name2);
			this.name3Text = (TextView)convertView.findViewById(R.id.tv_name3);
			
			this.info1Text = (TextView)convertView.findViewById(R.id.tv_info1);
			this.info2Text = (TextView)convertView.findViewById(R.id.tv_info2);
			this.info3Text = (TextView)convertView.findViewById(R.id.tv_info3);		
			
		}
	}
	
}
