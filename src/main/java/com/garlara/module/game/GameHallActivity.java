package com.garlara.module.game;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Game;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The game hall: the games open to the user, with the coin balance they play with. Opened from a
 * conversation ("cid" above 0) a game starts in that conversation and the hall closes once it is
 * entered; otherwise the server picks the room.
 */
public class GameHallActivity extends BaseFragmentActivity {

	long cid;
	int coins;
	TextView coinsText;
	private ListView listView;
	private EmptyLayout emptyLayout;
	final List<Game> games = new ArrayList<Game>();
	GameAdapter gameAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_hall);
		cid = getIntent().getLongExtra("cid", 0);
		setActionBarTitle("游戏大厅");
		coinsText = (TextView) findViewById(R.id.tv_coins);
		listView = (ListView) findViewById(R.id.lv_game);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty);
		gameAdapter = new GameAdapter(this, games);
		listView.setAdapter(gameAdapter);
		listView.setOnItemClickListener(new GameHallItemClickListener(this));
		emptyLayout.setDataView(listView);
		loadGames();
		loadCoins();
	}

	private void loadGames() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", cid)
				.executeGet(ApiUrls.getGameCategory, new GameListCallback(this));
	}

	private void loadCoins() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("userid", UserSession.getCurrentUserId())
				.executeGet(ApiUrls.getCoinsnumPhp, new CoinsCallback(this));
	}

	/** The session ran out while the balance was asked for: log in again, then ask again. */
	void loginAndReloadCoins() {
		new LoginHelper(this).login(new LoginHelper.LoginListener() {

			@Override
			public void onResult(String msg) {
				loadCoins();
			}
		});
	}

	boolean isActive() {
		return !isFinishing() && !isDestroyed();
	}

	void updateEmptyState() {
		if (games.isEmpty()) {
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
	}

	/** Enters a game; GameEnterCallback closes the hall or tells why it could not be entered. */
	void startGame(GameType type) {
		if (type == null) {
			showToastMessage("请升级到最新版本后再玩这个游戏");
			return;
		}
		if (!loadNetworkConnected()) {
			return;
		}
		Conversation conversation = new Conversation();
		conversation.setCid(cid);
		type.join(this, conversation, 0, new GameEnterCallback(this, type));
	}

	/** Too few coins to play: the dialog offers to top up by the missing amount. */
	void showLowBalance(int gap) {
		new FaceCoinExecutor(this).showCoinShortageDialog(true, gap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance may have changed while topping up or playing.
		loadCoins();
	}

	/** Rows of the hall: the game's picture, name and description, and its start button. */
	class GameAdapter extends BaseDataAdapter<Game> {
		final GameHallActivity hallActivity = GameHallActivity.this;

		GameAdapter(Context context, List<Game> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_game_hall, parent, false);
			}
			Game game = datas.get(position);
			GameType type = GameType.fromCategory(game.getCategory());
			ImageView picture = (ImageView) convertView.findViewById(R.id.iv_bg);
			TextView name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView content = (TextView) convertView.findViewById(R.id.tv_content);
			View start = convertView.findViewById(R.id.tv_button);
			name.setText(game.getGameName());
			content.setText(type != null ? type.getDescription() : "");
			ImageUtils.displayImage(context, game.getGameUrl(), picture);
			start.setOnClickListener(new GameCategoryClickListener(this, type));
			return convertView;
		}
	}
}
