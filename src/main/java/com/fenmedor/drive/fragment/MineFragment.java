/*
 * Shows the signed-in user's profile page and sends taps on its rows to the matching screens. init
 * creates a loading dialog and reads the cached UserCacheBean from MyApplication. Each onStart
 * shows the dialog and requests the user's data by UID. On success, getUserFriendShipSuccess may
 * store the new data back into MyApplication, then updateUI fills in the avatar, nickname, city,
 * signature, up to two tags, the counts, the car and the certification badge. The unread chat
 * count from EMChatManager drives a red dot. Tapping a tag label searches interest activities for
 * that text and opens SearchResultActivity with the results.
 */
package com.fenmedor.drive.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.ui.mine.MessageUI;
import com.fenmedor.drive.ui.mine.MineCarTypeUI;
import com.fenmedor.drive.ui.mine.MineCertificationUI;
import com.fenmedor.drive.ui.mine.MineCollectionUI;
import com.fenmedor.drive.ui.mine.MineCreditMallUI;
import com.fenmedor.drive.ui.mine.MineFansUI;
import com.fenmedor.drive.ui.mine.MineFocusUI;
import com.fenmedor.drive.ui.mine.MineInfoUI;
import com.fenmedor.drive.ui.mine.MineInterestUI;
import com.fenmedor.drive.ui.mine.MinePhotoUI;
import com.fenmedor.drive.ui.mine.MineReputationValueUI;
import com.fenmedor.drive.ui.mine.MineSettingUI;
import com.fenmedor.drive.ui.mine.MineSignUI;
import com.fenmedor.drive.ui.mine.MineZanUI;
import com.fenmedor.drive.ui.xingqu.SearchResultActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_mine_find, rl_mine_collection, rl_mine_photo, rl_mine_shop, rl_mine_infomation;
    private LinearLayout ll_mine_cartype, ll_mine_fans, ll_mine_focus, ll_mine_zan;
    private ImageView iv_mine_setting, iv_mine_reputation, iv_mine_rank, iv_mine_message,
            iv_mine_redPoint;
    private RelativeLayout rl_mine_sign;
    private TextView tv_mine_nickname, tv_mine_city, tv_mine_sign, tv_mine_label, tv_mine_label2;
    private TextView tv_mine_focus, tv_mine_fans, tv_mine_zan, tv_mine_cartype;
    private ImageView iv_mine_head;
    private static int statusBarHeight1 = -1;
    /**
     * Starts as the cached copy from MyApplication and is replaced by the server copy in
     * getUserFriendShipSuccess; updateUI reads every field from here.
     */
    private UserCacheBean userCacheBean;
    /**
     * One loading dialog shared by the profile request in onStart and the tag search in loadData;
     * each of their callbacks dismisses it.
     */
    private Dialog dialog;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void findViews(View view) {
        rl_mine_find = (RelativeLayout) view.findViewById(R.id.rl_mine_find);
        rl_mine_collection = (RelativeLayout) view.findViewById(R.id.rl_mine_collection);
        rl_mine_photo = (RelativeLayout) view.findViewById(R.id.rl_mine_photo);
        rl_mine_shop = (RelativeLayout) view.findViewById(R.id.rl_mine_shop);
        rl_mine_infomation = (RelativeLayout) view.findViewById(R.id.rl_mine_infomation);
        ll_mine_cartype = (LinearLayout) view.findViewById(R.id.ll_mine_cartype);
        ll_mine_fans = (LinearLayout) view.findViewById(R.id.ll_mine_fans);
        ll_mine_focus = (LinearLayout) view.findViewById(R.id.ll_mine_focus);
        ll_mine_zan = (LinearLayout) view.findViewById(R.id.ll_mine_zan);
        iv_mine_setting = (ImageView) view.findViewById(R.id.iv_mine_setting);
        iv_mine_reputation = (ImageView) view.findViewById(R.id.iv_mine_reputation);
        iv_mine_rank = (ImageView) view.findViewById(R.id.iv_mine_rank);
        rl_mine_sign = (RelativeLayout) view.findViewById(R.id.rl_mine_sign);
        tv_mine_nickname = (TextView) view.findViewById(R.id.tv_mine_nickname);
        iv_mine_head = (ImageView) view.findViewById(R.id.iv_mine_head);
        tv_mine_city = (TextView) view.findViewById(R.id.tv_mine_city);
        tv_mine_sign = (TextView) view.findViewById(R.id.tv_mine_sign);
        tv_mine_label = (TextView) view.findViewById(R.id.tv_mine_label);
        tv_mine_label2 = (TextView) view.findViewById(R.id.tv_mine_label2);
        tv_mine_focus = (TextView) view.findViewById(R.id.tv_mine_focus);
        tv_mine_fans = (TextView) view.findViewById(R.id.tv_mine_fans);
        tv_mine_zan = (TextView) view.findViewById(R.id.tv_mine_zan);
        tv_mine_cartype = (TextView) view.findViewById(R.id.tv_mine_cartype);
        iv_mine_message = (ImageView) view.findViewById(R.id.iv_mine_message);
        iv_mine_redPoint = (ImageView) view.findViewById(R.id.iv_mine_redPoint);
    }

    @Override
    protected void init() {
        // Created once here, so onStart and loadData can show the same dialog without building new
        // ones.
        dialog = BaseDialog.createLoadingDialog(getContext(), "正在加载中。。。", false);
        // onStart sends this bean's UID, so the field must be set before onStart runs.
        userCacheBean = MyApplication.getUserCacheBean();

    }

    /**
     * Redraws every profile field from userCacheBean and runs after each profile response, so the
     * screen reflects the newest data held.
     */
    public void updateUI() {
        // Repeats the unread check that onStart did, so the dot is current after the network round
        // trip.
        int unreadMsgsCount = EMChatManager.getInstance().getUnreadMsgsCount();
        if (unreadMsgsCount > 0) {
            iv_mine_redPoint.setVisibility(View.VISIBLE);
        } else {
            iv_mine_redPoint.setVisibility(View.GONE);
        }

        //设置头像
        if (TextUtils.isEmpty(userCacheBean.getUHeadIco())) {
            // With no avatar path the bundled default head is shown; otherwise a circle image is
            // loaded from the URL that Utils.getPicUrl builds.
            iv_mine_head.setImageResource(R.mipmap.mine_head);
        } else {
            ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(userCacheBean.getUHeadIco()), iv_mine_head);
        }

        //v标识
        Utils.setUserType(userCacheBean.getuType(), iv_mine_head);

        //设置昵称
        if (TextUtils.isEmpty(userCacheBean.getUNikeName())) {
            // An empty nickname falls back to a fixed label, and a stored one is passed through
            // Utils.uTF8Decode before display.
            tv_mine_nickname.setText("用户");
        } else {
            tv_mine_nickname.setText(Utils.uTF8Decode(userCacheBean.getUNikeName()));
        }
        // Fake bold draws the nickname bold through the paint, without needing a bold typeface.
        tv_mine_nickname.getPaint().setFakeBoldText(true);

        //城市
        if (TextUtils.isEmpty(userCacheBean.getUCreateCity())) {
            // INVISIBLE rather than GONE keeps the space the city takes. The else branch sets the
            // text and makes the view visible again.
            tv_mine_city.setVisibility(View.INVISIBLE);
        } else {
            tv_mine_city.setText(userCacheBean.getUCreateCity());
            tv_mine_city.setVisibility(View.VISIBLE);
        }
        //个性签名
        if (TextUtils.isEmpty(userCacheBean.getUSignMy())) {
            // A single space rather than empty text; the car type uses the same placeholder below.
            tv_mine_sign.setText(" ");
        } else {
            tv_mine_sign.setText(Utils.uTF8Decode(userCacheBean.getUSignMy()));
        }

        //标签
        StringBuilder tagBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userCacheBean.getUTag())) {
            tagBuilder.append(userCacheBean.getUTag());
            // The comma lets both tag sources split as one list; for example, uTag "a,b" and
            // uTagMy "c" give "a,b,c".
            tagBuilder.append(",");
        }
        if (!TextUtils.isEmpty(userCacheBean.getUTagMy())) {
            tagBuilder.append(userCacheBean.getUTagMy());
        }
        // The loop below drops empty pieces: "a,,b" splits to "a", "", "b" and the list keeps "a"
        // and "b". A lone uTag "a" gives "a,", which split turns into just "a".
        String[] tagData = tagBuilder.toString().split(",");
        ArrayList<String> tagList = new ArrayList<>();
        for (int i = 0; i < tagData.length; i++) {
            if (!TextUtils.isEmpty(tagData[i])) {
                tagList.add(tagData[i]);
            }
        }
        // Only the first two tags are shown; for "a", "b", "c" the labels read "a" and "b", and
        // "c" is not displayed.
        if (tagList.size()<=0){
            tv_mine_label.setVisibility(View.GONE);
            tv_mine_label2.setVisibility(View.GONE);
        }else if (tagList.size()==1){
            tv_mine_label.setVisibility(View.VISIBLE);
            tv_mine_label2.setVisibility(View.GONE);
            tv_mine_label.setText(tagList.get(0));
        }else {
            tv_mine_label.setVisibility(View.VISIBLE);
            tv_mine_label2.setVisibility(View.VISIBLE);
            tv_mine_label.setText(tagList.get(0));
            tv_mine_label2.setText(tagList.get(1));
        }

        //设置关注数
        if (userCacheBean.getUFlTotal() <= 0) {
            // Zero and negative counts both display as "0"; the fan and like counts below follow
            // the same rule.
            tv_mine_focus.setText("0");
        } else {
            tv_mine_focus.setText(userCacheBean.getUFlTotal() + "");
        }

        //设置粉丝数
        if (userCacheBean.getUFansTotal() <= 0) {
            tv_mine_fans.setText("0");
        } else {
            tv_mine_fans.setText(userCacheBean.getUFansTotal() + "");
        }

        //设置赞数
        if (userCacheBean.getUZan() <= 0) {
            tv_mine_zan.setText("0");
        } else {
            tv_mine_zan.setText(userCacheBean.getUZan() + "");
        }

        //设置选车信息
        if (TextUtils.isEmpty(userCacheBean.getUCarBrand())) {
            // Brand and model are joined with no separator when both exist, so brand "X" and model
            // "Y" show "XY"; either one alone is shown by itself.
            if (TextUtils.isEmpty(userCacheBean.getUCarModel())) {
                tv_mine_cartype.setText(" ");
            } else {
                tv_mine_cartype.setText(userCacheBean.getUCarModel());
            }
        } else {
            if (TextUtils.isEmpty(userCacheBean.getUCarModel())) {
                tv_mine_cartype.setText(userCacheBean.getUCarBrand());
            } else {
                tv_mine_cartype.setText(userCacheBean.getUCarBrand() + userCacheBean.getUCarModel());
            }
        }

        //设置认证信息
        if (!TextUtils.isEmpty(userCacheBean.getuType())) {
            String uType = userCacheBean.getuType();
            if (!TextUtils.isEmpty(uType)) {
                // Types "1" to "4" each map to their own colored certification badge; any other
                // value leaves the badge image as it was.
                if ("1".equals(uType)) {
                    iv_mine_rank.setImageResource(R.mipmap.mine_renzheng_yellow);
                } else if ("2".equals(uType)) {
                    iv_mine_rank.setImageResource(R.mipmap.mine_renzheng_blue);
                } else if ("3".equals(uType)) {
                    iv_mine_rank.setImageResource(R.mipmap.mine_renzheng_red);
                } else if ("4".equals(uType)) {
                    iv_mine_rank.setImageResource(R.mipmap.mine_renzheng_green);
                }
            } else {
                iv_mine_rank.setImageResource(R.mipmap.mine_renzheng_yellow);
            }
        }
    }

    @Override
    protected void addListeners() {
        // Every view registered here has a matching case in onClick, keyed by its view id.
        rl_mine_find.setOnClickListener(this);
        rl_mine_collection.setOnClickListener(this);
        rl_mine_photo.setOnClickListener(this);
        rl_mine_shop.setOnClickListener(this);
        rl_mine_infomation.setOnClickListener(this);
        ll_mine_cartype.setOnClickListener(this);
        ll_mine_fans.setOnClickListener(this);
        ll_mine_focus.setOnClickListener(this);
        iv_mine_setting.setOnClickListener(this);
        iv_mine_reputation.setOnClickListener(this);
        iv_mine_rank.setOnClickListener(this);
        rl_mine_sign.setOnClickListener(this);
        ll_mine_zan.setOnClickListener(this);
        iv_mine_message.setOnClickListener(this);
        // The tag labels are clickable too, and onClick turns their text into a search.
        tv_mine_label.setOnClickListener(this);
        tv_mine_label2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_rank:
                Intent intentCertification = new Intent(getContext(), MineCertificationUI.class);
                startActivity(intentCertification);
                break;
            case R.id.iv_mine_setting:
                Intent intent1 = new Intent(getContext(), MineSettingUI.class);
                startActivity(intent1);
                break;
            case R.id.iv_mine_message:
                Intent intentMessage = new Intent(getContext(), MessageUI.class);
                startActivity(intentMessage);
                break;
            case R.id.rl_mine_sign:
                Intent intentSign = new Intent(getContext(), MineSignUI.class);
                startActivity(intentSign);
                break;
            case R.id.iv_mine_reputation:
                Intent intentReputation = new Intent(getContext(), MineReputationValueUI.class);
                startActivity(intentReputation);
                break;
            case R.id.tv_mine_label:
                // The label text, trimmed, becomes the search keyword passed to loadData.
                String label = tv_mine_label.getText().toString().trim();
                loadData(label);
                break;
            case R.id.tv_mine_label2:
                String label2 = tv_mine_label2.getText().toString().trim();
                loadData(label2);
                break;
            case R.id.ll_mine_focus:
                Intent intentFocus = new Intent(getContext(), MineFocusUI.class);
                startActivity(intentFocus);
                break;
            case R.id.ll_mine_fans:
                Intent intentFans = new Intent(getContext(), MineFansUI.class);
                startActivity(intentFans);
                break;
            case R.id.ll_mine_zan:
                Intent intentZan = new Intent(getContext(), MineZanUI.class);
                startActivity(intentZan);
                break;
            case R.id.ll_mine_cartype:
                Intent intentCartype = new Intent(getContext(), MineCarTypeUI.class);
                startActivity(intentCartype);
                break;
            case R.id.rl_mine_find:
                Intent interestIntent = new Intent(getContext(), MineInterestUI.class);
                startActivity(interestIntent);
                break;
            case R.id.rl_mine_collection:
                Intent intent2 = new Intent(getContext(), MineCollectionUI.class);
                startActivity(intent2);
                break;
            case R.id.rl_mine_photo:
                Intent intent3 = new Intent(getContext(), MinePhotoUI.class);
                startActivity(intent3);
                break;
            case R.id.rl_mine_shop:
                Intent intent4 = new Intent(getContext(), MineCreditMallUI.class);
                startActivity(intent4);
                break;
            case R.id.rl_mine_infomation:
                Intent intent5 = new Intent(getContext(), MineInfoUI.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
        // Runs on every onStart, so returning from any screen opened here refreshes the profile;
        // both callbacks close the loading dialog first.
        AllNetWorkRequest.getUserFriendShip(getContext(), "" + userCacheBean.getUID(), new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getUserFriendShipSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
        // The red dot is set right away from the local unread count, without waiting for the
        // request.
        int unreadMsgsCount = EMChatManager.getInstance().getUnreadMsgsCount();
        if (unreadMsgsCount>0){
            showPoint(true);
        }else {
            showPoint(false);
        }
    }

    //获取用户数据成功
    public void getUserFriendShipSuccess(String tag, String result) {
        Gson gson = new Gson();
        // Gson maps the raw JSON response into MineBean.
        MineBean mineBean = gson.fromJson(result, MineBean.class);
        // Only a status of "true" replaces and saves the user data; otherwise updateUI still runs
        // with the data already held.
        if ("true".equals(mineBean.getStatus())) {
            userCacheBean = mineBean.getData();
            MyApplication.saveUserCacheBean(userCacheBean);
        }
        updateUI();
    }

    //控制红点显示
    public void showPoint(boolean isShow) {
        if (isShow) {
            iv_mine_redPoint.setVisibility(View.VISIBLE);
        } else {
            iv_mine_redPoint.setVisibility(View.GONE);
        }
    }

    //按标签请求兴趣活动列表
    private void loadData(final String etText) {
        dialog.show();
        // The numeric arguments are passed through unchanged; etText is the tag text and later
        // becomes the result screen's title.
        InterestNetWorkRequest.getInterestActivitysList(getContext(), 5, 1, 9999,
                etText, new InterestNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getInterestListSuccess(result, etText);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Utils.toast(getContext(), "网络错误");
                    }
                });
    }

    private void getInterestListSuccess(String resulte, String etText) {
        Gson gson = new Gson();
        InterestListResponse interestListResponse = gson.fromJson(resulte, InterestListResponse.class);
        // For any other status, no screen opens and the user stays on this page.
        if (interestListResponse.getStatus().equals("true")) {
            ArrayList<InterestLsitDataResponse> searchSData = (ArrayList<InterestLsitDataResponse>) interestListResponse.getData();
            Intent intentSearchResult = new Intent(getContext(), SearchResultActivity.class);
            intentSearchResult.putExtra("title", etText);
            // The results travel as a Parcelable list under the key "deatilbean", and the tag text
            // goes under "title", so SearchResultActivity must read those exact keys.
            intentSearchResult.putParcelableArrayListExtra("deatilbean", searchSData);
            getContext().startActivity(intentSearchResult);
            dialog.dismiss();
        }
    }
}
