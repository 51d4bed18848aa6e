/*
 * Relays the response of the exchange-address submission from FaceCoinExecutor to a string
 * callback.
 */
package com.garlara.secret.executor;

class ExchangeAddressCallback extends BaseExcutor.UCallBack {
	final FaceCoinExecutor executor;
	final BaseExcutor.StringResultCallback callback;
	ExchangeAddressCallback(FaceCoinExecutor executor,boolean showDialog,BaseExcutor.StringResultCallback callback){
		// UCallBack is an inner class, so the executor must be given as the enclosing BaseExcutor
		// instance.
		executor.super(showDialog);
		this.executor=executor;
		this.callback=callback;
	}
	
	@Override
	public void onSuccess(Object t) {
			handleResponse((String)t);
	}
			
	@Override
	public void onStart() {
			super.onStart();
		}
			
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
		}
			
		@Override
		public void handleResponse(String t) {
			// No response code is checked here; the raw body goes straight to the caller, whose
			// callback must not be null.
			callback.onStringResult((String)t);
		}
	}
