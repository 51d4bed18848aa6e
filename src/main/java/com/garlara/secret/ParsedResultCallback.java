package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.BaseRespone;
import com.garlara.secret.executor.BaseExcutor;

/**
 * Takes the raw reply that GameExecutor hands over and splits it the way the boy-girl game reads
 * it: a reply with an OK code goes to onSuccess with its info parsed into the given class (null
 * when the info is empty), any other reply goes to onFailure with the server's message.
 */
abstract class ParsedResultCallback<T> implements BaseExcutor.ResultCallback<String> {
	private final Class<T> type;

	ParsedResultCallback(Class<T> type) {
		this.type = type;
	}

	public abstract void onSuccess(T result);

	public abstract void onFailure(BaseRespone err);

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			onSuccess(response.parseInfo(type));
		} else {
			BaseRespone err = new BaseRespone();
			err.setMessage(response.getCodeMsg());
			onFailure(err);
		}
	}
}
