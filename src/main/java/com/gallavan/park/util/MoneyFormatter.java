/*
 * Converts integer fen amounts to yuan text with two decimals, and meters to m or km text. All of
 * it uses integer arithmetic, so no rounding takes place.
 */
package com.gallavan.park.util;

import java.util.Locale;

/**
 * 金额与距离格式化。
 * 实体里的金额（receivableMoneyAmount、receivedMoneyAmount、monthCardValue、fee、price ...）
 * 都是整数，单位为分；这里统一显示为元，保留两位小数，例如 1500 -> "15.00"。
 * 距离（distince）单位为米。
 */
public class MoneyFormatter {

    private MoneyFormatter() {
    }

    /** 分 -> 元，"15.00"，不带单位。 */
    public static String format(int fen) {
        String sign = fen < 0 ? "-" : "";
        // Widening to long before abs keeps Integer.MIN_VALUE from staying negative. For -1505,
        // the sign is "-", the yuan part is 15 and the fen part is 05, giving "-15.05".
        long abs = Math.abs((long) fen);
        return String.format(Locale.US, "%s%d.%02d", sign, abs / 100, abs % 100);
    }

    /** 同 format(int)；null 当作 0。 */
    public static String format(Integer fen) {
        return format(fen == null ? 0 : fen.intValue());
    }

    /** 金额数字（元），调用处自己加 "元"；null 当作 0。 */
    public static String formatAmount(Integer fen) {
        return format(fen);
    }

    /** 带单位的金额，例如 1500 -> "15.00元"。 */
    public static String formatMoney(int fen) {
        return format(fen) + "元";
    }

    public static String formatMoney(Integer fen) {
        return formatMoney(fen == null ? 0 : fen.intValue());
    }

    /** 元数字，调用处自己加 "元"，例如 1500 -> "15.00"。 */
    public static String formatMoneyYuan(int fen) {
        return format(fen);
    }

    /** 米 -> 不足 1000 米显示 "350m"，否则保留一位小数（舍去）"1.2km"。 */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return Math.max(meters, 0) + "m";
        }
        // Integer division truncates: 1299 gives 1 and 2, so "1.2km". Below 1000, negative values
        // show as "0m".
        return (meters / 1000) + "." + ((meters % 1000) / 100) + "km";
    }
}
