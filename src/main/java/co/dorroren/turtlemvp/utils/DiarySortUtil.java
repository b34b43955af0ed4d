/*
 * Orders Diary records by record time, parsed as a yyyy-MM-dd date, so sorting with it puts the
 * earliest date first.
 */
package co.dorroren.turtlemvp.utils;

import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class DiarySortUtil implements Comparator<Diary> {
    public DiarySortUtil(){}

    @Override
    public int compare(Diary o1, Diary o2) {
        String time1=o1.getRecordTime();
        String time2=o2.getRecordTime();
        // parse reads only the leading yyyy-MM-dd part and ignores any text after it, so records
        // from the same day compare equal.
        SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = f.parse(time1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date d2 = null;
        try {
            d2 = f.parse(time2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d1.compareTo(d2);
    }
}
