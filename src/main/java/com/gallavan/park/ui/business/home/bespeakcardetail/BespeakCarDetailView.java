/*
 * Uses BaseView without a type argument, so the detail screen's showData accepts any Object.
 */
package com.gallavan.park.ui.business.home.bespeakcardetail;

import com.gallavan.park.ui.base.BaseView;

public interface BespeakCarDetailView extends BaseView {
}
