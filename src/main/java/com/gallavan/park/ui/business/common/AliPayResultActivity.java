/*
 * Shows a payment result message and then sends the user to MainActivity. createIntent stores the
 * message under the "content" extra and initData reads that same key into mContent, so the two key
 * strings must stay identical. The title bar back arrow, the sure button and the system back key
 * each start MainActivity and then finish this screen. Each of these exits therefore lands on
 * MainActivity instead of the screen below.
 */
package com.gallavan.park.ui.business.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class AliPayResultActivity extends BaseActivity
{

    @InjectView(R.id.content)
    TextView mContent;


    public static Intent createIntent(Context from, String message)
    {
        Intent intent = new Intent(from, AliPayResultActivity.class);
        // initData reads the message back under this key.
        intent.putExtra("content", message);
        return intent;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_ali_pay_result;
    }

    @Override
    protected void initViews()
    {
        // 设置标题
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AliPayResultActivity.this,MainActivity.class));
                finish();
            }
        });
        titleBar.setTitle("支付结果");
    }

    @Override
    protected void initData()
    {
        setTextIfNotNull(mContent, getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.sure)
    public void onViewClicked()
    {

        // Calling finish after startActivity removes this screen, so back from MainActivity does
        // not reopen the result.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
