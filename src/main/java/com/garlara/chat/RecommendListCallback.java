/*
 * Callback for the recommended-user request. It parses the response, replaces the controller's
 * list with the new users, and shows the user at the controller's current spin step.
 */
package com.garlara.chat;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.RecommendTa;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendListCallback extends AjaxCallBack<Object> {

    final HomeWheelController owner;

    RecommendListCallback(HomeWheelController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object t) {
        // The result arrives as an Object and is cast to String for parsing.
        parseRecommendations((String) t);
    }

    public void parseRecommendations(String result) {
        // 成功返回数据
        super.onSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            /*
             * 获取到推荐用户列表
             */
            List<RecommendTa> list = response
                    .parseInfoList(RecommendTa.class);
            if (ImageUtils.isListNotEmpty(list)) {
                /*
                 * 拿到之后，重新复制ta
                 */
                owner.recommendList.clear();
                // The list is cleared and refilled in place rather than replaced, so anything
                // holding this list object sees the new users; an empty or failed response leaves
                // the old list alone.
                owner.recommendList.addAll(list);
                // spinSteps indexes the refreshed list; with 3 users and spinSteps 2, the third
                // user is shown.
                owner.showRecommendUser(
                        owner.recommendList.get(owner.spinSteps));
            }
        }
    }

}
