/*
 * Asks the user to confirm before placing a phone call to a given number. newInstance shows a
 * toast when the number is empty and otherwise calls permission(), which opens this app's settings
 * page, requests CALL_PHONE, or shows the confirmation dialog whose positive button fires an
 * ACTION_CALL intent. After a permission request the dialog does not open by itself; it appears on
 * a later newInstance call once the permission is granted.
 */
package com.live.tv.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.king.base.util.ToastUtils;
import com.live.tv.util.CustomDialog;
import com.umeng.socialize.utils.ContextUtil;

public class CallPhoneDialog {

    private Activity activity;
    private String number;

    public CallPhoneDialog(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    /**
     * Uses a fixed default message for the empty-number toast.
     */
    public static void newInstance(Activity activity, String number) {
        newInstance(activity, number, "没有联系方式");
    }

    public static void newInstance(Activity activity, String number, String toastMes) {
        CallPhoneDialog dialog = new CallPhoneDialog(activity, number);
        // TextUtils.isEmpty treats both null and an empty number as missing, so neither the
        // permission check nor the dialog runs.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(activity.getApplicationContext(), toastMes);
        } else {
            dialog.permission();
        }
    }

    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("拨打号码：" + number);
        builder.setPositiveButton("拨打",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CallPhone();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Three outcomes: if already granted, the dialog is shown; after a prior denial for which a
     * rationale should be shown, the user is sent to the app settings screen instead of being
     * asked again; otherwise the system prompt is requested with request code 0, and its answer
     * goes to the activity's onRequestPermissionsResult.
     */
    private void permission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请CALL_PHONE权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(activity.getApplicationContext(), "请授权！");
                //跳转到设置界面去授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } else {
                //申请授权
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
            }
        } else {
            //有权限，拨打电话
            showDialog();
        }
    }

    private void CallPhone() {
        //若有权限，执行拨打电话的代码，启动拨号程序，设置电话号码
        Intent intent = new Intent();
        // ACTION_CALL places the call directly without the dialer asking for confirmation, which
        // is why CALL_PHONE is checked first; the number goes into the tel: URI exactly as given.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
