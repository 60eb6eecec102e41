/*
 * Lists one month card's recharge records for one date range, twenty per page, with load-more
 * paging. initViews copies the range and the card id from the fragment arguments into a single
 * query bean. initData sets up the list, the empty view and the presenter, then fires the first
 * request. Each page the presenter returns arrives through showData, which appends it to the list
 * shared with the adapter and decides whether more pages remain.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.mine.GetRechargeRecordListBean;
import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.ui.base.BaseFragment;
import com.gallavan.park.ui.common.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class MineMonthCardCheckFragment extends BaseFragment implements RechargeRecordView {
    @InjectView(R.id.mList)
    RecyclerView mList;

    private String mStartTime;
    private String mEndTime;
    private String mMonthCardId;

    private RechargeRecordPresenter mPresenter;

    /**
     * One-based page counter. It is bumped before each load-more request and written into the
     * query bean, so the bean asks for the next page.
     */
    private int mPageNum = 1;
    private GetRechargeRecordListBean mQueryBean;

    private List<RechargeRecordEntity> mRecords;
    RechargeRecordAdapter mAdapter;
    /**
     * Cleared once a page comes back shorter than the page size; after that, a load-more request
     * ends the list instead of fetching.
     */
    private Boolean mHasMore = true;

    public static MineMonthCardCheckFragment newInstance(String startTime, String endTime, String monthCardId) {
        MineMonthCardCheckFragment fragment = new MineMonthCardCheckFragment();
        Bundle args = new Bundle();
        args.putString("start_time", startTime);
        args.putString("end_time", endTime);
        args.putString("month_card_id", monthCardId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_month_card_check;
    }

    @Override
    protected void initViews() {
        mStartTime = getArguments().getString("start_time");
        mEndTime = getArguments().getString("end_time");
        mMonthCardId = getArguments().getString("month_card_id");

        mQueryBean = new GetRechargeRecordListBean();
        mQueryBean.setStartTime(mStartTime);
        mQueryBean.setEndTime(mEndTime);
        mQueryBean.setMonthCardId(mMonthCardId);
        // The page size of 20 must match the size check in showData, which treats any shorter page
        // as the last one.
        mQueryBean.setPageSize(20);
        mQueryBean.setPageNum(mPageNum);
    }

    @Override
    protected void initData() {

        // The adapter holds this same list, so appending to mRecords and then notifying is how new
        // rows reach the screen.
        mRecords = new ArrayList<RechargeRecordEntity>();
        mList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RechargeRecordAdapter(context, mRecords);
        mList.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LoadMoreFooter());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                if (mHasMore) {
                    mPageNum++;
                    mQueryBean.setPageNum(mPageNum);
                    mPresenter.loadRechargeRecords(mQueryBean);
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }
        }, mList);

        // Built once here but shown only by showData when a request returns no rows; tapping it
        // swaps in a loading view and repeats the request with the current query bean.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.view_nothing,
                (ViewGroup) mList.getParent(), false);
        TextView tv = (TextView) contentView.findViewById(R.id.empty_data);
        tv.setText("未查询到充值记录");
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEmptyView(R.layout.view_loading,
                        (ViewGroup) mList.getParent());
                mPresenter.loadRechargeRecords(mQueryBean);
            }
        });

        // The presenter is created after the load-more and retry listeners, which read mPresenter
        // only when they fire.
        mPresenter = new RechargeRecordPresenter();
        mPresenter.attachView(this);
        mPresenter.loadRechargeRecords(mQueryBean);
    }

    @Override
    public void showProgress(boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void showToast(String toast) {
        toast(toast);
    }

    @Override
    public void showData(List<RechargeRecordEntity> data) {
        // A null or empty page sets the empty view and stops load-more, and mRecords is left
        // unchanged.
        if (data == null || data.size() == 0) {
            mAdapter.setEmptyView(contentView);
            mAdapter.loadMoreEnd(true);
            return;
        }

        mAdapter.loadMoreComplete();
        // For example, a page of 20 rows keeps paging open, while a page of 7 rows is appended as
        // the last page and mHasMore turns false.
        if (data.size() < 20) {
            mAdapter.loadMoreEnd(true);
            mHasMore = false;
        }
        mRecords.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mList so this fragment no longer references the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

}
