/*
 * Shows a game's result pairs on a dialog-style screen. onCreate drops the title bar, reads a map
 * of result beans from the intent extra "map", then sets the layout and calls init(). splitResults
 * sorts the beans into a golden map and a group map by isGolder(), re-keying each from 0.
 * showResults then fills fixed rows of avatar and score views from those maps, showing or hiding
 * sections by how many results each map holds. Both buttons close the screen.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.GameBgResultBean;
import com.garlara.view.rounded.CircleImageView;

import java.util.HashMap;

/**
 * 游戏结果对话框
 */
public class GameBgDialogActivity extends IlunActivity {

	private LinearLayout goldenHeadLayout,goldenFootLayout,goldenOneLayout,goldenTwoLayout,goldenThreeLayout,goldenFourLayout,groupOneLayout,groupTwoLayout,groupThreeLayout,otherLayout;
	
	private CircleImageView goldenOneLeftAvatar,goldenOneRightAvatar,goldenTwoLeftAvatar,goldenTwoRightAvatar,
					goldenThreeLeftAvatar,goldenThreeRightAvatar,groupOneLeftAvatar,groupOneRightAvatar,groupTwoLeftAvatar,groupTwoRightAvatar,
							groupThreeLeftAvatar,groupThreeRightAvatar,goldenFourLeftAvatar,goldenFourRightAvatar;
	
	private TextView goldenOneRightScore,goldenOneLeftScore,goldenTwoRightScore,goldenTwoLeftScore,goldenThreeRightScore,groupOneRightScore,
					groupTwoRightScore,groupTwoLeftScore,groupThreeRightScore,goldenThreeLeftScore,groupOneLeftScore,groupThreeLeftScore,
							goldenFourLeftScore,goldenFourRightScore;
	
	private Button cancelButton,confirmButton;
	
	/**
	 * Raw results from the launching intent. When it is null or empty, nothing is split or shown
	 * and the layout stays as inflated.
	 */
	private HashMap<Integer,GameBgResultBean> resultMap;
	
	/**
	 * Golden beans, re-keyed densely from 0 in source order so showResults can address them by row
	 * index. Each splitResults call rebuilds this map.
	 */
	private HashMap<Integer,GameBgResultBean> goldenResults = new HashMap<Integer,GameBgResultBean>();
	/**
	 * Non-golden beans, keyed the same dense way as goldenResults.
	 */
	private HashMap<Integer,GameBgResultBean> groupResults = new HashMap<Integer,GameBgResultBean>();
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before any content is added, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		context = this;
		// Loaded before init() so that resultMap is already set for any data binding that init()
		// triggers.
		loadResultMap();
		
