/*
 * Serves the turtle and sickness lookups from a database built on first use. getDatabase creates
 * it and calls loadTable for each asset file; loadTable turns the header line into TEXT columns
 * and inserts each non-blank line as a row. The three public queries filter on one column, keep
 * file order and map each row to a bean or to a name. Nothing is ever written back, so the tables
 * exist only in memory for the life of the process and are rebuilt from the assets the next time
 * the process starts.
 */
package co.dorroren.turtlemvp.model.dbhelper.wiki;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.wiki.SickBean;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The turtle and sickness wiki. The data ships as tab-separated UTF-8 text in assets/wiki/ (the
 * first line holds the column names) and is loaded once into an in-memory SQLite database, which
 * every query reads with its values passed as parameters.
 */
public class WikiDB {
    private static final String TURTLE_TABLE = "turtle";
    private static final String SICK_TABLE = "sick";

    /**
     * Null until getDatabase has loaded both tables.
     */
    private static SQLiteDatabase sDatabase;

    /**
     * @param type 1 sea, 2 ground, 3 water, 4 half-water turtles
     */
    public static List<WikiBean> getTurtleWiki(int type) {
        List<WikiBean> list = new ArrayList<>();
        // ORDER BY rowid returns the rows in the order loadTable inserted them, which is the line
        // order of the asset.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + TURTLE_TABLE
                + " WHERE classID = ? ORDER BY rowid", new String[]{String.valueOf(type)});
        try {
            // moveToNext starts before the first row and returns false past the last, so an
            // unknown type gives an empty list rather than an error.
            while (cursor.moveToNext()) {
                WikiBean bean = new WikiBean();
                bean.setName(get(cursor, "name"));
                bean.setEnglishName(get(cursor, "englishName"));
                bean.setPic(get(cursor, "pic"));
                bean.setClassID(get(cursor, "classID"));
                bean.setDes(get(cursor, "des"));
                bean.setLocation(get(cursor, "location"));
                bean.setFoodKind(get(cursor, "foodKind"));
                bean.setTemp(get(cursor, "temp"));
                bean.setLifeTime(get(cursor, "lifeTime"));
                bean.setSize(get(cursor, "size"));
                bean.setWeight(get(cursor, "weight"));
                bean.setArtistic(get(cursor, "artistic"));
                bean.setReproduce(get(cursor, "reproduce"));
                bean.setEat(get(cursor, "eat"));
                bean.setRare(get(cursor, "rare"));
                bean.setSwimming(get(cursor, "swimming"));
                bean.setInteractive(get(cursor, "interactive"));
                bean.setFeeding(get(cursor, "feeding"));
                list.add(bean);
            }
        } finally {
            // The finally block closes the cursor even when get throws for a missing column.
            cursor.close();
        }
        return list;
    }

    /**
     * @param id 1 surgery, 2 internal, 3 facial, 4 breeding, 5 other sicknesses
     */
    public static List<SickBean> getSickListByID(int id) {
        List<SickBean> list = new ArrayList<>();
        // sickID must be a column in the header of sick.tsv, or SQLite rejects the query.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + SICK_TABLE
                + " WHERE sickID = ? ORDER BY rowid", new String[]{String.valueOf(id)});
        try {
            while (cursor.moveToNext()) {
                SickBean bean = new SickBean();
                bean.setSickName(get(cursor, "sickName"));
                bean.setSymptom(get(cursor, "symptom"));
                bean.setReason(get(cursor, "reason"));
                bean.setCure(get(cursor, "cure"));
                bean.setPrevent(get(cursor, "prevent"));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The names of the turtles of one type, as getTurtleWiki numbers the types.
     */
    public static List<String> getTurtleList(int classID) {
        List<String> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT name FROM " + TURTLE_TABLE
                + " WHERE classID = ? ORDER BY rowid", new String[]{String.valueOf(classID)});
        try {
            while (cursor.moveToNext()) {
                // Index 0 is the name, because the query selects only that one column.
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String get(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the header lacks the column,
        // so a renamed column fails at once rather than silently giving null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Synchronized because WikiBeanListAty queries from a background thread.
     */
    private static synchronized SQLiteDatabase getDatabase() {
        // sDatabase is assigned only after both tables have loaded, so if loadTable throws, it
        // stays null and the next call builds the database again from scratch.
        if (sDatabase == null) {
            // Passing null opens a database held only in memory, with no file and the default
            // cursor factory.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            loadTable(db, TURTLE_TABLE, "wiki/turtle.tsv");
            loadTable(db, SICK_TABLE, "wiki/sick.tsv");
            sDatabase = db;
        }
        return sDatabase;
    }

    private static void loadTable(SQLiteDatabase db, String table, String assetPath) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BaseApplication.getApplication().getAssets().open(assetPath), "UTF-8"))) {
            // The first line names the columns. An empty asset makes readLine return null, and the
            // split then throws.
            String[] columns = reader.readLine().split("\t");
            // For example, a header of "sickID\tsickName" produces "CREATE TABLE sick (sickID
            // TEXT, sickName TEXT)".
            db.execSQL("CREATE TABLE " + table + " (" + TextUtils.join(" TEXT, ", columns) + " TEXT)");
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines, such as an empty last line, are skipped rather
                // than inserted as empty rows.
                if (line.trim().isEmpty()) continue;
                // A limit of -1 keeps trailing empty fields, so "a\tb\t" splits into three values
                // instead of two. A line with fewer fields than the header throws
                // ArrayIndexOutOfBoundsException at values[i], and any extra fields are ignored.
                String[] values = line.split("\t", -1);
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], values[i]);
                }
                // insertOrThrow raises SQLException if the insert fails, rather than returning -1.
                db.insertOrThrow(table, null, row);
            }
        } catch (IOException e) {
            // Try-with-resources has already closed the reader here, and the IOException is
            // wrapped as unchecked so the queries need not declare it.
            throw new IllegalStateException("Cannot read " + assetPath, e);
        }
    }
}
