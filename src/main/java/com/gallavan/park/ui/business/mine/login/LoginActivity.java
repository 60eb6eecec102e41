/*
 * Login screen: the user enters a phone number, asks for a verification code, then submits number
 * and code through LoginPresenter, which reports back through the LoginView methods. A
 * CountDownTimer built with 60 locks the get-code text while it runs and restores it when it
 * finishes. On success the returned user fields are written to AppPreferences, the Intent stored
 * under target_id is started if there is one, and the screen finishes. initData must run before
 * any click, because it creates the presenter and the timer that onClick uses.
 */
package com.gallavan.park.ui.business.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.util.AppPreferences;
import com.gallavan.park.util.CountDownTimer;
import com.gallavan.park.util.PhoneUtils;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @InjectView(R.id.phone)
    EditText mPhoneNumber;
    @InjectView(R.id.code)
    EditText mCode;
    @InjectView(R.id.get_code)
    TextView mGetCode;

    private LoginPresenter presenter;

    private CountDownTimer countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("登录");
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
        initCountDown();
    }

    /**
     * Each callback checks mGetCode for null, so it does nothing once the bound view has been
     * cleared.
     */
    private void initCountDown() {
        countDown = new CountDownTimer(60);
        countDown.setListener(new CountDownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                if (null != mGetCode) {
                    mGetCode.setClickable(true);
                    mGetCode.setText(getString(R.string.get_again));
                    mGetCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_bottom));
                    mGetCode.setBackgroundResource(R.drawable.bottom_background_blue_block);
                }
            }

            @Override
            public void onStart() {
                if (null != mGetCode) {
                    // Making the text unclickable during the count blocks a second code request
                    // until onFinish makes it clickable again.
                    mGetCode.setClickable(false);
                    mGetCode.setBackgroundResource(R.drawable.bottom_background_white);
                }
            }

            @Override
            public void onTick(int second) {
                if (null != mGetCode) {
                    mGetCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.buy_card));
                    // For example, a tick of 45 shows 45 followed by the R.string.second text.
                    String str = second + getString(R.string.second);
                    mGetCode.setText(str);
                }
            }
        });
    }

    /**
     * targetIntent is carried as a Parcelable extra and started by showData after a successful
     * login. Without one, login simply finishes this screen.
     */
    public static Intent createIntent(Context context, Intent targetIntent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("target_id", targetIntent);
        return intent;
    }

    @OnClick({R.id.get_code, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code://获取验证码
                if (!checkPhone()) {
                    return;
                }
                // The countdown starts as soon as the number passes checkPhone, before the request
                // is sent.
                countDown.start();
                presenter.sendCode(getTrimmedText(mPhoneNumber));
                break;
            case R.id.login://登陆
                if (!checkPhone()) {
                    return;
                }
                // Login needs both a valid phone and a non-empty code. Either failure shows a
                // toast and sends nothing.
                if (isEmpty(mCode)) {
                    toast(getString(R.string.code_must_not_null));
                    return;
                }
                presenter.login(getTrimmedText(mPhoneNumber), getTrimmedText(mCode));
                break;
        }
    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showData(UserInfoEntity userInfoEntity) {
        toast(getString(R.string.login_success));
        //存入信息
        AppPreferences prefs = AppPreferences.getInstance();
        prefs
                .put("user_id", userInfoEntity.getOrdinaryMemberId())
                .put("phone_number", userInfoEntity.getPhoneNumber())
                .put("carOwnerAccount", userInfoEntity.getCarOwnerAccount())
                .put("loginStatus", userInfoEntity.getLoginStatus())
                .put("memberRegisterModeCode", userInfoEntity.getMemberRegisterModeCode())
                .put("plateNumber", userInfoEntity.getPlateNumber())
                .put("registrationTime", userInfoEntity.getRegistrationTime());

        // The extra was put by createIntent. getParcelableExtra returns null when this screen was
        // started without one.
        Intent intent = getIntent();
        Intent targetIntent = intent.getParcelableExtra("target_id");
        if (null != targetIntent) {
            startActivity(targetIntent);
        }
        finish();
    }

    @Override
    public void onCodeSent() {
        toast(getString(R.string.code_send_success));
    }

    /**
     * Returns false after a toast for an empty field or for a number PhoneUtils.isValidPhone
     * rejects. The check reads the raw field text, while the requests send getTrimmedText.
     */
    public boolean checkPhone() {
        if (isEmpty(mPhoneNumber)) {
            toast(getString(R.string.phone_must_not_null));
            return false;
        }
        if (!PhoneUtils.isValidPhone(mPhoneNumber.getText().toString())) {
            toast(getString(R.string.phone_number_length_not_yes));
            return false;
        }
        return true;
    }
}
