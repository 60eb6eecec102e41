/*
 * Renders each plate-keyboard key from its KeyboardItem: the key whose value is "BACK" shows only
 * its icon, and every other key shows only its value as text.
 */
package com.gallavan.park.ui.business.mine.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;

import java.util.List;

public class KeyboardAdapter extends BaseMultiItemQuickAdapter<KeyboardItem, BaseViewHolder> {

    public KeyboardAdapter(List<KeyboardItem> data) {
        super(data);
        // Both item types use the same layout; they differ only so KeyboardItem can mark wide keys
        // for the grid span lookup.
        addItemType(1, R.layout.pop_choose_bottom_item);
        addItemType(2, R.layout.pop_choose_bottom_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyboardItem item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView content = helper.getView(R.id.content);
        // Each branch sets both views' visibility, so a recycled holder never keeps the other kind
        // of key's state.
        if("BACK".equals(item.getItem().getValue())) {
            icon.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(item.getItem().getValue());
        }
    }

}
