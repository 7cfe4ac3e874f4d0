/*
 * Maps Conversation objects to rows of the CONTACT_MODEL SQLite table for greenDAO, keyed by the
 * text column USER_ID. Thirteen columns share one fixed order: the Properties ordinals 0 to 12,
 * the CREATE TABLE columns, statement parameters 1 to 13 in both bindValues overloads and cursor
 * offsets 0 to 12 in both readEntity methods all follow it. Adding or moving a column therefore
 * means changing every one of those places together. The chatRoomUsers list is written as text
 * through Utils.serialize and read back through chatRoomUsersConverter. The key comes from the
 * entity rather than from SQLite, so an insert never changes it.
 */
package cn.pelrino.salesman.component.im.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.chat.model.ChatRoomUser;
import app.chat.model.Conversation;
import app.chat.model.DaoSession;

import app.ui.text.TextHelper;

import app.util2.Utils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONTACT_MODEL".
*/
public class ContactModelDao extends AbstractDao<Conversation, String> {

    public static final String TABLENAME = "CONTACT_MODEL";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal in the shared column order, and its last
         * is the column name used in SQL, which must match createTable.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserType = new Property(1, Integer.class, "userType", false, "USER_TYPE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        public final static Property BelongUserId = new Property(4, String.class, "belongUserId", false, "BELONG_USER_ID");
        public final static Property RecentlyMsgContent = new Property(5, String.class, "recentlyMsgContent", false, "RECENTLY_MSG_CONTENT");
        public final static Property RecentlyMsgTime = new Property(6, Long.class, "recentlyMsgTime", false, "RECENTLY_MSG_TIME");
        public final static Property RecentlyMsgId = new Property(7, String.class, "recentlyMsgId", false, "RECENTLY_MSG_ID");
        public final static Property UnreadCount = new Property(8, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property RecentlyAlertMeMsgId = new Property(9, String.class, "recentlyAlertMeMsgId", false, "RECENTLY_ALERT_ME_MSG_ID");
        public final static Property TopId = new Property(10, Integer.class, "topId", false, "TOP_ID");
        /**
         * Typed as String because the column holds the list's serialized text, not the List the
         * entity exposes.
         */
        public final static Property ChatRoomUsers = new Property(11, String.class, "chatRoomUsers", false, "CHAT_ROOM_USERS");
        public final static Property StoreId = new Property(12, Integer.class, "storeId", false, "STORE_ID");
    }

    /**
     * One converter instance per DAO, used only on the read path to turn CHAT_ROOM_USERS text back
     * into a list.
     */
    public final Conversation.ChatRoomUsersConverter chatRoomUsersConverter = new Conversation.ChatRoomUsersConverter();

    public ContactModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CONTACT_MODEL"
        // (...), which does nothing when the table already exists; with false, creating an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is a TEXT primary key rather than the rowid, so every row needs a non-null
        // userId before insert, and a second row with the same userId violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_MODEL\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: userId
                "\"USER_TYPE\" INTEGER," + // 1: userType
                "\"USERNAME\" TEXT," + // 2: username
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"BELONG_USER_ID\" TEXT," + // 4: belongUserId
                "\"RECENTLY_MSG_CONTENT\" TEXT," + // 5: recentlyMsgContent
                "\"RECENTLY_MSG_TIME\" INTEGER," + // 6: recentlyMsgTime
                "\"RECENTLY_MSG_ID\" TEXT," + // 7: recentlyMsgId
                "\"UNREAD_COUNT\" INTEGER," + // 8: unreadCount
                "\"RECENTLY_ALERT_ME_MSG_ID\" TEXT," + // 9: recentlyAlertMeMsgId
                "\"TOP_ID\" INTEGER," + // 10: topId
                "\"CHAT_ROOM_USERS\" TEXT," + // 11: chatRoomUsers
                "\"STORE_ID\" INTEGER);"); // 12: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the appended pieces put IF EXISTS before the quoted table name, so
        // dropping a missing table is not an error.
        String sql = TextHelper.newBuilderAppend("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CONTACT_MODEL\"").toString();
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; parameter n carries the column
     * at ordinal n - 1. The SQLiteStatement overload below binds the same values and must stay in
     * step with this one.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL instead of keeping the value bound for the previously saved entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            // The Integer unboxes and widens to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(2, userType);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
 
