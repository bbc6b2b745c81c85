/*
 * Configures the Airship library from code: Airship calls createAirshipConfigOptions to get its
 * options, built here from app resources, and later calls onAirshipReady once the library can be
 * used.
 */
package fr.lantabex.pulsar.appcommon.configuration.airship

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import fr.lantabex.pulsar.appcommon.R
import timber.log.Timber

/**
 * {@link Autopilot} used to configure programmatically the Airship library.
 */
class NotificationProviderConfiguration : Autopilot() {

    /**
     * Called once Airship is ready to be used.
     */
    override fun onAirshipReady(airship: UAirship) {
        Timber.d("AIRSHIP| is ready")

        airship.B().j0(true)
    }

    /**
     * Create Airship configuration.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        Timber.d("AIRSHIP| create config")

        // Apart from the literals "EU" and false, every value is taken from app resources, so
        // these settings can be changed there without touching this builder.
        return AirshipConfigOptions.Builder()
            .g0(context.getString(R.string.m))
            .h0(context.getString(R.string.n))
            .v0(context.getString(R.string.o))
            .w0(context.getString(R.string.p))
            .n0(context.resources.getBoolean(R.bool.a))
            .t0(R.drawable.c)
            .A0("EU")
            .Y(false)
            .C0(context.resources.getStringArray(R.array.a))
            .build()
    }
}
