/*
 * Shows a full-screen popup anchored at the bottom, holding a list of IPopItem entries and a
 * cancel button, and reports the tapped item with its position to a listener. Views, the adapter
 * and the click handlers are built once in the constructor. setData swaps in the items and sizes
 * the list. show creates the PopupWindow on its first call and reuses it afterwards. The listener
 * must be set before an item is tapped, and show must run before dismiss, since neither path
 * checks for null.
 */
package com.gallavan.park.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavan.park.R;
import com.gallavan.park.model.common.IPopItem;
import com.gallavan.park.ui.business.common.PopItemListAdapter;

import java.util.List;

public class ChoosePopup<T extends IPopItem> {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Starts false and is only read in the background-area click handler, so taps on that area
     * leave the popup open unless this becomes true.
     */
    private boolean dismissOnOutsideClick = false;
    private View contentView;
    private ListView listView;
    private RelativeLayout allArea;
    private TextView emptyView;
    private Button cancelButton;

    private OnItemChosenListener<T> listener;
    private PopItemListAdapter<T> adapter;

    public ChoosePopup(Context context) {
        this.context = context;
        initViews();
    }

    public void setListener(OnItemChosenListener<T> listener) {
        this.listener = listener;
    }

    /**
     * itemList must not be null, since its size is read. Every call shows the list and hides the
     * empty view, whatever the count.
     */
    public void setData(List<T> itemList) {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        adapter.setItems(itemList);
        adjustListHeight(itemList.size());
    }

    /**
     * Refreshes the rows but does not rerun adjustListHeight, so the height set by the last
     * setData stays even if the item count has changed.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // The layout is inflated with the application context, while the adapter gets the context
        // passed in.
        contentView = View.inflate(context.getApplicationContext(), R.layout.pop_choose, null);
        listView = contentView.findViewById(R.id.lv_choose);
        allArea = contentView.findViewById(R.id.all);
        emptyView = contentView.findViewById(R.id.no_data);
        cancelButton = contentView.findViewById(R.id.cancel_choose);

        adapter = new PopItemListAdapter<>(context);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row position is used directly as the adapter index and is passed to
                // the listener unchanged.
                listener.onItemChosen(adapter.getItemAt(position), position);
            }
        });

        allArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnOutsideClick) {
                    popupWindow.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * On the first call the window fills its parent in both directions. It gets an empty
     * BitmapDrawable background, which lets outside touches and back presses dismiss it. Later
     * calls skip this setup.
     */
    public void show(View parentView) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    // Shows at most four rows; longer lists scroll.
    private void adjustListHeight(int itemCount) {
        // At density 2.0, itemHeight is 90px. Six items give 360px, capped at four rows; two items
        // give 180px, and zero items give a height of 0.
        int itemHeight = dpToPx(45);
        int height = itemCount >= 4 ? (itemHeight * 4) : (itemHeight * itemCount);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        lp.height = height;
        listView.setLayoutParams(lp);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 45dp at density 1.5
     * is 67.5, plus 0.5 is 68.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public interface OnItemChosenListener<T extends IPopItem> {
        void onItemChosen(T item, int position);
    }
}
