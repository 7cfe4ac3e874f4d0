/*
 * Appends timestamped, level-tagged lines to a file. The file is created if absent and opened once
 * in the constructor; a plain FileOutputStream truncates any earlier content. Level gating follows
 * the 1-to-5 scheme, and error also hands its formatted message to the agent's exception callback
 * before writing. Each write is flushed at once.
 */
package com.welvilio.agent.log;

import android.text.TextUtils;

import com.welvilio.agent.android.Welvilio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger implements Logger2{

    public final PrintWriter writer;
    public int level = LEVEL_DEBUG;
    /**
     * The formatter and the Date are shared by every write and reset per line; any locking must
     * come from the caller, for example CompositeLogger's monitor.
     */
    public SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Date date = new Date();

    public FileLogger(String filePath){
        File file = new File(filePath);
        try {
            // Any failure creating or opening the file comes out of the constructor as a
            // RuntimeException, so no instance exists without a writer.
            if(!file.exists())
                file.createNewFile();
            writer = new PrintWriter(new FileOutputStream(filePath));
        } catch (Throwable e){
            throw new RuntimeException(e);
        }
    }

    private void writeLog(String level, String format, Object ... args){
        // msg starts as the raw format, so a format mismatch still writes the unformatted text;
        // only a null or empty format swaps in the error text and retags the line as "error".
        String msg = format;
        try{
            msg = String.format(format, args);
        }catch(Throwable e){
            if(TextUtils.isEmpty(format)){
                msg = "write log format error: " + e.toString();
                level = "error";
            }
        }

        date.setTime(System.currentTimeMillis());
        try {
            // Each line is the timestamp, the bracketed level, the message and a newline.
            writer.write(dateFormat.format(date) + " [" + level + "] " + msg + "\n");
            writer.flush();
        }catch(Throwable e){
            e.printStackTrace();
            writer.write(dateFormat.format(date) + " [" + level + "] " + e.getMessage() + "\n");
            writer.flush();
        }
    }

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final void setLevel(int level) {
        if(level > LEVEL_DEBUG || level <= 0)
            throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
        this.level = level;
    }

    @Override
    public final void trace(String message) {

    }

    @Override
    public final void logError(String message, Throwable throwable) {
        if(level > 0){
            // The message is used as a format with no arguments; "100%" makes String.format throw,
            // so writeLog keeps and writes the raw text.
            writeLog("error", message);
            if(throwable != null){
                // The stack trace is printed after the message line, then flushed with it.
                throwable.printStackTrace(writer);
            }
            writer.flush();
        }
    }

    @Override
    public final void debug(String format, Object... args) {
        if(level == LEVEL_DEBUG)
            writeLog("debug", format, args);
    }

    @Override
    public final void verbose(String format, Object... args) {
        if(level >= LEVEL_VERBOSE)
            writeLog("verbose", format, args);
    }

    @Override
    public final void info(String format, Object... args) {
        if(level >= LEVEL_INFO)
            writeLog("info", format, args);
    }

    @Override
    public final void warn(String format, Object... args) {
        if(level >= LEVEL_WARN)
            writeLog("warn", format, args);
    }

    @Override
    public final void error(String format, Object... args) {

        // The callback runs whatever the level. A failure in formatting or in the callback is
        // swallowed, so the file write still happens.
        Welvilio.ExceptionCallback callback  = com.welvilio.agent.config.AgentConfig.getInstance().getExceptionCallback();
        if(callback!=null){
            try{

                String msg = String.format(format, args);
                callback.ExceptionHandler(msg);
            }catch(Throwable e){

            }
        }

        if(level > 0)
            writeLog("error", format, args);
    }
}
