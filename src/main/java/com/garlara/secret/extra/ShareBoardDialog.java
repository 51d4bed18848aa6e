/*
 * Shows a bottom-anchored share panel of six platform tiles and runs the steps behind a tile: a
 * bind-status request to the server, then either an OAuth login through ShareManager or the
 * caller's ShareCallback. The adapter holds the callback and the helper methods behind the click
 * listeners and result callbacks. Binding a platform account needs a saved login; when none
 * exists, LoginHelper logs in first and a retry object keeps the arguments.
 */
package com.garlara.secret.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.HttpCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBoardDialog {
    Activity activity;
    AlertDialog dialog;
    ShareManager shareHelper;
    public ShareBoardDialog(Activity activity, ShareManager shareHelper) {
        this.activity = activity;
        this.shareHelper = shareHelper;
    }

    /**
     * Does nothing when the activity is finishing or destroyed, since a dialog cannot be shown on
     * a dead window. Each call builds a new dialog and replaces the stored one.
     */
    public void showShareBoard(final ShareCallback callback) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            View view = View.inflate(activity, R.layout.dialog_share_board, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // Four columns and six items give two rows: four tiles, then two.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView.setAdapter(new ShareBoardAdapter(callback));
            dialog = new AlertDialog.Builder(activity).create();
            dialog.show();

            // The window is set up after show(), because the AlertDialog builds its own content on
            // first show and would replace a view set before it.
            Window window = dialog.getWindow();
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The panel is half as tall as the screen is wide, so on a 1080-pixel-wide screen it
            // is 540 pixels high and spans the full width.
            params.height = activity.getResources().getDisplayMetrics().widthPixels / 2;
            window.setAttributes(params);
            // A ColorDrawable with no colour is transparent, so only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Creates a ShareManager on first use when the constructor got null, and reuses it afterwards.
     */
    private ShareManager getShareHelper() {
        if (shareHelper == null) {
            shareHelper = new ShareManager(activity);
        }
        return shareHelper;
    }

    /**
     * Holds the icon and label views of one tile, looked up once when the holder is created.
     */
    class ShareItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public ShareItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image);
            label = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Serves the six fixed tiles and carries the share flow; the click listeners and result
     * callbacks receive this adapter as their argument.
     */
    class ShareBoardAdapter extends RecyclerView.Adapter {
        final ShareBoardDialog shareBoardDialog = ShareBoardDialog.this;
        ShareCallback callback;

        public ShareBoardAdapter(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ShareItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the number of cases in bindItem, because a position without a
            // case would be left unbound.
            return 6;
        }

        public ShareItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(activity, R.layout.item_share_board, null);
            return new ShareItemHolder(view);
        }

        public void bindItem(ShareItemHolder holder, int index) {

            // The position decides the platform, icon, label and listener; each listener gets the
            // adapter, not the position.
            switch (index) {
                case 0:
                    holder.icon.setImageResource(R.drawable.umeng_socialize_wechat);
                    holder.label.setText(R.string.umeng_socialize_text_weixin_key);
                    holder.itemView.setOnClickListener(new WeixinShareClickListener(this));
                    break;
                case 1:
                    holder.icon.setImageResource(R.drawable.umeng_socialize_wxcircle);
                    holder.label.setText("朋友圈");
                    holder.itemView.setOnClickListener(new WeixinCircleShareClickListener(this));
                    break;
                case 2:
                    holder.icon.setImageResource(R.drawable.umeng_socialize_qq_on);
                    holder.label.setText(R.string.umeng_socialize_text_qq_key);
                    holder.itemView.setOnClickListener(new QqShareClickListener(this));
                    break;
                case 3:
                    holder.icon.setImageResource(R.drawable.umeng_socialize_qzone_on);
                    holder.label.setText(R.string.umeng_socialize_text_qq_zone_key);
                    holder.itemView.setOnClickListener(new QzoneShareClickListener(this));
                    break;
                case 4:
                    holder.icon.setImageResource(R.drawable.umeng_socialize_sms_on);
                    holder.label.setText("短信");
                    holder.itemView.setOnClickListener(new SmsShareClickListener(this));
                    break;
                case 5:
                    holder.icon.setImageResource(R.drawable.ic_share_copy);
                    holder.label.setText("复制");
                    holder.itemView.setOnClickListener(new DismissClickListener(this));
                    break;
            }
        }

        /**
         * Checks the bind status on the server first; BindStatusCallback gets the platform and
         * index so it can carry the flow on.
         */
        void shareToPlatform(SHARE_MEDIA platform, int index) {
            reportPlatformShare(index, new BindStatusCallback(this, platform, index));
        }

        private void reportPlatformShare(int platform, HttpCallback responseHandler) {
            RequestParams params = new RequestParams();
            // The tile index, not the SHARE_MEDIA value, goes out as the platform parameter; for
            // example, the QQ tile sends 2.
            params.put("userId", UserSession.getCurrentUserId());
            params.put("platform", platform);
            HttpRequestBuilder.getInstance().request(ApiUrls.checkUserBindPlatform, params, responseHandler);
        }

        /**
         * With loginType 1 the user authorises first, and PlatformUserCallback keeps the platform,
         * index and status. Any other loginType goes straight to the caller's callback, and
         * nothing happens if that callback is null.
         */
        final void share(SHARE_MEDIA platform, int index, int status, int loginType) {
            if (loginType == 1) {
                // 授权时朋友圈和QQ空间分别使用微信和QQ
                SHARE_MEDIA authPlatform = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN : platform;
                // Trace: WEIXIN_CIRCLE becomes WEIXIN on the line above and stays so here; QZONE
                // passes the line above unchanged and becomes QQ here; any other platform is used
                // as is.
                authPlatform = platform == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : authPlatform;
                getShareHelper().oauthLogin(authPlatform, new PlatformUserCallback(this, platform, index, status));
            } else if (callback != null) {
                callback.onShare(platform, index);
            }
        }

        /**
         * Without a saved login, LoginHelper logs in first and BindRetryListener keeps the
         * platform, user and handler for the retry. With a saved login, the platform account and
         * the login go in a single post to userBindPlatformPhp.
         */
        final void loginWithPlatform(int platform, PlatformUser user, HttpCallback handler) {
            Login login = UserSession.getSavedLogin(activity);
            if (login == null) {
                new LoginHelper(activity).login(new BindRetryListener(this, platform, user, handler));
            } else {
                //userBindPlatform
                RequestParams params = new RequestParams();
                // The platform uid fills both uid and openId, and the platform value fills both
                // platform and platformType.
                params.put("uid", user.getUid());
                params.put("userId", UserSession.getCurrentUserId());
                params.put("platform", platform);
                params.put("platformType", platform);
                params.put("openId", user.getUid());
                params.put("unionId", user.getUnionId());
                params.put("nickname", user.getNickname());
                params.put("avatar", user.getHeadimgurl());
                params.put("loginUid", login.getPlatformUid());
                params.put("loginPlatform", login.getPlatformType());
                params.put("phoneNumber", login.getLoginname());
                // The stored password is passed through RequestParams.encrypt before it joins the
                // request.
                params.put("password", RequestParams.encrypt(login.getPassword()));
                HttpRequestBuilder.getInstance().post(ApiUrls.userBindPlatformPhp, params, handler);
            }
        }

        /**
         * Follows the same flow as loginWithPlatform, but uses BindRetryCallback and the
         * updateUserBindPlatformInfo endpoint, and sends no uid or platformType fields.
         */
        final void bindPlatform(int platform, PlatformUser user, HttpCallback handler) {
            Login login = UserSession.getSavedLogin(activity);
            if (login == null) {
                new LoginHelper(activity).login(new BindRetryCallback(this, platform, user, handler));
            } else {
                RequestParams params = new RequestParams();
                params.put("userId", UserSession.getCurrentUserId());
                params.put("platform", platform);
                params.put("openId", user.getUid());
                params.put("unionId", user.getUnionId());
                params.put("nickname", user.getNickname());
                params.put("avatar", user.getHeadimgurl());
                params.put("loginUid", login.getPlatformUid());
                params.put("loginPlatform", login.getPlatformType());
                params.put("phoneNumber", login.getLoginname());
                params.put("password", RequestParams.encrypt(login.getPassword()));
                HttpRequestBuilder.getInstance().post(ApiUrls.updateUserBindPlatformInfo, params, handler);
            }
        }
    }

    /**
     * Called with the platform and the tile position when a share can go ahead without
     * authorisation.
     */
    public interface ShareCallback {
        void onShare(SHARE_MEDIA platform, int position);
    }

}
