package com.talratia.otrf.values;

/**
 * Holds a String like StringValueHolder, but is a separate type.
 */
public interface TextValueHolder extends ComparableValue {
	public String getValue();
}
