package com.talratia.taz.behavior;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.talratia.connectivity.Log2;
import com.talratia.taz.strings.EncodedStrings;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Collects linear acceleration, or the plain accelerometer if that is missing, into a JSON array
 * for one period, then unregisters itself.
 */
public class SensorCollector implements SensorEventListener {
	
	private Object lock = new Object();
	private TimestampCompensator sampler = null;
	private ActivityTracker activityTracker;
	private JSONArray samples = null;
	private boolean registered = false;
	private int samplingDelay;
	private Sensor sensor = null;
	private Timer timer = null;
	private int periodSeconds;
	
	/**
	 * BehaviorManager passes accelerometerDelay as samplingDelay and sensorsDelay as
	 * periodSeconds.
	 */
	public SensorCollector(ActivityTracker activityTracker, int samplingDelay, int periodSeconds) {
		this.samplingDelay = samplingDelay;
		this.periodSeconds = periodSeconds;
		this.activityTracker = activityTracker;
		sampler = new TimestampCompensator();
		
		SensorManager sensorManager = this.activityTracker.getSensorManager();
		this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
		if (sensor == null) { 
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	}
	
	/**
	 * Does nothing when already registered or no sensor exists. Each start replaces samples, so
	 * undrained samples are lost.
	 */
	public void start() {
		synchronized (lock) {
			if (!registered) {
				SensorManager sensorManager = this.activityTracker.getSensorManager();
				if (this.sensor != null && sensorManager != null) {
					registered = true;
					samples = new JSONArray();
					sensorManager.registerListener(this, this.sensor, samplingDelay);
					
					SampleTask sampleTask = new SampleTask();
			        timer = new Timer(true);
			        try {
			        	Log2.logInfo(EncodedStrings.stringSlot153.getText() + periodSeconds);
			        	// The first run calls stop, so this acts as a one-shot timeout, for
			        	// example 5 s gives 5000 ms. A period of 0 or less throws here; the error
			        	// is logged and the listener stays registered with no timeout.
			        	timer.scheduleAtFixedRate(sampleTask, 1000 * periodSeconds, 1000 * periodSeconds);
			        } catch (Exception e) {
			        	Log2.logInfo(EncodedStrings.stringSlot154.getText());
			        	Log2.logInfo(e.getMessage());
			        }
				}
			}
		}
	}
	
	/**
	 * Drops current samples and begins a new period.
	 */
	public synchronized void restart() {
		Log2.logInfo(EncodedStrings.stringSlot159.getText());
		stop();
		start();
	}
	
	private class SampleTask extends TimerTask {
		@Override
		public void run() {
			Log2.logInfo(EncodedStrings.stringSlot161.getText());
			stop();
		}
	}
	
	/**
	 * Stops first so nothing is added after the array is handed over. Returns null if nothing was
	 * started since the last drain.
	 */
	public JSONArray drainSamples() {
		stop();
		synchronized (lock) {
			JSONArray result = samples;
			samples = null;
			return result;
		}
	}
	
	public void stop() {
		synchronized (lock) {
			if (registered) {
				Log2.logInfo(EncodedStrings.stringSlot155.getText());
				SensorManager sensorManager = activityTracker.getSensorManager();
				if (sensor != null && sensorManager != null) {
					sensorManager.unregisterListener(this, sensor);
				}
				// timer is set whenever registered is true, since start sets both together.
				timer.cancel();
				timer = null;
				registered = false;
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		recordSample(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	
	private void recordSample(SensorEvent event) {
		// The first event only sets the compensator's base and is not recorded.
		if (!sampler.isInitialized()) {
			sampler.init(event.timestamp);
			return;
		}
		
		long compensated = sampler.compensate(event.timestamp);
		final SensorSample sample = new SensorSample(event, compensated);
		synchronized (lock) {
			// Samples arriving after a drain are dropped while samples is null.
			if (samples != null) {
				samples.put(new JSONArray(sample.toValues()));
			}
		}
	}
}
