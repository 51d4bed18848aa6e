/*
 * Lists the user's relation collections (collectionType 0), ten per page, in a pull-to-refresh
 * list, and lets the user select entries and confirm cancelling them. The host must be a
 * CollectActivity, which also supplies the edit button through setEditButton. onEditClick and
 * cancelEdit switch that button between "编辑" and "取消" in step with the adapter's editing flag.
 * toastNetworkErrorIfAdded reloads page 1 with MyCollectRefreshCallback, while toastNetworkError
 * requests the current startPage with MyCollectLoadCallback. The first load starts from initParams
 * during initAll.
 */
package com.garlara.secret.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.CollectActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.MyCollectAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.CloseCollect;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class MyCollectFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener<ListView>
{
    private View fragmentView;

    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;

    @ViewInject(id = R.id.empty)
    EmptyLayout emptyLayout;

    @ViewInject(id = R.id.ll_content)
    LinearLayout contentLayout;
    
    @ViewInject(id = R.id.tv_num)
    private TextView countText;

    private ListView listView;

    MyCollectAdapter collectAdapter;

    List<CloseCollect> collectList = new ArrayList<CloseCollect>();

    CollectActivity collectActivity;

    /**
     * Assigned only by setEditButton. onEditClick, cancelEdit and showEditButtonIfNeeded
     * dereference it, so it must be set before any of them run.
     */
    private TextView editButton;

    Handler handler = new MyCollectHandler(this);
    
    public void setEditButton(TextView button) {
        this.editButton = button;
    }
    
    public TextView getEditButton() {
        return editButton;
    }
    
    public void onEditClick() {
        if (collectAdapter != null) {
            if (collectAdapter.isEditing()) {
                if (isNotEmptyList(collectAdapter.getSelected())) {
                    // With 3 entries selected, the message is "确定取消3位亲密关注吗？" and number is "3位".
                    // indexOf finds number at index 4, so the theme colour covers indexes 4 to 6.
                    String message = "确定取消" + collectAdapter.getSelected().size() + "位亲密关注吗？";
                    String number = collectAdapter.getSelected().size() + "位";
                    SpannableStringBuilder builder = new SpannableStringBuilder(message);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(collectActivity.getResources().getColor(R.color.theme));
                    int index = message.indexOf(number);
                    builder.setSpan(redSpan, index, index + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    DialogUtils.showDualChoiceDialogWithText(collectActivity, builder, "取消", "确定",
                            new MyCollectConfirmListener(this), new MyCollectCancelListener(this));
                }
                else {
                    // When editing with nothing selected, the tap just leaves edit mode and no
                    // dialog is shown.
                    collectAdapter.setEditing(false);
                    editButton.setText("编辑");
                }
            } else {
            	// Not yet editing: enter edit mode and relabel the button, so the next tap either
            	// confirms or leaves edit mode.
            	collectAdapter.setEditing(true);
            	editButton.setText("取消");
            }
        }
    }
    
    public void cancelEdit() {
        if (collectAdapter != null) {
        	collectAdapter.setEditing(false);
        }
        // Runs even when the adapter is still null, so the button label is reset in every case.
        editButton.setText("编辑");
    }
    
    public void showEditButtonIfNeeded() {
        // The button is shown only on the host's first tab and only when the list has entries;
        // nothing here hides it otherwise.
        if (collectActivity.getCurrentIndex() == 0 && isNotEmptyList(collectList)) {
            showView(editButton);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        collectActivity = (CollectActivity) getActivity();
        // Falls back to the application's shared client when the base class has not supplied one,
        // since every request below uses finalHttp.
        if (finalHttp == null) {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            finalHttp = application.getFinalHttp();
        }
        fragmentView = inflateLayoutWithParent(R.layout.my_collect_fragment, null);
        FinalActivity.initInjectedView(this, fragmentView);
        initAll();

        return fragmentView;
    }
    
    @Override
    public void setListener2()
    {
        super.setListener2();
        emptyLayout.setMessage("关注你想要靠近的人");
        emptyLayout.setContent("就有机会变的更亲密");
        listView = refreshView.getRefreshableView();
    }

    @Override
    public void initParams()
    {
        super.initParams();
        collectAdapter = new MyCollectAdapter(collectActivity, collectList);
        collectAdapter.setFragment(this);
        listView.setAdapter(collectAdapter);
        // Starts the first page-1 load as soon as the adapter is attached.
        toastNetworkErrorIfAdded();
    }

    @Override
    public void getData()
    {
        super.getData();
        refreshView.setOnRefreshListener(this);
    }

    public void updateCountTitle() {
        if (isNotEmptyList(collectList)) {
            // With 5 entries the title reads "我的关注(5)"; an empty list hides the title instead.
            countText.setText("我的关注(" + collectList.size() + ")");
            showView(countText);
        } else {
            countText.setText("我的关注");
            hideView(countText);
        }
    }

    @Override
    public void toastNetworkErrorIfAdded()
    {
        super.toastNetworkErrorIfAdded();
        // Resets paging, so this request always asks for page 1 whatever startPage held before.
        startPage = 1;
        RequestParams param = new RequestParams();
        param.put("pageSize", 10);
        param.put("page", startPage);
        param.put("collectionType", 0);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getRelationCollections, param.getParams());
        finalHttp.get(url, new MyCollectRefreshCallback(this, false));
    }

    /** Reloads the collections from page 1 after one was added or removed. */
    public void refresh() {
        toastNetworkErrorIfAdded();
    }

    /**
     * Requests whatever startPage currently holds and does not change it here. The pull-to-refresh
     * listener calls this method, so a pull loads startPage rather than restarting from page 1.
     */
    @Override
    public void toastNetworkError()
    {
        super.toastNetworkError();
        RequestParams param = new RequestParams();
        param.put("pageSize", 10);
        param.put("page", startPage);
        param.put("collectionType", 0);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getRelationCollections, param.getParams());
        finalHttp.get(url, new MyCollectLoadCallback(this, false));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        toastNetworkError();
    }
}
