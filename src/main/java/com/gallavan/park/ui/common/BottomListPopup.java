/*
 * Builds and shows a bottom-anchored popup whose content is a grid RecyclerView with a given
 * number of columns. Each call to show or showItems inflates a new layout and creates a new
 * PopupWindow, replacing the stored fields, so dismiss can only close the most recent one. show
 * displays whatever adapter the caller passes in. showItems instead refills the adapter built in
 * the constructor and attaches the click listener.
 */
package com.gallavan.park.ui.common;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.R;
import com.gallavan.park.global.EParkingApp;
import com.gallavan.park.model.common.PopItem;
import com.gallavan.park.ui.business.common.PopChooseBottomAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomListPopup {
    private Activity activity;
    private View popupView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    private List<PopItem> items;
    private PopChooseBottomAdapter adapter;

    /**
     * Creates the empty backing list and the adapter once, so every showItems call reuses this one
     * adapter.
     */
    public BottomListPopup(Activity activity) {
        this.activity = activity;

        items = new ArrayList<>();
        adapter = new PopChooseBottomAdapter<>(items);
    }

    /**
     * The adapter parameter hides the field of the same name, so the constructor's adapter is left
     * untouched and the caller's adapter is shown as given.
     */
    public void show(int spanCount, BaseMultiItemQuickAdapter adapter, View view) {
        popupView = LayoutInflater.from(activity).inflate(R.layout.pop_bottom, null);
        // Each call builds a fresh window, and the old reference is overwritten without being
        // dismissed first.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        recyclerView = popupView.findViewById(R.id.pop_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        recyclerView.setAdapter(adapter);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.empty_background));
        popupWindow.setContentView(popupView);
        // The width comes from the app-wide minScreenSide value, while the height stays
        // WRAP_CONTENT from the constructor.
        popupWindow.setWidth(EParkingApp.minScreenSide);
        // This overrides the focusable true passed to the constructor. With a background drawable
        // set and outside touches enabled, a touch outside the popup dismisses it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The items parameter hides the field; the rows shown come from this argument, copied into the
     * shared adapter.
     */
    public void showItems(int spanCount, List<PopItem> items, View view, BaseQuickAdapter.OnItemClickListener listener) {
        popupView = LayoutInflater.from(activity).inflate(R.layout.pop_bottom, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        recyclerView = popupView.findViewById(R.id.pop_list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));

        // Clearing before adding keeps rows from an earlier call from lingering. The click
        // listener is also replaced on every call.
        adapter.getData().clear();
        adapter.addData(items);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(listener);

        recyclerView.setAdapter(adapter);

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.empty_background));
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(EParkingApp.minScreenSide);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
