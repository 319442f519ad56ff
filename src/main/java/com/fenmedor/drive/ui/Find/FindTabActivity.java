/*
 * Shows the posts for one tag in a pull-to-refresh list and lets the user like, comment on and
 * delete them. The tag arrives as an intent extra and feeds initNet, whose success handler clears
 * and refills findListData in place and then notifies the adapter, which was given that list at
 * construction. Adapter callbacks hand back list positions. The like, comment and delete handlers
 * send a request carrying the current user ID and, when the reply's status is "true", change the
 * matching post, comment or like entry locally before refreshing the adapter. Deleting a post also
 * reloads the page. The delete popup is rebuilt on each use and dims the window until it is
 * dismissed.
 */
package com.fenmedor.drive.ui.Find;

import android.app.Dialog;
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
import com.fenmedor.drive.adapter.find.FindTabClickAdapter;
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

/**
 * Field names must match the ids bound in FindTabActivity$$ViewBinder, which writes these
 * package-visible fields directly.
 */
public class FindTabActivity extends BaseUI {
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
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
     * Tag name read from the "tab" intent extra; it is the tag used for the first load, pull
     * refreshes and the reload after deleting a post.
     */
    private String tab;
    private PopupWindow delPop;
    /**
     * Page size, sent as a string with each list request.
     */
    private String limit = "5";
    /**
     * One-based page number sent with the list request; pull-down resets it to 1, pull-up adds
     * one, and a tag click resets it to 1.
     */
    private int page = 1;
    private FindTabClickAdapter findTabClickAdapter;
    /**
     * Backing data for the list; every edit below changes this list and then calls
     * notifyDataSetChanged, so it is never replaced with a new instance.
     */
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    private Dialog loadingDialog;
    private InputMethodManager imm;
    private String tabS = null;
    @Override
    protected int getContentView() {
        // Fetches the input method manager as a side effect before returning the layout id; the
        // comment handlers use imm to toggle the soft keyboard.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return R.layout.topice_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The dialog has to exist before initNet, which shows it on every request.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        }
        // A missing extra leaves tab null; the pull handlers then skip their requests because tabS
        // is empty, but the first initNet below still runs with it.
        tab = getIntent().getStringExtra("tab");
        tabS = tab;
        setRightBtnVisible(false);
        setTitle(tabS);
        initNet(tabS);

        // Type 1 is set on the adapter before it is attached to the list.
        findTabClickAdapter = new FindTabClickAdapter(getBaseContext(), findListData);
        findTabClickAdapter.setType(1);
        ptrlvContent.setAdapter(findTabClickAdapter);
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied and shown empty at once, before the page-1 reply arrives.
                findListData.clear();
                findTabClickAdapter.notifyDataSetChanged();
                page = 1;
                if (!TextUtils.isEmpty(tabS)) {
                    initNet(tab);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Because the success handler clears findListData before adding, a pull-up shows
                // only the next page's rows; for example, going from page 1 to page 2 replaces the
                // first five posts with the next five.
                page++;
                if (!TextUtils.isEmpty(tabS)) {
                    initNet(tab);
                }

            }
        });
        initClickListener();
    }

    private void initClickListener() {
        //点赞
        findTabClickAdapter.setAddZanClickListener(new FindTabClickAdapter.AddZanClickListener() {
            @Override
            public void onAddZanClick(int position, ImageView iv_love, LinearLayout ll_zan) {
                // Collects the uid of every existing like on the post. If the current user's ID is
                // among them, praisestatus 2 (remove the like) is sent; otherwise 1 (add a like).
                List<Integer> ls = new ArrayList<>();

                List<FindLikesBean> likes = findListData.get(position).getLikes();
                Integer uid = MyApplication.getUID();
                for (int i = 0; i <likes.size() ; i++) {
                    int uid1 = likes.get(i).getUid();
                    ls.add(uid1);
                }
                if (ls.contains(uid)){
                    initPraise(iv_love,findListData,2,position,ll_zan,ls);
                }else {
                    initPraise(iv_love, findListData, 1, position,ll_zan,ls);
                }
            }
        });
        //删除
        findTabClickAdapter.setOnDeleteClick(new FindTabClickAdapter.DeleteClick() {
            @Override
            public void onDeleteClick(int position) {
                // A type of -1 marks a whole-post delete, so initDelPop will route the confirm
                // button to initDelete with this position.
                initDelPop(position, -1);
                // initDelPop has just built a new popup, so in practice it is not yet showing and
                // this branch shows it over llTopic with the window dimmed to 0.3.
                if (!delPop.isShowing()) {
                    delPop.showAtLocation(llTopic, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.3f);
                } else {
                    delPop.dismiss();
                }
            }
        });
        //评论输入
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = etComments.getText().toString().trim();
            // The text is kept; crossing 200 trimmed characters only shows a warning toast on each
            // further edit.
            if (trim.length()>=200){
                Utils.toast(getBaseContext(),"评论内容不能够超过200字哦");
            }
            }
        });
        //添加评论
        findTabClickAdapter.setOnCommentClick(new FindTabClickAdapter.CommentClick() {
            @Override
            public void onCommentClick(final int position, final ImageView iv_comment) {

                // Opens the comment bar, focuses the input and toggles the soft keyboard; the
                // overlay view shown below covers the rest of the screen until tapped.
                llComment.setVisibility(View.VISIBLE);
                etComments.setFocusable(true);
                etComments.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // fid and position are captured now, so the send button posts to the post whose
                // comment icon was tapped last; each tap replaces the previous button listener.
                final int fid = findListData.get(position).getFid();
                //显示宽背景
                view.setVisibility(View.VISIBLE);
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String sEtComment = etComments.getText().toString().trim();
                        Log.d("text", sEtComment + "comment");
                        // Input that is empty after trimming is rejected with a toast and no
                        // request is sent.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid, sEtComment, position);
                        } else {
                            Toast.makeText(getBaseContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //宽背景的点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the comment bar and overlay, then hides the keyboard using the decor
                // view's window token. The local view shadows the overlay field, and peekDecorView
                // can return null if the decor is not created yet.
                llComment.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        //图片点击
        findTabClickAdapter.setImgOnClickListener(new FindTabClickAdapter.ImgOnClickListener() {
            @Override
            public void onImgOnClickListener(int position, int positionImg) {
                if (findListData != null) {
                    FindListResponseBean.DataBean dataBean = findListData.get(position);
                    // The cast requires getImg() to return an ArrayList, as
                    // putParcelableArrayListExtra takes that type; ImgShowActivity receives the
                    // whole list and the tapped image index.
                    ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();
                    //跳转
                    Intent intent = new Intent(getBaseContext(), ImgShowActivity.class);
                    intent.putExtra("positionImg", positionImg);
                    intent.putParcelableArrayListExtra("imgList", imgList);
                    startActivity(intent);
                }
            }
        });
        //删除评论
        findTabClickAdapter.setCommentItemClickListener(new FindTabClickAdapter.CommentItemClickListener() {
            @Override
            public void onCommentItemClickListener(int position, int positionCommentItem) {
                FindListResponseBean.DataBean dataBean = findListData.get(position);
                List<FindCommentBean> comments = dataBean.getComments();
                FindCommentBean findCommentBean = comments.get(positionCommentItem);
                // Only a comment written by the signed-in user opens the delete popup. The post
                // index goes in as type and the comment index as position, so initDelPop sends it
                // to initCommentDelete.
                if (MyApplication.getUID() != null) {
                    Integer uid = MyApplication.getUID();
                    if (uid.intValue() == findCommentBean.getUid()) {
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
        //itemClick
        findTabClickAdapter.setTabItemClickListener(new FindTabClickAdapter.TabItemClickListener() {
            @Override
            public void onTabItemClickListener(int position, String tabI) {
                // Loads another tag from the first page. The title follows it on success,
                // but later refreshes still use the original tab.
                page = 1;
                initNet(tabI);
                ptrlvContent.getRefreshableView().smoothScrollToPosition(0);
            }
        });

    }

    /**
     * Requests the current page for the given tag; the tag is passed through to the success
     * handler so the title shows the tag actually loaded.
     */
    private void initNet(final String tab) {
        // The dialog is dismissed once the request finishes, on network error or any status.
        loadingDialog.show();
        // On failure the refresh spinner is stopped straight away, without the delay used on
        // success.
        FindNetWorkRequest.getFindsListTag(getBaseContext(), page, limit, tab, new FindNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getFindsListTagSuccess(result, tab);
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
     * Parses the reply with Gson; only a status of exactly "true" touches the list and title,
     * while a "false" status leaves the rows on screen unchanged.
     */
    private void getFindsListTagSuccess(String result, String topic) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        if (findListResponseBean.getStatus().equals("true")) {
            // Clearing before addAll means the list always holds just the latest page; a null data
            // array leaves it empty.
            if (!(findListData.isEmpty())) {
                findListData.clear();
            }
            List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();
            setTitle(topic);

            if (findData != null) {
                findListData.addAll(findData);
            }
            findTabClickAdapter.notifyDataSetChanged();
        }
        //停止刷新
        ptrlvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing the pull-to-refresh animation is delayed by 500 ms.
                ptrlvContent.onRefreshComplete();
            }
        }, 500);
        // The dialog is dismissed whether or not the status was "true", matching the error path in
        // initNet.
        loadingDialog.dismiss();
    }

    //评论添加
    private void initAddComment(int fid, String sEtComment, final int position) {
        //用户ID：     c
        //类型：       type
        //对象ID：     objId
        //评论内容：   Comment
        RequestParams requestParams = new RequestParams();
        // Type "4" and objId identify the post being commented on; the comment body is sent
        // URL-encoded as UTF-8. Every Java platform supports UTF-8, so the catch does not run in
        // practice.
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        String comment = null;
        try {
            comment = URLEncoder.encode(sEtComment, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.addBodyParameter("Comment", comment);
        new MyNetWorkRequest(new MyNetWorkResponse() {

            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                // On success the new comment is built from the server's returned text, czID and
                // uid plus the cached nickname, and appended to the post's comments.
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    Toast.makeText(getBaseContext(), "发表成功", Toast.LENGTH_SHORT).show();
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String comment = findAddPraiseBean.getData().getComment();
                    Log.d("text", comment + "comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    // The cached nickname is passed through Utils.uTF8Decode before it is shown
                    // with the comment.
                    uNikeName = Utils.uTF8Decode(uNikeName);
                    FindCommentBean findCommentBean = new FindCommentBean(comment, czID, uNikeName, uid);
                    comments.add(findCommentBean);
                    findTabClickAdapter.setFindData(findListData);
                    findTabClickAdapter.notifyDataSetChanged();
                    // Resets the comment UI to its closed state: bar and overlay hidden, input
                    // cleared and keyboard toggled again.
                    llComment.setVisibility(View.GONE);
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getAddComments());
    }

    //点赞
    private void initPraise(final ImageView iv_love, final List<FindListResponseBean.DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, final List<Integer> ls) {
        // fid and the post's likes list are read before the request, and the callback edits that
        // same likes list. The ls argument is not read here.
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        // praisestatus is 1 to add a like and 2 to remove one, as chosen in onAddZanClick.
        requestParams.addBodyParameter("praisestatus", praisestatus + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                final FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    if (praisestatus == 1) {
                            Utils.toast(
                                    getBaseContext(),"点赞成功");
                        FindAddPraiseBean.DataBean data = findAddPraiseBean.getData();
                            ll_zan.setVisibility(View.VISIBLE);
                            String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                            int czID = data.getCzID();
                            int uid = data.getUID();
                            FindLikesBean findLikesBean = new FindLikesBean(czID, uNikeName, uid);
                            // The new like takes its czID and uid from the server reply and its
                            // nickname from the user cache; ll_zan is made visible since the post
                            // now has at least one like.
                            likes.add(findLikesBean);
                            findTabClickAdapter.setFindData(findData);
                                ll_zan.requestLayout();
                            findTabClickAdapter.notifyDataSetChanged();
                            FindLikesBean bean =  findData.get(position).getLikes().get(0);
                    } else if (praisestatus == 2) {
                            Utils.toast(
                                    getBaseContext(),"取消点赞");
                            Integer uids = MyApplication.getUID();
                        List<FindLikesBean> likes1 = findData.get(position).getLikes();
                        // Removes every like whose uid matches the current user. i-- rechecks the
                        // index after a removal shifts the list; for uids [5, 7, 5] and user 5 the
                        // loop leaves [7].
                        for (int i = 0;i<likes1.size();i++){
                           if (uids.intValue()==likes1.get(i).getUid()){
                               likes1.remove(i);
                               i--;
                           }
                        }
                            findTabClickAdapter.setFindData(findData);
                                ll_zan.requestLayout();
                            findTabClickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getAddPraise());
    }

    /**
     * A new popup and listeners are built on every call, so position and type always belong to the
     * latest tap. A type of -1 means delete post position; any other type is a post index and
     * position is a comment index in it.
     */
    private void initDelPop(final int position, final int type) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.layout_find_delete, null);
        delPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);//动画
        delPop.setFocusable(true);
        // A background drawable is set along with outside touch, so tapping outside the popup
        // dismisses it.
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        // Dismissing in any way, by cancel, outside tap or after a delete succeeds, restores the
        // window alpha dimmed when the popup was shown.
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

                // For example, a tap on comment 0 of post 3 arrives as position 0 and type 3, and
                // initCommentDelete then removes comment 0 from post 3.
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

    private void initCommentDelete(final int position, final int type) {

        // The comments list is read now and edited in the callback, so its post must still be at
        // index type when the reply arrives.
        final List<FindCommentBean> comments = findListData.get(type).getComments();
        int czid = comments.get(position).getCzid();

        Log.d("text", " fid " + czid);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("czId", czid + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // Only the status field is read, with fastjson; on any status other than "true"
                // the popup stays open.
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Utils.toast(getBaseContext(), "删除成功");
                    // Removes by index, so the comment must still be at position when the reply
                    // arrives.
                    comments.remove(position);
                    findTabClickAdapter.setFindData(findListData);
                    findTabClickAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getDelComment());

    }



    /**
     * Sends the post's fID for deletion; on a "true" status the row is removed locally first and
     * the current page is then requested again.
     */
    private void initDelete(final int position) {
        int fid = findListData.get(position).getFid();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("fID", fid + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {

                    findListData.remove(position);
                    findTabClickAdapter.setFindData(findListData);
                    findTabClickAdapter.notifyDataSetChanged();
                    Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // Reloads with the current page and the intent tag, not the tag last chosen
                    // through onTabItemClickListener.
                    initNet(tab);
                    delPop.dismiss();
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getDeleteFinds());

    }

    /**
     * Sets the alpha of the whole activity window: 0.3 while the delete popup is shown and 1 again
     * when it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
