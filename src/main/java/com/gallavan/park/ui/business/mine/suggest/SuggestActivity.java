/*
 * Collects a complaint or suggestion, a contact phone and a plate number, and posts them to a
 * server. The plate is typed through two bottom popups: a province list whose pick replaces the
 * whole field, then a key grid that appends, deletes or closes. initData prefills phone and plate
 * from the user profile, builds both popups and their items from string-array resources, and must
 * run before any click, since the handlers use the popups, adapter and request it creates.
 * Submitting checks the suggestion, then the plate, then the phone, and stops with a toast at the
 * first failure.
 */
package com.gallavan.park.ui.business.mine.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gallavan.park.R;
import com.gallavan.park.util.PhoneUtils;
import com.gallavan.park.model.bean.mine.SuggestBean;
import com.gallavan.park.model.common.PopItem;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.mine.car.KeyboardAdapter;
import com.gallavan.park.ui.business.mine.car.KeyboardItem;
import com.gallavan.park.ui.common.BottomListPopup;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity {

    @InjectView(R.id.suggest)
    EditText mSuggest;
    @InjectView(R.id.phone)
    EditText mPhone;
    @InjectView(R.id.plate_number)
    EditText mPlateNumber;

    private BottomListPopup provincePopup;
    private BottomListPopup numberPopup;
    private String[] provinces;
    private String[] numbers;
    private List<PopItem> provinceItems;
    /**
     * Each KeyboardItem keeps its index in the numbers array, and the adapter's span lookup reads
     * each item's span size by position.
     */
    private List<KeyboardItem> numberItems;
    private KeyboardAdapter numberAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, SuggestActivity.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("投诉建议");

    }

    /**
     * Built once in initData and reused for every submit, so a second tap after a failure sends
     * through the same request object.
     */
    private UrlApiRequest request;

    @Override protected void initData() {
        request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_addCustComplaintInfo");
        // Prefilled values come from the UserInfoEntity singleton and the user can still edit them
        // before submitting.
        mPhone.setText(UserInfoEntity.getInstance().getPhoneNumber());
        mPlateNumber.setText(UserInfoEntity.getInstance().getPlateNumber());
        provinces = getResources().getStringArray(R.array.city_province);
        provinceItems = new ArrayList<>();
        for (String province : provinces) {
            // Each province name becomes the value of a popup item, and picking it writes that
            // value into the plate field.
            provinceItems.add(new PopItem("", province));
        }
        numberItems = new ArrayList<>();
        numbers = getResources().getStringArray(R.array.number);
        for (int i = 0; i < numbers.length; i++) {
            numberItems.add(new KeyboardItem(new PopItem("", numbers[i]), i));
        }
        provincePopup = new BottomListPopup(this);
        numberPopup = new BottomListPopup(this);
        numberAdapter = new KeyboardAdapter(numberItems);
        // The grid width of each key comes from its own KeyboardItem, so numberItems must stay
        // aligned by position with the adapter's data.
        numberAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return numberItems.get(position).getSpanSize();
            }
        });
        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PopItem numberItem = numberAdapter.getItem(position).getItem();
                // Each key press reads the trimmed current text and rewrites the whole field,
                // instead of inserting at the cursor.
                String plateNumber = getTrimmedText(mPlateNumber);
                if ("BACK".equals(numberItem.getValue())) {
                    // When only one character is left, which is the province, deleting it empties
                    // the field and switches back to the province popup. For example "A" becomes
                    // "" and the province list opens, while "AB1" becomes "AB" and the key grid
                    // stays open.
                    if (plateNumber.length() == 1) {
                        setTextIfNotNull(mPlateNumber, "");
                        numberPopup.dismiss();
                        showProvinceBoard(view);
                        // Setting the text resets the cursor, so it is moved back to the end after
                        // each change.
                        mPlateNumber.setSelection(mPlateNumber.getText().length());
                    } else {
                        plateNumber = plateNumber.substring(0, plateNumber.length() - 1);
                        setTextIfNotNull(mPlateNumber, plateNumber);
                        mPlateNumber.setSelection(mPlateNumber.getText().length());
                    }
                } else if ("完成".equals(numberItem.getValue())) {
                    numberPopup.dismiss();
                } else {
                    // Plates are capped at 7 characters: with 6 characters a key is appended, and
                    // at 7 the next key shows a toast and closes the grid without changing the
                    // text.
                    if (plateNumber.length() == 7) {
                        toast("已达车牌号最大长度");
                        numberPopup.dismiss();
                    } else {
                        setTextIfNotNull(mPlateNumber, plateNumber + numberItem.getValue());
                        mPlateNumber.setSelection(mPlateNumber.getText().length());
                    }
                }
            }
        });
    }

    /**
     * Chains the two popups: a province pick replaces the plate text with that province, closes
     * the list and opens the key grid so typing continues from it.
     */
    public void showProvinceBoard(View view) {
        provincePopup.showItems(8, provinceItems, view, new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setTextIfNotNull(mPlateNumber, provinceItems.get(position).getValue());
                mPlateNumber.setSelection(mPlateNumber.getText().length());
                provincePopup.dismiss();
                numberPopup.show(10, numberAdapter, view);
            }
        });
    }

    /**
     * The input view opens the province list when the plate is empty and otherwise reopens the key
     * grid to continue the current text.
     */
    @OnClick({R.id.input, R.id.complaint_suggest}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input:
                if (getTrimmedText(mPlateNumber).length() == 0) {
                    showProvinceBoard(view);
                } else {
                    numberPopup.show(10, numberAdapter, view);
                }
                break;
            case R.id.complaint_suggest:
                //投诉建议
                if (isEmpty(mSuggest)) {
                    toast("投诉和建议内容不能为空");
                    return;
                }
                // The plate check uses isEmpty on the field, while the submitted value is the
                // trimmed text.
                if (isEmpty(mPlateNumber)) {
                    toast("车牌号不能为空");
                    return;
                }

                // validatePhone shows its own toast on failure, so this branch only has to skip
                // sending.
                if (validatePhone()) {
                    SuggestBean suggestBean = new SuggestBean();
                    suggestBean.setPlateNumber(getTrimmedText(mPlateNumber));
                    suggestBean.setComplaintContent(getTrimmedText(mSuggest));
                    suggestBean.setContactPhoneNumber(getTrimmedText(mPhone));

                    // The anonymous TypeToken subclass keeps the generic type DataResponse<String>
                    // available at runtime for parsing the response.
                    Type type = new TypeToken<DataResponse<String>>() {
                    }.getType();
                    // On success the activity shows thanks and closes; on error it only shows a
                    // toast, so the form keeps its input for another try.
                    request.sendWithActivity(suggestBean, this, type, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            toast("感谢您的反馈，我们会尽快处理");
                            finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            toast("提交失败");
                        }
                    });

                }
                break;
        }
    }

    /**
     * Returns false with a toast when the phone is empty or fails PhoneUtils.isValidPhone; the
     * empty check runs first, so an empty field gets the "must not be empty" message rather than
     * the format one.
     */
    public boolean validatePhone() {
        if (isEmpty(mPhone)) {
            toast(getString(R.string.phone_must_not_null));
            return false;
        } else if (!PhoneUtils.isValidPhone(mPhone.getText().toString())) {
            toast(getString(R.string.phone_number_length_not_yes));
            return false;
        }
        return true;
    }
}
