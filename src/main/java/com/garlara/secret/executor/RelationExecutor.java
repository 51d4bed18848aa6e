/*
 * Builds the server requests behind relation features: props, vindication texts, pair requests,
 * accepting, ending, freezing and thawing pairings, and morning calls. Each request method fills a
 * RequestParams, in most cases with the current user from UserSession. It builds the URL with
 * ApiUrls and sends it through the inherited http client, using a dedicated callback class that
 * receives this executor as owner. The callback classes read the ApiResponse and use the owner's
 * context for toasts. Dialog methods build a CuystomAlertDialog and attach a listener object
 * carrying this executor and the request data.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.PropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.MorningCallDetail;
import com.garlara.secret.entity.Props;
import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

public class RelationExecutor extends ContextExcuter {
	/**
	 * Used by loadRelationships, which asks only for page 1.
	 */
	private static final int PAGE_SIZE = 20;
	private int page = 1;
	private int type;

	public RelationExecutor(Context context) {
		super(context);
	}

	private RelationAskDao relationDb = RelationAskDao.getInstance();
	ChatDao chatDao = ChatDao.getInstance();

	/**
	 * 打开传递道具页面
	 */
	public void openPropsPage(String receiveUserId, long cid, long childId,
			String receiveUserName) {
		// context must be an Activity, because the cast below throws ClassCastException otherwise.
		// The result returns to that activity with request code 3333.
		Intent intent = new Intent(context, PropsActivity.class);
		intent.putExtra("receiveUserName", receiveUserName);
		intent.putExtra("receiveUserId", receiveUserId);
		intent.putExtra("cid", cid);
		intent.putExtra("childId", childId);
		((Activity) context).startActivityForResult(intent, 3333);
	}

	/**
	 * 传递道具
	 * 
	 * @param receiveUserId
	 * @param cid
	 * @param childId
	 * @param pid
	 * @param type
	 * @param callback
	 */
	public void sendProps(String receiveUserId, long cid, long childId,
			int pid, int type, AjaxCallBack<String> callback) {
		// SendPropsCallBack answers callback with exactly one of onSuccess or onFailure, and
		// reduces every failure to errorNo 0.
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendPropsToUserPhp);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("receiveUserId", receiveUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("type", type);
		params.put("pid", pid);
		http.post(url, params.toPostParams(), new SendPropsCallBack(this,callback));
	}

	public void showConfirmDialog(String propName, String receiverName,
			DialogInterface.OnClickListener l) {
		// A null receiverName gives the short prompt without a recipient, while an empty string
		// still takes the second form.
		String content = "";
		if (receiverName == null) {
			content = "确定送出" + propName;
		} else {
			content = "确定将" + propName + "献给" + receiverName;
		}
		CuystomAlertDialog.Builder b = new CuystomAlertDialog.Builder(context);
		b.setContent(content);
		if (l != null) {
			b.setPositiveButton(l, null);
		}
		b.create().show();
	}

	/**
	 * 申辩
	 * 
	 * @param cid
	 * @param receiveUserId
	 * @param callback
	 */
	public void showVindicateDialog(long cid, String receiveUserId,
			AjaxCallBack<String> callback) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setInnerTitle(context.getString(R.string.title_vindicate));
		// The listener holds the builder along with cid, receiver and callback.
		builder.setPositiveButton(new InputConfirmListener(this,builder, cid,
				receiveUserId, callback),
				context.getString(R.string.send));
		CuystomAlertDialog dlg = builder.create();
		// Switched after create(), as showHelpDialog does with its positive button, so the dialog
		// shows the edit field in place of the content text.
		builder.getTvContent().setVisibility(View.GONE);
		builder.getEtContent().setVisibility(View.VISIBLE);
		builder.showEditor("对Ta说点什么吧", 100);
		dlg.show();
	}

	/**
	 * 申辩消息 对Ta说话
	 * 
	 * @param cid
	 * @param content
	 * @param receiveUserId
	 * @param callback
	 */
	public void sendTextMessage(long cid, String content, String receiveUserId,
			AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendVindicateToUserPhp);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("receiveUserId", receiveUserId);
		params.put("cid", cid);
		params.put("content", content);
		http.post(url, params.toPostParams(), new ResultToastCallback(this,callback));
	}

	final void showHelpDialog() {
		CuystomAlertDialog.Builder b = new CuystomAlertDialog.Builder(context);
		String content = "表白三部曲，献花/送秋波、@Ta、私聊，这3项亲密互动后，就可以表白啦~这样成功率更高！";
		b.setContent(content);
		b.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dlg = b.create();
		// Hidden after create(), so the positive button disappears and the negative one set above
		// remains.
		b.getPositiveButton().setVisibility(View.GONE);
		dlg.show();
	}

	/**
	 * 发送配对请求 同时对Ta说话功能
	 * 
	 * @param callback
	 */
	public void showPairRequestDialog(String userName, String scTitle, long cid,
			long childId, String pairUserId, int isAnonymous,
			int relationType, AjaxCallBack<String> callback) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		// The prompt names the user, or says Ta when userName is null or empty.
		String content = buildRequestHint(userName);
		builder.setContent(content);
		builder.setPositiveButton(new ConfirmEditListener(this,builder, cid,
				childId, scTitle, pairUserId, isAnonymous, relationType,
				callback), null);
		CuystomAlertDialog dlg = builder.create();
		builder.showEditor("对Ta说一句话", 24);
		dlg.show();
	}

	/**
	 * 提交配对 与配对下有title
	 * 
	 * @param scTitle
	 * @param cid
	 * @param childId
	 * @param content
	 * @param isAnonymous
	 * @param relationType
	 * @param callback
	 * 
	 */
	public void showRelationRequestDialog(String pairUserId, String scTitle,
			long cid, long childId, String content, int isAnonymous,
			int relationType, AjaxCallBack<String> callback) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		String contents = "";
		// Only types 1 to 3 get a question naming the relation. Any other type, including 0 and 5
		// that getRelationLabel knows, leaves the content empty.
		switch (relationType) {
		case 1:
			contents = "确定发送与Ta成为【知己】的请求吗？";
			break;
		case 2:
			contents = "确定发送与Ta成为【闺蜜】的请求吗？";
			break;
		case 3:
			contents = "确定发送与Ta成为【家人】的请求吗？";
			break;
		}
		builder.setContent(contents);
		builder.setPositiveButton(new TrimConfirmListener(this,builder, cid,
				childId, scTitle, content, isAnonymous, relationType, callback),
				null);
		CuystomAlertDialog dlg = builder.create();
		builder.showEditor("对Ta说一句话", 24);
		dlg.show();
	}

	/**
	 * With a null userName this yields 收到请求后，Ta可以查看你的资料。是否立即向Ta发出配对请求.
	 */
	private String buildRequestHint(String userName) {
		StringBuffer desc = new StringBuffer();
		desc.append("收到请求后，Ta可以查看你的资料。是否立即向");
		if (TextUtils.isEmpty(userName)) {
			desc.append("Ta");
		} else {
			desc.append(userName);
		}
		desc.append("发出配对请求");
		return desc.toString();
	}

	/**
	 * 关系请求
	 * 
	 * @param cid
	 * @param childId
	 * @param scTitle
	 * @param pairUserId
	 * @param isAnonymous
	 * @param relationType
	 * @param callback
	 */
	public void requestRelation(long cid, long childId, String scTitle,
			String pairUserId, int isAnonymous, int relationType,
			AjaxCallBack<String> callback) {
		// Passing null content makes requestRelationWithContent leave the content field out.
		requestRelationWithContent(cid, childId, scTitle, pairUserId,
				isAnonymous, relationType, null, callback);
	}

	public void requestRelationWithContent(long cid, long childId,
			String scTitle, String pairUserId, int isAnonymous,
			int relationType, String content, AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("source", "android");
		params.put("isAnonymous", isAnonymous);
		params.put("relationType", relationType);
		// Null or empty content is never sent as a field.
		if (!TextUtils.isEmpty(content))
			params.put("content", content);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendScPairPhp);
		// RequestSendCallback also gets the pair's fields; sendRequest builds the same callback
		// with the same arguments.
		http.post(url, params.toPostParams(), new RequestSendCallback(this,callback, cid,
				childId, pairUserId, scTitle, relationType, isAnonymous));
	}

	void showFreezeDialog(int type, String name, long cid,
			long childId, String pairUserId, String scTitle, int relationType,
			int isAnonymous) {
		// Shows a two-choice dialog, 取消 and 冻结, with name as its text. The listener takes
		// isAnonymous before relationType, the reverse of this method's parameter order.
		DialogUtils.showChoiceDialog(context, name,
				"取消",
				"冻结", new RequestDialogListener(this,
						pairUserId, cid, childId, scTitle, type, isAnonymous,
						relationType));
	}

	/**
	 * 查看道具详情
	 * 
	 * @param propsId
	 * @param callback
	 */
	public void loadPropsDetail(int propsId, AjaxCallBack<String> callback) {
		// Unlike most requests here it sends no userId, only propsId.
		RequestParams params = new RequestParams();
		params.put("propsId", propsId);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.receiveMyPropsPhp);
		http.post(url, params.toPostParams(), new ValidateSuccessCallback(this,callback));
	}

	/**
	 * 申辩详情
	 * 
	 * @param vinId
	 * @param callback
	 */
	public void loadVinDetail(int vinId, AjaxCallBack<String> callback) {
		// Like loadPropsDetail, only the id is sent, with no userId.
		RequestParams params = new RequestParams();
		params.put("vinId", vinId);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.receiveMyVindicatePhp);
		http.post(url, params.toPostParams(), new ValidateSuccessGateCallback(this,callback));
	}

	public void giveProps(int type, String receiveUserId,Props props, long cid, long childId,
			AjaxCallBack<String> callback) {
		// props must not be null, since pid, price and pName are read from it. On success
		// GiftCallBack hands callback a gif URL, not the body.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pid", props.getPid());
		params.put("price", props.getPrice());
		params.put("pName", props.getpName());
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("type", type);
		params.put("receiveUserId", receiveUserId);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.propsExchangePhp);
		http.post(url, params.toPostParams(), new GiftCallBack(this,callback));

	}

	/**
	 * 同意配对，关系类型为5时附带mateType
	 * 
	 * @param cid
	 * @param childId
	 * @param pairUserId
	 * @param scTitle
	 * @param relationType
	 * @param mateType
	 * @param isAnonymous
	 * @param callback
	 */
	public void acceptRelation(long cid, long childId, String pairUserId,
			String scTitle, int relationType, int mateType, int isAnonymous,
			AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("source", "android");
		params.put("isAnonymous", isAnonymous);
		params.put("relationType", relationType);
		// mateType is sent only for relation type 5, which getRelationLabel shows as 【同学】. For
		// other types the argument is ignored.
		if (relationType == 5) {
			params.put("mateType", mateType);
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeScPairPhp);
		http.post(url, params.toPostParams(), new RequestPairCallBack(this,callback));
	}

	public void loadRelationships() {
		// The table is created before the request, so RelationListCallBack can clear and refill it
		// when the reply arrives.
		RelationshipDao db = new RelationshipDao(context);
		db.createTable();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", 1);
		params.put("pageSize", PAGE_SIZE);
		// With -1 as relationType and page 1 of 20, the cache is replaced by this single page. No
		// caller callback exists, so results land only in the DAO and in the saved pair time.
		params.put("relationType", -1);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath4,
				params.toQuery());
		http.get(url, new RelationListCallBack(this,db));
	}

	/**
	 * 删除配对
	 * 
	 * @param pairUserId
	 * @param cid
	 * @param childId
	 * @param scTitle
	 * @param relationType
	 * @param isAnonymous
	 * @param callback
	 */
	public void agreeRelation(String pairUserId, long cid, long childId,
			String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("relationType", relationType);
		params.put("isAnonymous", isAnonymous);
		params.put("source", "android");
		// agreeType goes as the string "1". RelationRequestCallBack forwards the body to callback
		// only on an ok code.
		params.put("agreeType", "1");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeDeleteScPairPhp);
		http.post(url, params.toPostParams(), new RelationRequestCallBack(this,callback));
	}

	/**
	 * 删除配对
	 * 
	 * @param pairUserId
	 * @param cid
	 * @param scTitle
	 * @param childId
	 * @param relationType
	 * @param isAnonymous
	 * @param callback
	 */
	public void updateRelation(String pairUserId, long cid, String scTitle,
			long childId, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// Here scTitle comes before childId, unlike agreeRelation; endRelation reorders its
		// arguments to fit.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		params.put("childId", childId);
		params.put("relationType", relationType);
		params.put("isAnonymous", isAnonymous);
		params.put("source", "android");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendDeleteScPairPhp);
		http.post(url, params.toPostParams(), new RelationUpdateCallBack(this,callback));
	}

	public void leaveMessage(String stayUserId, long cid, String content,
			AjaxCallBack<String> callback) {
		// Keyed by stayUserId rather than pairUserId; ToastSuccessCallback receives the reply.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("stayUserId", stayUserId);
		params.put("cid", cid);
		params.put("content", content);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendStayScPairPhp);
		http.post(url, params.toPostParams(), new ToastSuccessCallback(this,callback));

	}

	public void acceptRelation(long cid, String stayUserId, String scTitle,
			AjaxCallBack<String> callback) {
		// Despite the shared name, this overload takes a stay user and posts to the stay-pair
		// accept endpoint with no pairing type fields.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("stayUserId", stayUserId);
		params.put("cid", cid);
		params.put("scTitle", scTitle);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeStayScPairPhp);
		http.post(url, params.toPostParams(), new ValidateSuccessNoopCallback(this,callback));
	}

	public void loadStayList(long childId, AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.put("childId", childId);
		params.put("userId", UserSession.getCurrentUserId());
		// Always the first page of 30 rows, fixed here rather than taken from PAGE_SIZE.
		params.put("page", 1);
		params.put("pageSize", 30);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecommendSpeakPhp,
				params.toQuery());
		http.get(url, new ResultRelayCallback(this,callback));
	}

	public void confirmPair(String localId, String stayUserId, long cid,
			long childId, String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// localId goes as pairId and stayUserId as pairUserId. This and the two methods below send
		// no userId and post toFormParams instead of toPostParams.
		RequestParams params = new RequestParams();
		params.put("pairId", localId);
		params.put("pairUserId", stayUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("relationType", relationType);
		params.put("isAnonymous", isAnonymous);
		params.put("source", "android");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeThawRelation);
		http.post(url, params.toFormParams(), new ValidateSuccessRelayCallback(this,callback));
	}

	public void requestPair(String localId, long stayUserId, long cid,
			long childId, String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// stayUserId is a long here but a String in confirmPair. The params match confirmPair's,
		// and only the endpoint and callback class differ.
		RequestParams params = new RequestParams();
		params.put("pairId", localId);
		params.put("pairUserId", stayUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("relationType", relationType);
		params.put("isAnonymous", isAnonymous);
		params.put("source", "android");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendThawRelation);
		http.post(url, params.toFormParams(), new ValidateSuccessSilentCallback(this,callback));
	}

	public void requestPairWithTitle(String localId, long stayUserId,
			long cid, long childId, String scTitle, int relationType,
			int isAnonymous, AjaxCallBack<String> callback) {
		// Same params as requestPair, posted to the freeze endpoint with the callback class used
		// by confirmPair.
		RequestParams params = new RequestParams();
		params.put("pairId", localId);
		params.put("pairUserId", stayUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("relationType", relationType);
		params.put("isAnonymous", isAnonymous);
		params.put("source", "android");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.freezeRelation);
		http.post(url, params.toFormParams(), new ValidateSuccessRelayCallback(this,callback));
	}

	public String getRelationLabel(int relationType) {
		// Type 4 and any value not listed give an empty string.
		String typeStr = "";
		switch (relationType) {
		case 0:
			typeStr = "【情侣】";
			break;
		case 1:
			typeStr = "【知己】";
			break;
		case 2:
			typeStr = "【闺蜜】";
			break;
		case 3:
			typeStr = "【家人】";
			break;
		case 5:
			typeStr = "【同学】";
			break;
		}
		return typeStr;
	}

	public void payMorningCall(MorningCallDetail data, long cid,
			long unLockAccountId) {
		RequestParams params = new RequestParams();
		// childId carries unLockAccountId, and coinsNum is the detail's call number. The method
		// takes no caller callback.
		params.put("childId", unLockAccountId);
		params.put("mcid", data.getMcid());
		params.put("cid", cid);
		params.put("coinsNum", data.getCallNum());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendMorningCall);
		// The true flag and cid are handed to SendMessageCallback and have no other use here.
		http.post(url, params.toFormParams(), new SendMessageCallback(this,true,cid));
	}

	public void loadItemList(int ittype, int page, int pageSize,
			BaseExcutor.ResultCallback<String> resultCallback) {
		// page and pageSize come from the caller, unlike loadStayList and loadRelationships.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("ittype", ittype);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMorningCall,
				params.toQuery());
		http.get(url, new StringForwardCallback(this,resultCallback));
	}

	public void loadRelationRequest(String localId,
			final BaseExcutor.ResultCallback<String> callback) {
		// A GET with relationRequestId in the query; cancelRequest makes this same call.
		RequestParams params = new RequestParams();
		params.put("relationRequestId", localId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.changeRelationRequest,
				params.toQuery());
		http.get(url, new RelationRequestLoadCallBack(this,callback));
	}


	/**
	 * Sends a relation request from the chat: the same request as requestRelation, where mateType
	 * goes along only for relation type 5, as in acceptRelation.
	 */
	public void sendRequest(long cid, long childId, String pairUserId,
			String scTitle, int relationType, int mateType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// Field for field the same as acceptRelation, but posted to sendScPairPhp with
		// RequestSendCallback, as in requestRelationWithContent. No content field is sent.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pairUserId", pairUserId);
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("scTitle", scTitle);
		params.put("source", "android");
		params.put("isAnonymous", isAnonymous);
		params.put("relationType", relationType);
		if (relationType == 5) {
			params.put("mateType", mateType);
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.sendScPairPhp);
		http.post(url, params.toPostParams(), new RequestSendCallback(this, callback, cid,
				childId, pairUserId, scTitle, relationType, isAnonymous));
	}

	/** The relation type that a following endRelation is about. */
	public void setType(int type) {
		// Stores the type in the field only.
		this.type = type;
	}

	/**
	 * 结束关系: asks the server to delete the pairing (the sending side of agreeRelation).
	 */
	public void endRelation(String pairUserId, long cid, long childId,
			String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// Arguments are reordered into updateRelation's order, with scTitle before childId.
		updateRelation(pairUserId, cid, scTitle, childId,
				relationType, isAnonymous, callback);
	}

	/** Withdraws a relation request; the same request as loadRelationRequest. */
	public void cancelRequest(String localId,
			BaseExcutor.ResultCallback<String> callback) {
		loadRelationRequest(localId, callback);
	}

	/** 激活配对: the thaw request of requestPair, for a pair in the list. */
	public void showPairRequestDialog(String localId, long stayUserId, long cid,
			long childId, String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// This eight-argument overload opens no dialog and goes straight to requestPair's thaw
		// request.
		requestPair(localId, stayUserId, cid, childId, scTitle, relationType, isAnonymous, callback);
	}

	/** 冻结配对: the freeze request of requestPairWithTitle, for a pair in the list. */
	public void showRelationRequestDialog(String localId, long stayUserId, long cid,
			long childId, String scTitle, int relationType, int isAnonymous,
			AjaxCallBack<String> callback) {
		// This eight-argument overload opens no dialog and goes straight to requestPairWithTitle's
		// freeze request.
		requestPairWithTitle(localId, stayUserId, cid, childId, scTitle, relationType, isAnonymous, callback);
	}
}
