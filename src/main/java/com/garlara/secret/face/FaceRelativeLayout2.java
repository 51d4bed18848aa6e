/*
 * Builds the emoji keyboard panel of a chat screen and routes picks from it into the message box
 * or straight to the chat. After inflation it pages the built-in faces into 7-column grids. On
 * request it builds 4-column pages of custom emojis or of one emoji package. Each pager is padded
 * with a blank page at both ends, which its page listener bounces off. Page lists, dot lists and
 * pagers are package-visible fields shared with those listeners, so a pager's dots are rebuilt
 * from the same page list before its adapter is set. Built-in faces are inserted as spans at the
 * cursor, while custom and package emojis are sent through the chat fragment.
 */
package com.garlara.secret.face;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ThemeUtil;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.IlunEmojiDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.secret.entity.IlunEmoji;
import com.garlara.secret.executor.EmojiPanelExecutor;

import theme.skin.ui.view.ThemeUiInterface;
import theme.skin.ui.view.util.ThemeAttributeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能：表情键盘界面
 */
public class FaceRelativeLayout2 extends RelativeLayout implements ThemeUiInterface, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Cast to IChatActivity when sending and to Activity for the package loader, so the hosting
	 * context has to be both.
	 */
	Context context;
	/**
	 * Read and moved by FacePageListener.
	 */
	ViewPager facePager;
	private EditText messageInput;
	private ImageView inputModeButton;
	private View faceChooser;
	private View functionView;
	private ArrayList<View> faceViews;
	private List<View> ilunPageViews;

	/**
	 * Holds one dot per faceViews entry, blanks included; FacePageListener uses its size to find
	 * the last page index.
	 */
	ArrayList<ImageView> facePoints;
	private List<View> customPageViews;
	/**
	 * Face pages from FaceManager; page i matches faceAdapters entry i and pager index i+1.
	 */
	private List<List<FaceEntity>> faceData;
	private List<List<CustomEmojj>> customEmojjRows;

	// 选中某一个表情时的回调
	private OnCorpusSelectedListener corpusListener;

	/**
	 * One adapter per face page, looked up by selectedGroup when a face is tapped.
	 */
	private List<FacePageAdapter> faceAdapters;

	private RelativeLayout emojiContainer;
	private RelativeLayout customEmojiContainer;

	/**
	 * Read by CustomEmojiClickListener to turn a custom emoji URI into a media URL.
	 */
	MediaDao mediaManager;
	
	private RelativeLayout ilunEmojiContainer;
	
	// 当前表情页
	int selectedGroup = 0;
	//默认一页显示的数目
	private int pageSize = 8;
	
	private IlunEmojiDao emojiManager;
	
	private LinearLayout ilunPointLayout;
	
	private LinearLayout facePointLayout;
	
	/**
	 * Maps a package id to its 8-item pages; only showCachedIlunGroup fills and reads it, and
	 * showIlunGroup re-reads the store every time.
	 */
	private SparseArray<List<List<IlunEmoji>>> emojiCache = new SparseArray<List<List<IlunEmoji>>>();
	
	ViewPager ilunPager;
	
	List<ImageView> ilunPoints = null;
	
	/**
	 * Null until initCustomData runs; CustomPageListener uses its size as the page count.
	 */
	List<ImageView> customPoints = null;
	
	private LinearLayout customPointLayout;
	
	ViewPager customPager;
	
	/**
	 * Stays -1 when no theme attribute was read, as with the one-argument constructor, and then
	 * setTheme does nothing.
	 */
	private int themeResId = -1;
	
	private RelativeLayout typeContainer;
	
	/**
	 * Supplies the bottom bar's default switches and loads packages in loadEmojiSwitches.
	 */
	EmojiPanelExecutor emojiSwitchLoader;
	
	private RecyclerView bottomList;
	
	private EmojiSwitchAdapter2 bottomAdapter;
	
	public FaceRelativeLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initManagers(context);
		themeResId = ThemeAttributeUtil.getThemeAttribute(attrs);
	}

	public FaceRelativeLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initManagers(context);
		themeResId = ThemeAttributeUtil.getThemeAttribute(attrs);
	}

	public FaceRelativeLayout2(Context context) {
		super(context);
		this.context = context;
		initManagers(context);
	}

	private void initManagers(Context context) {
		mediaManager = new MediaDao(context);
		// This cast fails unless the context is an Activity.
		emojiSwitchLoader = new EmojiPanelExecutor((Activity) context);
		emojiManager = new IlunEmojiDao(context);

	}

	/**
	 * 设置点击表情选中后的回调函数
	 * 
	 * @param listener
	 */
	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		corpusListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The face pages must be loaded before initViews, because buildFaceGrids reads faceData.
		faceData = FaceManager.getInstance(context).pages;
		
		initViews();
	}

	/**
	 * 初始化所有视图
	 */
	private void initViews() {
		// Order matters: the grids create faceViews, the dots are sized from faceViews, and the
		// pager needs both.
		findViews();
		buildFaceGrids();
		buildFacePoints();
		initFacePager();
		
		initBottomList();
	}

	@Override
	public void onClick(View v) {

		ThemeUtil.getAttrResId(context.getTheme(), R.attr.divider);
		ThemeUtil.getAttrResId(context.getTheme(), R.attr.second_bg);
		// Tapping the text box or the input-mode button closes both the face chooser and the
		// function view.
		switch (v.getId()) {
		case R.id.et_content:
			if (faceChooser.getVisibility() == View.VISIBLE) {
				faceChooser.setVisibility(View.GONE);
			}
			if (functionView.getVisibility() == View.VISIBLE) {
				functionView.setVisibility(View.GONE);
			}
			break;
		case R.id.iv_input_model:

			if (faceChooser.getVisibility() == View.VISIBLE) {
				faceChooser.setVisibility(View.GONE);
			}

			if (functionView.getVisibility() == View.VISIBLE) {
				functionView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	public void loadEmojiSwitches() {
		// Passes pageSize (8) and a SwitchPanelCallback bound to this panel to the loader.
		emojiSwitchLoader.loadPackages(1, pageSize, new SwitchPanelCallback(this));
	}

	public void resetFaceButton() {
		ImageView imgFace = (ImageView) findViewById(R.id.btn_face);
		if (imgFace != null) {
			imgFace.setImageResource(R.drawable.ib_face);
		}
	}

	/**
	 * Shows only the package container and rebuilds its pages from the store on every call.
	 */
	public void showIlunEmojis(int packageId) {
		Log.d("lyz", "emojiIlunClick - 1 - " + System.currentTimeMillis());
		
		emojiContainer.setVisibility(View.GONE);
		customEmojiContainer.setVisibility(View.GONE);
		ilunEmojiContainer.setVisibility(View.VISIBLE);
		Log.d("lyz", "emojiIlunClick - 2 - " + System.currentTimeMillis());
		showIlunGroup(packageId);
	}

	/**
	 * Each show method makes one of the three containers visible and hides the other two, so only
	 * one panel shows at a time.
	 */
	public void showEmojiPanel() {
		emojiContainer.setVisibility(View.VISIBLE);
		customEmojiContainer.setVisibility(View.GONE);
		ilunEmojiContainer.setVisibility(View.GONE);
	}

	public void showCustomPanel() {

		ThemeUtil.getAttrResId(context.getTheme(), R.attr.divider);
		ThemeUtil.getAttrResId(context.getTheme(), R.attr.second_bg);

		emojiContainer.setVisibility(View.GONE);
		customEmojiContainer.setVisibility(View.VISIBLE);
		ilunEmojiContainer.setVisibility(View.GONE);
	}

	/**
	 * Fetches the chat's custom emojis, pages them, rebuilds the dots and resets the pager to
	 * index 1; it has to run before the custom panel has content.
	 */
	public void initCustomData() {
		buildCustomPages();
		buildCustomPoints();
		initCustomPager();
	}

	/**
	 * The function view is always left hidden, so it never shows together with the chooser.
	 */
	public void toggleFunctionView() {
		View funcView = findViewById(R.id.ll_functionview);

		if (funcView.getVisibility() == View.VISIBLE) {
			funcView.setVisibility(View.GONE);
		}

		if (faceChooser.getVisibility() == View.VISIBLE) {
			faceChooser.setVisibility(View.GONE);
		} else
			faceChooser.setVisibility(View.VISIBLE);

	}

	public boolean hideFaceChooser() {
		boolean flag = false;
		if (faceChooser.getVisibility() == View.VISIBLE) {
			faceChooser.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}

	/** Same as hideFaceChooser: true when the chooser was open and is now closed. */
	public boolean closeIfShown() {
		return hideFaceChooser();
	}

	public void hideFaceView() {
		hideFaceChooser();
	}

	public void showFaceView() {
		faceChooser.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the same path as prepareFacePanel: it closes the function view and flips the chooser.
	 */
	public void toggleFaceView() {
		toggleFunctionView();
	}

	/** The face button: opens the chooser, or closes it when it is open. */
	public void prepareFacePanel() {
		toggleFunctionView();
	}

	public void refresh() {
		refreshBottomList();
	}

	public void hideTypeBar()
	{
		typeContainer.setVisibility(View.GONE);
	}
	
	/**
	 * Fills the horizontal switch bar with the loader's default switches; refreshBottomList only
	 * notifies this adapter, so updates have to land in this same list to show.
	 */
	public void initBottomList()
	{
		List<EmojiSwitch> list = emojiSwitchLoader.getDefaultSwitches();
		bottomAdapter = new EmojiSwitchAdapter2(context, this, list);
		LinearLayoutManager ll = new LinearLayoutManager(context);
		ll.setOrientation(LinearLayoutManager.HORIZONTAL);

		bottomList.setLayoutManager(ll);
		bottomList.setAdapter(bottomAdapter);
	}
	
	public void refreshBottomList()
	{
		// The adapter is null before initBottomList runs, and then refresh does nothing.
		if(this.bottomAdapter!=null)
			this.bottomAdapter.notifyDataSetChanged();
	}

	/**
	 * 填充视图
	 */
	private void findViews() {
		typeContainer = (RelativeLayout) findViewById(R.id.ll_emojj_type);
		this.bottomList = (RecyclerView)findViewById(R.id.rc_emoji_bottom);
		
		ilunPointLayout = (LinearLayout) findViewById(R.id.ll_image_point_ilun);
		
		ilunPager = (ViewPager) findViewById(R.id.vp_contains_ilun);
		
		ilunEmojiContainer = (RelativeLayout) findViewById(R.id.rl_emojj_ilun);
		
		facePager = (ViewPager) findViewById(R.id.vp_contains);
		
		
		messageInput = (EditText) findViewById(R.id.et_content);
		inputModeButton = (ImageView) findViewById(R.id.iv_input_model);
		
		facePointLayout = (LinearLayout) findViewById(R.id.iv_image);
		
		// The input box and mode button may be absent from the layout; setEt_sendmessage can
		// supply the input later.
		if (inputModeButton != null) {
			inputModeButton.setOnClickListener(this);
		}
		if (messageInput != null) {
			messageInput.setOnClickListener(this);
		}

		faceChooser = findViewById(R.id.ll_facechoose);
		
		functionView = findViewById(R.id.ll_functionview);
		
		emojiContainer = (RelativeLayout) findViewById(R.id.rl_emojj);

		customEmojiContainer = (RelativeLayout) findViewById(R.id.rl_emojj_custom);
		
		customPager = (ViewPager) findViewById(R.id.vp_contains_custom);
		
		customPointLayout = (LinearLayout) findViewById(R.id.ll_image_custom);

	}

	/**
	 * 构造表情GridView
	 */
	private void buildFaceGrids() {
		faceViews = new ArrayList<View>();
		// A blank leading page puts the first real group at pager index 1 and gives the listener a
		// page to bounce from.
		View v = new View(context);
		v.setBackgroundColor(Color.TRANSPARENT);
		faceViews.add(v);
		faceAdapters = new ArrayList<FacePageAdapter>();
		// For example, 3 face groups give 5 views, with indices 1 to 3 real.
		for (int i = 0; i < faceData.size(); i++) {
			GridView gv = new GridView(context);
			FacePageAdapter adapter = new FacePageAdapter(context, faceData.get(i));
			gv.setAdapter(adapter);
			faceAdapters.add(adapter);
			gv.setOnItemClickListener(this);
			gv.setNumColumns(7);
			gv.setBackgroundColor(Color.TRANSPARENT);
			gv.setHorizontalSpacing(1);
			gv.setVerticalSpacing(1);
			gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gv.setCacheColorHint(0);
			gv.setPadding(5, 0, 5, 0);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			gv.setGravity(Gravity.CENTER);
			faceViews.add(gv);
		}
		// A blank trailing page mirrors the leading one.
		View v1 = new View(context);
		v1.setBackgroundColor(Color.TRANSPARENT);
		faceViews.add(v1);
	}

	/**
	 * 创建底部小白点
	 */
	private void buildFacePoints() {
		facePoints = new ArrayList<ImageView>();
		// One dot per page, blanks included; the blank pages' dots are hidden but kept so that
		// each dot index equals its pager index.
		for (int i = 0; i < faceViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			facePointLayout.addView(imageView, layoutParams);

			if (i == 0 || i == faceViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			// Dot 1 starts selected to match setCurrentItem(1) in initFacePager.
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}
			facePoints.add(imageView);
		}
	}

	/**
	 * 设置窗体视图变换对象
	 */
	private void initFacePager() {
		facePager.setAdapter(new ViewPagerAdapter(faceViews));

		// Skips the leading blank page; selectedGroup 0 matches pager index 1.
		facePager.setCurrentItem(1);
		selectedGroup = 0;
		facePager.setOnPageChangeListener(new FacePageListener(this));
	}

	/**
	 * Dot 0 is never repainted because it belongs to the hidden blank page; the trailing dot is
	 * repainted but stays invisible.
	 */
	public void updateFacePoints(int position) {

		// 设置底部原点面板变化
		for (int i = 1; i < facePoints.size(); i++) {
			if (position == i) {
				facePoints.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				facePoints.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	/**
	 * 更新底部小圆点的选中状态
	 */
	final void setCustomPointDefaultCorlor(int position) {
		// Starts at 1 for the same reason as updateFacePoints.
		for (int i = 1; i < customPoints.size(); i++) {
			if (position == i) {
				customPoints.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				customPoints.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	final void setIlunPointDefaultCorlor(int position) {
		for (int i = 1; i < ilunPoints.size(); i++) {
			if (position == i) {
				ilunPoints.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				ilunPoints.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}
	
	/**
	 * Reads the package from the store on each call, whereas showCachedIlunGroup reuses
	 * emojiCache.
	 */
	public void showIlunGroup(int packageId)
	{
		this.buildIlunPages(packageId);

		// ViewPager显示
		buildIlunPoints();
		initIlunPager();
	}

	/**
	 * Like showIlunGroup, these pages have blank edge pages, so the first real page is at pager
	 * index 1.
	 */
	public void showCachedIlunGroup( int packageId )
	{

		List<List<IlunEmoji>> ilunEmojjRows = null;
		
		// A cache hit reuses the same page lists, so this path reads each package from the store
		// once per panel.
		if (this.emojiCache.get(packageId) != null) {
			ilunEmojjRows = this.emojiCache.get(packageId);
		} else {
			ilunEmojjRows = this.splitIlunEmojis(packageId);
			this.emojiCache.put(packageId, ilunEmojjRows);	
		}		
		
		ilunPageViews = new ArrayList<View>();
		
		ilunPageViews.add(new View(context));
		for (int x = 0; x < ilunEmojjRows.size(); x++) {
			
			List<IlunEmoji> eList = ilunEmojjRows.get(x);
			
			// Unlike buildIlunPages, each page here is a view inflated from a layout, and the grid
			// inside it is found by id.
			View columnOne = inflate(context, R.layout.layout_emoji_item,
					null);
			
			GridView gv = (GridView)columnOne.findViewById(R.id.gv_ilun_emoji);
			
			FaceAdapter faceAdapter = new FaceAdapter(context, eList);
			
			gv.setAdapter(faceAdapter);

			gv.setOnItemClickListener(new EmojiClickListener());

			ilunPageViews.add(columnOne);
		}
		ilunPageViews.add(new View(context));
		
		// The dots come from the new ilunPageViews, so they are rebuilt before the pager adapter
		// is replaced.
		this.buildIlunPoints();
		this.initIlunPager();

	}
	
	/**
	 * Splits a package into pages of pageSize. For example, 19 emojis give mod 3 and block 2+1=3,
	 * so the pages are [0,8), [8,16) and [16,19). A null or empty result gives no pages, and the
	 * pager then holds only its two blank pages.
	 */
	private List<List<IlunEmoji>> splitIlunEmojis(int packageId)
	{
		List<List<IlunEmoji>> ilunEmojiRows = new ArrayList<List<IlunEmoji>>();
		
		List<IlunEmoji> dbList = emojiManager.findByPackageId(packageId);
		
		if(dbList != null && dbList.size() >0 )
		{
			int size = dbList.size();

			int mod = size%pageSize;

			int block = size/8;

			if(mod>0)
				block++;

			for(int i=0; i< block; i++)
			{
				List<IlunEmoji> list = new ArrayList<IlunEmoji>();

				int start = i*pageSize;
				int end = (i+1)*pageSize;

				if(size<=end)
				{
					end = size;
				}

				// Per the List contract, subList returns a view backed by dbList rather than a
				// copy.
				ilunEmojiRows.add(dbList.subList(start, end));
			}
		}
		
		return ilunEmojiRows;
	}
	
	
	/**
	 * 设置窗体视图变换对象
	 */
	private void buildIlunPages(int packageId) {
		ilunPageViews = new ArrayList<View>();

		View v = new View(context);
		v.setBackgroundColor(Color.TRANSPARENT);
		ilunPageViews.add(v);

		List<List<IlunEmoji>> ilunEmojiRows = this.splitIlunEmojis(packageId);

		if (ilunEmojiRows != null && ilunEmojiRows.size() > 0) {
			for (int i = 0; i < ilunEmojiRows.size(); i++) {
				GridView gv = createEmojiGrid(ilunEmojiRows.get(i));				
				ilunPageViews.add(gv);
			}
		}

		View v1 = new View(context);
		v1.setBackgroundColor(Color.TRANSPARENT);
		ilunPageViews.add(v1);

	}

	/**
	 * Builds a 4-column grid wired to EmojiClickListener, which sends the tapped package emoji
	 * directly.
	 */
	private GridView createEmojiGrid(List<IlunEmoji> allEmojis)
	{
		GridView gv = new GridView(context);
		
		FaceAdapter adapter = new FaceAdapter(context,allEmojis);
		
		gv.setAdapter(adapter);
		
		gv.setOnItemClickListener(new EmojiClickListener());
		
		gv.setNumColumns(4);
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gv.setCacheColorHint(0);
		gv.setPadding(5, 0, 5, 0);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gv.setGravity(Gravity.CENTER);
		
		return gv;
	}
	
	
	/**
	 * 获取自定义表情的数据
	 */
	private List<List<CustomEmojj>> getCustomEmojjData() {

		List<List<CustomEmojj>> list = new ArrayList<List<CustomEmojj>>();

		// The edit, dice and guess entries are inserted at indexes 0 to 2 of the returned list, so
		// they fill the first three cells of page one.
		List<CustomEmojj> srcList = ((IChatActivity) context).getChatFragment().getCustomEmojis();

		srcList.add(0, CustomEmojj.getDefault());
		srcList.add(1, CustomEmojj.getDice());
		srcList.add(2, CustomEmojj.getGuess());
		// 数据为空，直接返回空
		if (srcList == null || srcList.size() <= 0) {
			return list;
		}

		// For example, 10 user emojis plus the 3 fixed ones give 13, with mod 5 and block 1+1=2,
		// so the pages hold 8 and 5.
		int size = srcList.size();// 未按每页数目划分的数据长度

		int mod = size % pageSize;// 最后一页的数目

		int block = size / 8;// 分页最小数

		if (mod > 0)
			block++;// 不能整除时多做一页

		// 按每页数目分页
		for (int i = 0; i < block; i++) {
			List<CustomEmojj> childList = new ArrayList<CustomEmojj>();

			int start = i * pageSize;
			int end = (i + 1) * pageSize;

			if (size <= end) {
				end = size;// 最后一行数目重置
			}

			list.add(srcList.subList(start, end));
		}

		return list;
	}

	/**
	 * 构造CustomEmojj的数据
	 */
	private void buildCustomPages() {
		customPageViews = new ArrayList<View>();

		View v = new View(context);
		v.setBackgroundColor(Color.TRANSPARENT);
		customPageViews.add(v);

		customEmojjRows = getCustomEmojjData();
		if (customEmojjRows != null && customEmojjRows.size() > 0) {

			for (int i = 0; i < customEmojjRows.size(); i++) {
				GridView gv = new GridView(context);

				CustomFaceAdapter faceAdapter = new CustomFaceAdapter(context, customEmojjRows.get(i));
				gv.setAdapter(faceAdapter);

				// Each page gets its own listener instance bound to this panel.
				gv.setOnItemClickListener(new CustomEmojiClickListener(this));
				gv.setNumColumns(4);
				gv.setBackgroundColor(Color.TRANSPARENT);
				gv.setHorizontalSpacing(1);
				gv.setVerticalSpacing(1);
				gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				gv.setCacheColorHint(0);
				gv.setPadding(5, 0, 5, 0);
				gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
				gv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				gv.setGravity(Gravity.CENTER);

				customPageViews.add(gv);
			}
		}

		View v1 = new View(context);
		v1.setBackgroundColor(Color.TRANSPARENT);
		customPageViews.add(v1);
	}

	final ConversationMessage getRandomGuess() {
		Random random = new Random();
		// 0, 1, 2进行随机
		int random_int = random.nextInt(3);

		// 获取猜拳字符串数组
		String[] guess = getResources().getStringArray(R.array.guess);
		// nextInt(3) yields 0 to 2, so R.array.guess needs at least 3 items.
		String guess_str = guess[random_int];
		ConversationMessage mgeText = new ConversationMessage();
		mgeText.setContent(guess_str);
		// Sent as chat type 0 with the picked string as content, unlike emoji picks, which use
		// type 24.
		mgeText.setChatType(0);
		return mgeText;
	}

	final ConversationMessage getRandomDice() {
		Random random = new Random();
		// 0~5进行随机
		int random_int = random.nextInt(6);
		// 获取骰子字符串数组
		String[] dice = getResources().getStringArray(R.array.dice);
		// nextInt(6) yields 0 to 5, so R.array.dice needs at least 6 items.
		String dice_str = dice[random_int];
		ConversationMessage mgeText = new ConversationMessage();
		mgeText.setContent(dice_str);
		mgeText.setChatType(0);
		return mgeText;
	}

	private void buildIlunPoints() {
		ilunPoints = new ArrayList<ImageView>();
		// Clears the dots left by an earlier package before adding one per page.
		ilunPointLayout.removeAllViews();

		for (int i = 0; i < ilunPageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.d1);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.width = 8;
			layoutParams.height = 8;
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			if (i == 0 || i == ilunPageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}

			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}

			ilunPointLayout.addView(imageView, layoutParams);
			ilunPoints.add(imageView);
		}
	}
	
	
	/**
	 * 构造底部小红点
	 */
	private void buildCustomPoints() {
		customPoints = new ArrayList<ImageView>();
		customPointLayout.removeAllViews();

		for (int i = 0; i < customPageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.width = 8;
			layoutParams.height = 8;
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			if (i == 0 || i == customPageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}

			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}

			customPointLayout.addView(imageView, layoutParams);
			customPoints.add(imageView);
		}
	}

	/**
	 * 设置窗体视图变换对象
	 */
	private void initIlunPager() {
		ilunPager.setAdapter(new ViewPagerAdapter(ilunPageViews));
		ilunPager.setCurrentItem(1);
		// Keeps up to 3 pages on each side of the current one alive.
		ilunPager.setOffscreenPageLimit(3);
		ilunPager.setOnPageChangeListener(new IlunPageListener(this));

	}

	/**
	 * 设置窗体视图变换对象
	 */
	private void initCustomPager() {
		customPager.setAdapter(new ViewPagerAdapter(customPageViews));
		customPager.setCurrentItem(1);
		customPager.setOnPageChangeListener(new CustomPageListener(this));
	}
	
	/**
	 * Sends a tapped package emoji as a chat type 24 message, preferring its GIF address over its
	 * icon address; with neither address, the message carries only the expression id.
	 */
	private class EmojiClickListener implements AdapterView.OnItemClickListener
	{
		@SuppressWarnings("rawtypes")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			IChatActivity context = (IChatActivity) FaceRelativeLayout2.this.context;

			if (view.getTag() != null) {
				FaceAdapter.ViewHolder vh = (FaceAdapter.ViewHolder) view.getTag();

				IlunEmoji emoji = (IlunEmoji) vh.icon.getTag();
				
				ConversationMessage mge = new ConversationMessage();
				mge.setChatType(24);
				
				if(!TextUtils.isEmpty(emoji.getGifAddr()))
				{
					mge.setPhotoUrl(emoji.getGifAddr());
				}
				else if(!TextUtils.isEmpty(emoji.getIconAddr()))
				{
					mge.setPhotoUrl(emoji.getIconAddr());
				}				
				mge.setExperssionId(emoji.getExpressionId());
				context.getChatFragment().sendMessageWithoutCallback(mge);

			}

		}
	}
	
	/**
	 * 主功能:图片GridView的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// FacePageListener sets selectedGroup to the pager index minus 1, so it indexes
		// faceAdapters directly; position is the cell within that page.
		FaceEntity faceEntity = (FaceEntity) faceAdapters.get(selectedGroup).getItem(position);
		// 如果点击了最后一个回退按钮,则调用删除键事件

		if (faceEntity.getIconResId() == R.drawable.face_del_icon) {

			int selection = messageInput.getSelectionStart();

			String text = messageInput.getText().toString();
			// Backspace: if the character before the cursor is "]", everything back to the nearest
			// "[" is removed. For example, "hi[smile]" with the cursor at 9 deletes indexes 2 to
			// 9. Otherwise one character is removed, and at cursor 0 nothing is.
			if (selection > 0) {
				String text2 = text.substring(selection - 1, selection);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[", selection - 1);
					int end = selection;
					if (start >= 0) {
						messageInput.getText().delete(start, end);
						return;
					}
				}
				messageInput.getText().delete(selection - 1, selection);
			}
		}
		// For a face with a non-empty code, the listener is notified first, then FaceManager
		// builds a span from the icon and code and it is inserted at the cursor.
		if (!TextUtils.isEmpty(faceEntity.getCode())) {
			if (corpusListener != null) {
				corpusListener.onCorpusSelected(faceEntity);
			}

			SpannableString spannableString = FaceManager.getInstance(context)
					.buildIconText(getContext(), faceEntity.getIconResId(), faceEntity.getCode());
			int selection = messageInput.getSelectionStart();
			messageInput.getText().insert(selection, spannableString);
		}
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		// Applies only when a theme attribute was read from XML.
		if (themeResId != -1) {
			ThemeAttributeUtil.applyThemeAttribute(this, theme, themeResId);
		}
	}

	/**
	 * Replaces the input that faces are deleted from and inserted into; no click listener is
	 * attached to it here.
	 */
	public void setEt_sendmessage(EditText et_sendmessage) {
		this.messageInput = et_sendmessage;
	}

	/**
	 * 点击表情项后的回调接口
	 */
	public interface OnCorpusSelectedListener {

		void onSelectionCleared();

		void onCorpusSelected(FaceEntity faceEntity);
	}
}
