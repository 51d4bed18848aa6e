/*
 * Lists the current user's relationships of one relationType, which newInstance puts in the
 * arguments and onCreate reads back. Colors and the search icon follow the saved user's sex; they
 * are chosen before initAll and applied to the views in setListener2. Three tabs set pairType to
 * 2, 3 or 4, and selectTab highlights the chosen tab, passes the value to the adapter as the sort
 * type and reloads. onResume reloads with the last chosen pairType, RelationListCallback receives
 * the results, and relationList is the list the adapter shows.
 */
package com.garlara.secret.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.RelationshipAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.RelativeMonitorDao;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.entity.RelativeMonitor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;

public class RelationListFragment extends IlunFragment {
	
	private View rootView;
	private LinearLayout tabLayout;
	ListView listView;
	EmptyLayout emptyLayout;
	RelationshipAdapter adapter;
	List<MyRelationship> relationList = new ArrayList<MyRelationship>();
	List<MyRelationship> filteredList = new ArrayList<MyRelationship>();
	Context context;
	private int relationType;
	private View contentView;
	private EditText searchEdit;
	ImageView clearButton;
	private TextView closeTab;
	private TextView longTab;
	private TextView faceTab;
	private int pairType =2;
	private int iconRes;
	private int tabBgRes;
	private int tabBgColor;
	private int itemBgColor;
	private int selectedBgRes;
	private RelativeMonitor relativeMonitor;
	private RelativeMonitorDao dataManager;
	private RelativeLayout bottomLayout;
	private int tabType;
	private ImageView leftIcon;
	
	/**
	 * Keeping relationType in the arguments preserves it when the system recreates the fragment.
	 * onCreate reads it from there, so a fragment built without this method has no arguments to
	 * read.
	 */
	public static RelationListFragment newInstance(
			int relationType) {
		RelationListFragment fragment = new RelationListFragment();
		Bundle args = new Bundle();
		args.putInt("relationType", relationType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		relationType = getArguments().getInt("relationType");
		context = getActivity();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflateLayoutWithParent(R.layout.relation_bottom_layout, null);
		FinalActivity.initInjectedView(this, rootView);
		
		initThemeByGender();
		initAll();
		return rootView;
	}

	/**
	 * Sex 0 selects the red shape, the a colors and the woman icon; any other value, including 2,
	 * selects the blue shape, the b colors and the man icon.
	 */
	private void initThemeByGender() {
		int sex = UserSession.getSavedUser(context).getSex();
		if (sex == 0 ) {
			this.selectedBgRes = R.drawable.shape_solid_red_nostroke_relation_corner;
			this.itemBgColor = getResources().getColor(R.color.a_item_bg);
			this.tabBgColor = getResources().getColor(R.color.a_tab_bg);
			this.tabBgRes = R.color.a_tab_bg;
			this.iconRes = R.drawable.ic_reconmend_search_woman;
		}else {
			this.selectedBgRes = R.drawable.shape_solid_blue_nostroke_relation_corner;
			this.itemBgColor = getResources().getColor(R.color.b_item_bg);
			this.tabBgColor = getResources().getColor(R.color.b_tab_bg);
			this.tabBgRes = R.color.b_tab_bg;
			this.iconRes = R.drawable.ic_reconmend_search_man;
		}
	}

	@Override
	public void setListener2() {
		super.setListener2();
		// Views are looked up by id here, and the theme fields from initThemeByGender must already
		// be set.
		leftIcon = (ImageView) rootView.findViewById(R.id.iv_search_lefticon);
		leftIcon.setImageResource(iconRes);
		listView = (ListView) rootView.findViewById(R.id.lv);
		searchEdit = (EditText) rootView.findViewById(R.id.et_search);
		clearButton = (ImageView) rootView.findViewById(R.id.iv_cancle);
		closeTab = (TextView) rootView.findViewById(R.id.tv_scale_close);
		longTab = (TextView) rootView.findViewById(R.id.tv_scale_long);
		faceTab = (TextView) rootView.findViewById(R.id.tv_scale_face);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
		tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		// The close tab starts highlighted, matching the default pairType of 2.
		closeTab.setBackgroundResource(selectedBgRes);
		bottomLayout.setBackgroundColor(itemBgColor);
		tabLayout.setBackgroundColor(tabBgColor);
		listView.setDividerHeight(0);
		
		emptyLayout.setDataView(listView);
		emptyLayout.setMessage("群聊中的偶遇");
		emptyLayout.setContent("可让你寻觅到相投的Ta");
		emptyLayout.showButton("寻觅Ta", new RelationListClickListener(this));
	}
	@Override
	public void initParams() {
		super.initParams();
		int savedSex = UserSession.getSavedUser(context).getSex();
		// The adapter gets 1 only for a saved sex of 1 and 0 otherwise, so a saved value of 2 gets
		// the b theme but adapter sex 0.
		int sex = 0;
		if (savedSex == 1) {
			sex=1;
		}
		
		
		adapter = new RelationshipAdapter(context, relationList, relationType,sex);
		listView.setAdapter(adapter);
		// relationType 0 to 3 maps to tabType 4 to 7; any other value leaves tabType at 0.
		switch (relationType) {
		case 0:
			tabType =4;
			break;
		case 1:
			tabType =5;
			break;
		case 2:
			tabType =6;
			break;
		case 3:
			tabType =7;
			break;
		}
	}
	
	private void selectTab(int selectedType) {
		// A value other than 2, 3 or 4 leaves the tab backgrounds unchanged but still sets the
		// sort type and reloads.
		adapter.setSortType(selectedType);
		if (selectedType == 2) {
			closeTab.setBackgroundResource(selectedBgRes);
			longTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			faceTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else if(selectedType == 3){
			longTab.setBackgroundResource(selectedBgRes);
			closeTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			faceTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else if(selectedType == 4){
			faceTab.setBackgroundResource(selectedBgRes);
			longTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			closeTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		loadRelations(selectedType);
	}

	@Override
	public void getData() {
		super.getData();
		clearButton.setOnClickListener(this);
		closeTab.setOnClickListener(this);
		longTab.setOnClickListener(this);
		faceTab.setOnClickListener(this);
		
		// RelationSearchWatcher receives this fragment and is notified of every text edit,
		// including the clearing done by the cancel icon.
		searchEdit.addTextChangedListener(new RelationSearchWatcher(this));
		
	}
     
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageButton:
			// Opens MyrelationshipActivity for the same relationType, with type 2.
			Intent intent = new Intent(context,MyrelationshipActivity.class);
			intent.putExtra("relationType", relationType);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.iv_cancle:
			searchEdit.setText("");
			break;
		case R.id.tv_scale_close:
			pairType = 2;
			selectTab(pairType);
			break;
		case R.id.tv_scale_long:
			pairType =3;
			selectTab(pairType);
			break;
		case R.id.tv_scale_face:
			pairType = 4;
			selectTab(pairType);
			break;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume with the tab last chosen, not only on first display.
		loadRelations(pairType);
		
	}

	/**
	 * The parameter shadows the field, so callers pass the value to send. Only page 1, with up to
	 * 50 entries, is requested as a GET whose query comes from the params map;
	 * RelationListCallback handles the reply.
	 */
	public void loadRelations(int pairType) {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", 1);
		params.put("pageSize", 50);
		params.put("relationType", relationType);
		params.put("pairType", pairType);
		final String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath4, params.toMap());
		finalHttp.get(url,new RelationListCallback(this,true));
	}
}
