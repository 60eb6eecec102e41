/*
 * Screen where the user picks a plate number, a car park, a space, a date and an arrival time,
 * then submits a reservation. initData builds the pickers and a BespeakCarPresenter, which fetches
 * the plate numbers and, unless newIntent supplied a park, the bookable park list; results come
 * back through the BespeakCarView callbacks. Choosing a space is handed to ChooseCarPlaceActivity,
 * and its answer arrives in onActivityResult. Most form state lives in the TextViews: submission
 * checks them against their placeholder labels and copies their trimmed text into a
 * BespeakCarBean.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.model.bean.home.BespeakCarBean;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.home.BespeakResultEntity;
import com.gallavan.park.model.entity.home.PlateNumberEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.ChoosePopup;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.timepick.TimePickDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约车位
 */
public class BespeakCarActivity extends BaseActivity implements BespeakCarView {

    @InjectView(R.id.plate_number)
    TextView mPlateNumber;
    @InjectView(R.id.date)
    TextView mDate;
    @InjectView(R.id.choose_park)
    TextView mChoosePark;
    @InjectView(R.id.choose_car_place)
    TextView mChooseCarPlace;
    @InjectView(R.id.time)
    TextView mYuYueTime;
    @InjectView(R.id.zw_time)
    TextView mZuiWanTime;
    @InjectView(R.id.view_zui_wan)
    View mZuiWanView;
    @InjectView(R.id.ll_zui_wan)
    LinearLayout mZuiWanLL;

    /**
     * One dialog serves both the date field and the time field; each show call passes its own
     * listener.
     */
    private TimePickDialog timePicker;
    private BespeakCarPresenter presenter;

    private ChoosePopup<PlateNumberListEntity> plateNumberPicker;
    /**
     * Last row chosen in the plate picker; submission reads the plate from mPlateNumber's text
     * instead, so a default plate written by showData counts even though it was never picked.
     */
    private PlateNumberListEntity selectedPlateNumber;

    private ChoosePopup<ParkingEntity> parkPicker;
    /**
     * Park the form refers to: the one passed in the intent, the first bookable park loaded, or
     * the picker's choice. Its id, appointment length and arrival deadline drive the space and
     * time steps.
     */
    private ParkingEntity selectedPark;

    /**
     * A single bean is reused for every submit, and each of its fields is overwritten just before
     * presenter.bespeak.
     */
    private BespeakCarBean bespeakBean;
    /**
     * Space returned by ChooseCarPlaceActivity; only its parkSpaceId reaches the form, through
     * mChooseCarPlace.
     */
    private PlateNumberEntity selectedPlace;

