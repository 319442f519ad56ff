/*
 * Shows the signed-in user's profile from the user bean cached in MyApplication, and lets the user
 * replace the avatar. Tapping the head row opens UpdateHeadPop. Its camera or album choice only
 * asks for permissions through EasyPermission, and the grant callback then opens the camera or
 * gallery. onActivityResult sends the camera or gallery result to cropping and then sends the crop
 * result to getAddFile. That upload returns a URL, which getUpdateHeadIco submits before the
 * cached bean and the image are updated. imageFile carries the image file between these steps, and
 * the loading dialog is shared by both requests.
 */
package com.fenmedor.drive.ui.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.AddFileResultBean;
import com.fenmedor.drive.bean.mine.MineHeadPicBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.UpdateHeadPop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;

import java.io.File;
import java.util.List;

/**
 * @Instructions:我的资料
 */

public class MineInfoUI extends BaseUI implements EasyPermission.PermissionCallback{

    @Bind(R.id.rl_mineinfo_phone)
    RelativeLayout rl_mineinfo_phone;
    @Bind(R.id.rl_mineinfo_psw)
    RelativeLayout rl_mineinfo_psw;
    @Bind(R.id.rl_mineinfo_head)
    RelativeLayout rl_mineinfo_head;
    @Bind(R.id.iv_mineInfo_head)
    ImageView iv_mineInfo_head;
    @Bind(R.id.tv_mineInfo_nikename)
    TextView tv_mineInfo_nikename;
    @Bind(R.id.tv_mineInfo_sex)
    TextView tv_mineInfo_sex;
    @Bind(R.id.tv_mineInfo_phone)
    TextView tv_mineInfo_phone;
    @Bind(R.id.tv_mineInfo_label)
    TextView tv_mineInfo_label;
    @Bind(R.id.tv_mineInfo_sign)
    TextView tv_mineInfo_sign;
    @Bind(R.id.tv_mineInfo_expreience)
    TextView tv_mineInfo_expreience;

    /**
     * Loading dialog created once in onCreate. Both upload requests show it and dismiss it in
     * their success and error callbacks.
     */
    private Dialog dialog;
    /**
     * Holds the joined tag text from the last initData run, with the trailing comma removed.
     */
    private String substring;
    private List<String> tagData;
    /**
     * Kept in a field so the back-key listener and getUpdateHeadIcoSuccess can dismiss the popup
     * that is currently showing.
     */
    private UpdateHeadPop upDateHeadPop;

    /**
     * Request code for the edit screen. onActivityResult reloads the profile only when that screen
     * returns result code 2.
     */
    private int EDIT_REQUEST_CODE = 7;
    /**
     * Permission request codes. onEasyPermissionGranted compares against them to choose between
     * opening the gallery (100) and the camera (101).
     */
    private int READ_WRITE = 100;        //读写权限
    private int READ_CAMERA = 101;
    private final int CAMERA = 0;
    /**
     * Compared with requestCode in onActivityResult to detect the crop result, which then triggers
     * the upload.
     */
    private final int CROP = 3;
    private final int REQUEST_CODE_LOCAL = 4;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * First holds the file the camera writes into, then is replaced by the crop output that the
     * crop branch uploads. It must stay a field because it has to survive until onActivityResult
     * runs.
     */
    private File imageFile;

