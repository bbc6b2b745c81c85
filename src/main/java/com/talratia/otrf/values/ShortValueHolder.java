package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive short, returned unboxed by getValue.
 */
public interface ShortValueHolder extends ComparableValue {
	public short getValue();
}
