/*
 * Shows the photos and videos of a list of Secret items in a full-screen pager, with a like toggle
 * and an action menu for each content type. initData reads the items and the start position from
 * the Intent, builds PhotoPagerAdapter over the secrets list and shows the start item. Page
 * changes go through PhotoShowPageChangeListener, and showSecretAt refreshes currentSecret, the
 * like bar and the video area. currentSecret is the shared state that onClick, the menus and the
 * like request act on. Saving, forwarding and adding a custom emoji download through fh with
 * callback objects, and the emoji path relies on checkSDKStorageStatus to create both emoji
 * folders first.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.video.PlayView;
import com.garlara.view.PhotoWallView;
import com.garlara.view.SquareLayout;
import com.garlara.view.toast.IlunToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片显示Activity
 */
public class PhotoShowActivity extends IlunActivity{

	@ViewInject(id = R.id.vp_album)
	private HackyViewPager albumPager;

	@ViewInject(id = R.id.v_support)
	private View supportView;
	
	@ViewInject(id=R.id.v_operation)
	View operationView;//转发，分享，或者保存视频
	
	@ViewInject(id = R.id.iv_like)
	private ImageView likeIcon;

	@ViewInject(id = R.id.tv_likenum)
	private TextView likeNumText;
	
	@ViewInject(id=R.id.rl_video)
	SquareLayout videoLayout;
	
	@ViewInject(id=R.id.pv_video)
	PlayView videoView;
	
	PhotoPagerAdapter pageAdapter;                                                                                                        
	Context context;

	MediaCacheDao secretDao;
	private ChatDao dataManager;
	private String cachedPath;
	SecretExecutor executor;
	ShareManager extraHelper;
	/**
	 * The item currently on screen, set in initData and showSecretAt; onClick reads it for the
	 * like toggle, the back result and the choice of menu.
	 */
	Secret currentSecret;
	private Chat chat;
	private View placeholderView;
	private ImageLoader imageLoader;
	private List<String> pictureUrls = new ArrayList<String>();
	/**
	 * Handed to PhotoPagerAdapter when the adapter is built; initData may replace the whole list
	 * from the Intent, so the adapter is created after that step.
	 */
	private List<Secret> secrets = new ArrayList<Secret>();
	private CustomEmojiDao emojiManager;
	/**
	 * Index of the item to open, from the "currentPosition" extra, 0 when absent.
	 */
	int currentPosition;
	
	private MediaPlayer mediaPlayer = null;
	AvatarDownloadExecutor contentLoader = null;
	/**
	 * Conversation id as text, set from chat in initData; stays "" when no chat extra was passed.
	 */
	String chatId="";
	
	/**
	 * Cleared in onDestroy so queued messages do not reach the activity after it is destroyed.
	 */
	Handler handler=new PhotoShowHandler(this); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before the content view is set, so the title bar
		// is removed before super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_show);

		context = PhotoShowActivity.this;
		extraHelper = new ShareManager(this);

		dataManager = new ChatDao(context);
		executor = new SecretExecutor(this);
		emojiManager=new CustomEmojiDao(context);
		contentLoader = new AvatarDownloadExecutor(PhotoShowActivity.this);
		secretDao=new MediaCacheDao(context);
		init();
		// chat is assigned only in initData, and refreshData reads its fields, so the request is
		// sent only when a chat extra was supplied.
		if (chat != null) {
			refreshData();
		}
		
