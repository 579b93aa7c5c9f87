package com.calnevel.welovehonda.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;

/**
 * Static helpers shared by the screens: saved preferences and login state, unit and date
 * conversions, rupiah amounts, the city of a position and the raw text of a response.
 */
public class function {

    /**
     * Every preference of the app lives in this one file.
     */
    static final String PREF_NAME = "welovehonda";

    /**
     * Locale of the dates and amounts shown to the user.
     */
    static final Locale ID = new Locale("id", "ID");

    static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreverence(Context ctx, String key, String value) {
        getPreferences(ctx).edit().putString(key, value).apply();
    }

    public static void savePreverence(Context ctx, String key, boolean value) {
        getPreferences(ctx).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" for a key that was never saved (or saved as null), so callers can call length()
     * or isEmpty() on the result.
     */
    public static String getPreverence(Context ctx, String key) {
        String value = getPreferences(ctx).getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * Returns false for a key that was never saved.
     */
    public static boolean getPreverenceBool(Context ctx, String key) {
        return getPreferences(ctx).getBoolean(key, false);
    }

    /**
     * Logged in means a user id was saved by a login screen.
     */
    public static boolean isLogin(Context ctx) {
        return getPreverence(ctx, "uid").length() > 0;
    }

    /**
     * Forgets what the login screens saved: token, user id and user name.
     */
    public static void doLogout(Context ctx) {
        getPreferences(ctx).edit()
                .remove("token")
                .remove("uid")
                .remove("username")
                .apply();
    }

    /**
     * Converts density-independent pixels to pixels of this screen, rounded, e.g. 10dp at
     * density 3.0 gives 30.
     */
    public static int dp2px(Context ctx, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }

    /**
     * Parses a date in the given pattern, e.g. ("2019-06-01", "yyyy-MM-dd"). Returns null when the
     * text is null or does not match the pattern.
     */
    public static Date parseDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, ID).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Rewrites a date from one pattern to another, e.g. ("2019-06-01", "yyyy-MM-dd",
     * "dd MMMM yyyy") gives "01 Juni 2019". Text that does not match the first pattern is returned
     * as it is, and null gives "".
     */
    public static String converDateFormat(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(fromFormat, ID).parse(date);
            return new SimpleDateFormat(toFormat, ID).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Formats an amount as rupiah with dots between thousands, e.g. "1000000" or "1000000.00"
     * gives "Rp 1.000.000". Text with other characters keeps only its digits; text without any
     * digit is returned as it is, and null gives "".
     */
    public static String formatRupiah(String amount) {
        if (amount == null) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (Exception e) {
            String digits = amount.replaceAll("[^0-9]", "");
            if (digits.length() == 0) {
                return amount;
            }
            value = new BigDecimal(digits);
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(ID);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        return "Rp " + format.format(value);
    }

    /**
     * Name of the city at a position, looked up with the Geocoder. Returns "" when the lookup
     * fails or finds nothing.
     */
    public static String getLocationName(double latitude, double longitude, Context ctx) {
        try {
            Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getLocality() != null) {
                    return address.getLocality();
                }
                if (address.getSubAdminArea() != null) {
                    return address.getSubAdminArea();
                }
                if (address.getAdminArea() != null) {
                    return address.getAdminArea();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The body of a Retrofit response as UTF-8 text; "" when there is no body or it cannot be
     * read.
     */
    public static String getStringFromRetrofitResponse(Response response) {
        try {
            InputStream in = response.getBody().in();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
