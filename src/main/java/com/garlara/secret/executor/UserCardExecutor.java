/*
 * Loads a user's profile card and draws avatars with a review status mark. The loaded card reaches
 * the caller through UserCardCallBack. showAvatar then draws it, picking the mark from imgLevel
 * and a default avatar when the URL is empty.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCard;

public class UserCardExecutor extends BaseExcutor{
	
	public UserCardExecutor(Context context){
		super(context);
	}

	public void loadUserCard(String userId,ResultCallback<UserCard> callback){
		RequestParams params = new RequestParams();
		// profileOwnerId is the card to load and userId is always the current user, so one's own
		// card sends the same id twice; progress is shown.
		params.put("profileOwnerId", userId);
		params.put("userId", UserSession.getCurrentUserId());
		String getUserCardUrl = ApiUrls.buildUrlWithParams(ApiUrls.getDatingUserProfilePhp, params.build());
		http.get(getUserCardUrl, new UserCardCallBack(this, true, callback,userId));
	}
	
	
	public void showAvatar(ImageView ivAvatar,ImageView ivAvatarStatus,UserCard profile){
		
		if (profile!=null ) {
			showAvatarWithStatus(ivAvatar,ivAvatarStatus, profile.getHeadImgUrl(), profile.getImgLevel(),profile.getSex(),profile.getUserId());
		} else if(!TextUtils.isEmpty(UserSession.currentUser.getImageURL())){
			// Without a profile, this falls back to the current user's stored image and does
			// nothing if that is empty.
			ImageUtils.displayImage(this.activity, UserSession.currentUser.getImageURL(), ivAvatar);
		}
	}
	
	//未审核0通过1未通过-1
	public void setAvatarStatus(ImageView iv,int status){
		// Unlike showAvatarWithStatus, status 0 clears the mark instead of showing the approving
		// image. Unlisted values leave the view as it is.
		switch (status) {
			case -1:
				iv.setImageResource(R.drawable.iv_avatarstatus_nopassed);
				break;
			case 0:
				iv.setImageResource(0);
				break;
			case 1:
				iv.setImageResource(0);
				break;
			case 2:
				iv.setImageResource(0);
				break;
	
			default:
				break;
		}
	}
	public void showAvatarWithStatus(ImageView ivAvatar,ImageView ivAvatarStatus,String url,int imgLevel,int sex,String userId){
		switch (imgLevel) {
			case -1:
				ivAvatarStatus.setImageResource(R.drawable.iv_avatarstatus_nopassed);
				break;
			case 0:
				ivAvatarStatus.setImageResource(R.drawable.iv_avatarstatus_approving);
				break;
			case 1:
				ivAvatarStatus.setImageResource(0);
				break;
			case 2:
				ivAvatarStatus.setImageResource(0);
				break;
	
			default:
				break;
		}
		// The avatar itself is drawn only for the current user; for others only the mark changes.
		// Example: imgLevel 2, sex 2, an empty URL and one's own id clear the mark and show the
		// girl unupload default.
		if(UserSession.getCurrentUserId().equals(userId)){
			if(isNotEmpty(url)){
				ImageUtils.displayImageWithPlaceholder(this.activity, url, ivAvatar, R.drawable.ic_empty);
			}else{
				if(1 == sex){
					ivAvatar.setImageResource(imgLevel==2 ? R.drawable.iv_default_avatar_boy_unupload : R.drawable.iv_default_avatar_boy);
				}else{
					ivAvatar.setImageResource(imgLevel==2 ? R.drawable.iv_default_avatar_girl_unupload : R.drawable.iv_default_avatar_girl);
				}
			}
		}
	}
}
