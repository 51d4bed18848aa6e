/*
 * Shows one campus activity's detail screen. It reads the activity id from the intent, fetches the
 * detail, parses it into an Action, and binds the header, subtitle, join button and the two pager
 * tabs (intro and discussion fragments) from it. The join button leads either to payment (an order
 * sign reused or fetched, then handed to GiftPayHelper) or to a participate request that submits
 * or cancels sign-up. After that request succeeds, the Action's status fields are changed locally
 * and the views are bound again. The scroll and page listeners share lastScrollY and lastPosition
 * to fold the composer button menu.
 */
package com.garlara.secret.module.school;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.pay.PayUtils;
import com.garlara.secret.module.school.fragment.ActionCommentFragment;
import com.garlara.secret.module.school.fragment.ActionIntroFragment;
import com.garlara.secret.pay.GiftPayHelper;
import com.garlara.secret.util.ApiProcessCallback;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.util.ConfirmCallback;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.util.LoadingProcessCallback;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PopupUtils;
import com.garlara.secret.api.PopupUtils.OnPopupClickListener;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.view.EmptyLayout;
import com.garlara.view.ListViewScrollListener;
import com.garlara.view.NestedScrollLayout;
import com.garlara.view.ScrollViewListener;
import com.garlara.view.pathButton.ComposerLayout;
import com.garlara.view.pathButton.ComposerLayout.ClickListener;
import com.garlara.view.pathButton.ComposerLayout.OnShowAndDismissListener;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 校园活动详情
 */
public class ActionDetailActivity extends BaseFragmentActivity {

	/**
	 * Maps pager position to fragment, 0 for intro and 1 for discussion, and is filled by
	 * initFragments before the adapter is built.
	 */
	private HashMap<Integer, IlunFragment> fragments;

	NestedScrollLayout nestedLayout;
	
	private ImageView thumbView;
	private ImageView playView;
	private TextView titleView;
	private TextView descView;
	
	private PagerTabNoticeStrip tabStrip;
	private ViewPager pager;
	
	ImageView joinIcon;
	private TextView joinView;
	
	View shadowView;
	ComposerLayout composerLayout;
	private EmptyLayout emptyLayout;
	private ImageView moreButton;
	
	/**
	 * Stays null until loadActionDetail succeeds, so click handlers test it before use.
	 */
	Action action;
	int actionId;
	String extraKey;
	boolean showJoinButton;
	boolean signRequired;

	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;

	/**
	 * Intent extra key whose string value is stored in extraKey.
	 */
	public static final String KEY_THUMB = "key";

	private ShareManager shareHelper;
	PopupWindow morePopup;
	
	public static final int REQUEST_ADD_COMMENT = 1000;
	public static final int REQUEST_APPROVE = 1001;
	public static final int REQUEST_DETAIL = 1002;
	
	/**
	 * Holds either the ScrollView's y offset or the comment list's first visible item, whichever
	 * listener fired last; only an increase over it counts as scrolling down.
	 */
	int lastScrollY;
	/**
	 * Previous pager page, so that selecting the page already shown does not pop the composer up
	 * again.
	 */
	int lastPosition;
	
