/*
 * Maps ChatMessage objects to rows of the CHAT_MESSAGE SQLite table for greenDAO, keyed by the
 * text column MSGID. One column ordering is shared by the Properties ordinals, the column list in
 * createTable, the 1-based bind indices in both bindValues overloads and the cursor positions in
 * readKey and both readEntity methods. A column that is added or moved has to change in all of
 * them together. Writes flow from entity to statement through bindValues, reads flow from cursor
 * to entity through readEntity, and the key hooks give greenDAO the message id. The table has to
 * exist before any insert or query runs.
 */
package cn.pelrino.salesman.component.im.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.chat.model.ChatMessage;
import app.chat.model.DaoSession;

import app.ui.text.TextHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the MSGID primary key; AbstractDao calls the overridden hooks below
 * whenever it writes, reads or identifies a ChatMessage.
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, String> {

    /**
     * createTable and dropTable write the same name literally in their SQL, so changing this
     * constant alone does not rename the table they touch.
     */
    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Each Property holds ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is the cursor column relative to offset and one less than the bind index: Content is
     * ordinal 9, bound as parameter 10 and read at offset + 9.
     */
    public static class Properties {
        public final static Property Msgtype = new Property(0, Integer.class, "msgtype", false, "MSGTYPE");
        /**
         * This is the only property flagged as primary key; it supplies this DAO's String key and
         * is declared TEXT PRIMARY KEY NOT NULL in createTable.
         */
        public final static Property Msgid = new Property(1, String.class, "msgid", true, "MSGID");
        /**
         * Ctime, MediaLength and MsgRecallTime are Long and read back with getLong, so values
         * outside the int range survive the round trip.
         */
        public final static Property Ctime = new Property(2, Long.class, "ctime", false, "CTIME");
        public final static Property Fromid = new Property(3, String.class, "fromid", false, "FROMID");
        public final static Property Fromtype = new Property(4, Integer.class, "fromtype", false, "FROMTYPE");
        public final static Property Toid = new Property(5, String.class, "toid", false, "TOID");
        public final static Property Totype = new Property(6, Integer.class, "totype", false, "TOTYPE");
        public final static Property Headurl = new Property(7, String.class, "headurl", false, "HEADURL");
        public final static Property Nickname = new Property(8, String.class, "nickname", false, "NICKNAME");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Mediatype = new Property(10, Integer.class, "mediatype", false, "MEDIATYPE");
        public final static Property Mediakey = new Property(11, String.class, "mediakey", false, "MEDIAKEY");
        /**
         * Oritoid is an Integer, unlike the String Toid, so it is bound with bindLong into an
         * INTEGER column and read back with getInt.
         */
        public final static Property Oritoid = new Property(12, Integer.class, "oritoid", false, "ORITOID");
        public final static Property Oritotype = new Property(13, Integer.class, "oritotype", false, "ORITOTYPE");
        public final static Property Oritonickname = new Property(14, String.class, "oritonickname", false, "ORITONICKNAME");
        public final static Property Oritoheadurl = new Property(15, String.class, "oritoheadurl", false, "ORITOHEADURL");
        public final static Property Oritostore = new Property(16, String.class, "oritostore", false, "ORITOSTORE");
        public final static Property Status = new Property(17, Integer.class, "status", false, "STATUS");
        public final static Property Mediaurl = new Property(18, String.class, "mediaurl", false, "MEDIAURL");
        /**
         * Boolean properties from here on are stored in INTEGER columns that hold 1 or 0.
         */
        public final static Property Issend = new Property(19, Boolean.class, "issend", false, "ISSEND");
        public final static Property Isreceive = new Property(20, Boolean.class, "isreceive", false, "ISRECEIVE");
        public final static Property Istransmit = new Property(21, Boolean.class, "istransmit", false, "ISTRANSMIT");
        public final static Property Isread = new Property(22, Boolean.class, "isread", false, "ISREAD");
        public final static Property IsAudioRead = new Property(23, Boolean.class, "isAudioRead", false, "IS_AUDIO_READ");
        public final static Property Issending = new Property(24, Boolean.class, "issending", false, "ISSENDING");
        public final static Property MediaFilePath = new Property(25, String.class, "mediaFilePath", false, "MEDIA_FILE_PATH");
        public final static Property IsUploadFinished = new Property(26, Boolean.class, "isUploadFinished", false, "IS_UPLOAD_FINISHED");
        public final static Property MediaLength = new Property(27, Long.class, "mediaLength", false, "MEDIA_LENGTH");
        public final static Property MsgRecallTime = new Property(28, Long.class, "msgRecallTime", false, "MSG_RECALL_TIME");
    }


    /**
     * Hands config and session straight to AbstractDao; the class keeps no state of its own beyond
     * what the base holds.
     */
    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "CHAT_MESSAGE", so
        // calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must equal the Properties ordinals because readEntity reads by
        // position; the trailing comments give each ordinal. Only MSGID has a constraint, so every
        // other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" +
                "\"MSGTYPE\" INTEGER," + // 0: msgtype
                "\"MSGID\" TEXT PRIMARY KEY NOT NULL ," + // 1: msgid
                "\"CTIME\" INTEGER," + // 2: ctime
                "\"FROMID\" TEXT," + // 3: fromid
                "\"FROMTYPE\" INTEGER," + // 4: fromtype
                "\"TOID\" TEXT," + // 5: toid
                "\"TOTYPE\" INTEGER," + // 6: totype
                "\"HEADURL\" TEXT," + // 7: headurl
                "\"NICKNAME\" TEXT," + // 8: nickname
                "\"CONTENT\" TEXT," + // 9: content
                "\"MEDIATYPE\" INTEGER," + // 10: mediatype
                "\"MEDIAKEY\" TEXT," + // 11: mediakey
                "\"ORITOID\" INTEGER," + // 12: oritoid
                "\"ORITOTYPE\" INTEGER," + // 13: oritotype
                "\"ORITONICKNAME\" TEXT," + // 14: oritonickname
                "\"ORITOHEADURL\" TEXT," + // 15: oritoheadurl
                "\"ORITOSTORE\" TEXT," + // 16: oritostore
                "\"STATUS\" INTEGER," + // 17: status
                "\"MEDIAURL\" TEXT," + // 18: mediaurl
                "\"ISSEND\" INTEGER," + // 19: issend
                "\"ISRECEIVE\" INTEGER," + // 20: isreceive
                "\"ISTRANSMIT\" INTEGER," + // 21: istransmit
                "\"ISREAD\" INTEGER," + // 22: isread
                "\"IS_AUDIO_READ\" INTEGER," + // 23: isAudioRead
                "\"ISSENDING\" INTEGER," + // 24: issending
                "\"MEDIA_FILE_PATH\" TEXT," + // 25: mediaFilePath
                "\"IS_UPLOAD_FINISHED\" INTEGER," + // 26: isUploadFinished
                "\"MEDIA_LENGTH\" INTEGER," + // 27: mediaLength
                "\"MSG_RECALL_TIME\" INTEGER);"); // 28: msgRecallTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table raises no SQL error; the table
        // name is written literally rather than taken from TABLENAME.
        String sql = TextHelper.newBuilderAppend("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CHAT_MESSAGE\"").toString();
        db.execSQL(sql);
    }

    /**
     * This Android SQLiteStatement variant and the DatabaseStatement overload below bind the same
     * values to the same parameters and must be kept identical.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // Statements are reused across entities, so old bindings are cleared first. A null field
        // is then just skipped and the parameter stays NULL; without the clear it would keep the
        // previous message's value.
        stmt.clearBindings();
 
        // Bind indices are ordinal plus one because SQLite parameters start at 1, so msgtype,
        // ordinal 0, goes to parameter 1.
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(1, msgtype);
        }
 
        String msgid = entity.getMsgid();
        // A null msgid is left unbound, and the NOT NULL primary key then makes SQLite reject the
        // insert.
        if (msgid != null) {
            stmt.bindString(2, msgid);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        String fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindString(4, fromid);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(5, fromtype);
        }
 
        String toid = entity.getToid();
        if (toid != null) {
            stmt.bindString(6, toid);
        }
 
        Integer totype = entity.getTotype();
        if (totype != null) {
            stmt.bindLong(7, totype);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(8, headurl);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
 
        Integer mediatype = entity.getMediatype();
        if (mediatype != null) {
            stmt.bindLong(11, mediatype);
        }
 
        String mediakey = entity.getMediakey();
        if (mediakey != null) {
            stmt.bindString(12, mediakey);
        }
 
        Integer oritoid = entity.getOritoid();
        if (oritoid != null) {
            stmt.bindLong(13, oritoid);
        }
 
        Integer oritotype = entity.getOritotype();
        if (oritotype != null) {
            stmt.bindLong(14, oritotype);
        }
 
        String oritonickname = entity.getOritonickname();
        if (oritonickname != null) {
            stmt.bindString(15, oritonickname);
        }
 
        String oritoheadurl = entity.getOritoheadurl();
        if (oritoheadurl != null) {
            stmt.bindString(16, oritoheadurl);
        }
 
        String oritostore = entity.getOritostore();
        if (oritostore != null) {
            stmt.bindString(17, oritostore);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, status);
        }
 
        String mediaurl = entity.getMediaurl();
        if (mediaurl != null) {
            stmt.bindString(19, mediaurl);
        }
 
        Boolean issend = entity.getIssend();
        if (issend != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(20, issend ? 1L: 0L);
        }
 
        Boolean isreceive = entity.getIsreceive();
        if (isreceive != null) {
            stmt.bindLong(21, isreceive ? 1L: 0L);
        }
 
        Boolean istransmit = entity.getIstransmit();
        if (istransmit != null) {
            stmt.bindLong(22, istransmit ? 1L: 0L);
        }
 
        Boolean isread = entity.getIsread();
        if (isread != null) {
            stmt.bindLong(23, isread ? 1L: 0L);
        }
 
        Boolean isAudioRead = entity.getIsAudioRead();
        if (isAudioRead != null) {
            stmt.bindLong(24, isAudioRead ? 1L: 0L);
        }
 
        Boolean issending = entity.getIssending();
        if (issending != null) {
            stmt.bindLong(25, issending ? 1L: 0L);
        }
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(26, mediaFilePath);
        }
 
        Boolean isUploadFinished = entity.getIsUploadFinished();
        if (isUploadFinished != null) {
            stmt.bindLong(27, isUploadFinished ? 1L: 0L);
        }
 
        Long mediaLength = entity.getMediaLength();
        if (mediaLength != null) {
            stmt.bindLong(28, mediaLength);
        }
 
        Long msgRecallTime = entity.getMsgRecallTime();
        if (msgRecallTime != null) {
            // msgRecallTime is the last ordinal, 28, so parameter 29 is the highest index the
            // statement has to provide.
            stmt.bindLong(29, msgRecallTime);
        }
    }

    /**
     * Same layout for greenDAO's own DatabaseStatement type; every change made to the
     * SQLiteStatement version above has to be repeated here.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        // Parameter numbers match the version above one for one, running from 1 for msgtype to 29
        // for msgRecallTime.
        Integer msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindLong(1, msgtype);
        }
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindString(2, msgid);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(3, ctime);
        }
 
        String fromid = entity.getFromid();
        if (fromid != null) {
            stmt.bindString(4, fromid);
        }
 
        Integer fromtype = entity.getFromtype();
        if (fromtype != null) {
            stmt.bindLong(5, fromtype);
        }
 
        String toid = entity.getToid();
        if (toid != null) {
            stmt.bindString(6, toid);
        }
 
        Integer totype = entity.getTotype();
        if (totype != null) {
            stmt.bindLong(7, totype);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(8, headurl);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
 
        Integer mediatype = entity.getMediatype();
        if (mediatype != null) {
            stmt.bindLong(11, mediatype);
        }
 
        String mediakey = entity.getMediakey();
        if (mediakey != null) {
            stmt.bindString(12, mediakey);
        }
 
        Integer oritoid = entity.getOritoid();
        if (oritoid != null) {
            stmt.bindLong(13, oritoid);
        }
 
        Integer oritotype = entity.getOritotype();
        if (oritotype != null) {
            stmt.bindLong(14, oritotype);
        }
 
        String oritonickname = entity.getOritonickname();
        if (oritonickname != null) {
            stmt.bindString(15, oritonickname);
        }
 
        String oritoheadurl = entity.getOritoheadurl();
        if (oritoheadurl != null) {
            stmt.bindString(16, oritoheadurl);
        }
 
        String oritostore = entity.getOritostore();
        if (oritostore != null) {
            stmt.bindString(17, oritostore);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, status);
        }
 
        String mediaurl = entity.getMediaurl();
        if (mediaurl != null) {
            stmt.bindString(19, mediaurl);
        }
 
        Boolean issend = entity.getIssend();
        if (issend != null) {
            stmt.bindLong(20, issend ? 1L: 0L);
        }
 
        Boolean isreceive = entity.getIsreceive();
        if (isreceive != null) {
            stmt.bindLong(21, isreceive ? 1L: 0L);
        }
 
        Boolean istransmit = entity.getIstransmit();
        if (istransmit != null) {
            stmt.bindLong(22, istransmit ? 1L: 0L);
        }
 
        Boolean isread = entity.getIsread();
        if (isread != null) {
            stmt.bindLong(23, isread ? 1L: 0L);
        }
 
        Boolean isAudioRead = entity.getIsAudioRead();
        if (isAudioRead != null) {
            stmt.bindLong(24, isAudioRead ? 1L: 0L);
        }
 
        Boolean issending = entity.getIssending();
        if (issending != null) {
            stmt.bindLong(25, issending ? 1L: 0L);
        }
 
        String mediaFilePath = entity.getMediaFilePath();
        if (mediaFilePath != null) {
            stmt.bindString(26, mediaFilePath);
        }
 
        Boolean isUploadFinished = entity.getIsUploadFinished();
        if (isUploadFinished != null) {
            stmt.bindLong(27, isUploadFinished ? 1L: 0L);
        }
 
        Long mediaLength = entity.getMediaLength();
        if (mediaLength != null) {
            stmt.bindLong(28, mediaLength);
        }
 
        Long msgRecallTime = entity.getMsgRecallTime();
        if (msgRecallTime != null) {
            stmt.bindLong(29, msgRecallTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, ordinal 1, so it sits at offset + 1; offset lets this
        // entity's columns begin partway through a wider cursor, and a NULL there gives a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Passes all 29 columns positionally, so the argument order must match both the column
        // order and the order of ChatMessage's constructor parameters. isNull is checked first so
        // that SQL NULL becomes a Java null rather than the 0 a primitive getter returns.
        ChatMessage entity = new ChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // msgtype
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ctime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // fromtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // mediatype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mediakey
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // oritoid
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // oritotype
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // oritonickname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // oritoheadurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // oritostore
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mediaurl
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // issend
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isreceive
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // istransmit
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isread
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isAudioRead
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // issending
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // mediaFilePath
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isUploadFinished
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // mediaLength
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28) // msgRecallTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Refills an existing entity in place and overwrites every field, the key msgid included;
        // a NULL column sets its field to null instead of leaving the old value.
        entity.setMsgtype(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setMsgid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFromid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromtype(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setToid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotype(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHeadurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediatype(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMediakey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOritoid(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setOritotype(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOritonickname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOritoheadurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOritostore(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setMediaurl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Booleans decode here exactly as in the constructor path: zero is false, any nonzero
        // value is true.
        entity.setIssend(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsreceive(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIstransmit(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsread(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsAudioRead(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIssending(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setMediaFilePath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsUploadFinished(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setMediaLength(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        // The last setter reads offset + 28, matching the last column of createTable and bind
        // parameter 29.
        entity.setMsgRecallTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
     }
    
    /**
     * The key is the message id the entity already carries, not the SQLite rowId, so rowId is
     * ignored and the entity is returned unchanged in key terms.
     */
    @Override
    public String updateKeyAfterInsert(ChatMessage entity, long rowId) {
        return entity.getMsgid();
    }
    
    @Override
    public String getKey(ChatMessage entity) {
        // A null entity yields a null key, so this lookup tolerates null input without throwing.
        if(entity != null) {
            return entity.getMsgid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        // An entity counts as keyed whenever msgid is non-null, whatever its content.
        return entity.getMsgid() != null;
    }

    /**
     * Declared final, so subclasses cannot change the answer; it returns true for every
     * ChatMessage.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
