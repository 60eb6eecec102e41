/*
 * Ties the unlock screen's view contract to BaseView with String as its data type.
 */
package com.gallavan.park.ui.business.home.deblockingparking;

import com.gallavan.park.ui.base.BaseView;

public interface DeblockingParkingView extends BaseView<String> {
}
