/*
 * Adapts an afinal AjaxCallBack for GET requests from HttpRequestBuilder to the app's
 * HttpCallback. Start and progress events are forwarded, a success result is logged through the
 * builder and passed to handleResponse, and both success and failure finish with onComplete. The
 * callback must be non-null, and HttpRequestBuilder only creates this wrapper when one is given.
 */
package com.garlara.secret.api;

import com.garlara.secret.util.HttpCallback;

import net.tsz.afinal.http.AjaxCallBack;

class GetCallback extends AjaxCallBack{

		final HttpRequestBuilder owner;
		final HttpCallback callback;
		final String api;
		
		GetCallback(HttpRequestBuilder builder, HttpCallback cback, String s){
			this.owner = builder;
			this.callback = cback;
			this.api = s;
		}

		@Override
		public void onSuccess(Object obj) {
			// The result is cast to String, so the request must produce text.
			handleSuccess((String) obj);
		}
		
		@Override
		public void onStart(){
			super.onStart();
			callback.onStart();
		}
		
		@Override
		public void onLoading(long count, long current) {  
        	super.onLoading(count, current);
        	callback.onLoading(count, current);
        }	 
		
		public void handleSuccess(String t){
			owner.logDebug("onSuccess ,api = " + api + " ,return = " + t) ;
			super.onSuccess(t);
			// handleResponse runs first, then onComplete. Failure also ends with onComplete, so
			// completion runs on both outcomes.
			callback.handleResponse(t);
			callback.onComplete();
		}
		
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg){
			owner.logDebug("onFailure msg =" + strMsg) ;
			super.onFailure(t, errorNo, strMsg);
			callback.onFailure(t, errorNo, strMsg);
			callback.onComplete();
		}
}
