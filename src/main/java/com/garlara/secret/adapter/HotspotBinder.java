/*
 * Result callback that fills a card from a hotspot with its cover image, title and brief
 * description.
 */
package com.garlara.secret.adapter;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.BaseExcutor;

class HotspotBinder implements BaseExcutor.ResultCallback<Hotspot> {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;
	
  public void onResult(Hotspot hotspot) {
	    // A null hotspot leaves the card as it was.
	    if (hotspot != null) {
	      ImageUtils.displayImage(adapter.chatActivity, hotspot.getCoverImage(), holder.cardAvatar);
	      holder.titleText.setText(hotspot.getTitle());
	      holder.contentText.setText(hotspot.getBriefDesc());
	    } 
	  }
  
  HotspotBinder(ChatAdapter adapter, ChatAdapter.CardHolder holder)
  {
      this.adapter = adapter;
      this.holder = holder;
	}

}
