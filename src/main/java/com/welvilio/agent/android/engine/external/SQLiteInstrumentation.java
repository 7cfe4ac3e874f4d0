/*
 * Wraps the app's execSQL calls, with and without bind arguments, and rawQuery. Each call reaches
 * MethodEventMonitor under SQLiteDatabase's class name, phase 0 before the database call and phase
 * 1 after it. Both execSQL overloads report the same name, so their events look alike.
 */
package com.welvilio.agent.android.engine.external;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventMonitor;

/**
 * Runs the app's SQLite calls and reports each as a method entering and leaving.
 */
public final class SQLiteInstrumentation {

    private static final String CLASS_NAME = SQLiteDatabase.class.getName();

    public static void execSQL(SQLiteDatabase database, String sql) {
        report("execSQL", 0);
        try {
            database.execSQL(sql);
        } finally {
            report("execSQL", 1);
        }
    }

    public static void execSQL(SQLiteDatabase database, String sql, Object[] bindArgs) {
        report("execSQL", 0);
        try {
            database.execSQL(sql, bindArgs);
        } finally {
            report("execSQL", 1);
        }
    }

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        report("rawQuery", 0);
        try {
            return database.rawQuery(sql, selectionArgs);
        } finally {
            report("rawQuery", 1);
        }
    }

    private static void report(String method, int phase) {
        MethodEventMonitor.getInstance().onMethodEvent(new MethodEvent(CLASS_NAME, method, MethodEvent.TYPE_METHOD, phase));
    }
}
