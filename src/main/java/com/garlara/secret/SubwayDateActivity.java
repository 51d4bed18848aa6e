/*
 * Lists subway-meeting group conversations and filters them by subway line, station and a typed
 * keyword. Two spinners in a list header hold the line and station choices, and index 0 of each
 * backing list is a default placeholder. Choosing a non-default entry or pressing the search
 * button calls search, which reloads page 1 into groups, and pulling up calls searchMore for the
 * next page while pageIndex is below totalPage. A banner carousel in the header is built once from
 * a separate request and paused or resumed with the activity. Tapping a row hands that group's id
 * to ConversationExcutor.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.secret.adapter.GroupAdapter;
import com.garlara.secret.adapter.SubwayLineAdapter;
import com.garlara.secret.adapter.SubwayStationAdapter;
import com.garlara.secret.entity.Banner;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SubwayLine;
import com.garlara.secret.entity.SubwayStation;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.SubwayLineExcutor;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.view.module.GroupHeader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/***
 * 地铁邀约
 */
public class SubwayDateActivity extends IlunActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{ 
	private Context context; 
	private ConversationExcutor conversationExcutor;
	private GroupAdapter adapter;
	@ViewInject(id=R.id.refresh_view)
	private PullToRefreshListView refresh_view;
	private ListView listView;
	private View headerView;
	
	private Spinner s_line, s_station;
	private View btn_search;
	private EditText et_search;
	private View iv_cancle;
	
	private List<Banner> banners = new ArrayList<Banner>();
	private GroupHeader groupHeader;
	private List<SubwayLine> lines = new ArrayList<SubwayLine>();
	private SubwayLineAdapter lineAdapter;
	private SubwayLineExcutor excutor;
	private List<SubwayStation> stations = new ArrayList<SubwayStation>();
	private SubwayStationAdapter stationAdapter;
	private ImageView btn_add;
	private RelativeLayout banner_container;
	
	/**
	 * currentLine and currentStation start as the default placeholders, and while they are
	 * defaults they add nothing to the subwayinfo filter.
	 */
	private SubwayLine currentLine;
	private SubwayStation currentStation;
	/**
	 * Set only when the search button is pressed, so typing alone does not change the filter.
	 */
	private String keyword;
	/**
	 * Backing list of GroupAdapter; search replaces its contents and searchMore appends to it.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>(); 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_date); 
		this.context = this;
		this.excutor = new SubwayLineExcutor(this.context);
		this.conversationExcutor = new ConversationExcutor(this.context);
		initAndActionBar();
		this.search();
		refreshBanners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // Restarts the header only when there is more than one banner, matching refreshBanners,
        // which pauses it for a single banner.
        if (groupHeader != null && this.banners.size() > 1)
        	groupHeader.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(groupHeader != null)
        	groupHeader.onPause();
	}
	@Override
	public void initView(){
		actionBar.setTitle("约在北京地铁");
		btn_add = actionBar.enableImageButton(R.drawable.btn_dating ); 
		this.adapter = new GroupAdapter(context,  this.groups);
		this.refresh_view.setAdapter(adapter);
		this.listView = this.refresh_view.getRefreshableView();
		this.listView.setDividerHeight(2);
		
		// The spinners, search box and banner container all live in this header, so they are
		// looked up through headerView.
		headerView = inflate(R.layout.subway_date_header);
		this.s_line = (Spinner)headerView.findViewById(R.id.s_line);
		this.s_station = (Spinner)headerView.findViewById(R.id.s_station);
		this.banner_container = (RelativeLayout)headerView.findViewById(R.id.banner_container);
		this.btn_search = headerView.findViewById(R.id.btn_search);
		this.et_search = (EditText)headerView.findViewById(R.id.et_search);
		this.iv_cancle = headerView.findViewById(R.id.iv_cancle);
	}
	
	@Override
	public void initData() {
		//设置路线列表
		resetLines();
		// resetLines runs before lineAdapter exists, so its notify step is skipped and the list is
		// already filled when the adapter is built.
		lineAdapter = new SubwayLineAdapter(this.context, lines);		
		this.s_line.setAdapter(lineAdapter);
		//设置站点列表
		resetStations(null);
		stationAdapter = new SubwayStationAdapter(this.context, stations);
		this.s_station.setAdapter(stationAdapter);
		// The header is added as not selectable; it shifts list positions, which onItemClick
		// accounts for.
		listView.addHeaderView(headerView, null, false);
	}
	
	/**
	 * Rebuilds lines as the default line followed by the lines from SubwayLineExcutor and resets
	 * currentLine. For example, two stored lines give three spinner entries.
	 */
	private void resetLines(){
		currentLine = SubwayLine.getDefauleLine();
		lines.clear();
		lines.add(SubwayLine.getDefauleLine());		
		lines.addAll(excutor.getLines());
		if(lineAdapter != null)
			lineAdapter.notifyDataSetChanged();		
	}
	
