/*
 * Binds a list of group members to rows that show a round avatar and a decoded nickname, and
 * passes avatar taps back to a listener the caller supplies. getView stores each row's position in
 * the avatar's tag and makes the adapter itself the click handler. onClick reads that tag back and
 * forwards the view and position to onHeadClickListener. The member list is held by reference and
 * can be swapped through setGroupMembers.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupMembersBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<GroupMembersBean> groupMembers;
    private onHeadClickListener onHeadClickListener;

    /**
     * Only the reference is replaced; nothing here calls notifyDataSetChanged, so the caller has
     * to refresh the list after swapping data.
     */
    public void setGroupMembers(List<GroupMembersBean> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public List<GroupMembersBean> getGroupMembers() {
        return groupMembers;
    }

    public GroupMemberListAdapter(Context context, List<GroupMembersBean> groupMembers) {
        this.context = context;
        this.groupMembers = groupMembers;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows before data arrives.
        return groupMembers == null ? 0 : groupMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return groupMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.group_member_list_item);
        GroupMembersBean groupMembersBean = groupMembers.get(position);
        //头像
        ImageView civHeadIcon = cvh.getIv(R.id.civ_head_icon);
        // The position travels with the recycled view in its tag and is overwritten on each bind,
        // so a single shared listener can find the row without creating a listener per row.
        civHeadIcon.setTag(R.id.tag,position);
        civHeadIcon.setOnClickListener(this);
        String headIco = groupMembersBean.getHeadIco();
        String uType = groupMembersBean.getuType();
        // Without a head icon path, the bundled default avatar is shown instead of loading one
        // from the network.
        if (!TextUtils.isEmpty(headIco)) {
            ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(headIco), civHeadIcon);
        } else {
            //加载本地头像
            civHeadIcon.setImageResource(R.mipmap.mine_head);
        }
        // The user-type marking comes after both image paths, so it applies to remote and default
        // avatars alike.
        Utils.setUserType(uType,civHeadIcon);
        //昵称
        TextView tvUserName = cvh.getTv(R.id.tv_username);
        String nikeName = groupMembersBean.getNikeName();
        tvUserName.setText(Utils.uTF8Decode(nikeName));
        return cvh.convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head_icon:
                // The cast relies on getView having stored an Integer under R.id.tag for this
                // view.
                int position = (int) v.getTag(R.id.tag);
                // If no listener is registered, taps are ignored.
                if(onHeadClickListener!=null){
                    onHeadClickListener.onHeadClick(v,position);
                }
                break;
            default:
                break;
        }
    }
    public interface onHeadClickListener{
        void onHeadClick(View view,int position);
    }

    public onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(GroupMemberListAdapter.onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }
}
