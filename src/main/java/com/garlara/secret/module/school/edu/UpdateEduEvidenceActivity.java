package com.garlara.secret.module.school.edu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.util.HttpHandler;

import java.io.File;
import java.util.List;

/**
 * Sends a photo of the student card or diploma as evidence for an education entry. The entry comes
 * either whole, as edited on the education screen ("key"), or by its ids ("schoolId" and
 * "educationId", with "action" 1) when the server asked for evidence. A sent evidence closes the
 * screen with RESULT_OK.
 */
public class UpdateEduEvidenceActivity extends BaseFragmentActivity {

	private EduBgDetail detail;
	private int schoolId;
	private int educationId;

	private TextView schoolText;
	private TextView gradeText;
	private View evidenceFrame;
	private View addPicLayout;
	private ImageView evidenceImage;
	private View submitButton;

	private PhotoPicker imagePicker;
	private String imagePath;
	private boolean submitting;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_edu_evidence);
		setActionBarTitle("学历认证");
		detail = (EduBgDetail) getIntent().getSerializableExtra("key");
		if (detail != null) {
			schoolId = detail.getSchoolId();
			educationId = detail.getId();
		} else {
			schoolId = getIntent().getIntExtra("schoolId", 0);
			educationId = getIntent().getIntExtra("educationId", 0);
		}
		schoolText = (TextView) findViewById(R.id.tv_school);
		gradeText = (TextView) findViewById(R.id.tv_grade);
		evidenceFrame = findViewById(R.id.fl_evidence);
		addPicLayout = findViewById(R.id.ll_add_pic);
		evidenceImage = (ImageView) findViewById(R.id.iv_evidence);
		submitButton = findViewById(R.id.tv_post_button);
		imagePicker = new PhotoPicker(this);
		if (detail != null) {
			bundText(schoolText, detail.getEduString());
			bundText(gradeText, detail.getGrade());
		}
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
		if (resultCode != RESULT_OK) {
			return;
		}
		imagePicker.onActivityResult(requestCode, data, new PhotoPicker.PickResultListener() {

			@Override
			public void onImagesSelected(List<String> paths) {
				if (paths != null && !paths.isEmpty() && paths.get(0) != null) {
					imagePath = paths.get(0);
					hide(addPicLayout);
					show(evidenceImage);
					ImageUtils.displayImageDefault(activity, imagePath, evidenceImage);
				}
			}

			@Override
			public void onImagePathSelected(String path) {
			}

			@Override
			public void onImageLoaded(Bitmap image) {
			}
		});
	}

	/** Sends the entry with its evidence photo; a photo is required. */
	@Override
	public void submit() {
		if (submitting) {
			return;
		}
		if (TextUtils.isEmpty(imagePath)) {
			showToastMessage("请上传学生证或毕业证照片");
			return;
		}
		if (!loadNetworkConnected()) {
			return;
		}
		submitting = true;
		HttpRequestBuilder builder = HttpRequestBuilder.newUserBuilder()
				.addParam("id", educationId)
				.addParam("schoolId", schoolId)
				.addParam("evidence", new File(imagePath));
		if (detail != null) {
			builder.addParam("degreeId", detail.getDegreeId())
					.addParam("collegeId", detail.getCollegeId())
					.addParam("majorId", detail.getMajorId())
					.addParam("grade", detail.getGrade())
					.addParam("realName", detail.getRealName());
		}
		builder.executePost(ApiUrls.updateEducation, new HttpHandler() {

			@Override
			public void onStart() {
				super.onStart();
				showLoading("提交中...");
			}

			@Override
			public void onSuccessResult(ApiResponse response, String responseBody) {
				super.onSuccessResult(response, responseBody);
				showToastMessage("已提交，请等待审核");
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				submitting = false;
				dismissLoading();
			}
		});
	}
}
