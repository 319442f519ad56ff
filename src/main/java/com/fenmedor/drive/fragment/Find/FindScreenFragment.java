/*
 * Shows a pull-to-refresh list of posts that the server returns for the user's tags, and handles
 * liking, unliking, commenting, deleting a post and deleting one's own comment. The rows live in
 * findListData, which is handed to FindContentAdapter. Network callbacks change that list in place
 * and then notify the adapter. The click callbacks set up in init route to initPraise and
 * initAddComment, or to initDelPop, whose delete button then calls initDelete or
 * initCommentDelete. The @Bind views are filled in onCreateView and set to null again in
 * onDestroyView.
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

public class FindScreenFragment extends BaseFragment {
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    /**
     * Rows that back the list: each page result is appended here, and the list is cleared before
     * every reload.
     */
    private List<FindListResponseBean.DataBean> findListData = new ArrayList<>();
    /**
     * Page size, sent as a string with each list request.
     */
    private String limit = "5";
    /**
     * Page number sent with the list request; it is set back to 1 before each reload.
     */
    private int page = 1;
    private Dialog loadingDialog;
    private FindContentAdapter findContentAdapter;
    private PopupWindow delPop;
    private TextView tvCancel;
    private TextView tv_del;
    @Bind(R.id.ll_find_content)
    LinearLayout llFindContent;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.bt_comments)
    Button btComments;
    @Bind(R.id.view)
    View view;
    private InputMethodManager imm;
    /**
     * Comments of the post whose comment row was tapped last, and findCommentBean is the tapped
     * comment itself.
     */
    private List<FindCommentBean> comments;
    private FindCommentBean findCommentBean;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.find_content_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void init() {
        // The dialog is created only once and then reused, because initNet calls show on it and
        // needs it to exist before the first request.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", false);
        }
        // getFindsListTagSuccess calls findContentAdapter, which is assigned just below, so
        // the list response must not be delivered before this method finishes.
        initNet();

        findContentAdapter = new FindContentAdapter(getContext(), findListData);

        ptrlvContent.setAdapter(findContentAdapter);
        // BOTH turns on both the pull-down and the pull-up gesture, which are handled by the two
        // callbacks below.
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before reloading because getFindsListTagSuccess only
                // appends with addAll; without it page 1 would be duplicated.
                findListData.clear();
                findContentAdapter.notifyDataSetChanged();
                page = 1;
                initNet();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up loads no further page here: it only shows a no-more-data toast and ends
                // the refresh animation.
                Utils.toast(getContext(), "无更多信息");
                ptrlvContent.onRefreshComplete();
            }
        });
        findContentAdapter.setAddZanClickListener(new FindContentAdapter.AddZanClickListener() {
            @Override
            public void onAddZanClick(int position, ImageView iv_love, LinearLayout ll_zan) {
                // Collects the uid of every existing like on this post, so the current user's like
                // can be found. Example: likes from uids 5 and 7 with a current uid of 7 sends
                // praisestatus 2 (unlike), and a current uid of 9 sends 1 (like).
                List<Integer> ls = new ArrayList<Integer>();
                List<FindLikesBean> likes = findListData.get(position).getLikes();
                Integer uid = MyApplication.getUID();
                for (int i = 0; i < likes.size(); i++) {
                    int uid1 = likes.get(i).getUid();
                    ls.add(uid1);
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
                // Passing -1 as the second argument marks a post deletion, not a comment deletion.
                // initDelPop builds a new popup each time it is called.
                initDelPop(position, -1);
                if (!delPop.isShowing()) {
                    delPop.showAtLocation(llFindContent, Gravity.CENTER, 0, 0);
                    // Dims the window behind the popup, and the popup's dismiss listener sets it
                    // back to 1.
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
                // The length check uses the trimmed text and only shows a toast. The text is not
                // cut, so a comment of 200 or more characters can still be sent.
                String trim = etComments.getText().toString().trim();
                int length = trim.length();
                if (length >= 200) {
                    Utils.toast(getContext(), "评论内容不能够超过200字哦");
                }
            }
        });

        findContentAdapter.setOnCommentClick(new FindContentAdapter.CommentClick() {

            @Override
            public void onCommentClick(final int position, ImageView iv_comment) {
                // Opens the comment bar with the keyboard and shows the overlay view that closes
                // the bar when it is tapped.
                llComment.setVisibility(View.VISIBLE);
                etComments.setFocusable(true);
                etComments.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                final int fid = findListData.get(position).getFid();
                view.setVisibility(View.VISIBLE);
                // The send button's listener is replaced on every comment tap, so it always posts
                // to the post tapped last, using the fid and position captured here.
                btComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sEtComment = etComments.getText().toString().trim();
                        // Text that is only whitespace trims to empty and is rejected with a toast
                        // instead of being sent.
                        if (!TextUtils.isEmpty(sEtComment)) {
                            initAddComment(fid, sEtComment, position);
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
                // Tapping the overlay hides the comment bar and the overlay and closes the
                // keyboard, but it keeps any typed text.
                llComment.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                Utils.closeInputMetherUI((MainActivity) getActivity());
            }
        });
        findContentAdapter.setImgOnClickListener(new FindContentAdapter.ImgOnClickListener() {
            @Override
            public void onImgOnClickListener(int position, int positionImg) {
                if (findListData != null) {
                    FindListResponseBean.DataBean dataBean = findListData.get(position);
                    // The cast needs the bean to hold an ArrayList, because
                    // putParcelableArrayListExtra takes only that type; any other List type would
                    // throw ClassCastException here.
                    ArrayList<ImgBean> imgList = (ArrayList<ImgBean>) dataBean.getImg();
                    Intent intent = new Intent(getContext(), ImgShowActivity.class);
                    //传递带类型这个意图
                    intent.putExtra("positionImg", positionImg);
                    // Extras for ImgShowActivity: the tapped image index, a type of 2, and the
                    // post's image list.
                    intent.putExtra("type", 2);
                    intent.putParcelableArrayListExtra("imgList", imgList);
                    startActivity(intent);
                }
            }
        });
        findContentAdapter.setCommentItemClickListener(new FindContentAdapter.CommentItemClickListener() {
            @Override
            public void onCommentItemClickListener(int position, int positionCommentItem) {
                FindListResponseBean.DataBean dataBean = findListData.get(position);
                 // Stores the tapped comment in fields before the ownership check, so they are set
                 // even when no popup is shown.
                 comments = dataBean.getComments();
                findCommentBean = comments.get(positionCommentItem);
                // Only the author of a comment, whose uid matches the logged-in uid, gets the
                // delete popup; taps on other users' comments do nothing.
                if (MyApplication.getUID()!=null){
                    Integer uid = MyApplication.getUID();
                    if (uid == findCommentBean.getUid()) {
                        // Arguments are in the reverse order of the post case: the comment index
                        // comes first, and the post index is passed as type, so tapping comment 2
                        // of post 0 calls initDelPop(2, 0).
                        initDelPop(positionCommentItem, position);
                        if (!delPop.isShowing()) {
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
     *
     * @param fid
     * @param sEtComment
     * @param position
     */
    private void initAddComment(final int fid, String sEtComment, final int position) {
        // Sends the user id as c, type 4, the post id as objId, and the text as Comment to the
        // add-comment endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("objId", fid + "");
        requestParams.addBodyParameter("Comment", sEtComment);

        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                FindAddPraiseBean findAddPraiseBean = gson.fromJson(result, FindAddPraiseBean.class);
                // Nothing changes unless the server's status is the string "true"; on any other
                // status the bar and text stay as they are.
                if ("true".equals(findAddPraiseBean.getStatus())) {
                    Toast.makeText(getContext(), "发表成功", Toast.LENGTH_SHORT).show();
                    List<FindCommentBean> comments = findListData.get(position).getComments();
                    String comment = findAddPraiseBean.getData().getComment();
                    Log.d("text", comment + "comment");
                    int czID = findAddPraiseBean.getData().getCzID();
                    int uid = findAddPraiseBean.getData().getUID();
                    String uNikeName = MyApplication.getUserCacheBean().getUNikeName();
                    // Builds the new comment row from the id and uid returned by the server plus
                    // the cached nickname, and appends it to that post's comment list, so it
                    // appears without reloading the list.
                    FindCommentBean findCommentBean = new FindCommentBean(comment, czID, uNikeName, uid);
                    comments.add(findCommentBean);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    llComment.setVisibility(View.GONE);
                    // Clears the box after a successful post, so the next comment starts empty.
                    etComments.setText("");
                    view.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getAddComments());

    }

    /**
     * 删除发现
     */
    private void initDelete(final int position) {
        // The fid is read when the request is built, but position is used again in the callback to
        // remove the row.
        int fid = findListData.get(position).getFid();

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("fID", fid + "");
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // After the row is removed, the whole list is cleared and page 1 is requested
                    // again, so the rows come back fresh from the server instead of staying with
                    // the local removal.
                    findListData.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    findListData.clear();
                    findContentAdapter.notifyDataSetChanged();
                    page = 1;
                    initNet();
                    // The popup closes only on success; on failure it stays open.
                    delPop.dismiss();
                }
            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getDeleteFinds());
    }

    /**
     * 点赞请求
     *
     * @param iv_love
     * @param findData      需要修改的数据
     * @param praisestatus  1-->点赞，2-->取消点赞
     * @param position
     * @param ll_zan
     * @param ls            该条数据对应的点赞Uid集合
     */
    private void initPraise(ImageView iv_love, final List<FindListResponseBean.DataBean> findData, final int praisestatus, final int position, final LinearLayout ll_zan, List<Integer> ls) {
        // fid and the post's likes list are taken before the request; the success branch for
        // praisestatus 1 appends to this same likes list.
        int fid = findData.get(position).getFid();
        final List<FindLikesBean> likes = findData.get(position).getLikes();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("type", 4 + "");
        requestParams.addBodyParameter("objId", fid + "");
        // praisestatus 1 adds a like and 2 removes one, as chosen in onAddZanClick.
        requestParams.addBodyParameter("praisestatus", praisestatus + "");
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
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
                        // The new like uses the czID and UID returned by the server and the cached
                        // nickname, so the row updates without a reload.
                        FindLikesBean findLikesBean = new FindLikesBean(czID, uNikeName, uid);
                        likes.add(findLikesBean);
                        findContentAdapter.setFindData(findData);
                        ll_zan.requestLayout();
                        findContentAdapter.notifyDataSetChanged();
                        FindLikesBean bean = findData.get(position).getLikes().get(0);
                    } else if (praisestatus == 2) {
                        Utils.toast(getContext(), "取消点赞");
                        Integer uids = MyApplication.getUID();
                        List<FindLikesBean> likes = findData.get(position).getLikes();
                        // Removes every like from the current uid. Stepping i back after a removal
                        // keeps the next element from being skipped: with likes of uids [5, 7, 5]
                        // and a uid of 5, index 0 is removed, then 7 is checked, then the last 5
                        // is removed, which leaves [7].
                        for (int i = 0; i < likes.size(); i++) {
                            if (uids == likes.get(i).getUid()) {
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
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getAddPraise());
    }

    /**
     * 请求网络数据
     */
    private void initNet() {
        // The loading dialog is shown for every list request, and both callbacks below dismiss it.
        loadingDialog.show();
        String tag;
        String uTag = MyApplication.getUserCacheBean().getUTag();
        String uTagMy = MyApplication.getUserCacheBean().getUTagMy();
        // The request tag joins the user's two tag strings, skipping any empty one. For example,
        // "a" and "b" give "a,b", "a" and "" give "a", and when both are empty a fixed literal tag
        // is sent.
        if (TextUtils.isEmpty(uTag) && TextUtils.isEmpty(uTagMy)) {
            tag = "vzjnull";
        } else if (TextUtils.isEmpty(uTag)) {
            tag = uTagMy;
        } else if (TextUtils.isEmpty(uTagMy)) {
            tag = uTag;
        } else {
            tag = uTag + "," + uTagMy;
        }
        FindNetWorkRequest.getFindsListTag(getContext(), page, limit, tag, new FindNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // A successful response is parsed and appended in getFindsListTagSuccess, which
                // also ends the refresh.
                getFindsListTagSuccess(result);

            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getContext(), "网络错误");
                // ptrlvContent is null once ButterKnife.unbind has run, so a response that arrives
                // after the view is destroyed skips the refresh call.
                if (ptrlvContent != null) {
                    ptrlvContent.onRefreshComplete();
                }
                loadingDialog.dismiss();
            }
        });
    }


    private void getFindsListTagSuccess(String result) {
        Gson gson = new Gson();
        FindListResponseBean findListResponseBean = gson.fromJson(result, FindListResponseBean.class);
        // The status string must be exactly "true"; otherwise the server's message is shown as a
        // toast and the list stays as it is.
        if (findListResponseBean.getStatus().equals("true")) {
            List<FindListResponseBean.DataBean> findData = findListResponseBean.getData();

            if (findData != null) {
                // Results are appended, never replaced, which is why each reload clears
                // findListData first; a null data field adds nothing.
                findListData.addAll(findData);
            }

            findContentAdapter.notifyDataSetChanged();
        } else {
            Utils.toast(getContext(), findListResponseBean.getMsg());
        }
        // The refresh is ended and the dialog dismissed on both branches, so a failed status does
        // not leave the spinner running.
        if (ptrlvContent != null) {
            ptrlvContent.onRefreshComplete();
        }
        loadingDialog.dismiss();

    }

    @Override
    protected void addListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null through the generated binder.
        ButterKnife.unbind(this);
    }

    private void initDelPop(final int position, final int type) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (getActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_find_delete, null);
        // A new PopupWindow is built on every call, and it captures position and type for its
        // delete button.
        delPop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        // Setting a background drawable, together with setOutsideTouchable and setFocusable, lets
        // a tap outside the popup or the back key dismiss it, which fires the dismiss listener
        // below.
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path sets the window alpha back to fully opaque, undoing the 0.3
                // dimming.
                backgroundAlpha(1f);
            }
        });
        tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
        tv_del.setText("删除");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of -1 means position is the index of a post; any other type is the post
                // index, and position is then the index of a comment within that post.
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
     * 删除评论
     */
    private void initCommentDelete(final int position, final int type) {
        // type is the post index and position is the comment index within that post's comments.
        final List<FindCommentBean> comments = findListData.get(type).getComments();
        final int czid = comments.get(position).getCzid();
        Log.d("text", " fid " + czid);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        // The comment is deleted by its czid, sent along with the user id.
        requestParams.addBodyParameter("czId", czid + "");
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                String status = JSON.parseObject(result).getString("status");
                if ("true".equals(status)) {
                    Utils.toast(getContext(), "删除成功");
                    // Removes the comment locally by index on success and refreshes the adapter
                    // without reloading the list; the popup stays open when the status is not
                    // "true".
                    comments.remove(position);
                    findContentAdapter.setFindData(findListData);
                    findContentAdapter.notifyDataSetChanged();
                    delPop.dismiss();
                }
            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getDelComment());

    }
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Window alpha runs from 0.0 (fully transparent) to 1.0 (opaque), and the whole activity
        // window is dimmed, not only the list.
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
