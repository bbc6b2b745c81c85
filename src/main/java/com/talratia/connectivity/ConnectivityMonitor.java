package com.talratia.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.talratia.otrf.device.PermissionChecker;
import com.talratia.taz.strings.EncodedStrings;

import java.util.EnumSet;

/**
 * This class is responsible to follow the connectivity activity of the device:
 * app installation, update, uninstall, wi-fi connectivity and cellular connectivity.
 *
 */
public class ConnectivityMonitor {

    public class EventReceiver extends BroadcastReceiver {
        EventReceiver(ConnectivityMonitor.EventType event) {
            this.event = event;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //prevent dispatching duplicated events when an application is being updated the "ApkUpdate" event
            if (!intent.getAction().equals(EncodedStrings.stringSlot85.getText()) && intent.getBooleanExtra(EncodedStrings.stringSlot86.getText(), false)) {
                return;
            }
            Log2.logInfo(intent.getAction() + EncodedStrings.stringSlot229.getText());
            // Passes a mask with exactly one bit set, for example 4 for ApkUpdate.
            ConnectivityMonitor.this.f(event.getBitMask(), intent);
        }

        public void reset() {
        }

        protected final ConnectivityMonitor.EventType event;
    }

    public class NetworkStateReceiver extends ConnectivityMonitor.EventReceiver {
        NetworkStateReceiver(ConnectivityMonitor.EventType event) {
            super(event);
        }

        @Override
        public void reset() {
            // Re-armed before every registerReceiver call, so the delivery that arrives straight
            // after registering is skipped again.
            skipFirst = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log2.logInfo(intent.getAction());

            if(skipFirst) {
                //When the "onReceive()" of the receiver is immediately invoked after the
                //"registerReceiver()" call then ignore it
                skipFirst = false;
                Log2.logInfo(EncodedStrings.stringSlot230.getText());
                return;
            }

            if(intent.hasExtra(EncodedStrings.stringSlot92.getText())) {
                Log2.logInfo(EncodedStrings.stringSlot231.getText());
                return;
            }

            // ConnectivityManager's active-network queries need this permission, so nothing is
            // read without it.
            if (!PermissionChecker.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                Log2.logInfo("android.permission.ACCESS_NETWORK_STATE" + EncodedStrings.stringSlot23.getText());
                return;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(EncodedStrings.stringSlot93.getText());
            if(connectivityManager == null) {
                Log2.logInfo(EncodedStrings.stringSlot232.getText());
                return;
            }

            //Android 10
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Without capabilities the transport cannot be checked, so nothing is dispatched.
                if (networkCapabilities == null) {
                    Log2.logInfo(EncodedStrings.stringSlot233.getText());
                    return;
                }

                Log2.logInfo(networkCapabilities.toString());

                //check if the current event type is the right transport type
                if(    (this.event == EventType.WifiConnEstablished && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        || (this.event != EventType.WifiConnEstablished &&  networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) ) {
                    return;
                }
            }
            //before Android 10
            else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo == null) {
                    Log2.logInfo(EncodedStrings.stringSlot234.getText());
                    return;
                }

                if(networkInfo.isConnected() == false) {
                    //ignore, an "establish" event only makes sense when our current state is "connected"
                    return;
                }

                //check if the current event type is the right transport type
                if(    (event == EventType.WifiConnEstablished && networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
                        || (event != EventType.WifiConnEstablished && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) ) {
                    return;
                }
            }

            Log2.logInfo(EncodedStrings.stringSlot229.getText());
            ConnectivityMonitor.this.f(event.getBitMask(), intent);
        }

        private boolean skipFirst = true;
    }

