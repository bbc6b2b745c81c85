package com.talratia.otrf.device;

/**
 * Empty abstract base; it declares no fields or methods at all.
 */
public abstract class AbstractRecordH {
		
}
