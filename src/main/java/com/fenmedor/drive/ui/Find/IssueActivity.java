/*
 * Screen for composing and publishing a post. The user types text, picks up to nine images through
 * GalleryFinal, can pick a place from LocationActivity, and toggles tags loaded from the server.
 * These choices are kept in photoList, tagBeanList and the location fields. The right title button
 * compresses the images with Luban one by one on an IO thread, and then initAddFinds builds one
 * multipart request with the text, a leading #topic#, the selected tags, the location and one file
 * per image. A loading dialog stays up until compression fails or the server answers, and a "true"
 * status closes the screen.
 */
package com.fenmedor.drive.ui.Find;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.adapter.find.FindTagAdapter;
import com.fenmedor.drive.adapter.find.IssueDetailsGVAdapter;
import com.fenmedor.drive.bean.mine.TagBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyGridView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;

/**
 * 发布发现：文字（以#话题#开头即加入该话题）、最多九张图片、所在位置和标签。
 * 图片压缩后和文字一起提交给AddFinds，成功后关闭页面。
 */
public class IssueActivity extends BaseUI implements AdapterView.OnItemClickListener {

    /**
     * Passed to GalleryFinal and returned to the callback, which does not check it.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    /**
     * Used to start LocationActivity and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION = 65;
    /**
     * Limits both how many images the gallery offers and how many results the callback adds.
     */
    private static final int IMG_MAX = 9;

    private EditText etIssueContent;
    private MyGridView gvIssuePicture;
    private TextView tvIssueLocation;
    private MyGridView gvIssueTag;
    //选中的图片路径
    private ArrayList<String> photoList = new ArrayList<>();
    private IssueDetailsGVAdapter issueDetailsGVAdapter;
    private FindTagAdapter findTagAdapter;
    private List<TagBean> tagBeanList = new ArrayList<>();
    //所在位置，不显示位置时为空
    private String location;
    /**
     * Latitude and longitude strings from LocationActivity. They are sent only when location is
     * set.
     */
    private String latitude;
    private String longitude;
    /**
     * Created once in onCreate and reused for every publish attempt.
     */
    private Dialog loadingDialog;

