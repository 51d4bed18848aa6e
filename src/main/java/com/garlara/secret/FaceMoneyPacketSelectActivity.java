/*
 * Lets the user pick who receives a face-money red packet, from recent private-chat contacts, from
 * relationship groups or by text search. initData sends three requests (recent contacts, all
 * relationships, friends), and each request's callback receives this activity. onClick maps each
 * group entry to a relation code, and showRelationGroup either shows the cached list for that code
 * in the side drawer or requests it. Group lists and search results share searchList and
 * searchAdapter, so one replaces the other. Tapping a row in either list opens
 * FaceMoneyPacketActivity for the relationship stored on that row.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.adapter.RecentContactAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceMoneyPacketSelectActivity extends IlunActivity{
    
    @ViewInject(id = R.id.lv_recent)
    private ListView recentListView;
    @ViewInject(id = R.id.search_result)
    private ListView searchResultListView;
    @ViewInject(id = R.id.id_drawerlayout)
    DrawerLayout drawerLayout;
    @ViewInject(id = R.id.iv_cancle)
    ImageView cancelButton ;
    @ViewInject(id = R.id.et_search)
    private EditText searchEditText;
    @ViewInject(id = R.id.ll_right)
    private LinearLayout rightLayout;
    @ViewInject(id = R.id.empty)
    EmptyLayout emptyLayout;
    
    /**
     * Header of the recent list, holding the recent label and the five group entries; it is built
     * in initView and attached in initData.
     */
    private View headView;
    private TextView recentText;
    private LinearLayout broLayout;
    private LinearLayout blueLayout;
    private LinearLayout coupleLayout;
    private LinearLayout familyLayout;
    private LinearLayout friendLayout;
    
    
    /**
     * recentAdapter shows recentList. searchAdapter shows searchList in the drawer, for both group
     * lists and search results.
     */
    RecentContactAdapter recentAdapter;
    RecentContactAdapter searchAdapter;
    
    List<MyRelationship> recentList = new ArrayList<MyRelationship>();
    /**
     * Refilled in place with clear and addAll before each notifyDataSetChanged call, so the list
     * object given to searchAdapter is never swapped for another.
     */
    List<MyRelationship> searchList = new ArrayList<MyRelationship>();
    /**
     * Cached members of group code 4, which showRelationGroup reads instead of relationMap.
     */
    List<MyRelationship> friendList = new ArrayList<MyRelationship>();
    /**
     * Cached groups keyed by the relation codes onClick passes for the other entries: couple 0,
     * blue 1, bro 2 and family 3.
     */
    Map<Integer, List<MyRelationship>> relationMap = new HashMap<Integer, List<MyRelationship>>();
    /**
     * The pool that filterRelations searches.
     */
    List<MyRelationship> allRelationships = new ArrayList<MyRelationship>();
    
    private SelectItemClickListener itemClickListener;
    private Activity activity;
    private Conversation conversation;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faces_money_packet_select_layout);
        activity = this;
        itemClickListener = new SelectItemClickListener();
        initAndActionBar();
    }
    
    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("赠送面币红包");
        // A fully transparent scrim keeps the content behind the open drawer from being dimmed.
        drawerLayout.setScrimColor(Color.parseColor("#00ffffff"));
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams params = rightLayout.getLayoutParams();
        // The right panel is stretched to the full screen width, so the open drawer covers the
        // whole screen.
        params.width = screenWidth;
        rightLayout.setLayoutParams(params);
        
        headView = inflate(R.layout.faces_money_packet_select_head, null);
        recentText = (TextView) headView.findViewById(R.id.tv_recent);
        broLayout = (LinearLayout) headView.findViewById(R.id.ll_bro);
        blueLayout = (LinearLayout) headView.findViewById(R.id.ll_blue);
        coupleLayout = (LinearLayout) headView.findViewById(R.id.ll_couple);
        familyLayout = (LinearLayout) headView.findViewById(R.id.ll_family);
        friendLayout = (LinearLayout) headView.findViewById(R.id.ll_friend);
    }
    
    @Override
    public void initData() {
        super.initData();
        // The header is added before setAdapter, which older platform versions require for
        // addHeaderView.
        recentListView.addHeaderView(headView);
        recentAdapter = new RecentContactAdapter(activity,recentList);
        recentListView.setAdapter(recentAdapter);
        searchAdapter = new RecentContactAdapter(activity,searchList);
        searchResultListView.setAdapter(searchAdapter);
        
        // The three requests go out back to back. loadAllRelations runs before loadFriends and
        // resets pageIndex to 1, so loadFriends then sends page 1.
        loadRecentContacts();
        loadAllRelations();
        loadFriends(false);
    }
    
    @Override
    public void setListener() {
        super.setListener();
        broLayout.setOnClickListener(this);
        blueLayout.setOnClickListener(this);
        coupleLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        recentListView.setOnItemClickListener(itemClickListener);
        searchResultListView.setOnItemClickListener(itemClickListener);
        searchEditText.addTextChangedListener(new FaceMoneySearchTextWatcher(this));
    }
    
    @Override
    public void refreshData() {
        super.refreshData();
    }
    
    private void loadRelationsByType(final int relationType){
        RequestParams params = new RequestParams();
        // Group lists always start from page 1, and resetting the shared pageIndex also changes
        // the page a later loadFriends sends.
        pageIndex = 1;
        params.put("userId", UserSession.getCurrentUserId());
        params.put("page", pageIndex);
        params.put("pageSize", 50);
        // 关系类型
        params.put("relationType", relationType);
        params.put("pairType", 1);
        params.put("pairStatus", 0);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyRelationships,
                params.build());
        // The callback is given relationType so the response can be tied to the group that asked
        // for it.
        fh.get(url, new PacketSelectRelationshipCallBack(this,true,relationType));
    }
    private void loadAllRelations() {
        RequestParams params = new RequestParams();
        pageIndex = 1;
        params.put("userId", UserSession.getCurrentUserId());
        params.put("page", pageIndex);
        // This request uses a larger page than the per-group one, and relation type -1 in place of
        // a single group code.
        params.put("pageSize", 100);
        // 关系类型
        params.put("relationType", -1);
        params.put("pairType", 1);
        params.put("pairStatus", 0);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyRelationships,
                params.build());
        fh.get(url, new PacketSelectAppendCallBack(this,false));
    }
    private void loadRecentContacts(){
        RequestParams params = new RequestParams();
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecentPrivateChatUser,
                params.build());
        fh.get(url, new PacketSelectSearchCallBack(this, false));
    }
    private void loadFriends(boolean refresh){
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        // Sends pageIndex as it stands rather than resetting it, so the page depends on which
        // request ran last.
        params.put("page", pageIndex);
        params.put("pageSize", 80);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getTwofaceFriendsPhp, params.build());
        // refresh is true only when showRelationGroup asks again because friendList had no usable
        // data.
        fh.get(url, new PacketSelectFriendCallBack(this, false,refresh));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bro:
                showRelationGroup(2);
                break;
            case R.id.ll_blue:
                showRelationGroup(1);
                break;
            case R.id.ll_couple:
                showRelationGroup(0);
                break;
            case R.id.ll_family:
                showRelationGroup(3);
                break;
            case R.id.ll_friend:
                showRelationGroup(4);
                break;
            case R.id.iv_cancle:
                searchEditText.setText("");
                break;
            default:
                break;
        }
    }
    
    private void showRelationGroup(int postion) {
        // Code 4 is served from friendList; every other code is served from relationMap.
        if (postion == 4) {
            // 朋友
            if (isCorrect(friendList)) {
                // Cached data opens the drawer at once. When a request is made instead, this
                // method leaves the drawer closed and shows nothing.
                drawerLayout.openDrawer(5);
                searchList.clear();
                searchList.addAll(friendList);
                searchAdapter.notifyDataSetChanged();
                emptyLayout.hide();
            }else{
                //如果本地没有朋友的数据,重新请求
                loadFriends(true);
            }
        } else {
            // A code that was never cached yields null here.
            List<MyRelationship> list = relationMap.get(postion);
            if (isCorrect(list)) {
                drawerLayout.openDrawer(5);
                searchList.clear();
                searchList.addAll(list);
                searchAdapter.notifyDataSetChanged();
                emptyLayout.hide();
            }else{
                //如果本地数据为空，重新请求
                loadRelationsByType(postion);
            }
        }
    }
    
    /**
     * 按搜索关键字筛选关系
     * @param keyword
     */
    void filterRelations(String keyword){
        // When isCorrect rejects allRelationships, nothing changes: the drawer and the results
        // stay as they were.
        if(isCorrect(allRelationships)){
            // Matching is a case-sensitive substring test, and an empty keyword matches every
            // relationship. For example, the keyword "na" keeps "Anna" but the keyword "an" drops
            // it.
            List<MyRelationship> tempRelations = new ArrayList<MyRelationship>();
            for(MyRelationship relation:allRelationships){
                // FriendInfo entries are matched on their friend name; all others are matched on
                // their nickname.
                if(relation instanceof FriendInfo){
                    String frindName = ((FriendInfo) relation).getFriendName();
                    if(frindName.equals(keyword) || frindName.contains(keyword)){
                        tempRelations.add(relation);
                    }
                }else{
                    if(relation.getNickName().equals(keyword) || relation.getNickName().contains(keyword)){
                        tempRelations.add(relation);
                    }
                }
            }
            // The drawer is opened only when it is closed, so filtering again leaves an open
            // drawer in place.
            if(!drawerLayout.isDrawerOpen(5)){
                drawerLayout.openDrawer(5);
            }
            searchList.clear();
            searchList.addAll(tempRelations);
            searchAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Shared by both lists. It ignores the position and reads the clicked relationship from the
     * tag on the row's tv_name view, so rows without that view or tag do nothing.
     */
    class SelectItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            TextView nickNameView = (TextView) view.findViewById(R.id.tv_name);
            if (nickNameView != null) {
                if (nickNameView.getTag() != null) {
                    MyRelationship relationship = (MyRelationship) nickNameView
                            .getTag();
                    String userId = "";
                    // A FriendInfo gives its id through getFriendid. Other relationships give
                    // getUserId, turned into text so both cases fill the same String extra.
                    if (relationship instanceof FriendInfo) {
                        userId = ((FriendInfo) relationship).getFriendid();
                    }else{
                        userId = relationship.getUserId()+"";
                    }
                    Intent intent = new Intent(activity, FaceMoneyPacketActivity.class);
                    // 指定对象
                    intent.putExtra("type", 1);
                    intent.putExtra("relation", relationship);
                    intent.putExtra("userId", userId);
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                }
            }
        }
    }
}
