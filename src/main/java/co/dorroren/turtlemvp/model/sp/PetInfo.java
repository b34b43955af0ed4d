/*
 * Persists a single pet's state in one private SharedPreferences file named by FLAG_PET: a
 * first-run flag, three timestamps (login, SHIT_TIME, sick), a sick flag and an integer grade.
 * Each value has a static save/read pair that opens the file by name on every call, so no instance
 * or cached handle is shared. Writers use commit(), and readers supply a default when the key is
 * absent. Every method returns early on a null Context, readers with a fixed value, and
 * clearPetAllInfo wipes the whole file so every reader falls back to its default.
 */
package co.dorroren.turtlemvp.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class PetInfo {

    /**
     * FLAG_PET doubles as the preferences file name; the other strings are keys inside that one
     * file.
     */
    public static final String FLAG_PET = "FLAG_PET";
    public static final String IS_FIRST = "IS_FIRST";
    public static final String LOGIN_TIME = "LOGIN_TIME";
    public static final String SHIT_TIME = "SHIT_TIME";
    public static final String SICK_FLAG = "SICK_FLAG";
    public static final String SICK_TIME = "SICK_TIME";
    public static final String PET_GRADE = "PET_GRADE";

    /**
     * The gap constants are multiplied in int arithmetic before widening to long; 7*24*60*60*1000
     * = 604,800,000 stays below the int maximum, and SICK_GAP works out to 86,400,000, one day in
     * milliseconds.
     */
    public static final long SICK_GAP = 24 * 60 * 60 * 1000;
    public static final long SHIT_GAP = 6 * 60 * 60 * 1000;
    public static final long GROW_GAP = 7 * 24 * 60 * 60 * 1000;

    public static void saveFirst(Context mContext, boolean isFirst) {
        if (mContext == null) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putBoolean(IS_FIRST, isFirst);
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // passed back to the caller.
        editor.commit();
    }

    public static boolean readFirst(Context mContext) {
        if (mContext == null) return true;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        // An absent key reads as true, so a fresh install or a cleared file counts as first run
        // until saveFirst(false) is called.
        return sps.getBoolean(IS_FIRST, true);
    }

    public static void saveLoginTime(Context mContext, long loginTime) {
        if (mContext == null) return;
        // A negative time is dropped without any write, leaving the previously stored value in
        // place.
        if (loginTime < 0) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putLong(LOGIN_TIME, loginTime);
        editor.commit();
    }

    public static long readLoginTime(Context mContext) {
        if (mContext == null) return 0;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        return sps.getLong(LOGIN_TIME, 0);
    }

    public static void saveShitTime(Context mContext, long time) {
        if (mContext == null) return;
        if (time < 0) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putLong(SHIT_TIME, time);
        editor.commit();
    }

    public static long readShitTime(Context mContext) {
        if (mContext == null) return 0;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        return sps.getLong(SHIT_TIME, 0);
    }

    public static void saveSickFlag(Context mContext, boolean isSick) {
        if (mContext == null) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putBoolean(SICK_FLAG, isSick);
        editor.commit();
    }

    public static boolean readSickFlag(Context mContext) {
        if (mContext == null) return true;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        return sps.getBoolean(SICK_FLAG, false);
    }

    public static void saveSickTime(Context mContext, long time) {
        if (mContext == null) return;
        if (time < 0) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putLong(SICK_TIME, time);
        editor.commit();
    }

    public static long readSickTime(Context mContext) {
        // Until the pet first falls sick, this is the login time.
        if (mContext == null) return 0;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        // The fallback is evaluated on every call, so with neither key stored the result is 0
        // through readLoginTime's own default.
        return sps.getLong(SICK_TIME, readLoginTime(mContext));
    }

    public static void saveGrade(Context mContext, int grade) {
        if (mContext == null) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putInt(PET_GRADE, grade);
        editor.commit();
    }

    public static int readGrade(Context mContext) {
        if (mContext == null) return 1;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        // The grade starts at 1 when nothing is stored.
        return sps.getInt(PET_GRADE, 1);
    }

    public static void clearPetAllInfo(Context mContext) {
        if (mContext == null) return;
        SharedPreferences sps = mContext.getSharedPreferences(FLAG_PET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        // clear() removes every key in the FLAG_PET file, not only the ones declared here.
        editor.clear().commit();
    }
}
