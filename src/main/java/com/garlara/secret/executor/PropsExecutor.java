/*
 * Wraps the server's prop, confession and pairing endpoints behind confirm dialogs and HTTP calls.
 * Most request methods fill a Params with the logged-in user id from Client plus their own
 * arguments, post to a URL from ApiConstans through the inherited fh client, and wrap the reply
 * body in HttpData. A correct reply goes to the caller's AjaxCallBack, and error statuses are
 * mostly shown as toasts. The alert methods build CuystomAlertDialog prompts whose confirm button
 * calls the matching send method. agreePair also updates the locally stored RelationAsk record
 * through relationAskService.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.Helper;
import com.garlara.framework.util.IlunToast;
import com.garlara.secret.PropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Props;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.service.RelationAskService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * All work is tied to the Context handed to the base class; sendProps casts it to Activity, so
 * that method needs an Activity context.
 */
public class PropsExecutor extends ContextExcuter {
	private RelationAskService relationAskService;
	private int pageIndex = 1;
	private static final int PAGE_SIZE = 20;

	public PropsExecutor(Context context) {
		super(context);
		// Created from the same context; only agreePair uses it, to update the stored pairing
		// request after the server accepts.
		relationAskService = new RelationAskService(context);
	}

	/**
	 * Opens PropsActivity with the receiver and cid as extras instead of sending anything; the
	 * result comes back to the calling Activity's onActivityResult under request code 3333. A
	 * context that is not an Activity makes the cast throw ClassCastException.
	 */
	public void sendProps(String receiveUserId, long cid, String receiveUserName) {
		Intent intent = new Intent(context, PropsActivity.class);
		intent.putExtra("receiveUserName", receiveUserName);
		intent.putExtra("receiveUserId", receiveUserId);
		intent.putExtra("cid", cid);
		((Activity) context).startActivityForResult(intent, 3333);
	}

	// 发送道具

