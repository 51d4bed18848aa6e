/*
 * Shows one MorningCall from the "datas" extra, lets the user move between its details, and sends
 * the selected detail for cid and childId, charging its callNum when that is above 0. initData
 * picks the detail at the "position" extra, then showPrice and showCurrentDetail render it by
 * category: 4 plays a downloaded video, 3 shows a background image and downloads the content, and
 * any other category shows a single image or a CustomStackView. position and detail are shared
 * state: stack swipes update them and the price, and the exchange button's dialog sends
 * details.get(position).
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.base.SimpleGsonHttpResponseHandler;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.MorningCall;
import com.garlara.secret.entity.MorningCallDetail;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.video.PlayView;
import com.garlara.view.CustomStackView;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.SquareLayout;
import com.garlara.view.TasksCompletedView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

public class MorningcallSendActivity extends IlunActivity{

	@ViewInject(id = R.id.rl_video)SquareLayout videoLayout;
	@ViewInject(id = R.id.pv_video)PlayView playView;
	private CustomStackView stackView;
	/**
	 * Replaced by the MorningCall's own list in initData; position indexes into it.
	 */
	List<MorningCallDetail> details = new ArrayList<MorningCallDetail>();;
	Activity context;

	@ViewInject(id = R.id.tv_price)private TextView priceText;
	@ViewInject(id = R.id.tv_exchange)private TextView exchangeText;
	@ViewInject(id = R.id.tc_task)TasksCompletedView tasksView;

	private MorningCall morningCall;
	/**
	 * Index of the shown detail; it starts from the "position" extra and follows stack swipes.
	 */
	int position;
	MorningCallDetail detail;
	MusicPlayer mediaPlayer;
	private GifImageView gifView;

	
	long cid;
	private long childId;

	
	/**
	 * Downloads media to a local path, for the category 4 video and the category 3 content.
	 */
	AvatarDownloadExecutor executor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morningcall_send_layout);
        context = MorningcallSendActivity.this;
        executor = new AvatarDownloadExecutor(context);

		// Shared player instance that onPause stops.
		mediaPlayer = MusicPlayer.getInstance();

        initAndActionBar();
    }

    @Override
    public void initView() {
		super.initView();
		this.stackView = (CustomStackView) findViewById(R.id.sv);
		this.gifView = (GifImageView) findViewById(R.id.gif);
	}

	@Override
	public void initData() {
		super.initData();
		morningCall = (MorningCall) getIntent().getSerializableExtra("datas");
		position = getIntent().getIntExtra("position", 0);
		cid = getIntent().getLongExtra("cid", 0);
		childId = getIntent().getLongExtra("childId", 0);

		// Nothing is rendered unless isCorrect accepts the list. position must also lie inside the
		// list, because get(position) is called on it directly.
		if(morningCall != null && isCorrect(morningCall.getMcList())){
			this.details = morningCall.getMcList();
			this.detail = details.get(position);

			showPrice();
			showCurrentDetail(position);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		this.exchangeText.setOnClickListener(this);
	}

	///////////////////////////////////////////////////////
	// 更新、事件
	//////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_exchange:confirmSend();break;
		}
	}

	private void confirmSend() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		// A callNum above 0 asks the user to confirm paying that amount, so 20 puts 20 into the
		// message; 0 or below asks whether to send right away.
		builder.setContent(details.get(position) != null && details.get(position).getCallNum() > 0 ? 
				"\u786e\u8ba4\u652f\u4ed8"+details.get(position).getCallNum()+"\u9762\u5e01\u5151\u6362\u5417\uff1f"  : "\u662f\u5426\u7acb\u5373\u53d1\u9001\uff1f" );
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// position is read when OK is pressed, so the detail sent is the one showing when
				// the dialog was opened.
				sendCall(details.get(position));
			}
		}, null);
		builder.create().show();
	}
	/**
	 * Posts childId, mcid, cid and the detail's callNum as coinsNum to SEND_MORNING_CALL. Success
	 * shows a toast and closes the screen; other outcomes are left to
	 * SimpleGsonHttpResponseHandler.
	 */
	void sendCall(MorningCallDetail currentDetail){
		RequestParams params = new RequestParams();
		params.put("childId", childId);
		params.put("mcid", currentDetail.getMcid());
		params.put("cid", cid);
		params.put("coinsNum", currentDetail.getCallNum());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.SEND_MORNING_CALL);
		fh.post(url, params.getPostParams(), new SimpleGsonHttpResponseHandler(context, true){
			@Override
			public void onSuccess(JSONObject dataObject) {
				 showToast("\u53d1\u9001\u6210\u529f");
				 MorningcallSendActivity.this.finish();
			}
		});
	}
	
	private void showCurrentDetail(int position) {
		// Category 4 hides both image views and plays the video of the current detail.
		if (this.morningCall.getCategory() == 4) {
			this.gifView.setVisibility(View.GONE);
			this.stackView.setVisibility(View.GONE);
			this.playVideo(this.detail);
		} else if (this.morningCall.getCategory() == 3) {
			this.gifView.setVisibility(View.VISIBLE);
			this.stackView.setVisibility(View.GONE);
			// Urls containing ".gif" use the placeholder loader, and all other urls use
			// displayImage. The same rule applies below and in the adapter.
			if(this.detail.getBgUrl() != null && this.detail.getBgUrl().contains(".gif")){
				ImageUtils.displayImageWithPlaceholder(this.context, this.detail.getBgUrl(), this.gifView, R.drawable.default_image);
			}else{
				ImageUtils.displayImage(this.context, this.detail.getBgUrl(), this.gifView);
			}
			// For category 3 the content is only downloaded, never shown, since the success
			// callback is empty.
			this.showContentImage(this.detail);
		} else {
			// A single detail goes to the plain gif view; several go to the stack, which opens at
			// position.
			if (this.details.size() == 1) {
				this.gifView.setVisibility(View.VISIBLE);
				this.stackView.setVisibility(View.GONE);
				if(this.detail.getCallContent() != null && this.detail.getCallContent().contains(".gif")){
					ImageUtils.displayImageWithPlaceholder(this.context, this.detail.getCallContent(), this.gifView, R.drawable.default_image);
				}else{
					ImageUtils.displayImage(this.context, this.detail.getCallContent(), this.gifView);
				}
			} else {
				this.gifView.setVisibility(View.GONE);
				this.stackView.setVisibility(View.VISIBLE);

				MorningCallDetailAdapter adapter = new MorningCallDetailAdapter(this.context, this.details);
				this.stackView.setAdapter(adapter);
				this.stackView.setDisplayedChild(position);
				// A swipe moves position and detail to the new index and rewrites the price
				// labels, which is what confirmSend later reads.
				this.stackView.setOnChangeDisplayListener(new CustomStackView.OnChangeDisplayListener() {
					@Override
					public void onChangeDisplay(int index) {
						MorningcallSendActivity.this.position = index;
						MorningcallSendActivity.this.detail = details.get(index);
						showPrice();
					}
				});
			}
		}
	}

	private void playVideo(MorningCallDetail detail) {
		executor.downloadAvatar(detail.getCallVideoUrl(), new AvatarDownloadExecutor.AvatarExecutorListener() {
			@Override
			public void onComplete(String localPath) {
				// Plays from the downloaded local file rather than the remote url.
				playView.play(localPath);
			}

			@Override
			public void onError(int code) {
				MorningcallSendActivity.this.showToast("\u89c6\u9891\u4e0b\u8f7d\u5931\u8d25");
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops both audio and video when the screen leaves the foreground.
		this.mediaPlayer.stop();
		this.playView.stop();
	}

	private void showContentImage(MorningCallDetail detail) {
		executor.downloadAvatar(detail.getCallContent(), new AvatarDownloadExecutor.AvatarExecutorListener() {
			@Override
			public void onComplete(String localPath) {
			}

			@Override
			public void onError(int code) {
				// Shows the same toast text as a failed video download in playVideo.
				MorningcallSendActivity.this.showToast("\u89c6\u9891\u4e0b\u8f7d\u5931\u8d25");
			}
		});
	}

	final void showPrice() {
		// Only exactly 0 gets the free and send labels. Any other value shows the number with a
		// fixed suffix and the exchange label, so 20 shows 20 and the suffix.
		if (detail.getCallNum() == 0) {
			priceText.setText("\u514d\u8d39");
			exchangeText.setText("\u53d1\u9001");
		} else {
			priceText.setText(detail.getCallNum() + "\u9762\u5e01");
			exchangeText.setText("\u5151\u6362");
		}
	}

	/**
	 * Supplies each detail's callContent image as one view of the stack.
	 */
	class MorningCallDetailAdapter extends BaseDataAdapter<MorningCallDetail> {

		public MorningCallDetailAdapter(Context context, List<MorningCallDetail> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			MorningCallDetail detail = datas.get(i);
			MorningCallDetailViewHolder viewHolder;
			// Views are reused through their tag holder; only a null view is inflated.
			if (view == null) {
				view = inflater.inflate(R.layout.stackview_item, null);
				viewHolder = new MorningCallDetailViewHolder(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (MorningCallDetailViewHolder) view.getTag();
			}
			if(detail.getCallContent() != null && detail.getCallContent().contains(".gif")){
				ImageUtils.displayImageWithPlaceholder(this.context, detail.getCallContent(), viewHolder.gifImage, R.drawable.default_image);
			}else{
				ImageUtils.displayImage(this.context, detail.getCallContent(), viewHolder.gifImage);
			}
			return view;
		}

		class MorningCallDetailViewHolder {

			private GifImageView gifImage;

			private MorningCallDetailViewHolder(View view) {
				this.gifImage = (GifImageView) view.findViewById(R.id.iv);
				// Center-cropping makes each image fill its view.
				this.gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
	}
}
