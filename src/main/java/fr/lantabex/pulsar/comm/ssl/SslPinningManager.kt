package fr.lantabex.pulsar.comm.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.X509TrustManager

/**
 * SSL pinning.
 * Provide mechanisms to define pinned certificates that the app could trust.
 */
interface SslPinningManager : X509TrustManager, HostnameVerifier
