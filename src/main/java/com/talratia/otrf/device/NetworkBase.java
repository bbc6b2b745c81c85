/*
 * An abstract class with no members; it adds no state or behaviour.
 */
package com.talratia.otrf.device;

public abstract class NetworkBase {	
	// empty
}
