// Stand-in for BaseRecyclerViewAdapterHelper: the footer shown while more rows load.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A subclass names the footer layout and the three child views; the one matching the current
 * status is shown and the others are hidden.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    /** Shows the child view for the current status: loading for the default and loading states. */
    public void convert(BaseViewHolder holder) {
        // Default shows the loading view in this stub; the library hides all three views then.
        holder.getView(getLoadingViewId()).setVisibility(
                status == STATUS_DEFAULT || status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        holder.getView(getLoadFailViewId()).setVisibility(
                status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        holder.getView(getLoadEndViewId()).setVisibility(
                status == STATUS_END ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
