package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive float, returned unboxed by getValue.
 */
public interface FloatValueHolder extends ComparableValue {
	public float getValue();
}
