// Stands in for the device's hardware key store (the "AndroidKeyStore" JCA provider), which the JVM host lacks: the
// phone's key store once a fingerprint is enrolled on it (AppDriver's step `fingerprint`). AES keys made from a
// KeyGenParameterSpec (the biometric login's secret key) are held in memory under their alias, out of reach (no
// encoded form), and only the store's own cipher (AES/CBC/PKCS7Padding) uses them; key pairs (SecurPass' signing keys,
// Wero's) are a DeviceKeyStore's, held beside them (the one the run installed, its keys kept). As on a device, a secret
// key bound to biometric authentication is permanently invalidated when a new biometric is enrolled
// (enrolNewBiometric): the cipher then refuses it. Only what BiometricAuthenticationManager, BiometricSecurPassManager
// and WeroCryptoManager call: load, getKey, getEntry, getCertificate, deleteEntry, the AES key generator, the cipher
// and the RSA (or EC) key pair generator.
package fr.lantabex.pulsar.app

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class BiometricKeyStore(private val device: DeviceKeyStore = DeviceKeyStore()) :
    Provider("AndroidKeyStore", "1.0", "Device key store stand-in (secret keys)") {

    /** A key of the store: its material never leaves it. */
    class HeldKey(val spec: KeyGenParameterSpec, val material: SecretKey, val created: Date) : SecretKey {
        @Volatile var invalidated = false
        override fun getAlgorithm() = "AES"
        override fun getFormat(): String? = null
        override fun getEncoded(): ByteArray? = null
    }

    private val held = ConcurrentHashMap<String, HeldKey>()

    /** The key pairs: [device]'s, its store and its generators. */
    private val pairs = KeyStore.getInstance("AndroidKeyStore", device).apply { load(null) }

    init {
        for ((type, algorithm) in listOf("KeyStore" to "AndroidKeyStore", "KeyGenerator" to "AES",
                "Cipher" to "AES/CBC/PKCS7Padding", "KeyPairGenerator" to "RSA", "KeyPairGenerator" to "EC")) {
            // The cipher takes only the store's own keys (other keys go to the host's ciphers).
            val attributes = if (type == "Cipher") mapOf("SupportedKeyClasses" to HeldKey::class.java.name) else null
            putService(object : Service(this, type, algorithm, BiometricKeyStore::class.java.name, null, attributes) {
                override fun newInstance(constructorParameter: Any?): Any = when (type) {
                    "KeyStore" -> Store()
                    "KeyGenerator" -> Generator()
                    "KeyPairGenerator" -> device.getService(type, algorithm).newInstance(null)
                    else -> Crypt()
                }
            })
        }
    }

    /** A new fingerprint or face is enrolled on the device: the keys bound to biometric authentication are lost. */
    fun enrolNewBiometric() = held.values
        .filter { it.spec.isUserAuthenticationRequired && it.spec.isInvalidatedByBiometricEnrollment }
        .forEach { it.invalidated = true }

    private inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = held[alias] ?: pairs.getKey(alias, password)
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            held[alias]?.let { KeyStore.SecretKeyEntry(it) } ?: pairs.getEntry(alias, protection)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = pairs.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = pairs.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = held[alias]?.created ?: pairs.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineDeleteEntry(alias: String) {
            held.remove(alias)
            pairs.deleteEntry(alias)
        }
        override fun engineAliases() = Collections.enumeration(held.keys.toList() + pairs.aliases().toList())
        override fun engineContainsAlias(alias: String) = held.containsKey(alias) || pairs.containsAlias(alias)
        override fun engineSize() = held.size + pairs.size()
        override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = pairs.getCertificateAlias(cert)
    }

    private inner class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) =
            throw UnsupportedOperationException("the device key store takes a KeyGenParameterSpec")

        override fun engineInit(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("the device key store takes a KeyGenParameterSpec")

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialized" }
            val material = KeyGenerator.getInstance("AES", HOST).apply { init(if (spec.keySize > 0) spec.keySize else 256) }
                .generateKey()
            return HeldKey(spec, material, Date()).also { held[spec.keystoreAlias] = it }
        }
    }

    /** The store's cipher: the host's AES/CBC with PKCS#7 (PKCS5Padding on the JVM) over the held key's material. */
    private class Crypt : CipherSpi() {
        private var cipher: Cipher? = null
        private val started get() = checkNotNull(cipher) { "not initialized" }

        override fun engineSetMode(mode: String) = require(mode.equals("CBC", ignoreCase = true)) { mode }
        override fun engineSetPadding(padding: String) = require(padding.equals("PKCS7Padding", ignoreCase = true)) { padding }
        override fun engineGetBlockSize() = 16
        override fun engineGetOutputSize(inputLen: Int) = started.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = cipher?.iv
        override fun engineGetParameters(): AlgorithmParameters? = cipher?.parameters

        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = start(opmode, key, null, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            start(opmode, key, params, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            start(opmode, key, params?.getParameterSpec(IvParameterSpec::class.java), random)

        private fun start(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val held = key as? HeldKey ?: throw InvalidKeyException("not a key of the device key store")
            if (held.invalidated) throw KeyPermanentlyInvalidatedException()
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", HOST).apply {
                init(opmode, held.material, params, random ?: SecureRandom())
            }
        }

        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = started.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            started.update(input, offset, len, output, outputOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray =
            started.doFinal(input ?: ByteArray(0), offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            started.doFinal(input ?: ByteArray(0), offset, len, output, outputOffset)
    }

    private companion object {
        /** The host's own JCE provider. */
        const val HOST = "SunJCE"
    }
}
