/*
 * Activity screen for composing and publishing a trip activity: topic, title, trip dates, waypoint
 * cities, tags, and an ordered list of text, image and link entries. Other screens return the
 * dates, cities, topic and per-image edits through onActivityResult, and a popup collects text
 * plus camera or album images into editTextList. Publishing runs as a chain. onClick validates the
 * form and then, on a worker thread, creates a public chat group and renders a QR image. addFile
 * uploads the QR image, each image is then compressed and uploaded, and initPublish sends the form
 * with the entries serialized as JSON. A loading dialog stays up through the chain and the failure
 * branches dismiss it. Tags load from the server in getTags, and user tags are merged in by addTag
 * within a 15-entry cap.
 */
package com.fenmedor.drive.ui.xingqu;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.InterestPublishPhotoGvAdapter;
import com.fenmedor.drive.adapter.xingqu.InterestTagAdapter;
import com.fenmedor.drive.adapter.xingqu.MyListInterestPublishEditAdapter;
import com.fenmedor.drive.bean.interest.InterestAddBean;
import com.fenmedor.drive.bean.interest.InterestAddFileBean;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.mine.AddFileResultBean;
import com.fenmedor.drive.bean.mine.MineTagBean;
import com.fenmedor.drive.bean.mine.TagBean;
import com.fenmedor.drive.fragment.xingqu.CommentDialog;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.pop.UpdateHeadPop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.live.MoreTopicsActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.HeadPathUtil;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.fenmedor.drive.utils.qrcode.qrcode.QRCodeEncoder;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Implements the permission callback used by the camera and album choices, and the item click
 * listener for the tag grid.
 */
