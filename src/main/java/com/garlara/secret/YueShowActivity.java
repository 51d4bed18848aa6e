package com.garlara.secret;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.rounded.CircleImageView;

/**
 * 约秀：男孩女孩游戏赢下后，从结果弹窗的分享进入。读入搭档的 userId（"pairUserId"）和搭档本局的面币
 * （"surplusMoney"），显示搭档的头像、昵称和面币；“约TA”与搭档开一个私聊，“看看TA”打开搭档的资料页。
 * 页面不带布局文件，视图在这里搭起来。
 */
public class YueShowActivity extends BaseActivity {

	private String pairUserId;
	private int surplusMoney;

	private CircleImageView avatarView;
	private TextView nicknameText;
	private TextView moneyText;
	private TextView chatButton;
	private TextView profileButton;

	private ConversationExecutor conversationExecutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pairUserId = getIntent().getStringExtra("pairUserId");
		surplusMoney = getIntent().getIntExtra("surplusMoney", 0);
		setContentView(buildContentView());
		conversationExecutor = new ConversationExecutor(this);
		initAndActionBar();
	}

	private View buildContentView() {
		int padding = DisplayUtil.dip2px(this, 20);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(padding, padding * 2, padding, padding);
		root.setBackgroundColor(Color.parseColor("#fdf7f0"));

		int avatarSize = DisplayUtil.dip2px(this, 80);
		avatarView = new CircleImageView(this);
		avatarView.setImageResource(R.drawable.default_image);
		root.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));

		nicknameText = new TextView(this);
		nicknameText.setTextSize(18);
		nicknameText.setGravity(Gravity.CENTER);
		nicknameText.setPadding(0, padding / 2, 0, 0);
		root.addView(nicknameText);

		moneyText = new TextView(this);
		moneyText.setTextSize(15);
		moneyText.setGravity(Gravity.CENTER);
		moneyText.setPadding(0, padding / 2, 0, padding);
		moneyText.setText("你们一起赢下了这一局，TA本局" + surplusMoney + "面币");
		root.addView(moneyText);

		chatButton = addButton(root, "约TA", padding);
		profileButton = addButton(root, "看看TA", padding);
		return root;
	}

	private TextView addButton(LinearLayout root, String text, int padding) {
		TextView button = new TextView(this);
		button.setText(text);
		button.setTextSize(16);
		button.setTextColor(Color.WHITE);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundColor(Color.parseColor("#00d2a3"));
		button.setPadding(0, padding / 2, 0, padding / 2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = padding / 2;
		root.addView(button, params);
		return button;
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("约秀");
	}

	@Override
	public void setListener() {
		super.setListener();
		chatButton.setOnClickListener(this);
		profileButton.setOnClickListener(this);
	}

	/**
	 * 读取搭档的头像和昵称；没有搭档 id 时两个按钮都不可用。
	 */
	@Override
	public void initData() {
		super.initData();
		if (TextUtils.isEmpty(pairUserId)) {
			chatButton.setEnabled(false);
			profileButton.setEnabled(false);
			return;
		}
		new AccountExecutor(this).fetchUserInfo(pairUserId, new BaseExcutor.StringResultCallback() {
			@Override
			public void onStringResult(String msg) {
				ApiResponse response = new ApiResponse(msg);
				if (response.isCodeOk()) {
					User user = response.parseInfo(User.class);
					if (user != null) {
						nicknameText.setText(user.getNickname());
						ImageUtils.displayImage(YueShowActivity.this, user.getImageURL(), avatarView);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == chatButton) {
			chatButton.setEnabled(false);
			conversationExecutor.requestChatWithMask(pairUserId, 1, 1,
					new BaseExcutor.ResultCallback<Conversation>() {
						@Override
						public void onResult(Conversation conversation) {
							chatButton.setEnabled(true);
							if (conversation != null) {
								Navigator.openChat(YueShowActivity.this, conversation);
								finish();
							}
						}
					}, true);
		} else if (v == profileButton) {
			Navigator.openUserProfile(this, pairUserId);
		}
	}
}
