/*
 * Handles a click on a treasure-chest download icon. It reads the TreasureChest from the clicked
 * view's tag and opens its download address with an ACTION_VIEW intent through the owning
 * adapter's context.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garlara.secret.entity.TreasureChest;
import com.garlara.view.toast.IlunToast;

class DownloadClickListener implements View.OnClickListener {
	final TreasureChestAdapter owner;
	
	DownloadClickListener(TreasureChestAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if(v.getTag()!=null){
				TreasureChest treasureChest = (TreasureChest) v.getTag();
				// An empty address shows the same error toast as any exception, such as a null
				// address or no activity to handle the intent. A view with no tag does nothing.
				if(treasureChest != null && treasureChest.getDownloadAddress().length() > 0){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(treasureChest.getDownloadAddress()));
					owner.context.startActivity(intent);
				}else{
					IlunToast.show(owner.context, "下载地址错误");
				}
			}
		} catch (Exception e) {
			IlunToast.show(owner.context, "下载地址错误");
		}
	}
}
