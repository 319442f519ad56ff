/*
 * Binds interest feed rows: cover and avatar images, title, optional topic, city and date,
 * content, author line, collection icon and up to three tag labels. Tag labels come from initTab,
 * which merges tagMy and tag. When mes is at least 3 and a row has three or more tags, initTab
 * also moves the adapter's title to the front. Tapping the topic or a tag calls loadData, which
 * shows the loading dialog and requests the activity list, with mode 9 for topics or 5 for tags.
 * On success it parses the reply and opens SearchResultActivity with the results. Avatar and
 * collection taps go to listeners, which take effect only on rows bound after they are set.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.DoubleDefault0Adapter;
import com.fenmedor.drive.adapter.IntegerDefault0Adapter;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.xingqu.InterestItemData;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.ui.xingqu.SearchResultActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class InterestHomePageAdapter extends BaseAdapter {

    /**
     * Backing rows. setInterestLsitData swaps the list without notifying the list view, so the
     * host has to refresh it.
     */
    private List<InterestLsitDataResponse> interestLsitData;
    private Context context;
    private ImageView interestBgIv;
    private CommentImgClickListener commentImgClickListener;
    private CollectionClickListener collectionClickListener;
    /**
     * Tag text supplied by the host; initTab puts it first in a row's tags when mes is at least 3.
     */
    private String title;
    /**
     * Read only by initTab, where values of 3 or more turn on the title reordering.
     */
    private int mes;
    /**
     * Recreated on every getView call; loadData shows whichever dialog the most recent bind
     * created.
     */
    private Dialog loadingDialog;

    public void setMes(int mes) {
        this.mes = mes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInterestLsitData(List<InterestLsitDataResponse> interestLsitData) {
        this.interestLsitData = interestLsitData;
    }

    public InterestHomePageAdapter(Context context, List<InterestLsitDataResponse> interestLsitData) {
        this.context = context;
        this.interestLsitData = interestLsitData;
    }

    @Override
    public int getCount() {
        return interestLsitData == null ? 0 : interestLsitData.size();
    }

    @Override
    public Object getItem(int position) {
        return interestLsitData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_dynamic_item);
        final InterestLsitDataResponse dataBean = interestLsitData.get(position);
        interestBgIv = cmvh.getIv(R.id.interest_bg_iv);
        //加载封面
        ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(dataBean.getActivitysCover()), R.mipmap.interest_bg, interestBgIv);
        final TextView tvTitle = cmvh.getTv(R.id.tv_title);//标题
        TextView tvXQTopic = cmvh.getTv(R.id.tv_xq_topic);
        final String topic = dataBean.getTopic();
        String title = dataBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(Utils.uTF8Decode(dataBean.getTitle()));
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(topic)) {
            tvXQTopic.setVisibility(View.VISIBLE);
            // The topic is wrapped in # marks, so "ride" shows as #ride#. Tapping it searches with
            // mode 9.
            tvXQTopic.setText("#" + topic + "#");
            tvXQTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(9, topic);
                }
            });
        } else {
            tvXQTopic.setVisibility(View.GONE);
        }

        TextView tvTime = cmvh.getTv(R.id.tv_xq_time);
        tvTime.setText(dataBean.getCityName() + "  " + dataBean.getCreateDate());
        TextView tvData = cmvh.getTv(R.id.tv_xq_data);
        String content = dataBean.getContent();
        tvData.setText(content);
        TextView tvUserName = cmvh.getTv(R.id.tv_username);
        String uNikeName = dataBean.getuNikeName();
        boolean original = dataBean.isOriginal();
        Log.d("TAG", "转发  " + original);
        // When original is true, the line appends the quoted author's nickname after the poster's.
        if (original) {
            String oNikeName = dataBean.getoNikeName();
            tvUserName.setText(uNikeName+"  引用自"+oNikeName);
        } else {
            tvUserName.setText(uNikeName);
        }
        TextView tvMotorcycleType = cmvh.getTv(R.id.tv_motorcycle_type);//摩托车型号
        tvMotorcycleType.setText(dataBean.getUCarBrand());

        ImageView civHeadIcon = cmvh.getIv(R.id.civ_head_icon);//车手还是其它
        dataBean.setUserType(civHeadIcon);
        //加载头像
        ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(dataBean.getUHeadIco()), civHeadIcon);

        // The click handler is attached only if a listener was set before this bind.
        if (commentImgClickListener != null) {
            civHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentImgClickListener.onCommentImgClickListener(position);
                }
            });

        }

        final ImageView iv_xq_collection = cmvh.getIv(R.id.iv_xq_collection);//收藏
        final int iscollection = dataBean.getIscollection();
        // iscollection 0 shows collection_checked; any other value shows collection_ischecked.
        if (iscollection == 0) {
            iv_xq_collection.setImageResource(R.mipmap.collection_checked);
        } else {
            iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
        }
        if (collectionClickListener != null) {
            iv_xq_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the state captured at bind time, and the bean is flipped
                    // after the call. Both branches call it the same way and differ only in the
                    // new value. The icon is left to the listener, and the row shows the new state
                    // on its next bind.
                    if (iscollection == 0) {
                        collectionClickListener.onCollectionClickListener(position, iv_xq_collection, iscollection);
                        dataBean.setIscollection(1);
                    } else {
                        collectionClickListener.onCollectionClickListener(position, iv_xq_collection, iscollection);
                        dataBean.setIscollection(0);
                    }

                }
            });
        }

        // Only the first three tags get labels; with fewer tags the unused labels are hidden.
        List<String> listTab = initTab(position);
        int tabCount = listTab.size();
        TextView tv_tab_one = cmvh.getTv(R.id.tv_tab_one);
        TextView tv_tab_two = cmvh.getTv(R.id.tv_tab_two);
        TextView tv_tab_three = cmvh.getTv(R.id.tv_tab_three);
        if (tabCount >= 3) {
            for (int i = 0; i < listTab.size(); i++) {

                tv_tab_one.setText(listTab.get(0));
                tv_tab_one.setVisibility(View.VISIBLE);
                tv_tab_two.setText(listTab.get(1));
                tv_tab_two.setVisibility(View.VISIBLE);
                tv_tab_three.setText(listTab.get(2));
                tv_tab_three.setVisibility(View.VISIBLE);
            }

        } else if (tabCount == 2) {
            tv_tab_one.setText(listTab.get(0));
            tv_tab_one.setVisibility(View.VISIBLE);
            tv_tab_two.setText(listTab.get(1));
            tv_tab_two.setVisibility(View.VISIBLE);
            tv_tab_three.setVisibility(View.GONE);
        } else if (tabCount == 1) {
            tv_tab_one.setText(listTab.get(0));
            tv_tab_one.setVisibility(View.VISIBLE);
            tv_tab_two.setVisibility(View.GONE);
            tv_tab_three.setVisibility(View.GONE);
        } else if (tabCount == 0) {
            tv_tab_one.setVisibility(View.GONE);
            tv_tab_two.setVisibility(View.GONE);
            tv_tab_three.setVisibility(View.GONE);
        }
        loadingDialog = BaseDialog.createLoadingDialog(context, "正在加载中。。。", true);
        tv_tab_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tags are rebuilt when tapped, from the current mes and title, so the searched
                // tag follows their values at tap time, not at bind time.
                final List<String> oneTab = initTab(position);
                loadData(5, oneTab.get(0));

            }

        });
        tv_tab_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final List<String> twoTab = initTab(position);
                loadData(5, twoTab.get(1));
            }

        });
        tv_tab_three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final List<String> threeTab = initTab(position);
                loadData(5, threeTab.get(2));
            }

        });
        return cmvh.convertView;
    }

    private List<String> initTab(final int position) {
        InterestLsitDataResponse interestLsitDataResponse = interestLsitData.get(position);
        String tagMy = interestLsitDataResponse.getTagMy();
        String tag = interestLsitDataResponse.getTag();
        // tagMy and tag are joined with a comma, and a null part becomes empty. Example: tagMy
        // null and tag "c" give ",c", which splits to ["", "c"]; the empty piece is then dropped,
        // leaving [c].
        StringBuffer tagSB = new StringBuffer();
        tagSB.append(tagMy == null ? "" : tagMy).append(",");
        StringBuffer tagMSB = tagSB.append(tag == null ? "" : tag);
        String[] split = tagMSB.toString().split(",");

        List<String> tabList = new ArrayList<String>();
        if (tabList != null) {
            tabList.clear();
            for (int i = 0; i < split.length; i++) {
                //过滤
                if (!TextUtils.isEmpty(split[i])) {
                    tabList.add(split[i]);
                }

            }
        }
            if (mes >= 3) {
                //当前标题移到首位
                if (tabList.size() >= 3) {
                    for (int i = 0; i < tabList.size(); i++) {
                        if (title.equals(tabList.get(i))) {
                            tabList.remove(i--);
                        }
                    }
                    tabList.add(0, title);
                }

            }

        return tabList;
    }

    public void setCommentImgClickListener(CommentImgClickListener commentImgClickListener) {
        this.commentImgClickListener = commentImgClickListener;
    }

    public void setCollectionClickListener(CollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public interface CollectionClickListener { //条目 文章收藏
        void onCollectionClickListener(int position, ImageView iv_xq_collection, int iscollection);
    }

    public interface CommentImgClickListener { //头像
        void onCommentImgClickListener(int position);
    }

    /**
     * mode is 5 for tag taps and 9 for topic taps here. The search text is passed on as the query
     * and, on success, becomes the result screen's title.
     */
    private void loadData(int mode, final String etText) {
        final Dialog dialog = loadingDialog;
        // The dialog is kept in a local so the callbacks dismiss the one that was shown, even if a
        // later bind replaces loadingDialog.
        dialog.show();
        InterestNetWorkRequest.getInterestActivitysList(context, mode, 1, 9999, etText, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getInterestListSuccess(result, etText);
            }
            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Utils.toast(context, "网络错误");
            }
        });
    }

    private void getInterestListSuccess(String result, String etText) {
        // Custom adapters are registered for int, Integer, double and Double, so every numeric
        // field goes through them while parsing.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .create();
        InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
        // Only a status of the string "true" opens the results; for any other status nothing more
        // happens, and the dialog has already been dismissed by the caller.
        if (interestListResponse.getStatus().equals("true")) {
            ArrayList<InterestLsitDataResponse> searchSData = (ArrayList<InterestLsitDataResponse>) interestListResponse.getData();
            Intent intentSearchResult = new Intent(context, SearchResultActivity.class);
            intentSearchResult.putExtra("title", etText);
            // The parsed list goes as a parcelable list extra under the key deatilbean, next to
            // the search text under title.
            intentSearchResult.putParcelableArrayListExtra("deatilbean", searchSData);
            new InterestItemData().setType("2");
            context.startActivity(intentSearchResult);
            loadingDialog.dismiss();
        }

    }

}
