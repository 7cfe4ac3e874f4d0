// Stand-in of a customer-service SDK (IM library) internal, under its shrunk name (not served on
// Maven Central): its local store as app.ui.text.TextHelper uses it: a() the instance, e() its
// database (b(sql) runs a query and gives the cursor), f() its sessions (a(id) drops one). The
// database is an empty in-memory one.
package com.qiyukf.nimlib.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class f_2 {
    private static f_2 instance;

    private final Database database = new Database();
    private final Sessions sessions = new Sessions();

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public Database e() {
        return database;
    }

    public Sessions f() {
        return sessions;
    }

    public static final class Database {
        private SQLiteDatabase db;

        public synchronized Cursor b(String sql) {
            if (db == null) {
                db = SQLiteDatabase.create(null);
            }
            return db.rawQuery(sql, null);
        }
    }

    public static final class Sessions {
        public final Set<String> ids = new HashSet<>();

        public void a(String id) {
            ids.remove(id);
        }
    }
}
