/*
 * Shows a pull-to-refresh list of entries loaded page by page, and lets the user like or unlike an
 * entry, comment on it, delete their own entry or comment, and open its images. init connects the
 * adapter's callbacks to the request methods. On a "true" status, each request changes the likes
 * or comments lists held by findListData and calls notifyDataSetChanged rather than reloading.
 * Deleting an entry is the exception: it also reloads from page 1. page and limit drive paging
 * through initNet, and the comment bar, overlay view and delete popup are shown or hidden around
 * these actions.
 */
package com.fenmedor.drive.fragment.Find;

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
import com.fenmedor.drive.bean.find.FindListResponseBean.DataBean;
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

public class FindNewestFragment extends BaseFragment {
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
     * Overlay that is made visible while the comment bar is open; tapping it closes the bar and
     * the keyboard.
     */
    @Bind(R.id.view)
    View view;
    /**
     * Created once in init and reused, because initNet shows it on every load and each reply
     * dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Backing list shared with the adapter, so changing it and calling notifyDataSetChanged is
     * enough to redraw the rows.
     */
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    private FindContentAdapter findContentAdapter;
    /**
     * Page size, sent to the server as a string.
     */
    private String limit = "5";
    /**
     * 1-based page number. Pull-down resets it to 1 and pull-up increments it before initNet runs.
     */
    private int page = 1;
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tvCancel;
    /**
     * Set by the comment-item callback to the entry's comment list and the tapped comment, which
     * is then checked for ownership.
     */
    private List<FindCommentBean> comments;
    private FindCommentBean findCommentBean;
    private InputMethodManager imm;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.find_content_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        // Kept so the comment callback can open the soft keyboard when the comment bar appears.
        imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void addListeners() {

    }

