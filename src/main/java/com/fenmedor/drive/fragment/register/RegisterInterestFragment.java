/*
 * Lets a registering user pick interest tags from a grid, one page of tags at a time. init creates
 * the adapter, registers for item clicks and asks the hosting RegisterActivity for page pageCount.
 * setTagBeanList installs each page, resetting per-position selection to false. Item clicks toggle
 * that state and add or remove the tag text in selectTag, which the activity reads through
 * getSelectTag. The buttons either skip to fragment index 2, request the next page or submit the
 * choices.
 */
package com.fenmedor.drive.fragment.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.login.RegisterSelectTagAdapter;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.ui.login.RegisterActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterInterestFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Page number sent with each tag request. It starts at 1, and each change-tag tap raises it by
     * one with no upper bound in this class.
     */
    public int pageCount =1;

    @Bind(R.id.tv_register_pass)
    TextView tv_register_pass;
    @Bind(R.id.tv_register_next)
    TextView tv_register_next;
    @Bind(R.id.gv_interest_tag)
    GridView gv_interest_tag;
    @Bind(R.id.tv_change_tag)
    TextView tv_change_tag;

    private RegisterSelectTagAdapter registerSelectTagAdapter;
    /**
     * Selection flags by grid position, rebuilt to all false on each new page and shared with the
     * adapter for drawing.
     */
    private Map<Integer,Boolean> itemStatus;

    /**
     * Chosen tags by their text, so two positions with the same text count as one entry.
     */
    private Set<String> selectTag;
    private List<String> tagBeanList;

    public RegisterInterestFragment() {
        // Required empty public constructor
    }

    public static RegisterInterestFragment newInstance() {
        RegisterInterestFragment fragment = new RegisterInterestFragment();
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_selectinterest_label, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {
        // The adapter exists before the tag request is made, so setTagBeanList always has an
        // adapter to fill.
        registerSelectTagAdapter=new RegisterSelectTagAdapter(getContext());
        ((RegisterActivity)getActivity()).getInterestList(pageCount);
        selectTag=new HashSet<>();
        gv_interest_tag.setAdapter(registerSelectTagAdapter);
        gv_interest_tag.setOnItemClickListener(this);
    }

    /**
     * Must run before any item click, since onItemClick reads flags that only this method creates.
     */
    private void initMap(){
        itemStatus=new HashMap<>();
        for (int i=0;i<tagBeanList.size();i++){
            itemStatus.put(i,false);
        }
        registerSelectTagAdapter.setItemStatus(itemStatus);
    }

    public Set<String> getSelectTag(){
        return selectTag;
    }

    @Override
    protected void addListeners() {

    }

    @OnClick({R.id.tv_register_pass,R.id.tv_register_next,R.id.tv_change_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skip moves the activity to fragment index 2 without sending any tags.
            case R.id.tv_register_pass:
                ((RegisterActivity)getActivity()).changeFragment(2);
                break;
            case R.id.tv_change_tag:
                // Requests the next page; its result arrives through setTagBeanList and replaces
                // the grid contents.
                pageCount++;
                ((RegisterActivity)getActivity()).getInterestList(pageCount);
                break;
            case R.id.tv_register_next:
                // With tags chosen, submission is left to the activity; with none, this is the
                // same as skipping to index 2.
                if (selectTag.size()>0){
                    ((RegisterActivity)getActivity()).chooseInterest();
                }else {
                    ((RegisterActivity)getActivity()).changeFragment(2);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped position, e.g. false to true adds that tag; tapping again removes it.
        itemStatus.put(position,!itemStatus.get(position));
        if (itemStatus.get(position)){
            selectTag.add(tagBeanList.get(position));
        }else {
            selectTag.remove(tagBeanList.get(position));
        }
        registerSelectTagAdapter.setItemStatus(itemStatus);
        registerSelectTagAdapter.notifyDataSetChanged();
    }

    /**
     * Flags reset for the new page, but selectTag keeps tags from earlier pages, so they stay
     * selected while the new grid shows every item unselected.
     */
    public void setTagBeanList(List<String> tagBeanList) {
        this.tagBeanList = tagBeanList;
        initMap();
        registerSelectTagAdapter.setDataList(tagBeanList);
        registerSelectTagAdapter.notifyDataSetChanged();
    }
}
