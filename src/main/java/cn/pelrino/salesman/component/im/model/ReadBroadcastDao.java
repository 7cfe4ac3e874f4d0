/*
 * Maps ReadBroadcast objects to rows of the READ_BROADCAST SQLite table for greenDAO, keyed by the
 * Long column _id. Eleven columns share one fixed order: the Properties ordinals 0 to 10, the
 * CREATE TABLE columns, statement parameters 1 to 11 in both bindValues overloads and cursor
 * offsets 0 to 10 in both readEntity methods. When an entity's id is null on insert the database
 * assigns one, and updateKeyAfterInsert copies it back into the entity so later updates and
 * deletes address that row.
 */
package cn.pelrino.salesman.component.im.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.chat.model.DaoSession;
import app.chat.model.ReadBroadcast;

import app.ui.text.TextHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_BROADCAST".
*/
public class ReadBroadcastDao extends AbstractDao<ReadBroadcast, Long> {

    public static final String TABLENAME = "READ_BROADCAST";

    /**
     * Properties of entity ReadBroadcast.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with column "_id" and the true flag marks the primary key; the other ordinals
         * follow the createTable column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BelongUserId = new Property(1, Long.class, "belongUserId", false, "BELONG_USER_ID");
        public final static Property Ctime = new Property(2, Long.class, "ctime", false, "CTIME");
        public final static Property Fromid = new Property(3, Integer.class, "fromid", false, "FROMID");
        public final static Property Fromtype = new Property(4, Integer.class, "fromtype", false, "FROMTYPE");
        public final static Property Origfromid = new Property(5, Integer.class, "origfromid", false, "ORIGFROMID");
        public final static Property Origfromtype = new Property(6, Integer.class, "origfromtype", false, "ORIGFROMTYPE");
        public final static Property Msgtype = new Property(7, Integer.class, "msgtype", false, "MSGTYPE");
        public final static Property Msgid = new Property(8, String.class, "msgid", false, "MSGID");
        public final static Property Readctime = new Property(9, Long.class, "readctime", false, "READCTIME");
        public final static Property Rtime = new Property(10, Long.class, "rtime", false, "RTIME");
    }


    public ReadBroadcastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, creating it again
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's rowid and each new id is
        // larger than any id used before in the table, including ids of rows since deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_BROADCAST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BELONG_USER_ID\" INTEGER," + // 1: belongUserId
                "\"CTIME\" INTEGER," + // 2: ctime
                "\"FROMID\" INTEGER," + // 3: fromid
                "\"FROMTYPE\" INTEGER," + // 4: fromtype
                "\"ORIGFROMID\" INTEGER," + // 5: origfromid
                "\"ORIGFROMTYPE\" INTEGER," + // 6: origfromtype
                "\"MSGTYPE\" INTEGER," + // 7: msgtype
                "\"MSGID\" TEXT," + // 8: msgid
                "\"READCTIME\" INTEGER," + // 9: readctime
                "\"RTIME\" INTEGER);"); // 10: rtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the appended pieces put IF EXISTS before the quoted table name, so
        // dropping a missing table is not an error.
        String sql = TextHelper.newBuilderAppend("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"READ_BROADCAST\"").toString();
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity; parameter n carries the column at ordinal n - 1,
     * and the SQLiteStatement overload below must bind the same values.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, ReadBroadcast entity) {
        // Resets every parameter to NULL so that fields skipped below do not inherit values bound
        // for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite choose the id; a non-null
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long belongUserId = entity.getBelongUserId();
        if (belongUserId != null) {
            stmt.bindLong(2, belongUserId);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        Integer fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(4, fromid);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(5, fromtype);
        }
 
        Integer origfromid = entity.getOrigfromid();
        if (origfromid != null) {
            stmt.bindLong(6, origfromid);
        }
 
        Integer origfromtype = entity.getOrigfromtype();
        if (origfromtype != null) {
            stmt.bindLong(7, origfromtype);
        }
 
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(8, msgtype);
        }
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            // msgid is the only TEXT column; every other non-key field binds as a long.
            stmt.bindString(9, msgid);
        }
 
        Long readctime = entity.getReadctime();
        if (readctime != null) {
            stmt.bindLong(10, readctime);
        }
 
        Long rtime = entity.getRtime();
        if (rtime != null) {
            stmt.bindLong(11, rtime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for raw Android statements; any column
     * change has to be repeated here.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ReadBroadcast entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long belongUserId = entity.getBelongUserId();
        if (belongUserId != null) {
            stmt.bindLong(2, belongUserId);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        Integer fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(4, fromid);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(5, fromtype);
        }
 
        Integer origfromid = entity.getOrigfromid();
        if (origfromid != null) {
            stmt.bindLong(6, origfromid);
        }
 
        Integer origfromtype = entity.getOrigfromtype();
        if (origfromtype != null) {
            stmt.bindLong(7, origfromtype);
        }
 
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(8, msgtype);
        }
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindString(9, msgid);
        }
 
        Long readctime = entity.getReadctime();
        if (readctime != null) {
            stmt.bindLong(10, readctime);
        }
 
        Long rtime = entity.getRtime();
        if (rtime != null) {
            stmt.bindLong(11, rtime);
        }
    }

    /**
     * Returning true lets AbstractDao run updates on these rows and refresh existing entities in
     * place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 and is read as a long; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadBroadcast readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: at offset 0 id is column
        // 0 and rtime column 10, at offset 3 they are columns 3 and 13. Each NULL column becomes a
        // null field.
        ReadBroadcast entity = new ReadBroadcast(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // belongUserId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ctime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // fromid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // fromtype
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // origfromid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // origfromtype
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // msgtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgid
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // readctime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // rtime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadBroadcast entity, int offset) {
        // Refills an existing entity using the same offsets as the constructor path, overwriting
        // every field and setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBelongUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCtime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFromid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFromtype(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrigfromid(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrigfromtype(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMsgtype(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMsgid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadctime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setRtime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ReadBroadcast entity, long rowId) {
        // For an insert with a null id where the largest id used so far is 41, SQLite stores the
        // row as 42; this sets 42 on the entity and returns it as the key. If the entity already
        // had an id, rowId equals it because _id is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReadBroadcast entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReadBroadcast entity) {
        // Unlike getKey this dereferences entity, so callers must pass a non-null entity; a null
        // id means no key has been assigned yet.
        return entity.getId() != null;
    }

}
