/*
 * Receives push-service broadcasts and handles two kinds. The payload case forwards the payload
 * text as an in-app broadcast. The client-id case records the id, registers it with the server and
 * tags the device. Any other action value is ignored.
 */
package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.PushTagExecutor;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// The bytes are decoded with the platform default charset, which is UTF-8 on
				// Android.
				String data = new String(payload);
				Logger.log("push data:" + data);

				Intent receiver = new Intent();
				receiver.setAction(ActionConstants.ACTION_ON_DELIVER_MESSAGE);
				// Setting the package keeps the forwarded broadcast within this app.
				receiver.setPackage(context.getPackageName());
				receiver.putExtra("DATA", data);
				context.sendBroadcast(receiver);
			}

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// The client id goes into UserSession.pushClientId and the preferences in one step, so both
			// hold the same value before registerPush runs.
			PreferenceHelper.put(context, "KEY_PUSH_ID", UserSession.pushClientId = cid);
			new PushTagExecutor(context).registerPush();
			Tag tag = new Tag();
			tag.setName("ANDROID");
			Tag[] tagParam = new Tag[] { tag };
			PushManager.getInstance().setTag(context, tagParam);
			break;

		default:
			break;
		}
	}
}
