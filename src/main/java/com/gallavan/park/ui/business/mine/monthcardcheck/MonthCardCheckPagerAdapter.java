/*
 * Supplies the three recharge-record tabs of the month card screen: the last month, the last three
 * months and the last year, each ending at the current date. The start dates are computed once
 * from that date string when the adapter is built. Each tab's fragment is created on first request
 * with its start date, the shared end date and the card id, and is then reused.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gallavan.park.util.DateUtils;

public class MonthCardCheckPagerAdapter extends FragmentPagerAdapter {
    private MineMonthCardCheckFragment oneMonthFragment;
    private MineMonthCardCheckFragment threeMonthsFragment;
    private MineMonthCardCheckFragment yearFragment;

    private String[] mTitles = new String[] { "1个月内", "3个月内", "1年内" };
    /**
     * Field initializers run in textual order, so mEndDate must stay above the three start dates
     * that are derived from it.
     */
    private String mEndDate = DateUtils.getCurrentDate();
    private String mOneMonthStartDate = getOneMonthStartDate(mEndDate);
    private String mThreeMonthsStartDate = getThreeMonthsStartDate(mEndDate);
    private String mYearStartDate = getYearStartDate(mEndDate);
    private String mMonthCardId;

    public MonthCardCheckPagerAdapter(FragmentManager fm, String monthCardId) {
        super(fm);
        mMonthCardId = monthCardId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position % mTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0, 1 and 2 map to the one-month, three-month and year fragments; any other
        // position yields null.
        switch (position) {
            case 0:
                if (oneMonthFragment == null) {
                    oneMonthFragment = MineMonthCardCheckFragment.newInstance(mOneMonthStartDate, mEndDate, mMonthCardId);
                }
                fragment = oneMonthFragment;
                break;
            case 1:
                if (threeMonthsFragment == null) {
                    threeMonthsFragment = MineMonthCardCheckFragment.newInstance(mThreeMonthsStartDate, mEndDate, mMonthCardId);
                }
                fragment = threeMonthsFragment;
                break;
            case 2:
                if (yearFragment == null) {
                    yearFragment = MineMonthCardCheckFragment.newInstance(mYearStartDate, mEndDate, mMonthCardId);
                }
                fragment = yearFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    // 当前日期往前推一个月
    public String getOneMonthStartDate(String today) {
        // Expects a dash-separated string whose first two parts are the year and the month number;
        // the third part is passed on as the day.
        String[] date =  today.split("-");
        int month = Integer.valueOf(date[1]) - 1;
        int year = Integer.valueOf(date[0]);
        // January rolls back to December of the previous year.
        if(month == 0){
            month = 12;
            year = year - 1;
        }
        date[1] = month < 10?("0" + month) : "" + month;
        date[2] = DateUtils.dayInMonth(year, month, date[2]);

        return year + "-" + date[1] + "-" + date[2];
    }

    // 当前日期往前推三个月
    public String getThreeMonthsStartDate(String today) {
        String[] date =  today.split("-");
        // Subtracting three leaves 0, -1 or -2 for January through March, and these map to
        // December, November and October of the previous year; for example, month 2 gives -1,
        // which becomes month 11 of year minus one.
        int month = Integer.valueOf(date[1]) - 3;
        int year = Integer.valueOf(date[0]);
        if(month == 0){
            month = 12;
            year = year - 1;
        } else if (month == -1) {
            month = 11;
            year = year - 1;
        } else if (month == -2) {
            month = 10;
            year = year - 1;
        }

        date[1] = month < 10?("0" + month) : "" + month;
        date[2] = DateUtils.dayInMonth(year, month, date[2]);

        return year + "-" + date[1] + "-" + date[2];
    }

    // 当前日期往前推一年
    public String getYearStartDate(String today) {
        String[] date =  today.split("-");
        int year = Integer.valueOf(date[0]) - 1;
        // The month is passed to dayInMonth as a number but stays in the result as its original
        // string part.
        date[2] = DateUtils.dayInMonth(year, Integer.valueOf(date[1]), date[2]);

        return year + "-" + date[1] + "-" + date[2];
    }
}
