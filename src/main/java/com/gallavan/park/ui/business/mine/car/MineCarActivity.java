/*
 * Lets the user manage bound plate numbers: a list with delete and set-default actions, and entry
 * of a new plate through two bottom popups instead of the system keyboard. The province popup
 * fills the first character, then the key popup appends the rest up to seven characters, and BACK
 * on a one-character plate returns to the province popup. initData builds both popups, the list
 * adapter and their listeners, then attaches a MineCarPresenter and starts loading. Presenter
 * results come back through showData, showProgress and showToast.
 */
package com.gallavan.park.ui.business.mine.car;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.model.common.PopItem;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.BottomListPopup;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MineCarActivity extends BaseActivity implements MineCarView {
    @InjectView(R.id.et_input_car_card)
    EditText mCarCard;
    @InjectView(R.id.mList)
    RecyclerView mList;

    private MineCarPresenter presenter;
    /**
     * Backing list shared with plateNumberAdapter; showData refills it in place instead of
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<PlateNumberListEntity> plateNumberList;
    private PlateNumberListEntity defaultPlateNumber;

    private PlateNumberAdapter plateNumberAdapter;
    private BottomListPopup provincePopup;
    private BottomListPopup keyboardPopup;
    private List<PopItem> provinceItems;    // 省会
    private KeyboardAdapter keyboardAdapter;
    private List<KeyboardItem> keyboardItems;
    private String[] numberKeys;
    private String[] provinceNames;

    public static Intent createIntent(Context context) {
        return new Intent(context, MineCarActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_car;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("我的车辆");
    }

    @Override
    protected void initData() {
        // Each province name becomes a PopItem with an empty first field and the name as its
        // value; that value is what a province click writes into the input.
        provinceNames = getResources().getStringArray(R.array.city_province);
        provinceItems = new ArrayList<>();
        for(String place : provinceNames) {
            provinceItems.add(new PopItem("", place));
        }
        keyboardItems = new ArrayList<>();
        numberKeys = getResources().getStringArray(R.array.number);
        // Passing i lets KeyboardItem derive each key's type and span from its position in the
        // number array.
        for(int i = 0; i < numberKeys.length; i++) {
            keyboardItems.add(new KeyboardItem(new PopItem("", numberKeys[i]), i));
        }
        keyboardPopup = new BottomListPopup(this);
        keyboardAdapter = new KeyboardAdapter(keyboardItems);
        // The lookup reads keyboardItems by the same position the adapter uses, so keys marked
        // wide take a span of two.
        keyboardAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return keyboardItems.get(position).getSpanSize();
            }
        });
        keyboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopItem item = keyboardAdapter.getItem(position).getItem();
                String text = getTrimmedText(mCarCard);
                // BACK on a single character clears the input and reopens the province popup,
                // since the first character must come from it; longer text loses only its last
                // character, e.g. four characters become three.
                if("BACK".equals(item.getValue())) {
                    if(text.length() == 1) {
                        setTextIfNotNull(mCarCard, "");
                        keyboardPopup.dismiss();
                        showProvinceBoard(view);
                        // Setting text moves the cursor, so every edit puts it back at the end
                        // where the next key appends.
                        mCarCard.setSelection(mCarCard.getText().length());
                    } else {
                        text = text.substring(0, text.length() - 1);
                        setTextIfNotNull(mCarCard, text);
                        mCarCard.setSelection(mCarCard.getText().length());
                    }
                } else if("完成".equals(item.getValue())) {
                    keyboardPopup.dismiss();
                } else {
                    // Seven characters is the limit: one more key press shows a toast and closes
                    // the popup instead of appending.
                    if (text.length() == 7) {
                        toast("已达车牌号最大长度");
                        keyboardPopup.dismiss();
                    } else {
                        setTextIfNotNull(mCarCard, text + item.getValue());
                        mCarCard.setSelection(mCarCard.getText().length());
                    }
                }

            }
        });
        plateNumberList = new ArrayList<>();
        plateNumberAdapter = new PlateNumberAdapter(this, plateNumberList);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(plateNumberAdapter);
        provincePopup = new BottomListPopup(this);

        // 点击删除监听
        plateNumberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlateNumberListEntity entity = plateNumberAdapter.getItem(position);
                // The default plate cannot be deleted; only other plates get the confirmation
                // dialog.
                if(entity.isDefault()) {
                    toast("默认车牌不能删除");
                } else {
                    showDeleteConfirm(entity.getPlateNumber());
                }
                return false;
            }
        });

        // 默认车牌设置监听
        plateNumberAdapter.setOnDefaultListener(new PlateNumberAdapter.OnDefaultSetListener() {
            @Override
            public void onDefaultSelected(String plateNumber) {
                setProgressMessage("正在设置默认车牌");
                presenter.setDefaultPlateNumber(plateNumber);
            }
        });

        // 初始化无车牌时的视图
        rootView = getLayoutInflater().inflate(R.layout.view_nothing, (ViewGroup) mList.getParent(), false);
        TextView emptyText = (TextView) rootView.findViewById(R.id.empty_data);
        emptyText.setText("请先绑定车牌");
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateNumberAdapter.setEmptyView(R.layout.view_loading, (ViewGroup) mList.getParent());
                presenter.loadPlateNumbers();
            }
        });

        presenter = new MineCarPresenter();
        presenter.attachView(this);
        // The loading view stays until showData runs, and also after a load error, because an
        // error only shows a toast.
        plateNumberAdapter.setEmptyView(R.layout.view_loading, (ViewGroup) mList.getParent());
        presenter.loadPlateNumbers();
    }

    // 删除确认弹框
    public void showDeleteConfirm(final String plateNumber) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setMessage("您确定要删除该条记录么？")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setProgressMessage("数据删除中");
                    // Deletion is sent only from the positive button; cancel has no listener and
                    // just closes the dialog.
                    presenter.deletePlateNumber(plateNumber);
                }
            }).create().show();
    }

    @OnClick({R.id.add, R.id.input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The isEmpty guard keeps an empty plate from being uploaded; the trimmed text is
                // what the presenter sends.
                if(isEmpty(mCarCard)) {
                    toast("请输入车牌号");
                } else {
                    setProgressMessage("数据上传中");
                    presenter.addPlateNumber(getTrimmedText(mCarCard));
                }
                break;
            case R.id.input:
                // With no text yet the province popup opens so the plate starts with a province;
                // otherwise the key popup resumes after the existing text.
                if(getTrimmedText(mCarCard).length() == 0) {
                    showProvinceBoard(view);
                } else {
                    keyboardPopup.show(10, keyboardAdapter, view);
                }
                break;
        }
    }

    // 显示省会列表
    public void showProvinceBoard(View source) {
        // Picking a province replaces the whole input with that name, then closes this popup and
        // opens the key popup.
        provincePopup.showItems(8, provinceItems, source, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setTextIfNotNull(mCarCard, provinceItems.get(position).getValue());
                mCarCard.setSelection(mCarCard.getText().length());
                provincePopup.dismiss();
                keyboardPopup.show(10, keyboardAdapter, view);
            }
        });
    }

    @Override
    public void showProgress(boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void showData(List<PlateNumberListEntity> plateNumbers) {
        // 重新排序
        if (plateNumbers == null || plateNumbers.size() == 0) {
            plateNumberAdapter.setEmptyView(rootView);
            return;
        }
        // The first default entry is moved to index 0, e.g. [A, B(default), C] becomes [B, A, C];
        // the break stops after one move, and the passed list itself is reordered.
        for(int i = 0; i < plateNumbers.size(); i++) {
            if(plateNumbers.get(i).isDefault()) {
                defaultPlateNumber = plateNumbers.get(i);
                // If no entry is default, both defaultPlateNumber and the stored "plateNumber"
                // preference keep their previous values.
                AppPreferences.getInstance().put("plateNumber", defaultPlateNumber.getPlateNumber());
                plateNumbers.remove(i);
                plateNumbers.add(0, defaultPlateNumber);
                break;
            }
        }
        plateNumberList.clear();
        plateNumberList.addAll(plateNumbers);
        // Redraws every row, which also refreshes each row's default checkbox and delete button
        // from the new order.
        plateNumberAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