	private ActionIntroFragment introFragment;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action_detail);
		bindViews();
		// A missing extra gives 0, and that 0 is then sent as aid in every request of this screen.
		actionId = getIntent().getIntExtra("aid", 0);
		extraKey = getIntent().getStringExtra(KEY_THUMB);
		// bindViews must run before this because the listeners dereference the views; the composer
		// click handler reads commentFragment only when clicked, after initContent has created it.
		setListener();
		initContent();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		logMessage("onResume");
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(joinView, thumbView, joinIcon);
		nestedLayout.setOnScrollListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(ScrollView view, int x, int y, int oldX,
					int oldY) {
				// Scrolling down collapses the composer, while scrolling up only records the
				// position: y 120 after 100 collapses it, and y 80 after 120 just stores 80.
				if (lastScrollY < y) {
					lastScrollY = y;
					composerLayout.collapse();
				} else {
					lastScrollY = y;
				}
			}
		});
		pager.addOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				logMessage("onPageSelected " + position);
				// The composer appears only when arriving at page 1 from another page and the
				// action can be joined; every other selection folds it.
				if (position != lastPosition && position == 1 &&
						action != null && action.canJoinAction()) {
					show(composerLayout);
				} else {
					composerLayout.collapse();
				}
				lastPosition = position;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		shadowView.setOnClickListener(this);
		
		// Integer math multiplies before dividing, so a 1080 px wide screen gives 3240 / 12 = 270
		// px.
		int radius = DisplayUtil.getScreenWidth(this) * 3 / 12;
		// Five button icons, whose positions 0 to 4 are the index passed to the click listener
		// below.
		composerLayout.init(new int[] { R.drawable.ic_add_diary_text,
				R.drawable.ic_add_diary_picture,
				R.drawable.ic_add_diary_camera,
				R.drawable.ic_add_diary_voice,
				R.drawable.ic_add_diary_music },
				R.drawable.ic_add_diary, R.drawable.ic_add_diary,
				ComposerLayout.CENTERBOTTOM, radius, 300);
		composerLayout.setOnShowAndDispearListener(new OnShowAndDismissListener() {

			@Override
			public void onShow() {
				shadowView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDismiss() {
				shadowView.setVisibility(View.GONE);
			}

		});
		composerLayout.setButtonsOnClickListener(new ClickListener() {

			@Override
			public void OnClickListener(int index) {
				commentFragment.collapse();
				commentFragment.showExtraBar(index);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Runs for every click before the id is dispatched, so commentFragment must already exist,
		// which initContent ensures.
		commentFragment.pausePresenter();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.iv_right_button:
			showMoreMenu();
			break;
			
		case R.id.iv_pic:
			playMedia();
			break;
			
		case R.id.tv_join:
		case R.id.iv_join:
			// Joining needs a loaded action and a nonzero result from checkActionAccess; a paid
			// action whose getTheFuckIdiotStatus is 0 or 1 goes to payment, and anything else goes
			// to the submit-or-cancel path.
			if (action != null && ConversationGuard.checkActionAccess(this, action) != 0) {
				if ((!action.isFree()) && action.getTheFuckIdiotStatus() <= 1) {
					joinAction();
				} else {
					setStatusBarTranslucent(true);
				}
			}
			break;
			
		case R.id.v_shadow:
			composerLayout.collapse();
			break;
			
		default:
			break;
		}
	}

	void joinAction() {
		// Without signRequired the notice flow in requestPay runs; with it, a sign already on the
		// action is reused, and otherwise makeActivityOrder is fetched and parsed into a
		// GiftOrder.
		if (!signRequired) {
			requestPay();
		} else {
			if (!TextUtils.isEmpty(action.getSign())) {
				GiftOrder order = new GiftOrder();
				order.setOrderNum(action.getOrderNum());
				order.setSign(action.getSign());
				payWithOrder(order);
			} else {
				HttpRequestBuilder.newUserBuilder()
					.addParam("aid", actionId)
					.executeGet(ApiUrls.makeActivityOrder, new LoadingProcessCallback(this, "获取订单中...") {

						@Override
						public void successProcess(JSONObject json) {
							GiftOrder order = JSON.parseObject(json.toJSONString(), GiftOrder.class);
							payWithOrder(order);
						}
					});
			}
		}
	}
	
	void payWithOrder(GiftOrder order) {
		// The provider's result comes back to PayResultHandler as message what 1.
		GiftPayHelper.create(activity, handler).pay(order.getSign());
	}
	
	/**
	 * Built at field initialisation, so it exists before payWithOrder can hand it to
	 * GiftPayHelper.
	 */
	private Handler handler = new PayResultHandler(this);

    private void requestPay() {
    	// Does nothing offline; once the notice callback finishes, a submit request is sent
    	// through setStatusBarTranslucent(false).
    	if (loadNetworkConnected()) {
			PayUtils.fetchNotice(2, new ApiProcessCallback() {

				@Override
				protected void onFinished() {
					setStatusBarTranslucent(false);
				}

				@Override
				protected void extraProcess() {
					dismissProgress();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to both fragments, and either may not exist yet, hence the null
		// checks.
		if (commentFragment != null) {
			commentFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (introFragment != null) {
			introFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void showMoreMenu() {
		if (action != null) {
			// Ordinary viewers get forward, share and report. Organizers of a dissolved action get
			// forward and share, organizers with status 2 also get dissolve, and other organizers
			// get edit and dissolve. Guests get forward and share. onPopupClick matches items by
			// their text, so labels must stay identical in both places.
			String[] actions = new String[] { "转发", "分享", "举报" };
			if (action.isOrganizer()) {
				if (action.isDelete()) {
					actions = new String[] { "转发", "分享" };
				} else {
					if (action.getStatus() == 2) {
						actions = new String[] { "转发", "分享", "解散活动" };
					} else {
						actions = new String[] { "转发", "分享", "编辑活动", "解散活动" };
					}
				}
			} else if (action.isGuest()) {
				actions = new String[] { "转发", "分享" };
			}
			// An open popup is closed before its reference is replaced, so it does not stay on
			// screen unreachable.
			if (morePopup != null && morePopup.isShowing()) {
				morePopup.dismiss();
			}
			morePopup = PopupUtils.createListPopup(this, actions, new OnPopupClickListener() {
				
				@Override
				public void onPopupClick(String item) {
					if (item.equals("编辑活动")) {
						Navigator.openActionEdit(activity, action);
					} else if (item.equals("解散活动")) {
						// Warning text depends on getTheFuckIdiotStatus: 0 or 1 shows
						// hint_delete_action_off, and higher values show hint_delete_action_liar.
						int res = R.string.hint_delete_action_liar;
						if (action.getTheFuckIdiotStatus() <= 1) {
							res = R.string.hint_delete_action_off;
						}
						DialogUtils.showDialog(activity, res, "取消", "确认", null, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dissolveAction();
							}
						});
					} else if (item.equals("举报")) {
						DialogUtils.showReportDialog(activity, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								report(dialog, which);
							}
						});
					} else if (item.equals("分享")) {
						share();
					} else if (item.equals("转发")) {
						forwardAction();
					}
				}
			});
			
			morePopup.showAsDropDown(moreButton);
		}
	}

	final void share() {
		if (action != null) {
			// Created lazily on the first share and reused afterwards.
			if (shareHelper == null) {
				shareHelper = new ShareManager(activity);
			}
			shareHelper.requestAid("" + action.getAid(),
					action.getName(), action.getThumbnail(), action.getDetail());
		}
	}
	
	final void forwardAction() {
		String message = UserSession.getNickname() + "转发了活动";
		String thumb = "";
		// The thumbnail URL is encoded as UTF-8 so it can sit inside the forward URI; any
		// exception, including one from a null thumbnail, leaves thumb as "".
		try {
			thumb = URLEncoder.encode(action.getThumbnail(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Arguments are read as key, value pairs in order.
		String uri = ForwardUris.buildForwardUriFromPairs(
				"type", "16",
				"aid", "" + action.getAid(),
				"title", action.getName(),
				"school", action.getSchool(),
				"url", thumb
				);
		Navigator.openForwardWithMsg(activity, uri, message);
	}

	final void dissolveAction() {
		HttpRequestBuilder.newUserBuilder()
				.addParam("aid", actionId)
				.executeGet(ApiUrls.deleteActivity, new LoadingProcessCallback(this, "解散活动中...", R.drawable.icon_gift_progress) {

					@Override
					public void successProcess(JSONObject json) {
						// Marks the action dissolved with status 0 and rebinds the button; an
						// organizer then returns RESULT_OK with dismiss=true and the screen
						// closes.
						action.setIsDelete(1);
						action.setTheFuckIdiotStatus(0);
						bindJoinButton();
						if (action.isOrganizer()) {
							Intent intent = new Intent();
							intent.putExtra("dismiss", true);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
	}
	
	final void refresh() {
		bindData();
	}
	
	void report(DialogInterface dialog, int which) {
		// tipoff_type is the report dialog's choice index plus one, so the first reason is sent as
		// 1.
		RequestParams params = new RequestParams();
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("diaryID", actionId);
		params.put("entityType", 1);	// 举报类型：活动
		
		params.put("tipoff_type", which + 1);
		HttpRequestBuilder.getInstance().post(ApiUrls.userDiaryTipoffPhp, params,
				new LoadingProcessCallback(this, R.string.hint_processing_report, R.drawable.icon_gift_progress) {

			@Override
			public void successProcess(JSONObject json) {
				showToastMessage("举报成功");
			}

			@Override
			public void failProcess(int statusCode, String resultCode,
					String strMsg, JSONObject jsonResponse) {
				super.failProcess(statusCode, resultCode, strMsg, jsonResponse);
				// Result code 2 shows the "already reported" toast, and any other failure shows
				// the generic one.
				if (!TextUtils.isEmpty(resultCode) && Long.valueOf(resultCode) == 2) {
					showToastMessage("已经举报过，不可重复举报");
				} else {
					showToastMessage("举报失败");
				}
			}
		});
	}
	
	/**
	 * choose is true when called from the join button. Status 2 or more means signed up, so type 1
	 * (cancel) first shows a confirm dialog whose confirm calls back here with false. For example,
	 * status 2 and true shows the dialog, confirming sends type 1, and success sets status 0.
	 */
	void setStatusBarTranslucent(boolean choose) {
		if (action != null && checkLogin()) {
			final int status = action.getTheFuckIdiotStatus();
			final int type = status < 2 ? 0 : 1;
			
			if (type == 1 && choose) {
				showCancelDialog();
				onConfirmShown();
			} else {
				HttpRequestBuilder.newUserBuilder()
				.addParam("aid", actionId)
				.addParam("type", type)	// 0为提交，1为取消
				.addParam("college", action.getCollege())
				.addParam("grade", action.getGrade())
				.executeGet(ApiUrls.participateInActivity, new LoadingProcessCallback(this) {

					@Override
					public void successProcess(JSONObject json) {
						if (type == 0) {
							showToastMessage("成功");
						} else {
							showToastMessage("取消成功");
						}
						// Status 0 or 1 becomes 2 and higher becomes 0; with signRequired a
						// nonzero result is forced to 1 and the action marked paid, so the button
						// reads pending payment.
						action.setTheFuckIdiotStatus(status < 2 ? 2 : 0);
						if (action.getTheFuckIdiotStatus() > 0 && signRequired) {
							action.setTheFuckIdiotStatus(1);
							action.setFree(false);
						}
						bindData();
					}
				});
			}
		}
	}

	/**
	 * Signing up needs a user: without one the login runs first, and the join button is bound
	 * again once it is through.
	 */
	private boolean checkLogin() {
		if (UserSession.hasCurrentUser()) {
			return true;
		}
		// Login runs asynchronously, so this returns false at once and the caller drops the
		// current request.
		new LoginHelper(this).login(new LoginHelper.LoginListener() {

			@Override
			public void onResult(String userId) {
				bindJoinButton();
			}
		});
		return false;
	}

	/** The cancel confirmation is up: the composer folds away so it does not sit over it. */
	private void onConfirmShown() {
		if (composerLayout != null) {
			composerLayout.collapse();
		}
	}

	/** A sign-up request has ended, whatever its outcome: the join button shows the state. */
	final void onApproveComplete() {
		dismissProgress();
		bindJoinButton();
	}

	/**
	 * Free actions ask to cancel sign-up (not yet approved) or participation (approved). Paid ones
	 * warn that the fee returns automatically while pending review, or that the organizer must
	 * refund it once approved. Confirming sends the cancel request.
	 */
	private void showCancelDialog() {
		String content = "取消报名此活动吗？";
		if (action.isFree()) {
			if (action.getApproved() == 0) {
				content = "取消报名此活动吗？";
			} else {
				content = "取消参加此活动吗？";
			}
		} else {
			if (action.getApproved() == 0) {
				content = "活动为「待审核状态」！取消报名后，活动费用将由系统返回到你的支付宝。";
			} else {
				content = "活动为「报名成功状态」！取消报名后，请联系活动组织者退返你的活动费用。";
			}
		}
		DialogUtils.showChoiceDialog(activity, content, "取消", "确认", new ConfirmCallback() {

			public void onConfirm(DialogInterface dialog) {
				setStatusBarTranslucent(false);
			}
		});
	}

	private void playMedia() {
		// Needs an image or video URL. A video with a local path plays directly, otherwise it is
		// downloaded and storePath from the result is played; anything else opens the image
		// viewer.
		if (action != null && (!TextUtils.isEmpty(action.getImageUrl()) || !TextUtils.isEmpty(action.getVideoUrl()))) {
			if (action.isVideo()) {
				if (action.getLocalVideoPath() != null) {
					Navigator.playVideo(activity, action.getLocalVideoPath());
				} else {
					new AvatarDownloadExecutor(this).download(action.getVideoUrl(), new LoadingProcessCallback(this, "加载支付信息...", R.drawable.icon_gift_progress) {

						@Override
						public void successProcess(JSONObject json) {
							String path = json.getJSONObject("result").getString("storePath");
							Navigator.playVideo(activity, path);
						}
					});
				}
			} else {
				Navigator.showImage(this, action.getImageUrl());
			}
		}
	}

	private void initContent() {
		setActionBarTitle("活动详情");
		// moreButton is only set when an action bar exists, and bindData later dereferences it.
		if (actionBar != null) {
			moreButton = actionBar.showRightButton(R.drawable.ic_diary_content_more);
			moreButton.setOnClickListener(this);
		}
		
		initFragments();
		FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		pagerAdapter.setTitles(new String[] { "活动简介", "讨论" });
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		
		// Called here with no callback; onDestroy clears the PayUtils cache.
		PayUtils.fetchNotice(2, null);
		
		loadActionDetail();
	}

	final void loadActionDetail() {
		HttpRequestBuilder.newUserBuilder()
			.addParam("aid", actionId)
			.executePost(ApiUrls.getActivityDetail, new LoadingProcessCallback(this, "加载中...", R.drawable.icon_gift_progress) {
				
				@Override
				public void successProcess(JSONObject json) {
					// bindData ignores a null parse result, leaving the screen unbound.
					action = onParsing(json, Action.class);
					bindData();
				}
				
			});
	}
	
	final void bindData() {
		if (action != null) {
			// Applies the page listener's composer rule when the detail arrives while the
			// discussion tab is showing.
			if (pager.getCurrentItem() == 1 && action.canJoinAction()) {
				show(composerLayout);
			}
			moreButton.setImageResource(R.drawable.ic_diary_content_more);
			moreButton.setOnClickListener(this);
			show(moreButton);
			ImageUtils.displayImage(this, action.getImageUrl(), thumbView);
			if (action.isVideo()) {
				show(playView);
			} else {
				hide(playView);
			}
			titleView.setText(action.getName());
			bindSubtitle();
			bindJoinButton();
			// Both fragments receive the current action on every bind, including after join or
			// cancel.
			commentFragment.setAction(action);
			introFragment.setAction(action);
		}
	}
	
	private void bindSubtitle() {
		// Builds e.g. school "A", isPublic 1, non-guest non-organizer "B" into "A的跨校活动·组织者：B";
		// isPublic 0 uses "的活动", and guests get no organizer part.
		StringBuilder builder = new StringBuilder(action.getSchool());
		if (action.getIsPublic() == 0) {
			builder.append("的活动");
		} else {
			builder.append("的跨校活动");
		}
		if (!action.isGuest()) {
			builder.append("·");
			if (action.isOrganizer()) {
				builder.append("你是组织者");
			} else {
				builder.append("组织者：");
				builder.append(action.getOrganizer());
			}
		}
		descView.setText(builder.toString());
	}

	final void bindJoinButton() {
		bindSignButton();
		// An organizer of a live, unfinished activity sees no button. Otherwise it is disabled
		// with the reason in the order dissolved, finished, can't join. An enabled button shows
		// join for status 0, pending payment for 1, awaiting review for 2 (worded per isPublic)
		// and signed up for higher.
		if (action.isOrganizer() && !action.isDelete() && !action.isFinished()) {
			hide(joinView);
		} else {
			show(joinView);
			if (action.isDelete() || action.isFinished() || !action.canJoinAction()) {
				joinView.setBackgroundResource(R.drawable.background_style_button0);
				joinView.setTextColor(getResources().getColor(R.color.white));
				joinView.setEnabled(false);
				if (action.isDelete()) {
					joinView.setText("活动已解散");
				} else if (action.isFinished()) {
					joinView.setText("此活动已结束");
				} else {
					joinView.setText("只有校友可以参加");
				}
			} else {
				if (action.getTheFuckIdiotStatus() == 0) {
					joinView.setText("参加活动");
					joinView.setBackgroundResource(R.drawable.background_style_button);
					joinView.setTextColor(getResources().getColor(R.color.white));
					joinView.setEnabled(true);
				} else {
					joinView.setBackgroundResource(R.drawable.background_style_button4);
					joinView.setTextColor(getResources().getColor(R.color.theme_color_blue));
					joinView.setEnabled(true);
					if (action.getTheFuckIdiotStatus() == 1) {
						joinView.setText("待付款");
					} else if (action.getTheFuckIdiotStatus() == 2) {
						if (action.getIsPublic() == 0) {
							joinView.setText("等待审核中");
						} else {
							joinView.setText("等待组织者审核中");
						}
					} else {
						joinView.setText("报名成功");
					}
				}
			}
		}
		logMessage("NestedScrollLayout requestLayout");
		// Button text and visibility change its height, so the nested layout is flagged and asked
		// to measure again.
		nestedLayout.setSizeChanged(true);
		nestedLayout.requestLayout();
	}

	final void bindSignButton() {
		// joinIcon is only touched when showJoinButton is set; it is hidden for organizers,
		// dissolved actions, status 2, approved 0 or more, or when joining is not allowed.
		if (showJoinButton) {
			if (action.isOrganizer() || action.isDelete() || action.getStatus() == 2 || action.getApproved() >= 0 || !action.canJoinAction()
					) {
				hide(joinIcon);
			} else {
				show(joinIcon);
			}
		}
	}


	ActionCommentFragment commentFragment;
	
	private void initFragments() {
		introFragment = new ActionIntroFragment();
		commentFragment = new ActionCommentFragment();
		// The list listener shares lastScrollY with the ScrollView listener but compares first
		// visible item indices, so switching sources can trigger or skip one collapse.
		commentFragment.setEntityId(actionId);
		commentFragment.setScrollListener(new ListViewScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (lastScrollY < firstVisibleItem) {
					lastScrollY = firstVisibleItem;
					composerLayout.collapse();
				} else {
					lastScrollY = firstVisibleItem;
				}
			}
		});
		
		fragments = new HashMap<Integer, IlunFragment>();
		fragments.put(0, introFragment);
		fragments.put(1, commentFragment);
	}
	
	@Override
	protected void onDestroy() {
		PayUtils.clearCache();
		super.onDestroy();
	}

	private void bindViews() {
		nestedLayout = (NestedScrollLayout) findViewById(R.id.nested_layout);
		thumbView = (ImageView) findViewById(R.id.iv_pic);
		playView = (ImageView) findViewById(R.id.iv_play);
		titleView = (TextView) findViewById(R.id.tv_title);
		descView = (TextView) findViewById(R.id.tv_desc);
		joinView = (TextView) findViewById(R.id.tv_join);
		tabStrip = (PagerTabNoticeStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		joinIcon = (ImageView) findViewById(R.id.iv_join);
		shadowView = findViewById(R.id.v_shadow);
		composerLayout = (ComposerLayout) findViewById(R.id.button_bottom);
	}

}
