/*
 * Runs the controls laid over a live push session. A 5-second Handler loop refreshes the audience
 * avatar grid and uploads the room's viewer count, and public chat messages from DWPushSession are
 * appended to a RecyclerView. The session is the shared hub: it takes beauty levels, chat text,
 * and camera and flash toggles, and it reports user counts through a listener that sets
 * viewerCount. Avatars come from two chained requests, where role-4 ids joined in stringBuffer
 * feed a lookup that refills listData. Sharing first requests a storage permission whose request
 * code picks the target.
 */
package com.fenmedor.drive.fragment.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.push.chat.exception.ChatMsgIllegalException;
import com.bokecc.sdk.mobile.push.chat.listener.OnChatMsgListener;
import com.bokecc.sdk.mobile.push.chat.listener.OnChatRoomListener;
import com.bokecc.sdk.mobile.push.chat.model.ChatMsg;
import com.bokecc.sdk.mobile.push.chat.model.ChatUser;
import com.bokecc.sdk.mobile.push.core.DWPushSession;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.ChatAdapter;
import com.fenmedor.drive.adapter.live.HeadimgItemAdapter;
import com.fenmedor.drive.bean.live.ChatEntity;
import com.fenmedor.drive.bean.live.HeadimgItemBean;
import com.fenmedor.drive.bean.live.LiveAudienceListBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.live.LiveFinishActivity;
import com.fenmedor.drive.ui.live.ModifiedNumActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.HashedString;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.fenmedor.drive.views.CircleImageView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LiveIngSecondFragment extends BaseFragment implements EasyPermission.PermissionCallback {
	/**
	 * These fields are filled by the generated ViewBinder when onCreateView binds, and nulled by
	 * ButterKnife.unbind in onDestroyView. Code that touches them must run between those two
	 * calls.
	 */
	@Bind(R.id.iv_head_bj)
	CircleImageView ivHeadBj;
	@Bind(R.id.iv_headimg)
	ImageView ivHeadimg;
	@Bind(R.id.rl_headimg)
	RelativeLayout rlHeadimg;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;
	@Bind(R.id.rl_headimg_name)
	RelativeLayout rlHeadimgName;
	@Bind(R.id.gv_headimg)
	GridView gvHeadimg;
	@Bind(R.id.headimg_list)
	HorizontalScrollView headimgList;
	@Bind(R.id.iv_jiami)
	ImageView ivJiami;
	@Bind(R.id.tv_idhao)
	TextView tvIdhao;
	@Bind(R.id.tv_zhibotime)
	TextView tvZhibotime;
	@Bind(R.id.tv_fayan)
	TextView tvFayan;
	@Bind(R.id.iv_fenxiang)
	ImageView ivFenxiang;
	@Bind(R.id.iv_more)
	ImageView ivMore;
	@Bind(R.id.iv_tuichu)
	ImageView ivTuichu;
	@Bind(R.id.push_temp_frame)
	FrameLayout pushTempFrame;
	@Bind(R.id.beautiful_white_tip)
	TextView beautifulWhiteTip;
	@Bind(R.id.beautiful_white)
	DiscreteSeekBar beautifulWhite;
	@Bind(R.id.beautiful_skin_tip)
	TextView beautifulSkinTip;
	@Bind(R.id.beautiful_skin)
	DiscreteSeekBar beautifulSkin;
	@Bind(R.id.beautiful_pink_tip)
	TextView beautifulPinkTip;
	@Bind(R.id.beautiful_pink)
	DiscreteSeekBar beautifulPink;
	@Bind(R.id.rl_meiyan)
	RelativeLayout rlMeiyan;
	@Bind(R.id.rl_zhibo_layout)
	RelativeLayout rlZhiboLayout;
	@Bind(R.id.rv_message_list)
	RecyclerView rvMessageList;
	@Bind(R.id.iv_tanping_off)
	ImageView ivTanpingOff;
	@Bind(R.id.iv_tanping_on)
	ImageView ivTanpingOn;
	@Bind(R.id.et_fayan)
	EditText etFayan;
	@Bind(R.id.bt_fasong)
	Button btFasong;
	@Bind(R.id.ll_fayan_tuanchu)
	LinearLayout llFayanTuanchu;

	/**
	 * This is the arrows-more popup's content view. It is kept as a field because
	 * showArrowsMorePop measures it on every show to place the popup above ivMore.
	 */
	private View categoryView;
	/**
	 * personalDetailsPop, settingPop, arrowsMorePop and sharePop are created once, on first show.
	 * viewerDetailsPop is recreated for every tapped avatar.
	 */
	private PopupWindow arrowsMorePop, sharePop, personalDetailsPop, settingPop, viewerDetailsPop;
	private ImageView ivGuanbi, ivShezhi;
	private Button btGuanzhu;
	private TextView tvFanhui;

	/**
	 * The three levels are always passed together to setBeautifulLevel. Whichever slider moves,
	 * the session receives the whole current triple.
	 */
	private int mSkinLevel = 1, mPinkLevel = 1, mWhiteLevel = 1;
	private DWPushSession mPushSession;
	/**
	 * Holds the signed query string rebuilt for every audience-list request and appended after "?"
	 * to the list URL.
	 */
	String url;
	/**
	 * Passed as the salt argument when HashedString signs the audience-list query.
	 */
	String salt = "YOUR_CC_API_KEY";
	/**
	 * roomId comes from the host activity's intent. viewerCount is written only by the chat-room
	 * listener, so it stays null until the first count update arrives.
	 */
	private String roomId, viewerCount;
	/**
	 * Carries the comma-joined viewer ids from getLiveAudienceList's response into
	 * selectLiveAudienceList. It is reset before each rebuild.
	 */
	private StringBuffer stringBuffer = new StringBuffer();
	/**
	 * The HeadimgItemAdapter receives this same list. It is therefore cleared and refilled in
	 * place, never replaced, and each change is followed by notifyDataSetChanged.
	 */
	private List<HeadimgItemBean.DataBean> listData = new ArrayList<>();
	private HeadimgItemAdapter mAdapter;
	/**
	 * The share thumbnail. It is created in initSharePop, and the share buttons that lead to
	 * onEasyPermissionGranted exist only in that popup.
	 */
	private UMImage image;
	private InputMethodManager mInputMethodManager;

	//聊天消息adapter
	private ChatAdapter mChatAdapter;

	//接收的消息列表
	private ArrayList<ChatEntity> mChatEntities = new ArrayList<>();

	/**
	 * Set from the chat row a user taps: it copies that row's user id and name.
	 */
	private ChatUser mTo;

	/**
	 * Set on touch-down while the keyboard is hidden, then consumed by the next item click. A tap
	 * on a chat row opens a reply only when the keyboard was already up at touch-down.
	 */
	private boolean isNoNeedShow;
	/**
	 * Written by the global-layout listener in dealChatView from the measured height difference.
	 * dismissChatLayout resets it.
	 */
	private boolean isSoftInput = false; //判断是否键盘是弹出状态

	/**
	 * Returns null because onCreateView is overridden to inflate and bind the layout itself.
	 */
	@Override
	protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The ButterKnife.bind call must follow the inflation, since the binder looks each id up
		// inside this view.
		View view = inflater.inflate(R.layout.zhibo_ing_second, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void addListeners() {
	}

	@Override
	protected void findViews(View view) {

	}


	/**
	 * setGridView runs before the timer is posted because each tick calls
	 * mAdapter.notifyDataSetChanged(). initVolumeAndBeautifulProgress runs before the slider
	 * listeners are attached, so its setProgress calls do not send levels back to the session.
	 */
	@Override
	protected void init() {
		mPushSession = DWPushSession.getInstance();

		setGridView();
		initVolumeAndBeautifulProgress();

		// Both a progress change during a drag and the release store the slider's value and push
		// all three levels. The other two values come from the fields, not from their sliders.
		beautifulWhite.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				mWhiteLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				mWhiteLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}
		});

		beautifulSkin.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				mSkinLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				mSkinLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}
		});

		beautifulPink.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				mPinkLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				mPinkLevel = seekBar.getProgress();
				mPushSession.setBeautifulLevel(mWhiteLevel, mSkinLevel, mPinkLevel);
			}
		});

		final UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
		// The avatar and nickname show the cached current user. An empty nickname falls back to a
		// fixed default text, and a non-empty one passes through Utils.uTF8Decode first.
		Utils.setUserType(userCacheBean.getuType() + "", ivHeadimg);
		if (TextUtils.isEmpty(userCacheBean.getUHeadIco())) {
			ivHeadimg.setImageResource(R.mipmap.head_default_logo);
		} else {
			ImageGlideUtils.GlideCircleImg(getActivity(), Utils.getPicUrl(userCacheBean.getUHeadIco()), ivHeadimg);
		}

		if (TextUtils.isEmpty(userCacheBean.getUNikeName())) {
			tvNickname.setText("游客");
		} else {
			tvNickname.setText(Utils.uTF8Decode(userCacheBean.getUNikeName()));
		}

		roomId = getActivity().getIntent().getStringExtra("roomId");
		// The first tick runs 5 s after init. The runnable then re-posts itself every 5 s until
		// its callbacks are removed.
		handler.postDelayed(runnable, 5000);

		gvHeadimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes listData, the same list the grid adapter renders. It stays
				// valid because the list is changed only together with adapter notifications.
				HeadimgItemBean.DataBean headimgItemBean = listData.get(position);
				showViewerDetailsPop(headimgItemBean);
			}
		});

		mPushSession.setOnChatRoomListener(new OnChatRoomListener() {
			@Override
			public void onRoomUserCountUpdate(int i) {
				// This arrives asynchronously after getLiveCount asks the session for the count.
				// The string is kept for updateLiveCount and for the finish screen.
				viewerCount = String.valueOf(i);
				tvIdhao.setText(viewerCount);
			}
		});

		mPushSession.setOnChatMsgListener(new OnChatMsgListener() {
			@Override
			public void onReceivedPublic(ChatUser chatUser, ChatMsg chatMsg, boolean isPublisher) {
				// Each public message becomes a ChatEntity appended to mChatEntities, the list the
				// chat adapter was given. The view is then notified and scrolled toward the newest
				// row. Private messages and errors are not handled.
				ChatEntity chatEntity = new ChatEntity();
				chatEntity.setUserId(chatUser.getUserId());
				chatEntity.setUserName(chatUser.getUserName());
				chatEntity.setPublisher(isPublisher);
				chatEntity.setMsg(chatMsg.getMsg());
				chatEntity.setTime(chatMsg.getTime());
				mChatEntities.add(chatEntity);
				mChatAdapter.notifyDataSetChanged();
				rvMessageList.smoothScrollToPosition(mChatAdapter.getItemCount());
			}

			@Override
			public void onReceivedPrivate(ChatUser chatUser, ChatUser chatUser1, ChatMsg chatMsg, boolean isPublisher) {
			}

			@Override
			public void onError(String s) {

			}
		});
		configRecycleView();
		dealChatView();
	}

	private void dealChatView() {
		// The input method service is used both to show the keyboard in showChatLayout and to hide
		// it in the overlay click handlers.
		mInputMethodManager = (InputMethodManager) etFayan.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

		rlZhiboLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						//当键盘弹出隐藏的时候会 调用此方法。
						int heightDiff = rlZhiboLayout.getRootView().getHeight() - rlZhiboLayout.getHeight();
						// Example: a root of 1920 px and a layout of 1100 px give a diff of 820,
						// which is more than 1100/3 = 366, so the keyboard counts as up. A layout
						// of 1850 px gives 70, which is below 616, so the chat input is dismissed.
						if (heightDiff > rlZhiboLayout.getHeight() / 3) {
							isSoftInput = true;
						} else {
							dismissChatLayout();
						}
					}
				});
	}

	private void dismissChatLayout() {
		// Guarded by the flag, so the frequent layout passes that happen with the keyboard already
		// hidden do nothing. The work runs once per keyboard close.
		if (isSoftInput) {
			// Turning off touch focus keeps a stray touch on the field from reopening the
			// keyboard. showChatLayout turns it back on.
			etFayan.setFocusableInTouchMode(false);//失去焦点 要重新点击才能获取焦点
			etFayan.clearFocus();
			pushTempFrame.setVisibility(View.GONE);
			llFayanTuanchu.setVisibility(View.INVISIBLE);
			isSoftInput = false;
		}
	}


	private void configRecycleView() {
		rvMessageList.addOnItemTouchListener(new ClickItemTouchListener(rvMessageList,
				new ClickItemTouchListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Consumes the flag set in onTouchEventDown, so this tap does not open a
						// reply.
						if (isNoNeedShow) {
							isNoNeedShow = false;
						} else {
							ChatEntity chatEntity = mChatEntities.get(position);
							// Taps on messages sent by the session's own user id are ignored. Only
							// another user's message opens the input, prefilled for a reply.
							if (!chatEntity.getUserId().equals(mPushSession.getUserId())) {
								showChatLayout();
								mTo = new ChatUser();
								mTo.setUserId(chatEntity.getUserId());
								mTo.setUserName(chatEntity.getUserName());
								// The field is prefilled with "@" + name + " ", and the cursor is
								// moved to the end so that typing continues after the mention.
								String receiveName = "@" + mTo.getUserName() + " ";
								etFayan.setText(receiveName);
								etFayan.setSelection(etFayan.getText().toString().length());
							}
						}
					}

					@Override
					public void onItemLongClick(View view, int position) {
					}

					@Override
					public void onTouchEventUp() {
					}

					@Override
					public void onTouchEventDown() {
						if (!isSoftInput) {
							isNoNeedShow = true;
						}
					}
				}));
		rvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
		// mChatAdapter is first assigned here. The message listener in init calls it, so this
		// method has to run before any message is handled.
		mChatAdapter = new ChatAdapter(getContext());
		mChatAdapter.setChatEntities(mChatEntities);
		rvMessageList.setAdapter(mChatAdapter);
	}


	//定时任务
	Handler handler = new Handler();
	/**
	 * Each tick requests the audience list, asks the session for the user count, and uploads
	 * viewerCount. The upload carries the count stored by an earlier listener callback, not the
	 * one requested in the same tick, because that result arrives asynchronously.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getLiveAudienceList();//获取观众列表
			getLiveCount();
			updateLiveCount();
			// Re-posting from inside run keeps the loop going. removeCallbacks in onDestroyView
			// and on iv_tuichu is what stops it.
			handler.postDelayed(this, 5 * 1000);
		}
	};

	/**
	 * 上传在线观看人数
	 */
	private void updateLiveCount() {
		// Posts the room id as rID and the last known viewer count as totalnumber to the
		// total-number endpoint.
		RequestParams params = new RequestParams();
		params.addBodyParameter("rID", roomId);
		params.addBodyParameter("totalnumber", viewerCount);
		new MyNetWorkRequest(new MyNetWorkResponse() {
			@Override
			public void getResponse(String tag, String result) {
				JSONObject json = JSON.parseObject(result);
				if (json.getString("status").equals("true")) {

				}
			}
		}).getNetWork(getContext(), params, Url.updateTotalNumber());
	}

	private void getLiveCount() {
		// This does not return the count. The result is delivered later through the
		// OnChatRoomListener registered in init.
		mPushSession.getRoomUserCount();
	}

	//-----------------------获取观众列表------------------------
	private void getLiveAudienceList() {
		// The grid is emptied right away, so it shows nothing until the follow-up request refills
		// listData.
		listData.clear();
		mAdapter.notifyDataSetChanged();
		HashMap<String, String> map = new HashMap<>();
		map.put("userid", "YOUR_CC_USER_ID");
		map.put("roomid", roomId);
		// The query is signed over the two parameters, the current time in milliseconds and salt.
		// A new string is built for each request because the timestamp changes.
		url = HashedString.createHashedQueryString(map, System.currentTimeMillis(), salt);
		new MyNetWorkRequest(new MyNetWorkResponse() {
			@Override
			public void getResponse(String tag, String result) {
				Gson gson = new Gson();
				LiveAudienceListBean liveAudienceListBean = gson.fromJson(result, LiveAudienceListBean.class);
				// Only a result of "OK" is processed. Any other result leaves the grid empty until
				// the next tick.
				if (liveAudienceListBean.getResult().equals("OK")) {
					// The buffer is reset so that ids from the previous tick do not carry over.
					if (stringBuffer.length() != 0) {
						stringBuffer.setLength(0);
					}
					for (int i = 0; i < liveAudienceListBean.getUsers().size(); i++) {
						if (liveAudienceListBean.getUsers().get(i).getUserRole() == 4) {
							// Ids are collected only when the room reports more than one user.
							// Example: users a (role 4), b (role 1) and c (role 4) give "a,c,". A
							// room with a single role-4 user gives an empty buffer.
							if (liveAudienceListBean.getUsers().size() > 1) {
								String userId = liveAudienceListBean.getUsers().get(i).getUserId();
								stringBuffer.append(userId + ",");
							}
						}
					}
					if (!TextUtils.isEmpty(stringBuffer.toString())) {
						// The trailing comma left by the loop is removed, so "a,c," becomes "a,c"
						// before the lookup.
						stringBuffer.deleteCharAt(stringBuffer.length() - 1);
						selectLiveAudienceList();
					} else {
						// With no qualifying ids, no lookup is made and the grid stays empty.
						listData.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}).getNetWork(getActivity(), null, Url.getLiveUserList() + "?" + url);
	}

	private void selectLiveAudienceList() {
		listData.clear();
		mAdapter.notifyDataSetChanged();
		RequestParams params = new RequestParams();
		// Sends the current user id as c, the comma-joined viewer ids as id, and type "1".
		params.addBodyParameter("c", MyApplication.getUID().toString());
		params.addBodyParameter("id", stringBuffer.toString());
		params.addBodyParameter("type", "1");
		new MyNetWorkRequest(new MyNetWorkResponse() {
			@Override
			public void getResponse(String tag, String result) {
				Gson gson = new Gson();
				HeadimgItemBean headimgItemBean = gson.fromJson(result, HeadimgItemBean.class);
				if (headimgItemBean.getStatus().equals("true")) {
					listData.clear();
					// A null data array still counts as success: the list stays empty and the grid
					// is refreshed with no items.
					if (headimgItemBean.getData() != null) {
						listData.addAll(headimgItemBean.getData());
					}
					mAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}).getNetWork(getContext(), params, Url.selectLiveUserList());
	}

	//---------------------头像列表-----------------------
	private void setGridView() {
		// Sizes the grid for 30 fixed columns so that it scrolls inside its HorizontalScrollView.
		// At a density of 2.0, the grid width is 30 × (30 + 4) × 2 = 2040 px and each column is 30
		// × 2 = 60 px.
		int size = 30;
		int length = 30;

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (length + 4) * density);
		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		gvHeadimg.setLayoutParams(params);
		gvHeadimg.setColumnWidth(itemWidth);
		gvHeadimg.setHorizontalSpacing(10);
		gvHeadimg.setStretchMode(GridView.NO_STRETCH);
		gvHeadimg.setNumColumns(size);
		mAdapter = new HeadimgItemAdapter(getActivity(), listData);
		gvHeadimg.setAdapter(mAdapter);
	}

	private void initVolumeAndBeautifulProgress() {
		// The sliders start at whatever levels the session already holds, so returning to this
		// screen does not reset the beauty effect.
		mWhiteLevel = mPushSession.getWhiteLevel();
		mSkinLevel = mPushSession.getSkinBlurLevel();
		mPinkLevel = mPushSession.getPinkLevel();
		beautifulWhite.setProgress(mWhiteLevel);
		beautifulSkin.setProgress(mSkinLevel);
		beautifulPink.setProgress(mPinkLevel);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pending tick is removed before unbinding, so no further requests start after the
		// view is gone.
		handler.removeCallbacks(runnable);
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.iv_headimg, R.id.iv_jiami, R.id.iv_fenxiang, R.id.iv_more,
			R.id.iv_tuichu, R.id.tv_fayan, R.id.push_temp_frame, R.id.bt_fasong})
	public void onClick(View view) {
		// One handler serves every bound click. The view id picks the action, and push_temp_frame
		// also triggers the no-argument onClick right after this one.
		switch (view.getId()) {
			case R.id.iv_headimg: //主播个人详情
				showPersonalDetailsPop();
				break;
			case R.id.iv_jiami: // 加密
				Intent intent1 = new Intent(getActivity(), ModifiedNumActivity.class);
				startActivity(intent1);
				break;
			case R.id.iv_fenxiang: //分享
				showSharePop();
				break;
			case R.id.iv_more: //更多
				showArrowsMorePop();
				break;
			case R.id.iv_tuichu: // 退出
				// The loop stops before the screen is left. The finish screen receives roomId and
				// the last viewerCount, and the host activity is finished.
				handler.removeCallbacks(runnable);
				Intent intent = new Intent(getActivity(), LiveFinishActivity.class);
				intent.putExtra("roomId", roomId);
				intent.putExtra("viewerCount", viewerCount);
				getActivity().startActivity(intent);
				getActivity().finish();
				break;
			case R.id.tv_fayan: //发言
				showChatLayout();
				break;
			case R.id.push_temp_frame: //退出美颜或聊天
				// This only hides the keyboard and the input bar. The overlay and the beauty panel
				// are hidden by the no-argument onClick, which runs right after this.
				mInputMethodManager.hideSoftInputFromWindow(etFayan.getWindowToken(), 0);//隐藏键盘
				llFayanTuanchu.setVisibility(View.GONE);
				break;
			case R.id.bt_fasong: //发送评论
				// The field is cleared only when the session accepted the message.
				String msg = etFayan.getText().toString();
				try {
					mPushSession.sendChatMsgToAll(msg);
					etFayan.setText("");
				} catch (ChatMsgIllegalException e) {
					Toast.makeText(getActivity(), e.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * send Chat Msg to all
	 */
	private void sendChatMsgToAll(String receiveMsg) {
		// Sends to everyone through the session. A message the session rejects is reported with
		// the exception's text instead of being thrown.
		try {
			mPushSession.sendChatMsgToAll(receiveMsg);
		} catch (ChatMsgIllegalException e) {
			Toast.makeText(getActivity(), e.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	private void sendChatMsgToOne(String userId, String userName, String receiveMsg) {
		// Sends to one user by id and name. A rejection is shown as a toast with the exception's
		// text.
		try {
			mPushSession.sendMsgToOne(userId, userName, receiveMsg);
		} catch (ChatMsgIllegalException e) {
			Toast.makeText(getActivity(), e.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Closes everything the overlay covers: the beauty panel, the overlay itself, the keyboard and
	 * the chat input bar.
	 */
	@OnClick({R.id.push_temp_frame})
	public void onClick() {
		rlMeiyan.setVisibility(View.GONE);
		pushTempFrame.setVisibility(View.GONE);
		mInputMethodManager.hideSoftInputFromWindow(etFayan.getWindowToken(), 0);//隐藏键盘
		llFayanTuanchu.setVisibility(View.GONE);
	}

	private void showChatLayout() {
		// The overlay and input bar become visible and touch focus is restored. Once the keyboard
		// opens, the layout listener sets isSoftInput, so a later close is detected.
		pushTempFrame.setVisibility(View.VISIBLE);
		llFayanTuanchu.setVisibility(View.VISIBLE);
		etFayan.setFocusableInTouchMode(true);
		etFayan.requestFocus();
		mInputMethodManager.showSoftInput(etFayan, 0);
	}

	//主播个人资料
	private void showPersonalDetailsPop() {
		// Built on first use. Later calls toggle between showing and dismissing it.
		if (personalDetailsPop == null) {
			initpersonalDetailsPop();
		}
		if (!personalDetailsPop.isShowing()) {
			personalDetailsPop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
			// While shown, the host window is dimmed to 0.3 alpha. The popup's dismiss listener
			// restores it to 1.
			backgroundAlpha(0.3f);
		} else {
			personalDetailsPop.dismiss();
		}
	}

	private void initpersonalDetailsPop() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View categoryView = inflater.inflate(R.layout.pop_zhibo_personal_details, null);
		personalDetailsPop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow的弹出和消失效果
		personalDetailsPop.setAnimationStyle(R.style.PopupWindow_Menu);
		personalDetailsPop.setFocusable(true);
		// A background drawable plus setOutsideTouchable lets a touch outside the popup dismiss
		// it, which also runs the listener that undims the window.
		personalDetailsPop.setBackgroundDrawable(new BitmapDrawable());
		personalDetailsPop.setOutsideTouchable(true);
		personalDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		ivShezhi = (ImageView) categoryView.findViewById(R.id.iv_shezhi);
		ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
		btGuanzhu = (Button) categoryView.findViewById(R.id.bt_guanzhu);
		tvFanhui = (TextView) categoryView.findViewById(R.id.tv_fanhui);
		btGuanzhu.setBackgroundResource(R.mipmap.yiguanz_bt);
		btGuanzhu.setTextColor(getResources().getColor(R.color.text_color_next));
		ImageView ivHeadimg = (ImageView) categoryView.findViewById(R.id.iv_headimg);
		TextView tvNickname = (TextView) categoryView.findViewById(R.id.tv_nickname);
		TextView tvLiveId = (TextView) categoryView.findViewById(R.id.tv_live_id);
		TextView tvAddress = (TextView) categoryView.findViewById(R.id.tv_address);
		TextView tvGuanzhu = (TextView) categoryView.findViewById(R.id.tv_guanzhu);
		TextView tvFans = (TextView) categoryView.findViewById(R.id.tv_fans);
		ImageView ivSex = (ImageView) categoryView.findViewById(R.id.iv_sex);
		// The content is filled once from the cached user when the popup is created. Later changes
		// to the cache do not show until the fragment is recreated.
		UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
		Utils.setUserType(userCacheBean.getuType() + "", ivHeadimg);
		if (TextUtils.isEmpty(userCacheBean.getUHeadIco())) {
			ivHeadimg.setImageResource(R.mipmap.head_default_logo);
		} else {
			ImageGlideUtils.GlideCircleImg(getContext(), Utils.getPicUrl(userCacheBean.getUHeadIco()), ivHeadimg);
		}
		if (TextUtils.isEmpty(userCacheBean.getUNikeName())) {
			tvNickname.setText("游客");
		} else {
			tvNickname.setText(Utils.uTF8Decode(userCacheBean.getUNikeName()));
		}
		// Only the three listed sex values change the icon. Any other value leaves the layout's
		// default icon.
		if ("保密".equals(userCacheBean.getUSex())) {
			ivSex.setVisibility(View.GONE);
		} else if ("男".equals(userCacheBean.getUSex())) {
			ivSex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xingbie_nan));
		} else if ("女".equals(userCacheBean.getUSex())) {
			ivSex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.xingbie_nv));
		}
		if (TextUtils.isEmpty(userCacheBean.getUCreateCity())) {
			tvAddress.setVisibility(View.INVISIBLE);
		} else {
			tvAddress.setText(userCacheBean.getUCreateCity());
		}
		// Counts of zero or below are shown as 0. A total of 12 shows the label followed by 12.
		if (userCacheBean.getUFlTotal() <= 0) {
			tvGuanzhu.setText("关注：" + 0);
		} else {
			tvGuanzhu.setText("关注：" + userCacheBean.getUFlTotal());
		}
		if (userCacheBean.getUFansTotal() <= 0) {
			tvFans.setText("粉丝：" + 0);
		} else {
			tvFans.setText("粉丝：" + userCacheBean.getUFansTotal());
		}

		ivShezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSettingPop();
			}
		});
		ivGuanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				personalDetailsPop.dismiss();
			}
		});
		btGuanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		tvFanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	//观众个人资料
	private void showViewerDetailsPop(HeadimgItemBean.DataBean headimgItemBean) {
		// The popup is rebuilt just above for this viewer, so the isShowing check sees a fresh
		// window and each tap shows new details.
		initviewerDetailsPop(headimgItemBean);
		if (!viewerDetailsPop.isShowing()) {
			viewerDetailsPop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.3f);
		} else {
			viewerDetailsPop.dismiss();
		}
	}

	private void initviewerDetailsPop(HeadimgItemBean.DataBean headimgItemBean) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View categoryView = inflater.inflate(R.layout.pop_live_viewer_details, null);
		viewerDetailsPop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow的弹出和消失效果
		viewerDetailsPop.setAnimationStyle(R.style.PopupWindow_Menu);
		viewerDetailsPop.setFocusable(true);
		viewerDetailsPop.setBackgroundDrawable(new BitmapDrawable());
		viewerDetailsPop.setOutsideTouchable(true);
		viewerDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		ImageView ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
		ImageView ivHeadimg = (ImageView) categoryView.findViewById(R.id.iv_headimg);
		TextView tvNickname = (TextView) categoryView.findViewById(R.id.tv_nickname);
		TextView tvAddress = (TextView) categoryView.findViewById(R.id.tv_address);
		TextView tvGuanzhu = (TextView) categoryView.findViewById(R.id.tv_guanzhu);
		TextView tvFans = (TextView) categoryView.findViewById(R.id.tv_fans);
		ImageView ivSex = (ImageView) categoryView.findViewById(R.id.iv_sex);

		// The viewer is filled in the same way as the host profile. The data comes from the tapped
		// DataBean rather than from the user cache.
		Utils.setUserType(headimgItemBean.getUType(), ivHeadimg);
		if (TextUtils.isEmpty(headimgItemBean.getUHeadIco())) {
			ivHeadimg.setImageResource(R.mipmap.head_default_logo);
		} else {
			ImageGlideUtils.GlideCircleImg(getContext(), Utils.getPicUrl(headimgItemBean.getUHeadIco()), ivHeadimg);
		}
		if (TextUtils.isEmpty(headimgItemBean.getUNikeName())) {
			tvNickname.setText("游客");
		} else {
			tvNickname.setText(Utils.uTF8Decode(headimgItemBean.getUNikeName()));
		}
		if (TextUtils.isEmpty(headimgItemBean.getUCreateCity())) {
			tvAddress.setVisibility(View.INVISIBLE);
		} else {
			tvAddress.setText(headimgItemBean.getUCreateCity());
		}
		if ("保密".equals(headimgItemBean.getUSex())) {
			ivSex.setVisibility(View.GONE);
		} else if ("男".equals(headimgItemBean.getUSex())) {
			ivSex.setBackgroundResource(R.mipmap.xingbie_nan);
		} else if ("女".equals(headimgItemBean.getUSex())) {
			ivSex.setBackgroundResource(R.mipmap.xingbie_nv);
		}
		if (headimgItemBean.getUFlTotal() <= 0) {
			tvGuanzhu.setText("关注：" + 0);
		} else {
			tvGuanzhu.setText("关注：" + headimgItemBean.getUFlTotal());
		}
		if (headimgItemBean.getUFansTotal() <= 0) {
			tvFans.setText("粉丝：" + 0);
		} else {
			tvFans.setText("粉丝：" + headimgItemBean.getUFansTotal());
		}
		ivGuanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewerDetailsPop.dismiss();
			}
		});
	}

	private void showSettingPop() {
		if (settingPop == null) {
			initSettingPop();
		}
		if (!settingPop.isShowing()) {
			// 显示窗口
			settingPop.showAtLocation(rlZhiboLayout, Gravity.CENTER, -330, -70);
		} else {
			settingPop.dismiss();
		}
	}

	private void initSettingPop() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View categoryView = inflater.inflate(R.layout.pop_shezhi_more, null);
		settingPop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow的弹出和消失效果
		settingPop.setAnimationStyle(R.style.PopupWindow_Menu);
		settingPop.setFocusable(true);
		settingPop.setBackgroundDrawable(new BitmapDrawable());
		settingPop.setOutsideTouchable(true);
		settingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	//箭头更多
	private void showArrowsMorePop() {
		if (arrowsMorePop == null) {
			initArrowsMorePop();
		}
		if (!arrowsMorePop.isShowing()) {
			// measure(0, 0) passes unspecified specs, so the popup's natural size is known before
			// it is ever shown.
			categoryView.measure(0, 0);
			//点击view左上角的像素位置显示PopupWindow
			int popupWidth = categoryView.getMeasuredWidth();
			int popupHeight = categoryView.getMeasuredHeight();
			int[] location = new int[2];
			ivMore.getLocationOnScreen(location);

			// 显示窗口
			arrowsMorePop.showAtLocation(ivMore, Gravity.NO_GRAVITY, (location[0] + ivMore.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight - 24);
		} else {
			arrowsMorePop.dismiss();
		}
	}

	private void initArrowsMorePop() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Stored in the field rather than a local, because showArrowsMorePop measures it.
		categoryView = inflater.inflate(R.layout.pop_jiantou_more, null);
		arrowsMorePop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow的弹出和消失效果
		arrowsMorePop.setAnimationStyle(R.style.PopupWindow_Menu);
		arrowsMorePop.setFocusable(true);
		arrowsMorePop.setBackgroundDrawable(new BitmapDrawable());
		arrowsMorePop.setOutsideTouchable(true);
		arrowsMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		TextView tvFenxiang = (TextView) categoryView.findViewById(R.id.tv_fenxiang);
		TextView tvShanguan = (TextView) categoryView.findViewById(R.id.tv_shanguan);
		TextView tvFanzhuan = (TextView) categoryView.findViewById(R.id.tv_fanzhuan);
		TextView tvMeiyan = (TextView) categoryView.findViewById(R.id.tv_meiyan);

		// Each menu entry runs its action and then dismisses the menu: share, toggle the
		// flashlight, switch camera, or open the beauty panel.
		tvFenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSharePop();
				arrowsMorePop.dismiss();
			}
		});
		tvShanguan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPushSession.toggleFlashlight();
				arrowsMorePop.dismiss();
			}
		});
		tvFanzhuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPushSession.switchCamera();
				arrowsMorePop.dismiss();
			}
		});
		tvMeiyan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMeiyanPop();
				arrowsMorePop.dismiss();
			}
		});
	}

	private void showMeiyanPop() {
		// Showing the overlay together with the panel means a tap on the overlay runs the
		// no-argument onClick, which hides both.
		pushTempFrame.setVisibility(View.VISIBLE);
		rlMeiyan.setVisibility(View.VISIBLE);
	}

	//分享弹窗
	private void showSharePop() {
		if (sharePop == null) {
			initSharePop();
		}
		if (!sharePop.isShowing()) {
			sharePop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.3f);
		} else {
			sharePop.dismiss();
		}
	}

	private void initSharePop() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View categoryView = inflater.inflate(R.layout.pop_zhibo_share, null);
		sharePop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow的弹出和消失效果
		sharePop.setAnimationStyle(R.style.PopupWindow_Menu);
		sharePop.setFocusable(true);
		sharePop.setBackgroundDrawable(new BitmapDrawable());
		sharePop.setOutsideTouchable(true);
		sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		ImageView ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
		TextView tvWeixin = (TextView) categoryView.findViewById(R.id.tv_weixin);
		TextView tvPengyouq = (TextView) categoryView.findViewById(R.id.tv_pengyouq);
		TextView tvqq = (TextView) categoryView.findViewById(R.id.tv_qq);
		TextView tvWeibo = (TextView) categoryView.findViewById(R.id.tv_weibo);

		ivGuanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePop.dismiss();
			}
		});

		// The thumbnail is created once along with the popup. onEasyPermissionGranted reads it for
		// every share.
		image = new UMImage(getActivity(), R.mipmap.logo_drive);
		tvWeixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request codes 0 to 3 travel through the permission request and choose the
				// share target in onEasyPermissionGranted.
				getPermission(0);
			}
		});
		tvPengyouq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPermission(1);
			}
		});
		tvqq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPermission(2);
			}
		});
		tvWeibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPermission(3);
			}
		});
	}

	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole host window, so 0.3 dims the screen behind a popup and 1
		// restores it.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * 分享操作
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// Each callback shows a toast with the platform name and an outcome text. onError also
			// logs the throwable's message when one is present.
			Toast.makeText(getActivity(), share_media + " 分享开始啦", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);
			Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	//获取权限
	public void getPermission(int requestCode) {
		// Only READ_EXTERNAL_STORAGE is requested. The code passed in comes back to the granted or
		// denied callback.
		EasyPermission.with(this)
				.addRequestCode(requestCode)
				.permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
				.request();
	}


	@Override
	public void onEasyPermissionGranted(int requestCode, String... perms) {
		// Every branch shares the same page, built as Url.shareIp + "tag=live&oid=" + roomId: room
		// "R1" gives a link ending in tag=live&oid=R1. The branches use the same title, thumbnail
		// and description and differ only in the SHARE_MEDIA target. Codes outside 0 to 3 do
		// nothing.
		if (requestCode == 0) {
			UMWeb web = new UMWeb(Url.shareIp + "tag=live" + "&oid=" + roomId);
			web.setTitle("快来看直播");
			web.setThumb(image);
			web.setDescription("欢迎使用微自驾");
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
					.withMedia(web)
					.setCallback(umShareListener)
					.share();
			// The share popup is dismissed once the share has been started, which also restores
			// the window alpha.
			sharePop.dismiss();
		}
		if (requestCode == 1) {
			UMWeb web = new UMWeb(Url.shareIp + "tag=live" + "&oid=" + roomId);
			web.setTitle("快来看直播");
			web.setThumb(image);
			web.setDescription("欢迎使用微自驾");
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.withMedia(web)
					.setCallback(umShareListener)
					.share();
			sharePop.dismiss();
		}
		if (requestCode == 2) {
			UMWeb web = new UMWeb(Url.shareIp + "tag=live" + "&oid=" + roomId);
			web.setTitle("快来看直播");
			web.setThumb(image);
			web.setDescription("欢迎使用微自驾");
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
					.withMedia(web)
					.setCallback(umShareListener)
					.share();
			sharePop.dismiss();
		}
		if (requestCode == 3) {
			UMWeb web = new UMWeb(Url.shareIp + "tag=live" + "&oid=" + roomId);
			web.setTitle("快来看直播");
			web.setThumb(image);
			web.setDescription("欢迎使用微自驾");
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
					.withMedia(web)
					.setCallback(umShareListener)
					.share();
			sharePop.dismiss();
		}
	}

	@Override
	public void onEasyPermissionDenied(int requestCode, String... perms) {
		// Hands the denied permissions to EasyPermission's never-ask-again check together with a
		// message, and no share is started.
		EasyPermission.checkDeniedPermissionsNeverAskAgain(
				LiveIngSecondFragment.this,
				"没有授权，请去设置该权限！",
				perms
		);
	}
}
