/*
 * Builds one reminder list from two local stores of unread notices, album interaction records and
 * diary notices, and shows it in a ListView. initData loads both through their DAOs and groups
 * each set by image or diary id into AlbumNotice rows. Each row carries per-kind counts and a
 * summary sentence. Album rows are appended before diary rows, the list is bound to NoticeAdapter,
 * and then deleteAll is called on both DAOs. NoticeAdapter picks each row's layout and click
 * listener from its type and, for diary rows, its dynamicType.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.AlbumNotice;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.view.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 提醒
 */
public class CloseCircleNoticeActivity extends IlunActivity {
	@ViewInject(id = R.id.lv_notice)
	private ListView noticeListView;

	private NoticeAdapter noticeAdapter;

	/**
	 * Shared with NoticeAdapter as its data; initData only appends to it, so each call adds the
	 * loaded rows again.
	 */
	private List<AlbumNotice> notices = new ArrayList<AlbumNotice>();
	private Context context;

	private AlbumDashangDao albumDashangDao;

	private DiaryNoticeDao diaryNoticeDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_notice_layout);
		context = this;
		albumDashangDao = new AlbumDashangDao(context);
		diaryNoticeDao = new DiaryNoticeDao(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("提醒消息");
	}

	@Override
	public void initData() {
		super.initData();
		List<AlbumDashangTongzhi> albumNotice = albumDashangDao
				.findAllUnchecked();
		List<DiaryNotice> diaryNotices = diaryNoticeDao.findUnread();
		if (isCorrect(albumNotice)) {
			List<AlbumNotice> comm = convertDashangNotices(albumNotice);
			if (isCorrect(comm)) {
				notices.addAll(comm);
			}
		}
		if (isCorrect(diaryNotices)) {
			List<AlbumNotice> comm = convertDiaryNotices(diaryNotices);
			if (isCorrect(comm)) {
				notices.addAll(comm);

			}
		}
		noticeAdapter = new NoticeAdapter(context, notices);
		noticeListView.setAdapter(noticeAdapter);
		// Runs only after the adapter holds the rows built above; both stores are cleared whether
		// or not any row was produced.
		albumDashangDao.deleteAll();
		diaryNoticeDao.deleteAll();
	}

	@Override
	public void setListener() {
		super.setListener();

	}

	/**
	 * Groups diary notices by diary id in first-seen order, one AlbumNotice of type 1 per id. Type
	 * 0 notices count as comments and type 1 as likes; other types are not counted. Each matching
	 * notice overwrites dynamicType, avatar and date, so the row keeps those of the last match.
	 * Example: notices of types 0, 1, 1 for one diary give commentNuk 1, zanNum 2 and content
	 * "2个赞，1条评论。".
	 */
	private List<AlbumNotice> convertDiaryNotices(List<DiaryNotice> diaryNotices) {
		List<AlbumNotice> results = new ArrayList<AlbumNotice>();
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < diaryNotices.size(); i++) {
			int imageId = diaryNotices.get(i).getDiaryId();
			if (!ids.contains(imageId)) {
				ids.add(imageId);
			}
		}

		for (Integer id : ids) {
			AlbumNotice albumNotice = new AlbumNotice();
			albumNotice.setType(1);
			albumNotice.setImageId(id);

			for (DiaryNotice dn : diaryNotices) {
				if (dn.getDiaryId() == id) {
					switch (dn.getType()) {
					case 0:
						albumNotice.setCommentNuk(albumNotice.getCommentNuk() + 1);
						break;
					case 1:
						albumNotice.setZanNum(albumNotice.getZanNum() + 1);
						break;
					default:
						break;
					}
					albumNotice.setDynamicType(dn.getDynamicType());
					// Text diaries store their text in the avatar field, which the adapter shows
					// in the text section. Types 1 and 3 store the photo, and any other type
					// leaves whatever an earlier match set.
					switch (dn.getDynamicType()) {
					case 0: //文字
						albumNotice.setAvatar(dn.getContent());
						break;
					case 1:
						albumNotice.setAvatar(dn.getPhoto());
						break;
					case 3:
						albumNotice.setAvatar(dn.getPhoto());
						break;
					default:
						break;
					}
					albumNotice.setDate(DateUtils.formatDateTime(dn.getTime()));
				}
			}
			results.add(albumNotice);
		}
		for (AlbumNotice an : results) {
			String coinStr = "";
			if (an.getZanNum() > 0) {
				coinStr = an.getZanNum() + "个赞，";
			}

			String commentStr = "";
			if (an.getCommentNuk() > 0) {
				commentStr = an.getCommentNuk() + "条评论，";
			}
			String result = coinStr + commentStr;

			// Replaces the trailing full-width comma with a full stop, e.g. "2个赞，" becomes "2个赞。";
			// with no counts the content stays empty.
			if (result.length() > 0) {
				result = result.substring(0, (result.length() - 1)) + "。";
			}
			an.setContent(result);
		}

		return results;
	}

	/**
	 * Same grouping keyed by image id, with pushType 0 to 3 counted as comment, coin, zan and cai.
	 * Type is never set here, and the date is copied as stored rather than formatted. Example:
	 * pushTypes 1, 1, 0 for one image give "2个面币，1条评论。".
	 */
	private List<AlbumNotice> convertDashangNotices(List<AlbumDashangTongzhi> datas) {
		List<AlbumNotice> results = new ArrayList<AlbumNotice>();
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < datas.size(); i++) {
			int imageId = datas.get(i).getImageId();
			if (!ids.contains(imageId)) {
				ids.add(imageId);
			}
		}

		for (Integer id : ids) {
			AlbumNotice albumNotice = new AlbumNotice();
			albumNotice.setImageId(id);

			for (AlbumDashangTongzhi atz : datas) {
				if (atz.getImageId() == id) {
					switch (atz.getPushType()) {
					case 0:
						albumNotice.setCommentNuk(albumNotice.getCommentNuk() + 1);
						break;
					case 1:
						albumNotice.setCoinNum(albumNotice.getCoinNum() + 1);
						break;
					case 2:
						albumNotice.setZanNum(albumNotice.getZanNum() + 1);
						break;
					case 3:
						albumNotice.setCaiNum(albumNotice.getCaiNum() + 1);
						break;
					default:
						break;
					}
					albumNotice.setAvatar(atz.getImageUrl());
					albumNotice.setDate(atz.getDate());
				}
			}
			results.add(albumNotice);
		}
		for (AlbumNotice an : results) {
			String coinStr = "";
			if (an.getCoinNum() > 0) {
				coinStr = an.getCoinNum() + "个面币，";
			}

			String zanStr = "";
			if (an.getZanNum() > 0) {
				zanStr = an.getZanNum() + "个赞，";
			}

			String caiStr = "";
			if (an.getCaiNum() > 0) {
				caiStr = an.getCaiNum() + "个踩，";
			}

			String commentStr = "";
			if (an.getCommentNuk() > 0) {
				commentStr = an.getCommentNuk() + "条评论，";
			}
			// Parts always come in coin, zan, cai, comment order, whatever order the records
			// arrived in.
			String result = coinStr + zanStr + caiStr + commentStr;

			if (result.length() > 0) {
				result = result.substring(0, (result.length() - 1)) + "。";
			}
			an.setContent(result);
		}

		return results;
	}

	/**
	 * Uses the view-holder pattern: a row is inflated only when no recycled view is passed, and
	 * its holder rides in the view's tag.
	 */
	class NoticeAdapter extends BaseDataAdapter<AlbumNotice> {

		public NoticeAdapter(Context context, List<AlbumNotice> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AlbumNotice item = datas.get(position);
			View v = convertView;
			NoticeViewHolder holder = null;
			if (v == null) {
				v = inflate(R.layout.close_circlie_notice_item, null);
				holder = new NoticeViewHolder(v);
				v.setTag(holder);
			} else {
				holder = (NoticeViewHolder) v.getTag();
			}
			// A recycled row may still show an earlier item's text, sound or video section, so all
			// three are hidden before the current item shows the one it needs.
			hide(holder.rlVideo);
			hide(holder.rlSound);
			hide(holder.rlText);
			// Type 0 rows show the image in ivAvatar. Type 1 rows choose by dynamicType: 0 text, 1
			// image, 2 the sound section only, 3 the video section with its thumbnail. Rows of any
			// other type get no new click listener.
			if (item.getType() == 0) {
				holder.tvType.setText("我的照片获得了");
				ImageUtils.displayImage(context, item.getAvatar(), holder.ivAvatar);
				v.setOnClickListener(new AlbumNoticeClickListener(this, item));
			} else if (item.getType() == 1) {
				holder.tvType.setText("我的轻日记获得了");
				switch (item.getDynamicType()) {
				case 0: //文字
					show(holder.rlText);
					if (isCorrect(item.getAvatar())) {
						holder.tvText.setText(item.getAvatar());
					}
					break;
				case 1:
					ImageUtils.displayImage(context, item.getAvatar(), holder.ivAvatar);
					break;
				case 2:
					show(holder.rlSound);
					break;
				case 3:
					show(holder.rlVideo);
					ImageUtils.displayImage(context, item.getAvatar(), holder.ivVideo);
					break;
				default:
					break;
				}
				v.setOnClickListener(new AlbumNoticeDiaryClickListener(this, item));

			}

			holder.tvContent.setText(item.getContent());
			holder.tvTime.setText(item.getDate());

			return v;
		}

		class NoticeViewHolder {
			private RoundedImageView ivAvatar;
			private RoundedImageView ivVideo;
			private TextView tvText;
			private TextView tvContent;
			private TextView tvTime;
			private TextView tvType;
			private RelativeLayout rlText;
			private RelativeLayout rlVideo;
			private RelativeLayout rlSound;

			/**
			 * Looks each child view up once per inflated row so later getView calls reuse them.
			 */
			private NoticeViewHolder(View v) {
				rlText = (RelativeLayout) v.findViewById(R.id.rl_text);
				rlVideo = (RelativeLayout) v.findViewById(R.id.rl_video);
				rlSound = (RelativeLayout) v.findViewById(R.id.rl_sound);
				ivAvatar = (RoundedImageView) v.findViewById(R.id.iv_avatar);
				ivVideo = (RoundedImageView) v.findViewById(R.id.iv_video);
				tvText = (TextView) v.findViewById(R.id.tv_text);
				tvTime = (TextView) v.findViewById(R.id.tv_time);
				tvContent = (TextView) v.findViewById(R.id.tv_content);
				tvType = (TextView) v.findViewById(R.id.tv_type);
			}
		}
	}
}
