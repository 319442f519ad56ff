/*
 * Sets the album title and cancel label, then hands BaseUI the picture layout to display.
 */
package com.fenmedor.drive.ui.Find;

import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.BaseUI;

public class IssuePictureActivity extends BaseUI {
    @Override
    protected int getContentView() {
        setTitle("相册");
        setRtTitle("取消");
        return R.layout.issue_picture_activity;
    }
}
