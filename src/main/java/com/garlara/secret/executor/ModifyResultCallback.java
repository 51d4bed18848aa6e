/*
 * Handles the result of a modify request made through ConversationExecutor. On success it shows a
 * toast, reloads the relationship list and passes the raw body to the callback; otherwise it
 * toasts the server's message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

/**
 * AjaxCallBack 处理
 */
class ModifyResultCallback extends ContextExcuter.UCallBack {
	final ConversationExecutor executor;
	final BaseExcutor.ResultCallback callback;
	
	ModifyResultCallback(ConversationExecutor executor,boolean showDialog,BaseExcutor.ResultCallback callback){
		executor.super(showDialog);
		this.executor=executor;
		this.callback=callback;
	}
	@Override
	public void onSuccess(Object obj) {
		handleResponse((String)obj);
	}
	
	/**
	 * 处理返回结果
	 * @param t
	 */
	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		ApiResponse response=new ApiResponse(t);
		if(response.isCodeOk()){
			new IlunToast(executor.context).show("修改成功");
			//重新加载关系列表
			RelationExecutor re=new RelationExecutor(executor.context);
			re.loadRelationships();
			// The callback is called without a null check, so a non-null one is required for
			// successful responses.
			callback.onResult(t);
		}else {
			new IlunToast(executor.context).show(response.getCodeMsg());  
		}
	}
	
}
