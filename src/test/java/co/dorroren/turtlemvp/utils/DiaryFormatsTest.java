/*
 * Checks the date helpers on the plain JVM: DiarySortUtil's order of record dates, TimeUtil's
 * display forms, and TimeUtil's conversions between reminder text and timestamps. Results depend
 * on the default time zone, and, for week-day names, on a locale that is set and then restored.
 */
package co.dorroren.turtlemvp.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;

import static org.junit.Assert.assertEquals;

/** The date rules the diary list, its chart and the reminders rest on. */
public class DiaryFormatsTest {

    @Test
    public void diariesSortByDayAcrossMonthsAndYearsWithOrWithoutZeroes() {
        List<Diary> diaries = new ArrayList<>();
        for (String time : new String[]{"2020-3-4", "2020-01-10", "2019-12-31", "2020-2-1", "2020-1-9"}) {
            Diary diary = new Diary();
            diary.setRecordTime(time);
            diaries.add(diary);
        }
        Collections.sort(diaries, new DiarySortUtil());
        List<String> sorted = new ArrayList<>();
        for (Diary diary : diaries) sorted.add(diary.getRecordTime());
        // The order goes by date value, not by text: "2020-1-9" comes before "2020-01-10", though
        // a string sort would place it after.
        assertEquals(Arrays.asList("2019-12-31", "2020-1-9", "2020-01-10", "2020-2-1", "2020-3-4"), sorted);
    }

    @Test
    public void diaryDatesShowAsMonthDotDayAndWeekDay() {
        // Zero-padding is kept exactly as given, neither added nor removed.
        assertEquals("3.4", TimeUtil.changeTimeStyle("2020-3-4"));
        assertEquals("03.04", TimeUtil.changeTimeStyle("2020-03-04"));
        Locale before = Locale.getDefault();
        // Week-day names follow the default locale, so it is fixed here and restored in finally.
        Locale.setDefault(Locale.CHINA);
        try {
            assertEquals("星期三", TimeUtil.getWeek("2020-3-4"));
            assertEquals("星期日", TimeUtil.getWeek("2017-01-01"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void reminderTimesConvertBetweenTextAndStamps() {
        // Parsed in the default time zone, the same zone the Calendar below reads in.
        long stamp = TimeUtil.parseTime("2020:03:04:08:05");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(stamp);
        assertEquals(2020, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(4, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, c.get(Calendar.MINUTE));
        // Formatted back with zero-padding on every field.
        assertEquals("2020年03月04日 08:05", TimeUtil.stampToDate(String.valueOf(stamp)));
        assertEquals("08:05", TimeUtil.showHAndM("2020:03:04:08:05"));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // getWeekOfDate counts from 0 for Sunday.
        assertEquals(today - Calendar.SUNDAY, TimeUtil.getWeekOfDate());
    }
}
