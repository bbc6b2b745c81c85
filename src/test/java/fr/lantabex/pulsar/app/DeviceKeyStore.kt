// Stands in for the device's hardware key store (the "AndroidKeyStore" JCA provider), which the JVM host lacks: key
// pairs made from a KeyGenParameterSpec are held in memory under their alias, each with a self-signed certificate.
// Only what WeroCryptoManager calls: load, getKey, getEntry, deleteEntry, and EC (or RSA) key pair generation.
package fr.lantabex.pulsar.app

import android.security.keystore.KeyGenParameterSpec
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "Device key store stand-in") {

    private class Entry(val keyPair: KeyPair, val certificate: Certificate, val created: Date)

    private val held = ConcurrentHashMap<String, Entry>()

    init {
        for ((type, algorithm) in listOf("KeyStore" to "AndroidKeyStore", "KeyPairGenerator" to "EC",
                "KeyPairGenerator" to "RSA")) {
            putService(object : Service(this, type, algorithm, DeviceKeyStore::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any =
                    if (type == "KeyStore") Store() else Generator(algorithm)
            })
        }
    }

    private inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = held[alias]?.keyPair?.private
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            held[alias]?.let { KeyStore.PrivateKeyEntry(it.keyPair.private, arrayOf(it.certificate)) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            held[alias]?.let { arrayOf(it.certificate) }
        override fun engineGetCertificate(alias: String): Certificate? = held[alias]?.certificate
        override fun engineGetCreationDate(alias: String): Date? = held[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key pair generator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key pair generator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("keys are made by the key pair generator")
        override fun engineDeleteEntry(alias: String) { held.remove(alias) }
        override fun engineAliases() = Collections.enumeration(held.keys.toList())
        override fun engineContainsAlias(alias: String) = held.containsKey(alias)
        override fun engineSize() = held.size
        override fun engineIsKeyEntry(alias: String) = held.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            held.entries.firstOrNull { it.value.certificate == cert }?.key
    }

    private inner class Generator(private val algorithm: String) : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("the device key store takes a KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "not initialized" }
            // The host's own generator (the first provider of that algorithm that is not this one).
            val generator = KeyPairGenerator.getInstance(algorithm,
                Security.getProviders("KeyPairGenerator.$algorithm").first { it.name != name })
            generator.initialize(spec.algorithmParameterSpec
                ?: if (algorithm == "EC") ECGenParameterSpec("secp256r1")
                else RSAKeyGenParameterSpec(if (spec.keySize > 0) spec.keySize else 2048, RSAKeyGenParameterSpec.F4))
            val keyPair = generator.generateKeyPair()
            val subject = X500Name("CN=" + spec.keystoreAlias)
            val holder = JcaX509v3CertificateBuilder(subject, BigInteger.ONE, spec.certificateNotBefore,
                spec.certificateNotAfter, subject, keyPair.public)
                .build(JcaContentSignerBuilder(if (algorithm == "EC") "SHA256withECDSA" else "SHA256withRSA")
                    .build(keyPair.private))
            held[spec.keystoreAlias] =
                Entry(keyPair, JcaX509CertificateConverter().getCertificate(holder), Date())
            return keyPair
        }
    }
}
