/*
 * Stores SystemMessage objects as rows of the SQLite table SYSTEM_MESSAGE through greenDAO's
 * AbstractDao, keyed by a Long id kept in column "_id". createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's twenty fields into statement parameters 1
 * to 20. The readEntity methods read those fields back from cursor columns offset+0 to offset+19.
 * Each field's position must agree in four places: its Properties ordinal, its place in the CREATE
 * TABLE column list, its bind index (ordinal plus one) and its cursor offset, so adding or
 * reordering a field means changing all four together. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, which getKey and hasKey then report.
 */
package cn.pelrino.salesman.component.im.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.chat.model.DaoSession;
import app.chat.model.SystemMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_MESSAGE".
*/
public class SystemMessageDao extends AbstractDao<SystemMessage, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, because
     * those methods spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "SYSTEM_MESSAGE";

    /**
     * Properties of entity SystemMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first ordinal argument is the column's position: ordinal n is bound at parameter n+1
         * and read at cursor offset+n. The true flag marks Id as the primary key, stored in the
         * "_id" column rather than a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Msgid = new Property(1, String.class, "msgid", false, "MSGID");
        public final static Property Ctime = new Property(2, Long.class, "ctime", false, "CTIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Msgtype = new Property(5, Integer.class, "msgtype", false, "MSGTYPE");
        public final static Property Messagetype = new Property(6, Integer.class, "messagetype", false, "MESSAGETYPE");
        public final static Property Fromtype = new Property(7, Integer.class, "fromtype", false, "FROMTYPE");
        public final static Property Fromid = new Property(8, Long.class, "fromid", false, "FROMID");
        public final static Property Toid = new Property(9, Long.class, "toid", false, "TOID");
        public final static Property Totype = new Property(10, Integer.class, "totype", false, "TOTYPE");
        /**
         * Boolean properties have no SQLite type of their own, so they are stored in an INTEGER
         * column as 1 for true and 0 for false, with NULL for an unset value.
         */
        public final static Property Isread = new Property(11, Boolean.class, "isread", false, "ISREAD");
        public final static Property Imageurl = new Property(12, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Linkurl = new Property(13, String.class, "linkurl", false, "LINKURL");
        public final static Property Linktype = new Property(14, Integer.class, "linktype", false, "LINKTYPE");
        public final static Property Linkid = new Property(15, String.class, "linkid", false, "LINKID");
        public final static Property Others = new Property(16, String.class, "others", false, "OTHERS");
        /**
         * Its Java name and column name differ in form: the column is the camel-case name split
         * into upper-case words joined by underscores.
         */
        public final static Property IsCreateFromNotificationBar = new Property(17, Boolean.class, "isCreateFromNotificationBar", false, "IS_CREATE_FROM_NOTIFICATION_BAR");
        public final static Property ExtraJson = new Property(18, String.class, "extraJson", false, "EXTRA_JSON");
        public final static Property Domain = new Property(19, String.class, "domain", false, "DOMAIN");
    }


    /**
     * Hands the config and session to AbstractDao, which holds the database access and statements
     * that the bind and read methods below are used with.
     */
    public SystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing. With false, SQLite reports an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readEntity. "_id" is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so an insert with a NULL id gets a new id from SQLite. None of the
        // other columns has a NOT NULL constraint, which is why every field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSGID\" TEXT," + // 1: msgid
                "\"CTIME\" INTEGER," + // 2: ctime
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"MSGTYPE\" INTEGER," + // 5: msgtype
                "\"MESSAGETYPE\" INTEGER," + // 6: messagetype
                "\"FROMTYPE\" INTEGER," + // 7: fromtype
                "\"FROMID\" INTEGER," + // 8: fromid
                "\"TOID\" INTEGER," + // 9: toid
                "\"TOTYPE\" INTEGER," + // 10: totype
                "\"ISREAD\" INTEGER," + // 11: isread
                "\"IMAGEURL\" TEXT," + // 12: imageurl
                "\"LINKURL\" TEXT," + // 13: linkurl
                "\"LINKTYPE\" INTEGER," + // 14: linktype
                "\"LINKID\" TEXT," + // 15: linkid
                "\"OTHERS\" TEXT," + // 16: others
                "\"IS_CREATE_FROM_NOTIFICATION_BAR\" INTEGER," + // 17: isCreateFromNotificationBar
                "\"EXTRA_JSON\" TEXT," + // 18: extraJson
                "\"DOMAIN\" TEXT);"); // 19: domain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, SQLite fails the DROP statement instead of
        // silently doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, SystemMessage entity) {
        // A null field is skipped rather than bound, which leaves its parameter as NULL only
        // because all bindings are cleared first. Without this, a reused statement would keep the
        // previous entity's value in that slot and write it into this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT chooses the id on
        // insert. A set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindString(2, msgid);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(6, msgtype);
        }
 
        Integer messagetype = entity.getMessagetype();
        if (messagetype != null) {
            stmt.bindLong(7, messagetype);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(8, fromtype);
        }
 
        Long fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(9, fromid);
        }
 
        Long toid = entity.getToid();
        if (toid != null) {
            stmt.bindLong(10, toid);
        }
 
        Integer totype = entity.getTotype();
        if (totype != null) {
            stmt.bindLong(11, totype);
        }
 
        Boolean isread = entity.getIsread();
        if (isread != null) {
            // SQLite has no boolean type, so true is bound as 1 and false as 0. readEntity turns
            // any nonzero value back into true.
            stmt.bindLong(12, isread ? 1L: 0L);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(13, imageurl);
        }
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(14, linkurl);
        }
 
        Integer linktype = entity.getLinktype();
        if (linktype != null) {
            stmt.bindLong(15, linktype);
        }
 
        String linkid = entity.getLinkid();
        if (linkid != null) {
            stmt.bindString(16, linkid);
        }
 
        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(17, others);
        }
 
        Boolean isCreateFromNotificationBar = entity.getIsCreateFromNotificationBar();
        if (isCreateFromNotificationBar != null) {
            stmt.bindLong(18, isCreateFromNotificationBar ? 1L: 0L);
        }
 
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(19, extraJson);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(20, domain);
        }
    }

    /**
     * Writes the same fields, with the same indices and null skipping, as the DatabaseStatement
     * overload, but into Android's SQLiteStatement. Any change to the column layout must be made
     * in both overloads.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, SystemMessage entity) {
        // Clearing matters here for the same reason as in the other overload: skipped null fields
        // must end up as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindString(2, msgid);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(6, msgtype);
        }
 
        Integer messagetype = entity.getMessagetype();
        if (messagetype != null) {
            stmt.bindLong(7, messagetype);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(8, fromtype);
        }
 
        Long fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindLong(9, fromid);
        }
 
        Long toid = entity.getToid();
        if (toid != null) {
            stmt.bindLong(10, toid);
        }
 
        Integer totype = entity.getTotype();
        if (totype != null) {
            stmt.bindLong(11, totype);
        }
 
        Boolean isread = entity.getIsread();
        if (isread != null) {
            stmt.bindLong(12, isread ? 1L: 0L);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(13, imageurl);
        }
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(14, linkurl);
        }
 
        Integer linktype = entity.getLinktype();
        if (linktype != null) {
            stmt.bindLong(15, linktype);
        }
 
        String linkid = entity.getLinkid();
        if (linkid != null) {
            stmt.bindString(16, linkid);
        }
 
        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(17, others);
        }
 
        Boolean isCreateFromNotificationBar = entity.getIsCreateFromNotificationBar();
        if (isCreateFromNotificationBar != null) {
            stmt.bindLong(18, isCreateFromNotificationBar ? 1L: 0L);
        }
 
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(19, extraJson);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(20, domain);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this DAO's columns start partway into a wider cursor. For example, if
        // they follow three columns of another table, offset is 3 and the id is read from column
        // 3. A NULL id comes back as null, not 0, because getLong would return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twenty cursor columns, passed to the constructor in column
        // order. Each value is tested with isNull first so that unset columns become null instead
        // of 0 or false. Boolean columns are read as a short and compared with 0: a stored 1, or
        // any other nonzero value such as 2, becomes true, and 0 becomes false.
        SystemMessage entity = new SystemMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ctime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // msgtype
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // messagetype
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // fromtype
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // fromid
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // toid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // totype
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isread
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imageurl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // linkurl
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // linktype
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // linkid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // others
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isCreateFromNotificationBar
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // extraJson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // domain
        );
        // Returns a fresh object on each call. The three-argument readEntity below instead fills
        // an instance that already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMessage entity, int offset) {
        // Overwrites every field of the given instance, including setting it to null when the
        // column is NULL, so no stale value from the object's earlier state survives. The same
        // offset rule as readKey applies.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgtype(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMessagetype(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFromtype(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFromid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setToid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTotype(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsread(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setImageurl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLinkurl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLinktype(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLinkid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOthers(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsCreateFromNotificationBar(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setExtraJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDomain(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SystemMessage entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. With an INTEGER PRIMARY KEY column
        // it equals the "_id" value, so storing it makes the in-memory object carry the id its row
        // now has.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemMessage entity) {
        // A null entity yields a null key instead of failing, and an entity that was never
        // inserted also yields null because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true declares that SystemMessage rows may be changed through update calls
        // after they are inserted.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SystemMessage entity) {
        // An entity counts as having a key only when its id is set, for example after an insert
        // has filled it in through updateKeyAfterInsert. An id of 0 still counts as a key, since
        // only null is tested.
        return entity.getId() != null;
    }
}
