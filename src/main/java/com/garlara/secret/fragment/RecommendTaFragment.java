/*
 * Shows a grid of recommended users. On resume it first fills the grid from a disk-cached JSON
 * list, then asks the server for a fresh page and checks for profile visitors since a time kept in
 * preferences. The int arrays are sets of grid cell positions: animateRow flips the cards in one
 * set, and in later requests the length of the set chosen by pageIndex modulo the number of sets
 * becomes the page size. recommendList feeds the adapter and ends with a seek-button entry, while
 * idList holds only users and supplies the ids sent with later requests. Dismissing the visitor
 * bar stores millisToStrictRelativeTime as the new check time.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.entity.VisitProfileLog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.image.DiskCache;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.adapter.RecommendTaAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.secret.executor.StatisticsExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.EmptyLayout;
import com.garlara.view.Rotate3d;
import com.garlara.view.SquareLayout;
import com.garlara.view.VisitprofileWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 * @Title: RecommendTaFragment.java 
 * @Package com.garlara.secret.fragment 
 * @Description: 寻觅 
 */
@SuppressLint("ValidFragment")
public class RecommendTaFragment extends IlunFragment{

	@ViewInject(id = R.id.button)
    private TextView refresh_bt;
	@ViewInject(id = R.id.iv_off)
    private ImageView iv_off;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	/**拼图网格*/
	@ViewInject(id = R.id.gv_recommend)
	GridView gridView;
	@ViewInject(id = R.id.rl_visitprofile)
	RelativeLayout visitProfileLayout;
	/**来访人图标*/
	@ViewInject(id = R.id.iv_reconmed_spread)
	ImageView spreadImage;
	/**拼图详情背后白色圆圈*/
	@ViewInject(id = R.id.iv_reconmed_circle)
	ImageView circleImage;
	/**适配器*/
	RecommendTaAdapter adapter;
    /**根布局*/
    private View inflate;
    /**
     * Grid cell positions flipped together for one page. Each value is used both as the GridView
     * child index and as the recommendList index. The array length is the pageSize of the
     * following request: 15 here, then 12, 12, 10 and 10 for the other sets. The highest position,
     * 22, lies within the 23 users of the first request.
     */
    public static int[] pDefault = {0,1,2,4,5,7,8,10,13,15,16,17,18,20,21};
    public static int[] pType2 = {0,3,4,6,9,11,12,14,16,19,20,22};
    public static int[] pType3 = {1,2,5,7,8,10,13,15,16,17,18,21};
    public static int[] pType4 = {0,3,4,6,9,11,12,19,20,22};
    /**
     * Created in onActivityCreated and used only by checkLastTime to post the visitor statistics
     * query.
     */
    private StatisticsExecutor executor;
    public static int[] pType5 = {1,2,5,8,13,14,15,17,18,21};
    /**九宫图排列*/
    List<int[]> patterns = new ArrayList<int[]>();
    /**页码,-1为首次请求*/
	int pageIndex = -1;
	/**用户列表,不能受外界影响*/
	List<RecommendTa> recommendList= new ArrayList<RecommendTa>();
	/**用户ID列表,受外界影响*/
	List<RecommendTa> idList= new ArrayList<RecommendTa>();
	/**为了让气泡隐藏,用handler控制*/
	Handler handler = new RecommendTaBubbleHandler(this);
	/**扩散动画*/
	AnimationSet animSet;
	/**
	 * Set in onActivityCreated and used by the adapter, preferences, dialogs and visitor window,
	 * so it is null before that callback.
	 */
	Activity hostActivity;
	/**
	 * Written to preferences as the new last-check time whenever the visitor bar is dismissed;
	 * this class never assigns it.
	 */
	public String millisToStrictRelativeTime;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.recommend_ta_fragment, null);
		// Binds each @ViewInject field to the view with that id in the inflated layout; until this
		// line those fields are null.
		FinalActivity.initInjectedView(this, inflate);
		return inflate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// hostActivity and executor are assigned before initAll runs, because initParams,
		// checkLastTime and the click handlers read them.
		hostActivity=getActivity();
		executor = new StatisticsExecutor(hostActivity);
		initAll();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Drops pending bubble messages so none are handled while paused; refresh does the same
		// before each new request.
		handler.removeCallbacksAndMessages(null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearAnimations();
	}
	
	@Override
	public void setListener2() {
		super.setListener2();
		//空界面
		emptyLayout.setDataView(gridView);
		// When there is nothing to show, the empty layout offers a complete-profile button whose
		// listener receives this fragment.
		emptyLayout.showButton("完善资料", new RecommendTaClickListener(this));
	}
	@Override
	public void initParams() {
		super.initParams();
		
		// The order fixes the mapping used by requestRecommendPage's pageIndex % patterns.size():
		// index 0 is pDefault and index 4 is pType5.
		patterns.add(pDefault);
		patterns.add(pType2);
		patterns.add(pType3);
		patterns.add(pType4);
		patterns.add(pType5);
		
		// The adapter shares recommendList, so changes to that list appear after
		// notifyDataSetChanged.
		adapter = new RecommendTaAdapter(hostActivity, recommendList,this);
		gridView.setAdapter(adapter);
		
	}

	/**
	 * 
	 * @param currentTypeIndex
	 * @Description: 按当前九宫图排列翻转卡片
	 */
	final void animateRow(int currentTypeIndex) {
		// currentTypeIndex must be 0 to 4, because initParams adds exactly five sets.
		int[] currentList = patterns.get(currentTypeIndex);
		
		// 翻转排列中的每个卡片
		for (int idx = 0; idx<currentList.length; idx++) {
			// getChildAt counts only children currently laid out, so every position in the set
			// must be on screen. The same position picks the card's user from recommendList.
			SquareLayout sq = ((SquareLayout) gridView.getChildAt(currentList[idx]).findViewById(R.id.sq));
			TextView nameText = (TextView) gridView.getChildAt(currentList[idx]).findViewById(R.id.tv_name);
			ImageView imageView = (ImageView) gridView.getChildAt(currentList[idx]).findViewById(R.id.iv_isline);
			RecommendTa ta = recommendList.get(currentList[idx]);
			// 最后一个卡片标记为结束
			if (idx == currentList.length-1){
				animateCard(imageView, nameText, sq, 0, 0, 90, true,ta);
			}else {
				animateCard(imageView, nameText,sq, 0, 0, 90, false,ta);
			}		
		}		
	}
	
	/**==============================刷新动画===========================*/
	/**
	 * 第一块动画结束动画
	 */
	final void startSpreadAnimation() {
		// getResources throws when the fragment is not attached, so the whole animation is skipped
		// in that case.
		if (isAdded()) {
			final int margin = getResources().getDimensionPixelSize(
					R.dimen.recomendta_margin_top_circle);
			// Moves the circle down by the recomendta_margin_top_circle dimension over 500 ms;
			// fillAfter then leaves it at the lower position.
			TranslateAnimation tanim = new TranslateAnimation(0, 0, 0, margin);
			tanim.setDuration(500);
			/* 保持动画状态 */
			tanim.setFillBefore(false);
			tanim.setFillAfter(true);
			tanim.setInterpolator(new AccelerateInterpolator());
			circleImage.startAnimation(tanim);

			// The spread set grows a view fivefold about its center while fading from full to 10%
			// opacity over 800 ms, then snaps back because fillAfter is false. This method only
			// builds it and stores it in animSet; it does not start it.
			animSet = new AnimationSet(true);

			ScaleAnimation againAnim = new ScaleAnimation(1, 5, 1, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			againAnim.setDuration(800);
			againAnim.setFillBefore(true);
			againAnim.setFillAfter(false);

			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
			alphaAnimation.setDuration(800);
			alphaAnimation.setFillBefore(true);
			alphaAnimation.setFillAfter(false);

			animSet.addAnimation(alphaAnimation);
			animSet.addAnimation(againAnim);
			animSet.setInterpolator(new DecelerateInterpolator());
			animSet.setAnimationListener(new RecommendTaAnimationEndListener(this));
			// CircleAnimationListener receives this fragment and handles the events of the 500 ms
			// circle move.
			tanim.setAnimationListener(new CircleAnimationListener(this));
		}
	}
	/**
	 * 清除动画
	 */
	private void clearAnimations() {
		spreadImage.clearAnimation();
		circleImage.clearAnimation();
	}
	@SuppressWarnings("unused")
	private void animateCard(ImageView imageView, TextView nameText,SquareLayout sq, int idx,
			float from, float to, boolean isReset, RecommendTa oldId) {
      final float centerX = sq.getWidth() / 2.0f;
      final float centerY = sq.getHeight() / 2.0f;
		// The card turns from 'from' to 'to' degrees (0 to 90 when called from animateRow) about
		// its own center and fades to 40% opacity, both over 400 ms. fillAfter holds it at the end
		// angle. FlipRunnable performs the matching -90 to 0 turn.
		Rotate3d flip_1 = new Rotate3d(from,to,centerX,centerY,-90,true);
		flip_1.setDuration(400);
		flip_1.setFillAfter(true);
		flip_1.setInterpolator(new LinearInterpolator());
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.4f);
		alphaAnimation.setDuration(400);
		alphaAnimation.setFillAfter(true);
		
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(flip_1);
		set.addAnimation(alphaAnimation);
		
		
		
		// The listener receives the card's name view, user entry, square layout and online icon.
		set.setAnimationListener(new RecommendTaFlipAnimationListener(this, nameText, oldId, sq,imageView));

		sq.startAnimation(set);		
	}
	
	@Override
	public void getData() {
		super.getData();
		// Refresh, close and visitor-bar taps are handled in onClick below; grid item taps go to a
		// separate listener.
		refresh_bt.setOnClickListener(this);
		iv_off.setOnClickListener(this);
		visitProfileLayout.setOnClickListener(this);
		gridView.setOnItemClickListener(new RecommendTaItemClickListener(this)); 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A user setting of 0 shows only the empty state with the complete-profile button, and no
		// request is sent.
		if (UserSession.currentUser.getUserSetting() == 0) {
			showEmptyState();
		}else {
			// Each resume starts again with the first request (23 users, no ids), after the cached
			// list has been placed in the grid.
			pageIndex=-1;
			loadCachedList();
			requestRecommendPage(pageIndex);			
			checkLastTime();
		}
	}
	/**
	 * 
	 * @Description: 显示空状态(未完善资料)
	 */
	private void showEmptyState() {
		emptyLayout.show();
	}


	private void checkLastTime() {
		
		// The key holds the time of the last visitor check. If nothing is stored, the current time
		// is saved and no query is sent. Otherwise, statistics since that time are posted and
		// VisitProfileCallback handles the reply.
		final String formatUrlDateTimeStrict = PreferenceHelper.getString3(hostActivity, "KEY_RECOMENDTA_LAST_TIME", "");
		if (formatUrlDateTimeStrict == null || formatUrlDateTimeStrict.equals("")) {
			String todayTime = DateUtils.formatUrlDateTimeStrict(new Date());
			PreferenceHelper.putString3(hostActivity, "KEY_RECOMENDTA_LAST_TIME", todayTime);
		}else {
			executor.postStatistics(formatUrlDateTimeStrict, new VisitProfileCallback(this));
		}
		
	}
	/**
	 * 
	 * @Description: 点击刷新按钮时,刷新列表
	 */
	public void refresh() {
		handler.removeCallbacksAndMessages(null);
		//本地无用户时,按首次请求
		if (recommendList.size() ==0) {
			pageIndex = -1;
		}else {
			//隐藏气泡
			View childAt;
			// Walks only the visible children, each of which must contain rl_bubble; each bubble's
			// animation is cleared and the bubble is hidden.
			for (int i = 0; i < gridView.getChildCount(); i++) {
				childAt = gridView.getChildAt(i).findViewById(R.id.rl_bubble);
				childAt.clearAnimation();
				childAt.setVisibility(View.GONE);
			}
		}
		requestRecommendPage(pageIndex);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button://刷新按钮
			refresh();
			break;
		case R.id.rl_visitprofile:
			// Both the bar and its close icon store millisToStrictRelativeTime under the same key,
			// so the next checkLastTime queries from that time.
			PreferenceHelper.putString3(hostActivity, "KEY_RECOMENDTA_LAST_TIME", millisToStrictRelativeTime);
			visitProfileLayout.setVisibility(View.GONE);
			clearAnimations();
			
			// The bar's tag must hold the visitor list; the window opens only when the list has at
			// least one entry.
			List<VisitProfileLog> visitPerson = (List<VisitProfileLog>) v.getTag();
			if (visitPerson.size()>0) {
				VisitprofileWindow moreWindow = new VisitprofileWindow(hostActivity, visitPerson);
				moreWindow.create();
				moreWindow.show();
			}
			break;
		case R.id.iv_off:
			PreferenceHelper.putString3(hostActivity, "KEY_RECOMENDTA_LAST_TIME", millisToStrictRelativeTime);
			visitProfileLayout.setVisibility(View.GONE);
			clearAnimations();
			break;
		}
	}
	/**
	 * 
	 * @return
	 * @Description: 拼接当前所有用户ID
	 */
	private String joinUserIds() {
		// Joins the idList ids with commas and no trailing comma: ids 5, 9 and 12 give "5,9,12",
		// and an empty idList gives an empty string. The seek-button entry is never in idList, so
		// it adds no id.
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < idList.size(); i++) {
			sb.append(idList.get(i).getUserId());
			if (i != idList.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}


 /**
  * 
  * @Description:加载缓存的用户
  */
 private void  loadCachedList() {
     // Reads the cached JSON list. When it is missing or empty, both lists keep their current
     // content.
     final String json = DiskCache.getInstance(activity).getAsString("2FACESCACHE_USER_RECOMEND_ALL");
     
     if (!TextUtils.isEmpty(json)) {
     	recommendList.clear();
     	idList.clear();
         // Both lists receive the same parsed objects; afterwards only recommendList gets the
         // extra entry.
         final List<RecommendTa> modelList = JSON.parseArray(json.trim(), RecommendTa.class);
             //添加进列表
             CollectionUtils.addAll(recommendList, modelList);
             CollectionUtils.addAll(idList, modelList);
             //列表非空时,追加寻觅按钮
             if (recommendList != null && recommendList.size() > 0) {
                 // A placeholder with isButton set to 1 goes last in the grid as the seek button.
                 // Because it is kept out of idList, joinUserIds sends only real users.
                 RecommendTa seek = new RecommendTa();
                 seek.setIsButton(1);
                 recommendList.add(seek);
                 adapter.notifyDataSetChanged();
             }
     } 
 }

	/**
	 * 
	 * @param pageIndex
	 * @Description: 首次进入或点击刷新按钮时,请求
	 */
	private void requestRecommendPage(int pageIndex) {
		// pageIndex -1 asks for 23 users with no ids. Any other value picks a set by pageIndex
		// modulo 5: for example, 7 % 5 = 2 selects pType3, so pageSize is 12 and uids lists every
		// id in idList.
		int max = 0;
		String userIds = "";
		if (pageIndex == -1) {
			max = 23;
			userIds = "";
		} else {		
			//取当前排列
			int selectedRowIndex = (pageIndex) % patterns.size();
			//拼接已有用户ID
			userIds = joinUserIds();
			int[] nextList = patterns.get(selectedRowIndex);
			//请求数量等于排列的格数
			max = nextList.length;
		}
		RequestParams params = new RequestParams();
		params.put("uids", userIds);
		params.put("pageSize", max);
		final String url =ApiUrls.buildDefaultUrl(ApiUrls.getRecommendTa);
		// RecommendTaListCallBack receives the pageIndex used for this request.
		finalHttp.post(url, params.toParams(),new RecommendTaListCallBack(this,true, pageIndex));

	}


	/**
	 * @Description:未寻觅到相投用户时的提示
	 */
	final void showNoMatchDialog(){
		// Offers two choices: the positive button goes to SeekClickListener and the negative one
		// to RecommendTaResetDialogListener.
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(hostActivity);
		builder.setContent("还未寻觅到相投的Ta?");
		builder.setIsContentCenter(true);
		builder.setPositiveButton(new SeekClickListener(this),"遇见更多");
		builder.setNegativeButton(new RecommendTaResetDialogListener(this),"回看一下");
		builder.create().show();
	}
	/**=================3D旋转动画========================*/
	
	final class FlipRunnable implements Runnable {
		/**
		 * As an inner class it reaches the fragment through owner; the animation listener receives
		 * this runnable.
		 */
		final RecommendTaFragment owner = RecommendTaFragment.this;
		final String tag;
		final ImageView imageView;
		private final View targetView;

		public FlipRunnable(View targetView, ImageView imageView, String tag) {
			this.targetView = targetView;
			this.imageView = imageView;
			this.tag = tag;
		}

		@Override
		public void run() {

            // The size is read when the runnable runs, so it reflects the laid-out view. The view
            // turns from -90 to 0 degrees over 400 ms, the second half after animateCard's 0 to 90
            // turn.
            final float centerX = targetView.getWidth() / 2.0f;
            final float centerY = targetView.getHeight() / 2.0f;

            Rotate3d rotate3d = new Rotate3d(-90, 0, centerX, centerY, 100,
				false);
            rotate3d.setDuration(400);
            rotate3d.setFillAfter(true);
            rotate3d.setInterpolator(new LinearInterpolator());
            rotate3d.setAnimationListener(new RecommendTaAnimationListener(this));

			targetView.startAnimation(rotate3d);

		}
	}
	
	
}
