/*
 * Drives a hotspot's comment list with three row layouts chosen by each item's type: 0 is a
 * comment row, 1 is a header with a publish button, and 2 is a placeholder when there are no
 * comments. Comment rows carry their HotspotComment in view tags, so the like button and the
 * avatar both act on the item currently bound to the row. A like tap posts a toggled support flag,
 * and only after the server call succeeds does it flip the local item and refresh the list. An
 * avatar tap on someone else's comment opens a lazily built popup menu, reused for all rows,
 * offering to show the author's profile or add them as a friend. The context must be an Activity,
 * since the executors, the popup and the publish screen all cast it.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.HotspotAddCommentActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.executor.FriendInfoExcutor;
import com.garlara.secret.executor.HotspotCommentExecutor;
import com.garlara.secret.face.FaceConversionUtil;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.PageJump;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class HotspotCommentAdapter extends IlunAdapter<HotspotComment> {

	
	/**
	 * Sends like and unlike requests for comments.
	 */
	private HotspotCommentExecutor hotspotCommentExcutor;
	/**
	 * Sends friend requests from the popup menu.
	 */
	private FriendInfoExcutor friendInfoExcutor;
	
	private TextView  menu_showavatar,menu_addfriend;
	private View divider_addfriend,divider_showavatar;
	/**
	 * Created on first use and then reused for every avatar tap, with its menu items retagged each
	 * time.
	 */
	private PopupWindow operationWindow;
	/**
	 * Popup height from an unconstrained measure, used to lift the popup above anchors near the
	 * bottom of the screen.
	 */
	private int operationViewHeight;
	
	public HotspotCommentAdapter(Context context,List<HotspotComment> datas){
		super(context, datas);
		hotspotCommentExcutor=new HotspotCommentExecutor((Activity)context);
		friendInfoExcutor= new FriendInfoExcutor((Activity)context);
	}

	@Override
	public int getItemViewType(int position) {
        HotspotComment hotspot = datas.get(position);
        return hotspot.getType();
	}

	@Override
	public int getViewTypeCount() {
		// Allows four view types so ListView recycles each layout only into rows of the same type.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HotspotComment hotspot = datas.get(position);
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			final HotspotViewHolder hotspotViewHolder;
			if(convertView == null){  
				convertView = inflater.inflate(R.layout.hotspot_detail_comment_item, parent, false);  
				hotspotViewHolder = new HotspotViewHolder(convertView);
				convertView.setTag(hotspotViewHolder);
			}else { 
				hotspotViewHolder = (HotspotViewHolder) convertView.getTag(); 
			} 
			// Avatar and like views get the item as their tag so their click handlers read
			// whichever comment the recycled row now shows.
			if(hotspot!=null){
				hotspotViewHolder.tv_nickname.setText(hotspot.getNickname());
				SpannableString spannableString = FaceConversionUtil.getInstace(context).getExpressionString(context, hotspot.getComment());
				hotspotViewHolder.tv_comment.setText(spannableString);
				hotspotViewHolder.tv_comment_time.setText(DateUtil.formatCommentDate(hotspot.getModifydate()));
				// The support count is passed to setText directly.
				hotspotViewHolder.tv_like_count.setText(hotspot.getSupportNum());
				Tookit.display(context, hotspot.getImageUrl(), hotspotViewHolder.iv_avatar);
				hotspotViewHolder.iv_avatar.setTag(hotspot);
				hotspotViewHolder.iv_avatar.setOnClickListener(new LeftClickListener());
				// isSupport 1 shows the filled like icon; any other value shows the empty one.
				if(hotspot.getIsSupport()==1){
					hotspotViewHolder.iv_like.setImageResource(R.drawable.ic_hot_comment_liked);
				}else{
					hotspotViewHolder.iv_like.setImageResource(R.drawable.ic_hot_comment_like);
				}
				hotspotViewHolder.rl_like.setTag(hotspot);
				hotspotViewHolder.rl_like.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						if(view!=null){
							// The item is read back from the tag rather than captured, so the
							// click acts on the row's current comment.
							final HotspotComment tempObject = (HotspotComment)view.getTag();
							// Only the comment id, topic id and the flipped support flag are sent;
							// e.g. an item liked with isSupport 1 posts 0.
							HotspotComment postObject = new HotspotComment();
							postObject.setDtcid(tempObject.getDtcid());
							postObject.setTopicid(tempObject.getTopicid());
							if(tempObject.getIsSupport()==1){
								postObject.setIsSupport(0);
							}else{
								postObject.setIsSupport(1);
							}
							hotspotCommentExcutor.supportComment(postObject, new AjaxCallBack<String>(){
								@Override
								public void onSuccess(String t) {
									super.onSuccess(t);
									// The local item changes only on success, so a failed request
									// leaves the icon and count as they were.
									tempObject.operateLike();
									notifyDataSetChanged();
								}
							});
							
						}
					}
				});
			}
			
			break;
		case 1:
				final HotspotPublisHolder hotspotPublisHolder;
				if(convertView == null){  
					convertView = inflater.inflate(R.layout.hotspot_detail_comment_header, parent, false);  
					hotspotPublisHolder = new HotspotPublisHolder(convertView);
					convertView.setTag(hotspotPublisHolder);
				}else { 
					hotspotPublisHolder = (HotspotPublisHolder) convertView.getTag(); 
				} 
				hotspotPublisHolder.rl_publish.setTag(hotspot);
				hotspotPublisHolder.rl_publish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(view!=null){
							HotspotComment hotspot = (HotspotComment)view.getTag();	
							// Opens the compose screen for the topic of the item bound to the
							// header.
							openHotspotComment(hotspot.getTopicid());
						}
					}
				});
			break;
		case 2:
			if(convertView == null){  
				// The placeholder has no data to bind, so it is inflated once and returned as is.
				convertView = inflater.inflate(R.layout.comment_nodata, parent, false);  
		    }
			break;
		default :
			break;
		}
		return convertView;
	}
	
	/**
	 * tag 为评论对象
	 * @param view
	 */
	private void showOperationWindow(View view){
		// Opens the menu only for a comment whose author differs from the logged-in user, so
		// nothing appears for one's own comments.
		if(view.getTag()!=null){
			HotspotComment comment = (HotspotComment)view.getTag();
			if(comment!=null &&!comment.getUserid().equals(Client.getUserId())){
				openOperationWindow(view, comment);
			}
		}
	}
	
	private void hideOperationWindow(){
		if (operationWindow != null) {
			operationWindow.dismiss();
		} 
	}
	
	private void openOperationWindow(View locationView ,HotspotComment comment){
		try{
			if(operationWindow==null){
				// Inflated with no parent, so measure(0, 0) measures it unconstrained to get its
				// natural height before it is ever shown.
				View  operationView =  inflater.inflate(R.layout.window_comment_operation, null);  
				operationView.measure(0, 0);
				operationViewHeight = operationView.getMeasuredHeight();
				menu_showavatar = (TextView)operationView.findViewById(R.id.menu_showavatar);
				menu_addfriend = (TextView)operationView.findViewById(R.id.menu_addfriend);
				divider_addfriend = operationView.findViewById(R.id.divider_addfriend);
				divider_showavatar = operationView.findViewById(R.id.divider_showavatar);
				operationWindow = new PopupWindow(operationView, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
				operationWindow.setOutsideTouchable(true);  
				operationWindow.setFocusable(true);  
				operationWindow.update();
				// A background drawable is set so that outside touches can dismiss the popup.
				operationWindow.setBackgroundDrawable(new BitmapDrawable());  
				menu_showavatar.setOnClickListener(new MenuClickListener());
				menu_addfriend.setOnClickListener(new MenuClickListener());
			}
			
			// The show-profile entry and its divider are hidden for non-anonymous comments
			// (isAnonymous 0) and shown otherwise.
			if(comment.getIsAnonymous()==0){
				menu_showavatar.setVisibility(View.GONE);
				divider_showavatar.setVisibility(View.GONE);
			}else{
				menu_showavatar.setVisibility(View.VISIBLE);
				divider_showavatar.setVisibility(View.VISIBLE);
			}
			// Both menu items are retagged on every open so MenuClickListener acts on the comment
			// just tapped.
			menu_showavatar.setTag(comment);
			menu_addfriend.setTag(comment);
			if (!operationWindow.isShowing()) {
				int[] location = new int[2]; 
				locationView.getLocationOnScreen(location);
				// The x offset is the anchor's screen left plus its width; the y offset is -40,
				// unless the anchor's top lies below two thirds of the screen. For example, with a
				// 1920 px screen the cut-off is 1280, so an anchor at 1400 lifts the popup by its
				// full measured height.
				int x=location[0]+locationView.getWidth();
				int y=-40;
				if(location[1] > Client.screenHeight*2/3){
					y = -operationViewHeight;
				}
				Activity activity=(Activity)context;
				// Skips showing the popup while the activity is finishing.
				if (!activity.isFinishing()) {
					operationWindow.showAsDropDown(locationView,x,y);
				}
			} 
			
		}catch(Exception e){
		}
	}
	
	
	private class LeftClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			showOperationWindow(view);
		}
		
	}
	
	
	private class MenuClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			// The popup is dismissed first, whichever item was chosen.
			hideOperationWindow();
			final HotspotComment tempObject = (HotspotComment)view.getTag();
			switch (view.getId()) {
			case R.id.menu_showavatar:
				PageJump.openUserProfile(context, tempObject.getUserid());
				break;
			case R.id.menu_addfriend:
				// A friend request is sent only when the user is logged in and their setting is 1;
				// otherwise a dialog prompts them to edit their profile.
				if(Client.isLogin() &&Client.loginUser.getUserSetting()==1){
					friendInfoExcutor.addFriend(tempObject.getUserid(), new AjaxCallBack<String>(){

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
						}
						
					});
				}else{
					DialogCreater.openEditProfile(context, R.string.prompt_edit_profile);
				}
				break;
			default:
				break;
			}
		}
	}
	

	/**
	 * Starts the compose screen with request code 10 and the topic id under the "topicid" extra,
	 * so the host Activity's onActivityResult receives the outcome.
	 */
	private void openHotspotComment(int topicid) {
		Intent intent=new Intent(context,HotspotAddCommentActivity.class);
		intent.putExtra("topicid", topicid);
		((Activity)context).startActivityForResult(intent, 10);
	}

	class HotspotPublisHolder{
		RelativeLayout rl_publish;
		public HotspotPublisHolder(View convertView){
			rl_publish = (RelativeLayout)convertView.findViewById(R.id.rl_publish);
		}
	}
	
	class HotspotViewHolder{
		ImageView iv_avatar,iv_like;
		TextView tv_nickname,tv_comment,tv_comment_time,tv_like_count;
		View rl_like;
		public HotspotViewHolder(View convertView){
			iv_avatar=(ImageView)convertView.findViewById(R.id.iv_avatar);
			tv_nickname=(TextView)convertView.findViewById(R.id.tv_nickName);
			tv_comment=(TextView)convertView.findViewById(R.id.tv_comment);
			tv_comment_time=(TextView)convertView.findViewById(R.id.tv_comment_time);
			tv_like_count=(TextView)convertView.findViewById(R.id.tv_like_count);
			iv_like =(ImageView)convertView.findViewById(R.id.iv_like);
			rl_like = convertView.findViewById(R.id.rl_like);
		}
	}

}
