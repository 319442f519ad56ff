/*
 * Binds interest posts to list rows. Each row shows a cover image, the topic between hash marks,
 * city and date, content, author name, car brand, avatar, like and collect icons, and up to three
 * tag labels. Taps on the avatar, like and collect icons go to listeners the caller registers. The
 * like and collect handlers also flip the flag in the row's bean after reporting the tap. Each
 * row's tags are rebuilt in the public tabList field, which all rows share and which holds only
 * the tags of the row bound most recently.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InterestContentAdapter extends BaseAdapter {
    private List<InterestLsitDataResponse> interestdata;
    private final Context context;
    private CommentImgClickListener commentImgClickListener;
    private CollectionClickListener collectionClickListener;
    private LickClickListener lickClickListener;


    public void setInterestdata(List<InterestLsitDataResponse> interestdata) {
        this.interestdata = interestdata;
    }

    public InterestContentAdapter(Context context, List<InterestLsitDataResponse> interestdata) {
        this.context = context;
        this.interestdata = interestdata;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound before data is set.
        return interestdata == null ? 0 : interestdata.size();
    }

    @Override
    public Object getItem(int position) {
        return interestdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_dynamic_item);
        final InterestLsitDataResponse dataBean = interestdata.get(position);
        ImageView interestBgIv = cmvh.getIv(R.id.interest_bg_iv);
        // The cover URL is built by Utils.getPicUrl, and R.mipmap.interest_bg is passed to
        // GlideCommonImg alongside it.
        ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(dataBean.getActivitysCover()), R.mipmap.interest_bg, interestBgIv);
        //话题
        TextView tvTopic = cmvh.getTv(R.id.tv_topic);
        tvTopic.setText("#" + dataBean.getTitle() + "#");
        //城市时间
        TextView tvTime = cmvh.getTv(R.id.tv_xq_time);
        String createDate = dataBean.getCreateDate();
        // City and creation date are joined by two spaces into one line.
        tvTime.setText(dataBean.getCityName() + "  " + createDate);
        //内容
        TextView tvData = cmvh.getTv(R.id.tv_xq_data);
        tvData.setText(dataBean.getContent());
        //姓名
        TextView tvUserName = cmvh.getTv(R.id.tv_username);
        tvUserName.setText(dataBean.getuNikeName());
        //品牌型号
        TextView tvMotorcycleType = cmvh.getTv(R.id.tv_motorcycle_type);
        tvMotorcycleType.setText(dataBean.getUCarBrand());
        //头像
        ImageView civHeadIcon = cmvh.getIv(R.id.civ_head_icon);
        ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(dataBean.getUHeadIco()), civHeadIcon);
        // Listeners are attached only if they were registered before the row was bound; a listener
        // set later affects only rows bound afterwards.
        if (commentImgClickListener != null) {
            civHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentImgClickListener.onCommentImgClickListener(position);
                }
            });
        }
        //点赞
        final ImageView iv_xq_like = cmvh.getIv(R.id.iv_xq_like);
        // An iszan of 0 shows the plain like icon; any other value shows the lit icon.
        final int iszan = dataBean.getIszan();
        if (iszan == 0) {
            iv_xq_like.setImageResource(R.mipmap.interest_list_like);
        } else {
            iv_xq_like.setImageResource(R.mipmap.interest_list_like_light);
        }
        if (lickClickListener != null) {
            iv_xq_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the state from before the tap, and the bean then
                    // stores the opposite value, so the next bind draws the new state. The icon
                    // itself is changed only by the listener, through the view passed to it.
                    if (iszan == 0) {
                        lickClickListener.onLickClickListener(position, iv_xq_like, iszan);
                        dataBean.setIszan(1);
                    } else {
                        lickClickListener.onLickClickListener(position, iv_xq_like, iszan);
                        dataBean.setIszan(0);
                    }
                }
            });
        }
        //收藏
        final ImageView iv_xq_collection = cmvh.getIv(R.id.iv_xq_collection);
        final int iscollection = dataBean.getIscollection();
        // The values 0 and 1 select the two collection icons; any other value leaves whatever
        // image the recycled view already showed.
        if (iscollection == 0) {
            iv_xq_collection.setImageResource(R.mipmap.collection_checked);
        } else if(iscollection==1) {
            iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
        }
        if (collectionClickListener != null) {
            iv_xq_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with likes, the listener gets the value from before the tap, and the bean
                    // is flipped after the call returns.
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

        //标签
        String tagMy = dataBean.getTagMy();
        String tag = dataBean.getTag();
        //tab相关
        StringBuffer tagSB = new StringBuffer();
        // Personal and general tags are joined with a comma and split again, and empty pieces are
        // dropped below. For example, tagMy null and tag "a,b" give ",a,b", which splits into "",
        // "a" and "b", leaving two tabs.
        tagSB.append(tagMy == null ? "" : tagMy);
        tagSB.append(",");
        StringBuffer tagMSB = tagSB.append(tag == null ? "" : tag);
        String tagS = tagMSB.toString();
        String[] split = tagS.split(",");
        Log.d("text", "rq   " + tagS);
        // tabList is cleared for every row, so after binding it holds only this row's tags.
        if (tabList != null) {
            tabList.clear();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    tabList.add(split[i]);
                }

            }
        }

        int size = tabList.size();
        TextView tv_tab_one = cmvh.getTv(R.id.tv_tab_one);
        TextView tv_tab_two = cmvh.getTv(R.id.tv_tab_two);
        TextView tv_tab_three = cmvh.getTv(R.id.tv_tab_three);
        // Only the first three tags are shown; in this case each label is set from entries 0 to 2,
        // and any further tags are not displayed.
        if (size >= 3) {
            for (int i = 0; i < tabList.size(); i++) {
                tv_tab_one.setText(tabList.get(0));
                tv_tab_one.setVisibility(View.VISIBLE);
                tv_tab_two.setText(tabList.get(1));
                tv_tab_two.setVisibility(View.VISIBLE);
                tv_tab_three.setText(tabList.get(2));
                tv_tab_three.setVisibility(View.VISIBLE);
            }
        } else if (size == 2) {
            tv_tab_one.setText(tabList.get(0));
            tv_tab_one.setVisibility(View.VISIBLE);
            tv_tab_two.setText(tabList.get(1));
            tv_tab_two.setVisibility(View.VISIBLE);
            tv_tab_three.setVisibility(View.GONE);
        } else if (size == 1) {
            tv_tab_one.setText(tabList.get(0));
            tv_tab_one.setVisibility(View.VISIBLE);
            tv_tab_two.setVisibility(View.GONE);
            tv_tab_three.setVisibility(View.GONE);
        } else if (size == 0) {
            // With no tags, all three labels are hidden, so a recycled view does not keep another
            // row's tags.
            tv_tab_one.setVisibility(View.GONE);
            tv_tab_two.setVisibility(View.GONE);
            tv_tab_three.setVisibility(View.GONE);
        }
        return cmvh.convertView;
    }

    //tab相关
    public List<String> tabList = new ArrayList<>();


    public void setCommentImgClickListener(CommentImgClickListener commentImgClickListener) {
        this.commentImgClickListener = commentImgClickListener;
    }

    public void setCollectionClickListener(CollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setLickClickListener(LickClickListener lickClickListener) {
        this.lickClickListener = lickClickListener;
    }

    public interface CommentImgClickListener {
        void onCommentImgClickListener(int position);
    }

    /**
     * isCollection is the value from before the tap; the adapter flips the bean after this
     * callback returns.
     */
    public interface CollectionClickListener {
        void onCollectionClickListener(int position, ImageView view, int isCollection);
    }

    /**
     * isZan is the like state from before the tap; the bean is flipped to the other value after
     * the call.
     */
    public interface LickClickListener {
        void onLickClickListener(int position, ImageView view, int isZan);
    }
}