public class InterestPublishActivity extends BaseUI implements EasyPermission.PermissionCallback, AdapterView.OnItemClickListener {
    public static final int REQUEST_CODE_GALLERY = 1;
    @Bind(R.id.tv_topic)
    TextView tvTopic;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_interest_time)
    LinearLayout llInterestTime;
    @Bind(R.id.tv_address_content)
    TextView tvAddressContent;
    @Bind(R.id.ll_interest_place)
    LinearLayout llInterestPlace;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.mylist_interest_publish_content)
    MyListView mylistInterestPublishContent;
    @Bind(R.id.fl_interest_contentlist)
    FrameLayout flInterestContentlist;
    /**
     * Cap on tag grid entries. initTagsList keeps at most this many server tags, and addTag
     * replaces an entry rather than growing the list past it.
     */
    private final int TAG_MAX = 15;
    @Bind(R.id.iv_add_edit)
    ImageView ivAddEdit;
    @Bind(R.id.iv_add_link)
    ImageView ivAddLink;
    @Bind(R.id.gv_myedit_label)
    MyGridView gvMyeditLabel;
    @Bind(R.id.et_myedit_label)
    EditText etMyeditLabel;
    @Bind(R.id.bt_myedit_confirm)
    Button btMyeditConfirm;
    /**
     * Null until getTags succeeds or the user confirms a first tag. The same list object is handed
     * to interestTagAdapter, so changes made here appear once notifyDataSetChanged is called.
     */
    private ArrayList<TagBean> tagBeanList;
    private List<String> tagData;

    private ImageView ivPublishAddPhoto;
    private GridView gvPublishPhoto;
    private TextView tvPublishConfrim;
    private File imageFile;
    private InterestPublishPhotoGvAdapter interestPublishPhotoGvAdapter;
    @Bind(R.id.ll_publish)
    LinearLayout llPublish;
    @Bind(R.id.bt_issue)
    Button btIssue;

    /**
     * Permission request codes matched in onEasyPermissionGranted: READ_WRITE leads to the album
     * picker and READ_CAMERA to the camera.
     */
    private int READ_WRITE = 100;
    private int READ_CAMERA = 101;

    String[] label = {"小古镇", "三亚", "摄影", "探险", "海边", "沙漠", "雪山", "心情", "稀罕"};
    private InterestTagAdapter interestTagAdapter;
    private String topic;
    private String first;
    private String last;
    /**
     * Both start empty so the publish check can tell whether dates were picked. They are set from
     * the date screen's result and sent as leaveDate and returnDate.
     */
    private String leaveTime=new String();
    private String returnTime=new String();
    private PopupWindow showPublishVideoPop;
    private UpdateHeadPop upDateHeadPop;
    private PopupWindow showPublishTextPhotoPop;
    private EditText etPublishContent;
    /**
     * Replaced by every place result, so it always matches the shown selection.
     */
    private ArrayList<String> addressS = new ArrayList<>();
    private final int CAMERA = 0;
    private final int CROP = 3;
    private final int REQUEST_CODE_LOCAL = 4;
    /**
     * ID of the chat group created at publish time, sent as hxid. If it is empty when addFile's
     * response arrives, the chain stops with a failure toast.
     */
    private String groupId;
    private Dialog dialog;
    private String sTitle;
    private MyListInterestPublishEditAdapter myListInterestPublishEditAdapter;
    /**
     * Request code whose RESULT_OK result sends the captured file on to cropping.
     */
    private final int REQUEST_CODE_CAMERA = 2;
    /**
     * Uploaded image entries, put in the user's order once all uploads are back; the text and link
     * entries are then inserted. Serialized as ActivityRemarkJson.
     */
    List<InterestAddBean> contextList = new ArrayList<>();
    /**
     * Uploaded image entries keyed by the original image path.
     */
    Map<String, InterestAddBean> uploadedImgs = new HashMap<>();
    /**
     * Non-empty text contents gathered in addFile. initPublish concatenates them with no separator
     * into the content parameter.
     */
    List<String> scontent = new ArrayList<>();
    private String sContentList;
    /**
     * Chosen cities joined by commas. It is rebuilt on each publish attempt and sent as
     * channelCityList.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Image entries (arType 1) taken from the editor at publish time, in display order. Their
     * count tells initAddFile when every upload has come back.
     */
    List<InterestAddBean> editUrl = new ArrayList<>();
    /**
     * The cover flags of those images as the strings "true" or "false". They are used only to
     * require a cover when at least one image exists.
     */
    List<String> imgState = new ArrayList<>();
    /**
     * Staging list for one popup session: an optional text entry followed by that session's
     * images, appended to editTextList on confirm.
     */
    List<InterestAddBean> editTextAndPhotoList = new ArrayList<InterestAddBean>();
    /**
     * The editor's entries in display order, where arType 0 is text, 1 is a local image path and 2
     * is a link. The list adapter is rebuilt on this same list, and its click positions index into
     * it.
     */
    List<InterestAddBean> editTextList = new ArrayList<InterestAddBean>();
    /**
     * Images picked during the current popup session. The popup's photo grid adapter shares this
     * list, and iv_add_edit clears it when a new session opens.
     */
    List<InterestAddBean> imgList = new ArrayList<>();
    /**
     * The adapter's entry list captured at publish time. initAddFile uses its indexes to put text
     * and link entries back between the uploaded images.
     */
    private List<InterestAddBean> editTextListS;
    private File codeFile;
    /**
     * Server URL of the uploaded QR image, sent as codeURL.
     */
    private String codeUrl;

    @Override
    protected int getContentView() {
        setTitle("发布活动");
        setRightBtnVisible(false);
        return R.layout.interest_publish_activity;
    }

    /**
     * Renders a 300x300 QR code with the app logo in its centre and writes it as a JPEG under
     * VZJ/QR in the storage directory. The same file name is overwritten on every publish, and
     * codeFile is left pointing at it for addFile.
     */
    private void creatCodeUrl() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_drive);//logo
        Bitmap bitmap1 = new QRCodeEncoder.Builder()
                .width(300)
                .height(300)
                .paddingPx(0)
                .marginPt(3)
                .centerImage(bitmap)
                .build()
                .encode("http://share.example:5124/share.jsp?tag=activity&oid=0");
        File file = Utils.getStorageDir(this);
        File qrDir = new File(file.getPath() + "/VZJ/QR");
        if (!qrDir.exists()) {
            qrDir.mkdirs();
        }
        codeFile = new File(qrDir.getPath() + "/baidu.jpg");
        bitmap2File(bitmap1, codeFile);
    }

    /**
     * Writes the bitmap at JPEG quality 100. The finally block recycles the bitmap whether or not
     * the write worked, so callers must not use it afterwards. Write errors are only printed,
     * which can leave the file missing or partial.
     */
    public void bitmap2File(Bitmap bitmap, File file) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Uploads the QR image and continues the publish chain. On success it keeps codeUrl and
     * collects the text entries. With no images it publishes straight away; otherwise it
     * compresses and uploads each image, and the last upload triggers initPublish. A status other
     * than "true" dismisses the loading dialog and shows a failure toast.
     */
    private void addFile(File codeFile) {
        // This upload sends the literal "1" as c, while the image uploads in initAddFile send the
        // current UID.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", "1");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("File", codeFile);
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                // TextUtils.equals is used for the status comparison, so a null status falls
                // through to the failure branch instead of throwing.
                AddFileResultBean dataBean = new Gson().fromJson(result, AddFileResultBean.class);
                String status = dataBean.getStatus();
                if (TextUtils.equals(status, "true")) {
                    codeUrl = dataBean.getData().getUrl();
                    Log.i("codeUrl", codeUrl);
                    // Both collections are cleared so a repeated publish attempt does not reuse
                    // texts or uploads from an earlier attempt.
                    scontent.clear();
                    uploadedImgs.clear();
                    // Only text entries (arType 0) with non-empty content reach scontent. Image
                    // and link entries are skipped here.
                    for (int i = 0; i < editTextList.size(); i++) {
                        int arType = editTextList.get(i).getArType();
                        if (arType == 0) {
                            String content = editTextList.get(i).getContent();
                            if (!TextUtils.isEmpty(content)) {
                                scontent.add(content);
                            }
                        }
                    }
                    Log.d("TAG", editUrl.toString());
                    // No images: entries are UTF-8 encoded into a copy of editTextList, which
                    // becomes the remark JSON.
                    if (editUrl.isEmpty()) {
                        // The group is created before addFile is called, so an empty groupId here
                        // means group creation produced no ID. The chain stops with a toast.
                        if (!TextUtils.isEmpty(groupId)) {
                            List<InterestAddBean> encodedList = new ArrayList<>();
                            for (int i = 0; i < editTextList.size(); i++) {
                                InterestAddBean item = editTextList.get(i);
                                encodedList.add(new InterestAddBean(item.getArType(), Utils.uTF8Encode(item.getContent()), item.isCoverImg()));
                            }
                            sContentList = JSON.toJSONString(encodedList);
                            initPublish(sTitle, sContentList, sb.toString(), groupId);
                            Log.d("TAG", "groupID" + groupId);
                        } else {
                            dialog.dismiss();
                            Utils.toast(getBaseContext(), "创建群失败");
                        }
                    } else {
                        if (!TextUtils.isEmpty(groupId)) {
                            // Each image starts its own asynchronous compress-and-upload, so
                            // uploads may finish in any order. Type 2 marks the cover image and
                            // type 1 the others, and initAddFile turns the type back into the
                            // cover flag.
                            for (int i = 0; i < editUrl.size(); i++) {
                                String content = editUrl.get(i).getContent();
                                final File files = new File(content);
                                boolean coverImg = editUrl.get(i).isCoverImg();
                                if (coverImg) {
                                    final int type = 2;
                                    initCompressWithLs(files, type);
                                } else {
                                    final int type = 1;
                                    initCompressWithLs(files, type);
                                }
                            }
                        } else {
                            dialog.dismiss();
                            Utils.toast(getBaseContext(), "创建群失败");
                        }
                    }
                } else {
                    dialog.dismiss();
                    Utils.toast(getBaseContext(), "发布失败");
                }
            }

        }).getNetWork(this, requestParams, Url.getAddFile());
    }

    /**
     * Compresses with Luban THIRD_GEAR on the io scheduler and delivers on the main thread. Errors
     * are printed and the original file is uploaded instead.
     */
    private void initCompressWithLs(final File files, final int type) {

        Luban.get(this)
                .load(files)
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.just(files);
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The original path, not the compressed file's path, is passed as the key,
                        // so initAddFile can match the upload to its editUrl entry. The same holds
                        // when compression fails and the original file itself is uploaded.
                        initAddFile(file, files.getPath(), type);
                    }
                });
    }

    /**
     * Uploads one compressed image under the current UID. On success it stores an image entry
     * holding the server URL under the original image path source, with the cover flag taken from
     * type.
     */
    private void initAddFile(File file, final String source, final int type) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", "" + MyApplication.getUID());
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("File", file);
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                InterestAddFileBean interestAddFileBean = gson.fromJson(result, InterestAddFileBean.class);
                String status = interestAddFileBean.getStatus();
                if ("true".equals(status)) {
                    String url = interestAddFileBean.getData().getUrl();
                    InterestAddBean interestAddBean = new InterestAddBean();
                    interestAddBean.setContent(url);
                    interestAddBean.setArType(1);
                    if (type == 1) {
                        interestAddBean.setCoverImg(false);
                    } else if (type == 2) {
                        interestAddBean.setCoverImg(true);
                    }
                    // Entries are keyed by original path, so the size check below can reach
                    // editUrl.size() only when every image path is distinct.
                    uploadedImgs.put(source, interestAddBean);
                    // Only the upload that completes the set passes this check. It rebuilds
                    // contextList in editUrl order, so the order in which uploads finish does not
                    // matter.
                    if (uploadedImgs.size() == editUrl.size()) {
                        contextList.clear();
                        for (InterestAddBean img : editUrl) {
                            // new File(...).getPath() normalizes the path the same way as the key
                            // built in initCompressWithLs, so each lookup finds its upload.
                            contextList.add(uploadedImgs.get(new File(img.getContent()).getPath()));
                        }
                        if (!editTextListS.isEmpty()) {
                            // Non-image entries are inserted at their original indexes, in
                            // ascending order, which restores the editor's layout. For example,
                            // editTextListS [text, imageA, link] gives [A] after the images; i=0
                            // inserts the text to give [text, A], and i=2 inserts the link to give
                            // [text, A, link].
                            for (int i = 0; i < editTextListS.size(); i++) {
                                String s = editTextListS.get(i).getContent();
                                // Content that doesn't end in .jpg, .png or .jpeg and starts with
                                // "http" becomes a link entry (arType 2). Other non-image content
                                // becomes a UTF-8 encoded text entry. Content ending in an image
                                // extension is skipped because the uploaded images already stand
                                // in for it.
                                if (!s.endsWith(".jpg") & !s.endsWith(".png") & !s.endsWith(".jpeg") & s.startsWith("http")) {
                                    contextList.add(i, (new InterestAddBean(2, editTextListS.get(i).getContent(), false)));

                                } else if (!s.endsWith(".jpg") & !s.endsWith(".png") & !s.endsWith(".jpeg")) {
                                    contextList.add(i, (new InterestAddBean(0, Utils.uTF8Encode(editTextListS.get(i).getContent()), false)));
                                }
                            }
                        }
                        sContentList = JSON.toJSONString(contextList);
                        initPublish(sTitle, sContentList, sb.toString(), groupId);
                    }
                } else {
                    dialog.dismiss();
                    Utils.toast(getBaseContext(), "发布失败");
                }
            }

        }).getNetWork(this.getBaseContext(), requestParams, Url.getAddFile());
    }

    /**
     * Sends the final publish request. Selected tags are split into system tags and user tags,
     * each joined with commas. The title is UTF-8 encoded, and any missing optional value is sent
     * as an empty string. A "true" status dismisses the loading dialog and closes the screen; any
     * other status keeps the screen open with a failure toast.
     */
    private void initPublish(String title, String sContentList, String sb, String groupId) {
        // This is the same list as tagBeanList, so selections made in the grid and in
        // bt_myedit_confirm are both seen here.
        List<TagBean> tagBeanList = interestTagAdapter.getTagBeanList();
        StringBuilder systemTagBuilder = new StringBuilder();
        StringBuilder myTagBuilder = new StringBuilder();
        for (TagBean tagBean : tagBeanList) {
            if (tagBean.isSelected()) {
                if (tagBean.isSystemTag()) {
                    systemTagBuilder.append(tagBean.getTagString());
                    systemTagBuilder.append(",");
                } else {
                    myTagBuilder.append(tagBean.getTagString());
                    myTagBuilder.append(",");
                }
            }
        }
        Log.d("TAG", "发布");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", "" + MyApplication.getUID());
        if (!TextUtils.isEmpty(topic)) {
            requestParams.addBodyParameter("topic", topic);
        } else {
            requestParams.addBodyParameter("topic", "");
        }
        if (!TextUtils.isEmpty(sTitle)) {
            requestParams.addBodyParameter("title", Utils.uTF8Encode(title));
        } else {
            requestParams.addBodyParameter("title", "");
        }
        requestParams.addBodyParameter("isOriginal", "0");
        // The texts are concatenated with no separator, so ["a","b"] is sent as "ab".
        if (!scontent.isEmpty()) {
            StringBuffer scontentB = new StringBuffer();
            for (int i = 0; i < scontent.size(); i++) {
                scontentB.append(scontent.get(i));
            }
            requestParams.addBodyParameter("content", scontentB.toString());
        } else {
            requestParams.addBodyParameter("content", "");
        }
        requestParams.addBodyParameter("hxid", groupId);
        requestParams.addBodyParameter("ActivityRemarkJson", sContentList);
        requestParams.addBodyParameter("leaveDate", leaveTime);
        requestParams.addBodyParameter("returnDate", returnTime);
        requestParams.addBodyParameter("channelCityList", sb);
        requestParams.addBodyParameter("cityName", MyApplication.getCity());
        // The last known location comes from MyApplication. When it is null, lng and lat are sent
        // empty rather than left out.
        AMapLocation aMapLocation = MyApplication.getaMapLocation();
        if (aMapLocation != null) {
            double longitude = aMapLocation.getLongitude();
            requestParams.addBodyParameter("lng", longitude + "");
            double latitude = aMapLocation.getLatitude();
            requestParams.addBodyParameter("lat", latitude + "");
        } else {
            requestParams.addBodyParameter("lng", "");
            requestParams.addBodyParameter("lat", "");
        }
        if (!TextUtils.isEmpty(systemTagBuilder.toString())) {
            // Drops the trailing comma left by the loop, so "beach,desert," becomes
            // "beach,desert". The isEmpty check above keeps substring off an empty builder.
            String systemTag = systemTagBuilder.toString().substring(0, systemTagBuilder.toString().length() - 1);
            requestParams.addBodyParameter("tag", systemTag);
            Log.i("=============", systemTag);
        } else {
            requestParams.addBodyParameter("tag", "");
        }
        if (!TextUtils.isEmpty(myTagBuilder.toString())) {
            String myTag = myTagBuilder.toString().substring(0, myTagBuilder.toString().length() - 1);

            requestParams.addBodyParameter("tagMy", myTag);
        } else {
            requestParams.addBodyParameter("tagMy", "");
        }
        requestParams.addBodyParameter("codeURL", codeUrl);
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
                if (interestListResponse.getStatus().equals("true")) {
                    dialog.dismiss();
                    InterestPublishActivity.this.finish();
                } else {
                    dialog.dismiss();
                    Utils.toast(getBaseContext(), "发布失败");
                }
            }

        }).getNetWork(this.getBaseContext(), requestParams, Url.getReleaseActivitys());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses the bound gvMyeditLabel.
        ButterKnife.bind(this);
        initData();
        initTags();
    }

    private void initData() {
        HeadPathUtil.getInstance().initDirs("interest", "publish", getBaseContext());
        interestTagAdapter = new InterestTagAdapter(this);
        gvMyeditLabel.setAdapter(interestTagAdapter);
        gvMyeditLabel.setOnItemClickListener(this);
        // The delete callback removes by position from tagBeanList, which is also the adapter's
        // list, so the grid and the publish request stay in step.
        interestTagAdapter.setDeleteClickListener(new InterestTagAdapter.DeleteClickListener() {

            @Override
            public void onDeleteClickListener(int position) {
                tagBeanList.remove(position);
                interestTagAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initTags() {
        getTags();
    }

    /**
     * c is added only when the UID is non-null, but uID is always added. With a null UID, string
     * concatenation sends it as the text "null".
     */
    private void getTags() {
        RequestParams requestParams = new RequestParams();
        if (MyApplication.getUID() != null) {
            requestParams.addBodyParameter("c", "" + MyApplication.getUID());
        }
        requestParams.addBodyParameter("uID", "" + MyApplication.getUID());
        new MyNetWorkRequest(new MyNetWorkResponse() {
            // This response object has its own tagData field, which shadows the activity's field,
            // so the activity's tagData is not set here.
            private List<String> tagData;

            @Override
            public void getResponse(String tag, String result) {
                Log.i("getTags", result);
                Gson gson = new Gson();
                MineTagBean mineTagBean = gson.fromJson(result, MineTagBean.class);
                String status = mineTagBean.getStatus();
                if ("true".equals(status)) {
                    tagData = mineTagBean.getData();
                    initTagsList(tagData);
                } else {
                    Log.i("getTags", mineTagBean.getMsg());
                    Toast.makeText(InterestPublishActivity.this, "获取标签失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }).getNetWork(this, requestParams, Url.getTags());
    }


    /**
     * Takes up to the first 15 server tags, all marked as system tags and unselected.
     */
    private void initTagsList(List<String> tagList) {
        // A fresh list replaces tagBeanList, together with any user tags confirmed before this
        // response arrived, and is then handed to the adapter.
        tagBeanList = new ArrayList<>();
        for (int i = 0; i < Math.min(TAG_MAX, tagList.size()); i++) {
            TagBean e = new TagBean();
            e.setTagString(tagList.get(i));
            e.setSystemTag(true);
            e.setSelected(false);
            tagBeanList.add(e);
        }
        interestTagAdapter.setTagBeanList(tagBeanList);
        interestTagAdapter.notifyDataSetChanged();
    }

    /**
     * Single click handler for the seven bound views, dispatched by view ID. The date, place,
     * topic and image screens answer in onActivityResult under request codes 12, 13, 78 and 14.
     */
    @OnClick({R.id.tv_topic, R.id.ll_interest_time, R.id.ll_interest_place, R.id.iv_add_edit, R.id.iv_add_link, R.id.bt_myedit_confirm, R.id.bt_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_topic:
                Intent intent = new Intent(getBaseContext(), MoreTopicsActivity.class);
                intent.putExtra("topic_type", "3");
                startActivityForResult(intent, 78);
                break;
            case R.id.ll_interest_time://时间
                Intent intentTime = new Intent(getBaseContext(), InterestTimeActivity.class);
                startActivityForResult(intentTime, 12);
                break;
            case R.id.ll_interest_place://地点
                Intent intentPlace = new Intent(getBaseContext(), InterestPlaceActivity.class);
                Log.d("TAG", addressS.toString() + "  addressS   ");
                // The current cities are passed along so the place screen starts from the present
                // selection. Its result replaces addressS.
                intentPlace.putStringArrayListExtra("address", addressS);
                startActivityForResult(intentPlace, 13);
                break;
            case R.id.iv_add_edit://加号
                // Clearing both lists starts each popup session empty, so images and text from an
                // earlier session are not appended twice.
                if (!imgList.isEmpty()) {
                    imgList.clear();
                }
                if (!editTextAndPhotoList.isEmpty()) {
                    editTextAndPhotoList.clear();
                }
                showPublishTextPhotoPop();

                break;
            case R.id.iv_add_link:
                Utils.toast(getBaseContext(), "请输入视频链接  ");
                FragmentManager fragmentManager = getFragmentManager();
                CommentDialog commentDialog = new CommentDialog();
                commentDialog.setContext(getBaseContext());
                commentDialog.show(fragmentManager, "commentDialog");

                commentDialog.setVideoLink(new CommentDialog.VideoLink() {
                    @Override
                    public void onVideoLinkClick(String videoLink) {
                        // Links are appended at the end as arType 2 entries, and the list view is
                        // rebuilt.
                        editTextList.add(new InterestAddBean(2, videoLink, false));
                        initEditList();
                    }
                });
                break;
            case R.id.bt_myedit_confirm://确定收集用户添加的标签
                String tag = etMyeditLabel.getText().toString().trim();
                if (!TextUtils.isEmpty(tag)) {
                    // Commas are rejected because initPublish joins the selected tags with commas,
                    // so a comma inside a tag would split it in two.
                    if (tag.contains(",")) {
                        Toast.makeText(this, "不能输入特殊字符！", Toast.LENGTH_SHORT).show();
                        etMyeditLabel.getText().clear();
                    } else if (Utils.containsEmojiS(tag)) {
                        Toast.makeText(this, "不能输入表情符号！", Toast.LENGTH_SHORT).show();
                        etMyeditLabel.getText().clear();
                    } else {
                        // The list can still be null if getTags has not answered. It is created
                        // here and handed to the adapter.
                        if (tagBeanList == null) {
                            tagBeanList = new ArrayList<>();
                            interestTagAdapter.setTagBeanList(tagBeanList);
                        }
                        boolean ok = false;
                        // A tag matching an existing entry is selected rather than added twice. A
                        // match that is already selected only clears the input.
                        for (int i = 0; i < tagBeanList.size(); i++) {
                            if (tag.equals(tagBeanList.get(i).getTagString()) && !tagBeanList.get(i).isSelected()) {
                                Log.i("tag1", tagBeanList.get(i).getTagString());
                                tagBeanList.get(i).setSelected(true);
                                ok = true;
                                etMyeditLabel.getText().clear();
                                interestTagAdapter.notifyDataSetChanged();
                                break;
                            } else if (tag.equals(tagBeanList.get(i).getTagString()) && tagBeanList.get(i).isSelected()) {
                                ok = true;
                                Log.i("tag2", tagBeanList.get(i).getTagString());
                                etMyeditLabel.getText().clear();
                                break;
                            }
                        }
                        // With no matching entry, the tag goes to addTag, which applies the
                        // 15-entry cap.
                        if (!ok) {
                            if (!tagBeanList.contains(tag)) {
                                Log.i("+++++++++++++", tag);
                                addTag(tag);
                            }
                            etMyeditLabel.getText().clear();
                        }
                    }
                }
                break;
            case R.id.bt_issue:
                // The dialog is shown before validation, and each failed check dismisses it with
                // its own toast. The checks run in order: title or topic, dates, cities, editor
                // content, cover image.
                dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
                dialog.show();
                sTitle = etTitle.getText().toString().trim();

                // Either a title or a topic is enough. The check fails only when both are empty.
                if (TextUtils.isEmpty(sTitle) & TextUtils.isEmpty(topic)) {
                    dialog.dismiss();
                    Toast.makeText(getBaseContext(), "请输入旅行话题，亲", Toast.LENGTH_SHORT).show();
                } else {
                    // At least one of the two dates must be set.
                    if (!TextUtils.isEmpty(leaveTime) || !TextUtils.isEmpty(returnTime)) {
                        Log.d("text", "  leaveTime    " + leaveTime);
                        Log.d("text", "  returnTime    " + returnTime);
                        if (sb != null) {
                            sb.setLength(0);
                        }
                        if (!addressS.isEmpty()) {
                            for (int i = 0; i < addressS.size(); i++) {
                                sb.append(addressS.get(i) + ",");
                            }
                            // Removes the trailing comma, so ["A","B"] gives "A,B". This runs only
                            // after the isEmpty check, so the buffer is never empty here.
                            sb.deleteCharAt(sb.length() - 1);
                            if (!editUrl.isEmpty()) {
                                editUrl.clear();
                            }
                            imgState.clear();
                            // The adapter exists only once initEditList has run with at least one
                            // entry. Without it the user is asked for content.
                            if (myListInterestPublishEditAdapter != null) {
                                editTextListS = myListInterestPublishEditAdapter.getEditTextList();
                                Log.d("TAG", "EDITTEXTLISTS   " + editTextListS.toString());
                                for (int i = 0; i < editTextListS.size(); i++) {
                                    int arType = editTextListS.get(i).getArType();
                                    if (arType == 1) {
                                        editUrl.add(editTextListS.get(i));
                                        imgState.add(editTextListS.get(i).isCoverImg() + "");
                                    }
                                }

                                if (!editTextListS.isEmpty()) {
                                    Log.d("TAG", "IMG   " + imgState.toString());
                                    // When images exist, one must be marked as the cover. With no
                                    // images this check passes and the text-only path is taken in
                                    // addFile.
                                    if (!imgState.isEmpty() && !imgState.contains("true")) {
                                        Utils.toast(getBaseContext(), "请设置封面");
                                        dialog.dismiss();
                                    } else {
                                        // Group creation, QR rendering and the QR upload request
                                        // are started off the main thread. Everything after that
                                        // continues in the network callbacks.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // A public group named after the title. Its ID is
                                                    // later sent as hxid, and an exception stops the
                                                    // chain with a toast.
                                                    EMGroup emGroup = EMGroupManager.getInstance().createPublicGroup(sTitle, "", null, true);
                                                    groupId = emGroup.getGroupId();//新增一个群

                                                    creatCodeUrl();
                                                    addFile(codeFile);

                                                } catch (EaseMobException e) {
                                                    e.printStackTrace();
                                                    Utils.toast(getBaseContext(), e.toString());
                                                    dialog.dismiss();
                                                    Log.i("e.print申请", e.toString());
                                                }
                                            }
                                        }).start();
                                    }
                                } else {
                                    dialog.dismiss();
                                    Utils.toast(getBaseContext(), "请输入旅行内容，亲");
                                }
                            } else {
                                dialog.dismiss();
                                Utils.toast(getBaseContext(), "请输入旅行内容，亲");
                            }
                        } else {
                            dialog.dismiss();
                            Utils.toast(getBaseContext(), "请输入途径地点");
                        }
                    } else {
                        dialog.dismiss();
                        Utils.toast(getBaseContext(),"请选择旅行时间");
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh popup on every call through initShowPublishTextPhotiPop, then shows it
     * centred over llPublish and dims the window to 0.3.
     */
    private void showPublishTextPhotoPop() {

        initShowPublishTextPhotiPop();
        if (!showPublishTextPhotoPop.isShowing()) {
            showPublishTextPhotoPop.showAtLocation(llPublish, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.3f);
        } else {
            showPublishTextPhotoPop.dismiss();
        }

    }

    /**
     * Creates new views and a new PopupWindow on each call. The photo grid at the end is bound to
     * imgList, so images added during the session show up in it.
     */
    private void initShowPublishTextPhotiPop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        //加载布局
        View categoryView = inflater.inflate(R.layout.interest_publish_edittext_photo, null);
        etPublishContent = (EditText) categoryView.findViewById(R.id.et_publish_content);
        gvPublishPhoto = (GridView) categoryView.findViewById(R.id.gv_publish_photo);
        ivPublishAddPhoto = (ImageView) categoryView.findViewById(R.id.iv_publish_add_photo);
        tvPublishConfrim = (TextView) categoryView.findViewById(R.id.tv_publish_confirm);
        //获取popwindow对象
        showPublishTextPhotoPop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showPublishTextPhotoPop.setAnimationStyle(R.style.PopupWindow_Menu);// 设置弹出窗体动画效果
        showPublishTextPhotoPop.setFocusable(true);// 使其聚集
        showPublishTextPhotoPop.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        showPublishTextPhotoPop.setOutsideTouchable(true);

        // Any dismissal, whether by outside touch, confirm or opening the chooser, restores full
        // window opacity.
        showPublishTextPhotoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        ivPublishAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is hidden while the photo chooser is open. cancelClick, the Back key
                // or the crop result show it again.
                showPublishTextPhotoPop.dismiss();
                showPopwindow();
            }
        });
        tvPublishConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text, the text entry comes first and is followed by the session's images:
                // "hi" plus two images appends [text, image, image] to editTextList. With only
                // images, just the images are appended. With neither, the popup stays open with a
                // toast.
                String trim = etPublishContent.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    editTextAndPhotoList.add(new InterestAddBean(0, trim, false));
                    editTextAndPhotoList.addAll(imgList);
                    editTextList.addAll(editTextAndPhotoList);
                    initEditList();
                    showPublishTextPhotoPop.dismiss();
                } else {
                    if (TextUtils.isEmpty(trim) && !imgList.isEmpty()) {
                        editTextAndPhotoList.addAll(imgList);
                        editTextList.addAll(editTextAndPhotoList);
                        initEditList();
                        showPublishTextPhotoPop.dismiss();
                    } else {
                        Utils.toast(getBaseContext(), "请输入描述内容");
                    }
                }
            }
        });
        gvPublishPhoto.setVisibility(View.VISIBLE);
        interestPublishPhotoGvAdapter = new InterestPublishPhotoGvAdapter(getBaseContext(), imgList);
        gvPublishPhoto.setAdapter(interestPublishPhotoGvAdapter);
    }

    /**
     * Shows the tvContent placeholder while the editor is empty. Otherwise it builds a new adapter
     * over editTextList on every call instead of notifying the old one.
     */
    private void initEditList() {
        if (editTextList.isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            mylistInterestPublishContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.GONE);
            mylistInterestPublishContent.setVisibility(View.VISIBLE);

            myListInterestPublishEditAdapter = new MyListInterestPublishEditAdapter(getBaseContext(), editTextList);
            mylistInterestPublishContent.setAdapter(myListInterestPublishEditAdapter);

            myListInterestPublishEditAdapter.setImgClickListener(new MyListInterestPublishEditAdapter.ImgClickListener() {
                @Override
                public void onImgClickListener(int position) {
                    // The position indexes editTextList, the same list the adapter shows.
                    // InterestImgActivity answers with request code 14, carrying that position
                    // back for delete or cover changes.
                    String path = editTextList.get(position).getContent();
                    Intent intent = new Intent(getBaseContext(), InterestImgActivity.class);
                    intent.putExtra("IMG", path);
                    intent.putExtra("POSITION", position);
                    startActivityForResult(intent, 14);
                }
            });
        }
    }

    /**
     * 设置窗口背景的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Dispatches results by request code. Codes 12, 13, 14 and 78 are handled only with result
     * codes 21, 31, 41 and RESULT_OK respectively, while the crop and album branches check no
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12 && resultCode == 21) {
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");

            first = data.getStringExtra("first");
            last = data.getStringExtra("last");

            // The two dates are shown joined by a separator and kept unchanged as leaveTime and
            // returnTime.
            tvTime.setText(first + " 至  " + last);
            tvTime.setTextColor(Color.BLACK);

            leaveTime=first;
            returnTime=last;

        }
        if (requestCode == 13 && resultCode == 31) {

            ArrayList<String> address = data.getStringArrayListExtra("address");
            // addressS is replaced by this result, matching the label.
            addressS.clear();
            addressS.addAll(address);
            // This local buffer shadows the field sb and only builds the label. For example,
            // ["A","B"] displays as "A,B". The field is rebuilt from addressS at publish time.
            StringBuffer sb = new StringBuffer();
            if (sb != null) {
                sb.setLength(0);
            }
            for (int i = 0; i < address.size(); i++) {
                sb.append(address.get(i) + ",");
            }
            // Guards deleteCharAt against an empty selection.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.deleteCharAt(sb.length() - 1);
            }
            tvAddressContent.setText(sb.toString());
            tvAddressContent.setTextColor(Color.BLACK);
        }
        // Runs only when the capture succeeded. The crop output replaces imageFile, so the CROP
        // branch reads the cropped file.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            imageFile = Utils.goCrop(this, "/publish", System.currentTimeMillis() + ".jpg", Uri.fromFile(imageFile));
        } else if (requestCode == CROP) {

            if (data != null) {
                String path = imageFile.getPath();
                imgList.add(new InterestAddBean(1, path, false));
                interestPublishPhotoGvAdapter.notifyDataSetChanged();
            }
            if (!showPublishTextPhotoPop.isShowing()) {
                showPublishTextPhotoPop.showAtLocation(llPublish, Gravity.CENTER, 0, 0);//注意恢复透明度
                backgroundAlpha(0.3f);
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            //从相册差是获取所需剪切的图片的路径
            if (data == null) {
                // A cancelled album pick returns no data and stops here without cropping.
                return;
            }
            // The chosen image's URI is passed to goCrop, and the crop's output file becomes
            // imageFile for the CROP branch.
            Uri uri = data.getData();
            imageFile = Utils.goCrop(this, "/publish", System.currentTimeMillis() + ".jpg", uri);
        }
        if (requestCode == 14 && resultCode == 41) {
            int type = data.getIntExtra("type", 0);


            int position = data.getIntExtra("POSITION", 0);
            int delete = data.getIntExtra("DELETE", 0);
            // DELETE set to 1 removes the entry. Otherwise type 2 makes this entry the only cover:
            // with position 1 among three entries the flags become false, true, false.
            if (delete == 1) {
                editTextList.remove(position);
                myListInterestPublishEditAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                for (int i = 0; i < editTextList.size(); i++) {
                    if (position == i) {
                        editTextList.get(position).setCoverImg(true);
                    } else {
                        editTextList.get(i).setCoverImg(false);
                    }
                }
            }

            // The adapter is rebuilt on editTextList after either change, with the same click
            // handler as initEditList.
            myListInterestPublishEditAdapter = new MyListInterestPublishEditAdapter(getBaseContext(), editTextList);
            mylistInterestPublishContent.setAdapter(myListInterestPublishEditAdapter);
            myListInterestPublishEditAdapter.setImgClickListener(new MyListInterestPublishEditAdapter.ImgClickListener() {
                @Override
                public void onImgClickListener(int position) {
                    String path = editTextList.get(position).getContent();
                    Intent intent = new Intent(getBaseContext(), InterestImgActivity.class);
                    intent.putExtra("IMG", path);
                    intent.putExtra("POSITION", position);
                    startActivityForResult(intent, 14);
                }
            });
        }
        if (requestCode == 78 && RESULT_OK == resultCode) {
            // The topic is shown wrapped in # signs. The title hint is cleared because a topic
            // alone is enough to publish.
            topic = data.getStringExtra("topic");
            tvTopic.setText("#" + topic + "#");

            if (!TextUtils.isEmpty(topic)) {
                etTitle.setHint("");
            }
        }
    }

    /**
     * Points imageFile at a timestamped .jpg in HeadPathUtil's image directory and creates the
     * parent directories if the file does not exist yet.
     */
    private void creadFile() {
        File filePath = HeadPathUtil.getInstance().getImagePath();
        imageFile = new File(filePath, System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            imageFile.getParentFile().mkdirs();
        }
    }

    /**
     * Inserts a selected user tag at the head of the list. Below TAG_MAX the list simply grows. At
     * the cap, one entry is replaced, chosen in this order: the first unselected system tag, then
     * unselected user tag, then selected system tag, then selected user tag. For example, 15
     * system tags with the first two selected lose the third one, and the size stays 15.
     */
    private void addTag(String tag) {
        if (!(tagBeanList.size() < TAG_MAX)) {
            for (TagBean b : tagBeanList) {
                if (!b.isSelected() && b.isSystemTag()) {
                    Log.i("tag3", b.getTagString());
                    // Each loop returns right after remove, so the for-each iterator is never
                    // advanced after the list has changed.
                    tagBeanList.remove(b);
                    TagBean bean = new TagBean();
                    bean.setSystemTag(false);
                    bean.setTagString(tag);
                    bean.setSelected(true);
                    tagBeanList.add(0, bean);
                    interestTagAdapter.notifyDataSetChanged();
                    return;
                }
            }

            for (TagBean b : tagBeanList) {
                if (!b.isSelected() && !b.isSystemTag()) {
                    tagBeanList.remove(b);
                    TagBean bean = new TagBean();
                    bean.setSystemTag(false);
                    bean.setTagString(tag);
                    bean.setSelected(true);
                    tagBeanList.add(0, bean);
                    interestTagAdapter.notifyDataSetChanged();
                    return;
                }
            }

            for (TagBean b : tagBeanList) {
                if (b.isSelected() && b.isSystemTag()) {
                    tagBeanList.remove(b);
                    TagBean bean = new TagBean();
                    bean.setSystemTag(false);
                    bean.setTagString(tag);
                    bean.setSelected(true);

                    tagBeanList.add(0, bean);
                    interestTagAdapter.notifyDataSetChanged();
                    return;
                }
            }

            for (TagBean b : tagBeanList) {
                if (b.isSelected() && !b.isSystemTag()) {
                    tagBeanList.remove(b);
                    TagBean bean = new TagBean();
                    bean.setSystemTag(false);
                    bean.setTagString(tag);
                    bean.setSelected(true);
                    tagBeanList.add(0, bean);
                    interestTagAdapter.notifyDataSetChanged();
                    return;
                }
            }

        } else {
            TagBean bean = new TagBean();
            bean.setSystemTag(false);
            bean.setTagString(tag);
            bean.setSelected(true);
            tagBeanList.add(0, bean);
            interestTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the adapter's isOpenList flag is set, a click at position 9 clears the flag
        // instead of toggling a tag. Any other click flips the selection of the tag at that
        // position in tagBeanList.
        if (interestTagAdapter.isOpenList && position == 9) {
            interestTagAdapter.isOpenList = false;
            interestTagAdapter.notifyDataSetChanged();
        } else {
            if (tagBeanList.get(position).isSelected()) {
                tagBeanList.get(position).setSelected(false);
            } else {
                tagBeanList.get(position).setSelected(true);
            }
            interestTagAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the camera-or-album chooser at the bottom of the screen. Cancel and Back dismiss it
     * and bring the text/photo popup back, while the camera and album choices first request
     * permissions.
     */
    private void showPopwindow() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        upDateHeadPop = new UpdateHeadPop(getBaseContext());
        // 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
        upDateHeadPop.setBackgroundDrawable(new ColorDrawable(0x30000000));
        upDateHeadPop.setTouchable(true);
        upDateHeadPop.setFocusable(true);
        upDateHeadPop.setOutsideTouchable(true);
        // 设置监听
        upDateHeadPop.setViewClickListener(new UpdateHeadPop.OnViewClickListener() {

            @Override
            public void cancelClick() {
                upDateHeadPop.dismiss();
                if (!showPublishTextPhotoPop.isShowing()) {
                    showPublishTextPhotoPop.showAtLocation(llPublish, Gravity.CENTER, 0, 0);//注意恢复透明度
                    backgroundAlpha(0.3f);
                }
                interestPublishPhotoGvAdapter.notifyDataSetChanged();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void cameraClick() {
                getReadCameraPermission();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void albumClick() {
                getPermission();
            }
        });
        //获取屏幕上的窗口可视区域
        int decorViewH = getWindow().getDecorView().getHeight();
        //屏幕的大小
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //得到屏幕的高度
        int screenH = outSize.y;
        //如果上面有虚拟按键，那就计算虚拟按键的高度
        if (screenH > decorViewH) {
            upDateHeadPop.showAtLocation(contentView, Gravity.BOTTOM, 0, -(screenH - decorViewH));
        } else {
            upDateHeadPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
        upDateHeadPop.setAnimationStyle(R.style.AnimBottom);
        //键盘监听
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (upDateHeadPop != null) {
                        upDateHeadPop.dismiss();
                        if (!showPublishTextPhotoPop.isShowing()) {
                            showPublishTextPhotoPop.showAtLocation(llPublish, Gravity.CENTER, 0, 0);//注意恢复透明度
                            backgroundAlpha(0.3f);
                        }
                        interestPublishPhotoGvAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    /**
     * The album path needs only external storage read access and is tagged READ_WRITE.
     */
    public void getPermission() {
        EasyPermission.with(this).addRequestCode(READ_WRITE).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    /**
     * The camera path asks for storage read and camera access together, under READ_CAMERA.
     */
    public void getReadCameraPermission() {
        EasyPermission.with(this).addRequestCode(READ_CAMERA).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request();
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // On grant, the album picker is opened, or a fresh timestamped file under /publish is
        // created and passed to the camera. Either way the chooser closes, and the picked or
        // captured image continues through the crop flow in onActivityResult.
        if (requestCode == READ_WRITE) {
            Utils.selectPicFromLocal(InterestPublishActivity.this);
            upDateHeadPop.dismiss();
        }
        if (requestCode == READ_CAMERA) {
            imageFile = Utils.creatFile(InterestPublishActivity.this, "/publish", System.currentTimeMillis() + ".jpg");
            Utils.selectPicFromCamera(InterestPublishActivity.this, imageFile);
            upDateHeadPop.dismiss();
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Denied permissions go to EasyPermission.checkDeniedPermissionsNeverAskAgain with a
        // message asking the user to grant them in settings. Nothing else happens, and the chooser
        // stays open.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this, "没有授权，请去设置该权限！", perms);
    }
}
