/*
 * Koin module that binds each platform interface to its HMS implementation, so callers resolve the
 * interface and never name the HMS class. A factory binding builds a new object on every request,
 * while a single binding builds one on first request and then reuses it for the container's
 * lifetime. Bindings that call androidContext() need Koin to have been started with an Android
 * context.
 */
package fr.lantabex.pulsar.configuration

import fr.lantabex.pulsar.hms.domain.repository.trusteddevice.HmsSafetyNetWrapper
import fr.lantabex.pulsar.hms.inappreview.HmsInAppReviewManager
import fr.lantabex.pulsar.hms.inappupdate.InAppUpdateManager
import fr.lantabex.pulsar.hms.maps.HmsMapFragment
import fr.lantabex.pulsar.hms.maps.HmsMarkerOptions
import fr.lantabex.pulsar.hms.messaging.HmsMessagingWrapper
import fr.lantabex.pulsar.hms.mlkit.HmsTextRecognizer
import fr.lantabex.pulsar.hms.providerinstaller.HmsProviderInstaller
import fr.lantabex.pulsar.hms.store.HmsStoreUpdate
import fr.lantabex.pulsar.hms.airship.AirshipHmsNotificationReceiver
import fr.lantabex.pulsar.hms.ui.sms.HmsSmsRetrieverImpl
import fr.lantabex.pulsar.hms.ui.sms.HmsSmsVerificationReceiver
import fr.lantabex.pulsar.hms.wear.WearCommunication
import fr.lantabex.pulsar.sdk.platform.AppUserReview
import fr.lantabex.pulsar.sdk.platform.DeviceIntegrityChecker
import fr.lantabex.pulsar.sdk.platform.InAppUpdate
import fr.lantabex.pulsar.sdk.platform.Messaging
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer
import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform
import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver
import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.platform.WearCommunicationManager
import fr.lantabex.pulsar.sdk.platform.maps.MapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions
import fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val hmsPlatformModule = module {
    factory<SmsMessagePlatform> { HmsSmsRetrieverImpl() }
    factory<SmsVerificationReceiver> { HmsSmsVerificationReceiver() }

    factory<MapFragment> { HmsMapFragment() }
    factory<MapMarkerOptions> { HmsMarkerOptions() }

    factory<OcrTextRecognizer> { HmsTextRecognizer() }

    // A new messaging wrapper, holding the application context, is created on each request.
    factory<Messaging> { HmsMessagingWrapper(androidContext()) }

    // The integrity checker is shared: every caller gets the same instance.
    single<DeviceIntegrityChecker> { HmsSafetyNetWrapper(androidContext()) }

    single<AppUserReview> { HmsInAppReviewManager() }
    single<InAppUpdate> { InAppUpdateManager() }
    // Unlike InAppUpdate above, each StoreProvider request gets a fresh HmsStoreUpdate.
    factory<StoreProvider> { HmsStoreUpdate() }

    single<SslProviderInstaller> { HmsProviderInstaller() }

    single<NotificationReceiverProvider> {
        // get() resolves the second constructor argument by its type from the loaded modules; if
        // nothing provides it, the first request for this receiver fails.
        AirshipHmsNotificationReceiver(androidContext(), get())
    }

    single<WearCommunicationManager> { WearCommunication() }
}
