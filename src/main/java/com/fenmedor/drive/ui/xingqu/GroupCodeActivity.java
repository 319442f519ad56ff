/*
 * Shows a group's QR code image, the group head image and the group name, all read from intent
 * extras. onCreate binds the views through ButterKnife before initData uses them. A missing or
 * empty image URL falls back to a local drawable instead of a Glide load. The group id is passed
 * only to initListener from GroupBaseUI.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

public class GroupCodeActivity extends GroupBaseUI {

    @Bind(R.id.iv_code_head)
    ImageView iv_code_head;
    @Bind(R.id.iv_code_qr)
    ImageView iv_code_qr;
    @Bind(R.id.tv_code_title)
    TextView tv_code_title;
    private String codeUrl;
    private String groupName;
    private String headUrl;

    @Override
    protected int getContentView() {
        return R.layout.group_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData, which writes to the bound views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        headUrl = intent.getStringExtra("headUrl");
        codeUrl = intent.getStringExtra("codeUrl");
        groupName = intent.getStringExtra("groupName");
        String groupId = intent.getStringExtra("groupId");

        initData();
        initListener(groupId);
    }

    private void initData() {
        setTitle("群二维码");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // A null or empty code URL shows the same rect_edittext drawable that the Glide call uses
        // as its placeholder.
        if (!TextUtils.isEmpty(codeUrl)) {
            ImageGlideUtils.GlideCommonImg(
                    getBaseContext(), Utils.getPicUrl(codeUrl), R.drawable.rect_edittext, iv_code_qr);
        } else {
            iv_code_qr.setImageResource(R.drawable.rect_edittext);
        }

        if (!TextUtils.isEmpty(headUrl)) {
            ImageGlideUtils.GlideCircleImg(getBaseContext(), Utils.getPicUrl(headUrl), iv_code_head);
        } else {
            // A head URL that is missing or empty shows the default mine_head image.
            iv_code_head.setImageResource(R.mipmap.mine_head);
        }

        // A group named Hikers shows as "[Hikers]". A missing name extra shows "[null]", because a
        // null String is concatenated as "null".
        tv_code_title.setText("[" + groupName + "]");
    }
}
