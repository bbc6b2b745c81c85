package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive boolean, returned unboxed by getValue.
 */
public interface BooleanValueHolder extends ComparableValue {
	public boolean getValue();
}
