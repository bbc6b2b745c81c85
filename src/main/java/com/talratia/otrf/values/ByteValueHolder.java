package com.talratia.otrf.values;

/**
 * Comparable value holding a primitive byte, returned unboxed by getValue.
 */
public interface ByteValueHolder extends ComparableValue {
	public byte getValue(); 
}