    @Override
    protected int getContentView() {
        return R.layout.mine_infomation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, which writes into the bound views.
        ButterKnife.bind(this);
        // Not shown here. It only appears while an upload request is running.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        setTitle("我的资料");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        // The right button is handled by onClickRight, which opens the edit screen.
        setRtTitle("编辑");
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Its getters are called with no null check, so the cached user bean must already exist
        // when this screen opens.
        UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
        // With no stored icon the default head image is used. Otherwise the icon value is turned
        // into a URL and loaded as a circular image.
        if (TextUtils.isEmpty(userCacheBean.getUHeadIco())){
            iv_mineInfo_head.setImageResource(R.mipmap.mine_head);
        }else {
            ImageGlideUtils.GlideCircleImg(this,Utils.getPicUrl(userCacheBean.getUHeadIco()),iv_mineInfo_head);
        }
        // Runs in both branches, after the head image has been chosen.
        Utils.setUserType(userCacheBean.getuType()+"",iv_mineInfo_head);
        // Falls back to "游客" when no nickname is stored. A stored one is passed through
        // Utils.uTF8Decode before display.
        if (TextUtils.isEmpty(userCacheBean.getUNikeName())){
            tv_mineInfo_nikename.setText("游客");
        }else {
            tv_mineInfo_nikename.setText(Utils.uTF8Decode(userCacheBean.getUNikeName()));
        }
        // A null or empty sex value both show "保密", which is the same test TextUtils.isEmpty makes
        // elsewhere.
        if (null == userCacheBean.getUSex() || "".equals(userCacheBean.getUSex())){
            tv_mineInfo_sex.setText("保密");
        }else {
            tv_mineInfo_sex.setText(userCacheBean.getUSex());
        }
        if (TextUtils.isEmpty(userCacheBean.getUTel())){
            tv_mineInfo_phone.setText("");
        }else {
            tv_mineInfo_phone.setText(userCacheBean.getUTel());
        }
        //设置标签的数据
        StringBuilder tagBuilder = new StringBuilder();
        // Each non-empty tag source is appended with a trailing comma. For example, UTag "a,b" and
        // UTagMy "c" build "a,b,c,", and UTag "a" alone builds "a,".
        if (!TextUtils.isEmpty(userCacheBean.getUTag())){
            tagBuilder.append(userCacheBean.getUTag());
            tagBuilder.append(",");
        }
        if (!TextUtils.isEmpty(userCacheBean.getUTagMy())){
            tagBuilder.append(userCacheBean.getUTagMy());
            tagBuilder.append(",");
        }
        // Both sources empty leave the builder empty, so the label is cleared instead of being
        // trimmed.
        if (TextUtils.isEmpty(tagBuilder.toString())){
            tv_mineInfo_label.setText("");
        }else {
            // Drops only the final comma, so "a,b,c," becomes "a,b,c" and "a," becomes "a".
            substring = tagBuilder.substring(0, tagBuilder.length() - 1);
            tv_mineInfo_label.setText(substring);
        }
        if (TextUtils.isEmpty(userCacheBean.getUSignMy())){
            tv_mineInfo_sign.setText("");
        }else {
            // The signature and the experience text are decoded the same way as the nickname.
            // Empty values blank the view.
            tv_mineInfo_sign.setText(Utils.uTF8Decode(userCacheBean.getUSignMy()));
        }
        if (TextUtils.isEmpty(userCacheBean.getUTourismExp())){
            tv_mineInfo_expreience.setText("");
        }else {
            tv_mineInfo_expreience.setText(Utils.uTF8Decode(userCacheBean.getUTourismExp()));
        }
    }

    @OnClick({R.id.rl_mineinfo_phone,R.id.rl_mineinfo_psw,R.id.rl_mineinfo_head})
    public void onClick(View view) {
        // The head row never sets intent; it opens the avatar popup instead of another screen.
        Intent intent = null;
        switch (view.getId()) {
        case R.id.rl_mineinfo_phone:
            //手机
            intent = new Intent(MineInfoUI.this, MineGetPhoneUI.class);
            startActivity(intent);
            break;
        case R.id.rl_mineinfo_psw:
            //密码
            intent = new Intent(MineInfoUI.this, MineModifyPswUI.class);
            startActivity(intent);
            break;
        case R.id.rl_mineinfo_head:
            showPopwindow();
            break;
        }
    }

    /**
     * 跳转编辑页面
     */
    @Override
    protected void onClickRight() {
        // Started for a result, so returning with code 2 makes onActivityResult call initData and
        // show the edited values.
        Intent intent = new Intent(this, MineInfoEditUI.class);
        startActivityForResult(intent, EDIT_REQUEST_CODE);
    }

    /**
     * 获取读写权限
     */
    public void getPermission() {
        // Asks only for storage read access under code 100. On grant, the gallery picker opens
        // from onEasyPermissionGranted.
        EasyPermission.with(this)
            .addRequestCode(READ_WRITE)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request();
    }

    /**
     * 获取读相机权限
     */
    public void getReadCameraPermission() {
        // Asks for storage and camera together under code 101. On grant, onEasyPermissionGranted
        // creates the target file and starts the camera.
        EasyPermission.with(this)
            .addRequestCode(READ_CAMERA)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
            .request();
    }

