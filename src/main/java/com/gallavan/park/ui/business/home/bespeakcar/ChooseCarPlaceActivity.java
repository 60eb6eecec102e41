/*
 * Shows the spaces of one car park in a six-column grid and lets the user return a free one to the
 * caller. initData creates the adapter over parkSpaces, wires the item taps and calls
 * loadParkSpaces, which fills the grid from the server. Tapping a free space moves the select flag
 * to it and reveals the bottom bar. The confirm button then returns the chosen PlateNumberEntity
 * as a serializable extra.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.home.GetPlatePlaceBean;
import com.gallavan.park.model.entity.home.PlateNumberEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChooseCarPlaceActivity extends BaseActivity {

    @InjectView(R.id.mlist)
    RecyclerView mList;
    @InjectView(R.id.bottom)
    RelativeLayout mBottom;
    @InjectView(R.id.choose_place)
    TextView mChoosePlace;

    /**
     * Index of the space whose select flag is set. It starts at 0, and the getSelect check in the
     * tap handler keeps the first tap from changing index 0 unless that space is really selected.
     */
    private int selectedIndex = 0;

    private ParkSpaceAdapter adapter;

    /**
     * The adapter is built over this list, and the tap handler reads it by adapter position.
     */
    private List<PlateNumberEntity> parkSpaces;

    private String parkId;

    private UrlApiRequest apiRequest;

    /**
     * Stays null until a free space is tapped, and the confirm button checks for that.
     */
    private PlateNumberEntity selectedPlace;

    /**
     * The park id travels as a plain string extra, which initViews reads back.
     */
    public static Intent newIntent(Context context, String parkId) {
        Intent intent = new Intent(context, ChooseCarPlaceActivity.class);
        intent.putExtra("park_id", parkId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_place;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("选择车位");
        parkId = getIntent().getStringExtra("park_id");
    }

    @Override
    protected void initData() {
        apiRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_queryPlateNumberList");
        parkSpaces = new ArrayList<PlateNumberEntity>();
        // The grid has six spaces per row.
        mList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new ParkSpaceAdapter(ChooseCarPlaceActivity.this, parkSpaces);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any occupy flag other than the string "0", null included, counts as taken.
                if (!"0".equals(parkSpaces.get(position).getOccupyFlag())) {
                    toast("该车位已被占用");
                } else {
                    // The previous selection is cleared before the new one is marked, so only one
                    // space shows as selected at a time.
                    if (parkSpaces.get(selectedIndex).getSelect()) {
                        parkSpaces.get(selectedIndex).setSelect(false);
                    }
                    selectedPlace = ChooseCarPlaceActivity.this.adapter.getItem(position);
                    selectedIndex = position;
                    mBottom.setVisibility(View.VISIBLE);
                    parkSpaces.get(selectedIndex).setSelect(true);
                    setTextIfNotNull(mChoosePlace, selectedPlace.getParkSpaceId());
                    // The whole grid is redrawn so the old and the new cell both change icon.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        loadParkSpaces();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Confirming with nothing picked keeps the screen open.
        if (selectedPlace == null) {
            toast("请选择车位");
        } else {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putSerializable("park_entity", selectedPlace);
            intent.putExtras(data);
            // Returns result code 123 with the space under park_entity, the key BespeakCarActivity
            // reads.
            setResult(123, intent);
            finish();
        }
    }

    public void loadParkSpaces() {
        showProgressDialog(true);
        GetPlatePlaceBean getPlatePlaceBean = new GetPlatePlaceBean();
        getPlatePlaceBean.setParkId(parkId);
        apiRequest.sendWithActivity(getPlatePlaceBean, this, new TypeToken<DataResponse<List<PlateNumberEntity>>>() {
        }.getType(), new ResultCallback<List<PlateNumberEntity>>() {
            @Override
            public void onSuccess(List<PlateNumberEntity> data) {
                // A null list becomes an empty one so addData always receives a list.
                if (data == null) {
                    data = new ArrayList<>();
                }
                showProgressDialog(false);
                // Appends to what the adapter already holds; in this file loadParkSpaces runs only
                // once, from initData.
                adapter.addData(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                showProgressDialog(false);
                toast(e.getMessage());
            }
        });
    }
}
