package com.garlara.secret.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.util.HttpHandler;

import java.io.File;

/**
 * Request to become a manager of a school group: a reason and, optionally, an evidence photo. The
 * photo is uploaded first; its URL then goes with the request.
 */
public class SchoolRequestManagerActivity extends BaseFragmentActivity {

	Conversation conversation;

	EditText reasonInput;
	View addPicLayout;
	ImageView evidenceImage;
	private View evidenceFrame;
	private View submitButton;

	private PhotoPicker imagePicker;

	/** Local path of the picked evidence photo; empty when none was picked. */
	String imagePath = "";
	/** URL the server gave for the uploaded photo; cleared whenever a new photo is picked. */
	String uploadedImageUrl = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_manager);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		setActionBarTitle("申请管理员");
		reasonInput = (EditText) findViewById(R.id.et_reason);
		evidenceFrame = findViewById(R.id.fl_evidence);
		addPicLayout = findViewById(R.id.ll_add_pic);
		evidenceImage = (ImageView) findViewById(R.id.iv_evidence);
		submitButton = findViewById(R.id.tv_post_button);
		imagePicker = new PhotoPicker(this);
		setListeners(evidenceFrame, submitButton);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == evidenceFrame) {
			imagePicker.showMessage(1);
		} else if (v == submitButton) {
			submit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			imagePicker.onActivityResult(requestCode, data, new RequestImageCallback(this));
		}
	}

	@Override
	public void submit() {
		String reason = getValue(reasonInput);
		if (TextUtils.isEmpty(reason)) {
			showToast("请填写申请理由");
			return;
		}
		if (!loadNetworkConnected()) {
			return;
		}
		// A picked photo that is not uploaded yet goes up first; submit runs again once its URL
		// is known.
		if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(uploadedImageUrl)) {
			uploadEvidence();
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", conversation.getCid())
				.addParam("reason", reason)
				.addParam("picUrl", uploadedImageUrl)
				.executePost(ApiUrls.applyConversationManager, new RequestSubmitHandler(this));
	}

	private void uploadEvidence() {
		final String path = imagePath;
		HttpRequestBuilder.newUserBuilder()
				.addParam("image", new File(path))
				.executePost(ApiUrls.uploadShowImage, new HttpHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showLoading("上传图片...");
					}

					@Override
					public void onSuccessResult(ApiResponse response, String responseBody) {
						super.onSuccessResult(response, responseBody);
						// A photo picked again meanwhile keeps its own, not yet uploaded, state.
						if (!TextUtils.equals(path, imagePath)) {
							return;
						}
						uploadedImageUrl = response.getString("url", response.getRawJson());
						if (TextUtils.isEmpty(uploadedImageUrl)) {
							showToast("无法上传图片！请换一张试试");
						} else {
							submit();
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
						dismissLoading();
					}
				});
	}
}