	/**
	 * Rebuilds stations as the default station followed by the line's stations; a null line or one
	 * without stations leaves only the default entry.
	 */
	private void resetStations(SubwayLine line){
		currentStation = SubwayStation.getDefaultStation();
		stations.clear();
		stations.add(SubwayStation.getDefaultStation());
		if(line != null && line.getStations() != null && line.getStations().size() > 0){
			stations.addAll(line.getStations());
		}
		if(stationAdapter != null){ 
			stationAdapter.notifyDataSetChanged();
			// Moves the station spinner back to the placeholder so it matches currentStation after
			// the reset.
			s_station.setSelection(0);
		}
	}
	
	@Override
	public void setListener() {  
		this.s_line.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentLine = lines.get(position);
				// Changing the line always discards the station choice before any search.
				resetStations(currentLine);
				// Picking the default line only resets the stations, and the list keeps the
				// results of the previous search.
				if(!currentLine.isDefault()){
					search();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			} 		
		});
		
		this.s_station.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// stations always holds at least the default entry, so position maps into it.
				if(stations != null && stations.size() > 0){
					currentStation = stations.get(position);
				}
				// A search runs only for a real station; choosing the placeholder leaves the
				// current results.
				if(!currentStation.isDefault()){
					search();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			} 		
		});
		
		btn_add.setOnClickListener(this);
		
		btn_search.setOnClickListener(this);
		iv_cancle.setOnClickListener(this);
		
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String keywords = et_search.getText().toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 根据输入内容控制清除按钮的显示隐藏
				String value = et_search.getText().toString().trim();
				if (value != null && value.length() > 0) {
					iv_cancle.setVisibility(View.VISIBLE);
				} else {
					iv_cancle.setVisibility(View.GONE);
				}
			} 
        });
		
		this.refresh_view.setOnItemClickListener(this);
		this.refresh_view.setOnRefreshListener(this);
		
	}
	
	private void refreshBanners(){
		String url = ApiConstans.getUrl(ApiConstans.SUBWAY_BANNERS);
		// Uses a plain AjaxCallBack rather than UCallBack; a failed request is not handled and no
		// banner appears.
		fh.get(url, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				HttpData hd = new HttpData(content);
				if(hd.isCorrect()){
					banners.clear();
					banners.addAll(JSON.parseArray(hd.getDataJson(),  Banner.class));
					// groupHeader is created at most once, so later successful responses refill
					// banners but add no second view.
					if(banners.size() > 0 && groupHeader == null){
						groupHeader = new GroupHeader(context, banners, 0);
						groupHeader.setLevel("Subway");
						banner_container.addView(groupHeader.getRootView());
						// With a single banner the header is paused at once, and onResume will not
						// restart it.
						if(banners.size() < 2){
							groupHeader.onPause();
						}
					}
				}								
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){ 
			case R.id.imageButton:
				this.startActivity(AddSubwayDateActivity.class);
				break;
			case R.id.btn_search: //查询
				// Captures the keyword used by this search and by every later search and
				// searchMore call.
				keyword = et_search.getText().toString().trim();
				// 失去焦点，只为隐藏软键盘
				et_search.clearFocus();
				iv_cancle.setVisibility(View.GONE);
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);

				this.search();
				break;
			case R.id.iv_cancle:
				// 清空搜索框
				et_search.setText("");
				et_search.clearFocus();
				iv_cancle.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				break;
		} 
	}
	
	/**
	 * Always requests page 1. On a correct response it replaces groups, resets pageIndex to 1 and
	 * takes totalPage from the response.
	 */
	private void search(){
		super.loadNetworkConnected();
		if(this.keyword == null) {
			this.keyword = "";
		}
		// 失去焦点，只为隐藏软键盘
		et_search.clearFocus();
		iv_cancle.setVisibility(View.GONE);
		// After the focus is cleared, the clear button is shown again only when a keyword is in
		// effect.
		if (!TextUtils.isEmpty(keyword)) {
			// Puts the cursor at the end of the shown text and shows the clear button only when
			// there is a keyword.
			et_search.setSelection(et_search.getText().length());
			iv_cancle.setVisibility(View.VISIBLE);
		}
		Params params = new Params();
		// Both search methods send the same filter parameters, so later pages match page 1.
		params.put("type", "2");
		params.put("page", 1);
		params.put("pageSize", PAGE_SIZE);
		params.put("userId", Client.getUserId());
		params.put("keywords", keyword);
		
		// Joins the line name and, only when a line is chosen, the station name, with no
		// separator. Line "L1" with station "S" gives "L1S", and the default line gives "".
		String subwayinfo = "";
		if(currentLine != null && !currentLine.isDefault()){
			subwayinfo = currentLine.getLineName();
			if(currentStation != null && !currentStation.isDefault()){
				subwayinfo += currentStation.getStationName();
			}
		}
		params.put("subwayinfo", subwayinfo);
		
		String url = ApiConstans.getUrl(ApiConstans.SUBWAY_SEARCH, params.getParams());
		fh.get(url, new UCallBack(true){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				HttpData hd = new HttpData(content);
				if(hd.isCorrect()){
					totalPage = hd.getPageCount();
					pageIndex = 1;
					groups.clear();
					groups.addAll(hd.parseArray(Conversation.class));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	private void searchMore(){
		super.loadNetworkConnected();
		if(this.keyword == null) {
			this.keyword = "";
		}
		Params params = new Params();
		params.put("type", "2");
		// Requests the page after pageIndex, which advances only when that page comes back
		// correct, so a failed page is requested again on the next pull.
		params.put("page", pageIndex + 1);
		params.put("pageSize", PAGE_SIZE);
		params.put("userId", Client.getUserId());
		params.put("keywords", keyword);
		
		String subwayinfo = "";
		if(currentLine != null && !currentLine.isDefault()){
			subwayinfo = currentLine.getLineName();
			if(currentStation != null && !currentStation.isDefault()){
				subwayinfo += currentStation.getStationName();
			}
		}
		params.put("subwayinfo", subwayinfo);
		
		String url = ApiConstans.getUrl(ApiConstans.SUBWAY_SEARCH, params.getParams());
		fh.get(url, new AjaxCallBack<String>(){
			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				// Completing the refresh on both failure and success stops the pull-up indicator
				// either way.
				refresh_view.onRefreshComplete();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				refresh_view.onRefreshComplete();
				HttpData hd = new HttpData(content);
				if(hd.isCorrect()){
					pageIndex++;
					groups.addAll(hd.parseArray(Conversation.class));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts header rows, and subtracting 2 discounts two leading rows, one of them
		// headerView, so position 2 maps to groups.get(0).
		Conversation group = this.groups.get(position - 2);
		this.conversationExcutor.isExsitAndJoinSubwayChat(group.getCid());
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With totalPage 3 and pageIndex 3 there are no more pages, so the indicator is closed and
		// a toast is shown.
		if(totalPage > pageIndex){
			searchMore();
		}else{
			// Completion is posted 20 ms later through refreshHandler instead of being called
			// directly inside this pull callback.
			refreshHandler.sendEmptyMessageDelayed(0, 20);
			showToast("没有更多相关信息了！");
		}
	}
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it handles
	 * messages on the main thread, where the view call is made.
	 */
	private Handler refreshHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			refresh_view.onRefreshComplete();
		}
	}; 
	
}