    ConnectivityMonitor(Context context) {
        Log2.logInfo(EncodedStrings.stringSlot3.getText());
        //avoid holding a reference to an Activity
        this.context = context.getApplicationContext();

        activeEvents = EnumSet.noneOf(EventType.class);

        // Registrations pass handler, so receivers run on this looper thread. handler is assigned
        // on that thread, not in the constructor.
        Thread handlerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    handler = new Handler();
                    Looper.loop();
                } catch (Throwable e) {
                    Log2.logError(EncodedStrings.stringSlot235.getText());
                    Log2.logInfo(EncodedStrings.stringSlot2.getText() + e.getMessage());
                }
            }
        });
        handlerThread.start();

        // One receiver per EventType, indexed by ordinal and reused for every registration. This
        // lets unregisterReceiver get the same instance that was registered.
        receivers = new EventReceiver[EventType.COUNT];
        for (int i=0; i < receivers.length; ++i) {
            if(EventType.WifiConnEstablished.getIndex() == i || EventType.CellularConnEstablished.getIndex() == i) {
                receivers[i] = new NetworkStateReceiver(EventType.fromOrdinal(i));
            }
            else {
                receivers[i] = new EventReceiver(EventType.fromOrdinal(i));
            }
        }
    }

    void unregisterAll() {
        Log2.logInfo(EncodedStrings.stringSlot3.getText());
        for (EventType event : activeEvents) {
            context.unregisterReceiver(receivers[event.ordinal()]);
        }
    }

    void unregisterEvents(int eventsMask) {
        Log2.logInfo(EncodedStrings.stringSlot236.getText() + eventsMask);

        EnumSet<EventType> eventsToUnregister = getEventsFor(eventsMask);

        if (eventsToUnregister.isEmpty()) {
            return;
        }

        EnumSet<EventType> registeredEventsToRemove = EnumSet.noneOf(EventType.class);
        // Iterates a copy because activeEvents is modified inside the loop.
        for (EventType registeredEvent : EnumSet.copyOf(activeEvents)) {
            if (eventsToUnregister.contains(registeredEvent)) {
                registeredEventsToRemove.add(registeredEvent);
                activeEvents.remove(registeredEvent);
            }
        }

        if (registeredEventsToRemove.isEmpty()) {
            return;
        }

        for (EventType eventToUnregister : registeredEventsToRemove) {
            context.unregisterReceiver(receivers[eventToUnregister.ordinal()]);
        }
    }

    /**
     * An event is included only when its whole bit is set, and bits above the five events are
     * ignored. For example, 25 (bits 0, 3, 4) gives ApkInstall, WifiConnEstablished and
     * CellularConnEstablished, and 0 gives an empty set.
     */
    public EnumSet<EventType> getEventsFor(int eventsMask) {
        EnumSet<EventType> result = EnumSet.noneOf(EventType.class);
        EventType[] events = EventType.values();
        for (int i=0; i < events.length; ++i) {
            EventType event = events[i];
            if ((eventsMask & event.getBitMask()) == event.getBitMask()) {
                result.add(event);
            }
        }
        return result;
    }

    void registerEvents(int eventsMask) {
        Log2.logInfo(EncodedStrings.stringSlot237.getText() + eventsMask);

        try {
            EnumSet<EventType> eventsToRegister = getEventsFor(eventsMask);

            if (eventsToRegister.isEmpty()) {
                return;
            }

            EnumSet<EventType> eventsToAdd = EnumSet.noneOf(EventType.class);
            // Only events not already active are registered, so each receiver is registered at
            // most once.
            for (EventType eventToRegister : EnumSet.complementOf(activeEvents)) {
                if (eventsToRegister.contains(eventToRegister)) {
                    eventsToAdd.add(eventToRegister);
                    activeEvents.add(eventToRegister);
                }
            }

            if (eventsToAdd.isEmpty()) {
                return;
            }

            Log2.logInfo(EncodedStrings.stringSlot238.getText() + eventsToAdd);

            for (EventType eventToAdd : eventsToAdd) {
                switch (eventToAdd) {
                    case ApkInstall:
                        IntentFilter appInstallIntentFilter = new IntentFilter();
                        appInstallIntentFilter.addAction(EncodedStrings.stringSlot82.getText());
                        appInstallIntentFilter.addDataScheme(EncodedStrings.stringSlot241.getText());
                        // reset runs before registering so a NetworkStateReceiver ignores its
                        // first delivery.
                        receivers[eventToAdd.ordinal()].reset();
                        context.registerReceiver(receivers[eventToAdd.ordinal()], appInstallIntentFilter, null, handler);
                        break;
                    case ApkUninstall:
                        IntentFilter appUnInstallIntentFilter = new IntentFilter();
                        appUnInstallIntentFilter.addAction(EncodedStrings.stringSlot83.getText());
                        appUnInstallIntentFilter.addAction(EncodedStrings.stringSlot84.getText());
                        appUnInstallIntentFilter.addDataScheme(EncodedStrings.stringSlot241.getText());
                        receivers[eventToAdd.ordinal()].reset();
                        context.registerReceiver(receivers[eventToAdd.ordinal()], appUnInstallIntentFilter, null, handler);
                        break;
                    case ApkUpdate:
                        IntentFilter appUpdateIntentFilter = new IntentFilter();
                        appUpdateIntentFilter.addAction(EncodedStrings.stringSlot85.getText());
                        appUpdateIntentFilter.addDataScheme(EncodedStrings.stringSlot241.getText());
                        receivers[eventToAdd.ordinal()].reset();
                        context.registerReceiver(receivers[eventToAdd.ordinal()], appUpdateIntentFilter, null, handler);
                        break;
                    case WifiConnEstablished:
                    case CellularConnEstablished:
                        IntentFilter connectivityChangeIntentFilter = new IntentFilter();
                        connectivityChangeIntentFilter.addAction(EncodedStrings.stringSlot91.getText());
                        receivers[eventToAdd.ordinal()].reset();
                        context.registerReceiver(receivers[eventToAdd.ordinal()], connectivityChangeIntentFilter, null, handler);
                        break;
                    default:
                        //ignore
                }
            }
        } catch (Exception e) {
            // Failures are passed to f(String, String) and are not rethrown to the caller.
            f(EncodedStrings.stringSlot244.getText(), e.getMessage());
        }
    }

    public void shutdown() {
        Log2.logInfo(EncodedStrings.stringSlot3.getText());
        unregisterAll();
        // Quitting the looper ends the handler thread, so no receiver callbacks run after
        // shutdown.
        handler.getLooper().quit();
    }

    private native void f(String operation, String details);

    public native void f(int eventsBitmask, final Intent intent);

    /**
     * The ordinal is both the index into receivers and the bit position of the mask. ApkInstall=1,
     * ApkUninstall=2, ApkUpdate=4, WifiConnEstablished=8, CellularConnEstablished=16. Reordering
     * or inserting constants changes the masks exchanged with callers and with f.
     */
    private enum EventType {
        ApkInstall, ApkUninstall, ApkUpdate,
        WifiConnEstablished, CellularConnEstablished;

        /**
         * Returns null for any ordinal outside 0 to COUNT-1.
         */
        public static EventType fromOrdinal(int ordinal) {
            if (ordinal >= 0 && ordinal < ConnectivityMonitor.EventType.COUNT) {
                return ConnectivityMonitor.EventType.VALUES[ordinal];
            } else {
                return null;
            }
        }

        public int getIndex() {
            return this.ordinal();
        }

        public int getBitMask() {
            return 1 << this.ordinal();
        }

        /**
         * values() returns a new array on each call, so it is cached once here.
         */
        private static final EventType[] VALUES = ConnectivityMonitor.EventType.values();
        private static final int COUNT = ConnectivityMonitor.EventType.VALUES.length;
    }

    private EnumSet<EventType> activeEvents;
    private Context context;
    private Handler handler;
    private EventReceiver[] receivers;
}
