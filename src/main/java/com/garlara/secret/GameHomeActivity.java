/*
 * Lists the games for one category and lets the user create one. The category id comes from the
 * intent extra "cid", and is 0 when that extra is absent. initData binds an adapter over the games
 * list and asks GameExecutor to load entries through a GameListCallback. Item clicks go to a
 * GameItemClickListener. createGame passes the screen's category id and the chosen game's own
 * category to the executor, along with a GameCreateCallback that holds the game.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.GameHomeAdapter;
import com.garlara.secret.entity.Game;
import com.garlara.secret.executor.GameExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GameHomeActivity extends IlunActivity{
	
	@ViewInject(id=R.id.lv_game)
	private ListView gameListView;
	
	Activity activity;
	private GameExecutor executor;
	long categoryId;
	GameHomeAdapter adapter;
	List<Game> games = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		executor = new GameExecutor(this);
		categoryId = getIntent().getLongExtra("cid", 0);
		setContentView(R.layout.game_home_layout);
		setStatuColoe();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("创建游戏");
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new GameHomeAdapter(this, games);
		gameListView.setAdapter(adapter);
		executor.loadConversationStatus(categoryId, new GameListCallback(this));
	}

	/**
	 * 点击事件
	 */
	@Override
	public void setListener(){
		super.setListener();
		gameListView.setOnItemClickListener(new GameItemClickListener(this));
	}

    final void createGame(Game game) {
        executor.loadCategory(categoryId, game.getCategory(), new GameCreateCallback(this, game));
    }
	
}
