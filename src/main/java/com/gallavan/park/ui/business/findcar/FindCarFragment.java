/*
 * Shows parking lots as Baidu map markers and in a list that a button shows and hides, and lets
 * the user pick one to see its details, book it or start navigation to it. initData builds the
 * map, location client, list and navigation SDK, then asks ParkListPresenter for lots around the
 * stored coordinates. The presenter answers through showData and showParkList, which refill
 * parkEntities and redraw the markers. selectedPark is the shared choice: marker taps, list taps
 * and setSelectedPark write it, and the info panel, both panel buttons and onResume read it.
 * Location fixes and orientation events keep the position and heading current for the arrow and
 * the route start.
 */
package com.gallavan.park.ui.business.findcar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.gallavan.park.R;
import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.base.BaseFragment;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's ParkListView, as the orientation sensor listener, and as the
 * EasyPermissions callback target, whose grant and deny hooks are empty.
 */
public class FindCarFragment extends BaseFragment implements SensorEventListener, ParkListView, EasyPermissions.PermissionCallbacks {

    private static final String[] locationPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Requested with code 2 from startRoutePlan. No method here is annotated for code 2, so a
     * grant does not resume the route, and the user taps again.
     */
    private static final String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Filled by FindCarFragment$$ViewInjector and set back to null by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.rv_park_list)
    RecyclerView mParkList;
    @InjectView(R.id.iv_change)
    ImageView mChangeIcon;
    @InjectView(R.id.park_name)
    TextView mParkName;
    @InjectView(R.id.juli)
    TextView mJuLi;
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.left_plate_number)
    TextView mLeftPlateNumber;
    @InjectView(R.id.price)
    TextView mPrice;
    @InjectView(R.id.tv_location)
    TextView mLocation;
    @InjectView(R.id.choose_park_info)
    LinearLayout mChooseParkInfo;
    @InjectView(R.id.y_yu_yue)
    LinearLayout mYuYue;
    @InjectView(R.id.y_dao_hang)
    LinearLayout mDaoHang;

    private ParkListAdapter parkAdapter;
    /**
     * The same list object the adapter was built with. showParkList refills it in place, so
     * reassigning it would separate the adapter's rows from the list the markers and lookups use.
     */
    private List<ParkingEntity> parkEntities;
    /**
     * The park whose details and marker highlight are shown. It is null until a park is tapped or
     * set from outside.
     */
    private ParkingEntity selectedPark;

    private SensorManager sensorManager;
    /**
     * Azimuth of the previous sensor event, whether or not it was drawn. onSensorChanged compares
     * each new reading against it.
     */
    private Double lastDirection = 0.0;
    /**
     * Heading in whole degrees last sent to the map. Location fixes reuse it so the arrow keeps
     * its direction.
     */
    private int direction = 0;
    private MyLocationData myLocationData;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Starts from the last fix that LocationReceiver saved under "lat" and "lon", or from fixed
     * defaults before any fix was saved. The first map centre and the first park query use these.
     */
    private double latitude = Double.valueOf(AppPreferences.getInstance().getString("lat", "33.976761743328"));
    private double longitude = Double.valueOf(AppPreferences.getInstance().getString("lon", "118.288429364377"));
    /**
     * Radius of the last fix, reused when the sensor redraws the location arrow.
     */
    private float accuracy;
    /**
     * Stays null in this class, so the map's default location icon is used.
     */
    private BitmapDescriptor myLocationIcon;

    /**
     * True while the park list is invisible. Only the iv_change toggle flips it.
     */
    private Boolean listHidden = true;
    LocationClient locationClient;
    private Marker selectedMarker;
    private Marker parkMarker;
    /**
     * Lets only the first fix centre the map on a preselected park.
     */
    boolean firstLocate = true;
    private ParkListPresenter parkPresenter;
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Unselected parks use zIndex 1 and the selected park uses zIndex 2, so the selected marker
     * draws on top.
     */
    BitmapDescriptor parkIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.park_icon);
    BitmapDescriptor selectedParkIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.park_choose);
    BaiduMap baiduMap;
    /**
     * Set through setNeedRefresh. onResume consumes it once to focus the map on selectedPark.
     */
    private Boolean pendingRefresh = false;
    /**
     * External storage root handed to the navigation SDK. It is null when storage is not mounted.
     */
    private String sdcardPath = null;
    /**
     * Set only in the navigation init success callback, and checked by startRoutePlan.
     */
    private boolean naviInited = false;
    /**
     * Limits the phone permission prompt to one request per fragment instance.
     */
    private boolean phonePermissionAsked = false;

    String cachePath = null;

    /**
     * Static, so it outlives this fragment. initViews appends the host activity, onDestroyView
     * takes it out again, and onJumpToNavigator scans the list by class name.
     */
    public static List<Activity> recentActivities = new LinkedList<Activity>();

    public static FindCarFragment newInstance() {
        FindCarFragment fragment = new FindCarFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_car;
    }

    @Override
    protected void initViews() {
        recentActivities.add(getActivity());
        TitleBar titleBar = new TitleBar(rootView, new WeakReference<Activity>(getActivity()));
        titleBar.setTitle("找车位");
    }

    @Override
    protected void initData() {
        // Kept for onResume and onStop, which register and unregister the orientation listener.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Every later map call in this class goes through baiduMap, so it is taken here before its
        // first use.
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                locationMode, true, myLocationIcon));

        // An overlook of 0 keeps the map flat, with no tilt.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));

        LatLng ll = new LatLng(latitude, longitude);// 显示给定经纬度的地图位置。
        // Zoom 18 centres closely on the stored position until a fix arrives. setMapStatus applies
        // this without animation.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(18.0f).build());
        baiduMap.setMapStatus(u);

        myLocationIcon = null;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                locationMode, true, null));

        // Turns on the location layer that setMyLocationData draws on.
        baiduMap.setMyLocationEnabled(true);

        // Created only here. onResume registers locationListener and starts the client, and
        // onPause stops it. For this reason initData must run before onResume.
        locationClient = new LocationClient(context);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // bd09ll matches the BD09LL coordinate type given to every route node, so a fix can serve
        // directly as a route start.
        option.setCoorType("bd09ll");
        // Asks for a fix every 2000 ms while the client is started.
        option.setScanSpan(2000);
        locationClient.setLocOption(option);

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Markers carry only a position, so the park is found by matching coordinates.
            public boolean onMarkerClick(final Marker marker) {
                LatLng latLng = marker.getPosition();
                ParkingEntity park = findParkByLatLng(latLng);
                selectedPark = park;
                // Markers are redrawn only when the tapped marker is not the current selection,
                // and the redraw moves the highlight icon to the tapped park.
                if (marker != selectedMarker) {
                    showParkMarkers(park.getParkId());
                }
                showParkInfo(park);
                return false;
            }
        });

        // The adapter and list must exist before the presenter's first answer reaches
        // showParkList.
        initParkList();

        BNOuterLogUtil.setLogSwitcher(true);
        // Navigation is set up only when external storage is mounted, because the SDK is given a
        // folder on it.
        if (ensureNaviDirectory()) {
            initNavi();
        }

        parkPresenter = new ParkListPresenter();
        // Attached before loading so the presenter has a view to answer to.
        parkPresenter.attachView(this);
        showProgressDialog(true);
        // The arguments go longitude first, then latitude, as in the retry click handler.
        parkPresenter.loadParkList(longitude, latitude);
    }

    // Markers carry no id, so the park is matched by its coordinates
    public ParkingEntity findParkByLatLng(LatLng latLng) {
        // An empty list or a null position gives null. Matching is on the parsed values that
        // showParkMarkers placed the markers at, so a stored "118.28840" matches 118.2884.
        if (parkEntities.size() > 0 && latLng != null) {
            for (ParkingEntity parkingEntity : parkEntities) {
                if (Double.valueOf(parkingEntity.getLongitude()) == latLng.longitude
                        && Double.valueOf(parkingEntity.getLatitude()) == latLng.latitude) {
                    return parkingEntity;
                }
            }
        }
        return null;
    }

    /**
     * Removes all map overlays and draws one marker per loaded park. With a null parkId every park
     * gets the plain icon; otherwise the park with that id gets the selected icon. For parks a, b
     * and c with parkId b, b is drawn selected and a and c plain, which leaves parkMarker on c's
     * marker and selectedMarker on b's. With no parks loaded nothing happens, and the old markers
     * stay.
     */
    public void showParkMarkers(String parkId) {
        if (parkEntities.size() > 0) {
            // Resets the location mode and the flat overlook before the markers are redrawn.
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                    locationMode, true, myLocationIcon));

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.overlook(0);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));

            // clear removes every overlay, including a marker added by the first location fix.
            clearMarkers();
            for (ParkingEntity parkingEntity : parkEntities) {
                if (parkId == null) {
                    LatLng latLng1 = new LatLng(Double.valueOf(parkingEntity.getLatitude()), Double.valueOf(parkingEntity.getLongitude()));
                    MarkerOptions option1 = new MarkerOptions()
                            .position(latLng1)
                            .icon(parkIcon).zIndex(1).draggable(true);
                    parkMarker = (Marker) baiduMap.addOverlay(option1);
                } else {
                    // Compared with equals on the park's id, so every loaded park must have a
                    // non-null id whenever parkId is given.
                    if (parkingEntity.getParkId().equals(parkId)) {
                        LatLng latLng1 = new LatLng(Double.valueOf(parkingEntity.getLatitude()), Double.valueOf(parkingEntity.getLongitude()));
                        MarkerOptions option1 = new MarkerOptions()
                                .position(latLng1)
                                .icon(selectedParkIcon).zIndex(2).draggable(true);
                        selectedMarker = (Marker) baiduMap.addOverlay(option1);
                    } else {
                        LatLng latLng1 = new LatLng(Double.valueOf(parkingEntity.getLatitude()), Double.valueOf(parkingEntity.getLongitude()));
                        MarkerOptions option1 = new MarkerOptions()
                                .position(latLng1)
                                .icon(parkIcon).zIndex(1).draggable(true);
                        parkMarker = (Marker) baiduMap.addOverlay(option1);
                    }
                }
            }
        }
    }

    private void initParkList() {
        // Created empty and shared with the adapter. showParkList later refills this same list.
        parkEntities = new ArrayList<>();
        parkAdapter = new ParkListAdapter(context, parkEntities);
        mParkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mParkList.setAdapter(parkAdapter);
        // Inflated against the list's parent for its layout params but not attached. The adapter
        // shows it as the empty view.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.view_nothing, (ViewGroup) mParkList.getParent(), false);
        ((TextView) contentView.findViewById(R.id.empty_data)).setText("未查询到停车记录");
        // Tapping the empty view shows a loading view and asks for the list again from the current
        // position. showParkList puts this view back if the reload comes back empty.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parkAdapter.setEmptyView(R.layout.view_loading, (ViewGroup) mParkList.getParent());
                parkPresenter.loadParkList(longitude, latitude);
            }
        });
        parkAdapter.setEmptyView(contentView);
        // Handles the booking and navigation buttons inside each row.
        parkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.yuyue:
                        ParkingEntity entity = parkAdapter.getItem(position);
                        // A park that does not accept bookings only gets a toast.
                        if (!entity.isCanBespeak()) {
                            toast("该停车场暂不支持预约服务");
                            break;
                        }
                        // This stored flag stands for a bound default car. Without one, the user
                        // is sent to manage cars first.
                        boolean boundCar = AppPreferences.getInstance().getBoolean("default_plate_number", false);
                        if (boundCar) {
                            // When a booking is already held, the latest booking is shown instead
                            // of a new one being started.
                            boolean isBespeak = UserInfoEntity.getInstance().getIsBespeak();
                            if (isBespeak) {
                                startActivity(BespeakCarDetailActivity.newIntent(context,
                                        UserInfoEntity.getInstance().getHomeLatestEntry()));
                            } else {
                                startActivityRequireLogin(BespeakCarActivity.newIntent(context, parkAdapter.getItem(position)));
                            }
                        } else {
                            startActivity(MineCarActivity.createIntent(context));
                        }
                        break;
                    case R.id.dao_hang:
                        // Ignored until the navigation SDK reports that it is initialised.
                        if (BaiduNaviManager.isNaviInited()) {
                            ParkingEntity park = parkAdapter.getItem(position);
                            // BNRoutePlanNode takes longitude before latitude. The start is the
                            // latest fix and the end is the row's park.
                            BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, null, null,
                                    BNRoutePlanNode.CoordinateType.BD09LL);
                            BNRoutePlanNode eNode = new BNRoutePlanNode(Double.valueOf(park.getLongitude()),
                                    Double.valueOf(park.getLatitude()), null, null,
                                    BNRoutePlanNode.CoordinateType.BD09LL);
                            startRoutePlan(BNRoutePlanNode.CoordinateType.BD09LL, sNode, eNode);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        parkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap selects the park, hides the list, zooms to 16 on the park, moves the
                // highlight and fills the info panel.
                ParkingEntity park = parkAdapter.getItem(position);
                selectedPark = park;
                LatLng latLng = new LatLng(Double.valueOf(park.getLatitude()),
                        Double.valueOf(park.getLongitude()));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(16);
                mParkList.setVisibility(View.INVISIBLE);
                mChangeIcon.setImageResource(R.mipmap.bgqh);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                showParkMarkers(park.getParkId());
                showParkInfo(park);
            }
        });
    }

    /**
     * Does the same focusing as a row tap, but for selectedPark, which must be non-null. onResume
     * uses it after setNeedRefresh(true).
     */
    private void showSelectedPark() {
        LatLng latLng = new LatLng(Double.valueOf(selectedPark.getLatitude()),
                Double.valueOf(selectedPark.getLongitude()));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(16);
        mParkList.setVisibility(View.INVISIBLE);
        mChangeIcon.setImageResource(R.mipmap.bgqh);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        showParkMarkers(selectedPark.getParkId());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, DATA_X holds the azimuth in degrees.
        double azimuth = event.values[SensorManager.DATA_X];
        // Only refresh the location arrow when the heading moved by more than one degree
        if (Math.abs(azimuth - lastDirection) > 1.0) {
            // Example: a previous reading of 90.0 and a new one of 91.7 differ by 1.7, so the
            // arrow is redrawn at 91 after truncation.
            direction = (int) azimuth;
            myLocationData = new MyLocationData.Builder()
                    .accuracy(accuracy).direction(direction)
                    .latitude(latitude).longitude(longitude)
                    .build();
            baiduMap.setMyLocationData(myLocationData);
        }
        // Stored on every event, so the next comparison is against this reading and not against
        // the last drawn heading.
        lastDirection = azimuth;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recentActivities.remove(getActivity());
        // The root view, map included, is kept and shown again when the fragment comes back after
        // a tab switch, so the map is released only when the fragment goes with its activity.
        if (!isRemoving()) {
            mMapView.onDestroy();
        }
        // Nulls every bound view. LocationReceiver's mMapView check then drops any later fixes.
        ButterKnife.reset(this);
    }

    /**
     * The presenter's callbacks map onto the base fragment's dialog and toast.
     */
    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showData(List<ParkingEntity> data) {
        // Data from the presenter goes through the same path as a direct showParkList call.
        showParkList(data);
    }

    @Override
    public void showParkList(List<ParkingEntity> entities) {
        // A null or empty result keeps the previous list and markers on screen, or the empty view
        // in place of a retry's loading view.
        if (entities == null || entities.size() == 0) {
            parkAdapter.setEmptyView(contentView);
            return;
        }
        // Refills the shared list in place so the adapter, the marker lookup and the redraw all
        // see the new parks.
        parkEntities.clear();
        parkEntities.addAll(entities);
        parkAdapter.notifyDataSetChanged();
        // Keeps the highlight on the selected park across reloads, as long as its id is still in
        // the new list.
        showParkMarkers(selectedPark == null ? null : selectedPark.getParkId());
    }

    @OnClick({R.id.tv_location, R.id.iv_change, R.id.y_yu_yue, R.id.y_dao_hang})
    public void onViewClicked(View view) {
        // Handles the four views that the injector wired to this method, told apart by id.
        switch (view.getId()) {
            case R.id.tv_location:
                LatLng latLng = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 12 shows a wider area around the current fix than the zoom 16 used for a
                // single park.
                builder.target(latLng).zoom(12);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                break;
            case R.id.iv_change:
                // Each of the two states sets its own toggle icon.
                if (listHidden) {
                    mParkList.setVisibility(View.VISIBLE);
                    mChangeIcon.setImageResource(R.mipmap.dtqh);
                } else {
                    mParkList.setVisibility(View.INVISIBLE);
                    mChangeIcon.setImageResource(R.mipmap.bgqh);
                }
                listHidden = !listHidden;
                break;
            case R.id.y_yu_yue:
                // Checks run in this order: logged in, car bound, park selected, park bookable. An
                // existing booking then decides between showing its details and starting a new
                // booking.
                if (UserInfoEntity.getInstance().isLogin()) {
                    boolean boundCar = AppPreferences.getInstance().getBoolean("default_plate_number", false);
                    if (boundCar) {
                        if (selectedPark != null) {
                            if (selectedPark.isCanBespeak()) {
                                boolean isBespeak = UserInfoEntity.getInstance().getIsBespeak();
                                if (isBespeak) {
                                    startActivity(BespeakCarDetailActivity.newIntent(context,
                                            UserInfoEntity.getInstance().getHomeLatestEntry()));
                                } else {
                                    startActivity(BespeakCarActivity.newIntent(context, selectedPark));
                                }
                            } else {
                                toast("该停车场暂不支持预约服务");
                            }
                        } else {
                            toast("预约失败");
                        }
                    } else {
                        startActivity(MineCarActivity.createIntent(context));
                    }
                } else {
                    startActivity(LoginActivity.createIntent(getActivity(), null));
                }
                break;
            case R.id.y_dao_hang:
                // Like the row button, this does nothing until the navigation SDK is initialised.
                // The route runs from the latest fix to selectedPark.
                if (BaiduNaviManager.isNaviInited()) {
                    BNRoutePlanNode sNode = new BNRoutePlanNode(longitude, latitude, null, null,
                            BNRoutePlanNode.CoordinateType.BD09LL);
                    if (selectedPark != null) {
                        BNRoutePlanNode eNode = new BNRoutePlanNode(Double.valueOf(selectedPark.getLongitude()),
                                Double.valueOf(selectedPark.getLatitude()), null, null,
                                BNRoutePlanNode.CoordinateType.BD09LL);
                        startRoutePlan(BNRoutePlanNode.CoordinateType.BD09LL, sNode, eNode);
                    } else {
                        progressDialog.dismiss();
                        toast("经纬度错误");
                    }
                }
                break;
        }
    }

    private void showParkInfo(ParkingEntity park) {
        // Records the park as the selection and fills the info panel. The booking button's
        // background shows whether the park takes bookings.
        selectedPark = park;
        if (park.isCanBespeak()) {
            mYuYue.setBackgroundResource(R.mipmap.yyd_01);
        } else {
            mYuYue.setBackgroundResource(R.mipmap.yyd_grey_back);
        }
        setTextIfNotNull(mParkName, park.getParkName());
        // The distance is truncated to whole metres, so 850.7 shows as "850m  ". Distances of 1000
        // and over are formatted by the adapter.
        int distance = (int) park.getDistince();
        String juli;
        if (distance >= 1000) {
            juli = parkAdapter.formatDistance(distance) + "  ";
        } else {
            juli = String.valueOf(distance) + "m  ";
        }
        setTextIfNotNull(mJuLi, juli);
        setTextIfNotNull(mAddress, park.getAddress());

        int spaceNum;
        // The total shown is the larger of the two counts: 120 spaces against a total of "100"
        // shows 120. getTotalNum must be a numeric string for Integer.valueOf.
        if (park.getParkSpaceNum() > Integer.valueOf(park.getTotalNum())) {
            spaceNum = park.getParkSpaceNum();
        } else {
            spaceNum = Integer.valueOf(park.getTotalNum());
        }
        String display = "剩余车位 " + park.getUnOccupyNum() + " 个" + "（共" + spaceNum + "个）";
        // The highlight starts after the four-character label and its space, at index 5, and
        // covers the digits of the free count. For 12 free spaces it spans indices 5 to 7.
        setHighlightText(mLeftPlateNumber, display, 5, 5 + String.valueOf(park.getUnOccupyNum()).length());


        // Reads the hour from characters 11 and 12 of the current time text.
        int hour = Integer.parseInt(DateUtils.getCurrentTime().substring(11, 13));
        if (hour >= park.getDayBeginTime()
                && hour <= park.getDayEndTime()) {
            park.getDayBillingPrice();
        } else {
            park.getNightBillingPrice();
        }
        // A null or empty price shows as "--".
        String price = "价格 " + (TextUtils.isEmpty(park.getPrice()) ? "--" : park.getPrice());
        setTextIfNotNull(mPrice, price);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it run initNavi again through
        // @AfterPermissionGranted(1) once both location permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private String toDisplayText(String data) {
        // Example: a null city, an empty district or the text "null" each show as "-".
        return data == null || "".equals(data) || "null".equals(data) ? "-" : data;
    }

    /**
     * Receives each fix from locationClient, about every 2000 ms while the client is started.
     */
    public class LocationReceiver implements BDLocationListener {
        private int locateCount = 0;

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // mMapView is null after ButterKnife.reset, so fixes that arrive after the view is
            // gone are dropped.
            if (location == null || mMapView == null)
                return;
            // These shared coordinates become the route start, the sensor arrow's position and the
            // centre of a retry query.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getRadius();
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(direction)
                    .latitude(location.getLatitude()).longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);

            StringBuilder builder = new StringBuilder();
            // The address parts are joined with no separator between them.
            builder.append("您当前位置：")
                    .append(toDisplayText(location.getAddress().city))
                    .append(toDisplayText(location.getAddress().district))
                    .append(toDisplayText(location.getAddress().street))
                    .append(toDisplayText(location.getAddress().streetNumber));

            // Line breaks in the address text are removed before it is displayed.
            final String display = builder.toString().replaceAll("\n", "");
            // The preference writes and the label update are posted to the UI thread, while the
            // map data above is set directly.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saved so that the next fragment starts from this fix.
                    AppPreferences.getInstance().putString("lat", String.valueOf(latitude));
                    AppPreferences.getInstance().putString("lon", String.valueOf(longitude));
                    setTextIfNotNull(mLocation, display);
                }
            });

            // Runs only on the first fix after the fragment is created. A park preselected through
            // setSelectedPark is centred at zoom 16 and given a selected marker, which the next
            // showParkMarkers call clears along with everything else.
            if (firstLocate) {
                firstLocate = false;
                if (selectedPark != null) {
                    LatLng latLng = new LatLng(Double.valueOf(selectedPark.getLatitude()),
                            Double.valueOf(selectedPark.getLongitude()));
                    MapStatus.Builder builder1 = new MapStatus.Builder();
                    builder1.target(latLng).zoom(16);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder1.build()));
                    MarkerOptions option1 = new MarkerOptions()
                            .position(latLng)
                            .icon(selectedParkIcon).zIndex(2).draggable(true);
                    selectedMarker = (Marker) baiduMap.addOverlay(option1);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * The map view resumes before the base class. The presenter is attached again here; onStop's
     * release only cancels its pending requests. Location updates run until onPause; orientation updates run until onStop.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        parkPresenter.attachView(this);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI
        );
        // setSelectedPark must be called before setNeedRefresh(true), because showSelectedPark and
        // showParkInfo dereference selectedPark. The flag then goes back to false.
        if (pendingRefresh) {
            showSelectedPark();
            showParkInfo(selectedPark);
            pendingRefresh = !pendingRefresh;
        } else {
            // Otherwise the info panel of an existing selection is refilled, which also rereads
            // the current hour.
            if (selectedPark != null) {
                showParkInfo(selectedPark);
            }
        }
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        parkPresenter.release();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Guarded in case the view or the location client was never created.
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
    }

    /**
     * Besides removing every overlay from the map, this drops the marker references, so that after
     * a redraw no stale marker matches a tap in the click handler.
     */
    public void clearMarkers() {
        baiduMap.clear();
        parkMarker = null;
        selectedMarker = null;
    }

    /**
     * Used together with setSelectedPark from outside, before the fragment resumes, so that
     * onResume focuses on a given park.
     */
    public void setNeedRefresh(Boolean needRefresh) {
        pendingRefresh = needRefresh;
    }

    /**
     * Sets the park without touching the map. onResume or the first location fix shows it.
     */
    public void setSelectedPark(ParkingEntity parkingEntity) {
        selectedPark = parkingEntity;
    }

    /**
     * Returns false when storage is not mounted or when creating the folder throws; otherwise it
     * returns true. The folder name matches the one given to the navigation SDK.
     */
    private boolean ensureNaviDirectory() {
        boolean initSuccess = false;
        sdcardPath = getSdcardPath();
        if (sdcardPath != null) {
            String appFolderPath = sdcardPath + "/EParking";
            File f = new File(appFolderPath);

            if (!f.exists()) {
                try {
                    f.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            initSuccess = true;
        }
        return initSuccess;
    }

    /**
     * Returns null when external storage is not mounted.
     */
    private String getSdcardPath() {
        String sdcardPath = null;
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    /**
     * On API 23 and up, without every location permission it only requests them (request code 1)
     * and returns, and navigation is not initialised until the grant runs it again. naviInited
     * becomes true only in initSuccess.
     */
    @AfterPermissionGranted(1)
    private void initNavi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission()) {
            requestPermissions(locationPermissions, 1);
            return;
        }
        // sdcardPath and the folder name match the directory that ensureNaviDirectory prepared.
        // naviHandler and ttsListener are declared further down, but they are field initialisers
        // and so are already set when this runs.
        BaiduNaviManager.getInstance().init(getActivity(), sdcardPath, "EParking", new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int i, String s) {

            }

            @Override
            public void initStart() {

            }

            @Override
            public void initSuccess() {
                naviInited = true;
                // The settings are applied after each successful init.
                configNaviSettings();
            }

            @Override
            public void initFailed() {

            }
        }, null, naviHandler, ttsListener);
    }

    private void configNaviSettings() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * Returns false as soon as one location permission is not granted to this package.
     */
    private boolean hasLocationPermission() {
        PackageManager packageManager = getActivity().getPackageManager();

        for (String permission : locationPermissions) {
            int res = packageManager.checkPermission(permission, getActivity().getPackageName());
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, and handles no message kind.
     */
    private Handler naviHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    /**
     * Navigation voice playback callbacks, both of them empty.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playStart() {

        }

        @Override
        public void playEnd() {

        }
    };

    public void onNavigationExit() {

    }

    private BNRoutePlanNode.CoordinateType coordinateType = null;

    /**
     * Passes every navigation event on to the NaviEventHandler singleton.
     */
    BaiduNaviManager.NavEventListener naviEventListener = new BaiduNaviManager.NavEventListener() {
        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            NaviEventHandler.getInstance().onCommonEvent(what, arg1, arg2, bundle);
        }
    };

    /**
     * Hands the planned route over to the guide screen. It keeps the start node, and that node is
     * what goes into the intent.
     */
    public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
        private BNRoutePlanNode routeNode = null;

        public RoutePlanCallback(BNRoutePlanNode item) {
            routeNode = item;
        }

        @Override
        public void onJumpToNavigator() {
            // If a guide activity is already in recentActivities, no second one is started.
            for (Activity ac : recentActivities) {
                if (ac.getClass().getName().endsWith("BDGuideActivity")) {
                    return;
                }
            }
            Intent intent = new Intent(getActivity(), BDGuideActivity.class);
            Bundle bundle = new Bundle();
            // The node goes into the bundle as a Serializable under "routePlanNode".
            bundle.putSerializable("routePlanNode", routeNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            toast("路径规划失败");
        }
    }

    /**
     * The same check as hasLocationPermission, applied to the phone permission.
     */
    private boolean hasPhonePermission() {
        PackageManager packageManager = getActivity().getPackageManager();

        for (String permission : phonePermissions) {
            int res = packageManager.checkPermission(permission, getActivity().getPackageName());
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Launches the navigator from sNode to eNode, in that order.
     */
    private void startRoutePlan(BNRoutePlanNode.CoordinateType coordinateType, BNRoutePlanNode sNode,
                                BNRoutePlanNode eNode) {
        this.coordinateType = coordinateType;
        if (!naviInited) {
            toast("还未初始化!");
        }
        // On API 23 and up, the first call without phone permission only asks for it and returns.
        // Later calls show a toast and go on planning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPhonePermission()) {
            if (!phonePermissionAsked) {
                phonePermissionAsked = true;
                requestPermissions(phonePermissions, 2);
                return;
            } else {
                toast("没有完备的权限");
            }
        }
        // Both nodes are needed, and the list order gives start then end.
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);

            BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true, new RoutePlanCallback(sNode), naviEventListener);
        }
    }
}
