/*
 * Shows four relationship pages in a ViewPager, with a key strip (RhythmLayout) of four matching
 * images for jumping between them. The page order is not the kind order: pages 1 and 2 hold kinds
 * 2 and 1. currentPosition is the page index, and updateTitleAndShare turns it into tabType, the
 * kind, on every page change. From that it sets the titles, the share button and the share red
 * dot. Swiping is enabled only while the strip is shown, and the pager's page-turn animation is
 * fixed at 400 ms by swapping in its scroller through reflection.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.fragment.FamilyNetFragment;
import com.garlara.view.Rhythm.Card;
import com.garlara.view.Rhythm.RhythmAdapter;
import com.garlara.view.Rhythm.RhythmLayout;
import com.garlara.view.UnScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FamilyNetsActivity extends IlunFragmentActivity implements View.OnClickListener {

	@ViewInject(id = R.id.iv_nets)
	private ImageView netsImage;
	@ViewInject(id = R.id.iv_back)
	private ImageView backImage;
	@ViewInject(id = R.id.iv_scroll_up)
	private ImageView scrollUpImage;
	@ViewInject(id = R.id.v_header)
	private View headerView;
	@ViewInject(id = R.id.iv_close)
	private RelativeLayout closeLayout;
	@ViewInject(id = R.id.tv_title)
	private TextView titleText;
	@ViewInject(id = R.id.rl_header)
	private RelativeLayout headerLayout;
	@ViewInject(id = R.id.tv_header_text)
	private TextView headerText;
	@ViewInject(id = R.id.view_pager)
	UnScrollViewPager viewPager;
	@ViewInject(id = R.id.iv_share)
	private View shareView;
	@ViewInject(id = R.id.red_point)
	private View redPointView;

	private int tabType;// 0:情侣 1:知己 2:闺蜜 3:家人
	private ConversationExecutor netsExecutor;
	/**
	 * Page index from 0 to 3. It changes only in onCreate and onPageSelected.
	 */
	private int currentPosition;
	private FragmentViewPagerAdapter pagerAdapter;
	private Activity activity;
	private RhythmLayout rhythmLayout;
	private PageChangeListener pageListener;
	private RhythmAdapter rhythmAdapter;
	/**
	 * Read from the intent only when tabType is 0. As a field, tabType starts at 0, so it is 0
	 * here unless init has already derived another kind.
	 */
	private int size;

	/**
	 * Keyed by page index. Page 1 holds the fragment made with 2, and page 2 the one made with 1,
	 * matching the swap in updateTitleAndShare.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.register("FamilyNetsActivity", this);
		setContentView(R.layout.nets_parent_layouts);
		activity = this;
		// Callers pass the kind (tabType); pages 1 and 2 hold kinds 2 and 1, see updateTitleAndShare.
		int relationType = getIntent().getIntExtra("relationType", 0);
		// Example: relationType 1 opens page 2 and relationType 2 opens page 1. Values 0 and 3
		// pass through unchanged, and so does any other value.
		this.currentPosition = relationType == 1 ? 2 : relationType == 2 ? 1 : relationType;
		init();
		if (tabType == 0)
			size = getIntent().getIntExtra("size", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister("FamilyNetsActivity");
	}

	@Override
	public void initView() {
		super.initView();
		updateTitleAndShare();
		// Once this preference is true, the scroll-up hint is hidden each time the view is set up.
		if (PreferenceHelper.getBoolean3(activity, "KEY_FAMILYNET_ISSHOW_SCROLL_UP", false))
			hide(scrollUpImage);
	}

	private void updateTitleAndShare() {
		// 页面位置转换为关系类型
		switch (currentPosition) {
		case 0:
			tabType = 0;
			break;
		case 1:
			tabType = 2;
			break;
		case 2:
			tabType = 1;
			break;
		case 3:
			tabType = 3;
			break;
		}

		switch (tabType) {
		case 0:
			titleText.setText("情侣");
			headerText.setText("情侣");
			break;
		case 1:
			titleText.setText("知己");
			headerText.setText("知己");
			break;
		case 2:
			titleText.setText("闺蜜");
			headerText.setText("闺蜜");
			break;
		case 3:
			titleText.setText("家人");
			headerText.setText("家人");
			break;
		}
		// The dot is hidden first, so on any page other than the couple page it stays hidden. On
		// the couple page only updateRedPoint can show it again.
		hideView(redPointView);
		if (tabType == 0) {
			showView(shareView);
			updateRedPoint();
		} else
			hideView(shareView);
	}

	private void updateRedPoint() {
		// The count starts at 0 and is only incremented when the dot is shown. The dot therefore
		// appears for counts 0 through 5, which is six showings, and after that never again.
		int scanCount = PreferenceHelper.getInt3(activity, "KEY_SHARELOVE_SCANCOUNT_RED_POINT", 0);
		if (scanCount <= 5) {
			showView(redPointView);
			scanCount++;
			PreferenceHelper.putInt3(activity, "KEY_SHARELOVE_SCANCOUNT_RED_POINT", scanCount);
		}
	}

	@Override
	public void initData() {
		super.initData();
		FamilyNetFragment loverFragment = FamilyNetFragment.newInstance(0);
		FamilyNetFragment relativeFragment = FamilyNetFragment.newInstance(1);
		FamilyNetFragment boomFragment = FamilyNetFragment.newInstance(2);
		FamilyNetFragment familyFragment = FamilyNetFragment.newInstance(3);
		fragments.put(0, loverFragment);
		fragments.put(1, boomFragment);
		fragments.put(2, relativeFragment);
		fragments.put(3, familyFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		pageListener = new PageChangeListener();
		// A limit of 4 keeps every page's fragment alive, so panel state survives switching
		// between pages.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);
		// The listener is registered after this call, so it is not fired for the starting page.
		// onPageSelected uses rhythmLayout, which only exists once setupRhythm has run.
		viewPager.setCurrentItem(currentPosition, false);
		viewPager.setOnPageChangeListener(pageListener);
		setupRhythm();
	}

	@Override
	public void setListener() {
		super.setListener();
		netsImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		shareView.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_close:
			closeCurrentFragment();
			break;
		case R.id.iv_nets:
			openNetsCurrent();
			break;
		case R.id.iv_share:
			Navigator.openLoveShareWeb(activity);
			hideView(redPointView);
			ImageUtils.trackUmengEvent(this, "PAIRS_RELATION_SHARE_CLICK");
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the key strip, allows swiping and swaps the compact header for the large one;
	 * hidePiano reverses each of these steps.
	 */
	public void showPiano() {
		show(rhythmLayout);
		viewPager.setNoScroll(false);
		hide(headerLayout);
		show(headerView);
	}

	public void hidePiano() {
		hide(rhythmLayout);
		viewPager.setNoScroll(true);
		show(headerLayout);
		hide(headerView);
	}

	public void hideScroll() {
		if (scrollUpImage.getVisibility() == View.VISIBLE)
			hide(scrollUpImage);
	}

	/**
	 * The cast relies on every map value being a FamilyNetFragment, as initData fills it.
	 */
	private void closeCurrentFragment() {
		((FamilyNetFragment) fragments.get(currentPosition)).expandPanel();
	}

	private void openNetsCurrent() {
		((FamilyNetFragment) fragments.get(currentPosition)).collapsePanel();
	}

	private void openRelationship() {
		Intent intent = new Intent(activity, MyrelationshipActivity.class);
		// Passes the kind, not the page index, so page 1 sends 2.
		intent.putExtra("relationType", tabType);
		startActivity(intent);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			updateTitleAndShare();
			// Keeps the strip in step with swipes as well as with taps on its keys.
			rhythmLayout.showRhythmAtPosition(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
	 * 初始化切换页面的键盘
	 */
	private void setupRhythm() {
		rhythmLayout = (RhythmLayout) findViewById(R.id.box_rhythm);
		// 10 dp converted to pixels; at a density factor of 2.0 this is 20 px. The strip height is
		// the item width plus this margin.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		// This local size is separate from the size field.
		int size = (int) rhythmLayout.getRhythmItemWidth() + margin;
		rhythmLayout.getLayoutParams().height = size;

		List<Card> cards = new ArrayList<Card>();
		// The images follow the page order: couple, then the two swapped kinds, then family.
		int[] resIds = new int[] { R.drawable.keybord_couple, R.drawable.keybord_bro, R.drawable.keybord_blue, R.drawable.keybord_family };
		for (int i = 0; i < 4; i++) {
			Card card = new Card();
			card.setResId(resIds[i]);
			cards.add(card);
		}
		rhythmAdapter = new RhythmAdapter(this, cards);
		rhythmLayout.setAdapter(rhythmAdapter);
		// Page changes animate over 400 ms.
		setScrollerDuration(viewPager, 400);
		rhythmLayout.setRhythmListener(new FamilyNetsItemListener(this));
		rhythmLayout.setScrollRhythmStartDelayTime(0);
		rhythmLayout.showRhythmAtPosition(currentPosition);
	}

	// 通过反射替换 ViewPager 的 Scroller 以固定翻页时长
	private void setScrollerDuration(ViewPager pager, int duration) {
		try {
			// Reaches ViewPager's private "mScroller" field. If the field is not found, the
			// exception is caught, printed, and the pager keeps its own scroller.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			// OvershootInterpolator with a tension of 0.6 makes the page go slightly past its
			// target and then settle back.
			FixedDurationScroller scroller = new FixedDurationScroller(pager.getContext(), new OvershootInterpolator(0.6f));
			scrollerField.set(pager, scroller);
			// Setting the duration after installing the scroller is enough, because startScroll
			// reads the field on every call.
			scroller.setDuration(duration);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the four-argument startScroll is overridden; it always uses the stored duration, which
	 * is 0 until setDuration runs.
	 */
	public class FixedDurationScroller extends Scroller {

		private int duration;

		public FixedDurationScroller(Context context) {
			super(context);
		}

		public FixedDurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}
}
