/*
 * Fills a grid of round avatars for a group, with the manager first and then the members. For the
 * "leader" tag it adds two extra cells holding add and delete icons. The cell count comes from the
 * tag and intGroupNum, and the pictures come from interestGroupInfo. Both can be replaced through
 * setters. getView chooses what to draw from the position alone, so intGroupNum must agree with
 * the manager plus the member list held in interestGroupInfo.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

public class GroupMemberPicAdapter extends BaseAdapter {
    private GroupDetailsBean interestGroupInfo;
    private Context mContext;
    /**
     * Only "leader" and "member" are handled; any other value makes getCount return -1, and
     * getView then draws no specific cell.
     */
    private String tag;
    /**
     * This is the number of avatar cells, counting the manager's cell at position 0 and the member
     * cells after it.
     */
    private int intGroupNum;

    public void setIntGroupNum(int intGroupNum) {
        this.intGroupNum = intGroupNum;
    }

    public void setInterestGroupInfo(GroupDetailsBean interestGroupInfo) {
        this.interestGroupInfo = interestGroupInfo;
    }

    public GroupMemberPicAdapter(Context context, String tag, GroupDetailsBean interestGroupInfo, int intGroupNum) {
        this.mContext = context;
        this.tag = tag;
        this.interestGroupInfo = interestGroupInfo;
        this.intGroupNum = intGroupNum;
    }

    @Override
    public int getCount() {
        int totalCount;
        if (tag.equals("leader")) {
            // When group info is not set yet the grid is empty, so getView never reads a null
            // interestGroupInfo.
            if (interestGroupInfo == null) {
                totalCount = 0;
            } else {
                // A leader gets two trailing cells for the add and delete buttons; e.g.
                // intGroupNum 4 gives 6 cells.
                totalCount = intGroupNum + 2;
            }
        } else if (tag.equals("member")) {
            if (interestGroupInfo == null) {
                totalCount = 0;
            } else {
                // Members see only the avatars, with no edit cells.
                totalCount = intGroupNum;
            }
        } else {
            totalCount = -1;
        }
        return totalCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.group_member_pic);
        ImageView memberPic = cvh.getIv(R.id.civ_group_member_pic);
        // The manager's data is read on every call, even for member and button cells, so the group
        // manager must be present whenever the count is non-zero.
        String GroupManagerHeadIco = interestGroupInfo.getGroupManager().getHeadIco();
        String uType = interestGroupInfo.getGroupManager().getuType();
        if (tag.equals("leader")) {
            //创建者操作
            if (position == 0) {
                if (!TextUtils.isEmpty(GroupManagerHeadIco)) {
                    ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(GroupManagerHeadIco), memberPic);
                } else {
                    //加载本地头像
                    memberPic.setImageResource(R.mipmap.mine_head);
                }
                Utils.setUserType(uType,memberPic);
            }
            // Member cells are shifted by one because cell 0 holds the manager. With intGroupNum
            // 4, cells 1 to 3 read members 0 to 2, so the member list needs at least intGroupNum -
            // 1 entries.
            if (position > 0 && position <= intGroupNum - 1) {
                String headIco = interestGroupInfo.getGroupMembers().get(position - 1).getHeadIco();
                String uTypeM = interestGroupInfo.getGroupMembers().get(position - 1).getuType();
                if (!TextUtils.isEmpty(headIco)) {
                    ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(headIco), memberPic);
                } else {
                    //加载本地头像
                    memberPic.setImageResource(R.mipmap.mine_head);
                }
                Utils.setUserType(uTypeM,memberPic);
            }
            // Cell intGroupNum is the add button and the next cell is the delete button; with
            // intGroupNum 4 these are cells 4 and 5.
            if (position == intGroupNum) {
                //加号
                memberPic.setImageResource(R.mipmap.group_add);
            }
            if (position == intGroupNum + 1) {
                //减号
                memberPic.setImageResource(R.mipmap.group_delete);
            }
        } else if (tag.equals("member")) {
            //成员操作
            if (position == 0) {
                if (!TextUtils.isEmpty(GroupManagerHeadIco)) {
                    ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(GroupManagerHeadIco), memberPic);
                } else {
                    //加载本地头像
                    memberPic.setImageResource(R.mipmap.mine_head);
                }
                Utils.setUserType(uType,memberPic);
            }
            // This uses the same position-to-member mapping as the leader branch, without the two
            // button cells.
            if (position > 0 && position <= intGroupNum - 1) {
                String headIco = interestGroupInfo.getGroupMembers().get(position - 1).getHeadIco();
                String uTypeM = interestGroupInfo.getGroupMembers().get(position - 1).getuType();
                if (!TextUtils.isEmpty(headIco)) {
                    ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(headIco), memberPic);
                } else {
                    //加载本地头像
                    memberPic.setImageResource(R.mipmap.mine_head);
                }
                Utils.setUserType(uTypeM,memberPic);
            }
        }
        return cvh.convertView;
    }
}
