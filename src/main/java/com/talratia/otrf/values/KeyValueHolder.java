package com.talratia.otrf.values;

import com.talratia.otrf.references.KeyReference;

/**
 * Comparable value whose payload is a KeyReference, read through getValue.
 */
public interface KeyValueHolder extends ComparableValue {
	public KeyReference getValue();
}
