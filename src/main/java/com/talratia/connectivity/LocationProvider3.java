package com.talratia.connectivity;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.talratia.otrf.device.PermissionChecker;
import com.talratia.taz.strings.EncodedStrings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

// Location provider.
public class LocationProvider3 implements LocationProvider {
    private Context context;
    /**
     * 10 * 60 * 1000 = 600000 ms is the maximum age of a cached fix. It is separate from the
     * timeout passed to getLocation.
     */
    private final int timeoutMs = 10 * 60 * 1000;// location timeout - 10 min
    private volatile boolean locationReceived = false;
    private volatile Location lastLocation = null;
    private ProviderListener listener = null;
    private LocationManager locationManager = null;
    private final Lock lock = new ReentrantLock();
    private final Condition locationAvailable = lock.newCondition();

    LocationProvider3(Context context) {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        listener = new ProviderListener();
        this.context = context;
    }

    /**
     * Provider listener.
     */
    private class ProviderListener implements LocationListener {
        public void onLocationChanged(Location location) {
            onLocationUpdate(location);
        }

        public void onProviderDisabled(String provider) {
        };

        public void onProviderEnabled(String provider) {
        };

        public void onStatusChanged(String provider, int status, Bundle extras) {
        };
    }

    /**
     * Get recent location.
     * 
     * @return Cached location or NULL
     */
    private Location getRecentLocation() {
        List<String> providers = locationManager.getAllProviders();
        ArrayList<Location> locations = new ArrayList<Location>();
        try {
            for (String provider : providers) {
                if (!isProviderUsable(provider))
                    continue;
                Location location = locationManager
                        .getLastKnownLocation(provider);
                if (location != null) {
                    // A fix counts as recent when it is at most timeoutMs old. A fix taken 600000
                    // ms ago is kept; one taken 600001 ms ago is skipped.
                    long now = Calendar.getInstance().getTimeInMillis();
                    // There is recent location:
                    if ((now - location.getTime()) <= timeoutMs) {
                        locations.add(location);
                    }
                }
            }
            // Sort the recent locations by time and take the first one:
            if (!locations.isEmpty()) {
                // Orders by fix time, newest first. Equal times compare as 0, and Collections.sort
                // is stable, so ties keep provider order.
                Collections.sort(locations, new Comparator<Object>() {
                    public int compare(Object o1, Object o2) {
                        Location loc1 = (Location) o1;
                        Location loc2 = (Location) o2;
                        if (loc1.getTime() > loc2.getTime())
                            return -1;
                        else if (loc1.getTime() == loc2.getTime())
                            return 0;
                        else
                            return 1;
                    }
                });
                return locations.get(0);
            }
        } catch (IllegalArgumentException e) {
            // A provider that goes away or a missing permission ends the whole scan. Fixes already
            // collected are dropped and null is returned.
            Log2.logError(e.getMessage());
        } catch (SecurityException e) {
            Log2.logError(e.getMessage());
        }
        // Nothing found:
        return null;
    }

