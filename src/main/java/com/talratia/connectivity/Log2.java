package com.talratia.connectivity;

/**
 * The logger wrapper class.
 *
 */
public class Log2 {

	/**
	 * Logs an error message. 
	 *
	 * @param  message  the error message
	 */
	public static void logError(String message) {
		// Frame 3 is read as the caller's class and method, so this must be called directly from
		// the code being logged. An extra wrapper method in between would shift the reported
		// location by one frame.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		e(stackTrace[3].getClassName(), stackTrace[3].getMethodName(), message);
	}
	
	/**
	 * Logs a info message.
	 *
	 * @param  message  the info message
	 */
	public static void logInfo(String message) {
		// Same frame rule as logError: call directly, or the logged location moves.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		f(stackTrace[3].getClassName(), stackTrace[3].getMethodName(), message);
	}

	/**
	 * Logs a debug message.
	 *
	 * @param  message  the debug message
	 */
	public static void logDebug(String message) {
		// Same frame rule as logError: call directly, or the logged location moves.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		g(stackTrace[3].getClassName(), stackTrace[3].getMethodName(), message);
	}
	
	/**
	 * Logs a verbose message.
	 *
	 * @param  message  the verbose message
	 */
	public static void logVerbose(String message) {
		// Same frame rule as logError: call directly, or the logged location moves.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		k(stackTrace[3].getClassName(), stackTrace[3].getMethodName(), message);
	}
	
	/**
	 * Logs a warning.
	 *
	 * @param  message  the warning message
	 */
	public static void logWarn(String message) {
		// Same frame rule as logError: call directly, or the logged location moves.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		w(stackTrace[3].getClassName(), stackTrace[3].getMethodName(), message);
	}
	
	/**
	 * Logs an error from a specific location.
	 *
	 * @param  className  the class name
	 * @param  methodName the method name
	 * @param  message	  the error message
	 */
	private static native void e(String className, String methodName, String message);
	
	/**
	 * Logs an info message from a specific location.
	 *
	 * @param  className  the class name
	 * @param  methodName the method name
	 * @param  message	  the info message
	 */
	private static native void f(String className, String methodName, String message);
	
	/**
	 * Logs a debug message from a specific location.
	 *
	 * @param  className  the class name
	 * @param  methodName the method name
	 * @param  message 	  the debug message
	 */
	private static native void g(String className, String methodName, String message);
	
	/**
	 * Logs a verbose message from a specific location.
	 *
	 * @param  className  the class name
	 * @param  methodName the method name
	 * @param  message	  the verbose message
	 */
	private static native void k(String className, String methodName, String message);
	
	/**
	 * Logs a warning message from a specific location.
	 *
	 * @param  className  the class name
	 * @param  methodName the method name
	 * @param  message	  the warning message
	 */
	private static native void w(String className, String methodName, String message);

}
