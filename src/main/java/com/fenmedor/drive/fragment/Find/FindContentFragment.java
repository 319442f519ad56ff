/*
 * Shows a feed of posts as a paged pull-to-refresh list and handles the likes, comments, deletions
 * and image taps that the list adapter reports back. init builds the adapter over findListData.
 * Every handler reads that list and edits it in place before calling setFindData and
 * notifyDataSetChanged. Loading goes through initNet and getFindHotListSuccess, steered by the
 * page counter. Each other action posts a request and changes local data only once the reply's
 * status is "true". Deleting a post or a comment goes through initDelPop, whose popup dims the
 * window through backgroundAlpha until it is dismissed.
 */
package com.fenmedor.drive.fragment.Find;

import android.app.Activity;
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
 * Describe:发现
 */

public class FindContentFragment extends BaseFragment{

    /**
     * ButterKnife.bind in onCreateView fills these fields and onDestroyView clears them, so the
     * bound views are only valid between those two calls.
     */
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    @Bind(R.id.ll_find_content)
    LinearLayout llFindContent;
    //发现列表数据
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    private FindContentAdapter findContentAdapter;
    /**
     * Each initDelPop call replaces this popup. The delete and cancel handlers dismiss whichever
     * popup it holds at that moment.
     */
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tvCancel;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.bt_comments)
    Button btComments;
    @Bind(R.id.view)
    View view;
    /**
     * Sent as the page size with every list request. It is kept as a String because that is the
     * form initNet passes to getFindActivitysList.
     */
    private String limit = "5";//默认加载数目
    /**
     * Pull-up advances it, pull-down resets it to 1, and a failed or rejected later page steps it
     * back by one. For example, a failed request for page 3 sets it back to 2, so the next pull-up
     * asks for page 3 again.
     */
    private int page = 1;//默认加载页数
    private InputMethodManager imm;
    private Dialog loadingDialog;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.find_content_fragment,container,false);
    }

    @Override
    protected void findViews(View view) {
          // Kept for the comment click, which toggles the soft keyboard when the comment bar
          // opens.
          imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "onStart...");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume...");
    }

    @Override
    protected void init() {
        // Created only once, so a repeated init reuses the same dialog that initNet shows and both
        // response paths dismiss.
        if(loadingDialog==null){
            loadingDialog= BaseDialog.createLoadingDialog(getActivity(),"正在加载中。。。",false);
        }
        //请求网络
        initNet();

       // getFindHotListSuccess calls findContentAdapter, so this field must be set before
       // any list response is handled.
       findContentAdapter = new FindContentAdapter(getContext(), findListData);
       ptrlvContent.setAdapter(findContentAdapter);
        //支持上下拉刷新加载
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
          // Pull-down reloads from page 1 and pull-up fetches the next page. Both go through the
          // same initNet call.
          ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Responses are appended with addAll. The page-1 response replaces the rows, so a
                // refresh does not duplicate them.
                page=1;
                initNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. If that request fails, initNet's error path steps page
                // back again.
                page++;
                initNet();
            }
        });
        //点赞监听
        findContentAdapter.setAddZanClickListener(new FindContentAdapter.AddZanClickListener() {
            @Override
            public void onAddZanClick(int position, ImageView iv_love,LinearLayout ll_zan) {


                    //得到此posiition的点赞集合
                    List<Integer> ls = new ArrayList<Integer>();
                    List<FindLikesBean> likes = findListData.get(position).getLikes();
                    Integer uid = MyApplication.getUID();

                // Collects the uids of everyone who already liked this post. The tap then becomes
                // an unlike (praisestatus 2) if the logged-in uid is among them, or a like (1) if
                // it is not.
                for (int i = 0; i < likes.size(); i++) {
                    int uid1 = likes.get(i).getUid();
                    ls.add(uid1);
                }

                //判断自己的是否和ls列表中记录登陆用户的记录是否相等

                if (ls.contains(uid)) {
                    //取消点赞
                    initPraise(iv_love, findListData, 2, position, ll_zan,ls);
                } else {
                    //点赞
                    initPraise(iv_love, findListData, 1, position, ll_zan,ls);


                }
            }
        });
        //删除监听
        findContentAdapter.setOnDeleteClick(new FindContentAdapter.DeleteClick() {
            @Override
            public void onDeleteClick(int position) {
                Log.d("TAG",position+"  position ");
                // Passing type -1 makes the popup's delete button remove the whole post at this
                // position rather than one of its comments.
                initDelPop(position,-1);
                if (!delPop.isShowing()) {
                    delPop.showAtLocation(llFindContent, Gravity.CENTER, 0, 0);
                    // Dims the activity window behind the popup. The dismiss listener set in
                    // initDelPop restores the alpha to 1.
                    backgroundAlpha(0.3f);//透明度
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

            /**
             * 达到200字时提示
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                String trim = etComments.getText().toString().trim();

                // The check runs after every edit, so the toast repeats on each change while the
                // trimmed text stays at 200 characters or more. The typed text itself is left as
                // it is.
                if(trim.length()>=200){
                    Utils.toast(FindContentFragment.this.getContext(),"评论内容不能够超过200字哦");
                }

            }
        });
        findContentAdapter.setOnCommentClick(new FindContentAdapter.CommentClick() {
            @Override
            public void onCommentClick(int position, ImageView iv_comment) {
                // Opens the comment bar and the overlay view and gives the edit box focus. Tapping
                // the overlay hides both again and closes the keyboard.
                llComment.setVisibility(View.VISIBLE);
                etComments.setFocusable(true);
                etComments.requestFocus();
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                //得到fid
                final int fid = findListData.get(position).getFid();
                view.setVisibility(View.VISIBLE);
                // Each comment tap replaces the send button's listener, so the button posts to the
                // post tapped last, using the fid and position captured here.
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sEtComment = etComments.getText().toString().trim();
                        Log.d("text", sEtComment + "comment");
                        // Empty or whitespace-only text is rejected here and never sent.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid, sEtComment,position);
                        }else {
                            Toast.makeText(FindContentFragment.this.getContext(),"评论不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llComment.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                Utils.closeInputMetherUI((MainActivity) FindContentFragment.this.getActivity());
            }
        });
        findContentAdapter.setImgOnClickListener(new FindContentAdapter.ImgOnClickListener() {
            @Override
            public void onImgOnClickListener(int position, int positionImg) {
                if(findListData!=null){
                    FindListResponseBean.DataBean dataBean = findListData.get(position);
                    // putParcelableArrayListExtra takes an ArrayList, hence the cast. The viewer
                    // receives the post's whole image list under "imgList" and the tapped image
                    // index under "positionImg".
                    final ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();

                    Intent intent = new Intent(getContext(), ImgShowActivity.class);
                    intent.putExtra("positionImg",positionImg);
                    intent.putParcelableArrayListExtra("imgList",imgList);
                    startActivity(intent);
                }

            }
        });
        findContentAdapter.setCommentItemClickListener(new FindContentAdapter.CommentItemClickListener() {
            @Override
            public void onCommentItemClickListener(final int position, final int positionCommentItem) {
                 FindListResponseBean.DataBean dataBean = findListData.get(position);
                final List<FindCommentBean> comments = dataBean.getComments();

                    // Deletion is offered only when a user is logged in and the comment's uid
                    // equals that user's uid. Taps on other comments do nothing.
                    FindCommentBean findCommentBean = comments.get(positionCommentItem);
                    Integer uid = null;
                    if (MyApplication.getUID() != null) {
                        uid = MyApplication.getUID();
                        if (uid == findCommentBean.getUid()) {
                            // The argument order differs from a post delete: the comment index
                            // goes first and the post index becomes type. For example, comment 2
                            // of post 5 gives initDelPop(2, 5) and then initCommentDelete(2, 5).
                            initDelPop(positionCommentItem, position);
                            if (!delPop.isShowing()) {
                                delPop.showAtLocation(llFindContent, Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.3f);//透明度
                            } else {
                                delPop.dismiss();
                            }
                        }

                    }

            }
        });
    }

    /**
     * Posts a new comment (type 4) on the post with id fid. On a "true" status it appends the
     * comment to the post at position locally instead of reloading the list. The new
     * FindCommentBean takes its text, czID and uid from the reply but the nickname from the cached
     * user. The comment bar is then hidden, the text cleared and the keyboard closed.
     */
    private void initAddComment(int fid, String sEtComment, final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        requestParams.addBodyParameter("Comment", sEtComment);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    Toast.makeText(FindContentFragment.this.getContext(),"发表成功",Toast.LENGTH_SHORT).show();
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String  comment = findAddPraiseBean.getData().getComment();
                    Log.d("text", comment + "comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    FindCommentBean findCommentBean = new FindCommentBean(comment,czID,uNikeName,uid);
                    comments.add(findCommentBean);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    llComment.setVisibility(View.GONE);
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    Utils.closeInputMetherUI((MainActivity) FindContentFragment.this.getActivity());
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getAddComments());
    }

    /**
     * 删除
     * @param position
     */
    private void initDelete(final int position) {
        //得到fid
        int fid = findListData.get(position).getFid();
        // The post is identified to the server by its fid, read from the row at the index captured
        // when the popup was built.
        Log.d("TAG",fid+"fid");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("fID", fid+"");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The reply is read with fastjson only for its status. "true" removes the row,
                // "false" shows a failure toast, and any other value changes nothing.
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Toast.makeText(FindContentFragment.this.getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                    // Only this one row is removed locally; the page is not reloaded.
                    findListData.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    ptrlvContent.onRefreshComplete();
                    delPop.dismiss();
                }else if("false".equals(status)){
                    Utils.toast(FindContentFragment.this.getContext(),"删除失败");
                }
            }
        }).getNetWork(getContext(),requestParams,Url.getDeleteFinds());

    }

    /**
     * Sends a like (praisestatus 1) or an unlike (2) for the post at position. Once the reply's
     * status is "true", the result is mirrored into that post's likes list and the adapter is
     * refreshed.
     */
    private void initPraise(ImageView iv_love, final List<FindListResponseBean.DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, final List<Integer> ls) {

        //得到fid
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c",MyApplication.getUID() + "");
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        requestParams.addBodyParameter("praisestatus", praisestatus + "");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    if (praisestatus == 1) {
                        Utils.toast(FindContentFragment.this.getContext(),"点赞成功");
                        FindAddPraiseBean.DataBean data = findAddPraiseBean.getData();
                        ll_zan.setVisibility(View.VISIBLE);


                        String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                        int czID = data.getCzID();
                        int uid = data.getUID();
                        // Built from the server's czID and uid plus the cached nickname, so the
                        // new liker shows without fetching the post again.
                        FindLikesBean findLikesBean = new FindLikesBean(czID,uNikeName,uid);
                         likes.add(findLikesBean);
                        findContentAdapter.setFindData(findData);
                        //重新布局一遍
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();
                        FindLikesBean bean = findData.get(position).getLikes().get(0);

                    } else if (praisestatus == 2) {

                        Utils.toast(FindContentFragment.this.getContext(),"取消点赞");
                        //取消赞需要做的事情

                        Integer uid = MyApplication.getUID();

                       List<FindLikesBean> likes1 = findData.get(position).getLikes();
                        // Every entry whose uid matches the current user is removed. The i-- step
                        // makes the loop recheck the element that shifted into slot i. For
                        // example, uids [7, 3, 7] with uid 7 leave [3].
                        for (int i = 0; i <likes1.size(); i++) {
                                 if(uid==likes1.get(i).getUid()){
                                     likes1.remove(i);
                                     i--;
                                 }
                        }
                        findContentAdapter.setFindData(findData);
                        //重新布局一遍
                        ll_zan.requestLayout();

                        findContentAdapter.notifyDataSetChanged();

                    }
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getAddPraise());
    }

    private void initNet() {
        // The dialog is dismissed on a network error or on any response.
        loadingDialog.show();
        // page and limit choose which slice of the feed comes back. The reply is handled on the
        // success or error path below.
        FindNetWorkRequest.getFindActivitysList(getContext(), 1, page, limit, "", new FindNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                //处理返回的结果
                getFindHotListSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(FindContentFragment.this.getContext(),"网络错误");
                // Undoes the pull-up increment so the failed page is requested again next time.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The bound list may already be null after onDestroyView has run unbind, if the
                // reply arrives late.
                if (ptrlvContent != null) {
                    ptrlvContent.onRefreshComplete();
                }
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Appends the page to findListData; page 1 replaces the rows instead. A null data list leaves the rows
     * unchanged but still stops the refresh indicator.
     */
    private void getFindHotListSuccess(String result) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        // A status other than "true" keeps the rows and steps page back just as a network error
        // does. For example, a rejected page 4 leaves page at 3.
        if (findListResponseBean.getStatus().equals("true")) {
                List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();
                if(findData!=null){
                    if(page==1){
                        findListData.clear();
                    }
                    findListData.addAll(findData);
                }
                findContentAdapter.notifyDataSetChanged();
        } else if (page > 1) {
            page--;
        }
        // The refresh indicator is stopped and the dialog dismissed on both branches, whether or
        // not rows were added.
        if (ptrlvContent != null) {
            ptrlvContent.onRefreshComplete();
        }
        //关闭对话框
        loadingDialog.dismiss();

    }

    @Override
    protected void addListeners() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root view that the base class returns. The fields are
        // usable only after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields again through the binder's unbind.
        ButterKnife.unbind(this);
    }
    /**
     * Builds a fresh delete popup into delPop. With type -1 its delete button removes the post at
     * position. Any other type is taken as a post index, and position as that post's comment
     * index.
     */
    private void initDelPop(final int position, final int type) {
        View dialogView;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        dialogView = layoutInflater.inflate(R.layout.layout_find_delete, null);

        // Being focusable, having a background drawable and being outside-touchable let a tap
        // outside the popup or the back key dismiss it. That dismissal also triggers the alpha
        // restore below.
        delPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        //消失时恢复背景透明度
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//revert
            }
        });
        tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
        tv_del.setText("删除");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //中间删除
                if(type==-1){
                    // Post delete: position is the row index in findListData.
                    initDelete(position);
                }else {
                    //第一种 type = position positionCommentItem  第二种  type=-1  positionCommentItem=position
                    initCommentDelete(position, type);
                }

            }
        });

        // Cancel only dismisses the popup. The dismiss listener then undims the window.
        tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPop.dismiss();
            }
        });
    }

    /**
     * 删除评论
     */
    private void initCommentDelete(final int position, int type) {
        //得到评论czid
        final List<FindCommentBean> comments = findListData.get(type).getComments();
        // The comment is looked up as comments of post type at index position. Its czid is what
        // identifies it to the server.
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
                    Utils.toast(FindContentFragment.this.getContext(),"删除成功");

                    // Removes the comment by the index captured when the popup was built. Unlike a
                    // post delete, a non-"true" status shows nothing here.
                    comments.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getDelComment());

    }

    /**
     * Sets the alpha of the whole activity window. It is 0.3 while a delete popup is shown and 1
     * again once the popup is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
