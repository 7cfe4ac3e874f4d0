/*
 * Caches incoming socket message strings and hands them on: small batches go straight to the
 * listener, larger ones are stored in a local SQLite table and later drained in batches to the
 * handlers of the static callback. dispatchMessages chooses the path, StoreThread writes through
 * insertMessages and then queues ProcessThread, and ProcessThread reads the oldest rows, offers
 * their parsed models to the handlers and deletes the rows only once a handler accepts them. Both
 * threads share the database, its compiled insert statement and a two-thread executor, and the
 * running flag keeps one drain loop active at a time.
 */
package app.upload.queue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.SQLiteInstrumentation;

import app.base.model.BaseComponent;
import app.util2.Utils;
import app.upload.MessageDispatcher;
import app.upload.MessageHandler;
import app.upload.model.SocketMessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 消息缓存
 *
 */
@Instrumented
public class MessageCache extends BaseComponent {

    public static MessageCache instance;

    public Context context;
    // 数据库相关
    public String databaseName;
    public SQLiteDatabase database;
    public SQLiteStatement insertStatement;

    // =============================================================
    // 此次处理所需
    public List<String> pendingMessages;
    public MessageListener listener;
    /**
     * Static, so every cache shares it; while it is null the constructor starts no drain and
     * ProcessThread exits early.
     */
    public static MessageCallback callback;

    // 上次处理时间
    public long lastFlushTime;

    // 处理延时任务句柄
    public Handler handler;

    public Runnable flushTask;

    public ExecutorService executor;

    //缓存处理线程
    public ProcessThread processThread;


    // 每次处理最大量, 默认10000
    public int batchSize = 10000;

    public MessageCache(Context context) {

        this.context = context;

        openDatabase();

        lastFlushTime = 0;

        handler = new Handler();
        flushTask = new CacheFlushTask(this);

        executor = Executors.newFixedThreadPool(2);
        processThread = new ProcessThread();
        // The drain of rows left from earlier runs starts at construction only if the static
        // callback is already set.
        if (null != callback) {
            executor.execute(processThread);
        }
    }

    /**
     * 打开数据库，或重新打开数据库
     */
    public final void openDatabase() {

        // Reopens only when there is no handle or it was closed; the insert statement is compiled
        // again because it belongs to one database handle.
        if (null == database ||
            !database.isOpen()) {
            // The format argument is fixed at 0, so the name is always SOCKET_MSG_CACHE_UID_0.
            databaseName = String.format("SOCKET_MSG_CACHE_UID_%d", 0);

            database = SQLiteDatabase.openOrCreateDatabase(
                    context.getDatabasePath(databaseName), null);
            SQLiteInstrumentation.execSQL(database,
                    "CREATE TABLE IF NOT EXISTS MESSAGE_CACHE(rtime date,msg text)");

            insertStatement = database.compileStatement("INSERT INTO MESSAGE_CACHE VALUES(?,?)");
        }
    }

    // =============================================================

    /**
     *
     * 消息监听接口
     */
    public interface MessageListener {
    }

    /**
     *
     * 消息回调接口
     */
    public interface MessageCallback {
    }

    /**
     * 执行该操作的语句要求<code>messages</code>中均为有效<code>json</code>字符串
     *
     * @param messages 消息
     * @return 转换成消息模型
     */
    public final List<SocketMessageModel> parseMessages(List<String> messages) {

        // Each string yields one model for a JSON object, one model per object element for a JSON
        // array, and none for anything else; an array holding two objects and a number gives two
        // models.
        List<SocketMessageModel> models = new ArrayList<>();
        for (String message : messages) {
            Object object = Utils.parseJson(message, Object.class) ;
            if (object instanceof Map) {
                SocketMessageModel model = new SocketMessageModel();
                model.setModelByMap((Map<String, Object>) object);
                models.add(model);
            } else if (object instanceof List) {
                for (Object item: (List<Object>) object) {
                    if (item instanceof Map) {
                        SocketMessageModel model = new SocketMessageModel();
                        model.setModelByMap((Map<String, Object>)item);
                        models.add(model);
                    }
                }
            }
        }
        return models;
    }

    /**
     * 分发消息，少于20条直接交给监听器，否则批量入库
     *
     * @param messages 消息
     */
    public final void dispatchMessages(List<String> messages) {

        if (null == messages) {
            return;
        }
        // Fewer than 20 messages are parsed and delivered one by one, so 19 go straight to the
        // listener, while 20 or more are written to the database instead.
        if (messages.size() < 20) {
            for (SocketMessageModel model : parseMessages(messages)) {
                // The listener field is read again for each model, so clearing it mid-loop stops
                // further deliveries.
                MessageListener listener = this.listener;
                if (null != listener) {
                    ((MessageReceiver) listener).onMessage(model);
                }
            }
        } else {
            // StoreThread is a Thread but is only run as a task on the pool; start is never called
            // on it.
            StoreThread storeThread = new StoreThread(messages);
            executor.execute(storeThread);
        }
    }

    //缓存批量入库线程
    public class StoreThread extends Thread {

        public List<String> messages;

        public StoreThread(List<String> messages) {
            this.messages = messages;
        }

        @Override
        public void run() {
            logMsg(String.format("开始存储消息块 %d 条", messages.size()));
            insertMessages(messages);

            logMsg(String.format("已存储消息块 %d 条", messages.size()));

            // Queued after every store so the new rows get drained; if a drain is already running,
            // this run returns at once, and the running loop, which queries again after each
            // handled batch, can reach the new rows.
            executor.execute(processThread);
        }

    }

    //缓存处理线程
    public class ProcessThread extends Thread {