    /**
     * Passing a park fixes it for this screen: initData then disables the park chooser and skips
     * loading the park list. The extra key must match the one read in initViews.
     */
    public static Intent newIntent(Context context, ParkingEntity park) {
        Intent intent = new Intent(context, BespeakCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("park_info", park);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_car;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("预约车位");
        // Null when the screen was started without a park. initData reads this field to decide
        // whether to load the park list, so it depends on initViews having set it first.
        selectedPark = (ParkingEntity) getIntent().getSerializableExtra("park_info");
        progressDialog.setMessage("正在处理...");
    }

    @Override
    protected void initData() {
        // The date field starts at today and can only be replaced through the picker, so the
        // submit checks never test it.
        setTextIfNotNull(mDate, DateUtils.getToday());
        timePicker = new TimePickDialog(this);
        presenter = new BespeakCarPresenter();
        presenter.attachView(this);
        bespeakBean = new BespeakCarBean();

        parkPicker = new ChoosePopup<>(this);
        parkPicker.setListener(new ChoosePopup.OnItemChosenListener<ParkingEntity>() {
            @Override
            public void onItemChosen(ParkingEntity data, int index) {
                // This is a reference comparison. Picking the same entry again leaves the space
                // and times untouched and does not dismiss the popup.
                if (selectedPark != data) {
                    selectedPark = data;
                    setTextIfNotNull(mChoosePark, selectedPark.getParkName());
                    parkPicker.dismiss();
                    // Putting the placeholder back makes both the space check and the submit check
                    // demand a new space for the new park.
                    setTextIfNotNull(mChooseCarPlace, "选择车位");
                    // the arrival times were checked against the previous park's limits
                    setTextIfNotNull(mYuYueTime, "");
                    setTextIfNotNull(mZuiWanTime, "");
                }
            }
        });
        plateNumberPicker = new ChoosePopup<>(this);
        plateNumberPicker.setListener(new ChoosePopup.OnItemChosenListener<PlateNumberListEntity>() {
            @Override
            public void onItemChosen(PlateNumberListEntity data, int index) {
                selectedPlateNumber = data;
                setTextIfNotNull(mPlateNumber, selectedPlateNumber.getPlateNumber());
                plateNumberPicker.dismiss();
            }
        });
        // Both requests run under this one dialog, and each presenter callback hides it when it
        // returns.
        showProgressDialog(true);
        if (selectedPark == null) {
            presenter.loadParkList();
        } else {
            // A park passed in stays fixed: the chooser ignores taps and loses its compound
            // drawables.
            mChoosePark.setClickable(false);
            setTextIfNotNull(mChoosePark, selectedPark.getParkName());
            mChoosePark.setCompoundDrawables(null, null, null, null);
        }
        // Plate numbers are loaded whether or not a park was passed in.
        presenter.loadPlateNumbers();
    }

    @OnClick({R.id.plate_number, R.id.choose_park, R.id.choose_car_place, R.id.time, R.id.start_bespeak, R.id.date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plate_number:
                plateNumberPicker.show(view);
                break;
            case R.id.choose_park:
                parkPicker.show(view);
                break;
            case R.id.choose_car_place:
                // The space list is requested by the park's id, so a park must be set first; this
                // check tests the placeholder text rather than selectedPark.
                if (isTextEqual(mChoosePark, "选择停车场")) {
                    toast("请先选择停车场");
                    return;
                }
                // Starts ChooseCarPlaceActivity with request code 11; the chosen space comes back
                // in onActivityResult.
                startActivityForResult(ChooseCarPlaceActivity.newIntent(this, selectedPark.getParkId()), 11);
                break;
            case R.id.date:
                timePicker.showDatePicker(getTrimmedText(mDate), new TimePickDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        setTextIfNotNull(mDate, time);
                    }
                });
                break;
            case R.id.time:
                // The time check needs the park's appointment length and arrival deadline, so
                // nothing opens until a park is set.
                if (selectedPark != null) {
                    timePicker.showTimePicker(getTrimmedText(mYuYueTime), new TimePickDialog.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(String time) {
                            //校验预计到达时间（日期时分）<当前日期时间+预约时间长度
                            String now = DateUtils.getNow();
                            // Upper bound for the arrival time: the current time plus the park's
                            // appointment length, added as minutes.
                            String maxAppointment = DateUtils.addMinutes(selectedPark.getAppointmentTimeLength(), now);
                            // Builds a full timestamp from the date field and the picked time;
                            // picking 14:30 gives the date text followed by " 14:30:00".
                            String selectedDate = getTrimmedText(mDate) + " " + time + ":00";
                            // The latest arrival is the chosen timestamp plus the park's arrival
                            // deadline. The deadline arrives as a string, so Integer.valueOf
                            // throws NumberFormatException if it is not numeric.
                            String maxArrive = DateUtils.addMinutes(Integer.valueOf(selectedPark.getArriveTimeDeadlin()), selectedDate);
                            // Example with an appointment length of 60 and the time now 10:00 on
                            // the chosen date: 09:50 is refused as past, 11:30 is refused as later
                            // than 11:00, and 10:45 is accepted.
                            if (DateUtils.isAfter(now, selectedDate)) {
                                toast("预计到达时间不能选择过去的时间");
                                setTextIfNotNull(mYuYueTime,"");
                            } else if (DateUtils.isAfter(selectedDate, maxAppointment)) {
                                toast("只能预约" + DateUtils.formatDuration(selectedPark.getAppointmentTimeLength()) + "内的车位");
                                setTextIfNotNull(mYuYueTime,"");
                            } else {
                                setTextIfNotNull(mYuYueTime, selectedDate);
                                // Only an accepted pick writes both fields. A refused pick blanks
                                // mYuYueTime, which then blocks submission.
                                setTextIfNotNull(mZuiWanTime, maxArrive+":00");
                            }
                        }
                    });
                } else {
                    toast("请选择停车场");
                }
                break;
            case R.id.start_bespeak:
                // The checks run in order and stop at the first missing item. The first three
                // compare each field with the placeholder label it shows while unset.
                if (isTextEqual(mPlateNumber, "选择车牌号")) {
                    toast("车牌号为必选项");
                } else if (isTextEqual(mChoosePark, "选择停车场")) {
                    toast("停车场为必选项");
                } else if (isTextEqual(mChooseCarPlace, "选择车位")) {
                    toast("车位为必选项");
                } else if (isEmpty(mYuYueTime)) {
                    toast("时间为必选项");
                } else {
                    // The plate and the space are sent as their displayed text, while the park id
                    // is taken from selectedPark.
                    bespeakBean.setPlateNumber(getTrimmedText(mPlateNumber));
                    bespeakBean.setParkId(selectedPark.getParkId());
                    bespeakBean.setParkSpaceId(getTrimmedText(mChooseCarPlace));
                    bespeakBean.setEstimatedArriveTime(getTrimmedText(mYuYueTime));
                    bespeakBean.setLatestArriveTime( getTrimmedText(mZuiWanTime));
                    presenter.bespeak(bespeakBean);
                }
                break;
        }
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
    public void showData(List<PlateNumberListEntity> data) {
        // A null list from the presenter becomes an empty one, so the picker is still given data.
        if (data == null) {
            data = new ArrayList<>();
        }
        for (PlateNumberListEntity item : data) {
            // Every default entry writes the field, so with several defaults the last one wins;
            // with none, the placeholder stays.
            if (item.isDefault()) {
                setTextIfNotNull(mPlateNumber, item.getPlateNumber());
            }
        }
        plateNumberPicker.setData(data);
        plateNumberPicker.notifyDataChanged();
    }


    @Override
    public void showParkList(List<ParkingEntity> data) {
        // A null list leaves the picker and the form as they were.
        if (data != null) {
            List<ParkingEntity> list = new ArrayList<>();
            for (ParkingEntity park : data) {
                // Only parks that allow booking are offered in the picker.
                if (park.isCanBespeak()) {
                    list.add(park);
                }
            }
            parkPicker.setData(list);
            parkPicker.notifyDataChanged();
            // The first bookable park is selected automatically. With an empty list the
            // placeholder stays, and the space and submit checks then refuse to continue.
            if (list.size() != 0) {
                selectedPark = list.get(0);
                setTextIfNotNull(mChoosePark, selectedPark.getParkName());
                setTextIfNotNull(mChooseCarPlace, "选择车位");
            }
        }
    }

    @Override
    public void showBespeakResult(BespeakResultEntity result) {
        // A null result closes nothing and shows no message; the presenter still hides the
        // progress dialog afterwards.
        if (result != null) {
            toast("预约成功！");
            // Marks the shared user state as holding a reservation before the screen closes.
            UserInfoEntity.getInstance().setIsBespeak(1);
            // Result code 102 is returned to the starting activity.
            setResult(102);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is read as a chosen space. ChooseCarPlaceActivity attaches
        // data only after a space is confirmed, under the key park_entity.
        if (data != null) {
            selectedPlace = (PlateNumberEntity) data.getSerializableExtra("park_entity");
            setTextIfNotNull(mChooseCarPlace, selectedPlace.getParkSpaceId());
        }
    }
}
