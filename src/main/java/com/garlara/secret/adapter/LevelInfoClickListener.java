/*
 * Opens a level web page for one LevelInfoItem when its view is tapped, but only if the adapter's
 * isCorrect accepts the item's detail description; otherwise the tap does nothing.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.LevelInfoItem;

class LevelInfoClickListener implements View.OnClickListener{
	
	final LevelInfoAdapter adapter;
	final LevelInfoItem item;
	
	LevelInfoClickListener(LevelInfoAdapter adapter,LevelInfoItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.isCorrect(item.getDetailDesc())){
			Navigator.openLevelWebWithItem(adapter.context, item.getDetailDesc(), "特权详情", false, false, 
					item.getUserLevel(), item.getPrivilegeId(), item);
		}
		
		
	}
	
}