        /**
         * The same ProcessThread object is queued repeatedly, and getAndSet lets only one of those
         * runs enter the loop at a time.
         */
        public volatile AtomicBoolean running = new AtomicBoolean(false);

        @Override
        public void run() {

            if (running.getAndSet(true)) {
                return;
            }

            // Without a callback nothing can consume the rows, so the flag is released and the
            // rows stay cached.
            if (null == callback) {
                running.set(false);
                return;
            }

            while (true) {

                logMsg("开始处理缓存消息块");

                // 获取缓存
                Cursor cursor = null;
                try {
                    if (database == null ||
                        !database.isOpen()) {
                        openDatabase();
                    }
                    // Takes the oldest batchSize rows, with ties on rtime broken by rowid; a
                    // failed query is swallowed and leaves cursor null, which ends the loop like
                    // an empty table.
                    cursor = SQLiteInstrumentation.rawQuery(database,"SELECT * FROM MESSAGE_CACHE ORDER BY rtime, rowid LIMIT ?",
                            new String[] { String.valueOf(batchSize) });
                } catch (Exception e) {
                }

                if (null == cursor ||
                    cursor.getCount() == 0) {
                    if (null != cursor) {
                        cursor.close();
                    }
                    logMsg("结束处理缓存消息块");
                    break;
                }

                // 获取结束，处理缓存
                logMsg("读取到缓存消息，共" + cursor.getCount() + "条");

                // Only the first and last rtime are kept. The delete removes the same number of
                // oldest rows, in the same order as the query, so it covers exactly this batch.
                long rtimeStart = 0;
                long rtimeEnd = 0;
                cursor.moveToFirst();
                List<String> messages = new ArrayList<>();
                // Copies every row of the batch into a list in query order, reading msg as column
                // 1.
                for (int i = 0, count = cursor.getCount(); i < count; i++) {

                    if (i == 0) {

                        rtimeStart = cursor.getLong(cursor.getColumnIndex("rtime"));
                        if (count == 1)
                            rtimeEnd = rtimeStart;
                    } else if (i == count - 1) {
                        rtimeEnd = cursor.getLong(cursor.getColumnIndex("rtime"));
                    }

                    messages.add(cursor.getString(1));
                    cursor.moveToNext();
                }
                cursor.close();

                // 获取消息模型
                List<SocketMessageModel> models = parseMessages(messages);

                // 回调外界处理缓存消息
                if (null == callback) {
                    // If the callback was cleared in the meantime, the batch stays in the table
                    // for a later run.
                    logMsg(String.format("未回调，结束处理缓存消息块 %d 条", messages.size()));
                    break;
                }
                boolean handled = false;
                MessageDispatcher dispatcher = ((MessageDispatcher) callback);
                // Every non-null handler sees the whole batch, and the batch counts as handled if
                // at least one onReceive returns true.
                for (int i = 0; i < dispatcher.manager.handlers.size(); i++) {
                    MessageHandler handler = dispatcher.manager.handlers.get(i);
                    if (null != handler) {
                        if (handler.onReceive(models))
                            handled = true;
                    }
                }
                // When no handler accepts the batch, it is kept and the loop stops, so a later run
                // offers the same rows again.
                if (!handled) {
                    logMsg(String.format("已回调，未处理，结束处理缓存消息块 %d 条", messages.size()));
                    break;
                }

                // Rows are deleted only when both recorded times are non-zero; insertMessages
                // stores currentTimeMillis, so rows it wrote have non-zero times.
                if (rtimeStart != 0 &&
                	rtimeEnd != 0) {
	                // 删除数据
	                try {
	                	if (database == null ||
	                		!database.isOpen()) {
	                		openDatabase();
	                	}
	                    SQLiteInstrumentation.execSQL(database,
	                    		"DELETE FROM MESSAGE_CACHE WHERE rowid IN (SELECT rowid FROM MESSAGE_CACHE ORDER BY rtime, rowid LIMIT ?)",
	                                                                 new Object[] {messages.size()});
	                } catch (Exception e) {
	                    // A failed delete ends the loop, since looping on would read the same
	                    // undeleted batch and hand it to the handlers again.
	                    break;
	                }
                }

                // The loop then fetches the next batch; 25000 cached rows with batchSize 10000
                // drain as 10000, 10000 and 5000 before an empty query ends it.
                logMsg(String.format("已回调，已处理，结束处理缓存消息块 %d 条", messages.size()));
            }

            // Every break above lands here, releasing the guard so the next queued run can drain.
            running.set(false);
        }

    }

    /**
     * 存储一系列消息
     *
     * @param messages 消息队列
     * @return 存储开始和结束的时间戳，失败时为null
     */
    public final synchronized long[] insertMessages(List<String> messages) {
        
        // The method is synchronized, so concurrent StoreThreads never interleave their
        // transactions on the shared insert statement.
        try {
            long[] timeStamps = new long[2];

            // All rows go in one transaction; if any insert throws, endTransaction runs without
            // setTransactionSuccessful, the whole batch is rolled back and null is returned.
            database.beginTransaction();
            try {
                timeStamps[0] = System.currentTimeMillis();
                for (int i = 0; i < messages.size(); i++) {
                    // Each row gets the current time as rtime, so rows sort in insertion order,
                    // and rows within the same millisecond are ordered by rowid in the drain
                    // query.
                    insertStatement.bindLong(1, System.currentTimeMillis());
                    insertStatement.bindString(2, messages.get(i));
                    insertStatement.executeInsert();
                }
                timeStamps[1] = System.currentTimeMillis();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            
            return timeStamps;
        } catch (Exception e) {
            return null;
        }
        
    }

}
