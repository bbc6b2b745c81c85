package fr.lantabex.pulsar.comm.ssl

import java.security.cert.X509Certificate
import javax.net.ssl.SSLSession

/**
 * The pinner used when SSL pinning is turned off: every server certificate, client certificate and
 * hostname is accepted.
 */
class TrustAllSslPinner : SslPinningManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

    override fun verify(hostname: String, session: SSLSession?): Boolean = true
}
