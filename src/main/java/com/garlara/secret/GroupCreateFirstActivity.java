/*
 * First step of group creation: asks for join rules in a dialog, then lets the user pick one
 * category from a grid before continuing. The dialog's confirm and cancel listeners receive this
 * activity, and promptContent is sent on along with the chosen category id. Categories come from
 * the cache when it has any, otherwise from a fetch whose callback also receives this activity.
 * onItemClick() marks one category checked and enables the next button, which passes categoryid,
 * category and promptContent to Navigator.openGroupCreate().
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ListUtil;
import com.garlara.secret.adapter.CategoryChoiceAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.view.ConversationLetterDialog;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GroupCreateFirstActivity extends IlunActivity implements 
        AdapterView.OnItemClickListener {
    
    @ViewInject(id = R.id.gv_cate)
    private GridView categoryGrid;
    
    private Context context;
    CategoryChoiceAdapter categoryAdapter;
    List<ConversationCategory> categories = new ArrayList<ConversationCategory>();
    
    /**
     * Stays 0 until a category is picked; onClick() treats any value not above 0 as no choice.
     */
    private int selectedCategoryId = 0;
    private CategoryExcutor categoryLoader;
    private TextView nextButton;
    String promptContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create_first);
        context = this;
        categoryLoader = new CategoryExcutor(context);
        // The dialog is shown before the views are set up; refreshData() runs last because it uses
        // categoryAdapter, which initData() creates.
        showNoticeDialog();
        initAndActionBar();
        refreshData();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("创建群聊");
        nextButton = actionBar.addTextButton("下一步");
        // A transparent selector (color 0), so only the adapter's checked state shows which item
        // is chosen.
        categoryGrid.setSelector(new ColorDrawable(0));
        nextButton.setTextColor(getResources().getColor(R.color.corlor_bcbcbc));
        nextButton.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        categoryAdapter = new CategoryChoiceAdapter(context, categories);
        categoryGrid.setAdapter(categoryAdapter);
    }
    
    @Override
    public void setListener() {
        super.setListener();
        categoryGrid.setOnItemClickListener(this);
        nextButton.setOnClickListener(this);
    }
    
    /**
     * The dialog's text view is hidden and its edit field shown so it takes input, and tapping
     * outside it does not close it.
     */
    private void showNoticeDialog() {
        ConversationLetterDialog.Builder builder = new ConversationLetterDialog.Builder(
                context);
        builder.setTitle("填写入群须知");
        FinishDialogClickListener cancelListener = new FinishDialogClickListener(this);
        builder.setNegativeButton(cancelListener, "取消");
        ConversationLetterDialog nameDialog = builder.create();
        nameDialog.setCanceledOnTouchOutside(false);
        TextView textName = builder.getTextView();
        EditText editName = builder.getEdittext();
        hideView(textName);
        showView(editName);
        GroupNameConfirmListener confirmListener = new GroupNameConfirmListener(this, editName, nameDialog);
        builder.getPositiveButton().setOnClickListener(confirmListener);
        nameDialog.show();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == nextButton) {
            // category is always sent as 0 from this screen.
            if (selectedCategoryId > 0) {
                RequestParams params = new RequestParams();
                params.put("categoryid", selectedCategoryId);
                params.put("category", 0);
                params.put("promptContent", promptContent);
                Navigator.openGroupCreate(context, params, 2);
            } else {
                IlunToast.show(context, "请选择群聊分类");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Visits every item so that only the tapped one stays checked. Example: tapping position 1
        // of three unchecks items 0 and 2, checks item 1 and stores its categoryid.
        if (isCorrect(categories)) {
            int index = 0;
            for (ConversationCategory category: categories) {
                if (position == index) {
                    category.setChecked(true);
                    selectedCategoryId = category.getCategoryid();
                } else {
                    category.setChecked(false);
                }
                index++;
            }
            nextButton.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            nextButton.setEnabled(true);
            categoryAdapter.notifyDataSetChanged();
        }
        
    }
    
    @Override
    public void refreshData() {
        ListUtil.addAll(categories, categoryLoader.loadCachedCategories());
        if (isOk(categories)) {
            categoryAdapter.notifyDataSetChanged();
            categoryLoader.fetchCategories();
        } else {
            categoryLoader.fetchCategoriesThen(new GroupFirstCategoryCallBack(this));
        }
    }
}
