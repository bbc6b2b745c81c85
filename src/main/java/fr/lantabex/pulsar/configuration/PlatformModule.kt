package fr.lantabex.pulsar.configuration

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

/**
 * The platform bindings for this device: the Google Play services ones where Play services are
 * available, the HMS ones otherwise. Read once Koin has started with the Android context, as
 * PulsarApp does when it loads the feature modules.
 */
val platformModule: Module
    get() = platformModuleFor(isGooglePlayServicesAvailable(GlobalContext.get().get<Context>()))

internal fun platformModuleFor(playServicesAvailable: Boolean): Module =
    if (playServicesAvailable) gmsPlatformModule else hmsPlatformModule

internal fun isGooglePlayServicesAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
