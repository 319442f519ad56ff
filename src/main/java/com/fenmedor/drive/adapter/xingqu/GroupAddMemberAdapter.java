/*
 * Binds candidate members to rows. Each row shows a round head image with a user-type mark, a
 * decoded nickname, a signature or a fixed placeholder line, and a checkbox. Checked state lives
 * in checkedItems keyed by uID, so it follows the user rather than the row. The checked-change
 * listener writes that state, and getView reads it back on every bind. A separate click listener
 * on the checkbox forwards the row position to checkCLick when one is set. setGroupAddMember swaps
 * only the list, so checks stored for uIDs carry over to a new list.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupAddMemberBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

/**
 * Candidate members to add to a group, one checkbox per row. Each box keeps its state by the user's
 * uID; clicks are reported by position, and the caller keeps the selected uIDs.
 */
public class GroupAddMemberAdapter extends BaseAdapter {
    private Context mContext;
    private List<GroupAddMemberBean.DataBean> groupAddMember;

    public void setGroupAddMember(List<GroupAddMemberBean.DataBean> groupAddMember) {
        this.groupAddMember = groupAddMember;
    }

    public GroupAddMemberAdapter(Context baseContext, List<GroupAddMemberBean.DataBean> groupAddMember) {
        mContext = baseContext;
        this.groupAddMember = groupAddMember;
    }

    @Override
    public int getCount() {
        return groupAddMember == null ? 0 : groupAddMember.size();
    }

    @Override
    public GroupAddMemberBean.DataBean getItem(int position) {
        return groupAddMember.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Overwritten on every bind, so it refers only to the last bound row's checkbox.
     */
    private CheckBox cb_add;

    /**
     * get on a uID never stored returns false, so new members start unchecked.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder
                .createCVH(convertView, parent, R.layout.group_member_add_item);
        GroupAddMemberBean.DataBean dataBean = groupAddMember.get(position);

        ImageView civMemberIcon = cvh.getIv(R.id.civ_member_add_pic);
        String uType = dataBean.getuType();
        ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(dataBean.getUHeadIco()), civMemberIcon);
        // uType must be non-null; an empty type leaves the mark unset.
        if (!uType.isEmpty()) {
            Utils.setUserType(uType, civMemberIcon);
        }

        TextView tvUserName = cvh.getTv(R.id.tv_username);
        tvUserName.setText(Utils.uTF8Decode(dataBean.getUNikeName()));

        TextView tvPersonalizedSignature = cvh.getTv(R.id.tv_personalized_signature);
        if (TextUtils.isEmpty(dataBean.getUSignMy())) {
            tvPersonalizedSignature.setText("这家伙很懒，什么都没留下");
        } else {
            tvPersonalizedSignature.setText(Utils.uTF8Decode(dataBean.getUSignMy()));
        }

        cb_add = (CheckBox) cvh.getView(R.id.cb_add);
        final int uid = dataBean.getuID();
        boolean checked = checkedItems.get(uid);
        // A recycled checkbox still carries the listener of the row it showed before. Clearing it
        // first stops setChecked from writing this row's state under that other uID.
        cb_add.setOnCheckedChangeListener(null);
        cb_add.setChecked(checked);
        cb_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedItems.put(uid, isChecked);
            }
        });


        // CompoundButton toggles before it calls the click listener, so checkedItems already holds
        // the new state when onCheckCLick runs.
        if (checkCLick != null) {
            cb_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCLick.onCheckCLick(position);
                }
            });
        }

        return cvh.convertView;
    }

    public interface CheckCLick {
        void onCheckCLick(int pos);
    }

    public CheckCLick checkCLick;

    public void setCheckCLick(CheckCLick checkCLick) {
        this.checkCLick = checkCLick;
    }
}
