/*
 * Lets the user edit nickname, sex, signature, experience and a grid of tags, then saves them to
 * the server and the local user cache. onCreate binds the views, creates the shared loading
 * dialog, fills the form from the cached user and starts the tag download. When the download
 * returns, getTag builds the grid from the user's saved tags, topped up with random server tags
 * while fewer than fifteen are present. Tag edits change the TagBean list held by MineTagAdapter.
 * Save reads the selected entries from that list and joins them with commas. A successful save
 * replaces the cached user and finishes with result code 2.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineTagAdapter;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.MineTagBean;
import com.fenmedor.drive.bean.mine.TagBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 修改个人信息界面
 */
public class MineInfoEditUI extends BaseUI implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Null until ButterKnife.bind runs in onCreate, like every bound view field below.
     */
    @Bind(R.id.gv_myedit_label)
    MyGridView gv_myedit_label;
    @Bind(R.id.et_myedit_label)
    EditText et_myedit_label;
    @Bind(R.id.bt_myedit_confirm)
    Button bt_myedit_confirm;
    @Bind(R.id.et_myedit_nickname)
    EditText et_myedit_nickname;
    @Bind(R.id.rg_myedit_sex)
    RadioGroup rg_myedit_sex;
    @Bind(R.id.rb_male)
    RadioButton rb_male;
    @Bind(R.id.rb_female)
    RadioButton rb_female;
    @Bind(R.id.et_myedit_sign)
    EditText et_myedit_sign;
    @Bind(R.id.et_myedit_experience)
    EditText et_myedit_experience;
    @Bind(R.id.bt_myedit_save)
    Button bt_myedit_save;

    /**
     * Holds the TagBean list the grid shows; the confirm handler, addTag and save all read the
     * list from here.
     */
    private MineTagAdapter mineTagAdapter;
    /**
     * Set by getTag and indexed by onItemClick with grid positions; null until the first getTag
     * call.
     */
    private List<TagBean> tagBeanList;
    /**
     * The limit getTag fills up to with random server tags. Saved user tags count against it, and
     * once they reach or pass it no random tags are added.
     */
    private final int TAG_MAX = 15;
    /**
     * Tag names from the server. This stays null if the download fails or returns a status other
     * than true, and then getTag shows only the user's own tags.
     */
    private List<String> tagList;

    /**
     * One loading dialog shared by the tag download and the save request; each callback dismisses
     * it before handling the result.
     */
    private Dialog dialog;
    private String nickName;
    /**
     * 1为男，2为女
     */
    private String sex;
    //系统标签
    private String systemTag;
    //自己输入的标签
    private String myTag;
    private String sign;
    private String experienc;

    @Override
    protected int getContentView() {
        return R.layout.mine_info_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes to the bound views. The dialog must
        // exist before initView, because getTags shows it.
        ButterKnife.bind(this);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        initData();
        initView();
    }


    /**
     * 初始化界面头标题栏
     */
    private void initData() {
        setTitle("我的资料");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        // Cached text is passed through Utils.uTF8Decode for display, the counterpart of the
        // Utils.uTF8Encode applied when saving.
        UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
        if (!TextUtils.isEmpty(userCacheBean.getUNikeName())){
            et_myedit_nickname.setText(Utils.uTF8Decode(userCacheBean.getUNikeName()));
        }
        if (!TextUtils.isEmpty(userCacheBean.getUSignMy())){
            et_myedit_sign.setText(Utils.uTF8Decode(userCacheBean.getUSignMy()));
        }
        if (!TextUtils.isEmpty(userCacheBean.getUTourismExp())){
            et_myedit_experience.setText(Utils.uTF8Decode(userCacheBean.getUTourismExp()));
        }
        //设置性别
        if (TextUtils.isEmpty(userCacheBean.getUSex())){
            // Empty, 保密 and 男 all check male and set sex to 1. Any value other than these and 女
            // leaves both buttons unchecked and sex null until the user picks one.
            rb_male.setChecked(true);
            sex = "1";
        }else if (userCacheBean.getUSex().equals("保密")){
            rb_male.setChecked(true);
            sex = "1";
        }else if (userCacheBean.getUSex().equals("男")){
            rb_male.setChecked(true);
            sex = "1";
        }else if (userCacheBean.getUSex().equals("女")){
            rb_female.setChecked(true);
            sex = "2";
        }
        // The adapter starts without a list; getTag supplies one once the tag download finishes.
        mineTagAdapter = new MineTagAdapter(this);
        gv_myedit_label.setAdapter(mineTagAdapter);
        gv_myedit_label.setOnItemClickListener(this);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        getTags();
        // This is registered after initData has checked a button, so that setChecked call does not
        // reach onCheckedChanged. That is why initData assigns sex itself.
        rg_myedit_sex.setOnCheckedChangeListener(this);

    }

    private void initTag() {
        getTag();
    }

    @OnClick({R.id.bt_myedit_confirm, R.id.bt_myedit_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_myedit_confirm:
                //添加标签
                String tag = et_myedit_label.getText().toString().trim();
                // Blank input does nothing, and the text field is left as it is.
                if (!TextUtils.isEmpty(tag)) {

                    // A comma is refused because tags are joined with commas when saved and split
                    // on commas when loaded. A comma inside a name would turn one tag into two.
                    if (tag.contains(",")){
                        Toast.makeText(this,"不能输入特殊字符！",Toast.LENGTH_SHORT).show();
                        et_myedit_label.getText().clear();
                    }else if (Utils.containsEmojiS(tag)){
                        Toast.makeText(this,"不能输入表情符号！",Toast.LENGTH_SHORT).show();
                        et_myedit_label.getText().clear();
                    }else {
                        // Looks for an entry with the same text. An unselected match becomes
                        // selected, a selected match is left alone, and in both cases no new entry
                        // is created.
                        List<TagBean> tagBeanList = mineTagAdapter.getTagBeanList();
                        //标签已在列表中时只选中，不再新增
                        boolean flag = false;
                        for (int i = 0; i < tagBeanList.size(); i++) {
                            if (tag.equals(tagBeanList.get(i).getTagString()) && !tagBeanList.get(i).isSelected()) {
                                Log.i("tag1",tagBeanList.get(i).getTagString());
                                tagBeanList.get(i).setSelected(true);
                                et_myedit_label.getText().clear();
                                mineTagAdapter.notifyDataSetChanged();
                                flag = true;
                                break;
                            } else if (tag.equals(tagBeanList.get(i).getTagString()) && tagBeanList.get(i).isSelected()) {
                                Log.i("tag2",tagBeanList.get(i).getTagString());
                                et_myedit_label.getText().clear();
                                flag = true;
                                break;
                            }
                        }
                        // Only when no entry carries this text can addTag put a new custom tag in
                        // the list. It replaces an existing entry, so the count stays the same.
                        if (!flag) {
                            if (!tagBeanList.contains(tag)) {
                                addTag(tag);
                            }
                            et_myedit_label.getText().clear();
                        }
                    }
                }
                break;
            case R.id.bt_myedit_save:
                //保存
                getUpdateUserDatum();
                break;
        }
    }

    public void getUpdateUserDatum() {
        // An empty nickname after trimming stops the save before anything is sent.
        nickName = et_myedit_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        List<TagBean> tagBeanList = mineTagAdapter.getTagBeanList();
        StringBuilder systemTagBuilder = new StringBuilder();
        StringBuilder myTagBuilder = new StringBuilder();
        // Selected entries are split by isSystemTag into two comma-joined strings, in list order,
        // which getTag shuffled.
        for (TagBean tagBean : tagBeanList) {
            if (tagBean.isSelected()){
                if (tagBean.isSystemTag()){
                    systemTagBuilder.append(tagBean.getTagString());
                    systemTagBuilder.append(",");
                }else {
                    myTagBuilder.append(tagBean.getTagString());
                    myTagBuilder.append(",");
                }
            }
        }
        // Drops the trailing comma: selected system tags A and B build "A,B," and become "A,B".
        // With none selected, the value is an empty string.
        if (!TextUtils.isEmpty(systemTagBuilder.toString())) {
            systemTag = systemTagBuilder.toString().substring(0, systemTagBuilder.toString().length() - 1);
        }else {
            systemTag = "";
        }
        if (!TextUtils.isEmpty(myTagBuilder.toString())) {
            myTag = myTagBuilder.toString().substring(0, myTagBuilder.toString().length() - 1);
        }else {
            myTag = "";
        }
        sign = et_myedit_sign.getText().toString().trim();
        experienc = et_myedit_experience.getText().toString().trim();
        if (TextUtils.isEmpty(sign)){
            sign = "";
        }
        if (TextUtils.isEmpty(experienc)){
            experienc = "";
        }

        // The dialog stays up until one of the two callbacks below dismisses it.
        dialog.show();
        // Nickname, signature and experience are encoded with Utils.uTF8Encode; sex and both tag
        // strings are sent as they are.
        AllNetWorkRequest.getUpdateUserDatum(this, Utils.uTF8Encode(nickName), sex, systemTag, myTag, Utils.uTF8Encode(sign), Utils.uTF8Encode(experienc), new AllNetWorkRequest.OnOperation() {
            /**
             * 成功操作的接口
             *
             * @param rqf    tag
             * @param result 结果
             */
            @Override
            public void onSuccessOperation(String rqf, String result) {
                dialog.dismiss();
                getUpdateUserDatumSuccess(rqf, result);
            }

            /**
             * 操作出错接口
             *
             * @param rqf    tag
             * @param result 结果
             */
            @Override
            public void onErrorOperation(String rqf, String result) {
                dialog.dismiss();
                Toast.makeText(MineInfoEditUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getUpdateUserDatumSuccess(String rqf, String result) {
        Log.i("getUpdateUserDatum", result);
        Gson gson = new Gson();
        MineBean mineBean = gson.fromJson(result, MineBean.class);
        // Status is compared as the string "true". On success the returned user data replaces the
        // cache, so the next initData and getTag read the saved values. Result code 2 is returned
        // with an Intent naming MineInfoUI before the screen finishes.
        if ("true".equals(mineBean.getStatus())) {
            MyApplication.saveUserCacheBean(mineBean.getData());
            Intent intent = new Intent(this, MineInfoUI.class);
            setResult(2, intent);
            finish();
        } else {
            Log.i("getUpdateUserDatum", mineBean.getMsg());
            // A nickname clash is recognised only by this exact server message; any other failure
            // shows the generic toast.
            if ("昵称已经存在".equals(mineBean.getMsg())){
                Toast.makeText(this, "此昵称已经存在！", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "修改失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取系统标签
     */
    public void getTags() {
        dialog.show();
        AllNetWorkRequest.getTags(this, new AllNetWorkRequest.OnOperation() {
            /**
             * 成功操作的接口
             *
             * @param rqf    tag
             * @param result 结果
             */
            @Override
            public void onSuccessOperation(String rqf, String result) {
                dialog.dismiss();
                getTagsSuccess(rqf, result);
            }

            /**
             * 操作出错接口
             *
             * @param rqf    tag
             * @param result 结果
             */
            @Override
            public void onErrorOperation(String rqf, String result) {
                dialog.dismiss();
                // On a network error initTag is never reached, so the grid stays empty, without
                // even the user's own tags.
                Toast.makeText(MineInfoEditUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取系统标签的解析数据
     */
    public void getTagsSuccess(String rqf, String result) {
        Gson gson = new Gson();
        MineTagBean mineTagBean = gson.fromJson(result, MineTagBean.class);
        if ("true".equals(mineTagBean.getStatus())) {
            tagList = mineTagBean.getData();
        } else {
            Toast.makeText(MineInfoEditUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the status was true, so the user's saved tags still appear when the
        // server tag list is unavailable.
        initTag();
    }

    /**
     * 由用户已有标签和随机系统标签组成标签列表
     */
    public void getTag() {
        // Builds a new list on each call, so selections made earlier are not carried over.
        tagBeanList = new ArrayList<>();
        UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
        // Saved tags from getUTag become system tags and those from getUTagMy become custom ones.
        // All of them start selected.
        if (!TextUtils.isEmpty(userCacheBean.getUTag())) {
            String[] uTagList = userCacheBean.getUTag().split(",");
            for (int i = 0; i < uTagList.length; i++) {
                TagBean tagBean = new TagBean();
                tagBean.setTagString(uTagList[i]);
                tagBean.setSystemTag(true);
                tagBean.setSelected(true);
                tagBeanList.add(tagBean);
            }
        }
        if (!TextUtils.isEmpty(userCacheBean.getUTagMy())) {
            String[] uTagMyList = userCacheBean.getUTagMy().split(",");
            for (int i = 0; i < uTagMyList.length; i++) {
                TagBean tagBean = new TagBean();
                tagBean.setTagString(uTagMyList[i]);
                tagBean.setSystemTag(false);
                tagBean.setSelected(true);
                tagBeanList.add(tagBean);
            }
        }
        if (tagList != null) {
            Random random = new Random();
            Set<Integer> randomSet = new HashSet<>();
            // Example: 4 saved tags and 30 server tags give min(11, 30) = 11 random picks. 16
            // saved tags give a negative count, and the loop below adds nothing.
            int needCount = Math.min(TAG_MAX - tagBeanList.size(), tagList.size());
            // The set keeps indexes distinct, and needCount never exceeds tagList.size(), so
            // enough distinct indexes exist to end the loop.
            while (randomSet.size() < needCount) {
                randomSet.add(random.nextInt(tagList.size()));
            }
            for (Integer randomNum : randomSet) {
                TagBean tagBean = new TagBean();
                tagBean.setTagString(tagList.get(randomNum));
                tagBean.setSystemTag(true);
                tagBean.setSelected(false);
                tagBeanList.add(tagBean);
            }
        }
        // Shuffling mixes selected and unselected entries, so the order of the grid carries no
        // meaning.
        Collections.shuffle(tagBeanList);
        mineTagAdapter.setTagBeanList(tagBeanList);
        mineTagAdapter.notifyDataSetChanged();
    }

    /**
     * 添加标签，按优先级替换列表中的一个已有标签
     */
    private void addTag(String tag) {
        // Replacement order is an unselected system tag first, then an unselected custom one, then
        // a selected system one, then a selected custom one. The new custom tag goes to index 0,
        // so the list length is unchanged.
        List<TagBean> tagBeanList = mineTagAdapter.getTagBeanList();
        for (TagBean tagBean : tagBeanList) {
            if (!tagBean.isSelected() && tagBean.isSystemTag()) {
                Log.i("tag3", tagBean.getTagString());
                // Returning straight after remove keeps the for-each from stepping on through the
                // list it has just changed.
                tagBeanList.remove(tagBean);
                TagBean customTagBean = new TagBean();
                customTagBean.setSystemTag(false);
                customTagBean.setTagString(tag);
                customTagBean.setSelected(true);
                tagBeanList.add(0, customTagBean);
                mineTagAdapter.notifyDataSetChanged();
                return;
            }
        }
        for (TagBean tagBean : tagBeanList) {
            if (!tagBean.isSelected() && !tagBean.isSystemTag()) {
                tagBeanList.remove(tagBean);
                TagBean customTagBean = new TagBean();
                customTagBean.setSystemTag(false);
                customTagBean.setTagString(tag);
                customTagBean.setSelected(true);
                tagBeanList.add(0, customTagBean);
                mineTagAdapter.notifyDataSetChanged();
                return;
            }
        }
        for (TagBean tagBean : tagBeanList) {
            if (tagBean.isSelected() && tagBean.isSystemTag()) {
                tagBeanList.remove(tagBean);
                TagBean customTagBean = new TagBean();
                customTagBean.setSystemTag(false);
                customTagBean.setTagString(tag);
                customTagBean.setSelected(true);
                tagBeanList.add(0, customTagBean);
                mineTagAdapter.notifyDataSetChanged();
                return;
            }
        }
        // With an empty list none of the four loops finds a match, and the tag is not added.
        for (TagBean tagBean : tagBeanList) {
            if (tagBean.isSelected() && !tagBean.isSystemTag()) {
                tagBeanList.remove(tagBean);
                TagBean customTagBean = new TagBean();
                customTagBean.setSystemTag(false);
                customTagBean.setSelected(true);
                customTagBean.setTagString(tag);
                tagBeanList.add(0, customTagBean);
                mineTagAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the group's checked button to the same 1 or 2 code initData uses; any other id
        // leaves sex unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                sex = "1";
                break;
            case R.id.rb_female:
                sex = "2";
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the adapter's isOpenList flag is set, a tap at position 9 clears the flag and
        // redraws instead of toggling a tag.
        if (mineTagAdapter.isOpenList && position == 9) {
            mineTagAdapter.isOpenList = false;
            mineTagAdapter.notifyDataSetChanged();
        } else {
            // Any other tap flips the selection of the entry at that position in the list getTag
            // built.
            if (tagBeanList.get(position).isSelected()) {
                tagBeanList.get(position).setSelected(false);
            } else {
                tagBeanList.get(position).setSelected(true);
            }
            mineTagAdapter.notifyDataSetChanged();
        }

    }
}
