/*
 * Builds an alert dialog showing a user's avatar and nickname, taken from a UserSetting.
 * buildDialog inflates the layout, loads the image URL into the rounded image view and returns the
 * builder, so callers can add buttons before showing it. show must come after buildDialog, because
 * builder is null until then.
 */
package com.garlara.secret.avatar;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserSetting;
import com.garlara.view.RoundAngleImageView;

import net.tsz.afinal.FinalHttp;

/**
 *  用户信息对话框，用户在更换头像时使用
 */
public class UserInfoDialog {

    private AlertDialog.Builder builder;

    private RoundAngleImageView avatarView;

    private TextView nicknameView;

    private UserSetting setting;

    private View dialogView;

    private Context context;

    private FinalHttp httpClient = BaseApplication.getInstance().getFinalHttp();

    public UserInfoDialog(Context context) {
        this.context = context;
    }

    public AlertDialog.Builder buildDialog(final UserSetting setting) {
        // Each call creates a new builder and inflates a new view, and these replace the ones show
        // will use.
        builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.alert_resetting_userinfo_title);

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_userinfo, null);

        avatarView = (RoundAngleImageView) dialogView.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) dialogView.findViewById(R.id.tv_nickname);
        // The image URL and the nickname are read from the setting that was passed in; the setting
        // field itself is not assigned here.
        ImageUtils.displayImage(context, setting.getImageURL(), avatarView);
        nicknameView.setText(setting.getNickname());
        builder.setView(dialogView);

        return builder;
    }

    public void show() {
        // Each call creates and shows a new dialog from the current builder.
        builder.show();
    }
}
