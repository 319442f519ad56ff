/*
 * Settings screen whose bound rows and close button route through onClick to a version check, the
 * about-us and feedback screens, cache clearing, and logout. The version check asks the server for
 * the latest version and parses the reply with Gson into VersionBean. It stores the download URL
 * and version number in fields, and builds an update popup when the server's number is larger than
 * the installed version code. Choosing update on that popup requests storage permissions. Once
 * they are granted, the APK is downloaded with OkHttpUtils into external storage under a progress
 * dialog and handed to the package installer.
 */
package com.fenmedor.drive.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.VersionBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.ClearCachePop;
import com.fenmedor.drive.pop.UpdateVersionPop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.CleanCacheUtils;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class MineSettingUI extends BaseUI implements UpdateVersionPop.OnViewClickListener,EasyPermission.PermissionCallback {
    @Bind(R.id.rl_setting_aboutUs)
    RelativeLayout rl_setting_aboutUs;
    @Bind(R.id.rl_setting_feedback)
    RelativeLayout rl_setting_feedback;
    @Bind(R.id.bt_setting_close)
    Button bt_setting_close;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @Bind(R.id.rl_update_version)
    RelativeLayout rl_update_version;
    /**
     * Installed version code, read once in initData; getVersionSuccess compares the server's
     * version number against it.
     */
    private int versionCode;
    /**
     * Both are filled by getVersionSuccess and read later by onEasyPermissionGranted, so a
     * download uses whatever the last successful check stored; they are empty until then.
     */
    private String version_url = "";
    private String versionNum = "";
    /**
     * Request code passed to EasyPermission when asking for storage access.
     */
    private int READ_WRITE = 100;
    /**
     * Created only when the server reports a newer version; its cancel and update callbacks come
     * back to this activity.
     */
    private UpdateVersionPop updateVersionPop;
    private Dialog dialog;
    private String isupdate = "ISUPDATE";

    @Override
    protected int getContentView() {
        return R.layout.mine_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("设置");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        versionCode = Utils.getVersionCode(this);
        // Loading dialog for the version request; it is shown in getVersion and dismissed in both
        // of its callbacks.
        dialog = BaseDialog.createLoadingDialog(this, getString(R.string.diolog), true);
    }

    @OnClick({R.id.rl_update_version, R.id.rl_clear_cache, R.id.bt_setting_close, R.id.rl_setting_aboutUs, R.id.rl_setting_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update_version:
                getVersion();
                break;
            case R.id.rl_setting_aboutUs:
                Intent intent1 = new Intent(this, MineSettingAboutUsUI.class);
                startActivity(intent1);
                break;
            case R.id.rl_setting_feedback:
                Intent intent2 = new Intent(this, MineSettingFeedbackUI.class);
                startActivity(intent2);
                break;

            case R.id.rl_clear_cache:
                showPop();
                break;
            case R.id.bt_setting_close:
                //清除所有储存的数据，包括环信，个人缓存等
                MyApplication.saveUserCacheBean(null);
                EMChatManager.getInstance().logout();
                SPUtils.remove(this,"uTel");
                SPUtils.remove(this,"Login");
                SPUtils.remove(this,"UserInfo");
                SPUtils.remove(this,"Tag");

                // activity集体关闭
                MainActivity.mainActivity.finish();
                // The stored user cache and four preference keys are removed first. Then
                // MainActivity is finished through its static reference, LoginActivity is started
                // and this screen finishes, which leaves the login screen in front.
                Intent intent3 = new Intent(this, LoginActivity.class);
                startActivity(intent3);
                finish();
                break;
        }
    }

    public void getVersion() {
        dialog.show();
        // The result arrives asynchronously; the loading dialog is dismissed before either branch
        // acts, so an error only shows a toast.
        AllNetWorkRequest.getUpdateVersion(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getVersionSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineSettingUI.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getVersionSuccess(String result) {
        Gson gson = new Gson();
        VersionBean versionBean = gson.fromJson(result, VersionBean.class);
        // Any status other than "true" does nothing, with no toast.
        if (TextUtils.equals(versionBean.getStatus(), "true")) {
            VersionBean.DatasBean data = versionBean.getData();
            if (data!=null) {
                version_url = Utils.getPicUrl(versionBean.getData().getUrl());
                versionNum = versionBean.getData().getVersionNum();
                // versionNum is parsed as a float and compared with the integer version code. For
                // example, "12" becomes 12.0 against 11 and builds the update popup, while "11"
                // shows the no-new-version toast.
                if (Float.valueOf(versionNum) > versionCode) {
                    updateVersionPop = new UpdateVersionPop(this);
                    updateVersionPop.setViewClickListener(this);
                } else {
                    Toast.makeText(this, "暂无最新版本！", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, "暂无最新版本！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPop() {
        // A new popup is built on each click, and its listener closes over that instance.
        final ClearCachePop clearCachePop = new ClearCachePop(this);
        clearCachePop.setViewClickListener(new ClearCachePop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                clearCachePop.dismiss();
            }

            @Override
            public void confirmClick() {
                try {
                    clearCachePop.dismiss();
                    String totalCacheSize;
                    // The size is read before clearing so the toast reports what was removed; for
                    // example, a size string of "3.2MB" is spliced between the two fixed phrases.
                    // An exception in either step is printed, and no toast appears.
                    totalCacheSize = CleanCacheUtils.getTotalCacheSize(MineSettingUI.this);
                    CleanCacheUtils.clearAllCache(MineSettingUI.this);
                    String toast = "您已清除了".concat(totalCacheSize).concat("缓存");
                    Toast.makeText(MineSettingUI.this, toast, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancelClick() {
        updateVersionPop.dismiss();
    }

    @Override
    public void goUpdateClick() {
        // The popup is dismissed right after the request is issued; the download starts only from
        // onEasyPermissionGranted.
        EasyPermission.with(this).addRequestCode(READ_WRITE).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
        updateVersionPop.dismiss();
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        final ProgressDialog progressDialog = new ProgressDialog(MineSettingUI.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The max of 100 matches the percentage set in inProgress.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("下载中");
        progressDialog.show();//这里就弹出了下载进度的百分比那个框框
        String path = Environment.getExternalStorageDirectory().getPath();//获取SD卡绝对路径
        // For example, a versionNum of "12" saves the file as vzj_12.apk in the external storage
        // directory.
        String filename = "vzj_" + versionNum + ".apk";
        OkHttpUtils.get()
                .url(version_url)
                .build()
                .execute(new FileCallBack(path, filename)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(MineSettingUI.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The downloaded file is opened with the APK MIME type so the system's
                        // package installer handles it.
                        intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is scaled by 100 and truncated; for example, 0.375 becomes 37
                        // on the 0 to 100 bar.
                        progressDialog.setProgress((int) (100 * progress));
                    }


                });
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Passes the denied permissions, and a message telling the user to grant them in settings,
        // to EasyPermission's never-ask-again check.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                "没有授权，请去设置该权限！",
                perms);
    }
}
