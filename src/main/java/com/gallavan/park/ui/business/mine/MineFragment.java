/*
 * Shows the user's account area: a header image, welcome text with the logged-in phone number, an
 * exit button, and entries to the car, month card, parking record, help and about-us screens.
 * initData creates and attaches a MinePresenter and loads the header image. Each time the fragment
 * resumes, onResume rereads the shared UserInfoEntity singleton and switches the welcome text and
 * exit button between logged-in and logged-out states. onViewClicked handles every click by view
 * id. It sends logged-out users to login from the header, month card and park record, and asks for
 * confirmation before logging out.
 */
package com.gallavan.park.ui.business.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.util.ImageLoader;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.base.BaseFragment;
import com.gallavan.park.ui.business.mine.aboutus.AboutUsActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.help.MineHelpActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;
import java.util.List;

public class MineFragment extends BaseFragment implements MineView {

    @InjectView(R.id.mine_head_pic)
    ImageView mHeaderPic;
    @InjectView(R.id.mine_name)
    TextView mName;
    @InjectView(R.id.mine_phone)
    TextView mPhone;
    @InjectView(R.id.exit)
    TextView mExit;

    /**
     * Created and attached to this view in initData.
     */
    private MinePresenter presenter;
    /**
     * Set in onResume. onViewClicked reads the login and default-plate state through it.
     */
    private UserInfoEntity userInfo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The title bar is built on the inflated rootView and holds only a weak reference to the
        // host activity.
        new TitleBar(rootView, new WeakReference<Activity>(getActivity())).setTitle("我的");
    }

    @Override
    protected void initData() {

        presenter = new MinePresenter();
        presenter.attachView(this);

        // Shows the exit button here for a logged-in user. onResume repeats this check and also
        // hides the button when logged out.
        if (UserInfoEntity.getInstance().isLogin())
            mExit.setVisibility(View.VISIBLE);

        ImageLoader.load(getActivity(), mHeaderPic, R.mipmap.wd_tx);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume, so a login or logout made on another screen shows up when
        // the user comes back.
        userInfo = UserInfoEntity.getInstance();
        if(userInfo.isLogin()){
            mExit.setVisibility(View.VISIBLE);
            // Logged in: the welcome line, then the stored phone number on a second line.
            mPhone.setText("欢迎您！\n" + UserInfoEntity.getInstance().getPhoneNumber());
        } else {
            // Logged out: the welcome line plus a prompt to tap the avatar to log in, which the
            // mine_head_pic case handles.
            mPhone.setText("欢迎您！\n" + "点击头像登录");
            mExit.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the list from showData; it currently shows nothing.
     */
    public void setPlateNumbers(List<PlateNumberListEntity> list) {
    }

    @Override
    public void showProgress(boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void showData(Object data) {
        // The cast is unchecked, so only the raw List type is checked at this point. A value that
        // is not a List throws ClassCastException.
        List<PlateNumberListEntity> list = (List<PlateNumberListEntity>) data;
        setPlateNumbers(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the view is destroyed, so the fragment stops
        // referencing the old view hierarchy.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.mine_head_pic, R.id.my_car, R.id.mine_month_card, R.id.help, R.id.about_us, R.id.exit, R.id.park_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_head_pic:
                // A header tap opens login only for a logged-out user. When logged in, it does
                // nothing.
                if (!userInfo.isLogin()) {
                    startActivity(LoginActivity.createIntent(context, null));
                }
                break;
            case R.id.my_car:
                // Unlike the cases around it, this case has no login check of its own and leaves
                // it to startActivityRequireLogin.
                startActivityRequireLogin(MineCarActivity.createIntent(context));
                break;
            case R.id.mine_month_card:
                if (!userInfo.isLogin()) {
                    startActivity(LoginActivity.createIntent(context, null));
                }else {
                    // Logged in but with no default plate: opens MineCarActivity instead of the
                    // month card.
                    if (userInfo.isHasDefaultPlateNumber()) {
                        startActivity(MineMonthCardActivity.newIntent(context));
                    } else {
                        startActivity(MineCarActivity.createIntent(context));
                    }
                }
                break;
            case R.id.park_record:
                if (!userInfo.isLogin()) {
                    startActivity(LoginActivity.createIntent(context, null));
                }else {
                    // Uses the same default-plate rule as the month card case.
                    if (userInfo.isHasDefaultPlateNumber()) {
                        startActivityRequireLogin(MineParkRecordActivity.newIntent(context));
                    } else {
                        startActivity(MineCarActivity.createIntent(context));
                    }
                }

                break;
            case R.id.help:
                // Help and about-us open without any login check.
                startActivity(MineHelpActivity.newIntent(context));
                break;
            case R.id.about_us:
                startActivity(AboutUsActivity.newIntent(context));
                break;
            case R.id.exit:
                // Logout happens only on the positive button. The negative button has a null
                // listener and just closes the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("退出登录").setMessage("您确认要退出登录么？")
                        .setNegativeButton(getActivity().getString(R.string.cancel), null)
                        .setPositiveButton(getActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the session on the shared UserInfoEntity, then calls
                                // onResume so the logged-out text and the hidden exit button are
                                // set again from the new state.
                                userInfo.exit();
                                mPhone.setText("登录");
                                mExit.setVisibility(View.GONE);
                                onResume();
                                toast("退出登录成功");
                            }
                        }).create().show();
                break;
        }
    }

}
