/*
 * Shows the posts for one topic, loading them from the server into findListData, which
 * FindTopicAdapter displays. Adapter callbacks start likes and unlikes, comments, the image
 * viewer, post deletion and comment deletion. Each of these sends a request and, when the response
 * status is "true", edits findListData in place and notifies the adapter. The comment bar
 * llComment and the transparent overlay view are shown together and hidden together. The delete
 * popup is rebuilt by initDelPop on every delete tap, and its Delete button chooses between post
 * and comment deletion by the type argument.
 */
package com.fenmedor.drive.ui.Find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.find.FindTopicAdapter;
import com.fenmedor.drive.bean.find.FindAddPraiseBean;
import com.fenmedor.drive.bean.find.FindCommentBean;
import com.fenmedor.drive.bean.find.FindLikesBean;
import com.fenmedor.drive.bean.find.FindListResponseBean;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.network.FindNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseUI {
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    /**
     * Page size and page number sent with each list request; page is reset to 1 before every full
     * reload.
     */
    private String limit = "5";
    private int page = 1;
    /**
     * The adapter is constructed with this same list instance, so handlers mutate it directly and
     * then call notifyDataSetChanged.
     */
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    private FindTopicAdapter findTopicAdapter;
    private Dialog loadingDialog;
    private String topic;
    /**
     * Replaced by initDelPop on each delete tap; the dismiss calls in the request callbacks act on
     * whichever popup was built last.
     */
    private PopupWindow delPop;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.bt_comments)
    Button btComments;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.ll_topic)
    LinearLayout llTopic;
    /**
     * Obtained in getContentView and used to toggle the soft keyboard when the comment bar opens
     * or closes.
     */
    private InputMethodManager imm;

    /**
     * Besides returning the layout id, this caches the InputMethodManager as a side effect.
     */
    @Override
    protected int getContentView() {
        imm = (InputMethodManager) getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
        return R.layout.topice_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        /**
         * 加载数据的Dialog
         */
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        // The topic from the "TOPIC" extra is both the screen title and the filter passed on every
        // list reload.
        topic = getIntent().getStringExtra("TOPIC");
        setRightBtnVisible(false);
        setTitle(topic);
        // The success handler appends to findListData and notifies findTopicAdapter, so the
        // adapter must exist by the time a response arrives.
        initNet(topic);

        findTopicAdapter = new FindTopicAdapter(getBaseContext(), findListData);
        findTopicAdapter.setType(1);
        ptrlvContent.setAdapter(findTopicAdapter);
        /**
         * 下拉刷新，上拉更多
         */
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and the adapter notified before the request, and page
                // returns to 1, so the reload replaces rather than appends.
                findListData.clear();
                findTopicAdapter.notifyDataSetChanged();
                page = 1;
                initNet(topic);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends no request. onRefreshComplete is still required, otherwise the
                // loading indicator keeps spinning.
                Utils.toast(getBaseContext(), "无更多信息");
                ptrlvContent.onRefreshComplete();
            }
        });
        // This must run after findTopicAdapter is created above, because every listener is
        // registered on it and the field is null before then.
        initClickListener();


    }

    private void initClickListener() {
        //点赞
        findTopicAdapter.setAddZanClickListener(new FindTopicAdapter.AddZanClickListener() {

            @Override
            public void onAddZanClick(int position, ImageView iv_love, LinearLayout ll_zan) {
                // Collects the uid of every liker of the post. If the current user is among them
                // an unlike (2) is sent, otherwise a like (1). For example, liker uids [7, 12]
                // with current uid 12 gives 2.
                List<Integer> ls = new ArrayList<>();
                List<FindLikesBean> likes = findListData.get(position).getLikes();
                Integer uid = MyApplication.getUID();
                for (int i = 0; i < likes.size(); i++) {
                    int uidValue = likes.get(i).getUid();
                    ls.add(uidValue);
                }
                if (ls.contains(uid)) {
                    initPraise(iv_love, findListData, 2, position, ll_zan, ls);
                } else {
                    initPraise(iv_love, findListData, 1, position, ll_zan, ls);
                }

            }
        });
        //删除
        findTopicAdapter.setOnDeleteClick(new FindTopicAdapter.DeleteClick() {

            @Override
            public void onDeleteClick(int position) {
                // A type of -1 marks post deletion. The popup is shown centred over llTopic and
                // the window is dimmed to 30%; the popup's dismiss listener restores full opacity.
                initDelPop(position, -1);
                if (!delPop.isShowing()) {
                    delPop.showAtLocation(llTopic, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.3f);
                } else {
                    delPop.dismiss();
                }


            }
        });
        //edit监听，不能超过200字
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Once the trimmed length reaches 200, each further change
                // repeats the toast; this watcher does not alter the text.
                String trim = etComments.getText().toString().trim();
                if (trim.length() >= 200) {
                    Utils.toast(getBaseContext(), "评论内容不能够超过200字哦");
                }
            }
        });
        //评论
        findTopicAdapter.setOnCommentClick(new FindTopicAdapter.CommentClick() {

            @Override
            public void onCommentClick(final int position, ImageView iv_comment) {
                llComment.setVisibility(View.VISIBLE);
                /**
                 * 获取焦点并打开键盘
                 */
                etComments.setFocusable(true);
                etComments.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                /**
                 * fid评论的对象ID
                 *
                 */
                final int fid = findListData.get(position).getFid();

                view.setVisibility(View.VISIBLE);
                /**
                 * 发表按钮的监听
                 *
                 */
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String sEtComment = etComments.getText().toString().trim();
                        Log.d("text", sEtComment + "comment");

                        // Input that is empty after trimming shows a toast and sends nothing.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid, sEtComment, position);

                        } else {
                            Toast.makeText(getBaseContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });
        /**
         * 将一个透明的View放在后面，当出现EditText的时候点击就销毁掉EditText和View,
         * 就能实现来一个点击非EditText的地方就能隐藏EditText和键盘，其中目的是为了不影响
         * 上下滑动效果
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llComment.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                // This local variable shadows the overlay field. The decor view's window token is
                // what hideSoftInputFromWindow needs, and peekDecorView returns null if the decor
                // has not been created yet.
                View view = getWindow().peekDecorView();//关闭键盘输入框的监听
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        /**
         *点击图片显示大图
         */
        findTopicAdapter.setImgOnClickListener(new FindTopicAdapter.ImgOnClickListener() {


            @Override
            public void onImgOnClickListener(int position, int positionImg) {
                // Opens ImgShowActivity with the tapped image's index and the post's image list.
                // The cast is required by putParcelableArrayListExtra and fails if getImg returns
                // another List type.
                if (findListData != null) {
                    FindListResponseBean.DataBean dataBean = findListData.get(position);
                    ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();
                    Intent intent = new Intent(getBaseContext(), ImgShowActivity.class);
                    intent.putExtra("positionImg", positionImg);
                    intent.putParcelableArrayListExtra("imgList", imgList);
                    startActivity(intent);
                }

            }
        });
        //删除评论
        findTopicAdapter.setCommentItemClickListener(new FindTopicAdapter.CommentItemClickListener() {

            @Override
            public void onCommentItemClickListener(int position, int positionCommentItem) {
                FindListResponseBean.DataBean dataBean = findListData.get(position);
                final List<FindCommentBean> comments = dataBean.getComments();
                final FindCommentBean findCommentBean = comments.get(positionCommentItem);
                // Only comments whose uid equals the current user's uid open the popup; taps on
                // other comments do nothing. The arguments are passed as (comment index, post
                // index), so type is not -1 and the popup deletes a comment.
                if (MyApplication.getUID() != null) {
                    Integer uid = MyApplication.getUID();
                    if (uid == findCommentBean.getUid()) {
                        initDelPop(positionCommentItem, position);
                        if (!delPop.isShowing()) {
                            delPop.showAtLocation(llTopic, Gravity.CENTER, 0, 0);
                            backgroundAlpha(0.3f);
                        } else {
                            delPop.dismiss();
                        }
                    }

                }

            }
        });

    }

    /**
     * Shows the loading dialog, then requests the list with the fixed argument 6, the current
     * page, limit and topic. The success and error paths both end the pull-to-refresh state and
     * dismiss the dialog.
     */
    private void initNet(String topic) {
        loadingDialog.show();
        FindNetWorkRequest.getFindActivitysList(getBaseContext(), 6, page, limit, topic, new FindNetWorkRequest.OnOperation() {

            @Override
            public void onSuccessOperation(String tag, String result) {
                getTopicListSuccess(result);

            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
                ptrlvContent.onRefreshComplete();
                loadingDialog.dismiss();

            }
        });
    }

    /**
     * Rows are appended only when status is "true" and data is non-null. The adapter is notified
     * and the indicators are stopped whatever the status.
     */
    private void getTopicListSuccess(String result) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        if (findListResponseBean.getStatus().equals("true")) {
            List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();
            if (findData != null) {
                findListData.addAll(findData);
            }


        }
        findTopicAdapter.notifyDataSetChanged();
        ptrlvContent.onRefreshComplete();
        loadingDialog.dismiss();
    }

    /**
     * 添加评论
     */
    private void initAddComment(int fid, String  sEtComment, final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        String encodedComment =null;
        try {
            encodedComment = URLEncoder.encode(sEtComment, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.addBodyParameter("Comment", encodedComment);

        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                // On success, a FindCommentBean is built from the server's comment text, czID and
                // uid plus the cached nickname, and appended to the post's comments. The bar and
                // overlay are then hidden, the input cleared and the keyboard toggled closed. On
                // any other status the bar stays open with the text kept.
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    Toast.makeText(getBaseContext(), "发表成功", Toast.LENGTH_SHORT).show();
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String comment = findAddPraiseBean.getData().getComment();
                    Log.d("text", comment + "comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    FindCommentBean findCommentBean = new FindCommentBean(comment, czID, uNikeName, uid);
                    comments.add(findCommentBean);
                    findTopicAdapter.setFindData(findListData);
                    findTopicAdapter.notifyDataSetChanged();
                    llComment.setVisibility(View.GONE);
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getAddComments());


    }

    /**
     * 点赞网络操作
     */
    private void initPraise(final ImageView iv_love, final List<FindListResponseBean.DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, List<Integer> ls) {
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();


        RequestParams requestParams3 = new RequestParams();
        requestParams3.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams3.addBodyParameter("type", "4");
        requestParams3.addBodyParameter("objId", fid + "");
        requestParams3.addBodyParameter("praisestatus", praisestatus + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {


            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                if ("true".equals(findAddPraiseBean.getStatus())) {


                    if (praisestatus == 1) {
                        Utils.toast(getBaseContext(), "点赞成功");
                        FindAddPraiseBean.DataBean data = findAddPraiseBean.getData();

                        ll_zan.setVisibility(View.VISIBLE);
                        String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                        int czID = data.getCzID();
                        int uid = data.getUID();
                        FindLikesBean findLikesBean = new FindLikesBean(czID, uNikeName, uid);


                        // Appends to the likes list fetched before the request was sent, then
                        // re-hands the data to the adapter and refreshes it.
                        likes.add(findLikesBean);

                        findTopicAdapter.setFindData(findData);
                        ll_zan.requestLayout();

                        findTopicAdapter.notifyDataSetChanged();

                        FindLikesBean bean = findData.get(position).getLikes().get(0);


                    } else if (praisestatus == 2) {
                        Utils.toast(getBaseContext(), "取消点赞");
                        Integer uids = MyApplication.getUID();
                        List<FindLikesBean> likes1 = findData.get(position).getLikes();
                        // Removes every entry with the current uid. The i-- steps back after each
                        // removal so the element shifted into slot i is still checked. For
                        // example, uids [5, 5, 9] with current uid 5 end as [9].
                        for (int i = 0; i < likes1.size(); i++) {
                            if (uids == likes1.get(i).getUid()) {
                                likes1.remove(i);
                                i--;
                            }
                        }
                        findTopicAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findTopicAdapter.notifyDataSetChanged();

                    }
                }

            }

        }).getNetWork(getBaseContext(), requestParams3, Url.getAddPraise());


    }

    /**
     * @param position
     * @param type     帖子的删除和评论的删除操作
     */
    private void initDelPop(final int position, final int type) {
        // Builds a fresh wrap-content PopupWindow from layout_find_delete. Being focusable,
        // outside-touchable and given a background drawable lets a tap outside dismiss it, which
        // also fires the alpha restore below.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(getBaseContext().LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.layout_find_delete, null);
        delPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
        tv_del.setText("删除");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With type -1, position is a post index; otherwise position is a comment index
                // and type is the index of its post.
                if (type == -1) {
                    initDelete(position);
                } else {
                    initCommentDelete(position, type);
                }

            }
        });
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPop.dismiss();
            }
        });

    }

    /**
     * 评论删除
     */
    private void initCommentDelete(final int position, int type) {

        // Here type is the post index; czid is the server id of the comment being deleted.
        final List<FindCommentBean> comments = findListData.get(type).getComments();
        int czid = comments.get(position).getCzid();
        Log.d("text", " fid " + czid);

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("czId", czid + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Utils.toast(getBaseContext(), "删除成功");
                    // Removes the comment from the list captured before the request. The popup is
                    // dismissed only on success; otherwise it stays open.
                    comments.remove(position);
                    findTopicAdapter.setFindData(findListData);
                    findTopicAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getDelComment());
    }

    /**
     * 帖子的删除
     */
    private void initDelete(final int position) {
        // The post's fid is sent as "fID" together with the current uid as "c".
        int fid = findListData.get(position).getFid();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("fID", fid + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    // The local removal is shown first; the list is then cleared and reloaded from
                    // page 1 as described below. The popup is dismissed only after a "true"
                    // status.
                    findListData.remove(position);
                    findTopicAdapter.setFindData(findListData);
                    findTopicAdapter.notifyDataSetChanged();
                    Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_SHORT).show();

                    // reload the list from scratch so the remaining posts are not appended twice
                    findListData.clear();
                    findTopicAdapter.notifyDataSetChanged();
                    page = 1;
                    initNet(topic);
                    delPop.dismiss();
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getDeleteFinds());

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha: 0.3 dims the screen while the delete popup is open, and 1
        // restores it on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
