/*
 * Hosts two swipeable pages, chats and contacts, behind a tab bar and a shared search box.
 * onCreateView builds the views once, picks theme resources from the saved user's sex and wires
 * the pager. The tab highlight follows the pager: tab clicks change the pager item, and
 * PageChangeHandler calls selectTab, which also hands searchEdit to the fragment on the visible
 * page. currentPage is static, so every instance shares it.
 */
package com.garlara.secret.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.view.UnScrollViewPager;

import java.util.HashMap;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FriendsFragment extends IlunFragment  {

    /**
     * applyTheme sets these theme values, and setListener2 applies them, so applyTheme must run
     * first.
     */
    private int searchIconRes, selectedBackground, tabBgColor, tabBgResId, itemBgColor;

    /**
     * Static and shared by every FriendsFragment; setupPager resets it to 0 and onPageSelected
     * updates it.
     */
    public static int currentPage = 0;
    private IlunFragmentActivity activity;

    private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
    private FragmentViewPagerAdapter pagerAdapter;
    private ChatFriendsFragment chatFragment;
    private ContactFriendsFragment contactFragment;
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeHandler();
    private View rootView;

    @ViewInject(id = R.id.ll_tab)
    private LinearLayout tabBar;
    @ViewInject(id = R.id.iv_search_lefticon)
    private ImageView searchIcon;
    @ViewInject(id = R.id.et_search)
    EditText searchEdit;
    @ViewInject(id = R.id.tv_chats)
    TextView chatsTabText;
    @ViewInject(id = R.id.tab_chats)
    RelativeLayout chatsTabLayout;
    @ViewInject(id = R.id.tv_contact)
    TextView contactTabText;
    @ViewInject(id = R.id.tab_contact)
    RelativeLayout contactTabLayout;
    @ViewInject(id = R.id.fragment_container)
    UnScrollViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; later calls return the cached rootView without rebuilding
        // or applying the theme again.
        if (rootView == null) {
            rootView = inflateLayoutWithParent(R.layout.friends_fragment, null);
            FinalActivity.initInjectedView(this, rootView);
            // setListener2 reads searchIconRes and tabBgColor, which stay 0 until this call sets
            // them, so it runs first.
            applyTheme();
            initAll();
            // activity is assigned only here, and both setupPager and selectTab dereference it, so
            // they must come after this line.
            activity=(IlunFragmentActivity)getActivity();
            setupPager();
            selectTab(0);
        }
        return rootView;
    }

    public static FriendsFragment newInstance(int relationType) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("relationType", relationType);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void applyTheme() {
        // Sex 0 selects the red, a_ resource set; any other value selects the blue, b_ set.
        if (UserSession.getSavedUser(getActivity()).getSex() == 0) {
            selectedBackground = R.drawable.shape_solid_red_nostroke_relation_corner;
            itemBgColor = getResources().getColor(R.color.a_item_bg);
            tabBgColor = getResources().getColor(R.color.a_tab_bg);
            tabBgResId = R.color.a_tab_bg;
            searchIconRes = R.drawable.ic_reconmend_search_woman;
        } else {
            selectedBackground = R.drawable.shape_solid_blue_nostroke_relation_corner;
            itemBgColor = getResources().getColor(R.color.b_item_bg);
            tabBgColor = getResources().getColor(R.color.b_tab_bg);
            tabBgResId = R.color.b_tab_bg;
            searchIconRes = R.drawable.ic_reconmend_search_man;
        }
    }

    @Override
    public void setListener2() {
        super.setListener2();
        searchIcon.setImageResource(searchIconRes);
        viewPager.setNoScroll(false);
        tabBar.setBackgroundColor(tabBgColor);
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void getData() {
        super.getData();
        chatsTabLayout.setOnClickListener(this);
        contactTabLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Changing the item makes ViewPager call onPageSelected, which updates currentPage and the
        // highlight; tapping the tab already shown changes nothing.
        switch (v.getId()) {
            case R.id.tab_chats: {
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.tab_contact: {
                viewPager.setCurrentItem(1);
                break;
            }
        }
    }

    private void setupPager() {
        // Keys 0 and 1 are the page positions handed to FragmentViewPagerAdapter.
        fragments.clear();
        chatFragment = new ChatFriendsFragment();
        contactFragment = new ContactFriendsFragment();
        fragments.put(0, chatFragment);
        fragments.put(1, contactFragment);
        currentPage = 0;

        pagerAdapter = new FragmentViewPagerAdapter(activity.getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // The page listener is attached after this call, so no onPageSelected fires here; the
        // selectTab call below highlights the first tab instead.
        viewPager.setCurrentItem(currentPage);

        viewPager.setOnPageChangeListener(pageChangeListener);

        pagerAdapter.notifyDataSetChanged();

        selectTab(currentPage);

    }

    /**
     * Highlights the chosen tab, makes the other transparent and binds searchEdit to that page's
     * fragment; any index other than 0 or 1 changes nothing.
     */
    public void selectTab(int index) {

        switch (index) {
            case 0:
                chatsTabText.setBackgroundResource(selectedBackground);
                contactTabText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                if (chatFragment != null) {
                    chatFragment.bindSearchInput(searchEdit);
                }
                break;
            case 1:
                chatsTabText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                contactTabText.setBackgroundResource(selectedBackground);
                if (contactFragment != null) {
                    contactFragment.bindSearchInput(searchEdit);
                }
                break;
        }
    }

    /**
     * Keeps currentPage and the tab highlight in step with both swipes and tab clicks.
     */
    class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            selectTab(currentPage);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
