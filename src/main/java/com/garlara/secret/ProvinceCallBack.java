/*
 * Fills the activity's province list from a server reply, but only while that list is null or
 * empty. A code of 700 reruns initData, and a null response is ignored.
 */
package com.garlara.secret;

import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Province;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ProvinceCallBack implements BaseExcutor.ResultCallback<ApiResponse> {
    final RegisterInfoThirdActivity activity;
    ProvinceCallBack(RegisterInfoThirdActivity activity){this.activity=activity;}
    @Override public void onResult(ApiResponse resp){
        if(resp!=null){
            if(resp.isCodeOk()){
                // The guard keeps repeated replies from adding the provinces twice.
                if(activity.provinces==null||activity.provinces.size()==0){
                    List<Province> list=resp.parseInfoList(Province.class);
                    CollectionUtils.addAll(activity.provinces,list);
                }
            } else if(resp.getCode()==700){activity.initData();}
        }
    }
}
