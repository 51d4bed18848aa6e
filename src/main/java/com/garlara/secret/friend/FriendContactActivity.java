/*
 * Deprecated screen that lists the FriendContracts entries the contacts store returns for the
 * current user, with a search box and a search-history panel. onCreate builds the contact store,
 * runs the base initialisation and sets up the history panel. It then loads contacts in a
 * ContactLoadTask, whose result replaces the contents of the contacts list in place so
 * contactAdapter shows it. Search state is reached by the listener classes through package-visible
 * fields: keyword is what saveSearchHistory stores, and historyList backs the history adapter that
 * loadSearchHistory refreshes.
 */
package com.garlara.secret.friend;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SearchHistoryAdapter;
import com.garlara.secret.dao.SearchHistoryDao;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

@Deprecated
public class FriendContactActivity extends IlunActivity {

    private Context context;

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;

    @ViewInject(id = R.id.cus_searchbox)
    CusSearchBox searchBox;

    @ViewInject(id = R.id.cus_searchHistory)
    CusSearchHistory searchHistory;

    private ListView contactListView;

    private ListView historyListView;

    FriendContactAdapter contactAdapter;

    private SearchHistoryAdapter historyAdapter;

    private List<FriendContracts> contacts = new ArrayList<FriendContracts>();

    List<SearchHistory> historyList = new ArrayList<SearchHistory>();

    String keyword = "";

    private com.garlara.secret.dao.FriendContactsDao contactStore = null;

    SearchHistoryDao historyStore;

    Handler handler = new ContactRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.friend_my_contact);
        contactStore = new com.garlara.secret.dao.FriendContactsDao(context);
        // initSearchHistory runs after initAndActionBar so that searchHistory is bound; the load
        // task starts last because applyContacts needs contactAdapter from initData.
        initAndActionBar();
        initSearchHistory();
        new ContactLoadTask().execute();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("通讯录朋友");
        contactListView = refreshView.getRefreshableView();
        View view = LayoutInflater.from(context).inflate(R.layout.friend_my_contact_header, null);
        // The header row is not selectable, and as a header it offsets list positions in item
        // callbacks from the indices of contacts.
        contactListView.addHeaderView(view, null, false);
    }

    @Override
    public void initData() {
        super.initData();
        // contacts is passed to the adapter once; later loads clear and refill that same list
        // rather than reassigning the field.
        contactAdapter = new FriendContactAdapter(this, contacts);
        contactListView.setAdapter(contactAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        refreshView.setOnRefreshListener(new ContactRefreshListener(this));
        searchBox.setTextChangedListener(new ContactSearchQueryListener(this));
        searchBox.setTextOnClickListener(new ContactSearchOpenListener(this));
        searchBox.setBtnOnClickListener(new ContactSearchCloseListener(this));
        searchHistory.setClearOnClickListener(new ContactHistoryClearListener(this));
    }

    final void saveSearchHistory() {
        // Only non-empty keywords are stored, each tagged with type 2 and the current time.
        if (keyword != null && keyword.length() > 0) {
            SearchHistory history = new SearchHistory();
            history.setKeyWord(keyword);
            history.setType(2);
            history.setSearchTime(new Date());
            historyStore.saveOrUpdate(history);
        }
    }

    final void loadSearchHistory() {
        // Queries with the same value 2 that saveSearchHistory uses as the type; a null result
        // leaves the current list and adapter untouched.
        List<SearchHistory> temp = historyStore.listRecent(2);
        if (temp != null) {
            historyList.clear();
            historyList.addAll(temp);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void initSearchHistory() {
        // historyStore and historyAdapter are created only here, so saveSearchHistory and
        // loadSearchHistory depend on searchHistory having been bound.
        if (searchHistory != null) {
            historyListView = searchHistory.getListView();
            historyStore = new SearchHistoryDao(context);
            historyAdapter = new SearchHistoryAdapter(context, historyList);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new ContactHistoryItemClickListener(this));
        }
    }

    private class ContactLoadTask extends AsyncTask<Void, Void, List<FriendContracts>> {

        @Override
        protected List<FriendContracts> doInBackground(Void... paras) {
            return loadContacts(paras);
        }

        @Override
        protected void onPostExecute(List<FriendContracts> result) {
            applyContacts(result);
        }

        protected List<FriendContracts> loadContacts(Void... paras) {
            // Runs on the background thread, keeping the store query off the UI thread.
            return contactStore.findAllForCurrentUser();
        }

        protected void applyContacts(List<FriendContracts> contacts) {
            super.onPostExecute(contacts);
            // Runs on the UI thread from onPostExecute; a null result keeps whatever contacts were
            // already shown.
            if (contacts != null) {
                FriendContactActivity.this.contacts.clear();
                FriendContactActivity.this.contacts.addAll(contacts);
                contactAdapter.notifyDataSetChanged();
            }
        }
    }

}
