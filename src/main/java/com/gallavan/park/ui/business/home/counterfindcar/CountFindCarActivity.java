/*
 * Finds a parked car by plate number. newIntent packs the plate, initViews reads it back, and
 * initData starts the presenter's search. The result comes back through showData, which stores it
 * and shows the park and space number. The check_address button uses the stored result to open a
 * picture of the space, and only if a real space number exists.
 */
package com.gallavan.park.ui.business.home.counterfindcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.common.ParkPointEntity;
import com.gallavan.park.model.entity.home.CountFindCarEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.home.parkpicture.ParkPictureActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class CountFindCarActivity extends BaseActivity implements CountFindCarView {

    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.plate_number)
    TextView plateNumber;
    private CountFindCarPresenter presenter;
    private String searchPlateNumber;
    private CountFindCarEntity carInfo;

    public static Intent newIntent(Context context, String plateNumber){
        Intent intent = new Intent(context, CountFindCarActivity.class);
        // The "plate_number" key must match the one initViews reads.
        intent.putExtra("plate_number", plateNumber);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_find_car;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("反向寻车");
        searchPlateNumber = getIntent().getStringExtra("plate_number");
    }

    @Override
    protected void initData() {
        presenter = new CountFindCarPresenter();
        presenter.attachView(this);
        // The search starts as soon as data loads; the presenter shows the progress dialog itself.
        presenter.searchCar(searchPlateNumber);
    }

    @Override
    public void showProgress(boolean active) {
        showProgressDialog(active);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showData(CountFindCarEntity countFindCarInfo) {
        if(countFindCarInfo == null){
            toast("未找到车辆信息");
        }else{
            // carInfo is only set on a non-null result, so onViewClicked can tell whether any
            // search has succeeded.
            carInfo = countFindCarInfo;
            setTextIfNotNull(address, "停车场："+carInfo.getParkName());
            String text = "车位号："+carInfo.getParkSpaceNumber();
            // A literal "null" string counts as missing, like an empty string or a real null. The
            // literal-first equals calls return false for a null value, so the null test can come
            // last without throwing. For example, "null" gives "车位号：--".
            if("".equals(carInfo.getParkSpaceNumber())||
                    "null".equals(carInfo.getParkSpaceNumber())||
                    carInfo.getParkSpaceNumber() == null){
                text = "车位号：--";
            }
            setTextIfNotNull(plateNumber, text);
        }
    }

    @OnClick(R.id.check_address)
    public void onViewClicked() {
        // Until showData has stored a result, the button only toasts.
        if(carInfo == null ){
            toast("获取车位信息失败，无法查看车位");
        }else{
            if("".equals(carInfo.getParkSpaceNumber()) || "null".equals(carInfo.getParkSpaceNumber())
                    || carInfo.getParkSpaceNumber() == null){
                toast("未找到车位号信息，无法查看位置");
            }else {
                // The park id, layer map file, space picture, image size and x/y coordinates are
                // passed to ParkPictureActivity so it can mark the space.
                startActivity(ParkPictureActivity.newIntent(this, new ParkPointEntity(carInfo.getParkId(),
                        carInfo.getLayerMapFile(), carInfo.getParkSpacePicture(), carInfo.getImageWidth(),
                        carInfo.getImageHeight(), carInfo.getxAxis(), carInfo.getyAxis())));
            }
        }
    }
}
