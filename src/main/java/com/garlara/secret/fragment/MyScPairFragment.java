/*
 * Shows recommended schoolmates in a pull-to-refresh list, filtered by nickname and coloured by a
 * theme chosen from the user's gender. Each row offers actions to add a friend, chat or set a
 * remark name. onCreateView runs initViews, initListeners and applyTheme in that order:
 * initListeners creates the lists and adapter, and applyTheme attaches the adapter and sends the
 * first loadRecommend. filterSchoolmates rebuilds filteredList, which the adapter shows, from
 * allList. Each request carries the ids of the pages loaded so far, which appendUserIds
 * accumulates.
 */
package com.garlara.secret.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseFragment;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.GenericMenuPopup;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MyScPairFragment extends BaseFragment {
	private RelativeLayout		searchBar;
	private ImageView			searchIcon;
	EditText			searchEdit;
	ImageView			cancelIcon;
	PullToRefreshListView	listView;
	EmptyLayout			emptyLayout;
	private FrameLayout			tabLayout;
	private FrameLayout			bottomLayout;
	private SchoolmateAdapter	adapter;
	List<Schoolmate>	filteredList;
	List<Schoolmate>	allList;
	
	private int tabBgColor;
	private int searchIconRes;
	private int strokeRes;
	private int textColor;
	private int itemBgColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept rootView is returned as it is, so the views, listeners and theme are set up, and
		// the first request is sent, only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_school_pair, container, false);
			initViews();
			initListeners();
			applyTheme();
		}
		return rootView;
	}
	
	private void initViews() {
		tabLayout = (FrameLayout) rootView.findViewById(R.id.fl_tab);
		searchBar = (RelativeLayout) rootView.findViewById(R.id.rl_bar_container);
		searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_lefticon);
		searchEdit = (EditText) rootView.findViewById(R.id.et_search);
		cancelIcon = (ImageView) rootView.findViewById(R.id.iv_cancle);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
		
		bottomLayout = (FrameLayout) rootView.findViewById(R.id.rl_bottom);
	}
	
	public void initListeners() {
		allList = new ArrayList<Schoolmate>();
		filteredList = new ArrayList<Schoolmate>();
		// The adapter shows filteredList, not allList, so rows reach the screen only through
		// filteredList.
		adapter = new SchoolmateAdapter(getActivity(), filteredList);
		cancelIcon.setOnClickListener(new MyScPairClearListener(this));
		searchEdit.addTextChangedListener(new MyScPairSearchWatcher(this));
		listView.setOnRefreshListener(new MyScPairRefreshListener(this));
	}
	
	/**
	 * Does a case-sensitive substring match on the trimmed keyword: "an" matches "Dan" but not
	 * "DAN". An empty keyword shows every entry of allList again. When allList is empty, nothing
	 * changes at all.
	 */
	final void filterSchoolmates() {
		String keyword = searchEdit.getText().toString().trim();
		if (isNotEmptyList(allList)) {
			if (keyword.length() > 0) {
				filteredList.clear();
				for (Schoolmate mate : allList) {
					// Entries without a nickname never match a non-empty keyword.
					if (mate.getNickname() != null && mate.getNickname().contains(keyword)) {
						filteredList.add(mate);
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				filteredList.clear();
				filteredList.addAll(allList);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	protected void applyTheme() {
	    boolean isWoman = !UserSession.isMale();
		if (isWoman) {
		    itemBgColor = getResources().getColor(R.color.a_item_bg);
	        tabBgColor = getResources().getColor(R.color.a_tab_bg);
	        searchIconRes = R.drawable.ic_reconmend_search_woman;
	        strokeRes = R.drawable.shape_corner_redstroke_relation;
	        textColor = getResources().getColor(R.color.a_text_color);
		} else {
		    itemBgColor = getResources().getColor(R.color.b_item_bg);
	        tabBgColor = getResources().getColor(R.color.b_tab_bg);
	        searchIconRes = R.drawable.ic_reconmend_search_man;
	        strokeRes = R.drawable.shape_corner_bluestroke_relation;
	        textColor = getResources().getColor(R.color.b_text_color);
		}
		searchIcon.setImageResource(searchIconRes);
		tabLayout.setBackgroundColor(tabBgColor);
		
		bottomLayout.setBackgroundColor(itemBgColor);
        
		// The adapter is attached only after the theme fields are set, so rows bind with the
		// chosen colours. The first load is sent after that.
		listView.setAdapter(adapter);
		emptyLayout.setDataView(listView);
		loadRecommend();
	}
	
	private int page = 1;
	private static final int PAGE_SIZE = 20;
	
	/**
	 * Comma-separated ids of every loaded page. It starts empty, grows through appendUserIds, and
	 * the whole string goes with each request.
	 */
	String recommendUserIds = "";
	
	public void loadRecommend() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("recommendUserIds", recommendUserIds);
		params.put("pageSize", PAGE_SIZE);
		params.put("type", 0);
		HttpRequestBuilder.getInstance().request(ApiUrls.getRecommendMate, params, new MyScPairHttpHandler(this));
	}
	
	// Appends the ids of a loaded page to the comma-separated list sent with the next request
	void appendUserIds(@NonNull List<Schoolmate> newPage) {
		// With recommendUserIds empty and a page of ids 7 and 9, the result is "7,9". A following
		// page with id 12 appends ",12", giving "7,9,12". A comma goes before each id unless both
		// strings are still empty, and an empty page leaves the string unchanged.
		StringBuilder pageBuilder = new StringBuilder();
		for (Schoolmate mate : newPage) {
			if (recommendUserIds.length() != 0 || pageBuilder.length() != 0) {
				pageBuilder.append(",");
			}
			pageBuilder.append(mate.getUserId());
		}
		recommendUserIds += pageBuilder.toString();
	}
	
	class ViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView firstInfoView;
		private TextView secondInfoView;
		private TextView thirdInfoView;
		private TextView actionButton;
		private View dividerView;
		/**
		 * Updated each time the row is reused, so it matches the entry being bound.
		 */
		int position;
		ViewHolder(View view, int position) {
			this.position = position;
			dividerView = view.findViewById(R.id.v_divider);
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			firstInfoView = (TextView) view.findViewById(R.id.tv_1);
			secondInfoView = (TextView) view.findViewById(R.id.tv_2);
			thirdInfoView = (TextView) view.findViewById(R.id.tv_3);
			actionButton = (TextView) view.findViewById(R.id.tv_action);
		}
	}
	
	/**
	 * Binds rows with the fragment's theme fields, so applyTheme must have set them before the
	 * first getView.
	 */
	class SchoolmateAdapter extends BaseDataAdapter<Schoolmate> {
		final MyScPairFragment owner = MyScPairFragment.this;

		
		private ConversationExecutor executor;
		
		/**
		 * Created on first use in showActionMenu and reused afterwards.
		 */
		GenericMenuPopup actionMenu;

		public SchoolmateAdapter(Context context, List<Schoolmate> datas) {
			super(context, datas);
			executor = new ConversationExecutor(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    Schoolmate schoolmate = datas.get(position);
			ViewHolder holder;
			View targetView = null;
			// A view without a holder tag cannot be reused, so a fresh row is inflated.
			if (convertView == null || convertView.getTag() == null) {
				targetView = inflate(R.layout.item_schoolmate_pair, null);
				holder = new ViewHolder(targetView, position);
				targetView.setTag(holder);
			} else {
				targetView = convertView;
				holder = (ViewHolder) targetView.getTag();
				holder.position = position;
			}
			// Null entries skip binding entirely, and the view is returned as inflated or
			// recycled.
			if (schoolmate != null) {
			    holder.actionButton.setTextColor(textColor);
			    holder.dividerView.setBackgroundColor(tabBgColor);
			    // isRequest 1 with isRelation 0 shows a disabled, transparent "已发送请求". Every other
			    // case is enabled with the stroke background and reads "私聊" when isRelation is 1,
			    // else "加好友". So isRequest 1 with isRelation 1 still gives "私聊".
			    if (schoolmate.getIsRequest() == 1 && schoolmate.getIsRelation() == 0) {
		    		holder.actionButton.setBackgroundColor(Color.TRANSPARENT);
		    		holder.actionButton.setText("已发送请求");
		    		holder.actionButton.setEnabled(false);
		    	} else {
		    		holder.actionButton.setBackgroundResource(strokeRes);
		    		holder.actionButton.setEnabled(true);
		    		if (schoolmate.getIsRelation() == 1) {
		    		    holder.actionButton.setText("私聊");
                    } else {
                        holder.actionButton.setText("加好友");
                    }
		    	}
			    ImageUtils.loadAvatarOrImage(context, schoolmate.getImgUrl(), holder.avatarView, schoolmate.getNickname(),
			            1, 13.0F);
			    holder.nameView.setText(schoolmate.getNickname());
                holder.secondInfoView.setText(schoolmate.getMateTypeString());
                String thirdText = null;
                // The college is appended only for mateType above 3 with a non-empty college name.
                // mateType 4 gives "school/college"; mateType 3 gives the school alone.
                if (schoolmate.getMateType() > 3 && !TextUtils.isEmpty(schoolmate.getCollegeName())) {
                    thirdText = schoolmate.getSchoolName() + "/" + schoolmate.getCollegeName();
                } else {
                    thirdText = schoolmate.getSchoolName();
                }
                holder.thirdInfoView.setText(thirdText);
			    // Each bind creates new listeners that capture the current entry and position, so
			    // a recycled row never acts on its previous entry.
			    holder.actionButton.setOnClickListener(new MyScPairItemClickListener(this, schoolmate, position));
			    targetView.setOnClickListener(new MyScPairAvatarClickListener(this, schoolmate));
			}
			return targetView;
		}
		
		private void showActionMenu(Schoolmate schoolmate, int position) {
		    // Items are added only once, when the menu is created, with ids 1 and 2 for the remark
		    // and finish items. A new callback on each show carries the tapped entry.
		    if (actionMenu == null) {
                actionMenu = new GenericMenuPopup(getActivity());
                actionMenu.addItem(R.string.m_remark, R.drawable.ic_relation_remark, 1);
                actionMenu.addItem(R.string.m_over, R.drawable.ic_relation_finish, 2);
            }
            MyScPairMenuCallback callback = new MyScPairMenuCallback(this, schoolmate, position);
            actionMenu.show(callback);
		}
		
		final void addRelation(Schoolmate schoolmate, int position) {
		    // Sends the entry's user id, cid, child id, name, relation type and anonymity flag.
		    // The result goes to MyScPairUnrelateCallback together with the entry.
		    new RelationExecutor(getActivity()).agreeRelation("" + schoolmate.getUserId(), schoolmate.getCid(), schoolmate.getChildId(), schoolmate.getScName(),
                    schoolmate.getRelationType(),schoolmate.getIsAnnoymous(), new MyScPairUnrelateCallback(this, schoolmate));
		}
		
		void showRemarkDialog(Schoolmate schoolmate) {
            CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
            
            builder.setInnerTitle("输入备注昵称");
            
            CuystomAlertDialog alertDialog = builder.create();
            
            EditText editText = builder.getEtContent();
            
            editText.setVisibility(View.VISIBLE);
            
            // The filter caps input at 10 characters. The confirm listener gets the field, the
            // dialog and the entry.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
            
            android.view.View.OnClickListener confirmListener = new MyScPairNicknameConfirmListener(this,
                    editText, alertDialog, schoolmate);
            builder.getPositiveButton().setOnClickListener(confirmListener);
            
            alertDialog.show();
        }
	
        void setRemark(Schoolmate schoolmate, String nickname) {
            RequestParams params = new RequestParams();
            // cid and prvId are sent empty, and relationType is fixed at 5 for every remark set
            // from this list. The callback receives the entry and the new name.
            params.put("cid", "");
            params.put("pairUserId", schoolmate.getUserId());
            params.put("prvId", "");
            params.put("remarkName", nickname);
            params.put("relationType", 5);
            HttpRequestBuilder.getInstance().request(ApiUrls.updateRemarkName, params,
                    new MyScPairNicknameCallback(this, schoolmate, nickname));
        }
        
        /**
         * Checks run in order and only the first failure is shown: empty, then display length over
         * 20, then any space. For example, "a b" fails only on the space. The toasts require the
         * context to be an IlunActivity.
         */
        boolean validateNickname(String nickname) {
            boolean validated = true;
            if (nickname == null || nickname.length() == 0) {
                ((IlunActivity) context).showToast("昵称不能为空哦~");
                validated = false;
            } else if (StringUtils.getDisplayLength(nickname) > 20) {
                ((IlunActivity) context).showToast("昵称最多20个字符哦");
                validated = false;
            } else if (nickname.contains(" ")) {
                ((IlunActivity) context).showToast("昵称不能包含空格");
                validated = false;
            }
            return validated;
        }
		
		final void startChat(Schoolmate schoolmate, int position) {
		    // Entries with a positive cid open the chat with that cid and the mask flag. Other
		    // entries start a chat from the user id alone.
		    if (schoolmate.getCid() > 0) {
                executor.requestChatUser("" + schoolmate.getUserId(), schoolmate.getCid(), 1, 8, 
                        schoolmate.getHasMask(),null);
            } else {
                executor.requestChat("" + schoolmate.getUserId(), 1, 8, null);
            }
		}
	}
}
