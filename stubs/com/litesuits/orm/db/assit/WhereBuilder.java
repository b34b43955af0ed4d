/*
 * Stand-in for LiteOrm's WhereBuilder (com.litesuits.orm), which no registry serves. Written from
 * this project's callers: equality conditions on one bean table, joined with AND. Values are kept
 * apart from the SQL and bound as parameters by LiteOrm.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final Class<?> mTableClass;
    private final StringBuilder mClause = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /**
     * Adds "column = value". A null value matches NULL columns; a boolean matches 1 or 0.
     */
    public WhereBuilder equals(String column, Object value) {
        if (column.indexOf('"') >= 0) {
            throw new IllegalArgumentException("bad column name: " + column);
        }
        if (mClause.length() > 0) {
            mClause.append(" AND ");
        }
        mClause.append('"').append(column).append('"');
        if (value == null) {
            mClause.append(" IS NULL");
        } else {
            mClause.append("=?");
            mArgs.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    /**
     * The condition with "?" for each value, or null when there is none.
     */
    public String getClause() {
        return mClause.length() == 0 ? null : mClause.toString();
    }

    public String[] getArgs() {
        return mArgs.toArray(new String[0]);
    }
}
