/*
 * Lets a newly registered user pick accounts to follow. init creates the adapter, asks the hosting
 * RegisterActivity for the list and makes the fragment the item-click listener. When
 * setAttentionList receives the data, it resets every position to unselected and hands the rows to
 * the adapter. Each item click flips one position in itemStatus and adds or removes that row's uID
 * string in attentionSelected, which the activity reads through getSelectAttention.
 * setAttentionList must run before any item click, because only initMap creates itemStatus.
 */
package com.fenmedor.drive.fragment.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.login.RegisterAttentionAdapter;
import com.fenmedor.drive.bean.login.AttentionListBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.login.RegisterActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterAttentionFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private List<AttentionListBean.DataBean> attentionList;

    @Bind(R.id.tv_attention_pass)
    TextView tv_attention_pass;
    @Bind(R.id.tv_enter_homepage)
    TextView tv_enter_homepage;
    @Bind(R.id.lv_attention)
    ListView lv_attention;

    private RegisterAttentionAdapter registerAttentionAdapter;
    /**
     * Selection state keyed by list position, rebuilt to all false by initMap whenever a new list
     * arrives; the adapter reads the same map to draw each row.
     */
    private Map<Integer,Boolean> itemStatus;

    /**
     * uIDs of the chosen accounts, kept as strings. Being a set, a uID is stored at most once.
     */
    private Set<String> attentionSelected;

    public RegisterAttentionFragment() {
        // Required empty public constructor
    }

    public static RegisterAttentionFragment newInstance() {
        RegisterAttentionFragment fragment = new RegisterAttentionFragment();
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_registerattention, container, false);
    }

    @Override
    protected void findViews(View view) {
    }

    @Override
    protected void init() {
        // The getActivity() cast assumes this fragment is hosted only by RegisterActivity.
        registerAttentionAdapter=new RegisterAttentionAdapter(getContext());
        ((RegisterActivity)getActivity()).getUnFocusList();
        attentionSelected=new HashSet<>();
        lv_attention.setAdapter(registerAttentionAdapter);
        lv_attention.setOnItemClickListener(this);
    }

    @Override
    protected void addListeners() {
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

    @OnClick({R.id.tv_enter_homepage,R.id.tv_attention_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_homepage:
                // With at least one account chosen, submission is handed to the activity; with
                // none, this behaves like the skip button.
                if (attentionSelected.size()>0){
                    ((RegisterActivity)getActivity()).chooseFocus();
                }else {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    // Finishing both the register activity and the static login activity leaves
                    // MainActivity with no login screens behind it.
                    LoginActivity.loginActivity.finish();
                }
                break;
            case R.id.tv_attention_pass:
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
                LoginActivity.loginActivity.finish();
                break;
        }
    }

    /**
     * A list of 4 items gives {0:false, 1:false, 2:false, 3:false}.
     */
    private void initMap(){
        itemStatus=new HashMap<>();
        for (int i=0;i<attentionList.size();i++){
            itemStatus.put(i,false);
        }
        registerAttentionAdapter.setItemStatus(itemStatus);
    }

    public Set<String> getSelectAttention(){
        return attentionSelected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row, e.g. position 2 goes from false to true, so its uID is added
        // below; a second tap sets it back to false and removes it.
        itemStatus.put(position,!itemStatus.get(position));
        if (itemStatus.get(position)){
            // The uID is concatenated with "" so the set holds its string form.
            attentionSelected.add(attentionList.get(position).getuID()+"");
            Log.i("attentionSele",attentionList.get(position).getuID()+"");
        }else {
            attentionSelected.remove(attentionList.get(position).getuID()+"");
        }
        registerAttentionAdapter.setItemStatus(itemStatus);
        registerAttentionAdapter.notifyDataSetChanged();
    }

    /**
     * itemStatus is reset, but attentionSelected is not cleared here, so uIDs picked from an
     * earlier list stay selected.
     */
    public void setAttentionList(List<AttentionListBean.DataBean> attentionList) {
        this.attentionList = attentionList;
        initMap();
        registerAttentionAdapter.setDataList(attentionList);
        registerAttentionAdapter.notifyDataSetChanged();
    }
}