    /**
     * Check if location providers are enabled.
     */
    private boolean isLocationEnabled() {
        // At least one of GPS or network must be enabled, and at least one of the two location
        // permissions must be held. The same message is logged whichever part fails.
        if ((locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                && (PermissionChecker.hasPermission(context,
                        EncodedStrings.GPS_LOCATION_PERMISSION.getText()) || PermissionChecker
                        .hasPermission(context, EncodedStrings.NETWORK_LOCATION_PERMISSION.getText()))) {
            return true;
        }
        Log2.logInfo(EncodedStrings.STATE_NO_PERMISSION.getText());
        return false;
    }

    /**
     * Stop listening to location updates.
     * 
     * @return True on success
     */
    private boolean stopUpdates() {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        try {
            // Removes only requests registered with listener, which are the pre-API-30
            // requestSingleUpdate calls. The getCurrentLocation requests are not tied to it.
            locationManager.removeUpdates(listener);
            return true;
        } catch (IllegalArgumentException e) {
            Log2.logInfo(e.getMessage());
        }
        return false;
    }

    /**
     * Request location data.
     * 
     * @return True on success.
     */
    private boolean requestUpdates() {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        try {
            // Based on available providers:
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                if (!isProviderUsable(provider))
                    continue;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    locationManager.getCurrentLocation(provider, null,
                            context.getMainExecutor(), new Consumer<Location>() {
                                // On API 30+ the consumer may be given null. That still ends the
                                // wait, and getLocation then returns null.
                                public void accept(Location location) {
                                    onLocationUpdate(location);
                                }
                            });
                } else {
                    locationManager.requestSingleUpdate(provider, listener,
                            Looper.getMainLooper());
                }
            }
            // Also true when no provider passed isProviderUsable and nothing was requested.
            return true;
        } catch (IllegalArgumentException e) {
            Log2.logError(e.getMessage());
        } catch (SecurityException e) {
            Log2.logError(e.getMessage());
        }
        Log2.logError(EncodedStrings.REQUEST_UPDATES_FAILED.getText());
        return false;
    }

    @Override
    public boolean isEnabled() {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        // The previous result is cleared under the lock, so an earlier locationReceived cannot end
        // the next getLocation wait at once.
        lock.lock();
        // Reset before asking for coordinates:
        lastLocation = null;
        locationReceived = false;
        boolean requested = requestUpdates();
        lock.unlock();
        return requested;
    }

    @Override
    public boolean isAvailable() {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        lock.lock();
        stopUpdates();
        lock.unlock();
        return true;
    }

    @Override
    public Location getLocation(int timeout) throws InterruptedException {
        // A cached fix no older than timeoutMs is returned without requesting updates or waiting.
        Location location = getRecentLocation();
        if (location != null) {
            return location;
        }
        if (!isLocationEnabled()) {
            return null;// permissions or location off
        }
        boolean timedout = false;
        lock.lock();
        try {
            while (!locationReceived && !timedout) {
                // Callbacks arrive on the main looper or main executor, so blocking that thread
                // would stop them. A main-thread caller does not wait and gets null unless a fix
                // already came in.
                if (Looper.getMainLooper().getThread() == Thread
                        .currentThread()) {
                    Log2.logInfo(EncodedStrings.MAIN_THREAD_WAIT.getText());
                    timedout = true;// can't wait on the main thread
                } else {
                    // Each pass waits the full timeout again. The loop re-checks locationReceived,
                    // so a spurious wakeup neither returns early nor shortens the next wait.
                    if (!locationAvailable.await(timeout, TimeUnit.MILLISECONDS)) {
                        Log2.logInfo(EncodedStrings.LOCATION_TIMEOUT.getText());
                        timedout = true;// took too long
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        if (!timedout && locationReceived) {
            return lastLocation;
        }
        return null;
    }

    /**
     * The result is set under the lock before signalling, so a woken waiter always sees
     * locationReceived true. The lock is reentrant, so stopUpdates may run while it is held.
     */
    private void onLocationUpdate(Location location) {
        Log2.logInfo(EncodedStrings.METHOD_TRACE.getText());
        lock.lock();
        lastLocation = location;
        locationReceived = true;
        locationAvailable.signalAll();
        stopUpdates();
        lock.unlock();
    }

    /**
     * GPS and passive providers need the GPS permission. The network provider accepts either
     * permission, and any other provider name is unusable.
     */
    private boolean isProviderUsable(String provider) {
        if (((provider.equals(LocationManager.GPS_PROVIDER) || provider
                .equals(LocationManager.PASSIVE_PROVIDER)) && PermissionChecker
                .hasPermission(context, EncodedStrings.GPS_LOCATION_PERMISSION.getText()))
                || (provider.equals(LocationManager.NETWORK_PROVIDER) && (PermissionChecker
                        .hasPermission(context, EncodedStrings.GPS_LOCATION_PERMISSION.getText()) || PermissionChecker
                        .hasPermission(context, EncodedStrings.NETWORK_LOCATION_PERMISSION.getText())))) {
            return true;
        }
        return false;
    }

}