    @Override
    protected void init() {
        // initNet calls loadingDialog.show() on its first line, so the dialog has to exist before
        // the first request.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", false);
        }
        initNet();
        findContentAdapter = new FindContentAdapter(getContext(), findListData);
        ptrlvContent.setAdapter(findContentAdapter);
        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getFindNewestListSuccess clears the list when page 1 arrives, so page 1
                // replaces the old data instead of adding to it.
                page = 1;
                initNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If this request fails, onErrorOperation lowers page again, so the next pull-up
                // asks for the same page.
                page++;
                initNet();
            }
        });
        findContentAdapter.setAddZanClickListener(new FindContentAdapter.AddZanClickListener() {
            @Override
            public void onAddZanClick(int position, ImageView iv_love, LinearLayout ll_zan) {
                // Collects the user ids of everyone who liked this entry, to decide whether the
                // tap likes or unlikes. For example, if the like ids are [7, 12] and the current
                // uid is 12, ls contains 12 and praisestatus 2 (unlike) is sent; for uid 3 it
                // sends 1 (like).
                List<Integer> ls = new ArrayList<>();
                List<FindLikesBean> likes = findListData.get(position).getLikes();
                Integer uid = MyApplication.getUID();
                for (int i = 0; i < likes.size(); i++) {
                    int likeUid = likes.get(i).getUid();
                    ls.add(likeUid);
                }
                if (ls.contains(uid)) {
                    initPraise(iv_love, findListData, 2, position, ll_zan, ls);
                } else {
                    initPraise(iv_love, findListData, 1, position, ll_zan, ls);
                }
            }
        });
        findContentAdapter.setOnDeleteClick(new FindContentAdapter.DeleteClick() {
            @Override
            public void onDeleteClick(int position) {
                // -1 as the second argument marks a whole-entry delete; the popup's delete button
                // then calls initDelete(position).
                initDelPop(position, -1);
                if (!delPop.isShowing()) {
                    delPop.showAtLocation(llFindContent,
                            Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.3f);
                } else {
                    delPop.dismiss();
                }
            }
        });
        // Only warns once the trimmed text reaches 200 characters; it does not cut the text or
        // block sending.
        etComments.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = etComments.getText().toString().trim();
                if (trim.length() >= 200) {
                    Utils.toast(getContext(), "评论内容不能够超过200字哦");
                }
            }
        });

        findContentAdapter.setOnCommentClick(new FindContentAdapter.CommentClick() {
            @Override
            public void onCommentClick(final int position, ImageView iv_comment) {
                // Opens the comment bar, focuses the input and toggles the soft keyboard for the
                // tapped entry.
                llComment.setVisibility(View.VISIBLE);
                etComments.setFocusable(true);
                etComments.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                final int fid = findListData.get(position).getFid();
                view.setVisibility(View.VISIBLE);
                // A new listener replaces the previous one on every comment tap. Send therefore
                // always targets the entry most recently tapped, through the captured fid and
                // position.
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sEtComment = etComments.getText().toString().trim();
                        Log.d("text", sEtComment + "comment");
                        // Whitespace-only input trims to empty and is rejected with a toast
                        // instead of being sent.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid, sEtComment,position);
                        } else {
                            Toast.makeText(getContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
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
                Utils.closeInputMetherUI((MainActivity)getActivity());
            }
        });
        findContentAdapter.setImgOnClickListener(new FindContentAdapter.ImgOnClickListener() {
            @Override
            public void onImgOnClickListener(int position, int positionImg) {
                if (findListData != null) {
                    DataBean dataBean = findListData.get(position);
                    // The cast requires getImg to return an ArrayList at runtime;
                    // putParcelableArrayListExtra takes only an ArrayList.
                    ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();
                    Intent intent = new Intent(getContext(), ImgShowActivity.class);
                    // ImgShowActivity receives the tapped image's index and the entry's full image
                    // list, so it can start at that image.
                    intent.putExtra("positionImg",positionImg);
                    intent.putParcelableArrayListExtra("imgList",imgList);
                    startActivity(intent);

                }
            }
        });
        findContentAdapter.setCommentItemClickListener(new FindContentAdapter.CommentItemClickListener() {
            @Override
            public void onCommentItemClickListener(int position, int positionCommentItem) {
                DataBean dataBean = findListData.get(position);
                 comments = dataBean.getComments();
                findCommentBean = comments.get(positionCommentItem);
                // Only the author of a comment gets the delete popup; taps on other users'
                // comments do nothing.
                if (MyApplication.getUID()!=null){
                    Integer uid = MyApplication.getUID();
                    if (uid==findCommentBean.getUid()){
                        // Here the comment index goes in the position slot and the entry index in
                        // the type slot. initDelPop then routes the delete to initCommentDelete
                        // instead of initDelete.
                        initDelPop(positionCommentItem,position);
                        if (!delPop.isShowing()) {
                            delPop.showAtLocation(llFindContent,
                                    Gravity.CENTER, 0, 0);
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
     * Posts the comment for entry fid. On success it appends a FindCommentBean to the entry's
     * comments, built from the returned text, id and uid plus the cached nickname, so the row
     * updates without reloading. It then clears and hides the comment bar and closes the keyboard.
     * A non-"true" status leaves the input as typed.
     */
    private void initAddComment(int fid, String sEtComment,final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type","4");
        requestParams.addBodyParameter("objId", fid+"");
        requestParams.addBodyParameter("Comment", sEtComment);

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                if ("true".equals(findAddPraiseBean.getStatus())){
                    Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String comment = findAddPraiseBean.getData().getComment();
                    Log.d("text", comment + "comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    FindCommentBean findCommentBean = new FindCommentBean(comment,czID,uNikeName, uid);
                    comments.add(findCommentBean);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    llComment.setVisibility(View.GONE);
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    Utils.closeInputMetherUI((MainActivity)getActivity());
                }
            }
        }).getNetWork(getContext(),requestParams, Url.getAddComments());
    }

    /**
     * Deletes the entry at position by its fid. On success it removes the entry locally, sets page
     * to 1 and reloads. Because getFindNewestListSuccess clears the list for page 1, the reply
     * replaces the local list with the server's first page.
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
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    initNet();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getDeleteFinds());
    }


    /**
     * praisestatus 1 adds a like and 2 removes the current user's like; onAddZanClick chooses
     * between them. The server request carries the entry's fid, and the local likes list is
     * changed only after a "true" reply.
     */
    private void initPraise(final ImageView iv_love, final List<DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, List<Integer> ls) {
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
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
                        Utils.toast(getContext(), "点赞成功");
                        FindAddPraiseBean.DataBean data = findAddPraiseBean.getData();
                        ll_zan.setVisibility(View.VISIBLE);
                        String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                        int czID = data.getCzID();
                        int uid = data.getUID();
                        // The new like is built from the returned id and uid and the locally
                        // cached nickname, then appended so the row shows it at once.
                        FindLikesBean findLikesBean = new FindLikesBean(czID, uNikeName, uid);
                        likes.add(findLikesBean);
                        findContentAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();
                        FindLikesBean bean = findData.get(position).getLikes().get(0);

                    } else if (praisestatus == 2) {
                        Utils.toast(getContext(), "取消点赞");
                        Integer uids = MyApplication.getUID();
                        List<FindLikesBean> likes1 = findData.get(position).getLikes();
                        // i-- after each removal re-checks the same index, which now holds the
                        // next element, so repeated ids are all removed. Example: uids [5, 9, 9]
                        // with current uid 9: i=1 removes to [5, 9], i goes back to 1 and removes
                        // again, leaving [5].
                        for (int i = 0; i < likes1.size(); i++) {
                            if (uids == likes1.get(i).getUid()) {
                                likes1.remove(i);
                                i--;
                            }
                        }
                        findContentAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();

                    }

                }
            }
        }).getNetWork(getContext(), requestParams, Url.getAddPraise());
    }

    /**
     * Requests page "page" with "limit" entries. Results are appended by
     * getFindNewestListSuccess (page 1 replaces the list), and the loading dialog stays up
     * until a reply arrives.
     */
    private void initNet() {
        loadingDialog.show();
        // The 2 and the empty string are fixed arguments of this list request; page and limit
        // vary.
        FindNetWorkRequest.getFindActivitysList(getContext(), 2, page, limit, "", new FindNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getFindNewestListSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getContext(), "网络错误");
                // ptrlvContent is null after onDestroyView unbinds it, so the check avoids
                // touching a destroyed view when a reply arrives late.
                if (ptrlvContent != null) {
                    ptrlvContent.onRefreshComplete();
                }
                // Undoes the increment from a failed pull-up, so the next attempt asks for the
                // same page. Example: page 3 fails and becomes 2; the next pull-up requests 3
                // again. page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Only a "true" status appends data (page 1 replaces it). Every reply ends the pull-to-refresh
     * and hides the dialog. A null data list appends nothing.
     */
    private void getFindNewestListSuccess(String result) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        if (findListResponseBean.getStatus().equals("true")) {
            List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();
            // Clearing happens only after a "true" reply, so a failed refresh keeps the old rows
            // on screen.
            if (page == 1) {
                findListData.clear();
            }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view; they remain valid until ButterKnife.unbind in
        // onDestroyView sets them back to null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Builds a new delete/cancel popup on each call. type -1 means position is an entry index to
     * delete; any other type is the entry index, and position is then the comment index inside it.
     */
    private void initDelPop(final int position, final int type) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mLayoutInflater.inflate(R.layout.layout_find_delete, null);
        delPop = new PopupWindow(dialogView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        // A background drawable is set so that setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        // Restores the window from the 0.3 dim applied when the popup was shown, whether it closes
        // by cancel, an outside tap or a successful delete.
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
        tv_del.setText("删除");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == -1) {
                    initDelete(position);
                } else {
                    initCommentDelete(position, type);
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

    /**
     * type is the entry index and position the comment index within it. czid identifies the
     * comment on the server, and on success the comment is removed from the entry's list and the
     * popup closes.
     */
    private void initCommentDelete(final int position, int type) {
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
                    Utils.toast(getContext(),"删除成功");
                    comments.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getDelComment());
    }


    /**
     * Sets the alpha of the whole activity window. 0.3 dims everything behind the delete popup,
     * and 1 restores it when the popup is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }
}
