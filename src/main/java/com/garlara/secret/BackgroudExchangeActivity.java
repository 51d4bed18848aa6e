/*
 * Previews one chat background chosen from a list and lets the user apply it; for exchange type 1
 * the user first confirms a coin exchange. When the 'sbcid' extra is 0 the list comes from the
 * serialized 'hot' extra; otherwise it comes from a cached JSON file or a server request by
 * category id, and position picks the current item. Applying a background stores it in
 * BackgroundDao if it is new and writes its sbid and sound path into the conversation's config. It
 * then posts the image URL to the server when the conversation has a positive sid, and finishes
 * this screen plus those registered as BackgroudSelectActivity, ChatBackgroudActivity and
 * ChatSettingActivity. Sound backgrounds first need their mp3 in the local cache and download it
 * when it is missing.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.FileDownloadHandler;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.IlunJsonHttpResponseHandler;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.adapter.BackgroundAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.BackgroundExcutor;
import com.garlara.view.CustomStackView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.TasksCompletedView;

import java.io.File;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.Header;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class BackgroudExchangeActivity extends IlunActivity {
	@ViewInject(id = R.id.tv_price)
	private TextView priceText;
	private GifImageView gifView;
	private CustomStackView stackView;
	@ViewInject(id = R.id.tv_exchange)
	private TextView exchangeButton;
	@ViewInject(id = R.id.tc_task)
	TasksCompletedView taskView;

	private Activity activity;
	/**
	 * Category id from the intent; 0 means the list comes from the 'hot' extra instead of being
	 * loaded.
	 */
	private long sbcId;
	private BackgroudHot hot;
	private BackgroundDao backgroudDao;
	List<Backgroud> backgroudList;
	/**
	 * Index from the intent (default 0), used to pick current and as the stack view's first
	 * displayed child; it must be a valid index into backgroudList.
	 */
	int position;
	/**
	 * Null until a list has loaded; onClick ignores the exchange button while it is null.
	 */
	Backgroud current;
	private Conversation conversation;
	private ConversationConfigDao configStore;
	private ConversationConfig config;
	BackgroundExcutor executor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroud_exchange_layout);
		activity = this;
		executor = new BackgroundExcutor(activity);
		backgroudDao = new BackgroundDao(activity);
		configStore = new ConversationConfigDao(activity);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setCenterTitle("背景");
		stackView = (CustomStackView) findViewById(R.id.sv);
		gifView = (GifImageView) findViewById(R.id.gif);
	}

	@Override
	public void initData() {
		super.initData();
		position = getIntent().getIntExtra("position", 0);
		sbcId = getIntent().getLongExtra("sbcid", 0);
		conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
		// Requires the 'conversation' extra; config is the object that applyBackground later
		// updates and persists.
		config = conversation.getConfig(activity);
		if (sbcId == 0) {
			hot = (BackgroudHot) getIntent().getSerializableExtra("hot");
			backgroudList = hot.getArrSbList();
			current = backgroudList.get(position);
			updatePriceView();
			showBackgroudList(position);
		} else {
			loadBackgrounds();
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		exchangeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_exchange:
			if (current == null)
				return;
			// Exchange type 1 asks for confirmation showing the name and cost; any other type is
			// applied straight away, sound backgrounds through applySoundBackground.
			if (current.getExchangeType() == 1) {
				showExchangeDialog();
			} else {
				if (current.getIsSound() == 1
						&& current.getImageSound() != null) {
					applySoundBackground();
				} else {
					// Passes an empty string rather than null, so applyBackground still writes
					// backgroudPath and replaces any earlier sound path.
					applyBackground("");
					// These names must match those given to ActivityStack.register by the screens
					// meant to close.
					ActivityStack.finishByName("BackgroudSelectActivity");
					ActivityStack.finishByName("ChatBackgroudActivity");
					ActivityStack.finishByName("ChatSettingActivity");
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The confirm button runs the same steps as the direct-use path in onClick; no other button is
	 * set here.
	 */
	private void showExchangeDialog() {
		CuystomAlertDialog.Builder alert = new CuystomAlertDialog.Builder(
				activity);
		alert.setInnerTitle("兑换");
		CuystomAlertDialog dialog = alert.create();
		alert.getContainer1().setVisibility(View.VISIBLE);
		alert.getContainer2().setVisibility(View.VISIBLE);
		alert.getHead1().setText("背景");
		alert.getHead2().setText("费用");
		alert.getDetail1().setText(current.getBackgroundName());
		alert.getDetail2().setText(current.getCoins() + "面币");
		alert.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int which) {
				if (current.getIsSound() == 1 && current.getImageSound() != null) {
					applySoundBackground();
					return;
				}
				applyBackground("");
				ActivityStack.finishByName("BackgroudSelectActivity");
				ActivityStack.finishByName("ChatBackgroudActivity");
				ActivityStack.finishByName("ChatSettingActivity");
				finish();
			}
		}, "确定");
		dialog.show();
	}

	/**
	 * A cached mp3 counts as usable only if it exists and is larger than 1000 bytes; for example,
	 * an 800-byte file is treated as incomplete and downloaded again. On Wi-Fi the download starts
	 * directly, on mobile data only after confirmMobileDownload, and with neither connection
	 * nothing happens.
	 */
	final void applySoundBackground() {
		String mp3 = MediaFileUtils.getMp3CachePath(current.getImageSound());
		File file = new File(mp3);
		if (file.exists() && file.length() > 1000) {
			applyBackground(mp3);
			ActivityStack.finishByName("BackgroudSelectActivity");
			ActivityStack.finishByName("ChatBackgroudActivity");
			ActivityStack.finishByName("ChatSettingActivity");
			finish();
			return;
		} else {
			if (NetworkUtils.isWifiConnected(activity)) {
				downloadSound(current.getImageSound());
			} else if (NetworkUtils.isMobileConnected(activity)) {
				confirmMobileDownload();
			}
		}
	}

	/**
	 * '停止下载' only closes the dialog; only '继续下载' starts the download.
	 */
	private void confirmMobileDownload() {
		CuystomAlertDialog.Builder alert = new CuystomAlertDialog.Builder(
				activity);
		alert.setContent(R.string.usering_net_flow_tip);
		alert.setNegativeButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface v, int which) {
			}

		}, "停止下载");
		alert.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface v, int which) {
				downloadSound(current.getImageSound());
			}

		}, "继续下载");
		alert.create().show();
	}

	/**
	 * Sets the progress view to 1 so it shows as started before the first progress callback. On
	 * failure the view is hidden and the screen stays open. On success the file at the cache path
	 * is applied and the same screens are closed as in onClick.
	 */
	final void downloadSound(String imageSound) {
		final String mp3 = MediaFileUtils.getMp3CachePath(imageSound);
		taskView.setVisibility(View.VISIBLE);
		taskView.setProgress(1);
		fh.download(imageSound, mp3,
				new FileDownloadHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, File file) {
						taskView.setVisibility(View.GONE);
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						super.onProgress(bytesWritten, totalSize);
						// The guard skips the update when totalSize is 0 or less, which would
						// otherwise divide by zero. Example: 250000 of 1000000 bytes gives 25. The
						// multiply is done in long arithmetic before narrowing to int.
						if (totalSize > 0) {
							int progress = (int) (bytesWritten * 100 / totalSize);
							taskView.setProgress(progress);
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							File file) {
						taskView.setVisibility(View.GONE);
						applyBackground(mp3);
						ActivityStack.finishByName("BackgroudSelectActivity");
						ActivityStack.finishByName("ChatBackgroudActivity");
						ActivityStack.finishByName("ChatSettingActivity");
						finish();
					}
				});
	}

	/**
	 * Sets the static UserSession.isChatBackgroundChanged flag and saves current only when no row
	 * with its sbid exists. It then persists just the sbid and backgroudPath columns of config. A
	 * null mp3 keeps the earlier backgroudPath but still writes both columns.
	 */
	final void applyBackground(String mp3) {
		UserSession.isChatBackgroundChanged = true;
		if (backgroudDao.findBySbid(current.getSbid()) == null) {
			// 新的背景，加入数据库
			backgroudDao.save(current);
		}
		config.setSbid(current.getSbid());
		if (mp3 != null) {
			config.setBackgroudPath(mp3);
		}
		configStore.updateFields(config, new String[] { "sbid",
				"backgroudPath" });

		// Only conversations with a positive sid are reported to the server.
		if (conversation.getSid() > 0) {
			postBackgroundUrl(current.getImage_url());
		}
	}

	/**
	 * Posts sid, bgUrl and source=android; the response is handled only by the base handler's own
	 * onSuccess and onFailure.
	 */
	private void postBackgroundUrl(String bgUrl) {
		RequestParams params = new RequestParams();
		params.put("sid", conversation.getSid());
		params.put("bgUrl", bgUrl);
		params.put("source", "android");
		String url = ApiUrls.buildDefaultUrl(ApiUrls.changeSpacestationBg);
		fh.post(url, params.getBody(),
				new IlunJsonHttpResponseHandler(true) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
					}
				});

	}

	/**
	 * With exactly one background the single image view is used, animated when the URL contains
	 * '.gif'. Otherwise the stack view shows the whole list starting at position. Its change
	 * listener does nothing, so scrolling the stack does not change current.
	 */
	private void showBackgroudList(int position) {
		if (backgroudList.size() == 1) {
			gifView.setVisibility(View.VISIBLE);
			stackView.setVisibility(View.GONE);
			if (current.getImage_url() != null
					&& current.getImage_url().contains(".gif")) {
				ImageUtils.displayGif(this.activity, current.getImage_url(),
						gifView, R.drawable.default_image);
			} else {
				ImageUtils.displayImage(this.activity, current.getImage_url(),
						gifView);
			}
		} else {
			gifView.setVisibility(View.GONE);
			stackView.setVisibility(View.VISIBLE);
			BackgroundAdapter adapter = new BackgroundAdapter(this.activity,
					backgroudList);
			stackView.setAdapter(adapter);
			stackView.setDisplayedChild(position);
			stackView.setOnChangeDisplayListener(new CustomStackView.OnChangeDisplayListener() {

				@Override
				public void onChange(View view, int position) {
				}
			});
		}
	}

	/**
	 * Tries the cached JSON file named by the md5 of BackgroudSelectActivity.BACKGROUD_CATEGORT
	 * first. Only when that is missing or empty is the list requested from the server by sbcid.
	 * Both paths then pick current by position and update the views.
	 */
	private void loadBackgrounds() {
		String jsonlist = MediaFileUtils
				.readJsonFile(MediaFileUtils.md5(BackgroudSelectActivity.BACKGROUD_CATEGORT));
		if (jsonlist != null && jsonlist.length() > 0) {
			ApiResponse response = new ApiResponse(jsonlist);
			backgroudList = response.parseInfoList(Backgroud.class);
			current = backgroudList.get(position);
			updatePriceView();
			showBackgroudList(position);
		} else {
			RequestParams params = new RequestParams();
			params.put("sbcid", sbcId);
			params.put("source", "android");
			String url = ApiUrls.buildUrlWithParams(
					ApiUrls.getSystemBackground, params.getParams());
			fh.get(url, new IlunJsonHttpResponseHandler(true) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					checkToLogin(response);
					ApiResponse parser = new ApiResponse(activity, response);
					if (parser == null
							|| parser.isCorrect(
									ApiUrls.getSystemBackground, true) == false) {
						// A rejected response returns here with current still null, so the
						// exchange button stays inert.
						return;
					}
					backgroudList = parser.parseInfoList(Backgroud.class);
					current = backgroudList.get(position);
					updatePriceView();
					showBackgroudList(position);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable,
							errorResponse);
				}
			});
		}
	}

	/**
	 * isFee 0 shows '免费' with '使用'. Otherwise exchange type 0 shows the bare coin number with
	 * '使用', type 1 shows coins plus '面币' with '兑换', and type 2 shows '已兑换' with '使用'. Any other
	 * type leaves both texts as they were.
	 */
	final void updatePriceView() {
		if (current.getIsFee() == 0) {
			priceText.setText("免费");
			exchangeButton.setText("使用");
			return;
		}
		if (current.getExchangeType() == 0) {
			priceText.setText("" + current.getCoins());
			exchangeButton.setText("使用");
		} else if (current.getExchangeType() == 1) {
			priceText.setText(current.getCoins() + "面币");
			exchangeButton.setText("兑换");
		} else if (current.getExchangeType() == 2) {
			priceText.setText("已兑换");
			exchangeButton.setText("使用");
		}
	}
}
