/*
 * Binds each remark row as text, a width-fitted image or a tap-to-play video, chosen by the item's
 * arType of 0, 1 or 2. Other arType values leave the recycled view's visibility as it was. Image
 * rows load the bitmap once only to measure it, then size the ImageView and load the image again
 * into it. Video rows share the adapter-wide fields video, currentPosition and pausedRow, so a tap
 * on one row reads state that another row wrote. A pause records its row and offset, and a later
 * tap on that same row while video is 2 resumes there. A tap on any other row, or any tap after a
 * completion, prepares the source from the start.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestDeatilsResponse;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.ScreenUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class InterestDetailsRemarkAdapter extends BaseAdapter {
    private final Context context;
    private final List<InterestDeatilsResponse.DataBean.ActivityRemarkBean> activityRemark;
    /**
     * One playback state for every row of this adapter. 1 means the next tap prepares and starts
     * the video. 2 means the next tap on the paused row resumes at currentPosition.
     */
    public int video = 1;
    /**
     * Playback offset in milliseconds, read from getCurrentPosition at the last pause; it only
     * matters for the row stored in pausedRow.
     */
    private int currentPosition;
    /**
     * Row whose video was last paused by a tap; it stays -1 until the first pause, so no row
     * matches it before then.
     */
    private int pausedRow = -1;
    private VideoStartClickListener videoStartClickListener;

    public InterestDetailsRemarkAdapter(Context baseContext, List<InterestDeatilsResponse.DataBean.ActivityRemarkBean> activityRemark) {
        context = baseContext;
        this.activityRemark = activityRemark;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return activityRemark == null ? 0 : activityRemark.size();
    }

    @Override
    public Object getItem(int position) {
        return activityRemark.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view may be recycled from another arType, so each branch below sets the visibility
        // of every container it relies on.
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_details_remark_item);
        final TextView tv_interest_remark = cmvh.getTv(R.id.tv_interest_remark);

        final ImageView iv_interest_remark = cmvh.getIv(R.id.iv_interest_remark);
        ImageView iv_interest_cover = cmvh.getIv(R.id.iv_interest_cover);
        final VideoView vv_remark = (VideoView) cmvh.getView(R.id.vv_remark);
        final ImageView iv_video_start = cmvh.getIv(R.id.iv_video_start);
        FrameLayout fl_vv_remark = (FrameLayout) cmvh.getView(R.id.fl_vv_remark);
        FrameLayout flImg = (FrameLayout) cmvh.getView(R.id.fl_img);
        final ProgressBar loading = (ProgressBar) cmvh.getView(R.id.loading);

        if (activityRemark.get(position).getArType() == 0) {
            String content = activityRemark.get(position).getContent();
            flImg.setVisibility(View.GONE);
            fl_vv_remark.setVisibility(View.GONE);
            tv_interest_remark.setVisibility(View.VISIBLE);
            tv_interest_remark.setText(Utils.uTF8Decode(content));

        } else if (activityRemark.get(position).getArType() == 1) {
            fl_vv_remark.setVisibility(View.GONE);
            flImg.setVisibility(View.VISIBLE);
            iv_interest_remark.setVisibility(View.VISIBLE);
            tv_interest_remark.setVisibility(View.GONE);
            final String content = activityRemark.get(position).getContent();
            // coverImg is compared as a string; any value other than "true" or "false" leaves the
            // cover overlay as the recycled view had it.
            if ("true".equals(activityRemark.get(position).getCoverImg())) {
                iv_interest_cover.setVisibility(View.VISIBLE);
            } else if ("false".equals(activityRemark.get(position).getCoverImg())) {
                iv_interest_cover.setVisibility(View.GONE);
            }

            // This first request decodes the bitmap at original size only to learn its dimensions
            // for the layout below.
            Glide.with(context)
                    .load(Utils.getPicUrl(content))
                    .asBitmap()
                    .placeholder(R.mipmap.umeng_socialize_share_pic)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            int imageHeight = resource.getHeight();
                            int imageWidth = resource.getWidth();
                            int width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
                            ViewGroup.LayoutParams para = iv_interest_remark.getLayoutParams();
                            para.width = width;
                            // Width is the screen width minus 30dp, and height keeps the aspect
                            // ratio, multiplying before the integer division. Example: a 1080px
                            // screen at density 3 gives 1080-90=990; an 800x600 image then gets
                            // 600*990/800=742px.
                            para.height = imageHeight * width / imageWidth;
                            iv_interest_remark.setLayoutParams(para);
                            // The second request fills the view after its layout params are set,
                            // so the image is drawn at the computed size.
                            Glide.with(context)
                                    .load(Utils.getPicUrl(content))
                                    .placeholder(R.mipmap.umeng_socialize_share_pic)
                                    .into(iv_interest_remark);
                        }
                    });


        } else if (activityRemark.get(position).getArType() == 2) {
            flImg.setVisibility(View.GONE);
            fl_vv_remark.setVisibility(View.VISIBLE);
            tv_interest_remark.setVisibility(View.GONE);
            iv_video_start.setVisibility(View.VISIBLE);
            final String content = activityRemark.get(position).getContent();
            // The source is set on bind; a tap that starts playback sets it again so it is prepared.
            vv_remark.setVideoURI(Uri.parse(content));
            fl_vv_remark.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("TAG", "vv  isPlaying()" + vv_remark.isPlaying());
                            // Not playing: either start fresh or resume. The spinner is shown here
                            // and is hidden by onPrepared, or at once on resume.
                            if (!vv_remark.isPlaying()) {
                                loading.setVisibility(View.VISIBLE);
                                // A fresh start happens when no video is paused mid-play (video
                                // 1), or when this row is not the one last paused, so a tap on
                                // another row never seeks to the paused row's offset.
                                if (video == 1 || pausedRow != position) {
                                    Log.d("TAG", "start playing");
                                    iv_video_start.setVisibility(View.GONE);

                                    // The listener is set before setVideoURI so it is in place
                                    // when preparation ends; it starts playback, hides the spinner
                                    // and marks the state as 2.
                                    vv_remark.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            Log.d("TAG", "start mp");

                                            vv_remark.start();
                                            loading.setVisibility(View.GONE);
                                            video = 2;
                                        }
                                    });
                                    vv_remark.setVideoURI(Uri.parse(content));

                                } else if (video == 2) {
                                    Log.d("TAG", " resume");
                                    iv_video_start.setVisibility(View.GONE);
                                    loading.setVisibility(View.GONE);
                                    // resume() followed by seekTo(currentPosition) returns to the
                                    // offset recorded at the pause.
                                    vv_remark.resume();
                                    vv_remark.seekTo(currentPosition);
                                    video = 2;
                                    Log.d("TAG", " currentPosition" + currentPosition);
                                }
                            } else if (vv_remark.isPlaying()) {
                                // The offset and row are stored before pause() so that a later tap
                                // on this row continues from here.
                                currentPosition = vv_remark.getCurrentPosition();
                                pausedRow = position;
                                vv_remark.pause();
                                Log.d("TAG", " pause");
                                iv_video_start.setVisibility(View.VISIBLE);
                                video = 2;

                            }
                        }
                    });

            vv_remark.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion resets the shared state to 1, so the next tap on any row
                            // prepares the video from the beginning.
                            iv_video_start.setVisibility(View.VISIBLE);
                            video = 1;
                        }
                    });
        }

        return cmvh.convertView;
    }


    public void setVideoStartClickListener(VideoStartClickListener videoStartClickListener) {
        this.videoStartClickListener = videoStartClickListener;

    }

    public interface VideoStartClickListener {
        void onVideoStartClickListener(int position);
    }
}
