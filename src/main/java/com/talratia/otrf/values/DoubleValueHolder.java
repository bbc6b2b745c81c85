package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive double, returned unboxed by getValue.
 */
public interface DoubleValueHolder extends ComparableValue {
	public double getValue();
}
