package com.me.commlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Today in the given pattern, e.g. "yyyy-MM-dd". */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** The date the text gives in the pattern, or null when it does not parse. */
    public static Date getDateByFormat(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
