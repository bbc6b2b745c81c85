package com.talratia.otrf.values;

import com.talratia.otrf.references.ValueReference;

/**
 * Comparable value whose payload is a ValueReference, read through getValue.
 */
public interface ValueRefHolder extends ComparableValue{
	public ValueReference getValue();
}
