/*
 * Static checks for empty strings and phone number formats; for null input isEmpty returns true
 * and the other two return false.
 */
package com.obveria.xinfupinyonghu.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class MatcherUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11位手机号，1开头第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("1[3-9]\\d{9}", mobile);
    }

    /**
     * 手机号或座机（可带区号，如 0469-1234567）
     */
    public static boolean isPhoneOrTelNumberValid(String number) {
        // Pattern.matches needs the whole string to match, so 04691234567 passes and 0469-1234567x
        // fails.
        return isMobileNO(number) || number != null && Pattern.matches("(0\\d{2,3}-?)?\\d{7,8}", number);
    }
}
