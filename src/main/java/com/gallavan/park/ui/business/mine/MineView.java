/*
 * Marker view contract for the Mine screen that adds nothing to BaseView.
 */
package com.gallavan.park.ui.business.mine;

import com.gallavan.park.ui.base.BaseView;

public interface MineView extends BaseView {
}
