package com.talratia.otrf.values;

/**
 * Every holder compares against any ComparableValue, not only its own type.
 */
public interface ComparableValue extends Comparable<ComparableValue> {
	public int getKind();
}
