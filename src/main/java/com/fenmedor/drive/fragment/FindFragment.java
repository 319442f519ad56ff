/*
 * Shows a discovery screen with a four-page ViewPager, a tab strip and a dropdown of page titles,
 * plus the user's nickname, avatar, rank badge and a replaceable background image. init fills the
 * header from MyApplication's cached user, builds the four child fragments in TITLES order and
 * keeps tvNewest and the dropdown in step with the selected page. Tapping the background opens a
 * picker popup whose buttons first request permissions through EasyPermission, then start the
 * camera or gallery; every picture goes through a crop activity that writes into imageFile, which
 * is then loaded into ivBg. imageFile is shared state that creadFile resets in onStart and before
 * every capture or crop.
 */
package com.fenmedor.drive.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.find.FindViewPagerAdapter;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.fragment.Find.FindAttentionFragment;
import com.fenmedor.drive.fragment.Find.FindContentFragment;
import com.fenmedor.drive.fragment.Find.FindNewestFragment;
import com.fenmedor.drive.fragment.Find.FindScreenFragment;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.pop.UpdateHeadPop;
import com.fenmedor.drive.ui.Find.IssueActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.HeadPathUtil;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements EasyPermission.PermissionCallback {

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_newest)
    TextView tvNewest;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.iv_issue)
    ImageView ivIssue;
    @Bind(R.id.ll_tv_list)
    LinearLayout llTvList;
    @Bind(R.id.tv_list_hot)
    TextView tvListHot;
    @Bind(R.id.tv_list_newest)
    TextView tvListNewest;
    @Bind(R.id.tv_list_attention)
    TextView tvListAttention;
    @Bind(R.id.ll_list)
    LinearLayout llList;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.psTab)
    PagerSlidingTabStrip psTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.rl_find_fragment)
    RelativeLayout rlFindFragment;
    @Bind(R.id.tv_list_screen)
    TextView tvListScreen;
    @Bind(R.id.iv_mine_rank)
    ImageView ivMineRank;
    @Bind(R.id.iv_hp)
    ImageView ivHp;
    private UpdateHeadPop upDateHeadPop;
    private File imageFile;
    /**
     * Index i here is page i: the order must match initFragments and the 0..3 positions used in
     * onPageSelected and tvOnClickListener.
     */
    private final String TITLES[] = {"热门", "最新", "好友", "兴趣"};

    /**
     * Holds exactly the four page fragments after initFragments; it is handed to the adapter, so
     * its order decides page order.
     */
    private List<Fragment> listFragmentData = new ArrayList<>();

    private static int statusBarHeight1 = -1;
    private final int CAMERA = 0;
    /**
     * Request codes checked in onActivityResult; they must stay distinct (2, 3 and 4) or a result
     * would be routed to the wrong step.
     */
    private final int CROP = 3;// 裁剪
    private final int REQUEST_CODE_LOCAL = 4;
    private final int REQUEST_CODE_CAMERA = 2;
    private int EDIT_REQUEST_CODE = 7;

    public FindFragment() {

    }

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();

        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container adds the returned view itself rather than
        // inflate attaching it twice.
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    protected void findViews(View view) {
    }

    @Override
    protected void init() {

        String name1 = MyApplication.getUserCacheBean().getUNikeName();
        String headUrl = MyApplication.getUserCacheBean().getUHeadIco();
        UserCacheBean userCacheBean = MyApplication.getUserCacheBean();

        // The cached nickname is passed through Utils.uTF8Decode before display.
        name.setText(Utils.uTF8Decode(name1));//昵称
        // A UID of "0" is treated as not logged in (as in onClick), so an empty URL is passed
        // instead of the cached head icon.
        if ("0".equals("" + MyApplication.getUID())){
            ImageGlideUtils.GlideCircleImg(getContext(),"",ivHp);
        }else {
            String url = Utils.getPicUrl(headUrl);
            ImageGlideUtils.GlideCircleImg(getContext(), url, ivHp);
        }
        // String concatenation turns a null uType into the text "null" before it reaches
        // Utils.setUserType.
        Utils.setUserType(""+userCacheBean.getuType(),ivHp);
        String uType = userCacheBean.getuType();
        // Only a non-empty uType changes the badge: "1" yellow, "2" blue, "3" red, "4" green; for
        // example "5" leaves ivMineRank with its layout image.
        if (!TextUtils.isEmpty(userCacheBean.getuType())){
            if (!TextUtils.isEmpty(uType)){
                if ("1".equals(uType)){
                    ivMineRank.setImageResource(R.mipmap.mine_renzheng_yellow);
                }else if ("2".equals(uType)){
                    ivMineRank.setImageResource(R.mipmap.mine_renzheng_blue);
                }else if ("3".equals(uType)){
                    ivMineRank.setImageResource(R.mipmap.mine_renzheng_red);
                }else if ("4".equals(uType)){
                    ivMineRank.setImageResource(R.mipmap.mine_renzheng_green);
                }
            }else {
                ivMineRank.setImageResource(R.mipmap.mine_renzheng_yellow);
            }
        }

        // Must run before the adapter is built, since the adapter receives listFragmentData as its
        // pages.
        initFragments();
        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        FindViewPagerAdapter viewpagerAdapter = new FindViewPagerAdapter(getChildFragmentManager(),TITLES,listFragmentData);//listFragmentData是子fragment集合
        viewpager.setAdapter(viewpagerAdapter);
        // The tab strip is attached only after the pager has its adapter, then both are refreshed.
        psTab.setViewPager(viewpager);
        viewpagerAdapter.notifyDataSetChanged();
        psTab.notifyDataSetChanged();

        final String uid = "" + MyApplication.getUID();
        // creadFile later reads getImagePath from this same HeadPathUtil instance, which is set up
        // here with the "find" name and the current uid.
        HeadPathUtil.getInstance().initDirs("find", uid, getContext());

        // Until llSelect is tapped the four dropdown titles have no listeners; each tap shows the
        // list and installs them again, replacing the previous ones.
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llList.setVisibility(View.VISIBLE);
                tvOnClickListener();
            }
        });

        ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                Log.d("Tag", pos + "   pos");
                if (pos == 0) {
                    tvNewest.setText("热门");
                    llList.setVisibility(View.GONE);
                }else if (pos == 1){
                    tvNewest.setText("最新");
                    llList.setVisibility(View.GONE);
                }else if (pos == 2){
                    tvNewest.setText("好友");
                    llList.setVisibility(View.GONE);
                }else if (pos == 3){
                    tvNewest.setText("兴趣");
                    llList.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        // The initial page 0 is not reported to this listener, so tvNewest keeps its layout text
        // until the page first changes.
        viewpager.addOnPageChangeListener(pagerChangeListener);

    }

    /**
     * 点击显示4个，并实现跳页
     */
    private void tvOnClickListener() {
        // Each title jumps to the page with the same index in TITLES, sets the header text and
        // closes the dropdown.
        tvListHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
                tvNewest.setText("热门");
                llList.setVisibility(View.GONE);
            }
        });
        tvListNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                tvNewest.setText("最新");
                llList.setVisibility(View.GONE);
            }
        });
        tvListAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                tvNewest.setText("好友");
                llList.setVisibility(View.GONE);
            }
        });
        tvListScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(3);
                tvNewest.setText("兴趣");
                llList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * viewpager的4个子fragment
     */
    private void initFragments() {
        // Clearing first keeps the list at four entries if init runs again instead of appending a
        // second set.
        listFragmentData.clear();

        FindContentFragment findContentFragment = new FindContentFragment();
        listFragmentData.add(findContentFragment);

        FindNewestFragment findNewestFragment = new FindNewestFragment();
        listFragmentData.add(findNewestFragment);

        FindAttentionFragment findAttentionFragment = new FindAttentionFragment();
        listFragmentData.add(findAttentionFragment);

        FindScreenFragment findScreenFragment = new FindScreenFragment();
        listFragmentData.add(findScreenFragment);

    }

    @Override
    protected void addListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound against the view returned by the base class, so every @Bind field is
        // null until this line runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this all bound fields are null; callbacks that touch views must not run past this
        // point.
        ButterKnife.unbind(this);
    }

    /**
     * iv_hp is routed here too but has no case in the switch, so an avatar tap does nothing in
     * this method.
     */
    @OnClick({R.id.iv_bg, R.id.iv_issue, R.id.iv_hp})
    public void onClick(View view) {
        switch (view.getId()) {
            // 更改背景图片
            case R.id.iv_bg:
                // The dropdown is closed first so it does not stay open under the popup.
                llList.setVisibility(View.GONE);
                showPopwindow();
                break;
            // 未登录时弹去登录框，否则去发布
            case R.id.iv_issue:

                // UID "0" means no user is logged in; any other UID opens IssueActivity.
                if(MyApplication.getUID().toString().equals("0")){

                    showLoginPopwindow();

                }else {
                    String uid = MyApplication.getUID() + "";
                    Intent intent = new Intent(getContext(), IssueActivity.class);
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * 更改背景图片
     */
    private void showPopwindow() {
        // First child of the activity's content frame; it gets the back-key listener below.
        View rootview = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        upDateHeadPop = new UpdateHeadPop(getContext());
        // 设置弹窗的背景
        upDateHeadPop.setBackgroundDrawable(new ColorDrawable(0x30000000));
        upDateHeadPop.setTouchable(true);
        upDateHeadPop.setFocusable(true);
        // Together with the background drawable this lets a touch outside the popup dismiss it.
        upDateHeadPop.setOutsideTouchable(true);
        upDateHeadPop.setViewClickListener(new UpdateHeadPop.OnViewClickListener() {

            @Override
            public void cancelClick() {
                upDateHeadPop.dismiss();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void cameraClick() {
                //调用相机
                getReadCameraPermission();
            }

            @Override
            public void albumClick() {
                //读写
               getPermission();
            }
        });
        // The popup's y offset is the negative gap between display height and decor height; for
        // example a 1920 display with a 1800 decor gives -120, and when the decor is not shorter
        // the offset is 0.
        int height = getActivity().getWindow().getDecorView().getHeight();
        //屏幕的高度  
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        //获取手机屏幕高度
        int phoneBottom = outPoint.y;
        if (phoneBottom > height) {

            upDateHeadPop.showAtLocation(rlFindFragment,
                    Gravity.BOTTOM, 0, -(phoneBottom - height));
        } else {
            upDateHeadPop.showAtLocation(rlFindFragment,
                    Gravity.BOTTOM, 0, 0);
        }

        upDateHeadPop.setAnimationStyle(R.style.AnimBottom);

        // 按返回键时让弹窗消失
        rootview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (upDateHeadPop != null) {
                        upDateHeadPop.dismiss();
                    }
                }
                // Returning false lets the back key go on to other handlers after the popup is
                // dismissed.
                return false;
            }

        });
    }
    /**
     * Request codes that onEasyPermissionGranted uses to choose between the gallery and the
     * camera.
     */
    private int READ_WRITE = 100;
    private int READ_CAMERA = 101;

    public void getPermission() {
        // Gallery needs only read storage access.
        EasyPermission.with(this).addRequestCode(READ_WRITE).permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    public void getReadCameraPermission() {
        // Camera capture needs storage read access and the camera itself.
        EasyPermission.with(this)
                .addRequestCode(READ_CAMERA)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    protected void selectPicFromCamera() {

        // Resetting imageFile first makes sure the camera writes to the current user's path.
        creadFile();
        // 调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full picture into imageFile, so
        // onActivityResult reads that file instead of the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void creadFile() {
        //新建存头像的文件

        File path = HeadPathUtil.getInstance().getImagePath();
        // Named after the UID, e.g. UID 25 gives "25.jpg"; the camera shot, crop output and loaded
        // background all share this one file, so each new picture overwrites the last.
        imageFile = new File(path , MyApplication.getUID() + ".jpg");
        // Only the parent directories are created; the file itself is written by the camera or
        // crop activity.
        if (!imageFile.exists()) {
            imageFile.getParentFile().mkdirs();
        }
    }

    protected void selectPicFromLocal() {
        // The gallery returns the chosen image as a content URI in data.getData(), read in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. A camera result is cropped from imageFile, a
        // gallery result is cropped from its URI, and a crop result loads imageFile into ivBg.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                goCrop(Uri.fromFile(imageFile));
            } else if (requestCode == CROP) {
                // The crop branch still requires a non-null data Intent, although the image itself
                // is read from imageFile.
                if (data != null) {
                    ImageGlideUtils.GlideCommonImg(getContext(), imageFile, R.mipmap.interest_bg, ivBg);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.i("uriuriuri", uri.toString());
                    goCrop(uri);
                }
            }
        }
    }

    private void goCrop(Uri uriImageData) {

        // Asks a crop activity to scale the picture to 640 by 420 and write it into imageFile; the
        // result returns with code CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriImageData, "image/*");
        // 设置裁剪
        intent.putExtra("return-data", false);//一定不存在返回值
        intent.putExtra("crop", "true");
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 420);
        intent.putExtra("scale", true);
        // For a camera picture the crop input and output are the same file, since creadFile
        // resolves the same UID-named path.
        creadFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, CROP);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume, so imageFile is never null when the background is loaded there.
        creadFile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the background from imageFile each time the fragment resumes, passing the
        // interest_bg resource alongside it.
        ImageGlideUtils.GlideCommonImg(getContext(), imageFile, R.mipmap.interest_bg, ivBg);
    }
    /**
     * 弹出未登录框
     */
    private void showLoginPopwindow(){
        // The cancel button dismisses the popup; the login button opens LoginActivity and finishes
        // the host activity.
        final GoLoginPop goLoginPop = new GoLoginPop(mContext);
        goLoginPop.setViewClickListener(new GoLoginPop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                if(goLoginPop != null){
                    goLoginPop.dismiss();
                }
            }

            @Override
            public void goLoginClick() {
                Intent intent=new Intent(mContext,LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // upDateHeadPop is set here because these permissions are only requested from its buttons;
        // the two codes are checked separately, each opening its picker and dismissing the popup.
        if (requestCode == READ_WRITE) {
            //跳到相册界面
            selectPicFromLocal();
            upDateHeadPop.dismiss();
        }
        if (requestCode == READ_CAMERA){
            //跳到相机界面
            selectPicFromCamera();
            upDateHeadPop.dismiss();
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Passes the denied permissions to EasyPermission.checkDeniedPermissionsNeverAskAgain with
        // a message asking the user to grant them in settings.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(getContext(), "没有授权，请去设置该权限！",perms);
    }
}
