/*
 * Supplies three record pages, covering 7 days, 1 month and 3 months, each a ParkRecordFragment
 * whose range runs from a start date to today. The dates are computed once when the adapter is
 * built, from DateUtils.getToday and two helpers. The helpers split a dash-separated
 * year-month-day string, move the month back, and pass the day through DateUtils.dayInMonth.
 * getItem creates each fragment on first request and keeps it in a field.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gallavan.park.util.DateUtils;

/**
 * 显示在ViewPager 和 标题栏中的Fragment模块集合
 */
public class ParkRecordPagerAdapter extends FragmentPagerAdapter {

    private ParkRecordFragment weekFragment;
    private ParkRecordFragment monthFragment;
    private ParkRecordFragment threeMonthFragment;



    private String[] tabTitles = {"7天内", "1个月内", "3个月内"};

    /**
     * Field initializers run in declaration order, so today is set before oneMonthAgo and
     * threeMonthsAgo read it.
     */
    private String today = DateUtils.getToday();
    private String weekAgo = DateUtils.getDateDaysAgo(7);
    private String oneMonthAgo = minusOneMonth(this.today);
    private String threeMonthsAgo = minusThreeMonths(this.today);




    public ParkRecordPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

// 返回各页对应的Fragment，创建后缓存
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null. getCount limits the pager to three positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (weekFragment == null) {
                    weekFragment = ParkRecordFragment.newInstance(weekAgo, today);
                }
                fragment = weekFragment;
                break;
            case 1:
                if (monthFragment == null) {
                    monthFragment = ParkRecordFragment.newInstance(oneMonthAgo, today);


                }
                fragment = monthFragment;

                break;
            case 2:
                if (threeMonthFragment == null) {
                    threeMonthFragment = ParkRecordFragment.newInstance(threeMonthsAgo, today);

                }
                fragment = threeMonthFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    // 标题文字
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the three titles.
        return tabTitles[position % tabTitles.length];
    }
// 得到一个月前的日期（以 today 为准）
    public String minusOneMonth(String date) {
        String[] dateSplit = date.split("-");
        // The month is parsed from the middle part. Month 01 becomes 0, which switches to 12 of
        // the previous year, while month 03 becomes 2 and is padded back to "02".
        int months = Integer.valueOf(dateSplit[1]);
        months = months - 1;
        int year = Integer.valueOf(dateSplit[0]);

        if (months == 0) {
            year = year - 1;
            months = 12;

        }

        // Zero padding keeps the month at two digits, so the result uses the same shape as the
        // input string.
        if (months < 10) {
            dateSplit[1] = "0" + months;
        } else {
            dateSplit[1] = months + "";

        }
        dateSplit[2] = DateUtils.dayInMonth(year, months, dateSplit[2]);
        return year + "-" + dateSplit[1] + "-" + dateSplit[2];

    }
// 得到三个月前的日期（以 today 为准）
    public String minusThreeMonths(String date) {
        String[] dateSplit = date.split("-");
        int months = Integer.valueOf(dateSplit[1]);
        // Subtracting 3 from months 1 to 12 gives -2 to 9. The three branches map 0, -1 and -2 to
        // 12, 11 and 10 of the previous year, so month 02 yields 11 of the year before.
        months = months - 3;
        int year = Integer.valueOf(dateSplit[0]);
        if (months == 0) {
            year = year - 1;
            months = 12;
        } else if (months == -1) {
            year = year - 1;
            months = 11;
        } else if (months == -2) {
            year = year - 1;
            months = 10;
        }

        if (months < 10) {
            dateSplit[1] = "0" + months;
        } else {
            dateSplit[1] = months + "";
        }
        dateSplit[2] = DateUtils.dayInMonth(year, months, dateSplit[2]);
        return year + "-" + dateSplit[1] + "-" + dateSplit[2];

    }

}
