/*
 * Lets the user pick a topic from a server list or type a new one, and returns it to the caller as
 * the "topic" extra with RESULT_OK. The list is fetched on start with an empty key, then fetched
 * again with the trimmed text after every edit of the input, with listData cleared first each
 * time. requestSeq tags each request so that only the reply to the newest one is applied. Tapping
 * a row returns its topic, and the add button checks the typed text before returning it.
 */
package com.fenmedor.drive.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.MoreTopicsAdapter;
import com.fenmedor.drive.bean.live.MoreTopicsBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreTopicsActivity extends BaseUI {
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    @Bind(R.id.et_addtopic)
    EditText etAddtopic;
    @Bind(R.id.bt_addtopic)
    Button btAddtopic;


    private MoreTopicsAdapter mAdapter;
    private List<MoreTopicsBean.DataBean> listData = new ArrayList<>();

    private int page = 1;
    /**
     * page never changes in this class, so every request asks for the first page of up to 999
     * entries.
     */
    private String limit = "999";
    private String topicType;
    /**
     * Counts the requests sent; a response is applied only if it carries the latest count.
     */
    private int requestSeq;

    @Override
    protected int getContentView() {
        return R.layout.more_topics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        topicType = getIntent().getStringExtra("topic_type");
        initData();
    }


    private void initData() {
        setTitle("话题");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        getData("");
        mAdapter = new MoreTopicsAdapter(ContextUtil.getContext(),listData);
        lvContent.setAdapter(mAdapter);
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnItemClickListener(listItemClickListener);

        setEditTextChangeListener();
    }
    private void setEditTextChangeListener() {
        etAddtopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the clear that onClick does on emoji input,
                // which then reloads with an empty key.
                String etText = etAddtopic.getText().toString().trim();
                listData.clear();
                mAdapter.notifyDataSetChanged();
                getData(etText);

            }
        });
    }
    private void getData(String etText) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("page",page+"");
        params.addBodyParameter("limit",limit);
        params.addBodyParameter("c",MyApplication.getUID()+"");
        params.addBodyParameter("key",etText);
        // Example: typing "a" and then "ab" sends seq 1 and then 2. If the reply to 1 arrives
        // after the reply to 2, it fails the check below and is dropped, so rows for "a" never mix
        // into the "ab" results.
        final int seq = ++requestSeq;

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                if (seq != requestSeq) {
                    return;
                }

                Gson gson = new Gson();
                MoreTopicsBean moreTopicsBean = gson.fromJson(result,MoreTopicsBean.class);
                // Null data adds nothing and skips the notify. An empty list still notifies, so
                // the list cleared in afterTextChanged redraws as empty.
                if (moreTopicsBean.getStatus().equals("true")){
                    if (moreTopicsBean.getData()!= null) {
                        if (moreTopicsBean.getData().size() != 0) {
                            listData.addAll(moreTopicsBean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                }else {
                    // On failure listData stays as it was when the request left, which is empty
                    // after a text change.
                    Toast.makeText(MoreTopicsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }).getNetWork(ContextUtil.getContext(),params, Url.getLiveByTopic());
    }
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions count a header row ahead of the data, so subtracting one maps the first
            // data row to index 0.
            MoreTopicsBean.DataBean bean = listData.get(position - 1);
            String content = bean.getRTopic();
            Intent intent = new Intent();
            intent.putExtra("topic",content);
            setResult(RESULT_OK,intent);
            finish();

        }
    };

    @OnClick(R.id.bt_addtopic)
    public void onClick() {
        String tvAddtopic = etAddtopic.getText().toString().trim();
        // Checks run in order: empty text first, then emoji, which also clears the field and so
        // triggers a reload. Only text that passes both is returned.
        if (tvAddtopic.isEmpty()){
            Toast.makeText(this, "请输入话题", Toast.LENGTH_SHORT).show();
        }else if (Utils.containsEmojiS(tvAddtopic)==true){
            Toast.makeText(this, "不能输入表情", Toast.LENGTH_SHORT).show();
            etAddtopic.getText().clear();
        }else {
            Intent intent = new Intent();
            intent.putExtra("topic",tvAddtopic);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
