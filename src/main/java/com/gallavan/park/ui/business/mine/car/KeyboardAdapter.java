package com.gallavan.park.ui.business.mine.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.a_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;

import java.util.List;

public class KeyboardAdapter extends a_2<KeyboardItem, c_2> {

    public KeyboardAdapter(List<KeyboardItem> data) {
        super(data);
        b(1, R.layout.pop_choose_bottom_item);
        b(2, R.layout.pop_choose_bottom_item);
    }

    @Override
    protected void a(c_2 helper, KeyboardItem item) {
        ImageView icon = helper.d(R.id.icon);
        TextView content = helper.d(R.id.content);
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
