package fr.lantabex.pulsar.configuration

import fr.lantabex.pulsar.gms.airship.AirshipGmsNotificationReceiver
import fr.lantabex.pulsar.gms.store.GmsStore
import fr.lantabex.pulsar.hms.airship.AirshipHmsNotificationReceiver
import fr.lantabex.pulsar.hms.store.HmsStoreUpdate
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startWith(platform: Module): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module { single { AirshipProvider() } }, platform)
    }.koin

    @Test
    fun `Play services pick the GMS bindings, their absence the HMS ones`() {
        assertSame(gmsPlatformModule, platformModuleFor(playServicesAvailable = true))
        assertSame(hmsPlatformModule, platformModuleFor(playServicesAvailable = false))
    }

    @Test
    fun `the GMS bindings give the push receiver and the store that the app asks for`() {
        val koin = startWith(gmsPlatformModule)

        assertTrue(koin.get<NotificationReceiverProvider>() is AirshipGmsNotificationReceiver)
        assertTrue(koin.get<StoreProvider>() is GmsStore)
    }

    @Test
    fun `the HMS bindings give the push receiver and the store that the app asks for`() {
        val koin = startWith(hmsPlatformModule)

        assertTrue(koin.get<NotificationReceiverProvider>() is AirshipHmsNotificationReceiver)
        assertTrue(koin.get<StoreProvider>() is HmsStoreUpdate)
    }
}