        String belongUserId = entity.getBelongUserId();
        if (belongUserId != null) {
            stmt.bindString(5, belongUserId);
        }
 
        String recentlyMsgContent = entity.getRecentlyMsgContent();
        if (recentlyMsgContent != null) {
            stmt.bindString(6, recentlyMsgContent);
        }
 
        Long recentlyMsgTime = entity.getRecentlyMsgTime();
        if (recentlyMsgTime != null) {
            stmt.bindLong(7, recentlyMsgTime);
        }
 
        String recentlyMsgId = entity.getRecentlyMsgId();
        if (recentlyMsgId != null) {
            stmt.bindString(8, recentlyMsgId);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(9, unreadCount);
        }
 
        String recentlyAlertMeMsgId = entity.getRecentlyAlertMeMsgId();
        if (recentlyAlertMeMsgId != null) {
            stmt.bindString(10, recentlyAlertMeMsgId);
        }
 
        Integer topId = entity.getTopId();
        if (topId != null) {
            stmt.bindLong(11, topId);
        }
 
        List<ChatRoomUser> chatRoomUsers = entity.getChatRoomUsers();
        if (chatRoomUsers != null) {
            // The list is stored as its Utils.serialize text, and readEntity parses that same text
            // with chatRoomUsersConverter, so the two must produce and accept one format.
            stmt.bindString(12, Utils.serialize(chatRoomUsers));
        }
 
        Integer storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(13, storeId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for raw Android statements; any column
     * change has to be repeated here.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(2, userType);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
 
        String belongUserId = entity.getBelongUserId();
        if (belongUserId != null) {
            stmt.bindString(5, belongUserId);
        }
 
        String recentlyMsgContent = entity.getRecentlyMsgContent();
        if (recentlyMsgContent != null) {
            stmt.bindString(6, recentlyMsgContent);
        }
 
        Long recentlyMsgTime = entity.getRecentlyMsgTime();
        if (recentlyMsgTime != null) {
            stmt.bindLong(7, recentlyMsgTime);
        }
 
        String recentlyMsgId = entity.getRecentlyMsgId();
        if (recentlyMsgId != null) {
            stmt.bindString(8, recentlyMsgId);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(9, unreadCount);
        }
 
        String recentlyAlertMeMsgId = entity.getRecentlyAlertMeMsgId();
        if (recentlyAlertMeMsgId != null) {
            stmt.bindString(10, recentlyAlertMeMsgId);
        }
 
        Integer topId = entity.getTopId();
        if (topId != null) {
            stmt.bindLong(11, topId);
        }
 
        List<ChatRoomUser> chatRoomUsers = entity.getChatRoomUsers();
        if (chatRoomUsers != null) {
            stmt.bindString(12, Utils.serialize(chatRoomUsers));
        }
 
        Integer storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(13, storeId);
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
    
    /**
     * The key is the first column of the entity's block, so it is read at offset + 0; a NULL
     * USER_ID yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: at offset 0 userId is
        // column 0 and storeId column 12, while at offset 5, such as after five columns from
        // another table, they are columns 5 and 17. Each NULL column becomes a null field.
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // belongUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recentlyMsgContent
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // recentlyMsgTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recentlyMsgId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // unreadCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // recentlyAlertMeMsgId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // topId
            cursor.isNull(offset + 11) ? null : chatRoomUsersConverter.convertToEntityProperty(cursor.getString(offset + 11)), // chatRoomUsers
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // storeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing entity using the same offsets as the constructor path, overwriting
        // every field and setting null wherever the column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBelongUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecentlyMsgContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecentlyMsgTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRecentlyMsgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnreadCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRecentlyAlertMeMsgId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTopId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // CHAT_ROOM_USERS is passed to the converter only when non-NULL; a NULL column leaves the
        // list null.
        entity.setChatRoomUsers(cursor.isNull(offset + 11) ? null : chatRoomUsersConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setStoreId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(Conversation entity, long rowId) {
        // rowId is ignored because the key is the userId the entity already carried when it was
        // bound, so an insert leaves the entity unchanged.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Conversation entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Conversation entity) {
        // Unlike getKey this dereferences entity, so callers must pass a non-null entity; an
        // entity without a userId counts as having no key.
        return entity.getUserId() != null;
    }

}
