package com.zenderex.carbarn.prolate;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident identity card number (GB 11643): 15 digits with a birth date yyMMdd, or 17
 * digits with a birth date yyyyMMdd and a check character (0-9 or upper-case X).
 */
public class CheckIdCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final String id;

    public CheckIdCard(String id) {
        this.id = id;
    }

    public boolean validate() {
        if (id == null) return false;
        if (id.matches("\\d{15}")) return isBirthday("19" + id.substring(6, 12));
        if (!id.matches("\\d{17}[\\dX]") || !isBirthday(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
