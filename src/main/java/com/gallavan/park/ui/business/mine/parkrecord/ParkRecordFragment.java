/*
 * Loads one date range of parking records, page by page, into a RecyclerView. newInstance stores
 * the range in the arguments, and initViews builds the query bean from them. initData creates the
 * adapter, empty view and presenter, then sends the first request. The presenter passes each page
 * to showData, which appends the rows and decides whether more pages exist. The same bean is
 * reused and changed by every request, with load-more advancing its page number.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.mine.GetParkRecordListBean;
import com.gallavan.park.model.entity.mine.ParkRecordEntity;
import com.gallavan.park.ui.base.BaseFragment;
import com.gallavan.park.ui.common.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class ParkRecordFragment
        extends BaseFragment
        implements ParkRecordView {

    @InjectView(R.id.mList)
    RecyclerView mList;

    private ParkRecordPresenter presenter;

    private ParkRecordAdapter adapter;

    /**
     * Starts at 1 and only increases. It is copied into recordBean in initViews and again before
     * each load-more request.
     */
    private int pageNum = 1;
    private String startTime;
    private String endTime;

    private List<ParkRecordEntity> records;

    private GetParkRecordListBean recordBean;

    /**
     * Turns false once a page with fewer than 20 rows arrives, and nothing sets it back to true.
     */
    private Boolean hasMore = true;

    /**
     * The range goes into the argument Bundle, which Android restores when it re-creates the
     * fragment; plain fields set by a factory would be lost.
     */
    public static ParkRecordFragment newInstance(String startTime, String endTime) {
        ParkRecordFragment parkRecordFragment = new ParkRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_time", startTime);
        bundle.putString("end_time", endTime);
        parkRecordFragment.setArguments(bundle);
        return parkRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park_record;
    }

    @Override
    protected void initViews() {
  // 创建页面时传进来的查询条件，包含startTime endTime
        startTime = this.getArguments().getString("start_time");

        endTime = this.getArguments().getString("end_time");

        recordBean = new GetParkRecordListBean();
        recordBean.setStartTime(startTime);
        recordBean.setEndTime(endTime);
        // Page size 20 must match the threshold in showData. Changing only one of them would
        // misjudge which page is the last.
        recordBean.setPageSize(20);
        recordBean.setPageNum(pageNum);
    }

    @Override
    protected void initData() {

        records = new ArrayList<>();

        mList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ParkRecordAdapter(context, records);
        mList.setAdapter(adapter);
// 无数据时显示的空视图，点击后重新查询
        contentView = getActivity().getLayoutInflater().inflate(R.layout.view_nothing, (ViewGroup) mList.getParent(), false);
        ((TextView) contentView.findViewById(R.id.empty_data)).setText("无停车记录");
        // A tap swaps in the loading layout and repeats the query with the current bean, keeping
        // whatever page number it holds.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.setEmptyView(R.layout.view_loading, (ViewGroup) mList.getParent());//查询停车记录
                presenter.loadRecords(recordBean);
            }
        });
        adapter.setLoadMoreView(new LoadMoreFooter());
        // 上滑加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, if the first page returned 20 rows, hasMore is still true. Reaching
                // the end then bumps pageNum to 2 and requests the next page.
                if (hasMore) {
                    pageNum++;
                    recordBean.setPageNum(pageNum);
                    presenter.loadRecords(recordBean);
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, mList);
        // The listeners above refer to presenter but fire only after this assignment. attachView
        // is called before the first loadRecords.
        presenter = new ParkRecordPresenter();


        presenter.attachView(this);

        adapter.setEmptyView(R.layout.view_loading, (ViewGroup) mList.getParent());//查询停车记录
        presenter.loadRecords(recordBean);
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void showData(List<ParkRecordEntity> data) {
        // A null or empty page ends load-more and sets the tap-to-retry view as the adapter's
        // empty view. hasMore is left unchanged.
        if (data == null || data.size() == 0) {
            adapter.setEmptyView(contentView);
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
            // 不足一页说明没有更多数据
            if (data.size() < 20) {
                adapter.loadMoreEnd(true);
                hasMore = false;
            }
            // Rows are appended rather than replaced, so each page follows the previous ones in
            // records.
            records.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
