package com.talratia.taz.storage;

import android.content.Context;
import android.util.Log;

import com.talratia.tas.NativeProbe;
import com.talratia.taz.strings.EncodedStrings;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest start and end time per package, either through native f or as a JSON object in
 * SecureStorage keyed by package name.
 */
public class EventRecorder {
	public final static native int f(String package_name, long start_time, long end_time);
	
	private static final String logTag = EncodedStrings.stringSlot1.getText();
	private static final String packageKey = EncodedStrings.stringSlot106.getText();
	private static final String startTimeKey = EncodedStrings.stringSlot107.getText();
	private static final String endTimeKey = EncodedStrings.stringSlot108.getText();
	/**
	 * Guards the read-modify-write of the records file. It is reentrant because storeRecord holds
	 * it while loadRecords takes it again.
	 */
	private static final Lock lock = new ReentrantLock();
	
	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();;

	private static class CollectTask implements Runnable {
		private Context context;
		public boolean usePool;

		CollectTask(boolean usePool, Context context) {
			this.usePool = usePool;
			this.context = context;
		}

		@Override
		public void run() {
			collect(context, usePool);
		}
	}

	/**
	 * Returns "" when the file is missing or cannot be decrypted. storeRecord then starts from an
	 * empty object.
	 */
	private static String loadRecords(Context context) {

		lock.lock();
		SecureStorage.StoreResult result = SecureStorage.load(context, EncodedStrings.stringSlot109.getText());

		String records = "";
		if (result.getCode() == SecureStorage.STATUS_OK) {
			records = result.getValue();
		}
		lock.unlock();
		return records;
	}

	/**
	 * Collection runs off the calling thread. The pool, and with it native f, is used only when
	 * the native library is loaded.
	 */
	public static void start2(Context context) {
		EncodedStrings.stringSlot148.getText();

		boolean usePool = NativeProbe.isNativeReady();
		CollectTask task = new CollectTask(usePool, context);

		if (!usePool) {
			new Thread(task).start();	
		} else {
			try {						
				executor.execute(task);
			} catch(RejectedExecutionException e) {
				/* Fall back to a plain thread if the executor rejects the task */
				EncodedStrings.stringSlot149.getText();			
				// Also sends the task to the storage path, since usePool decides whether
				// recordSession calls f.
				task.usePool = false;
				new Thread(task).start();
			}	
		} 
	}

	private static void storeRecord(Context context, String packageName, long startTime, long endTime) {
		lock.lock();

		String.format(EncodedStrings.stringSlot145.getText(), packageName, startTime, endTime);

		JSONObject previousValue;
		try {
			previousValue = new JSONObject(loadRecords(context));
		} catch (JSONException e) {
			previousValue = new JSONObject();
		}

		try {
			JSONObject record = new JSONObject();

			record.put(packageKey, packageName);
			record.put(startTimeKey, startTime);
			record.put(endTimeKey, endTime);
			// Keyed by package name, so a new record replaces the earlier one for that package.
			previousValue.put(packageName, record);

			SecureStorage.save(context,	EncodedStrings.stringSlot109.getText(), previousValue.toString());
		} catch (JSONException e) {
			Log.e(logTag, e.getMessage());
		} finally {
			lock.unlock();
		}
	}

	private static void collect(Context context, boolean usePool) {

		long endTime = System.currentTimeMillis();
		// File.lastModified returns 0 if the path does not exist.
		long startTime = new File(EncodedStrings.stringSlot110.getText() + android.os.Process.myPid()).lastModified();

		String packageName = PackageNameResolver.resolve(context);
		if (!packageName.equals("")) {
			recordSession(context, packageName, startTime, endTime, usePool);
		} else {
			EncodedStrings.stringSlot147.getText();
		}
	}

	private static void clearRecords(Context context) {
		lock.lock();
		SecureStorage.delete2(context, EncodedStrings.stringSlot109.getText());
		lock.unlock();
	}

	/**
	 * Returns -7 unless f ran. If f is not linked, the record is stored instead.
	 */
	public static int recordSession(Context context, String packageName, long startTime, long endTime, boolean usePool) {
		int rv = -7;
		
		try {		
			if (usePool) {
				rv = f(packageName, startTime, endTime);
			} else {
				EncodedStrings.stringSlot146.getText();
				storeRecord(context, packageName, startTime, endTime);	
			}
		} catch (UnsatisfiedLinkError e) {
			storeRecord(context, packageName, startTime, endTime);
			EncodedStrings.stringSlot146.getText();
		}
		return rv;
	}
	
	/**
	 * Waits up to timeout seconds for queued tasks. Tasks still running after that are not
	 * cancelled.
	 */
	private static void restartExecutor(int timeout) {
		EncodedStrings.stringSlot150.getText();
		executor.shutdown();
		try {
			executor.awaitTermination(timeout, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Log.e(logTag, e.getMessage());
		}	        
		executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		EncodedStrings.stringSlot151.getText();
	}

}
