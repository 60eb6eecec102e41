/*
 * Shows a pull-to-refresh list of the latest entries from the home page data. The coordinates
 * arrive as intent extras. initData builds the request, adapter and refresh listener, then loads
 * once, and each swipe reloads with the same coordinates and the current login state. A successful
 * response replaces the adapter's entries only when it carries a latest-entry list, and the
 * refresh spinner stops on both success and error.
 */
package com.gallavan.park.ui.business.home.hintlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.home.HomeDataBean;
import com.gallavan.park.model.entity.home.HomeEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public class HintListActivity extends BaseActivity {

    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private UrlApiRequest apiRequest;

    private HintListAdapter adapter;

    /**
     * These stay 0.0 when the intent lacks the extras, so the request is then sent with
     * coordinates of 0.0.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * The keys lat and lon must match the ones initViews reads back.
     */
    public static Intent createIntent(Context context, Double lat, Double lon) {
        Intent intent = new Intent(context, HintListActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hint_list;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("消息列表");

        latitude = getIntent().getDoubleExtra("lat", 0.0);
        longitude = getIntent().getDoubleExtra("lon", 0.0);
    }

    @Override
    protected void initData() {
        // initData creates the request before the first load and before any swipe can call
        // loadHomeData.
        apiRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_homePageInfo");
        adapter = new HintListAdapter(this);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The login state is read again on every swipe, so a login or logout since the
                // screen opened is sent.
                loadHomeData(longitude, latitude, UserInfoEntity.getInstance().isLogin());
            }
        });

        // Longitude goes first here to match the parameter order of loadHomeData.
        loadHomeData(longitude, latitude, UserInfoEntity.getInstance().isLogin());
    }

    public void loadHomeData(double longitude, double latitude, boolean isLogin) {
        HomeDataBean homeDataBean = new HomeDataBean();
        homeDataBean.setLongitude(String.valueOf(longitude));
        homeDataBean.setLatitude(String.valueOf(latitude));
        // The server receives the login state as a number: 1 when logged in, 0 otherwise.
        homeDataBean.setLoginFlag(isLogin ? 1 : 0);
        apiRequest.sendWithActivity(homeDataBean, this, new TypeToken<DataResponse<HomeEntity>>() {
        }.getType(), new ResultCallback<HomeEntity>() {
            @Override
            public void onSuccess(HomeEntity homeEntity) {
                // The spinner is stopped before the null check so it ends even when there is
                // nothing to show.
                mRefresh.setRefreshing(false);
                // A null entity or a null entry list leaves the adapter's previous entries in
                // place, so after a refresh like that the old list stays on screen.
                if (homeEntity != null && homeEntity.getLatestEntry() != null) {
                    adapter.setEntries(homeEntity.getLatestEntry());
                }
            }

            @Override
            public void onError(Exception e) {
                // The failure is reported as a toast, and the list keeps whatever it showed
                // before.
                toast(e.getMessage());
                mRefresh.setRefreshing(false);
            }
        });
    }
}
