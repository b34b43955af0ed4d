/*
 * Stand-in for LiteOrm's QueryBuilder (com.litesuits.orm), which no registry serves. Written from
 * this project's callers: a query of one bean table narrowed by equality conditions.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> mQueryClass;
    private final WhereBuilder mWhere;

    public QueryBuilder(Class<T> queryClass) {
        mQueryClass = queryClass;
        mWhere = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        mWhere.equals(column, value);
        return this;
    }

    public Class<T> getQueryClass() {
        return mQueryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhere;
    }
}
