/*
 * Shows a full-screen image through SplashView for a set time, then opens MainActivity and
 * finishes itself. Every way the splash ends goes through onSplashFinish, which ignores its status
 * flag.
 */
package com.gallavan.park.ui.business.splash;

import android.content.Intent;

import com.gallavan.park.R;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.widgets.SplashView;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        SplashView.show(this, 3, R.mipmap.qdy, new SplashView.SplashListener() {
            @Override
            public void onSplashFinish(boolean status) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing after starting MainActivity removes the splash from the back stack, so
                // Back from the main screen does not show it again.
                finish();
            }

            @Override
            public void onSplashShow() {

            }

            @Override
            public void onSplashMessage(String message) {

            }
        });
    }
}
