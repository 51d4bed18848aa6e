/*
 * Adapts an afinal AjaxCallBack for POST requests from HttpRequestBuilder to the app's
 * HttpCallback. Start and progress events are forwarded, the response text is logged and handed to
 * handleResponse, and every outcome ends with onComplete. It is only created with a non-null
 * callback.
 */
package com.garlara.secret.api;

import com.garlara.secret.util.HttpCallback;

import net.tsz.afinal.http.AjaxCallBack;

class PostCallback extends AjaxCallBack{
		final HttpRequestBuilder owner;
		final HttpCallback callback;
		final String api;
		
		PostCallback(HttpRequestBuilder builder, HttpCallback cback, String s){
			this.owner = builder;
			this.callback = cback;
			this.api = s;
		}

		@Override
		public void onSuccess(Object obj) {
			// The cast assumes the result is a String.
			handleSuccess((String)obj);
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
			owner.logDebug("onSuccess api =" + api + " ,return = " + t) ;
			super.onSuccess(t);
			// handleResponse runs before onComplete, and on failure onFailure comes first, so
			// onComplete always runs last.
			callback.handleResponse(t);	
			callback.onComplete();
		}
		
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg){
			owner.logDebug("onFailure  msg = " + strMsg) ;
			super.onFailure(t, errorNo, strMsg);
			callback.onFailure(t, errorNo, strMsg);
			callback.onComplete();
		}
}
