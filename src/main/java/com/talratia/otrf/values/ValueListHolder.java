package com.talratia.otrf.values;

import java.util.List;

/**
 * Holds a list whose elements are themselves any kind of ComparableValue.
 */
public interface ValueListHolder extends ComparableValue {
	public List<? extends ComparableValue> getValue();
}
