/*
 * Declares a Koin module that maps the platform-neutral SDK interfaces to Google Play services
 * implementations. Bindings declared with factory create a new object on each lookup, while single
 * bindings create one instance on first request and reuse it afterwards. Arguments supplied by
 * get() are resolved from the Koin graph by parameter type, so each such type must be bound here
 * or in another loaded module.
 */
package fr.lantabex.pulsar.configuration

import fr.lantabex.pulsar.gms.airship.AirshipGmsNotificationReceiver
import fr.lantabex.pulsar.gms.inappreview.InAppReviewManager
import fr.lantabex.pulsar.gms.inappreview.InAppReviewManagerWrapper
import fr.lantabex.pulsar.gms.inappupdate.InAppUpdateManager
import fr.lantabex.pulsar.gms.maps.GmsMapFragment
import fr.lantabex.pulsar.gms.maps.GmsMarkerOptions
import fr.lantabex.pulsar.gms.messaging.GoogleMessagingWrapper
import fr.lantabex.pulsar.gms.mlkit.GoogleTextRecognizer
import fr.lantabex.pulsar.gms.providerinstaller.GmsProviderInstaller
import fr.lantabex.pulsar.gms.store.GmsStore
import fr.lantabex.pulsar.gms.ui.sms.GmsSmsRetrieverImpl
import fr.lantabex.pulsar.gms.ui.sms.GmsSmsVerificationReceiver
import fr.lantabex.pulsar.gms.wear.WearCommunication
import fr.lantabex.pulsar.gms.wear.WearConnection
import fr.lantabex.pulsar.sdk.platform.AppUserReview
import fr.lantabex.pulsar.sdk.platform.InAppUpdate
import fr.lantabex.pulsar.sdk.platform.Messaging
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer
import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform
import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver
import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.platform.WearCommunicationManager
import fr.lantabex.pulsar.sdk.platform.WearConnectionManager
import fr.lantabex.pulsar.sdk.platform.maps.MapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions
import fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val gmsPlatformModule = module {

    // Each injection of SmsMessagePlatform gets its own retriever object.
    factory<SmsMessagePlatform> { GmsSmsRetrieverImpl() }

    factory<SmsVerificationReceiver> { GmsSmsVerificationReceiver() }

    factory<Messaging> { GoogleMessagingWrapper() }

    single<SslProviderInstaller> { GmsProviderInstaller() }

    // Registered under its concrete class rather than an interface, so other definitions can
    // request InAppReviewManagerWrapper itself. androidContext() only works if Koin was started
    // with an Android context.
    single { InAppReviewManagerWrapper(androidContext(), get()) }

    single<AppUserReview> { InAppReviewManager(get(), get()) }

    factory<OcrTextRecognizer> { GoogleTextRecognizer() }

    factory<MapFragment> { GmsMapFragment() }

    factory<MapMarkerOptions> { GmsMarkerOptions() }

    factory<StoreProvider> { GmsStore() }

    single<WearConnectionManager> { WearConnection() }

    single<WearCommunicationManager> { WearCommunication(WearConnection(), get()) }

    single<NotificationReceiverProvider> { AirshipGmsNotificationReceiver(androidContext(), get()) }

    // Shared instance. Its dependency is looked up from the graph when the instance is first
    // requested.
    single<InAppUpdate> { InAppUpdateManager(get()) }
}
