/*
 * Binds each feed post of a discovery list into a find_dynamic_item row: author avatar and name,
 * up to three tags, text with emoticon images and a clickable leading topic, attached pictures,
 * city with map navigation, post time, likes and comments. Row actions (like, delete, comment,
 * picture tap, comment tap) are forwarded with the row position to listeners given through the
 * setters. getView attaches a handler only when its listener is already set, so rows bound earlier
 * lack it. Like state and the delete button depend on MyApplication.getUID(), so the user must be
 * saved there before rows are bound. The static type flag is shared by all instances, and a value
 * of 1 turns off the topic link.
 */
package com.fenmedor.drive.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class FindContentAdapter extends BaseAdapter {
	/**
	 * Reassigned in every getView call just before initTab, which reads it; it refers only to the
	 * tag grid of the row bound last.
	 */
	private MyGridView findTabGv;
	private List<FindListResponseBean.DataBean> findData;
	private final Context context;
	/**
	 * A single buffer reused by every getView call to join liker names; it is emptied before each
	 * use.
	 */
	private StringBuffer stringBuffer = new StringBuffer();
	private DeleteClick onDeleteClick;
	/**
	 * Rebuilt for each row from that row's likes. It holds the liker uids used to choose the like
	 * icon.
	 */
	private List<Integer> listAddZan = new ArrayList<>();
	private CommentClick onCommentClick;
	public CommentItemClickListener commentItemClickListener;
	public ImgOnClickListener imgOnClickListener;
	private Intent intent;
	private AddZanClickListener addZanClickListener;

	public FindContentAdapter(Context context , List<FindListResponseBean.DataBean> data) {
		this.context = context;
		this.findData = data;
	}

	public void setFindData(List<FindListResponseBean.DataBean> data) {
		this.findData = data;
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
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position , View convertView , ViewGroup parent) {
		final CommonViewHolder cmvh = CommonViewHolder.createCVH(
				convertView , parent , R.layout.find_dynamic_item);
		final FindListResponseBean.DataBean dataBean = findData.get(position);
		if (dataBean == null) {
			return cmvh.convertView;
		}
		ImageView ivHeadPortrait = cmvh.getIv(R.id.iv_head_portrait);
		String uHeadIco = dataBean.getUHeadIco();
		final String uType = dataBean.getuType();
		ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl
				(uHeadIco), ivHeadPortrait);
		Utils.setUserType(uType, ivHeadPortrait);
		ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context , MineUserDetailActivity.class);
				// Concatenating with an empty string passes the uid as a String extra under the
				// key uId.
				intent.putExtra("uId", "" + dataBean.getUid());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		findTabGv = (MyGridView) cmvh.getView(R.id.find_tab_gv);
		// Must run after findTabGv is assigned above. The click handler uses the returned list, so
		// positionTab maps to the same label the grid shows.
		final List<String> tabList = initTab(position);
		findTabGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent , View view , int positionTab , long id) {
				Intent intent = new Intent(context , FindTabActivity.class);
				intent.putExtra("tab", tabList.get(positionTab));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		// 姓名
		TextView tvUsername = cmvh.getTv(R.id.tv_username);
		String uNikeName = dataBean.getUNikeName();
		if (!TextUtils.isEmpty(uNikeName)) {
			tvUsername.setText(Utils.uTF8Decode(uNikeName));
		} else {
			tvUsername.setText("");
		}
		tvContent = cmvh.getTv(R.id.tv_content);
		String content = Utils.uTF8Decode(dataBean.getContent());
		// The content view is hidden only when both the decoded text and the topic are empty.
		if (TextUtils.isEmpty(content) && TextUtils.isEmpty(findData.get(position).getTopic())) {
			tvContent.setVisibility(TextView.GONE);
		} else {
			tvContent.setVisibility(TextView.VISIBLE);
			if (TextUtils.isEmpty(findData.get(position).getTopic())) {

				SpannableString expressionString = SpanStringUtils
						.getExpressionString(context, content, tvContent);
				tvContent.setText(expressionString);
			} else {
				// Example: topic "trip" and content "hi" give "#trip#hi" and a span length of 4+2
				// = 6, so the coloured link covers "#trip#".
				StringBuffer sbTopic = new StringBuffer(
						"#" + dataBean.getTopic() + "#");
				sbTopic = sbTopic.append(content);
				int length = dataBean.getTopic().length();
				SpannableString expressionStringColor = getExpressionStringColor(context, sbTopic.toString(),
						tvContent, length + 2, findData.get(position).getTopic());
				// The movement method lets the topic's ClickableSpan receive taps; without it the
				// topic is coloured but not clickable.
				tvContent
						.setMovementMethod(LinkMovementMethod.getInstance());
				tvContent.setText(expressionStringColor);
			}
		}

		MyGridView issueDetailsGv = (MyGridView) cmvh
				.getView(R.id.issue_details_gv);
		List<ImgBean> img = dataBean.getImg();
		// A non-null but empty list still shows the grid, just with no cells.
		if (img != null) {
			issueDetailsGv.setVisibility(MyGridView.VISIBLE);
			FindDatailsAdapter findDatailsAdapter = new FindDatailsAdapter(context,
					img);
			issueDetailsGv.setAdapter(findDatailsAdapter);
		} else {
			issueDetailsGv.setVisibility(MyGridView.GONE);
		}

		if (imgOnClickListener != null) {
			issueDetailsGv
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent , View view ,
						                        int positionImg , long id) {
							imgOnClickListener
									.onImgOnClickListener(position , positionImg);
						}
					});
		}
		// 区域
		TextView tvCitName = cmvh.getTv(R.id.tv_citname);
		final String citName = dataBean.getCitName();
		// Only null hides the city; an empty name still shows an empty view that can be clicked.
		if (citName == null) {
			tvCitName.setVisibility(TextView.GONE);
		} else {
			tvCitName.setVisibility(TextView.VISIBLE);
			tvCitName.setText(citName);
			tvCitName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the map app's package is installed, it opens that app's navigation URI
					// with the post's lat and lng and stores the Intent in the intent field;
					// otherwise a toast is shown. A malformed URI is only printed.
					if (HanToPin.isAvilibleS(context ,
							"com.autonavi.minimap")) {

						try {
							intent = Intent
									.getIntent("androidamap://navi?sourceApplication=v自驾&poiname=我的目的地&lat="
											+ dataBean.getLat()
											+ "&lon="
											+ dataBean.getLng()
											+ "&dev=0");
							context.startActivity(intent);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(context , "您尚未安装高德地图" ,
								Toast.LENGTH_LONG).show();
					}

				}
			});
		}
		// 发布时间
		TextView tvTime = cmvh.getTv(R.id.tv_time);
		// Cleared first so a reused row view never keeps another post's time when this date is
		// empty or fails to parse.
		tvTime.setText("");
		try {
			String createDate = dataBean.getCreateDate();
			// An empty date leaves the time empty. A parse failure is printed.
			if (!TextUtils.isEmpty(createDate)) {
				String time = HanToPin.format(HanToPin
						.formatData(createDate));
				tvTime.setText(time);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 点赞状态
		final RelativeLayout rl_add_praisestatus = (RelativeLayout) cmvh.getView(R.id.rl_add_rl_add_praisestatus); // 点赞状态
		final LinearLayout ll_zan = (LinearLayout) cmvh.getView(R.id.ll_zan); // 添加点赞状态
		TextView tv_zan = cmvh.getTv(R.id.tv_zan); // 点赞数
		TextView tv_data = cmvh.getTv(R.id.tv_data); // 点赞者
		View iv_imaginary_line = cmvh.getView(R.id.iv_imaginary_line);  // 虚线

		View view_line = cmvh.getView(R.id.view_line); // 区别

		List<FindLikesBean> likes = dataBean.getLikes();
		List<FindCommentBean> comments = dataBean.getComments();
		
		final ImageView iv_love = cmvh.getIv(R.id.iv_love);
		final ImageView iv_delete = cmvh.getIv(R.id.iv_delete);
		final ImageView iv_comment = cmvh.getIv(R.id.iv_comment);
		final Integer uid = MyApplication.getUID();

		// Integer.valueOf on each liker uid lets contains below compare by value against the boxed
		// current uid.
		if (listAddZan != null) {
			listAddZan.clear();
		}
		for (int i = 0; i < likes.size(); i++) {
			listAddZan.add(Integer.valueOf(likes.get(i).getUid()));
		}
		// Lit icon when the current uid is among the likers, plain icon otherwise.
		if (!listAddZan.contains(uid)) {
			iv_love.setImageResource(R.mipmap.find_like_two);
		} else if (listAddZan.contains(uid)) {
			iv_love.setImageResource(R.mipmap.find_light_like_two);
		}

		// 本人动态显示删除
		if (dataBean.getUid() == uid.intValue())  {
			iv_delete.setVisibility(View.VISIBLE);
		} else {
			iv_delete.setVisibility(View.GONE);
		}

		// The dashed line is hidden only when both lists are null; empty lists still show it.
		if (likes == null && comments == null) {
			iv_imaginary_line.setVisibility(View.GONE);
		} else {
			iv_imaginary_line.setVisibility(View.VISIBLE);
		}

		// 点赞状态
		if (likes.size() == 0) {
			rl_add_praisestatus.setVisibility(View.GONE);
			iv_love.setImageResource(R.mipmap.find_like_two);
		} else if (likes.size() > 0) {
			rl_add_praisestatus.setVisibility(View.VISIBLE);
			// Example: likers A and B build "A,B,", and deleting the last character leaves "A,B".
			if (stringBuffer.length() != 0) {
				stringBuffer.setLength(0);
			}
			for (int i = 0; i < likes.size(); i++) {
				String uNikeName1 = likes.get(i).getUNikeName();
				stringBuffer.append(Utils.uTF8Decode(uNikeName1) + ",");
			}
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			tv_data.setText(stringBuffer.toString());
		}
		// Example: three likes give "等3人点赞".
		tv_zan.setText("等" + likes.size() + "人点赞");
		if (addZanClickListener != null) {
			// On the user's own post the like icon is disabled and gets no new handler. On others,
			// the listener receives the row position plus the icon and the like container so it
			// can update them in place.
			if (uid.intValue() == dataBean.getUid()) {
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

		// 删除按钮
		if (onDeleteClick != null) {
			iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onDeleteClick.onDeleteClick(position);
				}
			});
		}

		// 评论展示
		MyListView my_list_comments = (MyListView) cmvh.getView(R.id.my_list_comments);

		// 根据有评论显示和隐藏listview
		if (comments.size() == 0) {
			view_line.setVisibility(View.GONE);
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
			view_line.setVisibility(View.VISIBLE);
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
			// Comment taps report both the row position and the comment's index in that row.
			if (commentItemClickListener != null) {
				my_list_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> view , View view1 , int positionCommentItem , long id) {
						commentItemClickListener.onCommentItemClickListener(position, positionCommentItem);
					}
				});
			}
		}
		return cmvh.convertView;
	}

	// 标签
	private List<String> initTab(int position) {
		// Joins interest tags and personal tags with a comma and splits the result. Indexes are
		// counted before empty pieces are dropped, so only non-empty pieces among the first three
		// are kept. Example: tags null and tagMy "a,b" give ",a,b", which yields [a, b]. Tags
		// "x,y,z" and tagMy "w" yield only x, y, z.
		FindListResponseBean.DataBean dataBean = findData.get(position);
		String tagMy = dataBean.getTagMy();//个人标签
		String tag = dataBean.getTags();//兴趣标签
		// The grid is made visible even when no tags remain.
		findTabGv.setVisibility(View.VISIBLE);
		StringBuffer append = new StringBuffer();
		StringBuffer tagSB = append.append(tag == null ? "" : tag).append(",");
		StringBuffer tagMSB = tagSB.append(tagMy == null ? "" : tagMy);
		String tagsAll = tagMSB.toString();
		String[] split = tagsAll.split(",");
		List<String> tabList = new ArrayList<>();
		if (tabList != null) {
			tabList.clear();
			for (int i = 0; i < split.length; i++) {
				if (!TextUtils.isEmpty(split[i])) {
					if (i < 3) {
						tabList.add(split[i]);
					}
				}
			}
		}
		InterestDetailsLabelGVAdapter interestDetailsLabelGVAdapter = new InterestDetailsLabelGVAdapter(context, tabList);
		findTabGv.setAdapter(interestDetailsLabelGVAdapter);
		return tabList;
	}

	public void setCommentItemClickListener(CommentItemClickListener
			                                        commentItemClickListener) {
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
	 * 点赞
	 */
	public interface AddZanClickListener {
		void onAddZanClick(int position, ImageView iv_love ,
		                   LinearLayout ll_zan);
	}

	/**
	 * 删除
	 */
	public interface DeleteClick {
		void onDeleteClick(int postion);
	}

	/**
	 * 评论
	 */
	public interface CommentClick {
		void onCommentClick(int position , ImageView ivCommentEt);
	}

	/**
	 * 图片点击事件
	 */
	public interface ImgOnClickListener {
		void onImgOnClickListener(int position , int positionImg);
	}

	/**
	 * 评论内部
	 */
	public interface CommentItemClickListener {
		void onCommentItemClickListener(int position , int positionCommentItem);
	}

	/**
	 * Reassigned in each getView call; it holds the content view of the row bound last.
	 */
	private TextView tvContent;
	/**
	 * Static, so setType on any instance changes topic clicks for every adapter.
	 */
	private static int type;

	public void setType(int type) {
		FindContentAdapter.type = type;
	}

	/**
	 * 设置内容显示带颜色
	 */
	public static SpannableString getExpressionStringColor(Context context , String str , TextView tvText ,
	                                                       final int length , final String topicS) {
		Log.d("TAG", "   content   " + str + "  length  " + length + "  topics" + topicS);
		SpannableString spannableString = new SpannableString(str);
		// Matches any bracketed token such as "[abc]"; only tokens that EmotionUtils maps to a
		// resource become images.
		Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);
		try {
			// On an error it logs the message and still returns the string with the spans set
			// before the failure.
			dealExpressionColor(context, spannableString, sinaPatten, 0, tvText, length, topicS);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}

	/**
	 * 把表情替换为图片，并给开头的话题加上可点击的颜色
	 */
	private static void dealExpressionColor(final Context context ,
	                                        SpannableString spannableString ,
	                                        Pattern patten , int start ,
	                                        TextView tvText , int length , String topicS)
			throws Exception {
		Matcher matcher = patten.matcher(spannableString);
		// Handles only the first token that starts at or after start and has a resource: it sets
		// an image span, recurses from the token's end and then breaks. Each recursion level
		// handles one emoticon, and unknown tokens are skipped.
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < start) {
				continue;
			}
			int resId = EmotionUtils.getEmotionImg(key);
			if (resId == 0) {
				continue;
			}
			// The icon is 1.3 times the text size, and the cast happens before the multiply; for
			// example 40.5 px gives 40*13/10 = 52.
			int textSize = (int) tvText.getTextSize() * 13 / 10;
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, textSize,
					textSize, true);
			ImageSpan span = new ImageSpan(context, scaleBitmap);
			int end = matcher.start() + key.length();
			spannableString.setSpan(span, matcher.start(), end,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			Log.d("TAG", "TAB   content   " + spannableString
					+ "  length  " + length + "  topics" +
					topicS);
			// It recurses only while text remains after the token, which ends the chain at the
			// string's end.
			if (end < spannableString.length()) {
				dealExpressionColor(context, spannableString, patten, end,
						tvText, length, topicS);
			}
			break;
		}

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// A type of 1 keeps the colour but makes taps do nothing.
				if (type != 1) {
					Intent intent = new Intent(context, TopicActivity.class);
					intent.putExtra("TOPIC", topicS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Super isn't called, so the topic is coloured rgb(83,104,146) without the default
				// link underline.
				ds.setColor(Color.rgb(83, 104, 146));
			}
		};
		// Covers 0 to length, which getView sets to the topic length plus the two # marks.
		spannableString.setSpan(clickableSpan, 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

	}
}
