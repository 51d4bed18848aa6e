/*
 * Holds the listener that issued the relation request; it declares no overrides, so AjaxCallBack's
 * default handling applies.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class FamilyRelationCallBack extends AjaxCallBack<String> {

	FamilyRelationCallBack(FamilyRelationClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	final FamilyRelationClickListener clickListener;
	
}