    @Override
    protected int getContentView() {
        setTitle("发布");
        setRtTitle("发布");
        return R.layout.issue_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etIssueContent = (EditText) findViewById(R.id.et_issue_content);
        gvIssuePicture = (MyGridView) findViewById(R.id.gv_issue_picture);
        tvIssueLocation = (TextView) findViewById(R.id.tv_issue_location);
        gvIssueTag = (MyGridView) findViewById(R.id.gv_issue_tag);
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在发布。。。", false);

        initPicture();
        gvIssuePicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格是添加图片
                if (position == photoList.size()) {
                    // The gallery is limited to the slots still free. For example, with 7 images
                    // already chosen, at most 2 more can be picked.
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, IMG_MAX - photoList.size(), mOnHanlderResultCallback);
                }
            }
        });
        findViewById(R.id.ll_issue_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(IssueActivity.this, LocationActivity.class), REQUEST_CODE_LOCATION);
            }
        });
        findTagAdapter = new FindTagAdapter(this);
        findTagAdapter.setTagBeanList(tagBeanList);
        gvIssueTag.setAdapter(findTagAdapter);
        gvIssueTag.setOnItemClickListener(this);
        // Tags load asynchronously, and the grid shows the empty list until the response arrives.
        initTags();
        // Requests a single location fix, but only if none has been stored yet.
        MainActivity.locate(getApplicationContext());
    }

    private void initPicture() {
        // 多一格添加图片，满九张时这一格不显示
        issueDetailsGVAdapter = new IssueDetailsGVAdapter(getBaseContext(), photoList, photoList.size() + 1);
        gvIssuePicture.setAdapter(issueDetailsGVAdapter);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Stops at IMG_MAX even if the gallery returns more, so photoList never holds more
            // than nine paths.
            for (int i = 0; i < resultList.size() && photoList.size() < IMG_MAX; i++) {
                photoList.add(resultList.get(i).getPhotoPath());
            }
            initPicture();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Utils.toast(getBaseContext(), errorMsg);
        }
    };

    /**
     * 标签列表来自GetTags
     */
    private void initTags() {
        AllNetWorkRequest.getTags(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Only a response with status "true" and a data array of tag strings replaces the
                // tags. Any other response leaves the current list as it is.
                JSONObject jsonObject = JSON.parseObject(result);
                JSONArray data = jsonObject.getJSONArray("data");
                if ("true".equals(jsonObject.getString("status")) && data != null) {
                    // The list is cleared and refilled rather than appended to, so reloading does
                    // not duplicate tags, but selections made earlier are lost.
                    tagBeanList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        TagBean tagBean = new TagBean();
                        tagBean.setTagString(data.getString(i));
                        tagBean.setSystemTag(true);
                        tagBeanList.add(tagBean);
                    }
                    // The adapter already holds this same list, so setting it again together with
                    // notifyDataSetChanged is enough to redraw.
                    findTagAdapter.setTagBeanList(tagBeanList);
                    findTagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "获取标签失败！");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 收起时第十格是展开箭头
        if (findTagAdapter.isOpenList && position == 9) {
            findTagAdapter.isOpenList = false;
        } else {
            tagBeanList.get(position).setSelected(!tagBeanList.get(position).isSelected());
        }
        findTagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location request with result code 65 and a data intent is used. Backing out of
        // LocationActivity leaves the earlier choice in place.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == 65 && data != null) {
            latitude = data.getStringExtra("LATITUDE");
            longitude = data.getStringExtra("LONGITUDE");
            // 只带LOCATION没有经纬度的是"不显示位置"
            location = latitude == null ? null : data.getStringExtra("LOCATION");
            // With no location, the placeholder string is shown again.
            tvIssueLocation.setText(location == null ? getString(R.string.find_issue_location) : location);
        }
    }

    /**
     * 右上角发布
     */
    @Override
    protected void onClickRight() {
        final String content = etIssueContent.getText().toString().trim();
        // A post needs text or at least one image. For example, only spaces and no images is
        // rejected, because trim leaves the text empty.
        if (TextUtils.isEmpty(content) && photoList.isEmpty()) {
            Utils.toast(getBaseContext(), "发布内容不能为空");
            return;
        }
        loadingDialog.show();
        // 图片逐张压缩，全部压缩完再提交
        Observable.from(new ArrayList<>(photoList))
                .concatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String path) {
                        return Luban.get(IssueActivity.this).load(new File(path)).putGear(Luban.THIRD_GEAR).asObservable();
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        initAddFinds(content, files);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If any single image fails, the whole publish is dropped and nothing is
                        // sent.
                        throwable.printStackTrace();
                        loadingDialog.dismiss();
                        Utils.toast(getBaseContext(), "图片处理失败");
                    }
                });
    }

    private void initAddFinds(String content, List<File> files) {
        String topic = "";
        // The pattern matches only at the very start and needs at least one character between the
        // two # signs, so "##x" does not count as a topic.
        Matcher matcher = Pattern.compile("^#([^#]+)#").matcher(content);
        if (matcher.find()) {
            topic = matcher.group(1);
            // The topic and its # signs are removed from the text. For example, "#trip# nice day"
            // gives topic "trip" and content "nice day". Text without a leading topic is sent
            // whole with an empty topic.
            content = content.substring(matcher.end()).trim();
        }
        StringBuilder tags = new StringBuilder();
        for (TagBean tagBean : tagBeanList) {
            if (tagBean.isSelected()) {
                // Selected tags are joined with commas and no trailing comma. For example, tags a
                // and b give "a,b", and no selection gives "".
                tags.append(tags.length() == 0 ? "" : ",").append(tagBean.getTagString());
            }
        }
        RequestParams requestParams = new RequestParams();
        // The user id is sent in parameter "c" as a decimal string.
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        // Only the content goes through Utils.uTF8Encode. Topic and tags are added as they are.
        requestParams.addBodyParameter("content", Utils.uTF8Encode(content));
        requestParams.addBodyParameter("topic", topic);
        requestParams.addBodyParameter("tag", tags.toString());
        // Place name, latitude and longitude are sent together, and only when a location was
        // chosen.
        if (location != null) {
            requestParams.addBodyParameter("citName", location);
            requestParams.addBodyParameter("lat", latitude);
            requestParams.addBodyParameter("lng", longitude);
        }
        for (int i = 0; i < files.size(); i++) {
            // Images are sent as File0, File1 and so on, in photoList order.
            requestParams.addBodyParameter("File" + i, files.get(i));
        }
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The dialog is closed before parsing so that it goes away on both outcomes. On
                // failure the server's "msg" is shown and the screen stays open for another try.
                loadingDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(result);
                if ("true".equals(jsonObject.getString("status"))) {
                    Utils.toast(getBaseContext(), "发布成功");
                    finish();
                } else {
                    Utils.toast(getBaseContext(), jsonObject.getString("msg"));
                }
            }
        }).getNetWork(this, requestParams, Url.getAddFinds());
    }
}
