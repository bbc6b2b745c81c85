package fr.lantabex.pulsar.sdk

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.okhttpClientImage
import fr.lantabex.pulsar.sdk.utils.webview.EmptyCookieManager
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PulsarSDKStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `with ssl pinning off the clients trust the platform's certificate authorities, not every certificate`() {
        val configuration = Proxy.newProxyInstance(
            PulsarConfiguration::class.java.classLoader,
            arrayOf(PulsarConfiguration::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "configuration"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as PulsarConfiguration

        PulsarSDK.start(RuntimeEnvironment.getApplication(), configuration, false, EmptyCookieManager(), false)

        assertTrue(PulsarSDK.get<OkHttpClient>(okhttpClientImage).x509TrustManager!!.acceptedIssuers.isNotEmpty())
    }
}
