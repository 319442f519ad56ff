/*
 * Binds a list of feed posts to rows of find_dynamic_item. Each row gets an avatar, a tag grid,
 * content text, an image grid, a location label that starts map navigation, a time, a like area
 * and a nested comment list. User actions go to listener interfaces stored through setters.
 * getView attaches a click handler only when its listener is already non-null, so listeners must
 * be set before rows are built. stringBuffer and listAddZan are scratch state shared by all
 * getView calls and emptied per row. The static getExpressionStringColor swaps [key] tokens for
 * emoji images and makes the leading "#topic#" a clickable link.
 */
package com.fenmedor.drive.adapter.find;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.InterestDetailsLabelGVAdapter;
import com.fenmedor.drive.bean.find.FindCommentBean;
import com.fenmedor.drive.bean.find.FindLikesBean;
import com.fenmedor.drive.bean.find.FindListResponseBean;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.emojicon.utils.EmotionUtils;
import com.fenmedor.drive.emojicon.utils.SpanStringUtils;
import com.fenmedor.drive.ui.Find.TopicActivity;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.HanToPin;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * 描述：发现
 *
 */
public class FindTabClickAdapter extends BaseAdapter {

    private final Context context;
    private List<FindListResponseBean.DataBean> findData;
    /**
     * Holds the tag grid of the row being built. getView assigns it before calling initTab, which
     * shows the grid and sets its adapter through this field.
     */
    private MyGridView findTabGv;
    public TabItemClickListener tabItemClickListener;
    /**
     * Reused by both location click paths; each click overwrites it.
     */
    private Intent intent;
    public CommentItemClickListener commentItemClickListener;
    private AddZanClickListener addZanClickListener;
    private DeleteClick onDeleteClick;
    private CommentClick onCommentClick;
    /**
     * Scratch buffer for the comma-joined names of likers, shared by all rows and emptied before
     * each use.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    public ImgOnClickListener imgOnClickListener;
    /**
     * Scratch list of the uids that liked the current row, rebuilt on every getView call.
     */
    private List<Integer> listAddZan = new ArrayList<>();
    private int type;

    /**
     * Receives the row position and the text of the tapped tag cell.
     */
    public interface TabItemClickListener {
        void onTabItemClickListener(int i, String tab);
    }

    /**
     * Receives the row position and the index of the tapped comment within that row's nested list.
     */
    public interface CommentItemClickListener {
        void onCommentItemClickListener(int pos, int posComment);
    }

    /**
     * Receives the row position together with that row's like icon and like container views.
     */
    public interface AddZanClickListener {
        void onAddZanClick(int pos, ImageView iv, LinearLayout llZan);
    }

    public interface DeleteClick {
        void onDeleteClick(int pos);
    }

    /**
     * Receives the row position and that row's comment icon.
     */
    public interface CommentClick {
        void onCommentClick(int pos, ImageView ivComment);
    }

    /**
     * Receives the row position and the index of the tapped image in that row's image grid.
     */
    public interface ImgOnClickListener {
        void onImgOnClickListener(int pos, int posImg);
    }

