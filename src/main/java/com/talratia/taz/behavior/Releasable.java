package com.talratia.taz.behavior;

/**
 * Implemented by components that must free resources through release().
 */
public interface Releasable {
	void release();
}
