/*
 * Stand-in for LiteOrm's ConflictAlgorithm (com.litesuits.orm), which no registry serves. Written
 * from this project's callers: only Replace is used.
 */
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    /**
     * A row that collides with the written one is replaced.
     */
    Replace
}
