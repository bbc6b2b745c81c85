package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive long, returned unboxed by getValue.
 */
public interface LongValueHolder extends ComparableValue {
	public long getValue();
}