		setContentView(R.layout.game_bg_result_layout);
		init();
	}
	
	private void loadResultMap(){
		Bundle bundle = getIntent().getExtras();
		// Unchecked cast: the extra is expected to be a HashMap keyed by Integer result index.
		resultMap = (HashMap<Integer, GameBgResultBean>) bundle.get("map");
	}

	@Override
	public void initView() {
		
		// Every lookup here needs setContentView to have run first, or findViewById finds nothing.
		goldenHeadLayout = (LinearLayout)findViewById(R.id.ll_golder_head);
		goldenFootLayout = (LinearLayout)findViewById(R.id.ll_golder_foot);
		
		goldenOneLayout = (LinearLayout)findViewById(R.id.ll_golder_one);
		goldenOneLeftAvatar = (CircleImageView)findViewById(R.id.civ_left_golder_one);
		goldenOneLeftScore = (TextView)findViewById(R.id.tv_left_golder_score_one);
		goldenOneRightAvatar = (CircleImageView)findViewById(R.id.civ_right_golder_one);
		goldenOneRightScore = (TextView)findViewById(R.id.tv_right_golder_score_one);
		
		goldenTwoLayout = (LinearLayout)findViewById(R.id.ll_golder_two);
		goldenTwoLeftAvatar = (CircleImageView)findViewById(R.id.civ_left_golder_two);
		goldenTwoLeftScore = (TextView)findViewById(R.id.tv_left_golder_score_two);
		goldenTwoRightAvatar = (CircleImageView)findViewById(R.id.civ_right_golder_two);
		goldenTwoRightScore = (TextView)findViewById(R.id.tv_right_golder_score_two);
		
		goldenThreeLayout = (LinearLayout)findViewById(R.id.ll_golder_three);
		goldenThreeLeftAvatar = (CircleImageView)findViewById(R.id.civ_left_golder_three);
		goldenThreeLeftScore = (TextView)findViewById(R.id.tv_left_golder_score_three);
		goldenThreeRightAvatar = (CircleImageView)findViewById(R.id.civ_right_golder_three);
		goldenThreeRightScore = (TextView)findViewById(R.id.tv_right_golder_score_three);
		
		goldenFourLayout = (LinearLayout)findViewById(R.id.ll_golder_four);
		goldenFourLeftAvatar = (CircleImageView)findViewById(R.id.civ_left_golder_four);
		goldenFourLeftScore = (TextView)findViewById(R.id.tv_left_golder_score_four);
		goldenFourRightAvatar = (CircleImageView)findViewById(R.id.civ_right_golder_four);
		goldenFourRightScore = (TextView)findViewById(R.id.tv_right_golder_score_four);
		
		
		groupOneLayout = (LinearLayout)findViewById(R.id.ll_group_one);
		groupOneLeftAvatar = (CircleImageView)findViewById(R.id.civ_group_one_left);
		groupOneRightAvatar = (CircleImageView)findViewById(R.id.civ_group_one_right);
		groupOneLeftScore = (TextView)findViewById(R.id.tv_group_one_left_score);
		groupOneRightScore = (TextView)findViewById(R.id.tv_group_one_right_score);
		
		groupTwoLayout = (LinearLayout)findViewById(R.id.ll_group_two);
		groupTwoLeftAvatar = (CircleImageView)findViewById(R.id.civ_group_two_left);
		groupTwoRightAvatar = (CircleImageView)findViewById(R.id.civ_group_two_right);
		groupTwoLeftScore = (TextView)findViewById(R.id.tv_group_two_left_score);
		groupTwoRightScore = (TextView)findViewById(R.id.tv_group_two_right_score);
		
		groupThreeLayout = (LinearLayout)findViewById(R.id.ll_group_three);
		groupThreeLeftAvatar = (CircleImageView)findViewById(R.id.civ_group_three_left);
		groupThreeRightAvatar = (CircleImageView)findViewById(R.id.civ_group_three_right);
		groupThreeLeftScore = (TextView)findViewById(R.id.tv_group_three_left_score);
		groupThreeRightScore = (TextView)findViewById(R.id.tv_group_three_right_score);
		
		otherLayout = (LinearLayout)findViewById(R.id.ll_other);
		
		cancelButton = (Button)findViewById(R.id.btn_bg_cancel);
		confirmButton = (Button)findViewById(R.id.btn_bg_confirm);
		
	}

	@Override
	public void setListener() {
		// The activity itself handles both clicks; onClick tells the buttons apart by view id.
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		// Order matters: showResults reads the golden and group maps that splitResults fills.
		splitResults();
		showResults();
	}
	
	private void splitResults(){
		
		if(resultMap == null || resultMap.size() == 0){
			
		}
		else{
			
			// Clearing first lets splitResults run again without leftover entries from an earlier
			// pass.
			if(goldenResults != null){
				goldenResults.clear();
			}
			
			if(groupResults != null){
				groupResults.clear();
			}
			
			// Keys are read as 0 through size-1, so the map is expected to hold consecutive
			// indices, and that order is kept. Example: {0: golden A, 1: group B, 2: golden C}
			// gives golden {0: A, 1: C} and group {0: B}.
			for(int i = 0; i < resultMap.size(); i++){
				
				GameBgResultBean bean = resultMap.get(i);
				
				if(bean.isGolder()){
					
					// Using the current size as the key keeps the keys dense from 0 in arrival
					// order.
					goldenResults.put(goldenResults.size(), bean);
					
				}
				else{
					
					groupResults.put(groupResults.size(), bean);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Cancel and confirm behave the same: each only finishes the activity, and no result is
		// set for the caller.
		switch (view.getId()) {
		case  R.id.btn_bg_cancel:
			finish();
			break;
			
		case R.id.btn_bg_confirm:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	private void showResults(){
		
		if(resultMap == null || resultMap.size() == 0){
			
		}
		else{
			
			// The golden footer appears only with three or more golden results. For example, 2
			// golden results hide it and 3 show it.
			if(goldenResults.size() > 2){
				goldenFootLayout.setVisibility(View.VISIBLE);
			}
			else{
				goldenFootLayout.setVisibility(View.GONE);
			}
			
			// The section holding the group rows is shown only when at least one non-golden result
			// exists.
			if(groupResults.size() > 0){
				otherLayout.setVisibility(View.VISIBLE);
			}
			else{
				otherLayout.setVisibility(View.GONE);
			}
			
			for(int i = 0; i < goldenResults.size(); i++){
				
				GameBgResultBean bean = goldenResults.get(i);
				
				String leftAvatar = bean.getLeftImage();
				String rightAvatar = bean.getRightImage();
				int leftScore = bean.getLeftScore();
				int rightScore = bean.getRightScore();
				
				// Row one gets no visibility change here. Rows two to four are made visible only
				// when a result reaches them, and golden results past the fourth are ignored.
				if(i == 0){
					ImageUtils.displayImage(context, leftAvatar, goldenOneLeftAvatar);
					ImageUtils.displayImage(context, rightAvatar, goldenOneRightAvatar);
					goldenOneLeftScore.setText(String.valueOf(leftScore));
					goldenOneRightScore.setText(String.valueOf(rightScore));
				}
				else if(i == 1){
					goldenTwoLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayImage(context, leftAvatar, goldenTwoLeftAvatar);
					ImageUtils.displayImage(context, rightAvatar, goldenTwoRightAvatar);
					goldenTwoLeftScore.setText(String.valueOf(leftScore));
					goldenTwoRightScore.setText(String.valueOf(rightScore));
				}
				else if(i == 2){
					goldenThreeLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayImage(context, leftAvatar, goldenThreeLeftAvatar);
					ImageUtils.displayImage(context, rightAvatar, goldenThreeRightAvatar);
					goldenThreeLeftScore.setText(String.valueOf(leftScore));
					goldenThreeRightScore.setText(String.valueOf(rightScore));
				}
				else if(i == 3){
					goldenFourLayout.setVisibility(View.VISIBLE);
					ImageUtils.displayImage(context, leftAvatar, goldenFourLeftAvatar);
					ImageUtils.displayImage(context, rightAvatar, goldenFourRightAvatar);
					goldenFourLeftScore.setText(String.valueOf(leftScore));
					goldenFourRightScore.setText(String.valueOf(rightScore));
				}
			}
			
			if(groupResults.size() == 0){
				
			}
			else{
				// Only the first three group results have rows; any later ones are skipped.
				for(int i = 0; i < groupResults.size(); i++){
					GameBgResultBean bean = groupResults.get(i);
					String leftAvatar = bean.getLeftImage();
					String rightAvatar = bean.getRightImage();
					int leftScore = bean.getLeftScore();
					int rightScore = bean.getRightScore();
					if(i == 0){
						groupOneLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayImage(context, leftAvatar, groupOneLeftAvatar);
						ImageUtils.displayImage(context, rightAvatar, groupOneRightAvatar);
						groupOneLeftScore.setText(String.valueOf(leftScore));
						groupOneRightScore.setText(String.valueOf(rightScore));
					}
					else if(i == 1){
						groupTwoLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayImage(context, leftAvatar, groupTwoLeftAvatar);
						ImageUtils.displayImage(context, rightAvatar, groupTwoRightAvatar);
						groupTwoLeftScore.setText(String.valueOf(leftScore));
						groupTwoRightScore.setText(String.valueOf(rightScore));
					}
					else if(i == 2){
						groupThreeLayout.setVisibility(View.VISIBLE);
						ImageUtils.displayImage(context, leftAvatar, groupThreeLeftAvatar);
						ImageUtils.displayImage(context, rightAvatar, groupThreeRightAvatar);
						groupThreeLeftScore.setText(String.valueOf(leftScore));
						groupThreeRightScore.setText(String.valueOf(rightScore));
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Adds nothing beyond the base class teardown.
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch handling is left entirely to the base class.
		return super.onTouchEvent(event);
	}
}
