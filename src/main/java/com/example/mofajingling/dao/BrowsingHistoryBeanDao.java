/*
 * Maps BrowsingHistoryBean to the BROWSING_HISTORY_BEAN table. The Properties ordinals, the column
 * order in createTable, the cursor offsets in readEntity and the bind indexes (ordinal plus one)
 * all describe the same six columns. Any column change must update all four places together.
 * Inserts get their id from SQLite and write it back into the entity.
 */
package com.example.mofajingling.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.mofajingling.bean.BrowsingHistoryBean;

// Written in the form greenDAO 3's generator gives, for the greenDAO 3.3.0 runtime.
/** 
 * DAO for table "BROWSING_HISTORY_BEAN".
*/
public class BrowsingHistoryBeanDao extends AbstractDao<BrowsingHistoryBean, Long> {

    /**
     * The table name used by createTable and dropTable, quoted there as the same literal.
     */
    public static final String TABLENAME = "BROWSING_HISTORY_BEAN";

    /**
     * Properties of entity BrowsingHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must equal the column's position in
         * createTable and its cursor offset. The last argument is the SQL name, and id maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property IsDowm = new Property(3, boolean.class, "isDowm", false, "IS_DOWM");
        public final static Property Pid = new Property(4, int.class, "pid", false, "PID");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
    }


    public BrowsingHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BrowsingHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order fixes the ordinals: _id 0, URL 1, TYPE 2, IS_DOWM 3, PID 4, NUM 5. Only URL
        // may hold NULL; the int and boolean columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSING_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"IS_DOWM\" INTEGER NOT NULL ," + // 3: isDowm
                "\"PID\" INTEGER NOT NULL ," + // 4: pid
                "\"NUM\" INTEGER NOT NULL );"); // 5: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSING_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowsingHistoryBean entity) {
        // The statement is reused between entities, and a null id or url is skipped below. Without
        // clearing, the previous entity's value would stay bound in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, so the AUTOINCREMENT key assigns the next row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getType());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(4, entity.getIsDowm() ? 1L: 0L);
        stmt.bindLong(5, entity.getPid());
        stmt.bindLong(6, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowsingHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIsDowm() ? 1L: 0L);
        stmt.bindLong(5, entity.getPid());
        stmt.bindLong(6, entity.getNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BrowsingHistoryBean readEntity(Cursor cursor, int offset) {
        // A NULL url comes back as null. The NOT NULL int columns are read directly and would read
        // 0 for any NULL they held.
        BrowsingHistoryBean entity = new BrowsingHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2), // type
            cursor.getShort(offset + 3) != 0, // isDowm
            cursor.getInt(offset + 4), // pid
            cursor.getInt(offset + 5) // num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrowsingHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        // getShort of 1 gives true and of 0 gives false, matching how bindValues stored it.
        entity.setIsDowm(cursor.getShort(offset + 3) != 0);
        entity.setPid(cursor.getInt(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BrowsingHistoryBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BrowsingHistoryBean entity) {
        // Returns null for a null entity and also for an entity that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowsingHistoryBean entity) {
        // Unlike getKey this reads from entity without a check, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls write changed fields back into existing rows.
        return true;
    }
    
}
