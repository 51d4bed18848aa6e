/*
 * Holds the listener that issued the relation request; it declares no overrides, so AjaxCallBack's
 * default handling applies.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class BlueRelationCallBack extends AjaxCallBack<String> {

	BlueRelationCallBack(BlueRelationClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	final BlueRelationClickListener clickListener;
	
}
