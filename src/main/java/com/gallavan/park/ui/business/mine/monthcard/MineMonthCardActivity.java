/*
 * Lists the user's month cards and, when the park-info request returns a non-empty list, a
 * trailing buy entry. The list starts with one buy placeholder. loadCardList leads to showData,
 * which replaces the whole list and then asks the presenter for park info, and showAddCardEntry
 * appends the buy entry only if parks came back. Tapping the buy entry opens the purchase screen,
 * and any other row opens that card's detail screen. cardList is shared with the adapter, so it is
 * changed in place and each change is followed by notifyDataSetChanged.
 */
package com.gallavan.park.ui.business.mine.monthcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.mine.monthcardbuy.MineMonthCardBuyActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的包月卡
 * <p/>
 */
public class MineMonthCardActivity extends BaseActivity implements MonthCardView {
    @InjectView(R.id.mList)
    RecyclerView mList;
    private MonthCardAdapter adapter;
    private MonthCardPresenter presenter;
    private List<MonthCardListEntity> cardList;

    public static Intent newIntent(Context context) {
        return new Intent(context, MineMonthCardActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_month_card;
    }

    @Override
    protected void initViews() {
        //init title bar
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("我的包月卡");
    }

    @Override
    protected void initData() {
        // The placeholder keeps a buy entry on screen until cards arrive. If loadCardList fails,
        // showData never runs and the placeholder stays.
        cardList = new ArrayList<>();
        MonthCardListEntity entity = new MonthCardListEntity();
        entity.setLastOne(true);
        cardList.add(entity);
        adapter = new MonthCardAdapter(this, cardList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter parentAdapter, View view, int i) {
                // Rows are told apart only by getLastOne, not by their position.
                MonthCardListEntity entity = adapter.getItem(i);
                if (entity.getLastOne()) {
                    startActivity(MineMonthCardBuyActivity.createIntent(MineMonthCardActivity.this));//去购买
                } else {
                    startActivity(MineMonthCardCheckActivity.newIntent(MineMonthCardActivity.this, entity));//查看
                }
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        presenter = new MonthCardPresenter();
        presenter.attachView(this);
        presenter.loadCardList();
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showData(List<MonthCardListEntity> data) {
        // A null response is treated as no cards, which leaves an empty list until
        // showAddCardEntry runs.
        List<MonthCardListEntity> temp = (data == null ? new ArrayList<MonthCardListEntity>() : data);
        cardList.clear();
        // Clearing removes the earlier placeholder too. For example, two cards received give a
        // list of two, and a buy entry becomes the third row only if loadParkInfo reports parks.
        cardList.addAll(0, temp);
        adapter.notifyDataSetChanged();//手动刷新
        presenter.loadParkInfo();//卡片到了再决定是否添加购买入口，免得被清掉
    }

    @Override
    public void showAddCardEntry(boolean show) {
        if (show) {
            MonthCardListEntity entity = new MonthCardListEntity();
            entity.setLastOne(true);
            cardList.add(entity);
            adapter.notifyDataSetChanged();//手动刷新
        }
    }
}
