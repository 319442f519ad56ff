/*
 * Shows one image across the whole page by loading its URL into an ImageView with ImageGlideUtils,
 * and finishes the host activity when the image is tapped.
 */
package com.fenmedor.drive.fragment.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.ImageGlideUtils;

/**
 * 大图浏览的一页：整屏显示一张图片，点击关闭浏览
 */
public class ImageDetailFragment extends Fragment {

    private String mImageUrl;

    /**
     * Creates the page through arguments rather than a constructor parameter, so the URL stored
     * under "url" is still there when the framework recreates the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mImageUrl stays null when the fragment was created without arguments.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageGlideUtils.GlideCommonImg(getActivity(), mImageUrl, R.mipmap.umeng_socialize_share_pic, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping finishes the whole host activity, not only this page.
                getActivity().finish();
            }
        });
        return view;
    }
}
