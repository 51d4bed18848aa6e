/*
 * Lists the user's saved favorites on top of BaseListActivity. Its two hooks are createAdapter,
 * which builds a FavoriteAdapter over the data list, and requestPage, which posts the page number
 * with a fixed page size of 20 to the favorites endpoint. Each row shows the saved time, image,
 * title and description, with click listeners for opening the link area and for deleting. Deleting
 * sends a GET with the favorite's id, and FavoriteDeleteCallback receives both the adapter and the
 * favorite.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Favorite;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

public class MyFavoriteActivity extends BaseListActivity<Favorite> {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle("我的收藏");
		setEmptyMessage("暂无收藏的内容");
	}

	@Override
	protected BaseAdapter createAdapter(List<Favorite> datas) {
		return new FavoriteAdapter(activity, datas);
	}

	@Override
	protected void requestPage(int page, HttpCallback callback) {
		// Page size is fixed at 20 here, independent of the base class.
		HttpRequestBuilder.newUserBuilder().addParam("page", page)
				.addParam("pageSize", 20)
				.executePost(ApiUrls.getMyFavorite, callback);
	}

	class FavoriteAdapter extends BaseDataAdapter<Favorite> {
		final MyFavoriteActivity favoriteActivity = MyFavoriteActivity.this;


		FavoriteAdapter(Context context, List<Favorite> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavoriteViewHolder holder;
			// Rows are recycled: a new row is inflated only when none is offered, and its view
			// holder is kept as the tag for reuse.
			if (convertView == null) {
				convertView = inflate(R.layout.item_my_favorite_url, null);
				holder = new FavoriteViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (FavoriteViewHolder) convertView.getTag();
			}
			// datas is the list handed to the constructor, so position indexes it directly.
			Favorite favorite = datas.get(position);
			holder.timeText.setText(DateUtils.formatMinute(favorite
					.getCreateTime()));
			// R.drawable.ic_default_url is passed as the placeholder image for the icon.
			ImageUtils.displayImageWithPlaceholder(context,
					favorite.getImage(), holder.iconView,
					R.drawable.ic_default_url);
			holder.titleText.setText(favorite.getTitle());
			holder.descText.setText(favorite.getDescription());
			// Listeners are rebuilt on every bind, because a recycled row would otherwise keep the
			// previous favorite.
			holder.linkView.setOnClickListener(new FavoriteContentClickListener(
					this, favorite));
			holder.deleteText.setOnClickListener(new FavoriteDeleteClickListener(
					this, favorite));
			return convertView;
		}

		/**
		 * Sends the delete by id and gives the callback the favorite itself, so the reply handler
		 * knows which entry the request was for.
		 */
		final void deleteFavorite(Favorite favorite) {
			HttpRequestBuilder.newUserBuilder()
					.addParam("id", favorite.getId())
					.executeGet(ApiUrls.deleteFavorite,
							new FavoriteDeleteCallback(this, favorite));
		}

	}

	/**
	 * Caches the row's views once per inflated row, so binding needs no further findViewById
	 * calls.
	 */
	private class FavoriteViewHolder {

		private TextView timeText;
		private TextView deleteText;
		private View linkView;
		private ImageView iconView;
		private TextView titleText;
		private TextView descText;

		public FavoriteViewHolder(View itemView) {
			timeText = (TextView) itemView.findViewById(R.id.tv_time);
			deleteText = (TextView) itemView.findViewById(R.id.tv_delete);
			linkView = itemView.findViewById(R.id.rl_link);
			iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
			titleText = (TextView) itemView.findViewById(R.id.tv_title);
			descText = (TextView) itemView.findViewById(R.id.tv_desc);
		}

	}

}
