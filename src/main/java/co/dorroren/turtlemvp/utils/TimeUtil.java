/*
 * Reformats date strings. Dash-separated dates become month.day or a weekday name. Colon-separated
 * date-times become epoch milliseconds or hour:minute. Millisecond strings become a year-month-day
 * hour:minute display string. It also returns today's weekday as a number from 0 (Sunday) to 6.
 */
package co.dorroren.turtlemvp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 主界面时间格式转化
     */
    public static String changeTimeStyle(String timeStr){
        String [] timeArr=timeStr.split("-");
        // Takes the second and third dash-separated fields, so a yyyy-MM-dd value becomes MM.dd
        // with its zero padding kept.
        return timeArr[1]+"."+timeArr[2];
    }

    public static String getWeek(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date tmpDate = null;
        try {
            tmpDate = format1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This formatter sets no locale, so the weekday name follows the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(tmpDate);
    }

    public static int getWeekOfDate() {
        int w = 0;
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        // Calendar.SUNDAY is 1, so subtracting 1 gives 0 for Sunday through 6 for Saturday.
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return w;
    }
    /**
     * 时间转化为毫秒
     */
    public static long parseTime(String setTime){
        SimpleDateFormat mDateFormat;
        // Input must be colon-separated, as year:month:day:hour:minute, and is read in the default
        // time zone.
        mDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.CHINA);
        Date date = null;
        try {
            date=mDateFormat.parse(setTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  date.getTime();
    }

    /**
     * 毫秒转化为时间
     */
    public static String stampToDate(String stamp) {
        Date date = new Date();
        try {
            // A non-numeric stamp is logged and the current time is formatted instead.
            long lt = new Long(stamp);
            date = new Date(lt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String showHAndM(String time) {
        String[] tArr = time.split(":");
        // In the parseTime layout, fields 3 and 4 are the hour and the minute.
        return tArr[3] + ":" + tArr[4];
    }


}
