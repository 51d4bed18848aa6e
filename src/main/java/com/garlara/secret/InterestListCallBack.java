/*
 * Loads the interest list into the activity, indexes it, refreshes the adapter and then
 * pre-selects each interest that interestsString already contains. A code of 700 reruns
 * refreshData.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserInterest;

class InterestListCallBack extends IlunActivity.UCallBack {
    final RegisterInfoFourthActivity activity;
    InterestListCallBack(RegisterInfoFourthActivity a,boolean r){a.super(r);activity=a;}
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void handleSuccess(String t){
        super.handleSuccess(t);
        ApiResponse resp=new ApiResponse(t);
        if(resp.isCodeOk()){
            activity.selectedInterests.clear();
            activity.selectedInterests.addAll(resp.parseInfoList(UserInterest.class));
            UserInterest.buildIndex(activity.selectedInterests);
            activity.interestAdapter.notifyDataSetChanged();
            // Selection runs only after the adapter is notified, and only when both the list and
            // interestsString are non-empty. Index i of the list is passed to select, so list
            // order and adapter order must match.
            if(activity.selectedInterests.size()>0&&!TextUtils.isEmpty(activity.interestsString)){
                for(int i=0;i<activity.selectedInterests.size();i++){
                    UserInterest it=activity.selectedInterests.get(i);
                    if(it.isContained(activity.interestsString)){activity.interestAdapter.select(i);}
                }
            }
        } else if(resp.getCode()==700){activity.refreshData();}
    }
}
