/*
 * Maps SearchRecord objects to rows of a two-column table: an autoincrement _id and a SEARCHRECORD
 * text column. Writes bind the fields by column position, reads build entities from a cursor
 * starting at a given offset, and after an insert the new row id is stored back in the entity.
 * DaoMaster creates and drops the table through the static methods.
 */
package com.obmelio.jimeijia.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_RECORD", in the form greenDAO's generator gives it. */
public class SearchRecordDao extends AbstractDao<SearchRecord, Long> {

    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column name _id differs from the property
         * name id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Searchrecord = new Property(1, String.class, "searchrecord", false, "SEARCHRECORD");
    }

    public SearchRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SEARCH_RECORD"
        // (...), so running it on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCHRECORD\" TEXT);"); // 1: searchrecord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the id. When id is null it stays unbound, which means NULL, and SQLite
            // assigns the next id.
            stmt.bindLong(1, id);
        }

        String searchrecord = entity.getSearchrecord();
        if (searchrecord != null) {
            stmt.bindString(2, searchrecord);
        }
    }

    /**
     * The same binding as above, for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchrecord = entity.getSearchrecord();
        if (searchrecord != null) {
            stmt.bindString(2, searchrecord);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of the first entity field, so with offset 0 the id comes
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in property order, id at offset and text at offset plus 1. Each is
        // null-checked, so a NULL column becomes a Java null.
        SearchRecord entity = new SearchRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchrecord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        // Overwrites an existing entity in place rather than creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchrecord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // Writes the rowid back so the entity now has a key and later updates can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecord entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run updates on existing rows of this entity.
        return true;
    }
}
