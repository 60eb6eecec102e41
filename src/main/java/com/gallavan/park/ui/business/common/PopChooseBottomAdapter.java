package com.gallavan.park.ui.business.common;

import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.gallavan.park.R;
import com.gallavan.park.model.common.IPopItem;

import java.util.List;

/**
 * Bottom popup list adapter; each row shows the item's value in the content view.
 */
public class PopChooseBottomAdapter<T extends IPopItem> extends b_2<T,c_2>
{

    public PopChooseBottomAdapter(List<T> datas)
    {
        super(R.layout.pop_choose_bottom_item, datas);
    }

    @Override
    protected void a(c_2 helper, T item)
    {
        TextView text = (TextView) helper.d(R.id.content);

        helper.a(R.id.content, item.getValue());

        // Only the value "苏" gets the red block background; every other row is reset to the empty
        // background, because recycled rows would otherwise keep the red one.
        if("苏".equals(item.getValue())){
            text.setBackgroundResource(R.drawable.bottom_background_red_block_small);
        }else{
            text.setBackgroundResource(R.drawable.empty_background);
        }
    }
}
