/*
 * Shows one month card's details and, below them, a three-tab pager of that card's recharge
 * records. The card arrives serialized in the launching intent under "ENTITY": newIntent writes it
 * and initViews reads it back. initData then fills the header text and builds the pager from the
 * card's id. The tab strip and the pager are linked both ways, so a tab tap and a swipe select the
 * same page, and the recharge button passes the same card on to the recharge screen.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.business.mine.monthcardrecharge.MineMonthCardRechargeActivity;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.MyViewPager;
import com.gallavan.park.ui.widgets.slidingtab.SlidingTabLayout;
import com.gallavan.park.util.DateUtils;
import com.gallavan.park.util.MoneyFormatter;

import java.lang.ref.WeakReference;

public class MineMonthCardCheckActivity extends BaseActivity {
    @InjectView(R.id.logo)
    ImageView mLogo;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.plate_card)
    TextView mPlateNumber;
    @InjectView(R.id.left_days)
    TextView mLeftDays;
    @InjectView(R.id.effective_date)
    TextView mEffectiveDate;
    @InjectView(R.id.number)
    TextView mCardNumber;
    @InjectView(R.id.money_month)
    TextView mMoneyMonth;

    @InjectView(R.id.sliding)
    SlidingTabLayout mTable;
    @InjectView(R.id.viewPager)
    MyViewPager mViewPager;

    private MonthCardCheckPagerAdapter mPagerAdapter;

    /**
     * Set in initViews from the intent and read by fillCardInfo, the pager setup and the recharge
     * click, so it must be assigned before any of them run.
     */
    private MonthCardListEntity mMonthCard;

    /**
     * The key "ENTITY" here must match the one read back in initViews; the entity travels by
     * serialization.
     */
    public static Intent newIntent(Context context, MonthCardListEntity monthCard) {
        Intent intent = new Intent(context, MineMonthCardCheckActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTITY", monthCard);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_month_card_check;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("查看包月卡");

        mMonthCard = (MonthCardListEntity) getIntent().getSerializableExtra("ENTITY");
    }

    @Override
    protected void initData() {
        fillCardInfo();
        // The adapter receives only the card id, and each of its tab fragments queries recharge
        // records for that id.
        mPagerAdapter = new MonthCardCheckPagerAdapter(getSupportFragmentManager(), mMonthCard.getMonthCardId());
        // The limit equals the page count, three, so every tab's fragment stays alive and
        // switching tabs does not rebuild lists or refetch pages.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.setGestureScrollEnabled(true);
        mViewPager.setAdapter(mPagerAdapter);

        mTable.setTabCustomViewOnlyTitle(R.layout.view_home_tab_item, R.id.home_teb_item);
        mTable.setTabTitleColorSelector(R.color.main_text_color,
                R.color.main_bottom_icon);
        mTable.setTabIndicatorByDrawable(0);
        mTable.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        mTable.setOnTabClickListener(new SlidingTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(SlidingTabLayout slidingTabLayout, int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        mTable.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
    }


    private void fillCardInfo() {
        // With no card in the intent, the header keeps whatever the layout defines.
        if (null == mMonthCard) {
            return;
        }

        // Each header line joins a label or suffix to a card value; for example, the monthly price
        // is the formatted card value followed by the per-month suffix.
        setTextIfNotNull(mMoneyMonth, MoneyFormatter.format(mMonthCard.getMonthCardValue()) + "元/月");
        setTextIfNotNull(mName, mMonthCard.getParkName() + "包月卡");
        setTextIfNotNull(mPlateNumber,
                getString(R.string.plate_number) + mMonthCard.getPlateNumber());
        setTextIfNotNull(mLeftDays,
                getString(R.string.left_days) + mMonthCard.getRemainDays() + getString(R.string.day));
        setTextIfNotNull(mEffectiveDate, "有效期至：" + DateUtils.formatDate(mMonthCard.getExpirationTime()));
        setTextIfNotNull(mCardNumber, mMonthCard.getMonthCardId());
    }

    @OnClick(R.id.recharge)
    public void onViewClicked() {
        // The same card entity is handed on unchanged, so the recharge screen starts from the card
        // shown here.
        startActivity(MineMonthCardRechargeActivity.newIntent(this, mMonthCard));
    }
}
