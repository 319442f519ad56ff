/*
 * Base class for fragments that splits view setup into four hooks. Subclasses supply the root view
 * from inflateContentView. After the framework attaches that view, onViewCreated runs findViews,
 * then init, then addListeners on it. mContext is filled in onAttach, before any of these hooks
 * run.
 */
package com.fenmedor.drive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有Fragment的基类。
 * 子类在inflateContentView中返回自己的布局，视图创建好之后依次调用
 * findViews(查找控件)、init(初始化数据)、addListeners(设置监听)。
 * 这三步放在onViewCreated中执行，所以子类在onCreateView里用ButterKnife绑定的控件，
 * 或者完全重写onCreateView返回的视图，在init中都已经可用。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主Activity的Context，在onAttach中赋值
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which the framework calls before onCreateView, so mContext is already
        // usable in inflateContentView and in the three setup steps.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews runs first so that init and addListeners can use the views it has looked up.
        findViews(view);
        init();
        addListeners();
    }

    /**
     * 加载布局
     */
    protected abstract View inflateContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 查找控件
     */
    protected abstract void findViews(View view);

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 设置监听
     */
    protected abstract void addListeners();
}
