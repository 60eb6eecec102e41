/*
 * Shows the app's about information: its name, version, contact channels and company name.
 * initViews sets up a title bar whose back action finishes the activity. initData builds the
 * about-endpoint request and sends it at once. The response comes back as a DataResponse wrapping
 * an AboutUsEntity. On success each text view gets its field, and on error the progress dialog is
 * dismissed and the exception message appears as a toast.
 */
package com.gallavan.park.ui.business.mine.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.mine.AboutUsBean;
import com.gallavan.park.model.entity.mine.AboutUsEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.item1)
    TextView item1;
    @InjectView(R.id.item2)
    TextView item2;
    @InjectView(R.id.item3)
    TextView item3;
    @InjectView(R.id.item4)
    TextView item4;
    @InjectView(R.id.gong_si)
    TextView gongSi;

    private UrlApiRequest request;

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("关于我们");
    }

    @Override
    protected void initData() {
        // This must be assigned before requestAboutInfo runs, because that method sends through
        // this field.
        request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_getAbout");
        requestAboutInfo();
    }

    private void requestAboutInfo() {
        // The anonymous TypeToken subclass keeps the generic DataResponse<AboutUsEntity> type at
        // runtime for Gson, which a plain class literal would lose.
        request.sendWithActivity(new AboutUsBean(), this, new TypeToken<DataResponse<AboutUsEntity>>() {}.getType(), new ResultCallback<AboutUsEntity>() {
            @Override
            public void onSuccess(AboutUsEntity response) {
                // Both callbacks dismiss progressDialog before acting on the result.
                progressDialog.dismiss();
                showAboutInfo(response);
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                toast(e.getMessage());
            }
        });
    }

    private void showAboutInfo(AboutUsEntity aboutUs) {
        // A null entity leaves every view as laid out. Otherwise each value goes through
        // setTextIfNotNull, with item1 to item4 holding the WeChat subscription, contact number,
        // email and official website in that order.
        if (aboutUs != null) {
            setTextIfNotNull(name, aboutUs.getSoftwareName());
            setTextIfNotNull(version, aboutUs.getSoftwareVersion());
            setTextIfNotNull(item1, aboutUs.getWechatSubscription());
            setTextIfNotNull(item2, aboutUs.getContactNumber());
            setTextIfNotNull(item3, aboutUs.getEmail());
            setTextIfNotNull(item4, aboutUs.getOfficialWebsite());
            setTextIfNotNull(gongSi, aboutUs.getEnterpriseName());
        }
    }
}
