package com.drasatia.modelscope.text;

import unnamed.FontConstants;
import unnamed.LogListener;
import unnamed.MessageLog;

/**
 * Used to display messages to the user.
 * Contains two message logs for this purpose
 * for use internally by the application, viz.
 * <p>
 * messageLog
 * <br>
 * and
 * <br>
 * eventLog
 */
public class Logger implements FontConstants
{
    /** A log for the user's eyes only. */
    private static MessageLog messageLog;

    /** A log for debugging purposes only. */
    private static MessageLog eventLog;

    /** Not instantiable; all access is static. */
    private Logger() {}
    
    /**
     * Works on any MessageLog passed in, not only the two held here.
     */
    public static void addLogListener(MessageLog log, LogListener listener)
    {
        log.addListener(listener);
    }

    /**
     * Both logs exist from class initialisation, so every static method can use them without a
     * null check.
     */
    static
    {
        messageLog = new MessageLog();
        eventLog = new MessageLog();
    }
    
    public static MessageLog getMessageLog()
    {
        return messageLog;
    }
    
    public static MessageLog getEventLog()
    {
        return eventLog;
    }

    /**
     * Sends message string to the user's messageLog.
     * @param message the string to append to the log
     */
    public static void println(String message)
    {
        // User-facing messages go here; printEventLogln is the debugging counterpart.
        messageLog.append(message);
    }

    /**
     * Sends a stack trace to the user's messageLog.
     * @param throwable the exception to be logged
     */
    public static void printStackTrace(Throwable throwable)
    {
        // The stack trace goes to the user-facing log, not the event log.
        messageLog.appendException(throwable);
    }

    /**
     * Sends message string to the eventLog.
     * @param message the string to append to the log
     */
    public static void printEventLogln(String message)
    {
        eventLog.append(message);
    }
    
    public static void clearMessageLog()
    {
        messageLog.clear();
    }
    
    public static void clearEventLog()
    {
        eventLog.clear();
    }

    public static void copyMessageLogToClipboard()
    {
        messageLog.copyToClipboard();
    }

    public static void copyEventLogToClipboard()
    {
        eventLog.copyToClipboard();
    }
}
