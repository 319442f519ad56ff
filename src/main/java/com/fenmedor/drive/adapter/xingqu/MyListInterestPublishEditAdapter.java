/*
 * Edits a post as an ordered list of blocks, where an InterestAddBean of arType 0 is text, 1 is an
 * image and 2 is a video label. Text blocks are shown in an EditText whose typing is written back
 * into the bean, and clearing a text block removes it from the list. Three pieces of state work
 * together here. The EditText tag holds the position the row shows now, index holds the position
 * last touched, and ischange is true while getView itself writes text. A watcher therefore acts
 * only for the row touched last and only for changes made by the user.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestAddBean;
import com.fenmedor.drive.utils.ImageGlideUtils;

import java.util.List;

public class MyListInterestPublishEditAdapter extends BaseAdapter {
    private final Context context;
    private ImgClickListener imgClickListener;
    /**
     * Reassigned on every getView call. The watchers keep their own holder instead of reading this
     * field.
     */
    private CViewHolder holder;
    private List<InterestAddBean> editTextList;
    private int currentPosition;
    /**
     * Stays -1 until a text box is touched, so no watcher matches a position before the first
     * touch.
     */
    private int index = -1;
    /**
     * True while getView sets text, so afterTextChanged ignores changes that come from binding. It
     * starts true.
     */
    private boolean ischange = true;
    public int video = 1;


    public MyListInterestPublishEditAdapter(Context baseContext, List<InterestAddBean> editTextList) {
        this.context = baseContext;
        this.editTextList = editTextList;
    }

    public List<InterestAddBean> getEditTextList() {
        return editTextList;
    }

    public void setEditTextList(List<InterestAddBean> editTextList) {
        this.editTextList = editTextList;
    }

    @Override
    public int getCount() {
        return editTextList == null ? 0 : editTextList.size();
    }

    @Override
    public Object getItem(int position) {
        return editTextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new CViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mylist_interest_publish_edit_item, null);
            holder.ivInterestRemark = (ImageView) convertView.findViewById(R.id.iv_interest_remark);
            holder.ivInterestCover = (ImageView) convertView.findViewById(R.id.iv_interest_cover);
            holder.etPublishEdit = (EditText) convertView.findViewById(R.id.et_publish_edit);
            holder.flImg = (FrameLayout) convertView.findViewById(R.id.fl_img);
            holder.tvVideoView = (TextView) convertView.findViewById(R.id.tv_video_view);

        /*给编辑框设置一个标记：在获焦时，把当前的位置index传值给全局变量，
        这样可以确保我们正在输入的时候，当前的位置position确实是我们在编辑的位置*/
            holder.etPublishEdit.setTag(position);
            holder.etPublishEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The position comes from the tag, which getView refreshes when the row is
                        // reused. Returning false lets the EditText handle the touch as usual.
                        index = (int) v.getTag();
                        Log.i("0302", "onTouch" + index);
                    }
                    return false;
                }
            });

            // One watcher is created per new row view. It compares against the position the row
            // shows now, kept in the edit box's tag.
            class MyTextWatcher implements TextWatcher {

                private CViewHolder mHolder;

                public MyTextWatcher(CViewHolder holder) {
                    Log.i("0302", "构造函数TextWatcher");

                    mHolder = holder;
                }

                //          在文字改变之前执行
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                //          在发生变化时执行
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }


                //          在文字改变之后执行
                @Override
                public void afterTextChanged(Editable s) {

                    if (!ischange) {
                        // This tag is the position the row shows now, because reused rows get a
                        // new tag before binding.
                        int position = (int) mHolder.etPublishEdit.getTag();
                        if (index != position) {
                            /*不是当前正在编辑的位置*/
                            return;
                        }
                        Log.d("Tag", s.toString());
                        if (TextUtils.isEmpty(s.toString())) {
                            //如果编辑内容为空，则删除当前项
                            editTextList.remove(index);
                            notifyDataSetChanged();
                        } else {
                            editTextList.get(index).setContent(s.toString());
                        }
                    }
                }
            }
              /*具体我们写在自定义类 MyTextWatcher 里面*/
            holder.etPublishEdit.addTextChangedListener(new MyTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (CViewHolder) convertView.getTag();
            // A reused row keeps the watcher made when it was created and only gets its new
            // position.
            holder.etPublishEdit.setTag(position);
        }


        //          表示只对当前位置进行赋值,把每一位的输入框内容重新赋值
        final InterestAddBean interestAddBean = editTextList.get(position);
        int arType = interestAddBean.getArType();
        boolean coverImg = interestAddBean.isCoverImg();
        // The cover marker follows isCoverImg no matter what the block type is.
        if (coverImg) {
            holder.ivInterestCover.setVisibility(View.VISIBLE);
        } else {
            holder.ivInterestCover.setVisibility(View.GONE);
        }
        if (arType == 0) {
            holder.ivInterestRemark.setVisibility(View.GONE);
            holder.etPublishEdit.setVisibility(View.VISIBLE);
            holder.tvVideoView.setVisibility(View.GONE);
            String content = editTextList.get(position).getContent();
            // Without the ischange guard, binding an empty text block at the touched position
            // would trigger afterTextChanged and remove that block.
            ischange = true;
            holder.etPublishEdit.setText(content);
            ischange = false;
        } else if (arType == 1) {
            holder.tvVideoView.setVisibility(View.GONE);
            holder.flImg.setVisibility(View.VISIBLE);
            holder.ivInterestRemark.setVisibility(View.VISIBLE);
            holder.etPublishEdit.setVisibility(View.GONE);
            String content = editTextList.get(position).getContent();
            // For image blocks, content holds the image source that is passed to ImageGlideUtils.
            ImageGlideUtils.GlideCommonImg(context, content, R.mipmap.umeng_socialize_share_pic, holder.ivInterestRemark);
            // The image reports its position. The listener is attached only if it was set before
            // binding.
            if (imgClickListener != null) {
                holder.ivInterestRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgClickListener.onImgClickListener(position);
                    }
                });
            }
        } else if (arType == 2) {
            holder.flImg.setVisibility(View.GONE);
            holder.etPublishEdit.setVisibility(View.GONE);
            holder.tvVideoView.setVisibility(View.VISIBLE);
            // For video blocks, content is shown as plain text in tvVideoView.
            holder.tvVideoView.setText(editTextList.get(position).getContent());
        }

        return convertView;
    }

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    public interface ImgClickListener {
        void onImgClickListener(int position);
    }

    private class CViewHolder {
        private ImageView ivInterestRemark;
        private ImageView ivInterestCover;
        private EditText etPublishEdit;
        private FrameLayout flImg;
        private TextView tvVideoView;
    }
}
