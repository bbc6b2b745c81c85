package com.talratia.otrf.values;

import com.talratia.otrf.references.TypedReference;

/**
 * Comparable value holding a TypedReference; ResourceValueHolder has the same shape.
 */
public interface TypedValueHolder extends ComparableValue{
	public TypedReference getValue();
}