		mediaPlayer=new MediaPlayer();
		
	}

	/** 显示神帖内容 */
	final void showSecret(Secret secret) {
		// Replaces the list contents with this one secret and asks the adapter to rebuild; because
		// getItemPosition returns POSITION_NONE, every page is recreated. A null secret leaves
		// everything unchanged.
		if (secret != null) {
			secrets.clear();
			secrets.add(secret);
			if (pageAdapter == null) {
				pageAdapter = new PhotoPagerAdapter(context, secrets);
			}
			pageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void initView() {
		super.initView();
		videoView.initPlayer(context);
	
	}
	
	@Override
	public void initData() {
		
		Intent intent = getIntent();
		
		//当前 视频，图片 来源于哪个对话
		chat=(Chat) intent.getSerializableExtra("chat");
		if(chat!=null){
			chatId=chat.getCid()+"";
		}
		
		//默认显示的视频或图片在 列表中的位置
		currentPosition = intent.getIntExtra("currentPosition", 0);
		
		// A "secrets" list extra replaces the field; the item at currentPosition becomes
		// currentSecret, and the operation bar is shown only when the list is non-empty.
		if(getIntent().getSerializableExtra("secrets")!=null){
			secrets = (List<Secret>) getIntent().getSerializableExtra("secrets");
			if (secrets != null && secrets.size() > 0) {
				currentSecret = secrets.get(currentPosition);
				if(currentSecret!=null)
				updateLikeState(currentSecret);
				operationView.setVisibility(View.VISIBLE);
			}else{
				operationView.setVisibility(View.GONE);
			}
		}
		
		// A single "secret" extra overrides the list and cuts it down to that one item, but
		// currentPosition is kept, so position 2 with one item skips the setCurrentItem step
		// below.
		if(intent.getSerializableExtra("secret")!=null){
			Secret secret=(Secret) intent.getSerializableExtra("secret");
			if(secrets==null)
				secrets=new ArrayList<Secret>();
			secrets.clear();
			secrets.add(secret);
		}
		
		pageAdapter = new PhotoPagerAdapter(context, secrets);
		albumPager.setAdapter(pageAdapter);
		albumPager.setOnPageChangeListener(new PhotoShowPageChangeListener(this));
		
		// Bounds check: with 3 items and currentPosition 3, the pager stays on page 0 and
		// showSecretAt is not called.
		if (secrets != null && secrets.size() > currentPosition) {
			albumPager.setCurrentItem(currentPosition);
			showSecretAt(currentPosition);
		}
		
	}

	private void downloadSecret(Secret secret) {
		// Progress for the secret is tracked on a new plain thread that runs
		// PhotoProgressRunnable.
		new Thread(new PhotoProgressRunnable(this, secret)).start();
	}

	final void showSecretAt(int position) {
		if (secrets != null && secrets.size() > position) {
			currentSecret = secrets.get(position);
			if (currentSecret != null) 
			{
				updateLikeState(currentSecret);
				// Type 2 shows the video area over the pager, made square by the height below;
				// every other type hides it.
				if(currentSecret.getTopicType()==2)//视频
				{
					RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
					// The video area's height is taken from UserSession.displayWidth.
					param.height=UserSession.displayWidth;
					videoLayout.setLayoutParams(param);
					
					if(currentSecret.getContentText().contains("http://"))
					{
						contentLoader.loadMedia(currentSecret.getContentText(), new PhotoShowVideoDownloadCallback(this));
					}else{
						
						String path=currentSecret.getContentText();
						
						videoLayout.setVisibility(View.VISIBLE);
						videoView.play(path);
					}
				}else{
					videoLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Collects one picture value per secret in list order, null values included; a null or empty
	 * list yields an empty list.
	 */
	private List<String> getPictureUrls(List<Secret> list) {
		List<String> urls = new ArrayList<String>();
		if (list != null && list.size() > 0) {
			for (Secret secret : list) {
				urls.add(secret.getPicture());
			}
		}
		return urls;
	}
	
	class PhotoPagerAdapter extends AbstractViewPagerAdapter<Secret> {
			final PhotoShowActivity photoShowActivity = PhotoShowActivity.this;


		public PhotoPagerAdapter(Context c, final List<Secret> secrets) {
			super(c, secrets);

		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = createView(position);
			// The page is stored in the adapter's views under its position before it is attached
			// to the container.
			views.put(position, view);
			container.addView(view);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys
			// and rebuilds all pages instead of keeping the old views.
			return POSITION_NONE;
		}

		@Override
		public View createView(int position) {
			ImageView view = null;
			Secret secret = list.get(position);
			// A null entry produces no view.
			if(secret == null) {
				return view;
			}
			// Type 1 and any unknown type get the zoomable photo view; type 2 gets a thumbnail
			// with a progress overlay.
			switch (secret.getTopicType()) {
			case 1://图片
				view = createPhotoView(secret.getThumbUrl(), secret.getPicture());
				break;
			case 2://视频
				view = createThumbView(secret);
				break;
			default:
				view = createPhotoView(secret.getThumbUrl(), secret.getPicture());
				break;
			}

			return view;
		}

		private void updateProgress(Secret secret, PhotoWallView preView) {
			preView.setProgress(secret.getProgress());
			// The progress is set first; at exactly 100 or -1 the overlay is then cleared, and any
			// other value leaves it drawn.
			if (secret.getProgress() == 100 || secret.getProgress() == -1) {
				preView.clear();
			}
		}

		private PhotoWallView createThumbView(Secret secret) {
			PhotoWallView photoView = new PhotoWallView(context);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageUtils.displayImageStretched(context, secret.getThumbUrl(), photoView);
			updateProgress(secret, photoView);
			// Here the tap listener receives the adapter, not the activity.
			photoView.setOnClickListener(new PhotoShowInnerTapListener(this));
			return photoView;
		}
	}

	@Override
	public void setListener() {
		supportView.setOnClickListener(this);
		operationView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns the current secret, including any change to its like state, to the caller with
		// RESULT_OK.
		case R.id.v_back:
			Intent intent = new Intent();
			intent.putExtra("secret", currentSecret);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.v_support:
			if (currentSecret != null) {
				// The like state is flipped locally first and the new getIsSupported value is then
				// sent, so the request carries the state after the toggle.
				if (currentSecret.getIsSupported() == 1) {
					currentSecret.unlike();
					likeIcon.setImageResource(R.drawable.ic_card_like);
				} else {
					currentSecret.like();
					likeIcon.setImageResource(R.drawable.ic_card_liked);
				}
				likeNumText.setText(currentSecret.getSupportNum() + "");
				executor.support(currentSecret, currentSecret.getIsSupported(), 0);
			}
			break;
		case R.id.v_operation:
			// The menu is chosen by type; types other than 1 and 2, or no current secret, open
			// nothing.
			if(currentSecret!=null)
			switch (currentSecret.getTopicType()) {
			case 1://图片
				showPhotoMenu();
				break;
			case 2://视频
				showVideoMenu();
				break;
			}
			break;
		}
	}
	//图片的操作菜单
	
	private void showPhotoMenu() {
		
		// The listener receives the tapped index, so PhotoShowMenuListener depends on the order of
		// these five entries.
		final CharSequence[] items={"转发","分享","保存图片","举报","添加为表情"};
	
		AlertDialog.Builder builder=DialogUtils.createBuilder(context, 0, 0);
		builder.setItems(items, new PhotoShowMenuListener(this));
		builder.show();
}
	//视频的操作菜单
		private void showVideoMenu() {
			// The same entries as the photo menu without the emoji entry; PhotoShowActionListener
			// receives indexes 0 to 3.
			final CharSequence[] items={"转发","分享","保存视频","举报"};
			
			AlertDialog.Builder builder=DialogUtils.createBuilder(context, 0, 0);
			builder.setItems(items, new PhotoShowActionListener(this));
			builder.show();
		}
	
	/** 请求添加表情 */
	final void addEmoji(String bigPicPath) {
		if (checkSDKStorageStatus() && super.loadNetworkConnected()) {
		
			// The file name keeps its leading slash: "img/a/b.png" gives "/b.png", which is
			// appended directly to bigEmojiDir.
			String fileName=bigPicPath.substring(bigPicPath.lastIndexOf("/"));
			String localBigPath=MediaFileUtils.bigEmojiDir+fileName;
			File file=new File(localBigPath);
			// An existing big file means this picture was added before, so no download starts;
			// otherwise PhotoBitmapCallback receives the same name and path.
			if(file.exists())//检测是否已添加
			{
				IlunToast.show(context, "已添加为表情");
			}else
				fh.download(bigPicPath, localBigPath, new PhotoBitmapCallback(this, fileName, localBigPath));
		}
	}

	/**
	 * 保存图片
	 * 把bitmap保存到本地的SD卡
	 */
	@SuppressLint("SimpleDateFormat")
	public void saveBitmap(String fileName,String bigEmojiPath) {
		if (checkSDKStorageStatus()){
			
			// The thumbnail is written under smallEmojiDir with the same file name as the big
			// file, and both paths go into one CustomEmojj record before the "addEmojj" broadcast
			// is sent.
			Bitmap bitmap=BitmapUtils.decodeFile(bigEmojiPath);
				Bitmap smallBitmap=BitmapUtils.createThumbnail(bitmap);
				String smallEmojiPath=MediaFileUtils.smallEmojiDir+fileName;
			   
			   BitmapUtils.saveToFile(smallBitmap, smallEmojiPath);
			   CustomEmojj emojj=new CustomEmojj();
			   emojj.setBigEmojj(bigEmojiPath);
			   emojj.setSmallEmojj(smallEmojiPath);
			    
			   emojiManager.save(emojj);
				IlunToast.show(context, "添加成功");
				Intent intent=new Intent();
				intent.setAction("addEmojj");
				sendBroadcast(intent);
			   
	}
	}

	@SuppressLint("SimpleDateFormat")
	private String newEmojiName() {
		// Returns "cusEmojj_" followed by the current local time as 14 digits, from year to
		// seconds.
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
		return "cusEmojj_" + fmt.format(date);
	}

	public boolean checkSDKStorageStatus() {
		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(context, "无SDK");
			return false;
		}

		// Free bytes are divided down to KB, and 10 KB or less counts as full: 10240 free bytes
		// gives 10 and the check fails.
		long availableSpare = (StorageUtils.getAvailableExternalBytes() / 1024);
		if (availableSpare <= 10) {
			IlunToast.show(context, "SDK空间不足");
			return false;
		}
		// On success it also creates both emoji folders, which addEmoji checks and saveBitmap
		// writes into.
		File file=new File(MediaFileUtils.bigEmojiDir);
		if(!file.exists()){
			file.mkdirs();
		}
		File smallFile=new File(MediaFileUtils.smallEmojiDir);
		if(!smallFile.exists()){
			smallFile.mkdirs();
		}
		
		return true;
	}

	// 更新支持文本显示
	final void updateLikeState(Secret secret) {
		// Null hides the like bar; otherwise the icon follows getIsSupported() == 1 and the count
		// is shown.
		if (secret != null) {
			supportView.setVisibility(View.VISIBLE);
			if (secret.getIsSupported() == 1) {
				likeIcon.setImageResource(R.drawable.ic_card_liked);
			} else {
				likeIcon.setImageResource(R.drawable.ic_card_like);
			}
			likeNumText.setText(secret.getSupportNum() + "");
		} else {
			supportView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		// Requires chat to be non-null; the request asks for the secret that belongs to this
		// conversation's picture or video URL, and PhotoShowLoadCallback receives the reply.
		params.put("conversationId", Long.valueOf(chat.getCid()));
		params.put("userId", UserSession.getUserId());
		params.put("imageUrl", chat.getContentDetail());//视频或者图片的URL
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getSecretInfoPhp, params.getParams());
		fh.get(url, new PhotoShowLoadCallback(this, true));
	}
	
	public void downloadAndForward(String url, String fileName) {
		// A null or empty url does nothing; fileName is both the download target and the
		// callback's argument.
		if (!TextUtils.isEmpty(url)) {
			fh.download(url, fileName, new PhotoShareCallback(this, fileName));
		}
	}

	@Override
	public void onBackPressed() {
		// The video is stopped after super.onBackPressed has begun finishing the activity.
		super.onBackPressed();
		videoView.stop();
	}
	
	private PhotoView createPhotoView(String preUrl, String url) {
		PhotoView photoView = new PhotoView(context);
		// For a GIF the thumbnail step is skipped and only the full url is loaded; otherwise the
		// thumbnail shows first and the full image loads over it when url is non-empty.
		boolean isGif = ImageUtils.isGifSource(url, photoView);
		if (!isGif) {
			ImageUtils.displayImageWithPlaceholder(context, preUrl, photoView, R.drawable.default_photo_medium);
		}
		if (url != null && url.length() > 0) {
			ImageUtils.displayImageWithPlaceholder(context, url, photoView, R.drawable.default_photo_medium);
		}
		PhotoViewAttacher attacher = photoView.getAttacher();
		// Taps on the image go to PhotoShowTapListener, which receives the activity.
		if (attacher != null)
			attacher.setOnViewTapListener(new PhotoShowTapListener(this));
		
		return photoView;
	}

	public void download(String url, String localUrl) {
		// imageLoader is fetched lazily from the singleton, even when the url then turns out to be
		// empty.
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}

		fh.download(url, localUrl, new PhotoSaveCallback(this));
	}

}
