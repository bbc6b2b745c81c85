package com.talratia.otrf.values;

import com.talratia.otrf.references.TypedReference;

/**
 * Holds a TypedReference like TypedValueHolder, but is a separate type.
 */
public interface ResourceValueHolder extends ComparableValue {
	public TypedReference getValue();
}
