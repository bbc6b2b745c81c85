package com.talratia.taz.behavior;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing a sample of a touch event
 */
public class TouchSample {
	private final float x;
	private final float y;
	private final float pressure;
	private final float size;
	private final long eventTime;
	
	/**
	 * isDefaultDevice selects raw screen coordinates. Otherwise coordinates are relative to the
	 * view that got the event.
	 */
	public TouchSample(MotionEvent event, boolean isDefaultDevice) {
		eventTime = event.getEventTime();
		if (isDefaultDevice) {
			// Screen coordinates
			x = event.getRawX();
			y = event.getRawY();
		} else {
			// Coordinates relative to the view
			x = event.getX();
			y = event.getY();
		}
		pressure = event.getPressure();
		size = event.getSize();
	}
	
	/**
	 * Fixed order x, y, pressure, size, eventTime. eventTime is in the uptimeMillis time base.
	 */
	public List<Number> toValues() {
		List<Number> values = new ArrayList<Number>();
		values.add(x);
		values.add(y);
		values.add(pressure);
		values.add(size);
		values.add(eventTime);
		return values;
	}
}
