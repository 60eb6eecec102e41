/*
 * Shows the outcome of a WeChat payment. onCreate inflates the result layout, binds its views and
 * sets up the title bar. It then hands the launching intent to the WeChat API, which calls back
 * onReq or onResp. onNewIntent repeats that hand-off for intents that reach an existing instance.
 * Every exit path starts MainActivity and then finishes this screen: title-bar back, the sure
 * button, system back and any payment response.
 */
package com.gallavan.park.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @InjectView(R.id.content)
    TextView mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Must follow setContentView, because injection looks up the views in the layout inflated
        // there.
        ButterKnife.inject(this);
        TitleBar mTitleBar = new TitleBar(new WeakReference<Activity>(this));
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
                finish();
            }
        });
        mTitleBar.setTitle("支付结果");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Passes the launch intent to the API so it can call onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Whatever errCode is, the user is sent to MainActivity; the code is only written to the
        // log.
        startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
        Log.e("微信支付结果：", "resp.errCode：" + baseResp.errCode);
        finish();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
        finish();
    }
}
