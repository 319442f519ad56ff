/*
 * Shows the user's interest entries in a plain list, with a text view shown when the list is
 * empty. The data must be set through setInterestBean before init runs, because init hands it to
 * the adapter only once.
 */
package com.fenmedor.drive.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineInterestContentAdapter;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.BaseFragment;

import java.util.List;

/**
 * 我-fragment-兴趣
 */
public class MineInterestFragment extends BaseFragment {

    private ListView lvContent;
    private MineInterestContentAdapter mineInterestContentAdapter;
    private TextView tv_content;

    private List<InterestLsitDataResponse> interestBean;

    public List<InterestLsitDataResponse> getInterestBean() {
        return interestBean;
    }

    /**
     * Only stores the list. A call made after init doesn't reach the adapter, so the screen won't
     * change.
     */
    public void setInterestBean(List<InterestLsitDataResponse> interestBean) {
        this.interestBean = interestBean;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mine_interest_list, container, false);
    }

    @Override
    protected void findViews(View view) {
        lvContent = (ListView) view.findViewById(R.id.lv_content);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

    }

    @Override
    protected void init() {
        mineInterestContentAdapter = new MineInterestContentAdapter(getContext());
        mineInterestContentAdapter.setInterestBean(interestBean);
        lvContent.setAdapter(mineInterestContentAdapter);
        // The text view shows whenever the adapter has no entries, including when the list was
        // never set.
        lvContent.setEmptyView(tv_content);

    }


    @Override
    protected void addListeners() {

    }
}
