/*
 * Binds a list of interest posts to rows of interest_dynamic_item, showing a cover, title, topic,
 * city and date, content, the poster's nickname, head icon and brand, a collection icon and up to
 * three tag labels. setData supplies the list, and a null list gives zero rows. The tag labels
 * come from initTab, which merges the bean's two comma-separated tag strings and, once there are
 * three or more, moves the title set by setTitle to the front. setTitle must therefore have been
 * given a non-null value before such a row is bound. Each click listener is attached only if it
 * was set before the row is bound, and it reports the row position or the tag text.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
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

public class InterestSearchResultAdapter extends BaseAdapter {
    public List<String> tabList = new ArrayList<>();
    private List<InterestLsitDataResponse> data;
    private final Context context;
    private LickClickListener lickClickListener;
    private CollectionClickListener collectionClickListener;
    private String title;
    /**
     * Overwritten on every getView call, so it refers to the cover view of the row bound most
     * recently.
     */
    private ImageView interestBgIv;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<InterestLsitDataResponse> data) {
        this.data = data;
    }

    public InterestSearchResultAdapter(Context baseContext) {
        this.context = baseContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_dynamic_item);
        final InterestLsitDataResponse dataBean = data.get(position);
        interestBgIv = cmvh.getIv(R.id.interest_bg_iv);
        ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(dataBean.getActivitysCover()), R.mipmap.interest_bg, interestBgIv);
        TextView tvTitle = cmvh.getTv(R.id.tv_title);
        TextView tvXQTopic = cmvh.getTv(R.id.tv_xq_topic);
        String topic = dataBean.getTopic();
        // An item without a title clears the title a reused row still shows.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tvTitle.setText(dataBean.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(topic)) {
            // A topic "run" is shown as "#run#". An empty or null topic clears the text so a
            // reused row does not keep an earlier topic.
            tvXQTopic.setText("#" + topic + "#");

        } else {
            tvXQTopic.setText("");
        }
        TextView tvTime = cmvh.getTv(R.id.tv_xq_time);
        tvTime.setText(dataBean.getCityName() + "  " + dataBean.getCreateDate());
        TextView tvData = cmvh.getTv(R.id.tv_xq_data);
        String content = dataBean.getContent();
        tvData.setText(content);
        TextView tvUserName = cmvh.getTv(R.id.tv_username);
        tvUserName.setText(Utils.uTF8Decode(dataBean.getuNikeName()));
        TextView tvMotorcycleType = cmvh.getTv(R.id.tv_motorcycle_type);
        tvMotorcycleType.setText(dataBean.getUCarBrand());
        ImageView civHeadIcon = cmvh.getIv(R.id.civ_head_icon);
        ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(dataBean.getUHeadIco()), civHeadIcon);
        Utils.setUserType(dataBean.getuType(), civHeadIcon);


        // The head icon reports only the position. The listener is attached only if it was set
        // before this row was bound.
        if (commentImgClickListener != null) {
            civHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    commentImgClickListener.onCommentImgClickListener(position);
                }
            });
        }

        final ImageView iv_xq_collection = cmvh.getIv(R.id.iv_xq_collection);
        final int iscollection = dataBean.getIscollection();
        // A flag of 0 shows collection_checked, and any other value shows collection_ischecked.
        if (iscollection == 0) {
            iv_xq_collection.setImageResource(R.mipmap.collection_checked);
        } else {
            iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
        }
        if (collectionClickListener != null) {
            // The callback gets the bean's flag as read at click time and the icon, and the
            // bean's flag is flipped afterwards. The icon itself is not
            // changed here.
            iv_xq_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read again on each click instead of using the captured
                    // iscollection, so a second click on the same row sees the value flipped by
                    // the first. For example, 0 is passed, then 1, then 0.
                    int current = dataBean.getIscollection();
                    if (current == 0) {
                        collectionClickListener.onCollectionClickListener(position, iv_xq_collection, current);
                        dataBean.setIscollection(1);
                    } else {
                        collectionClickListener.onCollectionClickListener(position, iv_xq_collection, current);
                        dataBean.setIscollection(0);
                    }
                }
            });
        }
        // initTab's order decides which labels appear. With tags [a, b, c, d] and title "x", it
        // returns [x, a, b, c, d], and the labels show x, a and b.
        List<String> listTab = initTab(position);
        int tabCount = listTab.size();
        TextView tv_tab_one = cmvh.getTv(R.id.tv_tab_one);
        TextView tv_tab_two = cmvh.getTv(R.id.tv_tab_two);
        TextView tv_tab_three = cmvh.getTv(R.id.tv_tab_three);
        // With three or more tags, only the first three entries are shown.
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
        // The click recomputes initTab for this position when it happens and sends entry 0. Labels
        // two and three do the same with entries 1 and 2, and each is visible only when that entry
        // exists.
        if (tvTabOneClickListener != null) {
            tv_tab_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> oneTab = initTab(position);
                    tvTabOneClickListener.onTvTabOneClickListener(oneTab.get(0));
                }
            });
        }
        if (tvTabTwoClickListener != null) {
            tv_tab_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> twoTab = initTab(position);
                    tvTabTwoClickListener.onTvTabTwoClickListener(twoTab.get(1));
                }
            });
        }
        if (tvTabThreeClickListener != null) {
            tv_tab_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> threeTab = initTab(position);
                    tvTabThreeClickListener.onTvTabThreeClickListener(threeTab.get(2));
                }
            });
        }
        return cmvh.convertView;
    }

    /**
     * Joins tagMy and tag with a comma, splits the result and drops empty pieces. For example,
     * tagMy "a,b" and tag "c" give [a, b, c]. A null value adds no tag.
     */
    private List<String> initTab(int position) {
        InterestLsitDataResponse interestLsitDataResponse = data.get(position);
        String tagMy = interestLsitDataResponse.getTagMy();
        String tag = interestLsitDataResponse.getTag();
        StringBuffer tagSB = new StringBuffer();
        // A null string becomes empty, and the empty piece this leaves next to the joining comma
        // is dropped by the isEmpty filter. For example, tagMy null and tag "c" give ",c", which
        // splits to ["", "c"] and yields [c].
        tagSB.append(tagMy == null ? "" : tagMy);
        tagSB.append(",");
        StringBuffer tagMSB = tagSB.append(tag == null ? "" : tag);
        String[] split = tagMSB.toString().split(",");
        List<String> tabList = new ArrayList<>();
        if (tabList != null) {
            tabList.clear();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    tabList.add(split[i]);
                }
            }
        }
        // Below three tags the title is not added. For example, [a, b] stays [a, b].
        if (tabList.size() >= 3) {
            for (int i = 0; i < tabList.size(); i++) {
                // title must be non-null here. Every copy of it is removed before one copy is put
                // in front, so [a, x, b] with title "x" becomes [x, a, b].
                if (title.equals(tabList.get(i))) {
                    tabList.remove(i);
                    // Stepping back re-checks the element that shifted into slot i. Without this,
                    // "x,x,a" would keep one of the adjacent copies.
                    i--;
                }
            }
            tabList.add(0, title);

        }
        return tabList;

    }

    public void setCommentImgClickListener(CommentImgClickListener commentImgClickListener) {
        this.commentImgClickListener = commentImgClickListener;
    }


    public void setCollectionClickListener(CollectionClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    /**
     * Each listener is checked when a row is bound, so one set later affects only rows bound after
     * that.
     */
    private CommentImgClickListener commentImgClickListener;
    private TvTabOneClickListener tvTabOneClickListener;
    private TvTabTwoClickListener tvTabTwoClickListener;
    private TvTabThreeClickListener tvTabThreeClickListener;

    public void setTvTabTwoClickListener(TvTabTwoClickListener tvTabTwoClickListener) {
        this.tvTabTwoClickListener = tvTabTwoClickListener;
    }

    public void setTvTabThreeClickListener(TvTabThreeClickListener tvTabThreeClickListener) {
        this.tvTabThreeClickListener = tvTabThreeClickListener;
    }

    public void setTvTabOneClickListener(TvTabOneClickListener tvTabOneClickListener) {
        this.tvTabOneClickListener = tvTabOneClickListener;
    }

    public interface LickClickListener {
        void onLickClickListener(int position, ImageView iv_icon_lick, int isCollection);
    }

    public interface CommentImgClickListener {
        void onCommentImgClickListener(int position);
    }

    public interface CollectionClickListener {
        /**
         * isCollection is the flag before the click toggles it.
         */
        void onCollectionClickListener(int position, ImageView iv_xq_collection, int isCollection);
    }

    public interface TvTabOneClickListener {
        void onTvTabOneClickListener(String tabOne);
    }

    public interface TvTabTwoClickListener {
        void onTvTabTwoClickListener(String tabTwo);
    }

    public interface TvTabThreeClickListener {
        void onTvTabThreeClickListener(String tabTthee);
    }
}
