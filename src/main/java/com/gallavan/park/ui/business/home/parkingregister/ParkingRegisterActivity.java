/*
 * Runs the parking registration screen: the user picks one of their plates from a popup, types a
 * space number on a custom on-screen keypad, then starts parking. Setup creates the keypad, the
 * plate popup and a presenter, then asks the presenter for the plate list. The presenter calls
 * back through the view methods to fill the popup, hide progress, report errors or close the
 * screen. Registration sends the text shown in the two views, not the stored selection.
 */
package com.gallavan.park.ui.business.home.parkingregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.model.common.PopItem;
import com.gallavan.park.model.entity.home.ParkRegisterResultEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.mine.car.KeyboardAdapter;
import com.gallavan.park.ui.business.mine.car.KeyboardItem;
import com.gallavan.park.ui.common.BottomListPopup;
import com.gallavan.park.ui.common.ChoosePopup;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ParkingRegisterActivity extends BaseActivity implements ParkingRegisterView
{

    @InjectView(R.id.plate_number)
    TextView mPlateNumber;
    @InjectView(R.id.place_number)
    EditText placeNumber;

    /**
     * Set only when the user picks from the popup; registration reads the label text instead.
     */
    private PlateNumberListEntity selectedPlate;
    private ChoosePopup<PlateNumberListEntity> plateSelector;


    private KeyboardAdapter keyAdapter;
    private  List<KeyboardItem> keyItems;
    private String[] numbers;
    private BottomListPopup keyboard;

    private ParkingRegisterPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ParkingRegisterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_register;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("停车登记");

    }


    @Override
    protected void initData() {
        keyItems = new ArrayList<>();
        // Each string in the array becomes the value of one keypad item, built in array order
        // together with its index.
        numbers = getResources().getStringArray(R.array.number);
        for (int i = 0; i < numbers.length; i++) {
            keyItems.add(new KeyboardItem(new PopItem("", numbers[i]), i));
        }

        keyboard = new BottomListPopup(this);
        keyAdapter = new KeyboardAdapter(keyItems);
        // Each key's grid span is taken from the item at that adapter position.
        keyAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return keyItems.get(i).getSpanSize();
            }
        });

        // Custom keypad: "BACK" deletes the last character, "完成" closes the keypad, other keys append
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PopItem entry = keyAdapter.getItem(i).getItem();
                String number = getTrimmedText(placeNumber);

                if ("BACK".equals(entry.getValue())) {
                    // An empty field ignores BACK; otherwise the last character of the trimmed
                    // text is cut, so "A12" becomes "A1".
                    if (number.length() == 0) {
                        return;
                    }
                    number = number.substring(0, number.length() - 1);
                    setEditTextIfNotNull(placeNumber, number);
                    // Keeps the cursor at the end of the rewritten text.
                    placeNumber.setSelection(placeNumber.getText().length());
                } else if ("完成".equals(entry.getValue())) {
                    keyboard.dismiss();
                }else{
                    // Any other key's value is appended to the trimmed current text, so pressing 3
                    // after "A1" gives "A13".
                    setEditTextIfNotNull(placeNumber, number + entry.getValue());
                    placeNumber.setSelection(placeNumber.getText().length());


                }
            }
        });


        plateSelector = new ChoosePopup<>(this);
        plateSelector.setListener(new ChoosePopup.OnItemChosenListener<PlateNumberListEntity>()
        {
            @Override
            public void onItemChosen(PlateNumberListEntity item, int position) {
                selectedPlate = item;
                setTextIfNotNull(mPlateNumber, selectedPlate.getPlateNumber());
                plateSelector.dismiss();
            }
        });

        presenter=new ParkingRegisterPresenter();
        presenter.attachView(ParkingRegisterActivity.this);
        // The progress dialog is hidden again by the presenter's success or error callback.
        showProgressDialog(true); presenter.loadPlateNumbers();

    }

    @OnClick({ R.id.plate_number, R.id.view_click_plate,R.id.start_parking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plate_number:
                plateSelector.show(view);
                break;
            case R.id.view_click_plate:
                keyboard.show(10, keyAdapter, view);
                break;
            case R.id.start_parking:
                  // Checks run in order: the plate label must differ from a fixed prompt string
                  // (the same string is then toasted), and the space field must be non-empty. Only
                  // then is progress shown and both trimmed texts sent.
                  if (isTextEqual(mPlateNumber,"选择车牌号")) {
                      toast("选择车牌号");

                  } else if (isEmpty(placeNumber)) {
                      toast("车位号不能为空");

                  }else {
                      showProgressDialog(true);
                      presenter.register(getTrimmedText(mPlateNumber),getTrimmedText(placeNumber));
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
        toast(message);
    }

    @Override
    public void showData(ParkRegisterResultEntity data) {
        toast("停车成功！");
        // Hands result code 102 back to the starting activity, then closes this screen.
        setResult(102);
        finish();
    }

    @Override
    public void showPlateNumbers(List<PlateNumberListEntity> data) {
        // A null list is treated as empty, so the popup still receives data.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Every plate flagged default is written to the label, so with several the last one wins.
        // selectedPlate is not set here, yet the default shown is what registration sends.
        for (PlateNumberListEntity plate : data) {
            if (plate.isDefault()) {
                setTextIfNotNull(mPlateNumber, plate.getPlateNumber());
            }
        }
        plateSelector.setData(data);
        plateSelector.notifyDataChanged();
    }
}