    /**
     * 点击头像弹出pop方法
     */
    private void showPopwindow() {
        // The first child of the content frame anchors the popup and later receives the back-key
        // listener.
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Each tap builds a new popup and replaces the field, so later dismiss calls act on the
        // newest one.
        upDateHeadPop = new UpdateHeadPop(this);
        /// 设置Popwindow之外的背景颜色
        upDateHeadPop.setBackgroundDrawable(new ColorDrawable(0x30000000));
        //设置里面的可点击部分可继续相应
        upDateHeadPop.setTouchable(true);
        //设置焦点
        upDateHeadPop.setFocusable(true);
        //设置点击外部是否响应
        upDateHeadPop.setOutsideTouchable(true);
        // The camera and album choices only request permissions. The actual capture or pick starts
        // in onEasyPermissionGranted after the grant.
        upDateHeadPop.setViewClickListener(new UpdateHeadPop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                upDateHeadPop.dismiss();
            }

            @TargetApi(23)
            @Override
            public void cameraClick() {
                //跳转到相机选项拍照
                getReadCameraPermission();

            }

            @Override
            public void albumClick() {
                //跳转到相册选择图片
                getPermission();
            }
        });
        // 获得当前activity的decorView
        int decorViewH = getWindow().getDecorView().getHeight();
        // 获得屏幕的高
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // When the screen is taller than the decor view, the popup's y offset is the negative of
        // the difference. For example, screen 1920 and decor 1794 give y = -126. Otherwise the
        // offset is 0.
        int screenH = size.y;

        if(screenH > decorViewH){
            upDateHeadPop.showAtLocation(contentView,
                    Gravity.BOTTOM, 0, -(screenH - decorViewH));
        }else{
            upDateHeadPop.showAtLocation(contentView,
                    Gravity.BOTTOM, 0, 0);
        }
        upDateHeadPop.setAnimationStyle(R.style.AnimBottom);
        // Back dismisses the popup but returns false, so the key is not consumed and other
        // handlers still receive it.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    if (upDateHeadPop != null) {
                        upDateHeadPop.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 回调方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results continue the avatar steps. The edit check sits in the else
        // branch because its code 2 is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {//-1
            if (requestCode==REQUEST_CODE_CAMERA){
                // Crops the photo at the old imageFile into a new timestamped file at 70 by 70,
                // and keeps the file Utils.goCrop returns for the upload step.
                imageFile = Utils.goCrop(this, "/Head", System.currentTimeMillis() + ".jpg", Uri.fromFile(imageFile), 70, 70);
            }else if (requestCode==CROP){
                // Uploads whatever imageFile holds, which is the file returned when cropping
                // began. A null data intent stops the chain here.
                if (data != null) {
                    getAddFile(imageFile);
                }
            }else if (requestCode==REQUEST_CODE_LOCAL){
                // A gallery result without data ends the flow. Otherwise the picked Uri is cropped
                // into a new timestamped file.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                imageFile = Utils.goCrop(this, "/Head", System.currentTimeMillis() + ".jpg", uri, 70, 70);
            }
        }else if (requestCode == EDIT_REQUEST_CODE && resultCode == 2){
            initData();
        }
    }

    /**
     * 更新头像网络请求
     */
    public void getUpdateHeadIco(String imagePic){
        // Second network step. It submits the uploaded image URL as the new head icon.
        dialog.show();
        //抽出请求
        AllNetWorkRequest.getUpdateHeadIco(this, imagePic, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getUpdateHeadIcoSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineInfoUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getUpdateHeadIcoSuccess(String tag,String result){
        Log.i("getUpdateHeadIco",result);
        Gson gson = new Gson();
        // The status is compared as the string "true". Anything else only shows the failure toast
        // and leaves the cache unchanged.
        MineHeadPicBean mineHeadPicBean = gson.fromJson(result, MineHeadPicBean.class);
        if ("true".equals(mineHeadPicBean.getStatus())) {
            upDateHeadPop.dismiss();
            UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
            String uHeadIco = mineHeadPicBean.getData().getUHeadIco();
            // Writing the new icon into the shared cached bean means the next initData, here or on
            // any screen reading that bean, uses the new avatar.
            userCacheBean.setUHeadIco(uHeadIco);
            ImageGlideUtils.GlideCircleImg(this, Utils.getPicUrl(uHeadIco), iv_mineInfo_head);
        }else {
            Toast.makeText(this,"头像上传失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加图片
     * @param imageFile
     */
    public void getAddFile(File imageFile){
        // First network step. It uploads the cropped file, and its success handler passes the
        // returned URL on to getUpdateHeadIco.
        dialog.show();
        //抽出请求
        AllNetWorkRequest.getAddFile(this, imageFile, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getAddFileSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineInfoUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void getAddFileSuccess(String tag,String result){
        Gson gson = new Gson();
        AddFileResultBean dataBean = gson.fromJson(result, AddFileResultBean.class);
        // TextUtils.equals also accepts a null status. A status other than "true" ends the chain
        // without a message.
        if (TextUtils.equals(dataBean.getStatus(),"true")) {
            getUpdateHeadIco(dataBean.getData().getUrl());
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Both request codes are checked independently, and each grant starts exactly one picker.
        if (requestCode==READ_WRITE){
            Utils.selectPicFromLocal(this);
        }
        if (requestCode==READ_CAMERA){
            //打开照相机
            imageFile=Utils.creatFile(this,"/Head",System.currentTimeMillis()+".jpg");
            Utils.selectPicFromCamera(this,imageFile);
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Handles every denied request the same way, passing the denied permissions and the
        // settings prompt message.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                "没有授权，请去设置该权限！",
                perms);
    }
}
