/*
 * Screen where a user fills in a company name, introduction, contact person and phone, attaches a
 * logo and photos (capped at three by the pickers), and submits them for certification. Images are
 * picked through a bottom popup that requests storage permission, plus camera permission for the
 * camera option, then routes to the camera, the system picker or a multi-select gallery; camera
 * and picker results come back through onActivityResult, where cropping is chained. The logo is
 * uploaded as soon as its crop finishes and its URL is kept in logoUrl, while photos wait in
 * resultLs until commit. Commit validates the fields, compresses and uploads each photo, collects
 * the returned URLs in picLoad and, once all have arrived, sends one request with the logo URL,
 * the comma-joined photo URLs and the field text, finishing the activity on success.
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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineCertificationAdapter;
import com.fenmedor.drive.bean.mine.AddFileResultBean;
import com.fenmedor.drive.bean.mine.MineCertificationBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.UpdateHeadPop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.fenmedor.drive.views.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Permission results from EasyPermission come back through onEasyPermissionGranted and
 * onEasyPermissionDenied, keyed by the request codes below.
 */
public class MineCertificationUI extends BaseUI implements EasyPermission.PermissionCallback {

    @Bind(R.id.et_gs_name)
    EditText et_gs_name;
    @Bind(R.id.et_gs_content)
    EditText et_gs_content;
    @Bind(R.id.et_connection)
    EditText et_connection;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.iv_add_logo)
    ImageView iv_add_logo;
    @Bind(R.id.bt_commit)
    Button bt_commit;
    @Bind(R.id.gv_pic)
    MyGridView gv_pic;
    @Bind(R.id.iv_add_pic)
    ImageView iv_add_pic;

    private MineCertificationAdapter mineCertificationAdapter;
    private UpdateHeadPop upDateHeadPop;
    private String name, content, connection, phone;
    /**
     * Holds the file currently being captured or cropped; each camera launch and each crop
     * replaces it, and the crop-result branches read it back, so only one capture can be in
     * progress at a time.
     */
    private File imageFile;
    /**
     * Stays null until a logo upload reports success; commit refuses to upload photos while it is
     * null.
     */
    private String logoUrl;
    /**
     * Its size is the number of URLs picLoad must reach before the final submission is sent.
     */
    private List<File> fileLs = new ArrayList<>();
    /**
     * Selected photos in display order; both the grid and the upload list are built from it.
     */
    private List<PhotoInfo> resultLs = new ArrayList<>();
    private static final int REQUEST_CODE_GALLERY = 1;
    //系统相册返回
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                resultLs.add(resultList.get(i));
            }
            showPic();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
    private Dialog dialog;

    /**
     * Permission request codes, one per popup target and source, so the granted callback knows
     * whether to open the picker or the camera and for the logo or the photos.
     */
    private int READ_LOGO = 100;
    private int READ_PIC = 101;
    private int READ_CAMERA1 = 102;
    private int READ_CAMERA2 = 103;

    @Override
    protected int getContentView() {
        return R.layout.mine_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("企业认证/个人认证");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
    }

    @OnClick({R.id.iv_add_logo, R.id.iv_add_pic, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_logo:
                showPopwindow("logo");
                break;
            case R.id.iv_add_pic:
                showPopwindow("pic");
                break;
            case R.id.bt_commit:
                // Trimming makes whitespace-only input count as empty.
                name = et_gs_name.getText().toString().trim();
                content = et_gs_content.getText().toString().trim();
                connection = et_connection.getText().toString().trim();
                phone = et_phone.getText().toString().trim();
                // Fields are checked in order and only the first empty one is reported.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入公司简介", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(connection)) {
                    Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
                } else {
                    // String.matches must match the whole trimmed phone number against the pattern
                    // from the string resource, not just a part of it.
                    String telRegex = getString(R.string.telRegex);
                    if (!phone.matches(telRegex)) {
                        Toast.makeText(this, "请输入正确的电话号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        // the upload list is rebuilt from the current selection
                        fileLs.clear();
                        // Clearing picLoad keeps URLs from an earlier commit from counting toward
                        // this one's completion check.
                        picLoad.clear();
                        for (int i = 0; i < resultLs.size(); i++) {
                            File f = new File(resultLs.get(i).getPhotoPath());
                            fileLs.add(f);
                        }
                        dialog.show();
                        // A non-null logoUrl means the logo upload succeeded; without it or
                        // without any photo the dialog is closed and an upload-failed toast is
                        // shown.
                        if (logoUrl != null && !fileLs.isEmpty()) {
                            for (int j = 0; j < fileLs.size(); j++) {
                                // 图片压缩
                                final int finalJ = j;
                                // One thread per photo; each only starts the compression chain for
                                // its own index, held in finalJ because the loop variable cannot
                                // be captured.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initCompressWithLs(fileLs.get(finalJ));
                                    }
                                }).start();
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 多张图片添加
     */
    private void showPic() {
        iv_add_pic.setVisibility(View.GONE);
        // One more than the photo count; the item click handler treats the last grid position as
        // the add cell.
        int sizeImg = resultLs.size() + 1;
        mineCertificationAdapter = new MineCertificationAdapter(this, resultLs, sizeImg);
        gv_pic.setAdapter(mineCertificationAdapter);
        mineCertificationAdapter.setOnDeleteClickListener(new MineCertificationAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // After removing, the new list and count go back to the adapter; with three
                // photos, deleting position 1 leaves two photos and a size of 3.
                resultLs.remove(position);
                mineCertificationAdapter.setResultList(resultLs);
                mineCertificationAdapter.setSizeImg(resultLs.size() + 1);
                mineCertificationAdapter.notifyDataSetChanged();
            }
        });
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size_img = mineCertificationAdapter.getSizeImg();
                // With two photos the size is 3, so tapping position 2 opens the popup; with three
                // photos the size is 4 and no tap opens it.
                if (size_img <= 3 && position == size_img - 1) { // 点击增加
                    if ((size_img - 1) < 3) {

                        showPopwindow("pic");
                    }
                }
            }
        });
    }


    /**
     * Requests storage read access only; the result arrives in onEasyPermissionGranted with the
     * given code.
     */
    public void getPermission(int code) {
        EasyPermission.with(this)
                .addRequestCode(code)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    /**
     * Storage and camera are requested together for the camera option.
     */
    public void getReadCameraPermission(int code) {
        EasyPermission.with(this)
                .addRequestCode(code)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    }

    /**
     * The tag, "logo" or "pic", decides which request code each popup button sends; any other tag
     * sends no request and only closes the popup.
     */
    private void showPopwindow(final String tag) {
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        upDateHeadPop = new UpdateHeadPop(MineCertificationUI.this);
        upDateHeadPop.setBackgroundDrawable(new ColorDrawable(0x30000000));
        upDateHeadPop.setTouchable(true);
        upDateHeadPop.setFocusable(true);
        upDateHeadPop.setOutsideTouchable(true);
        //为弹出框设置点击监听事件
        upDateHeadPop.setViewClickListener(new UpdateHeadPop.OnViewClickListener() {

            public void cancelClick() {
                upDateHeadPop.dismiss();
            }

            @TargetApi(23)
            public void cameraClick() {
                if ("logo".equals(tag)) {
                    getReadCameraPermission(READ_CAMERA1);
                } else if ("pic".equals(tag)) {
                    getReadCameraPermission(READ_CAMERA2);
                }
                upDateHeadPop.dismiss();
            }

            public void albumClick() {
                if ("logo".equals(tag)) {
                    getPermission(READ_LOGO);
                } else if ("pic".equals(tag)) {
                    getPermission(READ_PIC);
                }
                upDateHeadPop.dismiss();
            }
        });
        // When the display is taller than the decor view, the popup is shifted by the difference;
        // a display height of 1920 against a decor height of 1800 gives an offset of -120.
        int sceenH = getWindow().getDecorView().getHeight();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        defaultDisplay.getSize(outPoint);
        int curH = outPoint.y;
        if (curH > sceenH) {
            int diff = -(curH - sceenH);
            upDateHeadPop.showAtLocation(contentView, Gravity.BOTTOM, 0, diff);
        } else {
            upDateHeadPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
        upDateHeadPop.setAnimationStyle(R.style.AnimBottom);
        // Back closes the popup, and returning false lets the activity still handle the key.
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (upDateHeadPop != null) {
                        upDateHeadPop.dismiss();
                    }
                }
                return false;
            }
        });
    }

    private final int CAMERA = 0;
    private final int CAMERA1 = 1;
    private final int CROP = 3;
    private final int CROP1 = 5;
    private final int REQUEST_CODE_LOCAL = 4;
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_CAMERA1 = 6;

    /**
     * Only RESULT_OK results are handled, and each branch runs only when the request code equals
     * one of the constants above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {//拍照后裁剪
                // The camera wrote into imageFile when it was launched; that file is handed to the
                // crop step and imageFile becomes the crop's output file.
                imageFile = Utils.goCrop(this, "/logo", System.currentTimeMillis() + ".jpg", Uri.fromFile(imageFile), 70, 70, "logo");
            } else if (requestCode == REQUEST_CODE_CAMERA1) {//拍照后裁剪
                imageFile = Utils.goCrop(this, "/pic", System.currentTimeMillis() + ".jpg", Uri.fromFile(imageFile), 70, 70, "pic");
            } else if (requestCode == CROP) { //SUCCESS
                if (data != null) {
                    // A cropped logo is shown in place of the add-logo image and uploaded at once,
                    // so logoUrl is ready before commit.
                    ImageGlideUtils.GlideCommonImg(this, imageFile, R.mipmap.umeng_socialize_share_pic, iv_add_logo);
                    getAddFile(imageFile);
                }
            } else if (requestCode == CROP1) { //SUCCESS
                if (data != null) {
                    // A cropped camera photo joins the selection the same way gallery picks do,
                    // then the grid is rebuilt.
                    fileLs.add(imageFile);
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(imageFile.getPath());
                    resultLs.add(photoInfo);
                    showPic();
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 系统相册返回
                if (data != null) {
                    Uri uri = data.getData();
                    // Photos picked from the system picker here are always cropped as the logo.
                    imageFile = Utils.goCrop(this, "/logo", System.currentTimeMillis() + ".jpg", uri, 70, 70);
                }
            }
        }
    }

    /**
     * 图片压缩
     */
    private void initCompressWithLs(final File file) {
        // Compression runs on the io scheduler and the result arrives on the main thread, where
        // the upload starts. Errors are printed and the original file is uploaded instead.
        Luban.get(this)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // The stack trace is printed before the fallback replaces the failed stream.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.just(file);
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Each compressed file starts its own upload; all of them report to
                        // getAddPicFileSuccess.
                        getAddPicFile(file);
                    }
                });
    }

    /**
     * Uploads the logo; on a network error only a toast is shown and logoUrl keeps its previous
     * value.
     */
    public void getAddFile(File file) {
        AllNetWorkRequest.getAddFile(this, file, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String response) {
                getAddFileSuccess(tag, response);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Toast.makeText(MineCertificationUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getAddFileSuccess(String tag, String response) {
        Gson gson = new Gson();
        AddFileResultBean dataBean = gson.fromJson(response, AddFileResultBean.class);
        // The status is compared as the string "true"; any other status leaves logoUrl unchanged.
        if (TextUtils.equals(dataBean.getStatus(), "true")) {
            logoUrl = dataBean.getData().getUrl();
        }
    }

    /**
     * Uploads one photo; a network error closes the loading dialog, and since no URL is added the
     * count check never passes for this commit.
     */
    public void getAddPicFile(File file) {
        AllNetWorkRequest.getAddFile(this, file, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String response) {
                getAddPicFileSuccess(tag, response);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineCertificationUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returned photo URLs, appended in the order the uploads answer, which need not match the
     * order of the photos.
     */
    private List<String> picLoad = new ArrayList();

    public void getAddPicFileSuccess(String tag, String response) {
        Gson gson = new Gson();
        AddFileResultBean picLoadBean = gson.fromJson(response, AddFileResultBean.class);
        // Any status other than "true" closes the dialog and shows a failure toast for this photo.
        if (TextUtils.equals(picLoadBean.getStatus(), "true")) {
            picLoad.add(picLoadBean.getData().getUrl());

            // The submission fires only when the URL count reaches the number of files built on
            // commit. A photo whose compression fails is uploaded uncompressed.
            if (picLoad.size() == fileLs.size()) {
                StringBuilder sp = new StringBuilder();
                for (int i = 0; i < picLoad.size(); i++) {
                    sp.append(picLoad.get(i));
                    sp.append(",");
                }
                dialog.dismiss();
                // The trailing comma is cut off, so URLs "a" and "b" become "a,b," and then "a,b".
                String picUrl = sp.toString().substring(0, sp.length() - 1);
                getCompanyAuthenticates(logoUrl, picUrl, name, content, connection, phone);
            }
        } else {
            dialog.dismiss();
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 提交
     */
    public void getCompanyAuthenticates(String logo, String pic, String name, String introduction, String personName, String phone) {
        // Submits the certification; a network error only shows a toast, since the dialog was
        // already closed.
        AllNetWorkRequest.getCompanyAuthenticates(this, logo, pic, name, introduction, personName, phone, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String response) {
                getCompanyAuthenticatesSuccess(tag, response);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Toast.makeText(MineCertificationUI.this, "网络错误", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void getCompanyAuthenticatesSuccess(String tag, String response) {
        Gson gson = new Gson();
        MineCertificationBean bean = gson.fromJson(response, MineCertificationBean.class);
        // On success the activity closes; on any other status it stays open with an error toast.
        if (TextUtils.equals("true", bean.getStatus())) {
            finish();
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Dispatches on the granted request code: the system picker or multi-select gallery for album
     * choices, or a new timestamped file under "/logo" or "/pic" for the camera.
     */
    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        if (requestCode == READ_LOGO) {
            Utils.selectPicFromLocal(this);
        } else if (requestCode == READ_PIC) {
            // Only the remaining slots are offered; with one photo already chosen, up to 2 more
            // can be picked.
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, 3-resultLs.size(), mOnHanlderResultCallback);
        } else if (requestCode == READ_CAMERA1) {
            imageFile = Utils.creatFile(this, "/logo", System.currentTimeMillis() + ".jpg");
            Utils.selectPicFromCamera(this, imageFile, "logo");
        } else if (requestCode == READ_CAMERA2) {
            imageFile = Utils.creatFile(this, "/pic", System.currentTimeMillis() + ".jpg");
            Utils.selectPicFromCamera(this, imageFile, "pic");
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Shows a message asking the user to grant the permission in settings.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this, "没有授权，请去设置该权限！", perms);
    }
}
