/*
 * Sends the face coin (面币) requests and shows the related recharge prompts. Each request method
 * fills RequestParams, builds a URL from an ApiUrls constant and hands the inherited http client a
 * callback object that receives the result. loadCommoditiesByCategory, loadCoinBalance and
 * submitCoinRecord go through HttpRequestBuilder instead. The dialog methods and openCoinPayPage
 * use the activity given to the constructor. buyCommodity and loadExchangeLogs only forward to
 * exchangeCommodity and loadOrderPage.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.FaceCoinPayActivity;
import com.garlara.secret.entity.FacesMoneyExchangeAddress;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CuystomAlertDialog;

/**
 * 面币兑换
 */
public class FaceCoinExecutor extends BaseExcutor {
	
	
	public FaceCoinExecutor(Activity activity){
		super(activity);
	}
	
	/**
	 * 提交兑换地址
	 * @param faces
	 * @param callback
	 */
	public void submitExchange(FacesMoneyExchangeAddress faces,final StringResultCallback callback){
		RequestParams params=new RequestParams();
		// The current session user is sent with each exchange, and productnum is fixed at 1, so
		// one submission orders a single item.
		params.put("userid", UserSession.getCurrentUserId());
		params.put("mpid", faces.getMpid());
		params.put("areainfo", faces.getArea());
		params.put("address", faces.getAddress());
		params.put("telephone", faces.getPhone());
		params.put("productnum", 1);
		params.put("username",faces.getUserName());
		params.put("additionalmessage",faces.getRemark());
		String url=ApiUrls.buildDefaultUrl(ApiUrls.miancoinsExchangePhp);
		// The body goes out as JSON via toJsonParams, unlike exchangeCommodity, which posts
		// AjaxParams; showDialog is false here.
		http.post(url,params.toJsonParams(),new ExchangeAddressCallback(this,false,callback));
	}
	
	/**
	 * 提示充值
	 */
	public void showRechargeDialog(String message){
		// A null or empty message falls back to the default prompt, so promptRecharge and
		// showRechargeDialog(null) show the same text.
		if(TextUtils.isEmpty(message)){
			message="面币不足，是否去充值";
		}
		DialogUtils.showChoiceDialog(activity,message,"取消","去充值", new ConfirmClickListener(this));
		}
		
		public void promptRecharge(){
			showRechargeDialog("面币不足，是否去充值");
		}
		
		/**
		 * 获取面币商品信息
		 */
		public void loadCoinConfig(final ResultCallback<String> callback){
			RequestParams params=new RequestParams();
			params.put("source", "android");
			// This is a GET with no body, so the source parameter travels in the URL built from
			// the params map.
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsCommodity, params.toMap());
			http.get(url, new EjForwardCallback(this,false,callback));
		}
		
		/**
		 * 获取面币流水分页
		 * @param page
		 * @param pageSize
		 * @param callback
		 */
		public void loadCommodityPage(int page,int pageSize,final ResultCallback<String> callback){
			RequestParams params=new RequestParams();
			params.put("source", "android");
			params.put("page", page);
			params.put("pageSize", pageSize);
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsCommodityLog, params.toMap());
			http.get(url, new CommodityPageCallback(this,false,callback));
		}
		/**
		 * 加载列表
		 * @param callback
		 */
		public void loadCommoditiesByCategory(final int categoryId, final ResultCallback<String> callback){
			// The category id goes both into the request and to ReloadHandler, which receives the
			// response.
			HttpRequestBuilder.newBuilder().addParam("commodityCategory",categoryId)
				.executePost(ApiUrls.getDiamondCommodity,new ReloadHandler(this,callback,categoryId));
		}
		/**
		 * 获取订单分页列表
		 * @param callback
		 */
		public void loadOrderPage(int page,int pageSize,final ResultCallback<String> callback){
			RequestParams params=new RequestParams();
			params.put("page", page);
			params.put("pageSize", pageSize);
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getDiamondLog, params.toMap());
			http.get(url,new EchoCallback(this,false,callback));
		}
		
		public void exchangeCommodity(int shId, final ResultCallback<String> callback){
			RequestParams params=new RequestParams();
			params.put("commodityId", shId);
			String url=ApiUrls.buildDefaultUrl(ApiUrls.saveDiamondOrder);
			http.post(url,params.toAjaxParams(),new RelayCallback(this,false,callback));
		}
		
		/**
		 * Builds, shows and returns a dialog whose text embeds money; for example, money 100 gives
		 * 面币余额少于100，是否去充值. The open flag is handed to the confirm listener, and the returned
		 * dialog lets the caller dismiss it.
		 */
		public CuystomAlertDialog showCoinShortageDialog(boolean open,final int money){
			CuystomAlertDialog.Builder builder=new CuystomAlertDialog.Builder(activity);
			builder.setContent("面币余额少于"+money+"，是否去充值");
			builder.setPositiveButton(new FaceCoinPayClickListener(this,open),"去充值");
			CuystomAlertDialog dialog=builder.create();
			dialog.show();
			return dialog;
		}
		
		/**
		 * 面币数量查询
		 */
		public static void loadCoinBalance(final ResultCallback<ApiResponse> callback){
			HttpRequestBuilder.newUserBuilder().executePost(ApiUrls.getUserDiamond, new ExchangeHandler(callback));
		}
		
		public void openCoinPayPage(boolean open){
		Intent intent=new Intent(activity,FaceCoinPayActivity.class);
		// The open flag travels to FaceCoinPayActivity as the isAutoExchange extra.
		intent.putExtra("isAutoExchange", open);
		
		// With CLEAR_TOP, an existing FaceCoinPayActivity in the task is brought forward and the
		// activities above it are finished, so no second copy is stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	public void openCoinPayPage(){
		openCoinPayPage(false);
		}
		
		/**
		 * 提交金额
		 */
		public void submitCoinRecord(String levPoint,int lrate){
			// The request adds no parameters of its own; lrate and levPoint are only handed to
			// AlipayCheckHandler together with this executor.
			HttpRequestBuilder.newUserBuilder().executePost(ApiUrls.userLuckymoneyWithdrawPhp, new AlipayCheckHandler(this, lrate, levPoint));
		}  
	
	
	

	/** 购买商品: the exchange request of exchangeCommodity. */
	public void buyCommodity(int shId, final ResultCallback<String> callback) {
		exchangeCommodity(shId, callback);
	}

	/** One page of the user's exchange records. */
	public void loadExchangeLogs(int page, int pageSize, final ResultCallback<String> callback) {
		loadOrderPage(page, pageSize, callback);
	}
}
