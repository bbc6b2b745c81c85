package com.talratia.otrf.values;

/**
 * Comparable value holding a String; TextValueHolder has the same shape.
 */
public interface StringValueHolder extends ComparableValue {
	public String getValue();
}
