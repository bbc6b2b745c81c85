package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive int, returned unboxed by getValue.
 */
public interface IntValueHolder extends ComparableValue {
	public int getValue();
}
