/*
 * Callback for the push binding request that relies only on the base UCallBack behavior.
 */
package com.garlara.secret.executor;

class PushBindCallBack extends BaseExcutor.UCallBack{

	final AccountExecutor owner;
	PushBindCallBack(AccountExecutor owner,boolean showProgress){
		owner.super(showProgress);
		this.owner = owner;
	}
	

}
