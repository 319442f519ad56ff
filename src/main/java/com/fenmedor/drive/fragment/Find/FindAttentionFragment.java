/*
 * Shows a paged, pull-to-refresh list of posts and lets the user like or unlike, comment on and
 * delete posts, and delete their own comments. init builds the adapter over the shared
 * findListData list, wires the adapter's click callbacks to request methods, and calls initNet for
 * the first page. Each successful server reply edits findListData in place and notifies the
 * adapter. page and limit drive paging: pull-down clears the list and resets page to 1, and
 * pull-up increments it. One delete popup, rebuilt by initDelPop on every request, receives a type
 * argument that selects between deleting a post and deleting a comment.
 */
package com.fenmedor.drive.fragment.Find;

import android.app.Activity;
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
import com.fenmedor.drive.adapter.find.FindContentAdapter;
import com.fenmedor.drive.bean.find.FindAddPraiseBean;
import com.fenmedor.drive.bean.find.FindCommentBean;
import com.fenmedor.drive.bean.find.FindLikesBean;
import com.fenmedor.drive.bean.find.FindListResponseBean;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.FindNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.Find.ImgShowActivity;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现--"关注"
 */

public class FindAttentionFragment extends BaseFragment {


    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView. This list view hosts the feed and is set to accept pulls in both directions.
     */
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    @Bind(R.id.ll_find_content)
    LinearLayout llFindContent;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.bt_comments)
    Button btComments;
    /**
     * Visible only while the comment bar is open; tapping it closes the bar and hides the
     * keyboard.
     */
    @Bind(R.id.view)
    View view;
    private FindContentAdapter findContentAdapter;
    /**
     * The adapter holds this list by reference and every network callback edits it in place, so
     * the positions the adapter reports index straight into it.
     */
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    /**
     * Page size sent as a string with each list request, alongside the page number.
     */
    private String limit = "5";
    /**
     * One-based page counter. Pull-up advances it before loading, and the error handler steps it
     * back when it is above 1.
     */
    private int page = 1;
    /**
     * Created once in init and reused; each initNet shows it before requesting.
     */
    private Dialog loadingDialog;
    private InputMethodManager imm;
    /**
     * Each initDelPop call replaces this with a new instance, and the delete callbacks dismiss
     * whichever instance is current.
     */
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tvCancel;
    /**
     * Comment last tapped in a post's comment list, set by the comment-item handler.
     */
    private FindCommentBean findCommentBean;
    private List<FindCommentBean> comments;


    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.find_content_fragment, container, false);
        return view;
    }

    @Override
    protected void findViews(View view) {
        // Cached so the comment handlers can toggle the soft keyboard.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void init() {
        // The dialog has to exist before initNet, which shows it immediately.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(getActivity(),"正在加载中。。。",false);
        }
        initNet();
        findContentAdapter = new FindContentAdapter(getContext(), findListData);
        ptrlvContent.setAdapter(findContentAdapter);
        // BOTH enables both the pull-down and pull-up callbacks registered below.
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first keeps the reloaded first page from being appended after the old
                // items.
                findListData.clear();
                findContentAdapter.notifyDataSetChanged();
                page = 1;
                initNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incrementing before initNet makes the request fetch the next page; if the load
                // fails, the error handler moves the counter back.
                page++;
                initNet();
            }
        });
        findContentAdapter.setAddZanClickListener(new FindContentAdapter.AddZanClickListener() {
            @Override
            public void onAddZanClick(int position, ImageView iv_love, LinearLayout ll_zan) {
                // Collects the uid of every current like on the tapped post to decide which way
                // the toggle goes.
                List<Integer> ls=new ArrayList<>();
                List<FindLikesBean> likes = findListData.get(position).getLikes();
                Integer uid = MyApplication.getUID();
                for (int i=0;i<likes.size();i++){
                    int uid1 = likes.get(i).getUid();
                    ls.add(uid1);
                }
                // If the user's uid is already among the likes, the request unlikes (praisestatus
                // 2); otherwise it likes (1). Example: likes from uids [7, 12] with current user
                // 12 gives 2.
                if (ls.contains(uid)){
                    int praisestatus=2;
                    initPraise(iv_love,findListData,praisestatus,position,ll_zan,ls);
                }else{
                    int praisestatus=1;
                    initPraise(iv_love,findListData,praisestatus,position,ll_zan,ls);
                }
            }
        });

        /**
         * 删除
         */
        findContentAdapter.setOnDeleteClick(new FindContentAdapter.DeleteClick() {
            @Override
            public void onDeleteClick(int position) {
                // Passing type -1 makes the popup's delete button remove the post at position.
                initDelPop(position,-1);
                // Shows the popup centred over the content and dims the window to 0.3; the popup's
                // dismiss listener restores full opacity.
                if (!delPop.isShowing()) {
                    //界面停留后，半透明，自动调用并显示
                    delPop.showAtLocation(llFindContent, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.3f);
                } else {
                    delPop.dismiss();
                }
            }
        });

        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check only shows a toast at 200 or more trimmed characters; it does not
                // shorten or block the text.
                String trim = etComments.getText().toString().trim();
                if (trim.length()>=200){
                    Utils.toast(getContext(),"评论内容不能够超过200字哦");
                }
            }
        });

        /**
         * 打开评论窗口
         */
        findContentAdapter.setOnCommentClick(new FindContentAdapter.CommentClick() {
            @Override
            public void onCommentClick(final int position, ImageView iv_comment) {
                // Opens the comment bar, focuses the input and toggles the soft keyboard on.
                llComment.setVisibility(View.VISIBLE);
                etComments.setFocusable(true); //显示输入框
                etComments.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                // fid and position are captured here. The send button's listener is replaced on
                // each comment tap, so sending always targets the post tapped most recently.
                final int fid = findListData.get(position).getFid();

                view.setVisibility(View.VISIBLE);
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sEtComment = etComments.getText().toString().trim();
                        // Empty or whitespace-only input gets a toast and sends no request.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid,sEtComment,position);
                        }else {
                            Toast.makeText(getContext(),"评论不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        /**
         * 关闭评论窗口
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the bar and overlay without clearing the typed text, so reopening shows
                // it again.
                llComment.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                Utils.closeInputMetherUI((MainActivity) getActivity());

            }
        });

        /**
         * 打开图片
         */
        findContentAdapter.setImgOnClickListener(new FindContentAdapter.ImgOnClickListener() {
            @Override
            public void onImgOnClickListener(int position,int positionImg) {
                if (findListData != null) {
                    // Opens ImgShowActivity on the post's image list, starting at positionImg,
                    // with type 2 in the extras.
                    FindListResponseBean.DataBean dataBean = findListData.get(position);
                    ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();
                    Intent intent = new Intent(getContext(), ImgShowActivity.class);
                    intent.putExtra("positionImg", positionImg);
                    intent.putExtra("type", 2);
                    intent.putParcelableArrayListExtra("imgList", imgList);
                    startActivity(intent);
                }
            }
        });

        /**
         * 评论列表点击事件(删除)
         */
        findContentAdapter.setCommentItemClickListener(new FindContentAdapter.CommentItemClickListener() {
            @Override
            public void onCommentItemClickListener(int position, int positionCommentItem) {
                // The popup opens only when a user is logged in and their uid equals the comment's
                // uid; taps on other users' comments do nothing.
                FindListResponseBean.DataBean dataBean = findListData.get(position);
                 comments = dataBean.getComments();
                findCommentBean = comments.get(positionCommentItem);
                if (MyApplication.getUID()!=null){
                    Integer uid = MyApplication.getUID();
                    if (uid==findCommentBean.getUid()){
                        // Here the comment index goes in as position and the post index as type,
                        // so any type other than -1 makes the popup delete a comment.
                        initDelPop(positionCommentItem,position);
                        if (!delPop.isShowing()) {
                            //界面停留后，半透明，自动调用并显示
                            delPop.showAtLocation(llFindContent, Gravity.CENTER, 0, 0);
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
     * 添加评论
     */
    private void initAddComment(int fid, String sEtComment,final int position) {
        // Sends the user id, type "4", the post id and the comment text to the add-comment URL.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c",MyApplication.getUID().toString());
        requestParams.addBodyParameter("type","4");
        requestParams.addBodyParameter("objId",fid+"");
        requestParams.addBodyParameter("Comment",sEtComment);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson=new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                String status = findAddPraiseBean.getStatus();
                if ("true".equals(status)){
                    Toast.makeText(getContext(),"发表成功",Toast.LENGTH_SHORT).show();
                    // On success the new comment is added locally instead of reloading the list.
                    // It is built from the reply's comment, czID and UID plus the cached nickname,
                    // appended to the post's live comment list, and the bar is then closed and
                    // cleared.
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String comment = findAddPraiseBean.getData().getComment();
                    Log.d("text",comment+"comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    FindCommentBean findCommentBean=new FindCommentBean(comment,czID,uNikeName,uid);
                    comments.add(findCommentBean);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    llComment.setVisibility(View.GONE);
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    // Toggles the keyboard again so it closes after a successful send.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }).getNetWork(getContext(),requestParams, Url.getAddComments());
    }

    /**
     * 删除发现
     */
    private void initDelete(final int position) {
        // fid is read when the request is built, but position is used again in the reply, so it
        // must still point at the same post when the reply arrives.
        final int fid = findListData.get(position).getFid();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("fID", fid + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // Only the status field of the reply is read, with fastjson.
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                    findListData.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    // This reloads from page 1 into the cleared findListData.
                    findListData.clear();
                    findContentAdapter.notifyDataSetChanged();
                    page = 1;
                    initNet();
                    // The popup closes only on a "true" status; on any other reply it stays open
                    // and the list is left unchanged.
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getDeleteFinds());
    }

    /**
     * 点赞
     */
    private void initPraise(ImageView iv_love, final List<FindListResponseBean.DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, List<Integer> ls) {
        // likes is the post's own list, so adding or removing entries changes the data the adapter
        // shows.
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        // praisestatus 1 requests a like and 2 an unlike, matching the choice made in the click
        // handler.
        requestParams.addBodyParameter("praisestatus", praisestatus + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson=new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                String status = findAddPraiseBean.getStatus();
                if ("true".equals(status)){
                    // A like appends an entry built from the reply's czID and UID plus the cached
                    // nickname, and makes the like row visible in case this is the first like.
                    if (praisestatus==1) {
                        Utils.toast(getContext(),"点赞成功");
                        FindAddPraiseBean.DataBean data = findAddPraiseBean.getData();
                        ll_zan.setVisibility(View.VISIBLE);
                        String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                        int czID = data.getCzID();
                        int uid = data.getUID();
                        FindLikesBean findLikesBean=new FindLikesBean(czID,uNikeName,uid);
                        likes.add(findLikesBean);
                        findContentAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();
                        FindLikesBean bean = findData.get(position).getLikes().get(0);

                    }else if (praisestatus==2){
                        Utils.toast(getContext(),"取消点赞");
                        Integer uids = MyApplication.getUID();
                        List<FindLikesBean> likes = findData.get(position).getLikes();
                        for (int i=0;i<likes.size();i++){
                            if (uids==likes.get(i).getUid()){
                                likes.remove(i);
                                i--;
                            }
                        }
                        findContentAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).getNetWork(getContext(),requestParams, Url.getAddPraise());
    }

    private void initNet() {
        // Every load shows the dialog. The success path and the error path both dismiss it.
        loadingDialog.show();
        // Requests the current page and limit, with the fixed arguments 3 and "". Success goes to
        // getFindAttentionListSuccess; failure is handled below.
        FindNetWorkRequest.getFindActivitysList(getContext(), 3, page, limit, "", new FindNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getFindAttentionListSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getContext(), "网络错误");
                // Stepping back keeps page at the last page that loaded, so the next pull-up asks
                // for the same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // ptrlvContent is null after onDestroyView unbinds the views, so a reply that
                // arrives later skips the refresh reset.
                if (ptrlvContent != null) {
                    ptrlvContent.onRefreshComplete();
                }
                loadingDialog.dismiss();
            }
        });
    }

    private void getFindAttentionListSuccess(String result) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        // Only status "true" appends. Any status finishes the pull-to-refresh and hides the dialog.
        if (findListResponseBean.getStatus().equals("true")) {
            List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();
            // Null data adds nothing, but the adapter is still notified and the refresh still
            // completes.
            if (findData != null) {
                findListData.addAll(findData);
            }
            findContentAdapter.notifyDataSetChanged();
        }
        if (ptrlvContent != null) {
            ptrlvContent.onRefreshComplete();
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void addListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the superclass; onDestroyView undoes
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, which is why the list callbacks check
        // ptrlvContent before using it.
        ButterKnife.unbind(this);
    }

    /**
     * Builds a fresh popup from layout_find_delete on every call. Its delete button captures
     * position and type: type -1 deletes the post at position, and any other type deletes comment
     * position inside the post at index type.
     */
    private void initDelPop(final int position, final int type) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.layout_find_delete, null);
        //实例化PopupWindow
        delPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);//动画
        delPop.setFocusable(true);  //窗口能够获取点击事件
        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup dismisses it.
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true); //点击外侧可关闭窗口
        //popupWindow消失屏幕变为不透明状态
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming however the popup closes: cancel, an outside tap or a
                // successful delete.
                backgroundAlpha(1f);
            }
        });

        tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
        tv_del.setText("删除");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == -1){
                    initDelete(position);
                }else {
                    initCommentDelete(position,type);
                }
            }
        });

        tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPop.dismiss();
            }
        });
    }

    /*
    删除评论
     */
    private void initCommentDelete(final int position,final int type) {
        // type is the post index and position the comment index. The comment's czid is what the
        // server uses to identify it.
        FindListResponseBean.DataBean dataBean = findListData.get(type);
        final List<FindCommentBean> comments = dataBean.getComments();
        int czid = comments.get(position).getCzid();
        Log.d("text"," fid "+czid);
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("c",MyApplication.getUID().toString());
        requestParams.addBodyParameter("czId",""+czid);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)){
                    Utils.toast(getContext(),"删除成功");
                    // Removes the comment from the post's local list rather than reloading the
                    // page.
                    comments.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(),requestParams,Url.getDelComment());
    }



    /**
     * Sets the host activity window's alpha: 0.3 dims it while the delete popup is shown, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }





}
