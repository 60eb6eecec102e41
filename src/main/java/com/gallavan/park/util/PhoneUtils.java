/*
 * Checks a trimmed string against the mainland mobile number pattern, and rejects null.
 */
package com.gallavan.park.util;

/**
 * 手机号校验。
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /** 中国大陆手机号：11 位，1 开头，第二位 3-9；前后空格不计。 */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }
}
