/*
 * Shows one tab of a pull-to-refresh interest feed whose query depends on the "mes" and "title"
 * fragment arguments read in init. loadData maps mes to a request type and a search key, shows a
 * loading dialog, and asks InterestNetWorkRequest.getInterestActivitysList for five items of the
 * current page. Successful responses go through getInterestListSuccess, which parses them with
 * number type adapters and appends the rows to interestdata. Pulling down clears the list and
 * restarts at page 1; pulling up loads the next page. The adapter's collection callback adds or
 * removes a favourite over the network, and getCollectionsStatus updates the tapped icon when the
 * server reports success.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.DoubleDefault0Adapter;
import com.fenmedor.drive.adapter.IntegerDefault0Adapter;
import com.fenmedor.drive.adapter.xingqu.InterestHomePageAdapter;
import com.fenmedor.drive.bean.interest.InterestCollectBean;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;

public class InterestViewPagerFragment extends BaseFragment {

    /**
     * Found by id in findViews rather than through ButterKnife.
     */
    private PullToRefreshListView ptrlvContent;
    /**
     * Rows shown by interestHomePageAdapter; the item, comment-image and collection callbacks all
     * index into it.
     */
    private ArrayList<InterestLsitDataResponse> interestdata = new ArrayList<>();
    private InterestHomePageAdapter interestHomePageAdapter;
    private String limit = "5";
    /**
     * One-based page sent with each list request; reset to 1 in init and on pull-down.
     */
    private int page = 1;

    /**
     * Created the first time the view is inflated and reused by every load after that.
     */
    private Dialog loadingDialog;
    /**
     * Feed selector from the arguments: 0 or 1 request types 1 or 2, 2 requests type 3 with the
     * user's tags, and 3 or more requests type 4 keyed by title. It stays 0 when no arguments are
     * set.
     */
    private int mes;
    private String title;
    private int COLLECTION = 1;

    @Override
    public void onStart() {
        super.onStart();
        if (!interestdata.isEmpty()) {
            Log.d("Fragment", "onStart" + interestdata.size());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!interestdata.isEmpty()) {
            Log.d("Fragment", "onPause" + interestdata.size());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // The null check keeps a single dialog when the view is inflated again after being
        // destroyed.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", false);
        }
        return inflater.inflate(R.layout.interest_viewpager_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        ptrlvContent = (PullToRefreshListView) view.findViewById(R.id.ptrlv_content);
    }

    @Override
    protected void init() {
        // Without arguments, mes stays 0 and title stays null, which selects the type 1 feed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mes = bundle.getInt("mes");
            title = bundle.getString("title");
            Log.d("TAG", mes + "  TAG  ");
        }
        if (interestdata != null) {
            // Emptying the list and resetting page before loading makes a re-created view start
            // from page 1 instead of appending to rows kept from the previous view.
            interestdata.clear();
            page = 1;
            loadData();
        }
        interestHomePageAdapter = new InterestHomePageAdapter(getContext(), interestdata);
        // The adapter gets the same mes and title that loadData uses to choose the feed.
        interestHomePageAdapter.setMes(mes);
        interestHomePageAdapter.setTitle(title);
        ptrlvContent.setAdapter(interestHomePageAdapter);
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying first empties the visible list while page 1 reloads.
                interestdata.clear();
                interestHomePageAdapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is appended after the current rows; for example, after pages 1 and
                // 2 have loaded, pull-up asks for page 3.
                page++;
                loadData();
            }
        });

        ptrlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list count a leading header row, so one is
                // subtracted to get the interestdata index.
                String activitysID = interestdata.get(position - 1).getActivitysID() + "";
                Intent intent = new Intent(getContext(), InterestDetailsActivity.class);
                intent.putExtra("activitysID", activitysID);
                new InterestItemData().setType("2");
                startActivity(intent);
            }
        });

        //个人中心
        interestHomePageAdapter.setCommentImgClickListener(new InterestHomePageAdapter.CommentImgClickListener() {
            @Override
            public void onCommentImgClickListener(int position) {
                // This position comes from the adapter's callback and indexes interestdata
                // directly.
                int userID = interestdata.get(position).getUserID();
                Intent intentImg = new Intent(getContext(), MineUserDetailActivity.class);
                intentImg.putExtra("uId", userID + "");
                new InterestItemData().setType("2");
                startActivity(intentImg);
            }
        });
        interestHomePageAdapter.setCollectionClickListener(new InterestHomePageAdapter.CollectionClickListener() {
            @Override
            public void onCollectionClickListener(final int position, final ImageView iv_xq_collection, int iscollection) {
                final int activitysID = interestdata.get(position).getActivitysID();
                // A value of 0 adds the entry to the collection and 1 removes it; any other value
                // does nothing.
                if (iscollection == 0) {
                    initCollection(activitysID, iv_xq_collection);
                } else if (iscollection == 1) {
                    initDeleteCollections(activitysID, iv_xq_collection);
                }

            }
        });

    }

    /**
     * Parses the collection reply and, only when its status is "true", changes the icon and shows
     * a toast: type 1 (add) sets collection_ischecked, and any other type (remove) sets
     * collection_checked. Any other status leaves the icon alone and shows nothing.
     */
    private void getCollectionsStatus(String result, int type, ImageView iv_xq_collection) {
        Gson gson = new Gson();
        InterestCollectBean interestCollectBean = gson.fromJson(result, InterestCollectBean.class);
        if (interestCollectBean.getStatus().equals("true")) {
            if (type == 1) {
                iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
                Utils.toast(getContext(), "收藏成功");
                interestHomePageAdapter.notifyDataSetChanged();
            } else {
                iv_xq_collection.setImageResource(R.mipmap.collection_checked);
                Utils.toast(getContext(), "取消收藏");
                interestHomePageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initCollection(int activitysID, final ImageView iv_xq_collection) {
        // Success is passed to getCollectionsStatus with type 1; a failed request only shows a
        // network-error toast.
        InterestNetWorkRequest.getAddCollections(getContext(), 0, activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getCollectionsStatus(result, 1, iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getContext(), "网络错误");
            }
        });

    }

    private void initDeleteCollections(int activitysID, final ImageView iv_xq_collection) {
        // Type 2 makes getCollectionsStatus show the removed icon and message.
        InterestNetWorkRequest.getDeleteCollections(getContext(), activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getCollectionsStatus(result, 2, iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getContext(), "网络错误");
            }
        });

    }

    @Override
    protected void addListeners() {
    }

    private void loadData() {
        // Shown before a branch is chosen; success paths dismiss it in getInterestListSuccess and
        // error paths dismiss it directly.
        loadingDialog.show();
        if (mes >= 0 && mes < 2) {
            // Example: mes 0 requests type 1 and mes 1 requests type 2, both with an empty key.
            int type = mes + 1;
            String key = "";
            InterestNetWorkRequest.getInterestActivitysList(getContext(), type, page, 5, key, new InterestNetWorkRequest.OnOperation() {
                @Override
                public void onSuccessOperation(String tag, String result) {
                    loadingDialog.dismiss();
                    getInterestListSuccess(result);
                }

                @Override
                public void onErrorOperation(String tag, String result) {
                    loadingDialog.dismiss();
                    ptrlvContent.onRefreshComplete();
                    Utils.toast(getContext(), "网络错误");
                }
            });
        } else if (mes == 2) {
            int type = 3;
            String uTag = MyApplication.getUserCacheBean().getUTag();
            String uTagMy = MyApplication.getUserCacheBean().getUTagMy();
            String key;
            // Joins the two user tag strings: if both are empty the key is "", if one is empty the
            // key is the other, and uTag "a" with uTagMy "b" gives "a,b".
            if (TextUtils.isEmpty(uTag) && TextUtils.isEmpty(uTagMy)) {
                key="";
            } else if (TextUtils.isEmpty(uTag)) {
                key=uTagMy;
            } else if (TextUtils.isEmpty(uTagMy)) {
                key=uTag;
            } else {
                key=uTag+","+uTagMy;
            }
            Log.d("TAG", "key" + key);
            InterestNetWorkRequest.getInterestActivitysList(getContext(), type, page, 5, key, new InterestNetWorkRequest.OnOperation() {
                @Override
                public void onSuccessOperation(String tag, String result) {
                    getInterestListSuccess(result);
                }

                @Override
                public void onErrorOperation(String tag, String result) {
                    loadingDialog.dismiss();
                    ptrlvContent.onRefreshComplete();
                    Utils.toast(getContext(), "网络错误");
                }
            });

        } else if (mes >= 3) {
            int type = 4;
            // The tab title is the search key for type 4.
            String key = title;
            InterestNetWorkRequest.getInterestActivitysList(getContext(), type, page, 5, key, new InterestNetWorkRequest.OnOperation() {
                @Override
                public void onSuccessOperation(String tag, String result) {
                    getInterestListSuccess(result);
                }

                @Override
                public void onErrorOperation(String tag, String result) {
                    loadingDialog.dismiss();
                    ptrlvContent.onRefreshComplete();
                    Utils.toast(getContext(), "网络错误");
                }
            });
        }
    }

    private void getInterestListSuccess(String result) {
        // The adapters are registered for both primitive and boxed double and int, so every
        // numeric field of the list goes through DoubleDefault0Adapter or IntegerDefault0Adapter
        // instead of Gson's own handling.
        Gson gson = new GsonBuilder()
                //注册TypeAdapter
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .create();
        Log.i("InterestList", result);
        // Dismissed before parsing so the dialog closes whatever the status is; this also covers
        // the type 3 and type 4 success callbacks, which do not dismiss it themselves.
        loadingDialog.dismiss();
        InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
        // Only a "true" status appends rows; the refresh indicator ends either way. Null data
        // still refreshes the adapter.
        if (interestListResponse.getStatus().equals("true")) {
            if (interestListResponse.getData() != null) {
                // Appending keeps earlier pages, so rows build up in response order until
                // pull-down or init clears them.
                interestdata.addAll(interestListResponse.getData());
            }
            interestHomePageAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        }
        ptrlvContent.onRefreshComplete();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
