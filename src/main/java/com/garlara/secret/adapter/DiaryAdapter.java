/*
 * Binds a list of Diary entries to list rows, reusing each row view through a ViewHolder kept in
 * its tag, and shows each entry's photos in a nested grid. Tapping a row's operation area stores
 * that row's position in operationIndex and opens one shared popup menu. The menu listener later
 * reads operationIndex to find its diary, so the index must be set before the menu is shown. The
 * owner, whose userId matches Client.getUserId(), sees remove, and others see report. Removing an
 * entry drops it from datas, redraws the list and calls RefreshDataInterface if one is set.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.RelativeDateFormat;
import com.garlara.secret.R;
import com.garlara.secret.UserProfileActivity;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceConversionUtil;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.PageJump;

import java.util.List;

public class DiaryAdapter extends IlunAdapter<Diary> {
	/**
	 * Set only by the three-argument constructor; with the other constructor it stays null and
	 * isMe() then depends on how isCorrect treats null.
	 */
	private String userId; // 日记所有者ID
	private DiaryExcutor excutor;
	/**
	 * Written by OperationClickListener from the tapped row's tag and read by openOperationWindow
	 * and MenuClickListener; starts at 0.
	 */
	private int operationIndex = 0; // 当前进行操作记录的索引

	private OperationClickListener operationClickListener; // 操作按钮监听器
	private MenuClickListener menuClickListener; // 浮动菜单监听器
	/**
	 * Built on the first open and reused for every row, together with operationView and the three
	 * menu TextViews.
	 */
	private PopupWindow operationWindow; // 操作弹出窗
	private View operationView; // 操作视图
	/**
	 * Measured once, with UNSPECIFIED specs, when the popup is built.
	 */
	private int operationViewHeight; // 弹框图高度

	/**
	 * Optional; it is null-checked before use after a removal.
	 */
	public RefreshDataInterface refreshDataInterface;

	// 浮动菜单
	private TextView menu_share;
	private TextView menu_report;
	private TextView menu_remove;

	public DiaryAdapter(Activity context, List<Diary> datas) {
		super(context, datas);
		this.excutor = new DiaryExcutor(context);

		// One listener instance serves every row; each row's position travels in the view tag
		// instead.
		this.operationClickListener = new OperationClickListener();
	}

	public DiaryAdapter(Activity context, List<Diary> datas, String userId) {
		super(context, datas);
		this.userId = userId;
		this.excutor = new DiaryExcutor(context);
		this.operationClickListener = new OperationClickListener();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Diary diary = datas.get(position);
		ViewHolder holder = null;

		// A null convertView means a new row, so a holder is created and tagged here; recycled
		// rows get their holder back from that tag.
		if (convertView == null) {
			convertView = inflate(R.layout.diary_item, parent);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_nickname.setText(diary.getNickname());

		// 显示表情
		SpannableString spannableString = FaceConversionUtil.getInstace(
				context).getExpressionString(context, diary.getContentText());

		holder.tv_content.setText(spannableString);

		if (diary.getCreateDate() != null) {
			holder.tv_time.setText(RelativeDateFormat.format(diary.getCreateDate()));
		}

		holder.tv_comments_count.setText(String.valueOf(diary.getCommentNum()));

		holder.tv_like_count.setText(String.valueOf(diary.getSupportNum()));

		List<Photo> photos = diary.getPhotos();
		// A new BitmapPhotoAdapter is set on every bind, so a recycled row's grid shows only this
		// diary's photos.
		if (photos != null && photos.size() > 0) {
			holder.gv_album.setVisibility(View.VISIBLE);
			buildAlbum(holder.gv_album, photos);
		} else {
			holder.gv_album.setVisibility(View.GONE);
		}

		// Only 1 means liked; any other value shows the unlike icon.
		if (diary.getIsSupported() == 1) {
			holder.iv_like.setImageResource(R.drawable.profile_like);
		} else {
			holder.iv_like.setImageResource(R.drawable.profile_unlike);
		}

		// The position is boxed into the tag so OperationClickListener can read it back with an
		// Integer cast.
		holder.lay_operation.setTag(Integer.valueOf(position));
		holder.lay_operation.setOnClickListener(operationClickListener);

		// The private or public label appears only in the owner's own list, and getIsLocked() of 1
		// means private.
		if (isMe()) {
			holder.v_type.setVisibility(View.VISIBLE);
			if (diary.getIsLocked() == 1) {
				holder.v_type.setText("私密");
			} else {
				holder.v_type.setText("公开");
			}

		} else {
			holder.v_type.setVisibility(View.GONE);
		}

		// Listeners are attached again on every bind, replacing those of the diary a recycled row
		// showed before.
		setListener(holder, diary);

		return convertView;
	}

	private void setListener(ViewHolder holder, final Diary diary) {
		holder.lay_like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The support state flips locally and the list redraws before diary goes to
				// excutor.support, so the icon and count change at once.
				diary.toggleSupport();
				notifyDataSetChanged();

				excutor.support(diary);
			}
		});

		holder.gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position here is the grid cell index, used to pick the matching photo's image
				// URL.
				if (diary != null && diary.getPhotos() != null) {
					String uri = diary.getPhotos().get(position).getImgURL();
					PageJump.openImageScan(context, uri);
				}
			}
		});
	}

	private void buildAlbum(GridView gridView, List<Photo> photos) {
		BitmapPhotoAdapter adapter = new BitmapPhotoAdapter(context, photos);
		gridView.setAdapter(adapter);
	}

	private void openOperationWindow(View locationView) {
		Diary diary = datas.get(operationIndex);

		// The popup is built only once; later calls only switch the menu items and show it.
		if (operationWindow == null) {
			operationView = inflater.inflate(R.layout.window_operation, null);
			// Measuring with UNSPECIFIED specs gives the natural height before the view is in a
			// window.
			operationView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			operationViewHeight = operationView.getMeasuredHeight();

			menuClickListener = new MenuClickListener();

			menu_share = (TextView) operationView.findViewById(R.id.menu_share);
			menu_remove = (TextView) operationView
					.findViewById(R.id.menu_remove);
			menu_report = (TextView) operationView
					.findViewById(R.id.menu_report);

			menu_share.setOnClickListener(menuClickListener);
			menu_remove.setOnClickListener(menuClickListener);
			menu_report.setOnClickListener(menuClickListener);

			operationWindow = new PopupWindow(operationView);
			operationWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			operationWindow.setOutsideTouchable(true);
			// Together with the non-null background drawable set below, this lets a touch outside
			// the popup dismiss it.
			operationWindow.setFocusable(true);
			operationWindow.update();
			operationWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		// isMe() is checked on each open, so the menu items always match the current owner.
		if (isMe()) {
			menu_remove.setVisibility(View.VISIBLE);
			menu_report.setVisibility(View.GONE);

		} else {
			menu_remove.setVisibility(View.GONE);
			menu_report.setVisibility(View.VISIBLE);
		}

		// If the popup is already showing, a second tap does not show it again.
		if (!operationWindow.isShowing()) {
			int[] location = new int[2];
			locationView.getLocationOnScreen(location);
			int x = location[0] + locationView.getWidth();
			int y = 0 - 40;
			int showUp = (location[1] + locationView.getHeight() < Client.screenHeight * 2 / 3) ? 0
					: 0 - (operationViewHeight + locationView.getHeight());
			operationWindow.showAsDropDown(locationView, x, y);
		}
	}

	/**
	 * Does nothing when the popup was never built.
	 */
	private void hideOperationWindow() {
		if (operationWindow != null) {
			operationWindow.dismiss();
		}
	}

	class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// context must be a UserProfileActivity, or this cast throws ClassCastException.
			UserProfileActivity activity = (UserProfileActivity) context;

			// The popup is dismissed before any action, whatever item was tapped.
			hideOperationWindow();

			final Diary diary = datas.get(operationIndex);
			List<Photo> photos = diary.getPhotos();

			switch (v.getId()) {
			case R.id.menu_share:
				if (photos != null && photos.size() > 0) {
					photos.get(0).getImgURL();
				}
				break;
			case R.id.menu_remove:
				// Removal happens only when loadNetworkConnected() returns true; otherwise datas
				// is left as it was.
				if (activity.loadNetworkConnected()) {
					excutor.delete(diary);
					// Later rows shift down: with three entries, removing index 1 leaves two, and
					// the former index 2 becomes 1.
					datas.remove(operationIndex);
					notifyDataSetChanged();

					if (refreshDataInterface != null) {
						refreshDataInterface.showNoDataView();
					}
				}
				break;
			case R.id.menu_report:
				if (activity.loadNetworkConnected()) {
					excutor.tipoff(diary);
				}
				break;
			default:
				break;
			}

		}
	}

	class OperationClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Reads back the Integer tag set in getView; a negative value skips the popup.
			operationIndex = (Integer) v.getTag();
			if (operationIndex >= 0) {
				openOperationWindow(v);
			}
		}
	}

	/**
	 * Keeps a row's child views so findViewById runs only once per created row.
	 */
	private static class ViewHolder {
		TextView tv_nickname;
		TextView tv_time;
		TextView tv_content;
		TextView tv_comments_count;
		TextView tv_like_count;
		View lay_like;
		View lay_operation;
		View lay_comment;
		GridView gv_album;
		ImageView iv_like;
		TextView v_type; // 私密、公开

		public ViewHolder(View convertView) {
			tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_comments_count = (TextView) convertView
					.findViewById(R.id.tv_comments_count);
			tv_like_count = (TextView) convertView
					.findViewById(R.id.tv_like_count);
			lay_like = convertView.findViewById(R.id.lay_like);
			lay_operation = convertView.findViewById(R.id.lay_operation);
			lay_comment = convertView.findViewById(R.id.lay_comment);
			gv_album = (GridView) convertView.findViewById(R.id.gv_album);
			iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
			v_type = (TextView) convertView.findViewById(R.id.v_type);
		}
	}

	/**
	 * True only when userId passes isCorrect and equals the current client's user id.
	 */
	private boolean isMe() {
		return isCorrect(userId) && userId.equals(Client.getUserId());
	}

	/**
	 * Implemented by the host to show its empty-data view after an entry is removed.
	 */
	public interface RefreshDataInterface {

		void showNoDataView();

	}

	public void setRefreshDataInterface(
			RefreshDataInterface refreshDataInterface) {
		this.refreshDataInterface = refreshDataInterface;
	}
}
