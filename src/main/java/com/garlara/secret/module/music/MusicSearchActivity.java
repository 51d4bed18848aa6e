package com.garlara.secret.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Song;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Song search. A tapped song's details are fetched and handed back to the caller: the Song under
 * "song" and the server's detail JSON under "json" (sent on as a music message's detail).
 */
public class MusicSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.rl_search)
	View searchBar;
	@ViewInject(id = R.id.et_keyword)
	EditText keywordInput;
	@ViewInject(id = R.id.iv_clear)
	ImageView clearButton;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	@ViewInject(id = R.id.tv_bottom_button)
	View bottomButton;

	final List<Song> songs = new ArrayList<Song>();
	private SongAdapter adapter;
	/** The keyword of the list shown; pages of another keyword are dropped. */
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sch_simple_list);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("搜索音乐");
		show(searchBar);
		hide(bottomButton);
		hide(clearButton);
		keywordInput.setHint("歌名/歌手");
		emptyLayout.setDataView(refreshView);
		emptyLayout.setMessage("输入歌名或歌手搜索");
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new SongAdapter(this, songs);
		refreshView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(this);
		refreshView.setOnItemClickListener(this);
		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					show(clearButton);
				} else {
					hide(clearButton);
				}
			}
		});
		keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					search(getValue(keywordInput));
					return true;
				}
				return false;
			}
		});
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				refreshView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadSongs(keyword, pageIndex);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == clearButton) {
			keywordInput.setText("");
		}
	}

	/** Starts a new search from page 1; an empty keyword searches nothing. */
	void search(String text) {
		if (TextUtils.isEmpty(text)) {
			showToast("请输入歌名或歌手");
			return;
		}
		keyword = text;
		pageIndex = 1;
		loadSongs(text, 1);
	}

	private void loadSongs(final String reqKeyword, final int page) {
		if (TextUtils.isEmpty(reqKeyword)) {
			refreshView.onRefreshComplete();
			return;
		}
		HttpRequestBuilder.newUserBuilder()
				.addParam("keyword", reqKeyword)
				.addParam("page", page)
				.addParam("pageSize", PAGE_SIZE)
				.executePost(ApiUrls.searchSong, new HttpHandler() {

					@Override
					public void onStart() {
						super.onStart();
						if (page == 1) {
							showProgress();
						}
					}

					@Override
					public void onSuccessResult(ApiResponse response, String responseBody) {
						super.onSuccessResult(response, responseBody);
						if (!TextUtils.equals(reqKeyword, keyword) || page != pageIndex) {
							return;
						}
						List<Song> found = response.parseInfoList(Song.class);
						if (page == 1) {
							songs.clear();
						}
						if (!found.isEmpty()) {
							songs.addAll(found);
							pageIndex++;
						}
						adapter.notifyDataSetChanged();
						if (songs.isEmpty()) {
							emptyLayout.setMessage("没有找到相关歌曲");
							emptyLayout.show();
						} else {
							emptyLayout.hide();
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
						dismissProgress();
						refreshView.onRefreshComplete();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh header takes list position 0.
		int index = position - 1;
		if (index < 0 || index >= songs.size()) {
			return;
		}
		final Song song = songs.get(index);
		HttpRequestBuilder.newUserBuilder()
				.addParam("songId", song.getSongId())
				.executePost(ApiUrls.getSongDetail, new HttpHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showProgress();
					}

					@Override
					public void onSuccessResult(ApiResponse response, String responseBody) {
						super.onSuccessResult(response, responseBody);
						String json = response.getInfo();
						Song detail = response.parseInfo(Song.class);
						Intent data = new Intent();
						data.putExtra("song", detail != null ? detail : song);
						data.putExtra("json", json);
						setResult(RESULT_OK, data);
						finish();
					}

					@Override
					public void onComplete() {
						super.onComplete();
						dismissProgress();
					}
				});
	}

	static class SongAdapter extends BaseDataAdapter<Song> {

		SongAdapter(Context context, List<Song> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SongHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_song_search, parent, false);
				holder = new SongHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (SongHolder) convertView.getTag();
			}
			Song song = getItem(position);
			holder.titleView.setText(song.getTitle());
			holder.authorView.setText(song.getAuthor());
			ImageUtils.displayImage(context, song.getImgUrl(), holder.iconView);
			return convertView;
		}
	}

	static class SongHolder {
		ImageView iconView;
		TextView titleView, authorView;

		SongHolder(View view) {
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			authorView = (TextView) view.findViewById(R.id.tv_author);
		}
	}
}
