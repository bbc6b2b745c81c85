package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive char, returned unboxed by getValue.
 */
public interface CharValueHolder extends ComparableValue {
	public char getValue();
}
