/*
 * Runs the home tab: a reminder card, a latest parking record card, a banner and a Baidu map
 * centred on a recommended car park, with taps routed to the matching screens. Data flows from a
 * LocationClient fix through LocationReceiver into HomePresenter.loadHomeData, which answers
 * through showData; pull-to-refresh and each resume after the first reload with the last stored
 * coordinates. showData resets the cards, lets updateLoginState write the base login state, then
 * lets the type of the first latest entry pick a show*Remind method that draws over it. It also
 * writes flags into the shared UserInfoEntity singleton, which onViewClicked reads to decide where
 * each tap goes.
 */
package com.gallavan.park.ui.business.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.jude.rollviewpager.RollPagerView;
import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.util.MoneyFormatter;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.home.HomeEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.model.entity.home.HomeLatestOrderEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.base.BaseFragment;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.home.counterfindcar.CountFindCarActivity;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.hintlist.HintListActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块
 */

public class HomeFragment extends BaseFragment implements HomeView {
    /**
     * The view fields below are filled by HomeFragment$$ViewInjector and nulled by
     * ButterKnife.reset in onDestroyView, so none of them may be touched after the view is
     * destroyed.
     */
    @InjectView(R.id.rollPager)
    RollPagerView mRollPagerView;
    /**
     * Rows of the reminder card: item1 is the headline that each state writes, while items 2 to 5
     * are optional detail rows that showData hides before each update.
     */
    @InjectView(R.id.item1)
    TextView mRemindItem1;
    @InjectView(R.id.item2)
    TextView mRemindItem2;
    @InjectView(R.id.item3)
    TextView mRemindItem3;
    @InjectView(R.id.item4)
    TextView mRemindItem4;
    @InjectView(R.id.item5)
    TextView mRemindItem5;
    /**
     * Action button on the reminder card; each state that shows it replaces both its text and its
     * click listener, so the last state drawn decides what a tap does.
     */
    @InjectView(R.id.tixin_action)
    TextView mRemindItemAction;
    /**
     * Made visible only when a response carries more than one latest entry.
     */
    @InjectView(R.id.more_hint)
    TextView mMoreHint;
    @InjectView(R.id.parking_status)
    RelativeLayout mParkingStatus;
    @InjectView(R.id.recommend_park)
    TextView mRecommendPark;
    /**
     * Receives the recommended park's distance, formatted by MoneyFormatter.formatDistance.
     */
    @InjectView(R.id.recommend_park_juli)
    TextView mRecommendParkJuli;
    @InjectView(R.id.bai_du_map)
    MapView mMapView;
    @InjectView(R.id.tv_park_record_item1)
    TextView mParkRecordItem1;
    @InjectView(R.id.tv_park_record_item11)
    TextView mParkRecordItem11;
    @InjectView(R.id.tv_park_record_item2)
    TextView mParkRecordItem2;

    @InjectView(R.id.tv_park_record_item3)
    TextView mParkRecordItem3;
    @InjectView(R.id.tv_park_record_item4)
    TextView mParkRecordItem4;
    @InjectView(R.id.tv_park_record_item5)
    TextView mParkRecordItem5;
    /**
     * mJiaoFei shows the received amount, and mQianFei below shows receivable minus received when
     * that difference is not zero.
     */
    @InjectView(R.id.jiao_fei)
    TextView mJiaoFei;