    public FindTabClickAdapter(Context context, List<FindListResponseBean.DataBean> findData) {
        this.context = context;
        this.findData = findData;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged. The shown rows change
     * only when the caller triggers a refresh.
     */
    public void setFindData(List<FindListResponseBean.DataBean> findData) {
        this.findData = findData;
    }

    @Override
    public int getCount() {

        return findData == null ? 0 : findData.size();
    }

    @Override
    public Object getItem(int position) {
        return findData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.find_dynamic_item);

        final FindListResponseBean.DataBean dataBean = findData.get(position);

        ImageView ivHeadPortrait = cmvh.getIv(R.id.iv_head_portrait);
        String uHeadIco = dataBean.getUHeadIco();

        String uType = dataBean.getuType();
        Utils.setUserType(uType,ivHeadPortrait);
        // No image load is started when the avatar field is empty.
        if (!TextUtils.isEmpty(uHeadIco)) {
            ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(uHeadIco), ivHeadPortrait);
        }
        ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineUserDetailActivity.class);
                // The uid is passed as a String extra by concatenating it with an empty string.
                intent.putExtra("uId", dataBean.getUid() + "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        findTabGv = (MyGridView) cmvh.getView(R.id.find_tab_gv);
        // The returned list is captured by the click handler below, so a tapped cell index maps
        // back to its tag text.
        final List<String> tabList=initTab(position);

        // The tag handler is attached only if a listener was set before this row was built.
        if (tabItemClickListener != null) {
            findTabGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positionTab, long id) {
                    String tab = tabList.get(positionTab);

                    tabItemClickListener.onTabItemClickListener(position, tab);
                }
            });
        }
        TextView tvUsername = cmvh.getTv(R.id.tv_username);
        tvUsername.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        TextView tvContent = cmvh.getTv(R.id.tv_content);
        String content = dataBean.getContent();
        String topic = dataBean.getTopic();
        // The content view shows when either the text or the topic is non-empty. Without a topic,
        // the text only gets emoji replacement.
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(topic)) {
            tvContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(findData.get(position).getTopic())) {
                SpannableString expressionString = SpanStringUtils.getExpressionString(context, content, tvContent);
                tvContent.setText(expressionString);
            } else {
                // With a topic, the text becomes "#topic#" followed by the content. For example,
                // topic "run" and content "hi" give "#run#hi". Then length + 2 = 5 covers "#run#",
                // the range that becomes the clickable topic.
                StringBuffer sbTopic = new StringBuffer("#" + dataBean.getTopic() + "#");

                if (content != null) {
                    sbTopic = sbTopic.append(content);
                }
                int length = (dataBean.getTopic()).length();
                SpannableString expressionStringColor = getExpressionStringColor(context, sbTopic.toString(), tvContent, length + 2, findData.get(position).getTopic());
                // LinkMovementMethod is what lets the ClickableSpan on the topic prefix receive
                // taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(expressionStringColor);
            }

        } else {
            tvContent.setVisibility(View.GONE);
        }

        MyGridView issueDetailsGv = (MyGridView) cmvh.getView(R.id.issue_details_gv);
        List<ImgBean> img = dataBean.getImg();
        // A null image list hides the grid. A non-null list, even an empty one, gets a new
        // FindDatailsAdapter.
        if (img != null) {
            issueDetailsGv.setVisibility(View.VISIBLE);
            //动态 img
            FindDatailsAdapter findDatailsAdapter = new FindDatailsAdapter(context, img);
            issueDetailsGv.setAdapter(findDatailsAdapter);
        } else {
            issueDetailsGv.setVisibility(View.GONE);

        }
        if (imgOnClickListener != null) {
            issueDetailsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positionImg, long id) {
                    imgOnClickListener.onImgOnClickListener(position, positionImg);

                }
            });
        }

        TextView tvCitName = cmvh.getTv(R.id.tv_citname);
        String citName = dataBean.getCitName();
        // Only a null city name hides the label. An empty string still leaves it visible and
        // clickable.
        if (citName == null) {
            tvCitName.setVisibility(View.GONE);
        } else {
            tvCitName.setVisibility(View.VISIBLE);
            tvCitName.setText(citName);
            tvCitName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 已安装高德地图则导航到动态位置，否则提示并打开应用市场
                    // dev取0说明在国测局坐标系下开发
                    if (HanToPin.isAvilible(context, "com.autonavi.minimap")) {
                        // Intent.getIntent parses the URI string and throws URISyntaxException
                        // when it is malformed. Latitude and longitude are inserted into the query
                        // exactly as the bean returns them.
                        try {
                            intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname=我的目的地&lat=" + dataBean.getLat() + "&lon=" + dataBean.getLng() + "&dev=0");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (URISyntaxException | ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the map package is missing, a toast is shown and the store page for
                        // that package is opened. If no activity handles the market URI, the
                        // exception is caught and printed.
                        Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        }
        TextView tvTime = cmvh.getTv(R.id.tv_time);
        String createDate = dataBean.getCreateDate();

        // If createDate fails to parse, the time text is cleared.
        try {
            String time = HanToPin.format(HanToPin.formatData(createDate));
            tvTime.setText(time);
        } catch (ParseException e1) {
            tvTime.setText("");
            e1.printStackTrace();
        }

        final RelativeLayout rl_add_praisestatus = (RelativeLayout) cmvh.getView(R.id.rl_add_rl_add_praisestatus);
        final LinearLayout ll_zan = (LinearLayout) cmvh.getView(R.id.ll_zan);
        final TextView tv_zan = cmvh.getTv(R.id.tv_zan);
        final TextView tv_data = cmvh.getTv(R.id.tv_data);
        ImageView iv_imaginary_line = cmvh.getIv(R.id.iv_imaginary_line);
        final List<FindLikesBean> likes = dataBean.getLikes();
        List<FindCommentBean> comments = dataBean.getComments();
        final ImageView iv_love = cmvh.getIv(R.id.iv_love);
        final ImageView iv_delete = cmvh.getIv(R.id.iv_delete);
        final ImageView iv_comment = cmvh.getIv(R.id.iv_comment);
        // The logged-in uid, compared below with the post author and with each liker.
        final Integer uid = MyApplication.getUID();
        //listAddZan 点赞uid
        if (listAddZan != null) {
            listAddZan.clear();
        }
        // likes is iterated without a null check, so each post needs a non-null like list here.
        for (int i = 0; i < likes.size(); i++) {
            FindLikesBean findLikesBean = likes.get(i);
            int uidDB = findLikesBean.getUid();
            listAddZan.add(uidDB);
        }

        // The lit icon is chosen when the logged-in uid is among the likers; otherwise the plain
        // icon is chosen.
        if (!listAddZan.contains(uid)) {
            iv_love.setImageResource(R.mipmap.find_like_two);
        } else if (listAddZan.contains(uid)) {
            iv_love.setImageResource(R.mipmap.find_light_like_two);

        }

        //判断当前登录者是否为发表动态uid  是则 有删除按钮
        if (dataBean.getUid() == uid) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        // The divider hides only when both the like list and the comment list are null.
        if (likes == null && comments == null) {
            iv_imaginary_line.setVisibility(View.GONE);
        } else {
            iv_imaginary_line.setVisibility(View.VISIBLE);
        }
        Log.d("text", "uid" + uid);
        if (likes.size() == 0) {
            rl_add_praisestatus.setVisibility(View.GONE);
            iv_love.setImageResource(R.mipmap.find_like_two);
        } else if (likes.size() > 0) {
            rl_add_praisestatus.setVisibility(View.VISIBLE);
            // The shared buffer still holds the previous row's names, so it is reset first.
            if (stringBuffer.length() != 0) {
                stringBuffer.setLength(0);
            }
            for (int i = 0; i < likes.size(); i++) {
                FindLikesBean findLikesBean = likes.get(i);

                String uNikeName = findLikesBean.getUNikeName();
                stringBuffer.append(Utils.uTF8Decode(uNikeName) + ",");
            }
            // Removes the trailing comma: likers "A" and "B" build "A,B," and become "A,B". This
            // branch runs only with at least one like, so the buffer is never empty at this point.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            Log.d("text", "str  pos" + position + stringBuffer.toString());
            tv_data.setText(stringBuffer.toString());
        }
        // The count text is set for every row, including rows with zero likes whose like area is
        // hidden.
        tv_zan.setText("等" + likes.size() + "人点赞");
        //点赞
        if (addZanClickListener != null) {
            //判断当前当前id为发送uid  点赞按钮 不可点击
            if ((uid == dataBean.getUid())) {
                //不可点击
                iv_love.setEnabled(false);
            } else {
                iv_love.setEnabled(true);
                iv_love.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addZanClickListener.onAddZanClick(position, iv_love, ll_zan);

                    }
                });
            }
        }
        //删除
        if (onDeleteClick != null) {
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick.onDeleteClick(position);

                }
            });
        }
        MyListView my_list_comments = (MyListView) cmvh.getView(R.id.my_list_comments);
        // comments is read without a null check. Both branches attach the same comment-icon
        // handler; only the non-empty branch builds a nested adapter.
        if (comments.size() == 0) {
            my_list_comments.setVisibility(View.GONE);
            if (onCommentClick != null) {
                iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick.onCommentClick(position, iv_comment);

                    }
                });
            }
        } else {
            //listview  setAdapter
            my_list_comments.setVisibility(View.VISIBLE);
            // Each rebind creates a new FindMyListCommentAdapter over this post's comment list.
            FindMyListCommentAdapter findMyListCommentAdapter = new FindMyListCommentAdapter(context, comments);
            my_list_comments.setAdapter(findMyListCommentAdapter);
            //动态评论
            if (onCommentClick != null) {
                iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick.onCommentClick(position, iv_comment);

                    }
                });
            }

            if (commentItemClickListener != null) {
                // Reports the post position together with the index of the tapped comment.
                my_list_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int positionCommentItem, long id) {
                        commentItemClickListener.onCommentItemClickListener(position, positionCommentItem);

                    }
                });
            }
        }

        return cmvh.convertView;
    }

    /**
     * Builds the tag cells from tags then tagMy, joined with a comma, and sets the grid adapter.
     * Empty pieces are skipped, and only split indexes 0 to 2 are considered, so empty pieces use
     * up slots. For example, tags "a,,b" with tagMy "c" splits to [a, "", b, c] and gives [a, b].
     * A null field contributes no tags.
     */
    private List<String> initTab(int position) {
        FindListResponseBean.DataBean dataBean = this.findData.get(position);
        String tagMy = dataBean.getTagMy();
        String tag = dataBean.getTags();
        // The grid is made visible even when no tags survive filtering; in that case it gets an
        // empty adapter.
        findTabGv.setVisibility(View.VISIBLE);

        StringBuffer tagSB = new StringBuffer();
        // A null field is appended as empty text, so the joined string always contains the
        // separator comma. For example, tags null and tagMy "x" give ",x", which splits to ["",
        // "x"] and yields [x]. With tags "a" and tagMy null, "a," splits to just ["a"], because
        // split drops trailing empty strings.
        tagSB.append(tag == null ? "" : tag);
        tagSB.append(",");
        StringBuffer tagMSB = tagSB.append(tagMy == null ? "" : tagMy);
        String[] split = tagMSB.toString().split(",");
        List<String> tabList = new ArrayList<>();

        // tabList was created just above, so this check always passes and clear has nothing to
        // remove.
        if (tabList != null) {
           tabList.clear();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i]) && i < 3) {
                    tabList.add(split[i]);
                }
            }
        }
        InterestDetailsLabelGVAdapter interestDetailsLabelGVAdapter = new InterestDetailsLabelGVAdapter(context, tabList);
        findTabGv.setAdapter(interestDetailsLabelGVAdapter);
        return tabList;
    }

    public void setTabItemClickListener(TabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
    }

    public void setCommentItemClickListener(CommentItemClickListener commentItemClickListener) {
        this.commentItemClickListener = commentItemClickListener;
    }

    public void setAddZanClickListener(AddZanClickListener addZanClickListener) {
        this.addZanClickListener = addZanClickListener;
    }

    public void setOnDeleteClick(DeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnCommentClick(CommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    public void setImgOnClickListener(ImgOnClickListener imgOnClickListener) {
        this.imgOnClickListener = imgOnClickListener;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a span over "#topic#content" text. Known [key] tokens become images, and the first
     * length characters become a link to the topic screen. Any exception from the span work is
     * caught and logged. The string is then returned with whatever spans were already set.
     */
    public static SpannableString getExpressionStringColor(Context context, String str,
                                                           TextView tvText, final int length, final String topicS) {
        Log.d("TAG", "   content   " + str+"  length  "+length+"  topics"+topicS);
        SpannableString spannableString = new SpannableString(str);
        String sinaRegex = "\\[[^\\]]+\\]";//[ ]里面不能有]
        Pattern sinaPatten = Pattern.compile(sinaRegex, Pattern.CASE_INSENSITIVE);
        try {
            dealExpressionColor(context, spannableString, sinaPatten, 0, tvText, length, topicS);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }



    /**
     * Recursive. Each call replaces the first known [key] found at or after start with an image,
     * then recurses from the end of that match. The break then ends the current loop, so each
     * level places one image. Every level, including each recursive one, then sets its own
     * ClickableSpan over 0 to length.
     */
    private static void dealExpressionColor(final Context context, SpannableString spannableString, Pattern patten, int start
            , final TextView tvText, final int length, final String topicS) throws Exception {
        // The matcher always scans from the beginning of the text. Matches before start are
        // skipped by the check below rather than by the search itself.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();

            if (matcher.start() < start) {
                continue;
            }

            int resId = EmotionUtils.getEmotionImg(key);

            // A result of 0 is treated as "no image for this key", and the token stays as plain
            // text.
            if (resId == 0) {
                continue;
            }

            // The image side is 1.3 times the text size in integer math. The cast applies to the
            // text size first, so 40.5px becomes 40, and 40 * 13 / 10 = 52px.
            int size = (int) tvText.getTextSize() * 13 / 10;
            Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmapOrg, size, size, true);
            ImageSpan span = new ImageSpan(context, scaleBitmap);
            int end = matcher.start() + key.length();
            spannableString.setSpan(span, matcher.start(), end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Log.d("TAG", "TAB   content   " + spannableString+"  length  "+length+"  topics"+topicS);
            // The search continues only if text remains after this token.
            if (end < spannableString.length()) {
                dealExpressionColor(context, spannableString, patten, end, tvText, length, topicS);
            }
            break;
        }
        // This span covers characters 0 to length. The caller passes topic length + 2, so the
        // range is exactly the "#topic#" prefix.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("TOPIC", topicS);
                Utils.toast(context, topicS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and the superclass method is not called, so the link text
                // is drawn without the default underline.
                ds.setColor(Color.rgb(83, 104, 146));
            }
        }, 0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
