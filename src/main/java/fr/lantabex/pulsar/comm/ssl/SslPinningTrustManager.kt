package fr.lantabex.pulsar.comm.ssl

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import java.security.KeyStore
import java.security.Principal
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal

/**
 * Checks information in server certificate matches with pinned or
 * accepted public certificates and hostnames in order to ensure
 * the connection is done with a legitimate server.
 *
 * The server certificate is accepted when its subject matches an accepted hostname,
 * otherwise the authentication type must be accepted and the intermediary certificate pinned.
 *  **/
abstract class SslPinningTrustManager(
    private val encoder: Base64Encoder
) : SslPinningManager {

    /**
     * Verifies the certificate chain returned by the server
     */
    override fun checkServerTrusted(
        chain: Array<out X509Certificate>,
        authType: String
    ) {
        try {
            requireNonEmptyChain(chain)
            chain.also {
                checkSystemTrust(it, authType)
            }.run(::resolveChain)
                .let { (clearServer, intermediaCert) ->
                    /** Check accepted hostname first */
                    acceptedHostnames.forEach { acceptedHostname ->
                        if (hasCommonName(clearServer, acceptedHostname)) {
                            return@let
                        }
                    }
                    authType.uppercase(Locale.ROOT).run(::checkAuthType)
                    /** Verify the intermediary certificate is pinned */
                    intermediaCert.also(::verifyRootPin)
                }
        } catch (ce: CertificateException) {
            throw ce
        } catch (th: Throwable) {
            throw CertificateException("Certificate validation failed", th)
        }
    }

    /**
     * Default HostNameVerifier. Without a session (a host checked before any connection) only the
     * host lists are matched.
     */
    override fun verify(
        hostname: String,
        session: SSLSession?
    ) = (trustedHosts + acceptedHostnames).any { hostname == it || hostname.endsWith(suffix = ".$it") } &&
            (session == null || certificateMatchesHost(hostname, session))

    private fun hasCommonName(certificate: X509Certificate, hostname: String) =
        certificate.subjectX500Principal.getName(X500Principal.RFC2253)
            .split(Regex("(?<!\\\\),"))
            .any { it == "CN=$hostname" }

    private fun certificateMatchesHost(hostname: String, session: SSLSession): Boolean {
        val certificate = runCatching { session.peerCertificates.firstOrNull() }
            .getOrNull() as? X509Certificate ?: return false
        val host = hostname.lowercase(Locale.ROOT)
        return certificate.subjectAlternativeNames.orEmpty()
            .filter { it.size > 1 && it[0] == 2 }
            .map { (it[1] as String).lowercase(Locale.ROOT) }
            .any { name ->
                name == host || (name.startsWith("*.") && host.endsWith(name.substring(1)) &&
                        host.indexOf('.') > 0 && host.indexOf('.') == host.length - name.length + 1)
            }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

    /** Authenticating server must be trusted by at least one pinned certificate of the app**/
    private fun verifyRootPin(rootCertificate: X509Certificate) {
        checkPinnedCertificate(rootCertificate, validRootSignatures)
    }

    private fun checkPinnedCertificate(
        certificate: X509Certificate,
        pinnedCertificates: List<String>
    ) {
        encodeCertificate(certificate).apply {
            if (!pinnedCertificates.contains(this)) {
                throw CertificateException("SSL pinning failed: Unknown server certificate $this")
            }
        }
    }

    private fun requireNonEmptyChain(chain: Array<out X509Certificate>?) {
        when {
            chain.isNullOrEmpty() -> {
                throw CertificateException("No valid X509Certificate chain")
            }
        }
    }

    private fun checkAuthType(
        authType: String
    ) {
        if (!acceptedAuthTypes.any { it == authType }) {
            throw CertificateException("Authentication Type $authType is not in the accepted list")
        }
    }

    private fun checkSystemTrust(
        chain: Array<out X509Certificate>,
        authType: String
    ) = try {
        TrustManagerFactory.getInstance("X509").apply {
            init(null as KeyStore?)
            trustManagers.forEach {
                val trustManager = it as X509TrustManager
                trustManager.checkServerTrusted(chain, authType)
            }
        }
    } catch (exception: Exception) {
        throw CertificateException("Invalid certificate: $chain", exception)
    }

    /** Build ordered certificate chain */
    private fun resolveChain(
        chain: Array<out X509Certificate>
    ) = try {
        findRootCertificate(chain).let { rootCertificate ->
            buildChain(rootCertificate, chain)
        }
    } catch (e: Throwable) {
        throw CertificateException("SSL pinning failed")
    }

    private fun findRootCertificate(
        chain: Array<out X509Certificate>
    ) = chain.first {
        findBySubject(it.issuerDN, chain).let { certificate ->
            (certificate == null) || (it == certificate)
        }
    }

    private fun buildChain(
        signingCert: X509Certificate,
        chain: Array<out X509Certificate>,
    ): List<X509Certificate> {
        val issuerCert = findIssuer(signingCert, chain)

        return when (issuerCert != null) {
            true -> {
                buildChain(issuerCert, chain) + signingCert
            }
            else -> {
                listOf(signingCert)
            }
        }
    }

    private fun findIssuer(
        issuerCertificate: X509Certificate,
        certificates: Array<out X509Certificate>
    ) = certificates.firstOrNull {
        it.issuerDN == issuerCertificate.subjectDN && it != issuerCertificate
    }

    /** Find parent from subject information **/
    private fun findBySubject(
        issuerDN: Principal,
        certificates: Array<out X509Certificate>
    ) = certificates.firstOrNull { it.subjectDN == issuerDN }

    private fun encodeCertificate(rootCertificate: X509Certificate) =
        encoder.encode(rootCertificate.encoded)

    /** Encoded certificates accepted as pins **/
    abstract val validRootSignatures: List<String>

    /** Server hostnames the app trusts**/
    abstract val acceptedHostnames: List<String>

    /** Accepted authentication types, compared in upper case **/
    abstract val acceptedAuthTypes: List<String>
    /** Additional hosts accepted by the hostname verifier **/
    abstract val trustedHosts: List<String>

    companion object
}
