// Stands in for the device's hardware key store (the "AndroidKeyStore" JCA provider) for the biometric login, which
// the JVM host lacks: secret keys made from a KeyGenParameterSpec are held in memory under their alias. Only what
// BiometricAuthenticationManager calls: load, getKey, deleteEntry, and AES key generation.
package fr.lantabex.pulsar.settings

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class BiometricKeyStore : Provider("AndroidKeyStore", "1.0", "Device key store stand-in (secret keys)") {

    private val held = ConcurrentHashMap<String, SecretKey>()

    init {
        for ((type, algorithm) in listOf("KeyStore" to "AndroidKeyStore", "KeyGenerator" to "AES")) {
            putService(object : Service(this, type, algorithm, BiometricKeyStore::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = if (type == "KeyStore") Store() else Generator()
            })
        }
    }

    /** The key held under [alias], or null. */
    fun key(alias: String): SecretKey? = held[alias]

    private inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = held[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineDeleteEntry(alias: String) { held.remove(alias) }
        override fun engineAliases() = Collections.enumeration(held.keys.toList())
        override fun engineContainsAlias(alias: String) = held.containsKey(alias)
        override fun engineSize() = held.size
        override fun engineIsKeyEntry(alias: String) = held.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
    }

    private inner class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) =
            throw UnsupportedOperationException("the device key store takes a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialized" }
            // The host's own AES generator (the first provider of AES keys that is not this one).
            val generator = KeyGenerator.getInstance("AES",
                java.security.Security.getProviders("KeyGenerator.AES").first { it.name != name })
            generator.init(if (spec.keySize > 0) spec.keySize else 256)
            return generator.generateKey().also { held[spec.keystoreAlias] = it }
        }
    }
}
