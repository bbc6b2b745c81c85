package fr.lantabex.pulsar.comm.ssl

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder

/**
 * The pinning trust manager used when SSL pinning is active: the pins, hostnames and
 * authentication types it accepts are given at construction. With the empty defaults no server
 * certificate and no host is trusted.
 */
class CertificateSignatures(
    base64Encoder: Base64Encoder,
    override val validRootSignatures: List<String> = emptyList(),
    override val acceptedHostnames: List<String> = emptyList(),
    override val acceptedAuthTypes: List<String> = emptyList(),
    override val trustedHosts: List<String> = emptyList(),
) : SslPinningTrustManager(base64Encoder)
