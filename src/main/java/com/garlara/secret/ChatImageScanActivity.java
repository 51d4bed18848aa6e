/*
 * Shows one chat image full screen and lets the user like or unlike the Secret tied to it.
 * initData takes the Chat from the intent, swaps in the stored row when there is one, and picks a
 * display call by whether the content looks like a local path or an http URL. refreshData asks the
 * server for the matching Secret. updateLikeView shows the like control only when a Secret is
 * given, and onClick toggles the like locally before sending it through the executor.
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.SecretExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import pl.droidsonroids.gif.GifImageView;

public class ChatImageScanActivity extends IlunActivity {
	public static Map<String, Boolean> uploadMap = new LinkedHashMap<String, Boolean>();
	@ViewInject(id = R.id.iv_image)
	private GifImageView imageView;
	@ViewInject(id = R.id.iv_close)
	private View closeButton;
	@ViewInject(id = R.id.v_support)
	private View supportView;
	@ViewInject(id = R.id.iv_like)
	private ImageView likeIcon;
	@ViewInject(id = R.id.tv_likenum)
	private TextView likeCountText;

	Bitmap bitmap;
	private Chat chat;
	private ChatDao chatRepository;
	private Context context;
	private ImageLoader imageLoader;
	private String localPath;
	private SecretExecutor likeExecutor;
	private double latitude = -1;
	private double longitude = -1;

	private static final int scanRequestCode = 3024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.chat_image_scan);

		context = this;
		chatRepository = new ChatDao(context);
		likeExecutor = new SecretExecutor(this);
		init();
	}
	
	@Override
	public void initData() {
		// The chat extra may be missing; then no image is loaded and chat stays null.
		chat = (Chat) getIntent().getSerializableExtra("chat");

		if (chat != null) {

			// Only a positive id is looked up. A stored row replaces the intent copy, so locally
			// saved fields take precedence; with no stored row the intent copy is kept.
			if (chat.getId() > 0) {
				Chat storedChat = chatRepository.findFirstEq("id", chat.getId());
				if (storedChat != null) {
					chat = storedChat;
				}
			}

			if (chat.getContentDetail() != null
					&& !chat.getContentDetail().contains("http://")) {
				ImageUtils.displayImageDefault(context, chat.getContentDetail(), imageView);

			} else {
				ImageUtils.displayImage(context, chat.getContentDetail(), imageView);

			}
		}
	}


	/**
	 * Downloads url to filePath through fh, with a ChatImageDownloadCallback that holds this
	 * activity and the target path. A null or empty url starts nothing, and the ImageLoader
	 * instance is fetched lazily.
	 */
	public void downloadPicture(String url, String filePath) {

		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		if (!TextUtils.isEmpty(url)) {

			fh.download(url, filePath,
					new ChatImageDownloadCallback(this, filePath));
		}

	}
	
	public void display(Bitmap bitmap){
		imageView.setImageBitmap(bitmap);
	}
	/**
	 * Returns null for an empty path or for one that does not name an existing regular file;
	 * otherwise returns whatever BitmapFactory.decodeFile yields.
	 */
	private Bitmap decodeLocalBitmap(String filePah) {
		Bitmap decoded = null;
		if (!TextUtils.isEmpty(filePah)) {
			File imageFile = new File(filePah);
			if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
				decoded = BitmapFactory.decodeFile(filePah);
			}
		}
		return decoded;
	}

	@Override
	public void setListener() {
		closeButton.setOnClickListener(this);
		supportView.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	Secret secret;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// Tapping either the close button or the image itself closes the viewer.
		case R.id.iv_close:
		case R.id.iv_image:
			this.finish();
			break;

		case R.id.v_support:

			// While secret is null the like tap is ignored. The Secret is toggled first, so the
			// count shown and the state passed to supportSecret are already the new ones; for
			// example, isSupported 0 becomes 1 and supportSecret receives 1.
			if (secret != null) {

				if (secret.getIsSupported() == 1) {
					secret.unlike();
					likeIcon.setImageResource(R.drawable.ic_card_like);
				} else {
					secret.like();
					likeIcon.setImageResource(R.drawable.ic_card_liked);
				}

				likeCountText.setText(secret.getSupportNum() + "");

				likeExecutor.supportSecret(secret, secret.getIsSupported(), 0);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Requests the Secret matching this conversation, the current user and the image URL. chat
	 * must be non-null here, which initData ensures only when the intent carried one.
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("conversationId", chat.getCid());
		params.put("userId", UserSession.getCurrentUserId());
		params.put("imageUrl", chat.getContentDetail());

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getSecretInfoPhp,
				params.getParams());
		fh.get(url, new ChatImageListCallback(this, true));

	
	}

	/**
	 * A null Secret hides the whole like area. Otherwise the icon follows isSupported (1 means
	 * liked) and the count text is set.
	 */
	void updateLikeView(Secret secret) {

		if (secret != null) {
			supportView.setVisibility(View.VISIBLE);
			if (secret.getIsSupported() == 1) {
				likeIcon.setImageResource(R.drawable.ic_card_liked);
			} else {
				likeIcon.setImageResource(R.drawable.ic_card_like);
			}

			likeCountText.setText(secret.getSupportNum() + "");
		} else {
			supportView.setVisibility(View.GONE);
		}
	}
}
