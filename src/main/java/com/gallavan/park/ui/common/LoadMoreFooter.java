package com.gallavan.park.ui.common;

import com.gallavan.park.R;

/**
 * Provides the layout and child view ids the base class toggles for each load-more state.
 */
public final class LoadMoreFooter extends com.a.a.a.a.c.a {

    // Layout of the load-more footer.
    @Override
    public int c() {
        return R.layout.view_load_more;
    }

    // View shown while loading.
    @Override
    protected int d() {
        return R.id.load_more_loading_view;
    }

    // View shown when loading failed.
    @Override
    protected int e() {
        return R.id.load_more_load_fail_view;
    }

    // View shown when there is nothing more to load.
    @Override
    protected int f() {
        return R.id.load_more_load_end_view;
    }
}
