package com.talratia.taz.behavior;

import android.hardware.SensorEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the risk SDK's sensor sample (not available here): the event's values followed by
 * its compensated time, in the manner of TouchSample.
 */
class SensorSample
{
    private final float[] values;
    private final long time;

    SensorSample(SensorEvent event, long time)
    {
        this.values = event.values.clone();
        this.time = time;
    }

    List<Number> toValues()
    {
        List<Number> result = new ArrayList<Number>();
        for (float value : values) {
            result.add(value);
        }
        result.add(time);
        return result;
    }
}
