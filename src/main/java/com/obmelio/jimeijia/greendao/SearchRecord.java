/*
 * An entity that SearchRecordDao maps to one row, holding a nullable Long id and the search text.
 */
package com.obmelio.jimeijia.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** One saved search keyword (table SEARCH_RECORD), oldest first by id. */
@Entity
public class SearchRecord {

    /**
     * A null id on insert lets the database assign the next value, which updateKeyAfterInsert
     * writes back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String searchrecord;

    public SearchRecord(Long id, String searchrecord) {
        this.id = id;
        this.searchrecord = searchrecord;
    }

    /**
     * Allows an empty entity to be created first and filled through the setters.
     */
    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchrecord() {
        return this.searchrecord;
    }

    public void setSearchrecord(String searchrecord) {
        this.searchrecord = searchrecord;
    }
}
