package com.talratia.taz.behavior;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;

import com.talratia.connectivity.Log2;
import com.talratia.taz.behavior.StatusListener.Category2;
import com.talratia.taz.strings.EncodedStrings;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the current Activity only through a weak reference, so the tracker never keeps it alive.
 */
public class ActivityTracker {

	private boolean started = false;
	private Context context = null;
	private Application application = null;
	private WeakReference<Activity> activityRef = null;
	private SensorManager sensorManager = null;

	public ActivityTracker() {}

	/**
	 * Returns null when no activity is known yet or it has been collected.
	 */
	public View getContentView() {
		Activity activity;
		if (activityRef == null) {
			return null;
		}
		activity = activityRef.get();
		if (activity != null) {
			return activity.findViewById(android.R.id.content);
		}
		return null;
	}

	public Context getContext() {
		return context;
	}

	public SensorManager getSensorManager() {
		return sensorManager;
	}

	/**
	 * The poller starts before the lookups, so it runs even when init returns false. Returns true
	 * only if both the application and the sensor manager were found. Failures go to listener as
	 * ENV_INIT.
	 */
	public boolean init(Context context, StatusListener listener, int retries, int delay) {
		this.context = context;

		new Thread(new ActivityPoller(listener, retries, delay)).start();

		try {
			Class<?> activityThreadClass = Class.forName(EncodedStrings.stringSlot40.getText());
			Method currentApplication = activityThreadClass.getMethod(EncodedStrings.stringSlot49.getText());
			application = (Application) currentApplication.invoke(null);
			if (application == null) {
				listener.onStatus(Category2.ENV_INIT, EncodedStrings.stringSlot198.getText(), EncodedStrings.stringSlot200.getText() + ":" + EncodedStrings.stringSlot37.getText());
				return false;
			}
		} catch(Exception e) {
			listener.onStatus(Category2.ENV_INIT, EncodedStrings.stringSlot197.getText(), EncodedStrings.stringSlot200.getText() + ":" + e.getMessage());
			return false;
		}
		// Get sensor manager
		sensorManager = (SensorManager) this.context.getSystemService(EncodedStrings.stringSlot94.getText());
		if (sensorManager == null) {
			listener.onStatus(Category2.ENV_INIT, EncodedStrings.stringSlot199.getText(), EncodedStrings.stringSlot200.getText() + ":" + EncodedStrings.stringSlot35.getText());
			return false;
		}

		this.started = true;
		return true;
	}

	public Application getApplication() {
		return application;
	}

	public void setActivity(Activity act) {
		activityRef = new WeakReference<>(act);
	}
	
	public class ActivityPoller implements Runnable {
		
		private StatusListener listener;
		private int retries;
		private int delay;

		public ActivityPoller(StatusListener listener, int retries, int delay) {
			this.listener = listener;
			this.retries = retries;
			this.delay = delay;
		}
		
		@Override
		public void run() {
			// -2 stays if retries is 0 or less, so the listener still gets a failure.
			int ret = -2;
			for (int i = 0; i < retries; ++i) {
				ret = findCurrentActivity();				
				if (ret == 0) {
					break;
				}
				Log2.logInfo(EncodedStrings.stringSlot166.getText() + i);
				
				try {
					// delay is in seconds, for example 2 gives 2000 ms. After an interrupt the
					// flag is restored, so later sleeps throw at once and the remaining retries
					// run back to back.
					Thread.sleep(delay * 1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					ret = -1;
				}
			}
			if (ret != 0) {
				// An ENV_RUN status makes BehaviorManager stop.
				listener.onStatus(Category2.ENV_RUN, EncodedStrings.stringSlot194.getText(), EncodedStrings.stringSlot195.getText() + ":" + ret + "\n" + EncodedStrings.stringSlot196.getText() + ":" + retries);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private int findCurrentActivity() {
		try {
			Class<?> activityThreadClass = Class.forName(EncodedStrings.stringSlot40.getText());
			Method currentActivityThread = activityThreadClass.getMethod(EncodedStrings.stringSlot50.getText());
			Object activityThread = currentActivityThread.invoke(null);
			if (activityThread == null) {
				return 2;
			}
			Field activitiesField = activityThreadClass.getDeclaredField(EncodedStrings.stringSlot69.getText());
			if (activitiesField == null) {
				return 3;
			}
			activitiesField.setAccessible(true);
			Map<?, Object> activities = (Map<?, Object>) activitiesField.get(activityThread);

			// The last non-paused activity found is kept
			int result = -1;
			for (Object o : activities.values()) {
				Class<?> clz = o.getClass();
				Field pausedField = clz.getDeclaredField(EncodedStrings.stringSlot70.getText());
				if (pausedField == null) {
					return 5;
				}
				pausedField.setAccessible(true);
				if (!pausedField.getBoolean(o)) {
					Field candidate = clz.getDeclaredField(EncodedStrings.stringSlot71.getText());
					if (candidate == null) {
						return 6;
					}
					candidate.setAccessible(true);
					Activity activityCandidate = (Activity) candidate.get(o);
					activityRef = new WeakReference<>(activityCandidate);
					result = 0;
				}
			}
			return result;
		}
		catch (ClassNotFoundException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 7;
		} catch (NoSuchMethodException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 8;
		} catch (IllegalAccessException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 9;
		} catch (InvocationTargetException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 10;
		} catch (NoSuchFieldException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 11;
		} catch (NullPointerException e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 12;
		} catch (Exception e) {
			Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
			return 13;
		}
	}

}
