package fr.lantabex.pulsar.sdk.configuration

import android.app.Activity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.PulsarNavigationRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationResolutionTest {

    class FirstActivity : Activity()
    class SecondActivity : Activity()
    class InternalActivity : Activity()

    private val modules = listOf(
        ModuleConfiguration(name = "first", navigationMap = mapOf(NavigationKey.TRANSFER_MAIN to FirstActivity::class.java)),
        ModuleConfiguration(
            name = "second",
            navigationMap = mapOf(NavigationKey.PROFILE_MAIN to SecondActivity::class.java),
            internalNavigationMap = mapOf(NavigationKey.SETTINGS_MAIN to InternalActivity::class.java)
        )
    )

    @Test
    fun `each navigation key opens the activity its module declares, internal keys included`() {
        val context = RuntimeEnvironment.getApplication()
        val router = PulsarNavigationRouter(modules.navigationDestinations())

        assertEquals(FirstActivity::class.java.name, router.prepareIntent(context, NavigationKey.TRANSFER_MAIN).component?.className)
        assertEquals(SecondActivity::class.java.name, router.prepareIntent(context, NavigationKey.PROFILE_MAIN).component?.className)
        assertEquals(InternalActivity::class.java.name, router.prepareIntent(context, NavigationKey.SETTINGS_MAIN).component?.className)
    }

    @Test(expected = IllegalStateException::class)
    fun `a key that no module declares is refused`() {
        PulsarNavigationRouter(modules.navigationDestinations())
            .prepareIntent(RuntimeEnvironment.getApplication(), NavigationKey.DOCS_IBAN_LIST)
    }
}
