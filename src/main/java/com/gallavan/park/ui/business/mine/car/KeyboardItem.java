/*
 * Wraps a key's PopItem with its position in the key list, and derives from that position the item
 * type and grid span that the keyboard adapter and span lookup read.
 */
package com.gallavan.park.ui.business.mine.car;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallavan.park.model.common.PopItem;

public class KeyboardItem implements MultiItemEntity {
    private int itemType;
    private PopItem item;
    private int spanSize;
    private int index;

    public KeyboardItem(PopItem item, int index) {
        this.item = item;
        this.index = index;
        // Only positions 28 and 37 become type 1 with span 2; any other index, e.g. 5, is type 2
        // with span 1.
        if(this.index == 28 || this.index == 37) {
            this.itemType = 1;
            this.spanSize = 2;
        } else {
            this.itemType = 2;
            this.spanSize = 1;
        }
    }

    public PopItem getItem() {
        return item;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
