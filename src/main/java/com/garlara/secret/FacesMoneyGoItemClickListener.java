/*
 * Routes taps on the list of FacesMoneyGoActivity by the tapped entry's type. The types lead to
 * profile completion, check-in records, switching the home screen's body, the user's profile,
 * group creation, or a conversation check. Types 0 to 5 act at once; type 6 posts a request, and
 * its ConversationCheckCallBack picks where to go.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class FacesMoneyGoItemClickListener implements AdapterView.OnItemClickListener {
    final FacesMoneyGoActivity activity;

    FacesMoneyGoItemClickListener(FacesMoneyGoActivity facesMoneyGoActivity) {
        activity = facesMoneyGoActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The tap position i indexes inOutList directly, so that list must match the adapter
        // order; any type outside 0 to 6 falls to default and does nothing.
        switch (activity.inOutList.get(i).getType()) {
            case 0:
                // A userSetting of 0 opens the user card; any other value only shows a toast.
                if (UserSession.currentUser.getUserSetting() == 0) {
                    Navigator.openUserCard(activity);
                    return;
                }
                activity.showToast("你已完善个人资料");
                return;

            case 1:
                activity.startActivity(new Intent(activity.context, CheckinRecordActivity.class));
                return;

            case 2:
                // HomeActivity is looked up by name in ActivityStack; if it is absent, nothing
                // happens, and this screen is not finished either.
                HomeActivity homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
                if (homeActivity != null) {
                    activity.finish();
                    ActivityStack.finishByName("FacesMoneyMyActivity");
                    homeActivity.changeBody(3);
                }
                return;
            case 3:
                activity.finish();
                if (ActivityStack.get("FacesMoneyMyActivity") != null) {
                    ActivityStack.get("FacesMoneyMyActivity").finish();
                }
                // Unlike type 2, type 3 finishes this screen even when no home activity exists,
                // and switches the body through static ImageUtils calls.
                ImageUtils.changeHomeBody(3);
                ImageUtils.setRecommendTab(1);
                return;
            case 4:
                Navigator.openUserProfile(activity.context, UserSession.getCurrentUserId());
                return;

            case 5:
                Navigator.openGroupCreate(activity.context, null, 1);
                return;

            case 6:
                RequestParams requestParams = new RequestParams();
                // pageIndex is reset to 1 before the params are built, so the request always asks
                // for the first page.
                activity.pageIndex = 1;
                requestParams.put("userid", UserSession.getCurrentUserId());
                requestParams.put("page", activity.pageIndex);
                requestParams.put("pageSize", activity.PAGE_SIZE);
                requestParams.put("cids", activity.inOutHelper.getCids());
                String url = ApiUrls.buildDefaultUrl(ApiUrls.getUserJoinConversationsPhp);
                // Passing the listener lets ConversationCheckCallBack reach the activity through
                // listener.activity.
                activity.fh.post(url, requestParams.toParams(), new ConversationCheckCallBack(this, true));
                return;
            default:
        }
    }
}
