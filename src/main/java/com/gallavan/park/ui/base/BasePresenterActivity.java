/*
 * Activity base that creates its presenter and attaches itself as the view before view binding and
 * the init hooks, and detaches it when destroyed.
 */
package com.gallavan.park.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public abstract class BasePresenterActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        presenter = createPresenter();
        // The cast is unchecked, so the subclass must implement V. Attaching before initViews and
        // initData lets those hooks call the presenter.
        presenter.attachView((V) this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loadingdata));
        ButterKnife.inject(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching runs the presenter's release and drops its view reference before the activity
        // is torn down.
        presenter.detachView();
        progressDialog.dismiss();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract T createPresenter();
}
