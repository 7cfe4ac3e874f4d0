/*
 * Builds text stack dumps from Thread.getAllStackTraces and from the main looper's thread.
 * dumpThreads returns one string for the threads matching an id or a name, while
 * collectThreadBeans chooses a thread set and hands it to buildThreadBeans, which makes one
 * OtherThreadBean per thread other than the excluded one. Frames are written as "at <frame>" lines
 * ending in \r\n, capped at 100 in the id and name based dumps. readFirstLine and readLines split
 * an existing dump string back into lines.
 */
package com.welvilio.agent.stackdump;

import android.os.Looper;

import com.welvilio.agent.android.business.entity.OtherThreadBean;
import com.welvilio.agent.util.IoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ThreadDumper {

    public static int             maxFrames = 100;

    /**
     * 根据线程ID Dump
     * 
     * @param threadId
     */
    public static String dumpThreadById(long threadId) {
        return dumpThreads(threadId, null);
    }

    /**
     * A thread matches when threadId is positive and equals its id, or when threadName equals its
     * name; pass -1 or null to turn one test off. The 100-frame cap counts across all matched
     * threads together, since count is never reset, and a thread with no frames gets one fixed
     * native-start frame instead.
     */
    public static String dumpThreads(long threadId, String threadName) {
        Set<Map.Entry<Thread, StackTraceElement[]>> threads = Thread.getAllStackTraces().entrySet();
        
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry: threads) {
            if (!((threadId > 0 && threadId == entry.getKey().getId())
                    || (threadName != null && threadName.equals(entry.getKey().getName())))) {
                continue;
            }
            
            StackTraceElement[] elements = entry.getValue();
            if (elements.length == 0) {
                sb.append("at dalvik.system.NativeStart.run(Native Method)");
                continue;
            } 
            
            for (StackTraceElement stack: elements) {
                if (count >= 100) {
                    break;
                }
                
                if (stack == null) {
                    continue;
                }
                sb.append("at ");
                sb.append(stack.toString()).append("\r\n");
                count++;
            }
        }

        return sb.toString();

    }
    
    /**
     * 根据线程名称Dump
     * @param threadName
     */
    public static String dumpThreadByName(String threadName) {
        
        // A null name returns null, whereas a name that matches no thread returns an empty string.
        if(threadName == null) {
            return null;
        }
        
        return dumpThreads(-1, threadName);
    }
    
    /**
     * 获取主线程堆栈
     */
    public static String dumpMainThread(boolean append) {
        // Reads the main thread's frames from whichever thread calls this and skips indexes 0 to
        // 2: with 5 frames only frames 3 and 4 are written, and fewer than 3 frames return "". The
        // append flag only controls the "at " prefix, and no frame cap applies here.
        StackTraceElement[] stacks = Looper.getMainLooper().getThread().getStackTrace();
        if (stacks == null || stacks.length < 3) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 3; i < stacks.length; i++) {
            StackTraceElement stack = stacks[i];
            if (stack == null) {
                continue;
            }
            if (append) {
                sb.append("at ");
            }
            sb.append(stack.toString()).append("\r\n");
        }
        return sb.toString();
    }
    
    /**
     * 根据线程ID 收集其它线程堆栈信息
     * 
     * @param currentThreadId
     */
    public static List<OtherThreadBean> collectThreadBeansById(long currentThreadId, int limit) {

        // Calls collectThreadBeans with limit 0, which takes every live thread.
        return collectThreadBeans(currentThreadId, null, 0);
    }
    
    /**
     * With limit 10 the first ten entries of the snapshot, in its iteration order, are copied into
     * a fresh set; with limit 0 the whole snapshot is used.
     */
    public static List<OtherThreadBean> collectThreadBeans(long currentThreadId, String currentThreadName, int limit) {
        List<OtherThreadBean> others = new ArrayList<OtherThreadBean>();
        
        Set<Map.Entry<Thread, StackTraceElement[]>> limitedThreads = new HashSet<Map.Entry<Thread, StackTraceElement[]>>();
        Set<Map.Entry<Thread, StackTraceElement[]>> threads = limitedThreads;
        
        if(limit == 10) {                       
            Set<Map.Entry<Thread, StackTraceElement[]>> allThreads = Thread.getAllStackTraces().entrySet();
            
            int count = 0;
            if (allThreads != null) {
                for (Map.Entry<Thread, StackTraceElement[]> entry : allThreads) {
                    if (count < limit) {
                        limitedThreads.add(entry);
                    }

                    count++;
                }
            }
        } else if (limit == 0) {
            threads = Thread.getAllStackTraces().entrySet();
        }
        
        return buildThreadBeans(currentThreadId, currentThreadName, threads, others);
    }
    
    /**
     * The caller's others list is filled and returned, so items already in it stay in front. Each
     * thread gets its own 100-frame cap because sb and count are reset per entry; the excluded
     * thread is matched by positive id or equal name, the same rule dumpThreads uses.
     */
    public static List<OtherThreadBean> buildThreadBeans(long currentThreadId, String currentThreadName,
            Set<Map.Entry<Thread, StackTraceElement[]>> threads, List<OtherThreadBean> others) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : threads) {
            Thread thread = entry.getKey();
            sb.setLength(0);
            count = 0;
            // 排除当前线程
            if (((currentThreadId > 0) && (currentThreadId == thread.getId()))
                    || ((currentThreadName != null) && currentThreadName.equals(thread
                            .getName()))) {
                continue;
            }

            StackTraceElement[] elements = entry.getValue();
            if (elements.length == 0) {
                sb.append("at dalvik.system.NativeStart.run(Native Method)");
            }
            else {

                for (StackTraceElement element : elements) {
                    if (count >= 100) {
                        break;
                    }

                    if (element == null) {
                        continue;
                    }
                    
                    sb.append("at ");
                    sb.append(element.toString()).append("\r\n");
                    count++;
                }
            }

            // The bean's dump may be only the native-start placeholder when the thread reported no
            // frames.
            OtherThreadBean bean = new OtherThreadBean();
            bean.mThreadId = thread.getId();
            bean.mThreadName = thread.getName();
            bean.mThreadDump = sb.toString();
            others.add(bean);
        }

        return others;
    }
    
    /**
     * 根据线程名称收集其它线程堆栈
     * @param currentThreadName
     */
    public static List<OtherThreadBean> collectThreadBeansByName(String currentThreadName, int limit) {
        // A null name returns null; otherwise the id is -1, so only the name excludes a thread,
        // and limit 0 takes every thread.
        if(currentThreadName == null) {
            return null;
        }
        
        return collectThreadBeans(-1, currentThreadName, 0);
    }
    
    public static String readFirstLine(String content) {
        BufferedReader reader = null;
        try {
            // The text is encoded and decoded as UTF-8, so the result is the text before the first
            // \n, \r or \r\n. A string with no line break is returned whole, and an empty string
            // gives null.
            ByteArrayInputStream inStream = new ByteArrayInputStream(content.getBytes(Charset.forName("utf8")));
            reader = new BufferedReader(new InputStreamReader(inStream, Charset.forName("utf8")));
            
            return reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.close(reader);
        }
        
    }
    
    /**
     * Returns at most 100 lines, each ending in \r\n, so "a\nb" becomes "a\r\nb\r\n"; it uses the
     * platform default charset both ways, and content that IoUtils.isEmpty rejects yields null.
     */
    public static String readLines(String content) {
        if(IoUtils.isEmpty(content)) {
            return null;
        }
        
        BufferedReader reader = null;
        InputStreamReader isr =  null;
        ByteArrayInputStream inStream = null;
        StringBuilder result = new StringBuilder();
        try {
            
            inStream = new ByteArrayInputStream(content.getBytes());
            isr = new InputStreamReader(inStream); 
            reader = new BufferedReader(isr);
            
            String temp;
            int count = 0;
            int max_line = 100;
            // The count is tested before readLine, so the 101st line is never read.
            while(count < max_line && ((temp = reader.readLine()) != null)) {
                result.append(temp).append("\r\n"); 
                count++;
            }
            
            return result.toString();
        } catch (IOException e) {           
            return null;
        } finally {
            IoUtils.close(reader, isr, inStream);
        }
    }
}
