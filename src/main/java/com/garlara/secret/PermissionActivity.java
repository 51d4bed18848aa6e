/*
 * Walks the user through granting camera and microphone access before the chat waiting screen
 * opens. Each onResume re-checks every name in permissions through PermissionUtils, records
 * matches in grantedPermissions and hides or restyles the two rows. Once the granted count reaches
 * the list size, it starts WaitingChatActivity with this activity's extras and finishes. Tapping a
 * row requests the permission at index 0 (camera) or index 1 (mic) with the request code at the
 * same index. onRequestPermissionsResult then updates that row and its denied flag, and a row
 * whose flag is set opens system Settings instead of asking again.
 */
package com.garlara.secret;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.PermissionUtils;
import com.garlara.secret.audioAndVideo.WaitingChatActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends IlunActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag for the callback's diagnostic output; getSimpleName gives the runtime class name
     * without its package.
     */
    private final String tag = getClass().getSimpleName();

    // 请求码，用于区分不同的系统权限请求
    public static final int PERMISSIONS_REQUEST_CAMERA = 1;
    public static final int PERMISSIONS_REQUEST_RECORD_AUDIO = 2;
    /**
     * Only codes 1 and 2 change anything in onRequestPermissionsResult; results for the storage
     * codes 3 and 4 land in empty cases.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 4;
    // 权限名称列表
    private List<String> permissions = new PermissionNameList(this);
    //请求码列表
    private List<Integer> requestCodes = new PermissionCodeList(this);
    /**
     * Labels for the rationale toast, looked up by a permission's position in permissions; onClick
     * also reads permissions and requestCodes at the same index, so all three lists must share one
     * order.
     */
    private List<String> permissionNames = new PermissionLabelList(this);
    // 已经通过了的权限
    private List<String> grantedPermissions = new ArrayList<>();
    /**
     * relationType and statusType are read from the launching intent in initData and default to 0
     * when the extra is absent.
     */
    private int relationType;
    private int statusType;
    /**
     * True until the first updateGrantedPermissions pass ends; that pass hides rows whose
     * permission is already held, while later passes keep the row visible and restyle it as
     * granted.
     */
    private boolean firstLaunch = true;

    private RelativeLayout cameraLayout, micLayout;
    private ImageView cameraIcon, micIcon;
    private TextView cameraText, micText;

    /**
     * Set when a request fails and PermissionUtils.shouldShowRationale then returns false; while
     * set, tapping the row shows a toast and opens Settings instead of requesting. A later grant
     * for the same row clears it.
     */
    private boolean cameraDenied = false;
    private boolean micDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_layout);

        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to true, so the back control is hidden unless the caller passes ifFirst=false;
        // INVISIBLE keeps the view's layout space.
        boolean ifFirst = getIntent().getBooleanExtra("ifFirst", true);
        initBaseActionBar();
        if (ifFirst && actionBar != null) {
            View view = actionBar.getBackView();
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_right);
        cameraIcon = (ImageView) findViewById(R.id.iv_permission_camera);
        cameraText = (TextView) findViewById(R.id.tv_permission_camera);
        micLayout = (RelativeLayout) findViewById(R.id.rl_mic);
        micIcon = (ImageView) findViewById(R.id.iv_permission_mic);
        micText = (TextView) findViewById(R.id.tv_permission_mic);

    }

    @Override
    public void initData() {
        super.initData();
        relationType = getIntent().getIntExtra("relationType", 0);
        statusType = getIntent().getIntExtra("statusType", 0);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The activity itself handles both clicks; onClick tells the rows apart by view id.
        cameraLayout.setOnClickListener(this);
        micLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checking on every resume also picks up permissions granted in system Settings while
        // this screen was in the background. With two names in permissions and both held, 2 <= 2
        // holds, so the chat screen opens and this one finishes.
        updateGrantedPermissions();
        if(permissions.size() <= grantedPermissions.size()){
            openWaitingChat();
            // Finishing removes this screen from the task, so going back from the chat screen does
            // not return here.
            finish();
        }
    }

    private void openWaitingChat() {
        Intent intent = new Intent();
        intent.setClass(this, WaitingChatActivity.class);
        // The match waits for the relation and status its caller chose.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    /**
     * The loop index ties a permission to its row: index 0 drives the camera views and index 1 the
     * mic views; names at higher indexes are counted but touch no view.
     */
    private void updateGrantedPermissions() {
        // 缺少的权限在当前会返回false
        for (int i = 0; i < permissions.size(); i++) {
            String name = permissions.get(i);
            if (PermissionUtils.hasPermission(this, name)) {
                markGranted(name);
                if (i == 0) {
                    if (firstLaunch) {
                        cameraLayout.setVisibility(View.GONE);
                        cameraLayout.setClickable(false);
                    } else {
                        cameraIcon.setImageResource(R.drawable.icon_av_right);
                        cameraText.setTextColor(Color.parseColor("#FFFFFF"));
                        cameraLayout.setBackgroundResource(R.drawable.av_chat_btn_shape4);
                    }
                } else if (i == 1) {
                    if (firstLaunch) {
                        micLayout.setVisibility(View.GONE);
                        micLayout.setClickable(false);
                    } else {
                        micIcon.setImageResource(R.drawable.icon_av_right);
                        micText.setTextColor(Color.parseColor("#FFFFFF"));
                        micLayout.setBackgroundResource(R.drawable.av_chat_btn_shape4);
                    }
                }
            }
        }
        // Cleared after the loop rather than inside it, so both rows see the same firstLaunch
        // value during the first pass.
        firstLaunch = false;
    }


    /**
     * Keeps grantedPermissions free of duplicates, since the same name is marked on every resume
     * and again in the result callback, and onResume compares its size with the permissions list.
     */
    private void markGranted(String name) {
        if (!grantedPermissions.contains(name)) {
            grantedPermissions.add(name);
        }
    }


    @Override
    public void onClick(View v) {
        // rl_right is the camera row using entry 0 of permissions and requestCodes; rl_mic is the
        // mic row using entry 1.
        switch (v.getId()) {
            case R.id.rl_right:
                if (!cameraDenied) {
                    requestPermission(permissions.get(0), requestCodes.get(0));
                } else {
                    showDeniedDialog("摄像头");
                }
                break;
            case R.id.rl_mic:
                if (!micDenied) {
                    requestPermission(permissions.get(1), requestCodes.get(1));
                } else {
                    showDeniedDialog("麦克风");
                }
                break;
            default:
                break;
        }
    }

    private void requestPermission(String permission, int requestCode) {

        // When PermissionUtils reports that a rationale should be shown, a toast first names the
        // permission using its label from permissionNames; in both branches exactly one permission
        // is requested with the given code.
        if (PermissionUtils.shouldShowRationale(this, permission)) {
            Toast.makeText(PermissionActivity.this, "为了保障您的正常使用，我们需要您打开"
                            + permissionNames.get(permissions
                            .indexOf(permission)) + "权限，该功能不会窃取您的隐私，请您放心",
                    Toast.LENGTH_SHORT).show();
            PermissionUtils.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            PermissionUtils.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Inside this method, permissions is the callback's array and shadows the field of the
        // same name.
        for (int i = 0; i < permissions.length; i++)
            Log.d(tag,"permissions - "+permissions[i]);
        for (int i = 0; i < grantResults.length; i++)
            Log.d(tag,"grantResults - "+grantResults[i]);

        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA:
                // An empty grantResults array takes the denial branch, so the row keeps its look
                // and only the rationale check below can set the denied flag.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请通过
                    if (permissions.length > 0) {
                        // Marking here raises the granted count at once, but leaving the screen is
                        // decided only in onResume.
                        markGranted(permissions[0]);
                    }
                    cameraIcon.setImageResource(R.drawable.icon_av_right);
                    cameraText.setTextColor(Color.parseColor("#FFFFFF"));
                    cameraLayout.setBackgroundResource(R.drawable.av_chat_btn_shape4);
                    cameraDenied = false;
                } else {
                    // 申请被拒绝，根据shouldShowRequestPermissionRationale返回的状态判断
                    // 是第一次申请被拒绝，还是被永久拒绝了
                    if (permissions.length > 0 && !PermissionUtils.shouldShowRationale
                            (this, permissions[0])) {
                        // If permissions is empty, neither the toast nor the flag is set, so the
                        // next tap requests again.
                        Toast.makeText(PermissionActivity.this, "摄像头权限被禁止，" +
                                "请到设置->应用程序中打开相应的权限", Toast.LENGTH_SHORT).show();

                        cameraDenied = true;
                    }
                }
                break;
            case PERMISSIONS_REQUEST_RECORD_AUDIO:
                // Same handling as the camera case, applied to the mic row and micDenied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请通过
                    if (permissions.length > 0) {
                        markGranted(permissions[0]);
                    }
                    micIcon.setImageResource(R.drawable.icon_av_right);
                    micText.setTextColor(Color.parseColor("#FFFFFF"));
                    micLayout.setBackgroundResource(R.drawable.av_chat_btn_shape4);
                    micDenied = false;
                } else {
                    // 申请被拒绝，根据shouldShowRequestPermissionRationale返回的状态判断
                    // 是第一次申请被拒绝，还是被永久拒绝了
                    if (permissions.length > 0 && !PermissionUtils.shouldShowRationale(
                            PermissionActivity.this, permissions[0])) {
                        Toast.makeText(PermissionActivity.this, "麦克风权限被禁止，" +
                                "请到设置->应用程序中打开相应的权限", Toast.LENGTH_SHORT).show();
                        micDenied = true;
                    }
                }
                break;
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                break;
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                break;
            default:
                break;
        }
    }

    /**
     * Shows the blocked notice with the given label, then opens the top-level system Settings
     * screen through ACTION_SETTINGS; the user has to find the permission there, and onResume
     * re-checks on return.
     */
    private void showDeniedDialog(String permission) {
        Toast.makeText(PermissionActivity.this, permission + "权限被禁止，" +
                "请到设置->应用程序中打开相应的权限", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

}
