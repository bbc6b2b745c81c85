package fr.lantabex.pulsar.gms.mlkit;

import android.widget.Toast;

public abstract class ToastCallbacks {

    /**
     * Casts the given object to a {@link Toast.Callback}.
     *
     * @param callback object to cast.
     * @return the object as a {@link Toast.Callback}.
     */
    public static Toast.Callback asToastCallback(Object callback) {
        // Unchecked cast: null passes through unchanged, and any other type throws
        // ClassCastException.
        return (Toast.Callback) callback;
    }

}