	public void sendProps2User(String receiveUserId, long cid, int pid,
			int type, AjaxCallBack<String> callBack) {

		// Posts the chosen prop pid with its type to the receiver in cid; on a correct reply the
		// caller gets only the gifUrl field pulled from the data JSON, not the raw body.
		Params params = new Params();
		String url = ApiConstans.getUrl(ApiConstans.SEND_PROPS_2_USER);
		params.put("userId", Client.getUserId());
		params.put("receiveUserId", receiveUserId);
		params.put("cid", cid);
		params.put("type", type);
		params.put("pid", pid);
		fh.post(url, params.buildParams(), new UCallBack() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					String url = data.parseString("gifUrl", data.getDataJson());
					callBack.onSuccess(url);
				} else {
					// Statuses 6006, 6007 and 6008 each toast the server message before failing;
					// any other error status fails without a toast. Every error branch gives the
					// callback onFailure(null, 0, ""), so callers cannot tell these statuses
					// apart.
					if (data.getStatus() == 6006) {
						new IlunToast(context).show(data.getMessage());
						callBack.onFailure(null, 0, "");
					} else if (data.getStatus() == 6007) {
						new IlunToast(context).show(data.getMessage());
						callBack.onFailure(null, 0, "");
					} else if (data.getStatus() == 6008) {
						new IlunToast(context).show(data.getMessage());
						callBack.onFailure(null, 0, "");
					} else {
						callBack.onFailure(null, 0, "");
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Transport failures stop at the base handler; the caller's callback is not called
				// on this path.
				super.onFailure(t, errorNo, strMsg);
			}
		});

	}

	/**
	 * Shows a confirm dialog; with a null receiveUserName the text names only the flower,
	 * otherwise it also names the receiver. A null listerner leaves the positive button unset on
	 * the builder.
	 */
	public void alertSendPropsDialog(String flower, String receiveUserName,
			DialogInterface.OnClickListener listerner) {
		String message;
		if (receiveUserName == null) {
			message = "确定送出" + flower;
		} else {
			message = "确定将" + flower + "献给" + receiveUserName;
		}
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setContent(message);
		if (listerner != null) {
			builder.setPositiveButton(listerner, null);
		}
		CuystomAlertDialog view = builder.create();
		view.show();
	}

	/**
	 * 表白弹框
	 * 
	 * @param callBack
	 */
	public void alertSendVindicate(final long cid,
			final String receiveUserId, final AjaxCallBack<String> callBack) {
		// The builder is read again inside onClick to fetch the typed text, so this same builder
		// instance must back the dialog that is shown.
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setInnerTitle(context.getString(R.string.title_vindicate));
		builder.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = builder.getEtContent().getText().toString();
				// Empty text and text longer than 100 by Helper.String_length both return before
				// dismiss, leaving the dialog open with its text kept so the user can correct it.
				if (TextUtils.isEmpty(content)) {
					new IlunToast(context).show("对Ta说点什么吧");
					return;
				}
				if (Helper.String_length(content) > 100) {
					new IlunToast(context).show("最多100个字符");
					return;
				}
				// The request is sent before the dialog closes; its outcome arrives later through
				// callBack and the toasts in sendVindicate2User.
				sendVindicate2User(cid, content, receiveUserId, callBack);
				dialog.dismiss();
			}

		}, context.getString(R.string.send));
		CuystomAlertDialog alertDialog = builder.create();
		// The content views are swapped after create() and before show(): the plain text view is
		// hidden and the edit field shown, turning the dialog into an input box.
		builder.getTvContent().setVisibility(View.GONE);
		builder.getEtContent().setVisibility(View.VISIBLE);
		alertDialog.show();
	}

	/**
	 * Posts the confession text; on success it toasts and forwards the raw body. No error path
	 * calls callBack.onFailure, so callers only hear of success.
	 */
	public void sendVindicate2User(long cid, String content, String receiveUserId, AjaxCallBack<String> callBack) {
		Params params = new Params();
		String url = ApiConstans.getUrl(ApiConstans.SEND_VINDICATE_2_USER);
		params.put("userId", Client.getUserId());
		params.put("receiveUserId", receiveUserId);
		params.put("cid", cid);
		params.put("content", content);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					new IlunToast(context).show("发送成功");
					callBack.onSuccess(t);
				} else {
					// Statuses 10002 and 3001 get a generic retry toast, 6018 opens the
					// explanatory dialog from showVindicateCondition, and every other status
					// toasts the server message.
					if (data.getStatus() == 10002 || data.getStatus() == 3001){
						new IlunToast(context).show("操作失败，请重试");
					} else if (data.getStatus() == 6018){
						showVindicateCondition();
					} else {
						new IlunToast(context).show(data.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Info-only dialog: a single negative button closes it, and the positive button is hidden
	 * after create() so just the acknowledge button remains.
	 */
	private void showVindicateCondition() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context); 
		builder.setContent("表白三部曲，献花/送秋波、@Ta、私聊，这3项亲密互动后，就可以表白啦~这样成功率更高！");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * 发送配对请求前,弹出警告提示框
	 * 
	 * @param scTitle
	 * @param cid
	 * @param childId
	 * @param pairUserId
	 * @param callBack
	 */
	public void alertScPair(final String nickName, final String scTitle,
			final long cid, final long childId, final String pairUserId,
			final AjaxCallBack<String> callBack) {
		// Confirms before sending a pair request; confirming calls sendScPair with the same
		// arguments and then dismisses. nickName only affects the prompt text.
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		String content = getPairCaution(nickName);
		builder.setContent(content);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendScPair(cid, childId, scTitle, pairUserId, callBack);
				dialog.dismiss();
			}
		}, null);
		CuystomAlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Builds the caution text around the name; a null or empty nickname falls back to "Ta", so
	 * nickname "" gives prefix + "Ta" + suffix.
	 */
	private String getPairCaution(String nickname) {
		String prefix = "收到请求后，Ta可以查看你的资料。是否立即向";
		String name;
		if (TextUtils.isEmpty(nickname)) {
			name = "Ta";
		} else {
			name = nickname;
		}
		String suffix = "发出配对请求";
		return new StringBuilder(prefix).append(name).append(suffix).toString();
	}

	/**
	 * Posts a pair request; success toasts and forwards the raw body. Error status 3001 is silent,
	 * any other error status toasts the server message (6012 through its own branch, to the same
	 * effect), and a transport failure toasts a retry hint; callBack.onFailure is never called.
	 */
	public void sendScPair(long cid, long childId, String scTitle,
			String pairUserId, AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		String url = ApiConstans.getUrl(ApiConstans.SEND_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					new IlunToast(context).show("发送成功");
					callBack.onSuccess(t);
				} else {
					if (data.getStatus() == 6012) {
						new IlunToast(context).show(data.getMessage());
					} else if (data.getStatus() != 3001) {
						new IlunToast(context).show(data.getMessage());
					}
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				new IlunToast(context).show("操作失败，请重试");
			}
		});
	}

	/**
	 * Sends only propsId, without the user id the other calls add; the callback hears of a correct
	 * reply and nothing else.
	 */
	public void receiveMyProps(int propsId, AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("propsId", propsId);
		String url = ApiConstans.getUrl(ApiConstans.RECEIVE_PROPS);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Same shape as receiveMyProps, keyed by vinId: only a correct reply reaches the callback.
	 */
	public void receiveMyVindicate(int vinId, AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("vinId", vinId);
		String url = ApiConstans.getUrl(ApiConstans.RECEIVE_MY_VINDICATE);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * 道具转换
	 * 
	 * @param receiveUserId
	 * @param props
	 * @param cid
	 * @param callBack
	 */
	public void propsExchange(int type, String receiveUserId, Props props,
			long cid, final AjaxCallBack<String> callBack) {
		// props must be non-null since its pid, price and name are read directly. On success the
		// callback gets the gifUrl value rather than the body.
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("pid", props.getPid());
		params.put("price", props.getPrice());
		params.put("pName", props.getpName());
		params.put("cid", cid);
		params.put("type", type);
		params.put("receiveUserId", receiveUserId);
		String url = ApiConstans.getUrl(ApiConstans.PROPS_EXCHANGE);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					String url = data.parseString("gifUrl", data.getDataJson());
					callBack.onSuccess(url);
				} else if (data.getStatus() != 3001) {
					if (data.getStatus() == 6014) {
						callBack.onFailure(null, 1, "");
					} else {
						new IlunToast(context).show(data.getMessage());
						callBack.onFailure(null, 0, "");
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Posts the agreement for pairUserId in cid and, on a correct reply, updates the stored
	 * RelationAsk before notifying the caller.
	 */
	public void agreePair(long cid, long childId, String pairUserId,
			String scTitle, AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		params.put("childId", childId);
		String url = ApiConstans.getUrl(ApiConstans.AGREE_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// The local record is looked up by cid and pairUserId and written before
					// callBack runs, so the callback sees the updated row; a missing record is
					// skipped and the callback still fires.
					RelationAsk relationAsk = relationAskService
							.findByCidAndPairUserId(cid, pairUserId);
					if (relationAsk != null) {
						relationAsk.setState(2);
						relationAsk.setStatus(1);
						relationAskService.update(relationAsk);
					}
					callBack.onSuccess(t);
				} else {
					// Error statuses only toast the server message; the callback is not told.
					new IlunToast(context).show(data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Only status 6013 is toasted; other error statuses are ignored, and the callback hears only
	 * of success.
	 */
	public void agreeDeleteScPair(final String pairUserId, final long cid,
			final String scTitle, final AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		String url = ApiConstans.getUrl(ApiConstans.AGREE_DELETE_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				} else {
					if (data.getStatus() == 6013) {
						new IlunToast(context).show(data.getMessage());
					}
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}
		});
	}

	/**
	 * Both error branches toast the server message, so every error status is shown; only success
	 * reaches the callback.
	 */
	public void sendDeleteScPair(String pairUserId, final long cid,
			final String scTitle, final AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		String url = ApiConstans.getUrl(ApiConstans.SEND_DELETE_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				} else if (data.getStatus() == 6013) {
					new IlunToast(context).show(data.getMessage());
				} else {
					new IlunToast(context).show(data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}
		});
	}

	/**
	 * The pairUserId argument is sent under the key stayUserId. Status 6013 toasts and calls
	 * onFailure(null, 0, ""); other error statuses toast without calling the callback.
	 */
	public void sendStayScPair(final String pairUserId, final long cid,
			String content, final AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("stayUserId", pairUserId);
		params.put("cid", cid);
		params.put("content", content);
		String url = ApiConstans.getUrl(ApiConstans.SEND_STAY_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				} else if (data.getStatus() == 6013) {
					new IlunToast(context).show(data.getMessage());
					callBack.onFailure(null, 0, "");
				} else {
					new IlunToast(context).show(data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Only success reaches the callback; 6013 is toasted and other error statuses pass silently.
	 */
	public void agreeStayScPair(final long cid, String stayUserId, String scTitle,
			final AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("stayUserId", stayUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		String url = ApiConstans.getUrl(ApiConstans.AGREE_STAY_SC_PAIR);
		fh.post(url, params.buildParams(), new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					callBack.onSuccess(t);
				} else if (data.getStatus() == 6013) {
					new IlunToast(context).show(data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	/**
	 * Unlike the other calls this is a GET: the params are folded into the URL by
	 * ApiConstans.getUrl, fixed to page 1 with 30 items. The raw body is forwarded whether or not
	 * it reports success, so the caller must check the status itself, and transport failures are
	 * passed on to callBack.onFailure.
	 */
	public void getSelfChatQuestion(long childId, AjaxCallBack<String> callBack) {
		Params params = new Params();
		params.put("childId",  + childId);
		params.put("userId", Client.getUserId());
		params.put("page",  1);
		params.put("pageSize",  30);
		String url = ApiConstans.getUrl(ApiConstans.GET_RECOMMEND_SPEAK,params.getParams());
		fh.get(url, new UCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				callBack.onSuccess(t);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
		
	}
}
