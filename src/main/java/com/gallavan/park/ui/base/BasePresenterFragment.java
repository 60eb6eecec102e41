/*
 * Fragment base that combines the cached-view pattern of the plain fragment base with a presenter.
 * The presenter is created and attached only on the first onCreateView, after views are bound and
 * before initViews and initData, and it is detached in onDestroy.
 */
package com.gallavan.park.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public abstract class BasePresenterFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected T presenter;
    protected View rootView;
    protected Context context;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.loadingdata));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.inject(this, rootView);
            // The presenter is created here rather than in onCreate, so it stays null until a view
            // is first built. Later view recreations keep the same presenter.
            presenter = createPresenter();
            presenter.attachView((V) this);
            initViews();
            initData();
        } else {
            ButterKnife.inject(this, rootView);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment that is destroyed before onCreateView ever ran, when no
        // presenter exists yet.
        if (presenter != null) {
            presenter.detachView();
        }
        progressDialog.dismiss();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract T createPresenter();
}
