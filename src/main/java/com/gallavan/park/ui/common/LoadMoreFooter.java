package com.gallavan.park.ui.common;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gallavan.park.R;

/**
 * Provides the layout and child view ids the base class toggles for each load-more state.
 */
public final class LoadMoreFooter extends LoadMoreView {

    // Layout of the load-more footer.
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    // View shown while loading.
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    // View shown when loading failed.
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    // View shown when there is nothing more to load.
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
