/*
 * Builds the keystore, key spec, cipher and prompt objects that biometric login uses, keeping no
 * state beyond the build-version check. The key spec ties every use of the AES/CBC key to strong
 * biometric authentication. createPrompt wraps the cipher in a CryptoObject so the prompt
 * authorises that cipher.
 */
package fr.lantabex.pulsar.login.domain.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

internal class BiometricHelper(private val androidBuildVersion: AndroidBuildVersion) {

    private fun applyAuthenticationParams(builder: KeyGenParameterSpec.Builder): KeyGenParameterSpec.Builder =
        when {
            // From API 30, a timeout of 0 with strong biometrics requires a fresh biometric
            // authentication for each use of the key.
            androidBuildVersion.isAtLeastR() -> {
                builder.setUserAuthenticationParameters(
                    0,
                    KeyProperties.AUTH_BIOMETRIC_STRONG
                )
            }

            else -> {
                // -1 requires a user authentication for every use of the key
                builder.setUserAuthenticationValidityDurationSeconds(-1)
            }
        }

    fun createPrompt(
        cipher: Cipher,
        biometricCallback: BiometricPrompt.AuthenticationCallback,
        title: CharSequence,
        description: CharSequence,
        negativeButtonText: CharSequence,
        allowedAuthenticators: Int
    ): BiometricPromptModel {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setNegativeButtonText(negativeButtonText)
            .setAllowedAuthenticators(allowedAuthenticators)
            .build()

        // A cipher whose key requires authentication only works for doFinal after this prompt
        // succeeds.
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)
        return BiometricPromptModel(biometricCallback, promptInfo, cryptoObject)
    }

    fun createCipher(transformation: String): Cipher {
        // Unsupported transformations make getInstance throw instead of returning.
        return checkNotNull(Cipher.getInstance(transformation)) { "Fingerprint not available" }
    }

    fun createKeyGenerator(algorithm: String, provider: String): KeyGenerator? {
        // With the AndroidKeyStore provider, generated keys are stored in that keystore under the
        // spec's alias.
        return KeyGenerator.getInstance(algorithm, provider)
    }

    fun createKeySpec(keyName: String, purpose: Int, userAuthenticated: Boolean): KeyGenParameterSpec {
        // Block mode and padding must match the cipher's "AES/CBC/PKCS7Padding" transformation, or
        // cipher init fails.
        val builder = KeyGenParameterSpec.Builder(keyName, purpose)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(userAuthenticated)
            .let { applyAuthenticationParams(it) }
        return builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .build()
    }

    fun getKeyStore(type: String): KeyStore {
        // The returned store is not loaded yet; the caller must call load(null) before reading
        // keys.
        return KeyStore.getInstance(type)
    }

    fun initCipher(cipher: Cipher, mode: Int, key: Key?, salt: IvParameterSpec?) {
        // In encrypt mode with a null IV, the cipher generates a random IV, which must be saved
        // and passed back here for decryption.
        cipher.init(mode, key, salt)
    }
}
