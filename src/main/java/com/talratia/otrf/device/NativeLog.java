/*
 * Sends log messages at five levels to native methods. Each message is tagged with a class name
 * and method name read from the call stack. Every public method does the same thing: it takes the
 * current thread's stack trace, picks one frame, and passes that frame's class name, its method
 * name and the message to its own native method.
 */
package com.talratia.otrf.device;

public class NativeLog {

    public static void logInfo(String message){
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The fixed index counts frames from the top of the stack, and the top includes the frames
        // for getStackTrace itself. Any method added between the caller and this line changes
        // which frame is reported. A stack with fewer than four frames throws
        // ArrayIndexOutOfBoundsException.
        StackTraceElement current = stackTraceElements[3];
        a(current.getClassName(), current.getMethodName(), message);
    }

    public static void logDebug(String message){
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement current = stackTraceElements[3];
        p(current.getClassName(), current.getMethodName(), message);
    }

    public static void logTrace(String message){
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement current = stackTraceElements[3];
        s(current.getClassName(), current.getMethodName(), message);
    }

    public static void logError(String message){
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement current = stackTraceElements[3];
        y(current.getClassName(), current.getMethodName(), message);
    }

    public static void logWarning(String message){
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement current = stackTraceElements[3];
        z(current.getClassName(), current.getMethodName(), message);
    }

    /**
     * These methods are native, so calling any logging method before their implementation is
     * registered throws UnsatisfiedLinkError.
     */
    private native static void a(String classname, String methodName, String message);
    private native static void p(String classname, String methodName, String message);
    private native static void s(String classname, String methodName, String message);
    private native static void y(String classname, String methodName, String message);
    private native static void z(String classname, String methodName, String message);
}
