/*
 * Fills a bottom picker list with IPopItem values, one TextView row per item. The row whose value
 * is exactly "苏" gets the red block background.
 */
package com.gallavan.park.ui.business.common;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallavan.park.R;
import com.gallavan.park.model.common.IPopItem;

import java.util.List;

public class PopChooseBottomAdapter<T extends IPopItem> extends BaseQuickAdapter<T,BaseViewHolder>
{

    public PopChooseBottomAdapter(List<T> datas)
    {
        super(R.layout.pop_choose_bottom_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item)
    {
        TextView text = helper.getView(R.id.content);

        helper.setText(R.id.content, item.getValue());

        // Views are recycled, so every other row must be reset to the empty background explicitly;
        // otherwise a reused row could keep the red block.
        if("苏".equals(item.getValue())){
            text.setBackgroundResource(R.drawable.bottom_background_red_block_small);
        }else{
            text.setBackgroundResource(R.drawable.empty_background);
        }
    }
}
