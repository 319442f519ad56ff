/*
 * Shows the comments of one post as list rows. Each row is a single TextView holding the decoded
 * commenter nickname, the separator " :  " and the comment text. The nickname and the first two
 * separator characters are styled bold and green.
 */
package com.fenmedor.drive.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.find.FindCommentBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.TextViewFixTouchConsume;

import java.util.List;

/**
 * <p/>
 * 描述：发现 评论listview
 *
 */
public class FindMyListCommentAdapter extends BaseAdapter {

    private final Context context;
    private  final List<FindCommentBean> comments;

    public FindMyListCommentAdapter(Context context,List<FindCommentBean> comments) {
        this.context=context;
        this.comments=comments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly, so they
        // expect a non-null list.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("text",comments.size()+"     comments");
        CommonViewHolder cmvh=CommonViewHolder.createCVH(convertView,parent,R.layout.find_mylist_comments_item);

        FindCommentBean findCommentBean=comments.get(position);

        String uNikeName=findCommentBean.getUNikeName();

        // The nickname is decoded before its length is taken, so the styled range matches the text
        // that is actually shown.
        uNikeName= Utils.uTF8Decode(uNikeName);

        TextView tv_comment=cmvh.getTv(R.id.tv_comment);
        String comment=findCommentBean.getComment();
        int  length = uNikeName.length();
        StringBuffer stringBuffer=new StringBuffer(uNikeName);
        stringBuffer.append(" :  ");
        stringBuffer.append(comment);
        SpannableString spannableString=new SpannableString(stringBuffer.toString());
            // The span runs from the start to length + 2, which covers the nickname plus the space
            // and colon of the separator. For nickname "Ann" (length 3), indices 0 to 5
            // (exclusive) give "Ann :".
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(76,199,100)), 0,length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        tv_comment.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        tv_comment.setText(spannableString);
        return cmvh.convertView;
    }
}
