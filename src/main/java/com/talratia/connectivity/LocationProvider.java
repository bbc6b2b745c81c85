package com.talratia.connectivity;

import android.location.Location;

/**
 * Enabled and available are reported separately, so a caller cannot infer one from the other
 * before calling getLocation.
 */
public interface LocationProvider {
	/**
	 * Returns the current location of the device.
	 * 
	 * @param 	timeout time to wait for result
	 * @return	location of the device.
	 * @throws 	InterruptedException when interrupted while waiting for the location
	 */
    Location getLocation(int timeout) throws InterruptedException;
    
    /**
     * Checks if this LocationProvider is able to provide it's designated location
     * 
     * @return	true if able to retrieve location from this LocationProvider, otherwise false
     */
    boolean isAvailable();
    
    /**
     * Checks if this LocationProvider is enabled
     * 
     * @return	true if this LocationProvider is enabled, otherwise false
     */
    boolean isEnabled();
}
