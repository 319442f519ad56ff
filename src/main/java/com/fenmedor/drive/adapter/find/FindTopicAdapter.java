/*
 * Binds each post of a feed list into a find_dynamic_item row. A row holds the author avatar and
 * name, a tag grid, text with an optional coloured #topic# prefix and emoji images, a picture
 * grid, a place, a time, the names of likers and a nested comment list. Taps on the avatar, tags,
 * topic and place start other activities directly. Likes, deletes, the comment button, comment
 * items and pictures are passed to listeners registered through the setters, each given the row
 * position, and getView only wires those that are non-null when the row is bound. The rows share
 * the fields findTabGv, tvContent, stringBuffer, listAddZan and intent, the static topic that
 * getView rewrites for each row, and the static type set by setType.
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
import com.fenmedor.drive.ui.Find.FindTabActivity;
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

//动态列表
public class FindTopicAdapter extends BaseAdapter {
     private final Context context;
    private List<FindListResponseBean.DataBean> findData;
    /**
     * Reused by every row to join the likers' nicknames; it is emptied before each use.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private MyGridView findTabGv;
    public CommentItemClickListener commentItemClickListener;
    private AddZanClickListener addZanClickListener;
    private DeleteClick onDeleteClick;
    private CommentClick onCommentClick;
    public ImgOnClickListener imgOnClickListener;
    /**
     * Uids of the current row's likers, rebuilt on every getView to choose the like icon.
     */
    private List<Integer> listAddZan = new ArrayList<>();
    private TextView tvContent;
    /**
     * Topic of the row being bound; dealExpressionColor reads it, so it must be set before
     * getExpressionStringColor runs.
     */
    private static String topic;
    /**
     * When this is 1, the topic span keeps its colour but tapping it does nothing.
     */
    private static int type;
    /**
     * Shared by the place click handlers of all rows; each tap overwrites it before starting the
     * activity.
     */
    private Intent intent;


    public  FindTopicAdapter(Context context, List<FindListResponseBean.DataBean> bean) {
         this.context = context;
         this.findData = bean;
     }
    /**
     * Only swaps the list reference; the rows are rebuilt once notifyDataSetChanged is called.
     */
    public void setFindData(List<FindListResponseBean.DataBean> bean) {
        this.findData = bean;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return findData == null ? 0 : findData.size();
    }

    @Override
    public Object getItem(int position) {
        return findData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Gets the row holder for find_dynamic_item from convertView and parent; every view below
        // is looked up through it, and its convertView is returned.
        final CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.find_dynamic_item);
        final FindListResponseBean.DataBean dataBean = findData.get(position);


        Log.d("text", dataBean.getComments().size() + "  comment   ");
        ImageView ivHeadPortrait = cmvh.getIv(R.id.iv_head_portrait);
        String uType = dataBean.getuType();
        String uHeadIco = dataBean.getUHeadIco();
        Utils.setUserType(uType, ivHeadPortrait);
        ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(uHeadIco), ivHeadPortrait);
        // Opens the author's profile with the uid passed as a string; FLAG_ACTIVITY_NEW_TASK lets
        // the start work when context is not an Activity.
        ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineUserDetailActivity.class);
                intent.putExtra("uId", dataBean.getUid() + "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // findTabGv must be assigned before initTab runs, because initTab sets its adapter and
        // visibility.
        findTabGv = (MyGridView) cmvh.getView(R.id.find_tab_gv);
        // tabList is kept final so the item click can map the tapped cell back to its tag text.
        final List<String> tabList = initTab(position);
        findTabGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positionTab, long id) {
                Intent intent = new Intent(context, FindTabActivity.class);
                intent.putExtra("tab", tabList.get(positionTab));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        TextView tvUsername = cmvh.getTv(R.id.tv_username);
        tvUsername.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        tvContent = cmvh.getTv(R.id.tv_content);
        String content = dataBean.getContent();
        // Written to the static field so the clickable topic span built below can carry it.
        topic = dataBean.getTopic();

        // If both are empty the text view is hidden. With no topic, only emoji spans are applied.
        // With a topic, the text is prefixed as #topic# and the prefix is made clickable.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(topic)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(topic)) {
                SpannableString expressionString = SpanStringUtils.getExpressionString(context, content, tvContent);
                tvContent.setText(expressionString);
            } else {
                StringBuffer stringBuffer = new StringBuffer("#" + topic + "# ");
                stringBuffer.append(content == null ? "" : content);
                // length + 2 covers both '#' marks. For topic "abc" and content "hi" the text is
                // "#abc# hi", and the span covers the first 5 characters, leaving the space
                // unlinked.
                int length = topic.length();
                SpannableString expressionStringColor = FindTopicAdapter.getExpressionStringColor(context, stringBuffer.toString(), tvContent, length + 2);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(expressionStringColor);
            }
        }

        final MyGridView issueDetailsGv = (MyGridView) cmvh.getView(R.id.issue_details_gv);
        List<ImgBean> img = dataBean.getImg();
        // A null picture list hides the grid; an empty, non-null list keeps the grid visible with
        // an adapter over zero items.
        if (img != null) {
            issueDetailsGv.setVisibility(View.VISIBLE);
            FindDatailsAdapter findDatailsAdapter = new FindDatailsAdapter(context, img);
            issueDetailsGv.setAdapter(findDatailsAdapter);

        } else {
            issueDetailsGv.setVisibility(View.GONE);
        }
        // Reports the row position plus the tapped picture index, so the listener can find both
        // the post and the image.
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
        // Only null hides the place; an empty name still shows the view and its map click.
        if (citName == null) {
            tvCitName.setVisibility(View.GONE);
        } else {
            tvCitName.setVisibility(View.VISIBLE);
            tvCitName.setText(citName);
            tvCitName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the map app package is installed, its navigation URI is opened with this
                    // post's lat/lng; otherwise a toast is shown and the store page for that
                    // package is opened. A bad URI or a missing app is only logged.
                    boolean avilible = HanToPin.isAvilible(context, "com.autonavi.minimap");
                    if (avilible) {

                        try {
                            intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname=我的目的地&lat=" + dataBean.getLat() + "&lon=" + dataBean.getLng() + "&dev=0");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (URISyntaxException | ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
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

        try {
            // On ParseException the time text is cleared.
            String time = HanToPin.format(HanToPin.formatData(createDate));
            tvTime.setText(time);
        } catch (ParseException e) {
            tvTime.setText("");
            e.printStackTrace();
        }

        final RelativeLayout rl_add_praisestatus = (RelativeLayout) cmvh.getView(R.id.rl_add_rl_add_praisestatus);
        final LinearLayout ll_zan = (LinearLayout) cmvh.getView(R.id.ll_zan);
        TextView tv_zan = cmvh.getTv(R.id.tv_zan);
        TextView tv_data = cmvh.getTv(R.id.tv_data);
        final ImageView iv_imaginary_line = cmvh.getIv(R.id.iv_imaginary_line);
        final List<FindLikesBean> likes = dataBean.getLikes();
        final List<FindCommentBean> comments = dataBean.getComments();
        final ImageView iv_love = cmvh.getIv(R.id.iv_love);
        final ImageView iv_delete = cmvh.getIv(R.id.iv_delete);
        final ImageView iv_comment = cmvh.getIv(R.id.iv_comment);
        // Id of the signed-in user, compared with the likers and with the author to pick the like
        // icon and the delete and like controls.
        Integer uid = MyApplication.getUID();
        // Cleared so that only this row's likers are counted.
        if (listAddZan != null) {
            listAddZan.clear();
        }
        for (int i = 0; i < likes.size(); i++) {
            Integer uid1 = likes.get(i).getUid();
            listAddZan.add(uid1);
        }
        //判断是否点赞
        if (!listAddZan.contains(uid)) {
            iv_love.setImageResource(R.mipmap.find_like_two);
        } else if (listAddZan.contains(uid)) {
            iv_love.setImageResource(R.mipmap.find_light_like_two);
        }
        int uid1 = dataBean.getUid();
        // uid is unboxed for the comparison; only the author sees the delete icon.
        if (uid1 == uid) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        if (likes == null && comments == null) {
            iv_imaginary_line.setVisibility(View.GONE);
        } else {
            iv_imaginary_line.setVisibility(View.VISIBLE);
        }

        Log.d("text", "uid" + uid);

        // With no likes, the like strip is hidden and the icon is set back to the plain one.
        if (likes.size() == 0) {
            rl_add_praisestatus.setVisibility(View.GONE);
            iv_love.setImageResource(R.mipmap.find_like_two);
        } else if (likes.size() > 0) {
            rl_add_praisestatus.setVisibility(View.VISIBLE);
            // Nicknames are joined as "A,B," and the last comma is removed, giving "A,B". This
            // branch runs only when likes is non-empty, so at least one comma exists and
            // deleteCharAt stays in range.
            if (stringBuffer.length()!=0) {
                stringBuffer.setLength(0);
            }
            for (int i = 0; i < likes.size(); i++) {
                String uNikeName1 = likes.get(i).getUNikeName();
                stringBuffer.append(Utils.uTF8Decode(uNikeName1) + ",");
            }
            int length = stringBuffer.length();
            String s = stringBuffer.deleteCharAt(length - 1).toString();
            Log.d("text", "str  pos" + position + s);
            tv_data.setText(s);


        }
        // The count text uses the total number of likes, so 3 likers gives "等3人点赞".
        String size1 = "等" + likes.size() + "人点赞";
        tv_zan.setText(size1);
        // The like handler is wired only when a listener exists. On the author's own post the
        // button is disabled. Otherwise the listener receives the row, the icon and the like strip
        // so it can update them.
        if (addZanClickListener != null) {
            if (uid==dataBean.getUid()){
                iv_love.setEnabled(false);
            }else {
                iv_love.setEnabled(true);
                iv_love.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addZanClickListener.onAddZanClick(position, iv_love, ll_zan);

                    }
                });
            }

        }
        // Delete reports only the row position; the icon is shown only to the author, as set
        // above.
        if (onDeleteClick != null) {
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick.onDeleteClick(position);
                }
            });
        }
        MyListView my_list_comments = (MyListView) cmvh.getView(R.id.my_list_comments);

        // Both branches wire the comment button the same way. Only a non-empty list gets an
        // adapter and item clicks, which report the row and comment index.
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
            my_list_comments.setVisibility(View.VISIBLE);
            FindMyListCommentAdapter findMyListCommentAdapter = new FindMyListCommentAdapter(context, comments);
            my_list_comments.setAdapter(findMyListCommentAdapter);
            if (onCommentClick != null) {
                iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick.onCommentClick(position, iv_comment);
                    }
                });
            }
            if (commentItemClickListener != null) {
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
     * Merges the post's tags and its own tags into at most three chips. The two strings are joined
     * with a comma and split, and only non-empty pieces whose split index is below 3 are kept. For
     * example, tags "a,,b" and tagMy "c" give "a,,b,c", which splits to [a, "", b, c]. Here a and
     * b are kept, the blank is skipped and c at index 3 is dropped, so fewer than three chips can
     * show even when more tags exist.
     */
    private List<String> initTab(int position) {

        FindListResponseBean.DataBean dataBean = findData.get(position);
        String tagMy = dataBean.getTagMy();
        String tag = dataBean.getTags();
        // The grid is always shown, even when no tag survives.
        findTabGv.setVisibility(View.VISIBLE);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append((tag == null ? "" : tag) + ",");
        StringBuffer append = stringBuffer.append(tagMy == null ? "" : tagMy);
        String s = append.toString();
        String[] split = s.split(",");
        List<String> tabList = new ArrayList<>();
        if (tabList != null) {
            tabList.clear();
            for (int i = 0; i < split.length; i++) {
                String s1 = split[i];

                if (!TextUtils.isEmpty(s1) && i < 3) {
                    tabList.add(s1);
                }
            }
        }
        // The adapter and the returned list share one tag list, so the click index matches the
        // chip shown.
        InterestDetailsLabelGVAdapter interestDetailsLabelGVAdapter = new InterestDetailsLabelGVAdapter(context, tabList);
        findTabGv.setAdapter(interestDetailsLabelGVAdapter);
        return tabList;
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

    /**
     * Writes a static field, so the value applies to every instance of this adapter.
     */
    public void setType(int type) {
        FindTopicAdapter.type = type;
    }

    /**
     * Wraps str in a SpannableString, turns known [..] emoji codes into images and marks the first
     * length characters as a clickable topic. Any exception is logged, and the string is returned
     * with whatever spans were set so far.
     */
    public static SpannableString getExpressionStringColor(Context context,
                                                           String str, TextView tvText, int length) {
        SpannableString spannableString = new SpannableString(str);
        // Matches any bracketed run such as "[smile]"; codes that EmotionUtils does not know stay
        // as text.
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]",
                Pattern.CASE_INSENSITIVE);
        try {
            dealExpressionColor(context, spannableString, sinaPatten, 0, tvText, length);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;

    }

    /**
     * Replaces one emoji per call. The loop skips matches that start before start, turns the first
     * known code into an ImageSpan, recurses from just past it and then breaks, so each level
     * handles the next code. Every call, including the recursive ones, ends by adding the topic
     * ClickableSpan over the range 0 to length.
     */
    private static void dealExpressionColor(final Context context, SpannableString spannableString, Pattern patten, int start, TextView tvText, final int length) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            final int resId = EmotionUtils.getEmotionImg(key);
            // Zero means the bracket text is not a known code, so it stays as text and the search
            // goes on.
            if (resId == 0) {
                continue;
            }
            // The icon side is 1.3 times the text size in integer maths: a size of 40.6 px becomes
            // 40, then 40 * 13 / 10 = 52 px.
            final int size = (int) tvText.getTextSize() * 13 / 10;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            final Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            ImageSpan imageSpan = new ImageSpan(context, scaleBitmap);
            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Recurses only if text remains after this emoji; otherwise the loop ends at the
            // break.
            if (end < spannableString.length()) {

                dealExpressionColor(context, spannableString, patten, end, tvText, length);

            }
            break;

        }

        // keep the topic of the row being bound, the static field changes with every row
        final String clickedTopic = topic;
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // With type 1, the topic stays coloured but is not clickable.
                if (type != 1) {
                    Intent intent = new Intent(context, TopicActivity.class);
                    intent.putExtra("TOPIC", clickedTopic);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }

            // Only the colour is set; because super is not called, the default link underline is
            // skipped.
            @Override
            public void updateDrawState(TextPaint ds) {//设置超链接的样式

                ds.setColor(Color.rgb(83, 104, 146));

            }

        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    public interface CommentItemClickListener {
        void onCommentItemClickListener(int i, int positionCommentItem);
    }

    public interface AddZanClickListener {
        void onAddZanClick(int i, ImageView iv_love, LinearLayout ll_zan);
    }

    public interface DeleteClick {
        void onDeleteClick(int position);
    }

    public interface CommentClick {
        void onCommentClick(int position, ImageView iv_comment);
    }

    public interface ImgOnClickListener {
        void onImgOnClickListener(int position, int positionImg);
    }

}
