package com.talratia.otrf.values;

import com.talratia.otrf.references.ObjectReference;

/**
 * Comparable value whose payload is an ObjectReference, read through getValue.
 */
public interface ObjectValueHolder extends ComparableValue {
	public ObjectReference getValue();
}
