/*
 * Help screen reached from the personal center: it sets up a title bar whose back action finishes
 * the screen, then reacts to four rows. Three rows open WebViewActivity with a page address read
 * from AppPreferences under a per-row key and a fixed title. The fourth row opens SuggestActivity
 * through startActivityRequireLogin. No data is loaded, so initData is empty.
 */
package com.gallavan.park.ui.business.mine.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.mine.suggest.SuggestActivity;
import com.gallavan.park.ui.business.web.WebViewActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

/**
 * 个人中心-客服帮助
 */
public class MineHelpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_help;
    }

    @Override
    protected void initViews() {
        //init title bar
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("客服帮助");
    }

    @Override
    protected void initData() {

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MineHelpActivity.class);
    }

    @OnClick({R.id.how_register, R.id.how_parking, R.id.how_pay, R.id.complaint_suggest})
    public void onViewClicked(View view) {
        // Ids outside the four listed fall through with no action. A key that was never written
        // yields the empty default, which is still passed on to WebViewActivity.
        switch (view.getId()) {
            case R.id.how_register:
                startActivity(WebViewActivity.createIntent(this, AppPreferences.getInstance().getString("register_html", ""), "如何注册"));
                break;
            case R.id.how_parking:
                startActivity(WebViewActivity.createIntent(this, AppPreferences.getInstance().getString("parking_html", ""), "如何停车"));
                break;
            case R.id.how_pay:
                startActivity(WebViewActivity.createIntent(this, AppPreferences.getInstance().getString("pay_html", ""), "如何缴费"));
                break;
            case R.id.complaint_suggest:
                // Unlike the help pages, this entry goes through BaseActivity's
                // startActivityRequireLogin instead of a plain startActivity.
                startActivityRequireLogin(SuggestActivity.createIntent(this));
                break;
        }
    }
}