    @InjectView(R.id.qian_fei)
    TextView mQianFei;
    @InjectView(R.id.line)
    View mHintLine;
    /**
     * Containers of the two amount rows; they are set INVISIBLE rather than GONE, so their space
     * in the card is kept.
     */
    @InjectView(R.id.rl_jf)
    LinearLayout mRlJf;
    @InjectView(R.id.rl_qf)
    LinearLayout mRlQf;
    @InjectView(R.id.park_record)
    RelativeLayout mRLParkRecord;
    /**
     * Pull-to-refresh wrapper; both showToast and showData stop its spinner.
     */
    @InjectView(R.id.sr_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Last non-null data from the presenter; the map_click tap reads its recommended park and
     * getHomeEntity hands it out.
     */
    private HomeEntity homeEntity;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Taken from mMapView in initData; showData moves it, changes its overlook and replaces its
     * overlays.
     */
    private BaiduMap baiduMap;
    private BitmapDescriptor customMarkerIcon;
    /**
     * Created in initData, attached again on each resume and released on each pause.
     */
    private HomePresenter presenter;
    /**
     * Marker for the recommended park; baiduMap.clear() removes the previous one before a new one
     * is added.
     */
    private Marker marker;
    private UserInfoEntity userInfo;
    /**
     * The last entry of a booking type met in showData's loop, also copied into userInfo for the
     * yuyue_place tap.
     */
    private HomeLatestEntry latestEntry;


    /**
     * Last fix from LocationReceiver; both stay 0.0 until the first fix, and the refresh listener
     * and onResume reload with whatever they hold.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private boolean isFirstLocation = true;
    /**
     * Copied from each HomeEntity and saved under default_plate_number; decides whether a
     * logged-in user without a booking is sent to booking or to car registration.
     */
    private Boolean hasDefaultPlateNumber = false;
    /**
     * Makes the first onResume skip its reload, because the location fix that follows start()
     * triggers the first load.
     */
    private boolean isFirstResume = true;

    /**
     * One listener instance, registered on the location client on each resume.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(rootView, new WeakReference<Activity>(getActivity()));
        titleBar.setTitle("首页");

        // Runtime permissions exist only from API level 23 (M); on older versions nothing is asked
        // here, and request code 1 tags this request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasAllPermissions()) {
                requestPermissions(requiredPermissions, 1);
            }
        }
    }

    /**
     * Storage, fine location and phone state; the whole array is requested whenever any one of
     * them is missing.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Returns false at the first permission not granted to this app's package and true only when
     * all three are granted; it needs an attached activity, since getActivity() is used directly.
     */
    private boolean hasAllPermissions() {
        PackageManager pm = getActivity().getPackageManager();
        for (String p : requiredPermissions) {
            if (pm.checkPermission(p, getActivity().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here; onPause releases it and onResume attaches it
        // again.
        presenter = new HomePresenter();
        presenter.attachView(this);

        // UserInfoEntity is a shared singleton: this fragment reads login and parking flags from
        // it and writes them back in showData.
        userInfo = UserInfoEntity.getInstance();

        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // The client starts here, and onResume registers the listener and calls start() again, so
        // fixes reach LocationReceiver once the fragment has resumed.
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开GPS
        option.setCoorType("bd09ll");//设置反参格式
        //定位间隔5分钟
        option.setScanSpan(5 * 60 * 1000);
        locationClient.setLocOption(option);
        locationClient.start();

        // The banner advances every 3000 ms, that is, every three seconds.
        mRollPagerView.setPlayDelay(3000);
        //设置适配器
        mRollPagerView.setAdapter(new BannerPageAdapter());

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the last stored coordinates, longitude first as loadHomeData takes
                // them; before any fix both are 0.0.
                presenter.loadHomeData(longitude, latitude, userInfo.isLogin());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view, map included, is kept and shown again when the fragment comes back after
        // a tab switch, so the map is released only when the fragment goes with its activity.
        if (!isRemoving()) {
            mMapView.onDestroy();
        }
        // Nulls the injected view fields, so nothing may use them after this point; it runs after
        // the map's onDestroy, so mMapView is still set there.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves the six ids that HomeFragment$$ViewInjector wires; each case either
     * starts a screen or shows a toast.
     */
    @OnClick({R.id.park_register, R.id.fan_find_car, R.id.yuyue_place, R.id.more_hint, R.id.map_click, R.id.find_more_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.park_register:
                //停车缴费
                context.startActivity(PayLeaveActivity.createIntent(context));
                break;
            case R.id.fan_find_car:
                //反向寻车
                if (userInfo.isLogin()) {
                    if (userInfo.getIsParking()) {
                        if (userInfo.getIsCountFindCar()) {
                            startActivity(CountFindCarActivity.newIntent(context, plateNumber));
                        } else {
                            toast("您没有在停的车辆");
                        }
                    } else {
                        toast("您没有在停的车辆");
                    }
                } else {
                    startActivity(LoginActivity.createIntent(context, null));
                }
                break;
            case R.id.yuyue_place:
                //立即预约
                if (userInfo.isLogin()) {
                    if (userInfo.getIsBespeak()) {
                        if (userInfo.getHomeLatestEntry() == null) {
                            toast("正在请求数据，请稍等...");
                        } else {
                            startActivity(BespeakCarDetailActivity.newIntent(context, userInfo.getHomeLatestEntry()));
                        }
                    } else {
                        if (hasDefaultPlateNumber) {
                            startActivity(BespeakCarActivity.newIntent(context, null));
                        } else {
                            startActivity(MineCarActivity.createIntent(context));
                        }
                    }
                } else {
                    startActivity(LoginActivity.createIntent(context, null));
                }
                break;
            case R.id.more_hint:
                //更多提示
                startActivity(HintListActivity.createIntent(getActivity(), latitude, longitude));
                break;

            case R.id.find_more_record:
                //查询更多停车记录（登录）
                startActivityRequireLogin(MineParkRecordActivity.newIntent(getActivity()));
                break;
            case R.id.map_click:
                //显示到中间地图
                if (homeEntity == null) {
                    ((MainActivity) getActivity()).showFindCar(false, null);
                } else {
                    if (homeEntity.getRecommendEntry() == null) {
                        ((MainActivity) getActivity()).showFindCar(false, null);
                    } else {
                        ((MainActivity) getActivity()).showFindCar(true, homeEntity.getRecommendEntry());
                    }
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String message) {
        // The spinner is stopped before the toast, so a load that ends with a message does not
        // leave it spinning.
        mRefresh.setRefreshing(false);
        toast(message);
    }

    @Override
    public void showData(HomeEntity homeEntity) {
        // The null check covers a reply that arrives after onDestroyView has nulled the views.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        // A null entity only stops the spinner; the previous data and cards stay as they were.
        if (homeEntity != null) {
            this.homeEntity = homeEntity;
            hasDefaultPlateNumber = this.homeEntity.isHasDefaultPlateNumber();
            // The plate flag and three page texts are saved to AppPreferences under these keys for
            // other screens to read.
            AppPreferences.getInstance().putBoolean("default_plate_number", hasDefaultPlateNumber);
            AppPreferences.getInstance().putString("register_html", homeEntity.getRegistHtml());
            AppPreferences.getInstance().putString("pay_html", homeEntity.getPayHtml());
            AppPreferences.getInstance().putString("parking_html", homeEntity.getParkingHtml());
            // init() runs before the loop below, which then sets the parking, booking and find-car
            // flags on the same singleton, so those flags are set after init has run.
            userInfo.init();
            // 各种提醒更新
            mRemindItem2.setVisibility(View.GONE);
            mRemindItem3.setVisibility(View.GONE);
            mRemindItem4.setVisibility(View.GONE);
            mRemindItem5.setVisibility(View.GONE);
            mRemindItemAction.setVisibility(View.GONE);
            mParkingStatus.setVisibility(View.GONE);
            mRLParkRecord.setVisibility(View.GONE);
            updateLoginState();

            // 获取最近数据
            if (homeEntity.getLatestEntry() != null && homeEntity.getLatestEntry().size() > 0) {
                if (homeEntity.getLatestEntry().size() > 1) {// 有多个提醒，显示更多提醒按钮
                    mMoreHint.setVisibility(View.VISIBLE);
                } else {// 只有一个提醒，隐藏显示更多提醒按钮
                    mMoreHint.setVisibility(View.GONE);
                }
                for (HomeLatestEntry homeLatestEntry : homeEntity.getLatestEntry()) {
                    // The type is parsed with Integer.valueOf, so a non-numeric type throws
                    // NumberFormatException and stops the rest of showData.
                    int latestType = Integer.valueOf(homeLatestEntry.getLatestType());
                    // 更新是否正在停车状态
                    if (latestType == 1 || latestType == 4 || latestType == 6 || latestType == 7 || latestType == 8
                            || latestType == 10 || latestType == 11) {
                        // Types 1, 4, 6, 7, 8, 10 and 11 mark the user as parking; this loop only
                        // sets flags to 1 and never clears them.
                        userInfo.setIsParking(1);
                    }
                    // 更新是否有预约泊位状态
                    if (latestType == 2 || latestType == 4 || latestType == 8 || latestType == 10 || latestType == 11) {
                        // Types 2, 4, 8, 10 and 11 mark a booking, and when several entries
                        // qualify the last one wins as the cached entry; for types [2, 4], the
                        // type-4 entry is kept.
                        userInfo.setIsBespeak(1);
                        latestEntry = homeLatestEntry;
                        userInfo.setHomeLatestEntry(latestEntry);
                    }
                    // 更新是否可以反向寻车
                    if (latestType == 1 || latestType == 6 || latestType == 7 || latestType == 4 || latestType == 11) {
                        // Types 1, 4, 6, 7 and 11 allow finding the car, but only when the entry
                        // carries a plate; an empty plate leaves both the flag and plateNumber
                        // unchanged.
                        if(!TextUtils.isEmpty(homeLatestEntry.getPlateNumber())){
                            userInfo.setIsCountFindCar(1);
                            plateNumber = homeLatestEntry.getPlateNumber();
                        }
                    }
                }
                // 更新提醒界面
                HomeLatestEntry homeLatestEntry = homeEntity.getLatestEntry().get(0);
                // Type 0 hides the card; a code not listed here leaves it as updateLoginState left it.
                // Types 10 and 11 reuse the layouts of types 2 and 4.
                switch (Integer.valueOf(homeLatestEntry.getLatestType())) {
                    case 0:// 0空
                        mParkingStatus.setVisibility(View.GONE);
                        break;
                    case 1:// 1停车中
                        // Only the entry at index 0 drives the card, even though the loop above
                        // set flags from every entry.
                        showParkingRemind(homeLatestEntry);
                        break;
                    case 2:// 2已预约
                        showBookedRemind(homeLatestEntry);
                        break;
                    case 3:// 3预约取消
                        showCancelledRemind(homeLatestEntry);
                        break;
                    case 4:// 4已停放预约车
                        showParkedAppointmentRemind(homeLatestEntry);
                        break;
                    case 5:// 5预约到期
                        showTimeoutAppointmentRemind(homeLatestEntry);
                        break;
                    case 6:// 6已缴费
                        showPaidRemind(homeLatestEntry);
                        break;
                    case 7:// 7已缴费并超时
                        showPaidOvertimeRemind(homeLatestEntry);
                        break;
                    case 8:// 8解锁车位
                        showUnlockRemind(homeLatestEntry);
                        break;
                    case 9:// 9超时未缴费
                        showUnpaidRemind(homeLatestEntry);
                        break;
                    case 10:
                        showBookedRemind(homeLatestEntry);
                        break;
                    case 11:
                        showParkedAppointmentRemind(homeLatestEntry);
                        break;
                }
            }
            // The record card appears only when the response has a latest order; otherwise it
            // stays hidden from the reset above.
            if (homeEntity.getLatestOrderEntity() != null) {
                showLatestOrder(homeEntity.getLatestOrderEntity());
            }
            // 地图上显示推荐的停车场
            if (homeEntity.getRecommendEntry() != null) {
                // The park's coordinates are saved as the strings the server sent, under the same
                // lat and lon keys that LocationReceiver uses for the device position, so
                // whichever writes last wins.
                ParkingEntity parkingEntity = homeEntity.getRecommendEntry();
                AppPreferences.getInstance().putString("lat", parkingEntity.getLatitude());
                AppPreferences.getInstance().putString("lon", parkingEntity.getLongitude());
                MainActivity mainActivity = ((MainActivity) getActivity());
                // Skipped when the fragment has no activity, and the card text below is skipped
                // with it.
                if (mainActivity != null) {
                    mainActivity.showParking(homeEntity.getRecommendEntry());
                    // 要移动的点,点是经纬度
                    LatLng cenpt = new LatLng(Double.valueOf(parkingEntity.getLatitude()), Double.valueOf(parkingEntity.getLongitude()));
                    // 定义地图状态
                    MapStatus.Builder mapStatus = new MapStatus.Builder();
                    // The map zooms to level 16 around the park; Double.valueOf throws if either
                    // coordinate string is not a number.
                    mapStatus.target(cenpt).zoom(16);//设置地图缩放的级别
                    // 改变地图状态
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));

                    locationMode = MyLocationConfiguration.LocationMode.NORMAL;// 配置普通定位模式
                    MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, customMarkerIcon);
                    baiduMap.setMyLocationConfiguration(config);
                    MapStatus.Builder rate = new MapStatus.Builder();
                    rate.overlook(0);    //俯视角度为0
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(rate.build()));
                    /*删除所有覆盖物*/
                    baiduMap.clear();
                    /*添加覆盖物显示推荐停车位*/
                    LatLng point = new LatLng(Double.valueOf(parkingEntity.getLatitude()), Double.valueOf(parkingEntity.getLongitude()));
                    MarkerOptions options = new MarkerOptions()
                            .position(point)
                            .icon(parkIcon)
                            .zIndex(2)
                            .draggable(true);
                    // clear() above removed every overlay, so only this marker remains, and its
                    // reference is kept in marker.
                    marker = (Marker) baiduMap.addOverlay(options);

                    // 只突出显示剩余车位数
                    String[] strs = {parkingEntity.getParkName(), "（剩余车位:", String.valueOf(parkingEntity.getUnOccupyNum()), "）"};
                    // The offsets come from the pieces. With park name "A" (1 char), the 6-char
                    // "（剩余车位:" makes startText 7, and a count of 12 makes endText 9, so only the
                    // count, from index 7 to 9, is coloured.
                    String startText = strs[0] + strs[1];
                    String endText = startText + strs[2];
                    String name = endText + strs[3];
                    setColoredText(mRecommendPark, name, startText.length(), endText.length(), R.color.blue_bottom);
                    //距离更新
                    setTextIfNotNull(mRecommendParkJuli, MoneyFormatter.formatDistance((int) parkingEntity.getDistince()));
                }
            }
        }
    }

    /**
     * Loaded from a resource when the fragment is constructed and reused for each new marker.
     */
    BitmapDescriptor parkIcon = BitmapDescriptorFactory.fromResource(R.mipmap.park_choose);
    /**
     * Plate of the last entry that allowed finding the car in showData, passed to
     * CountFindCarActivity; empty until such an entry arrives.
     */
    private String plateNumber = "";

    /**
     * The record card is made visible, and then rows 1 to 5 are hidden first (the space-number
     * row is not). Each show*Info method turns on only its own rows.
     */
    private void showLatestOrder(HomeLatestOrderEntity entity) {
        mRLParkRecord.setVisibility(View.VISIBLE);
        mParkRecordItem1.setVisibility(View.GONE);
        mParkRecordItem2.setVisibility(View.GONE);
        mParkRecordItem3.setVisibility(View.GONE);
        mParkRecordItem4.setVisibility(View.GONE);
        mParkRecordItem5.setVisibility(View.GONE);
        // Each layout below turns on only the amount rows it fills.
        mRlJf.setVisibility(View.INVISIBLE);
        mRlQf.setVisibility(View.INVISIBLE);
        // Order type 0 with status 0 or 1 picks the parking layouts. Type 1 reads the appointment
        // status instead: 0 or 5 go to showAppointmentInfo, 3 or 4 to
        // showCancelledAppointmentInfo, 1, 6 or 7 to showArrivedAppointmentInfo, and 2 to
        // showAppointmentLeaveInfo. Any other pair leaves the card visible with every numbered row
        // hidden.
        if (entity.getOrderTypeCode() == 0 && entity.getOrderStatusCode() == 0) {
            showParkingOrderInfo(entity);
        } else if (entity.getOrderTypeCode() == 0 && entity.getOrderStatusCode() == 1) {
            showLeaveOrderInfo(entity);
        } else if (entity.getOrderTypeCode() == 1 && (entity.getAppointmentOrderStatusCode() == 0 || entity.getAppointmentOrderStatusCode() == 5)) {
            showAppointmentInfo(entity);
        } else if (entity.getOrderTypeCode() == 1 && (entity.getAppointmentOrderStatusCode() == 3 || entity.getAppointmentOrderStatusCode() == 4)) {
            showCancelledAppointmentInfo(entity);
        } else if (entity.getOrderTypeCode() == 1 && (entity.getAppointmentOrderStatusCode() == 1 || entity.getAppointmentOrderStatusCode() == 6 || entity.getAppointmentOrderStatusCode() == 7)) {
            showArrivedAppointmentInfo(entity);
        } else if (entity.getOrderTypeCode() == 1 && entity.getAppointmentOrderStatusCode() == 2) {
            showAppointmentLeaveInfo(entity);
        }
    }

    private void showParkingOrderInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            // 8 is the length of the prefix "车  位  号：", three characters, two pairs of spaces and
            // the colon, so only the number is coloured.
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        String record = "入场时间：" + DateUtils.formatTime(entity.getEntranceTime());

        // 5 is the four-character label plus the full-width colon, so only the formatted time
        // takes the colour.
        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);

        mRlJf.setVisibility(View.VISIBLE);
        // This layout shows the received amount but never the owed row.
        setTextIfNotNull(mJiaoFei, MoneyFormatter.formatMoney(entity.getReceivedMoneyAmount()));
    }

    private void showLeaveOrderInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        String record = "入场时间：" + DateUtils.formatTime(entity.getEntranceTime());

        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem3.setVisibility(View.VISIBLE);
        record = "出场时间：" + DateUtils.formatTime(entity.getLeaveTime());
        setColoredText(mParkRecordItem3, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem4.setVisibility(View.VISIBLE);
        record = "停车时长：" + DateUtils.formatDuration(entity.getParkDuration());
        setColoredText(mParkRecordItem4, record, 5, record.length(), R.color.main_text_color);

        mRlJf.setVisibility(View.VISIBLE);
        setTextIfNotNull(mJiaoFei, MoneyFormatter.formatMoney(entity.getReceivedMoneyAmount()));

        // Owed is receivable minus received: 800 − 500 = 300 shows the owed row, while equal
        // amounts keep it hidden; a negative difference also shows it.
        int money = entity.getReceivableMoneyAmount() - entity.getReceivedMoneyAmount();
        if (money != 0) {
            mRlQf.setVisibility(View.VISIBLE);
            setTextIfNotNull(mQianFei, MoneyFormatter.formatMoney(money));
        }
    }

    private void showAppointmentInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        // A booked order shows only name, optional space number and booking time, with neither
        // amount row.
        String record = "预约时间：" + DateUtils.formatTime(entity.getAppointmentTime());

        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);
    }

    private void showCancelledAppointmentInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        String record = "预约时间：" + DateUtils.formatTime(entity.getAppointmentTime());
        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem3.setVisibility(View.VISIBLE);
        record = "取消时间：" + DateUtils.formatTime(entity.getCancelOrderTime());
        setColoredText(mParkRecordItem3, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem4.setVisibility(View.VISIBLE);
        // The duration row reads getParkDuration, under a booking label.
        record = "预约时长：" + DateUtils.formatDuration(entity.getParkDuration());
        setColoredText(mParkRecordItem4, record, 5, record.length(), R.color.main_text_color);

        mRlJf.setVisibility(View.VISIBLE);
        setTextIfNotNull(mJiaoFei, MoneyFormatter.formatMoney(entity.getReceivedMoneyAmount()));

        int money = entity.getReceivableMoneyAmount() - entity.getReceivedMoneyAmount();
        if (money != 0) {
            mRlQf.setVisibility(View.VISIBLE);
            setTextIfNotNull(mQianFei, MoneyFormatter.formatMoney(money));
        }
    }

    private void showArrivedAppointmentInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        String record = "预约时间：" + DateUtils.formatTime(entity.getAppointmentTime());

        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem3.setVisibility(View.VISIBLE);
        // An arrived booking shows booking time and then entrance time; the received amount
        // appears, but the owed row does not.
        record = "入场时间：" + DateUtils.formatTime(entity.getEntranceTime());
        setColoredText(mParkRecordItem3, record, 5, record.length(), R.color.main_text_color);


        mRlJf.setVisibility(View.VISIBLE);
        setTextIfNotNull(mJiaoFei, MoneyFormatter.formatMoney(entity.getReceivedMoneyAmount()));
    }

    private void showAppointmentLeaveInfo(HomeLatestOrderEntity entity) {
        mParkRecordItem1.setVisibility(View.VISIBLE);
        setTextIfNotNull(mParkRecordItem1, entity.getParkName());

        if (!TextUtils.isEmpty(entity.getParkSpaceNumber())) {
            mParkRecordItem11.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + entity.getParkSpaceNumber();
            setColoredText(mParkRecordItem11, record, 8, record.length(), R.color.main_text_color);
        }
        mParkRecordItem2.setVisibility(View.VISIBLE);
        String record = "预约时间：" + DateUtils.formatTime(entity.getAppointmentTime());

        setColoredText(mParkRecordItem2, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem3.setVisibility(View.VISIBLE);
        record = "出场时间：" + DateUtils.formatTime(entity.getLeaveTime());
        setColoredText(mParkRecordItem3, record, 5, record.length(), R.color.main_text_color);

        mParkRecordItem4.setVisibility(View.VISIBLE);
        record = "预约时长：" + DateUtils.formatDuration(entity.getParkDuration());
        setColoredText(mParkRecordItem4, record, 5, record.length(), R.color.main_text_color);

        mRlJf.setVisibility(View.VISIBLE);
        setTextIfNotNull(mJiaoFei, MoneyFormatter.formatMoney(entity.getReceivedMoneyAmount()));

        // Same owed rule as showLeaveOrderInfo: any non-zero difference shows the mQianFei row.
        int money = entity.getReceivableMoneyAmount() - entity.getReceivedMoneyAmount();
        if (money != 0) {
            mRlQf.setVisibility(View.VISIBLE);
            setTextIfNotNull(mQianFei, MoneyFormatter.formatMoney(money));
        }
    }

    /**
     * Reminder for type 1. The park name is coloured from index 8, the length of the fixed prefix,
     * followed by an optional space row and the entrance time, and the action opens
     * PayLeaveActivity.
     */
    private void showParkingRemind(HomeLatestEntry latestEntry) {
        // updateLoginState hides mHintLine in each of its branches, and each reminder that draws
        // the card turns it back on.
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("缴费\n离开");
        // A new listener replaces the one updateLoginState set on the same button.
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PayLeaveActivity.createIntent(context));
            }
        });
        String text = "您的车辆已经停在" + latestEntry.getParkName();
        setColoredText(mRemindItem1, text, 8, text.length(), R.color.blue_bottom);

        if (!TextUtils.isEmpty(latestEntry.getParkSpaceNumber())) {
            mRemindItem2.setVisibility(View.VISIBLE);
            String record = "车  位  号：" + latestEntry.getParkSpaceNumber();
            setColoredText(mRemindItem2, record, 8, record.length(), R.color.main_text_color);
        }

        mRemindItem3.setVisibility(View.VISIBLE);
        String record = "入场时间：" + DateUtils.formatTime(latestEntry.getEntranceTime());

        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);
    }

    /**
     * Used for types 2 and 10; the action opens the unlock screen for this entry's order number,
     * which is why the parameter is final for the listener.
     */
    private void showBookedRemind(final HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("解锁\n停车");
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(DeblockingParkingActivity.createIntent(context, latestEntry.getOrderSequence()));
            }
        });

        // Only the space number is coloured, and the offsets assume setColoredText joins the
        // pieces in order. With the 8-char prefix and park name "P1", the start is 10, and a space
        // number "A3" makes the end 12.
        String[] strs = {"您的车辆已经预约", latestEntry.getParkName(), latestEntry.getParkSpaceNumber(), "车位"};
        List<SpannableStringEntity> entities = new ArrayList<>();
        int startIndex = (strs[0] + strs[1]).length();
        int endIndex = (strs[0] + strs[1] + strs[2]).length();
        entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.blue_bottom));
        setColoredText(mRemindItem1, strs, entities);

        mRemindItem2.setVisibility(View.VISIBLE);
        String record = "预   约  时   间：" + DateUtils.formatTime(latestEntry.getAppointmentTime());
        // 13 is the length of the padded label: four characters, 3+2+3 spaces and the colon; the
        // label on the next row, six characters plus the colon, gives 7.
        setColoredText(mRemindItem2, record, 13, record.length(), R.color.main_text_color);

        mRemindItem3.setVisibility(View.VISIBLE);
        record = "计划到达时间：" + DateUtils.formatTime(latestEntry.getEstimatedArriveTime());
        setColoredText(mRemindItem3, record, 7, record.length(), R.color.main_text_color);
    }

    /**
     * Type 3: a cancelled booking that still carries a fee. The action opens payment, the payment
     * request after the comma is coloured from index 10, and the receivable amount appears in red.
     */
    private void showCancelledRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);

        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("缴费");
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PayLeaveActivity.createIntent(context));
            }
        });

        String text = "您的车辆预约已取消，请您支付预约费用";
        mRemindItem1.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem1, text, 10, text.length(), R.color.main_text_color);

        String record;
        mRemindItem2.setVisibility(View.VISIBLE);
        record = "预约时间：" + DateUtils.formatTime(latestEntry.getAppointmentTime());
        setColoredText(mRemindItem2, record, 5, record.length(), R.color.main_text_color);

        record = "取消时间：" + DateUtils.formatTime(latestEntry.getCancelOrderTime());
        mRemindItem3.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        // formatAmount's output gets the 元 suffix, and the red span from index 5 covers both
        // amount and unit.
        record = "应收金额：" + MoneyFormatter.formatAmount(latestEntry.getReceivableMoneyAmount()) + "元";
        mRemindItem4.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem4, record, 5, record.length(), R.color.main_text_color_red);
    }

    private void showParkedAppointmentRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("缴费\n离开");
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PayLeaveActivity.createIntent(context));
            }
        });

        String text = "您的车辆已经停在" + latestEntry.getParkName();
        setColoredText(mRemindItem1, text, 8, text.length(), R.color.blue_bottom);

        String record;
        if (!TextUtils.isEmpty(latestEntry.getParkSpaceNumber())) {
            mRemindItem2.setVisibility(View.VISIBLE);
            record = "车  位  号：" + latestEntry.getParkSpaceNumber();
            setColoredText(mRemindItem2, record, 8, record.length(), R.color.main_text_color);
        }

        mRemindItem3.setVisibility(View.VISIBLE);
        record = "预约时间：" + DateUtils.formatTime(latestEntry.getAppointmentTime());

        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        mRemindItem4.setVisibility(View.VISIBLE);
        record = "入场时间：" + DateUtils.formatTime(latestEntry.getEntranceTime());

        setColoredText(mRemindItem4, record, 5, record.length(), R.color.main_text_color);
    }

    /**
     * Type 5: an expired booking. A positive receivable brings the pay action, the coloured
     * payment request and the amount row; zero or less hides the action and puts a plain sentence
     * in the headline.
     */
    private void showTimeoutAppointmentRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        String record;
        if (latestEntry.getReceivableMoneyAmount() > 0) {
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("缴费");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(PayLeaveActivity.createIntent(context));
                }
            });

            String[] strs = {"您的车辆未在约定时间到达，已自动取消，", "并请您支付预约费用", "。"};
            List<SpannableStringEntity> entities = new ArrayList<>();
            // The span covers the request to pay, the second piece.
            int startIndex = strs[0].length();
            int endIndex = startIndex + strs[1].length();
            entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.main_text_color));
            setColoredText(mRemindItem1, strs, entities);
        } else {
            mRemindItemAction.setVisibility(View.GONE);
            // setText with a plain string replaces any spans a previous render left on the
            // headline.
            mRemindItem1.setText("您的车辆未在约定时间到达，已自动取消。");
        }
        mRemindItem2.setVisibility(View.VISIBLE);
        record = "预约时间：" + DateUtils.formatTime(latestEntry.getAppointmentTime());
        setColoredText(mRemindItem2, record, 5, record.length(), R.color.main_text_color);

        record = "取消时间：" + DateUtils.formatTime(latestEntry.getCancelOrderTime());
        mRemindItem3.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        if (latestEntry.getReceivableMoneyAmount() > 0) {
            record = "应收金额：" + MoneyFormatter.formatAmount(latestEntry.getReceivableMoneyAmount()) + "元";
            mRemindItem4.setVisibility(View.VISIBLE);
            setColoredText(mRemindItem4, record, 5, record.length(), R.color.blue_bottom);
        }
    }

    /**
     * Type 6: paid. No action is set here, so the button stays as updateLoginState left it.
     */
    private void showPaidRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);

        // The second piece, the leave-within window built from getFreeParkDuration, is coloured;
        // the first piece has 21 characters, so the span starts at 21.
        String[] strs = {"您的车辆已经完成缴费，为避免超时重新收费，", "请在" + DateUtils.formatDuration(latestEntry.getFreeParkDuration()) + "内离场"};
        List<SpannableStringEntity> entities = new ArrayList<>();
        int startIndex = strs[0].length();
        int endIndex = startIndex + strs[1].length();
        entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.blue_bottom));
        setColoredText(mRemindItem1, strs, entities);

        String record;
        if (!TextUtils.isEmpty(latestEntry.getParkSpaceNumber())) {
            mRemindItem2.setVisibility(View.VISIBLE);
            record = "车  位  号：" + latestEntry.getParkSpaceNumber();
            setColoredText(mRemindItem2, record, 8, record.length(), R.color.main_text_color);
        }

        record = "缴费时间：" + DateUtils.formatTime(latestEntry.getBillingTime());
        mRemindItem3.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        record = "缴费金额：" + MoneyFormatter.formatAmount(latestEntry.getReceivedMoneyAmount()) + "元";
        mRemindItem4.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem4, record, 5, record.length(), R.color.main_text_color);
    }

    /**
     * Type 7: paid but overstayed. The pay action is shown, and the request to pay the overtime
     * fee, the second piece, is coloured.
     */
    private void showPaidOvertimeRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("缴费\n离开");
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PayLeaveActivity.createIntent(context));
            }
        });

        String[] strs = {"您的车辆缴费完成后未及时离场，", "请在离场前补交超时停车费用", "。"};
        List<SpannableStringEntity> entities = new ArrayList<>();
        int startIndex = strs[0].length();
        int endIndex = startIndex + strs[1].length();
        entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.main_text_color));
        setColoredText(mRemindItem1, strs, entities);

        String record;
        if (!TextUtils.isEmpty(latestEntry.getParkSpaceNumber())) {
            mRemindItem2.setVisibility(View.VISIBLE);
            record = "车  位  号：" + latestEntry.getParkSpaceNumber();
            setColoredText(mRemindItem2, record, 8, record.length(), R.color.main_text_color);
        }
        record = "入场时间：" + DateUtils.formatTime(latestEntry.getEntranceTime());
        mRemindItem3.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        record = "缴费金额：" + MoneyFormatter.formatAmount(latestEntry.getReceivedMoneyAmount()) + "元";
        mRemindItem4.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem4, record, 5, record.length(), R.color.main_text_color);
    }

    /**
     * Type 8: space unlocked. The span works as in showBookedRemind but with the 4-char prefix
     * "您预约的", and no action is set, so the button stays as updateLoginState left it.
     */
    private void showUnlockRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);

        String[] strs = {"您预约的", latestEntry.getParkName(), latestEntry.getParkSpaceNumber(), "车位已解锁，请您停车"};
        List<SpannableStringEntity> entities = new ArrayList<>();
        int startIndex = (strs[0] + strs[1]).length();
        int endIndex = (strs[0] + strs[1] + strs[2]).length();
        entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.blue_bottom));
        setColoredText(mRemindItem1, strs, entities);

        mRemindItem2.setVisibility(View.VISIBLE);
        String record = "预   约  时   间：" + DateUtils.formatTime(latestEntry.getAppointmentTime());
        setColoredText(mRemindItem2, record, 13, record.length(), R.color.main_text_color);

        mRemindItem3.setVisibility(View.VISIBLE);
        record = "计划到达时间：" + DateUtils.formatTime(latestEntry.getEstimatedArriveTime());
        setColoredText(mRemindItem3, record, 7, record.length(), R.color.main_text_color);
    }

    /**
     * Type 9: unpaid. Only "请及时补交" is coloured; with park name "P1" the start is 5 + 2 + 9 = 16
     * and the end is 16 + 5 = 21.
     */
    private void showUnpaidRemind(HomeLatestEntry latestEntry) {
        mHintLine.setVisibility(View.VISIBLE);
        mParkingStatus.setVisibility(View.VISIBLE);
        mRemindItemAction.setVisibility(View.VISIBLE);
        mRemindItemAction.setText("缴费");
        mRemindItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PayLeaveActivity.createIntent(context));
            }
        });
        String[] strs = {"您的车辆在", latestEntry.getParkName(), "的停车费用未缴纳，", "请及时补交", "。"};
        List<SpannableStringEntity> entities = new ArrayList<>();
        int startIndex = (strs[0] + strs[1] + strs[2]).length();
        int endIndex = startIndex + strs[3].length();
        entities.add(new SpannableStringEntity(startIndex, endIndex, R.color.main_text_color));
        setColoredText(mRemindItem1, strs, entities);

        String record;
        mRemindItem2.setVisibility(View.VISIBLE);
        record = "入场时间：" + DateUtils.formatTime(latestEntry.getEntranceTime());
        setColoredText(mRemindItem2, record, 5, record.length(), R.color.main_text_color);

        record = "出场时间：" + DateUtils.formatTime(latestEntry.getLeaveTime());
        mRemindItem3.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem3, record, 5, record.length(), R.color.main_text_color);

        // The receivable amount is coloured blue from index 5.
        record = "应收金额：" + MoneyFormatter.formatAmount(latestEntry.getReceivableMoneyAmount()) + "元";
        mRemindItem4.setVisibility(View.VISIBLE);
        setColoredText(mRemindItem4, record, 5, record.length(), R.color.blue_bottom);
    }

    @Override
    public void onResume() {
        // The map follows the fragment lifecycle: it is resumed here and paused in onPause.
        mMapView.onResume();
        userInfo = UserInfoEntity.getInstance();
        presenter.attachView(this);
        // The first resume skips the reload, because the fix that follows start() triggers the
        // first load.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            presenter.loadHomeData(longitude, latitude, userInfo.isLogin());
        }

        // Registering before start() lets the next fix reach LocationReceiver; start() was also
        // called in initData and is balanced by stop() in onPause.
        locationClient.registerLocationListener(locationReceiver);
        locationClient.start();

        // Redraws the base card at once, so a login made on another screen shows before the reload
        // returns.
        updateLoginState();
        super.onResume();
    }

    /**
     * There are three states. If not logged in, the card prompts for login. If logged in without a
     * default plate, it prompts to register a plate. Otherwise it shows a welcome. A reminder
     * applied later in showData draws over this text.
     */
    private void updateLoginState() {
        if (!userInfo.isLogin()) {
            // 未登录，请求登录
            mRLParkRecord.setVisibility(View.GONE);
            mRemindItem2.setVisibility(View.GONE);
            mRemindItem3.setVisibility(View.GONE);
            mRemindItem4.setVisibility(View.GONE);
            mRemindItem5.setVisibility(View.GONE);
            mMoreHint.setVisibility(View.GONE);
            mHintLine.setVisibility(View.GONE);

            mParkingStatus.setVisibility(View.VISIBLE);
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("登录\n注册");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.createIntent(context, null));
                }
            });

            String text = "您未登录，无法使用停车缴费及预约功能，请先登录";
            setTextIfNotNull(mRemindItem1, text);
        } else if (!userInfo.isHasDefaultPlateNumber()) {
            // This branch and the last one leave the detail rows alone; showData hides them before
            // calling, but onResume does not.
            mParkingStatus.setVisibility(View.VISIBLE);
            mRemindItemAction.setVisibility(View.VISIBLE);
            mRemindItemAction.setText("登记\n车牌");
            mRemindItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MineCarActivity.createIntent(context));
                }
            });
            setTextIfNotNull(mRemindItem1, "首次使用，请您先登记车牌号");
            mHintLine.setVisibility(View.GONE);
        } else {
            mParkingStatus.setVisibility(View.VISIBLE);
            mRemindItemAction.setVisibility(View.GONE);
            mMoreHint.setVisibility(View.GONE);
            setTextIfNotNull(mRemindItem1, "感谢您使用易泊，您现在即可开始体验快捷、便利的停车服务！");
            mHintLine.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the last non-null data, or null before the first load succeeds.
     */
    public HomeEntity getHomeEntity() {
        return homeEntity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view pauses here and onResume resumes it. Stopping location here balances the
        // start() calls in initData and onResume. The presenter is also released, and onResume
        // attaches it again.
        mMapView.onPause();
        // The null checks cover a pause that comes before initData has created these objects.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    public void onRefreshFinished() {

    }

    /**
     * Created in initData, started there and on each resume, and stopped on each pause.
     */
    LocationClient locationClient;

    /**
     * Receives fixes from the location client; it stores the coordinates at once and posts the
     * preference writes and the reload with runOnUiThread.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {

            // The fields are written before posting, so a refresh that runs before the posted task
            // already uses the new coordinates.
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();

            // Requires the fragment to be attached, since getActivity() is used without a check.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A latitude equal to Double.MIN_VALUE counts as no fix: data loads at 0.0,
                    // 0.0 and nothing is saved. Otherwise the position is saved under lat and lon
                    // and then loaded, longitude first.
                    if (latitude == Double.MIN_VALUE) {
                        presenter.loadHomeData(0.0, 0.0, userInfo.isLogin());
                    } else {
                        AppPreferences.getInstance().putString("lat", String.valueOf(latitude));
                        AppPreferences.getInstance().putString("lon", String.valueOf(longitude));
                        presenter.loadHomeData(longitude, latitude, userInfo.isLogin());
                    }
                    if (isFirstLocation) {
                        isFirstLocation = !isFirstLocation;
                    }
                }
            });
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
