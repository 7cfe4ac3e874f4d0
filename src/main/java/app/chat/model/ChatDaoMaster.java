/*
 * Sets up the greenDAO schema for the chat store. The open helper creates four tables on a fresh
 * database. The master registers the same four DAO classes and creates DaoSession instances that
 * share its database and DAO configuration. The usual order is: open a Database through
 * ChatOpenHelper, wrap it in ChatDaoMaster, then call newSession.
 */
package app.chat.model;

import android.content.Context;

import cn.pelrino.salesman.component.im.model.ChatMessageDao;
import cn.pelrino.salesman.component.im.model.ContactModelDao;
import cn.pelrino.salesman.component.im.model.ReadBroadcastDao;
import cn.pelrino.salesman.component.im.model.SystemMessageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ChatDaoMaster extends AbstractDaoMaster {

    public static abstract class ChatOpenHelperBase extends DatabaseOpenHelper {
        public ChatOpenHelperBase(Context context, String name) {
            // Schema version 22 is the same number the ChatDaoMaster constructor passes; keep the
            // two in step when the schema changes.
            super(context, name, 22);
        }

        @Override
        public void onCreate(Database db) {
            // The false argument asks each DAO for a plain create without an if-not-exists guard.
            // That fits because onCreate runs only when the database has no schema yet.
            ChatMessageDao.createTable(db, false);
            ContactModelDao.createTable(db, false);
            ReadBroadcastDao.createTable(db, false);
            SystemMessageDao.createTable(db, false);
        }
    }

    public static class ChatOpenHelper extends ChatDaoMaster.ChatOpenHelperBase {
        public ChatOpenHelper(Context context, String name) {
            super(context, name);
        }
    }

    public ChatDaoMaster(Database db) {
        super(db, 22);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ContactModelDao.class);
        registerDaoClass(ReadBroadcastDao.class);
        registerDaoClass(SystemMessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so within one session the same
        // row loads as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
