/*
 * Shows the comments passed in the fragment arguments for one activity, without fetching them.
 * Tapping a row whose author id matches the signed-in user builds a delete popup for that row and
 * dims the window. Confirming sends a delete request; on a "true" status the comment is removed
 * locally, the shortened list goes to the adapter and to the DeleteClickListener, and the popup
 * closes. Tapping an avatar opens that commenter's profile. Every position refers to the same
 * comments list the adapter was built from.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.InterestDetailsCommentAdapter;
import com.fenmedor.drive.bean.interest.InterestDeatilsCommentBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InterestDetailsCommentFragment extends BaseFragment {

    @Bind(R.id.ptrlv_comment)
    MyListView ptrlvComment;


    private List<InterestDeatilsCommentBean> commentBean = new ArrayList<>();
    private String activitysID;
    /**
     * Comments received in the arguments. The adapter and all click handlers index into this list,
     * and deletions remove from it directly.
     */
    private ArrayList<InterestDeatilsCommentBean> comments;
    private InterestDetailsCommentAdapter interestDetailsCommentAdapter;
    private DeleteClickListener deleteClickListener;
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tv_cancel;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.interest_details_comment_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        // Arguments are read under the "activitysID" and "comments" keys; with no arguments both
        // fields stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            activitysID = arguments.getString("activitysID");
            comments = arguments.getParcelableArrayList("comments");
            Log.d("TAG","comments Creat" + comments.toString());
        }
    }

    @Override
    protected void init() {
        ptrlvComment.setFocusable(false);
        interestDetailsCommentAdapter = new InterestDetailsCommentAdapter(getContext(), comments);
        ptrlvComment.setAdapter(interestDetailsCommentAdapter);
        ptrlvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                int uid = comments.get(position).getUid();
                // Only the user's own comments react to a row tap; tapping anyone else's row does
                // nothing.
                if(uid ==  MyApplication.getUID()){//说明当前是自己评论
                    // A new popup is built on every tap, so the delete action captures this row's
                    // position.
                    initDelPop(position);
                    if(!delPop.isShowing()){
                        delPop.showAtLocation(ptrlvComment, Gravity.CENTER,0,0);
                        // Dims the activity window to 0.3 while the popup shows; the popup's
                        // dismiss listener restores it to 1.
                        backgroundAlpha(0.3f);
                    }else {
                        delPop.dismiss();
                    }
                }
            }
        });

        interestDetailsCommentAdapter.setuHeadIconClickListener(new InterestDetailsCommentAdapter.UHeadIconClickListener() {
            @Override
            public void onUHeadIconClickListener(int postion) {
                // The position from the adapter callback indexes comments directly.
                InterestDeatilsCommentBean interestDeatilsCommentBean = comments.get(postion);
                int uid = interestDeatilsCommentBean.getUid();
                Intent intentImg = new Intent(getContext(),MineUserDetailActivity.class);
                intentImg.putExtra("uId",""+uid);
                startActivity(intentImg);
            }
        });
    }

    @Override
    protected void addListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds a focusable, wrap-content popup from the delete layout. Touches outside it dismiss
     * it, and every dismissal restores the window alpha to 1.
     */
    private void initDelPop(final int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.layout_find_delete, null);
        delPop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        // A background lets touches outside the popup dismiss it
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        tv_del = (TextView) inflate.findViewById(R.id.tv_del);
        tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_del.setText("删除");

        // Delete is wired only if setDeleteClickListener was called before the tap; otherwise
        // delete does nothing, while cancel still closes the popup.
        if(deleteClickListener != null){
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCommentDelete(position);
                }
            });
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPop.dismiss();
            }
        });
    }

    private void initCommentDelete(final int position) {

        // The comment's czid is sent as "czId", together with the user id in "c".
        int czid = comments.get(position).getCzid();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("czId", ""+czid);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {

                String status = JSON.parseObject(result).getString("status");
                // Any status other than "true" leaves the list and popup unchanged.
                if ("true".equals(status)) {
                    Utils.toast(getContext(), "删除成功");
                    // Removing shifts later rows up. For example, deleting index 1 of three
                    // comments leaves two, at indexes 0 and 1. The listener receives this same
                    // shortened list.
                    comments.remove(position);
                    interestDetailsCommentAdapter.setComments(comments);
                    deleteClickListener.onDeleteClickListener(comments);
                    interestDetailsCommentAdapter.notifyDataSetChanged();
                    // Dismissing fires the dismiss listener, so the dim is also lifted after a
                    // successful delete.
                    delPop.dismiss();
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getDelComment());
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha){
        // The alpha applies to the activity window's attributes, so the whole activity fades, not
        // only the area behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    public interface DeleteClickListener{
        void onDeleteClickListener(ArrayList<InterestDeatilsCommentBean> comments);
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
}
