package fr.lantabex.pulsar.app

import backend.LocalBackend
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The phone's network: the bank's hosts (the manifest's `*.bank.example`: a third party's link to its authorization
 * server, www.<bank code>.bank.example) are the backend stand-in of the runner's phone ([use]), as the phone's DNS
 * would give the bank's servers; other hosts as before. The app's HTTP clients take the JVM's proxy selector when the
 * application starts, so Robolectric puts this one in before each test's application (a plugin, listed in
 * `META-INF/services`); it leaves when the run ends ([remove]).
 */
class PhoneNetwork : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        if (before != null) return
        val host = ProxySelector.getDefault()
        before = host
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                standIn?.takeIf { uri.host.orEmpty().endsWith(".$BANK_DOMAIN") }?.let(::listOf) ?: host.select(uri)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) =
                host.connectFailed(uri, address, e)
        })
    }

    companion object {
        /** The bank's domain: the hosts of its servers. */
        private const val BANK_DOMAIN = "bank.example"

        /** The JVM's proxy selector before the phone's network. */
        private var before: ProxySelector? = null

        /** The stand-in that the bank's hosts reach, once the runner's phone uses it. */
        @Volatile
        private var standIn: Proxy? = null

        /** The bank's hosts reach [backend]. */
        fun use(backend: LocalBackend) {
            standIn = Proxy(Proxy.Type.HTTP, InetSocketAddress(URI(backend.baseUrl()).host, backend.port()))
        }

        /** The run ends: the JVM's network is as before the phone's (later runs expect it). */
        fun remove() {
            standIn = null
            before?.let(ProxySelector::setDefault)
            before = null
        }
    }
}
