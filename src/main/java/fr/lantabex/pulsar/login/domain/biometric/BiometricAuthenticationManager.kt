package fr.lantabex.pulsar.login.domain.biometric

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.ERROR_CANCELED
import androidx.biometric.BiometricPrompt.ERROR_LOCKOUT
import androidx.biometric.BiometricPrompt.ERROR_LOCKOUT_PERMANENT
import androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON
import androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.biometric.BiometricErrorType.BIOMETRIC_UNAVAILABLE
import fr.lantabex.pulsar.login.domain.biometric.BiometricErrorType.UNSAFE_SCREENLOCK_DISABLE
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.Cancelled
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.Disabled
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.EnrollmentSuccess
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.Error
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.Failed
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.Lockout
import fr.lantabex.pulsar.login.domain.biometric.BiometricState.RecognitionSuccess
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

/**
 * Class responsible for the management of the BiometricState.
 */
internal class BiometricAuthenticationManager(
    private val context: Context,
    private val userDao: UserParameterDao,
    private val pulsarConf: PulsarConfiguration,
    private val biometricChecker: BiometricManager,
    private val keyguardManager: KeyguardManager?,
    private val biometricHelper: BiometricHelper
) {
    /**
     * Set only by loadKeyStore. If the load in init was skipped or failed, any access throws
     * UninitializedPropertyAccessException, which createRegistrationPrompt catches so it can
     * retry.
     */
    private lateinit var keyStore: KeyStore

    /**
     * Replays the current state to each new subscriber, starting with Disabled.
     */
    private val stateSubject = BehaviorSubject.createDefault<BiometricState>(Disabled)
    val stateObservable: Observable<BiometricState> get() = stateSubject

    private val userParameters: UserParameters get() = pulsarConf.userParameters

    init {
        if (isBiometryAvailable()) {
            try {
                loadKeyStore()
            } catch (e: Exception) {
                Timber.e(e, "Error accessing Keystore")
            }
        }
    }

    private fun emitState(state: BiometricState) {
        Timber.d("BiometricAuthenticationManager state is ${state.javaClass.simpleName}")
        stateSubject.onNext(state)
    }

    /**
     * Enables biometric login for the user and stores the password encrypted with [cipher].
     */
    private fun registerUser(cipher: Cipher, password: String) {
        try {
            // userParameters rereads pulsarConf on each access, so the saveCipheredPassword call
            // below receives these updated flags.
            saveUserParameters(
                userParameters.copy(shouldUseBiometryToLogin = true, isBiometryInvalidated = false)
            )
            val ciphered = cipher.doFinal(password.toByteArray(Charset.defaultCharset()))
            // Read after doFinal. No IV was passed in encrypt mode, so the provider generated one,
            // and it must be stored with the ciphertext for decryption to work.
            val iv = cipher.iv
            userDao.saveCipheredPassword(userParameters, ciphered, iv)
            Timber.d("Registering biometry completed")
            emitAndReset(EnrollmentSuccess(cipher))
        } catch (e: Exception) {
            Timber.e(e, "Registering biometry failed")
            saveUserParameters(userParameters.copy(shouldUseBiometryToLogin = false))
            // Deleting the key makes the next registration generate a fresh one through
            // createKeyIfMissing.
            deleteKey(KEY_NAME)
            // Falls back to the exception class when there is no usable message
            val message = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.toString()
            emitState(Error(message))
        }
    }

    private fun disableBiometryOnUser(parameters: UserParameters) {
        // Users without biometry are left untouched, which keeps their isBiometryInvalidated flag
        // as it is.
        if (parameters.shouldUseBiometryToLogin) {
            saveUserParameters(
                parameters.copy(
                    shouldUseBiometryToLogin = false,
                    isBiometryInvalidated = true,
                    cipheredPassword = "",
                    passwordSalt = ""
                )
            )
        }
    }

    private fun saveUserParameters(parameters: UserParameters) {
        pulsarConf.userParameters = parameters
    }

    /**
     * Loads a keystore instance to get access to the keys associated to this app.
     *
     * @throws KeyStoreException if no provider supports a KeyStoreSpi implementation for the specific type.
     * @throws CertificateException if any of the certificates in the keystore could not be loaded.
     * @throws IOException if there is an I/O or format problem with the keystore data,
     * if a password is required but not given,
     * or if the given PassWord did not work.
     * The input stream may not be null.
     * @throws NoSuchAlgorithmException if the algorithm used to check the integrity of the keystore cannot be found
     */
    private fun loadKeyStore() {
        keyStore = biometricHelper.getKeyStore(ANDROID_KEY_STORE)
        // AndroidKeyStore needs no stream or password, so null is passed.
        keyStore.load(null)
    }

    /**
     * Decrypts the data of the [ciphered] byte array to verify that
     * it matched with the user.
     *
     * @param cipher   [Cipher] to use to encrypt/decrypt the data given in parameter.
     * @param ciphered encrypted password to decrypt.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun decryptAndRecognize(cipher: Cipher, ciphered: ByteArray) {
        try {
            Timber.d("Fingerprint authent success")
            val password = cipher.doFinal(ciphered).toString(charset = Charset.defaultCharset())
            emitAndReset(RecognitionSuccess(password))
        } catch (e: Exception) {
            val message = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.toString()
            handleError(errString = message)
        }
    }

    /**
     * The default of 0 matches none of the BiometricPrompt codes, so decryption errors passed
     * without a code always reach the else branch.
     */
    private fun handleError(errMsgId: Int = 0, errString: CharSequence) {
        when (errMsgId) {
            // Lockout and Failed are not followed by Disabled, so they remain the replayed value
            // for new subscribers.
            ERROR_LOCKOUT, ERROR_LOCKOUT_PERMANENT -> {
                Timber.d("Biometric authentication lockout")
                emitState(Lockout)
            }

            ERROR_USER_CANCELED, ERROR_CANCELED, ERROR_NEGATIVE_BUTTON -> {
                Timber.d("Biometric authentication cancelled")
                emitAndReset(Cancelled)
            }

            else -> {
                Timber.e("Biometry error: $errString")
                // A decryption failure whose message names IllegalBlockSizeException is treated as
                // an unusable key, and triggers the same full invalidation as initCipher.
                if (errString.toString().contains("IllegalBlockSizeException")) {
                    invalidateBiometrics()
                    emitState(Cancelled)
                } else {
                    emitState(Failed)
                }
            }
        }
    }

    /**
     * BiometricManager callback that notifies a fail authentication state.
     */
    private fun onAuthenticationFailed() {
        Timber.w("Biometric Authentication Failed")
        emitState(Failed)
    }

    /**
     * Creates a prompt instance to initiate the scan fingerprint process.
     *
     * @param cipher default [Cipher] to use with the prompt.
     */
    private fun createPrompt(
        cipher: Cipher,
        successCallback: () -> Unit
    ): BiometricPromptModel {
        val biometricCallback = BiometricCallback(successCallback)

        val title = context.getString(R.string.biometric_prompt_title)
        val description = context.getString(R.string.biometric_prompt_description)
        val negativeButtonText = context.getString(R.string.biometric_prompt_negative_button)
        val allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG

        return biometricHelper.createPrompt(
            cipher,
            biometricCallback,
            title,
            description,
            negativeButtonText,
            allowedAuthenticators
        )
    }

    /**
     * Removes a key having the name [keyName].
     *
     * @param keyName key name of the key to use to encrypt/decrypt.
     */
    private fun deleteKey(keyName: String) {
        try {
            keyStore.deleteEntry(keyName)
        } catch (e: KeyStoreException) {
            Timber.e(e, "Uninitialized keystore")
        }
    }

    /**
     * Emits [state] and then resets the stream state to [Disabled].
     *
     * @param state RxJava stream state in input.
     */
    private fun emitAndReset(state: BiometricState) {
        // BehaviorSubject replays only the latest value, so a subscriber that arrives afterwards
        // sees Disabled and never sees state.
        emitState(state)
        emitState(Disabled)
    }

    /**
     * Generates the biometric key if it does not exist yet.
     */
    private fun createKeyIfMissing() {
        // If the key already exists, do nothing
        val key = keyStore.getKey(KEY_NAME, null)
        // An existing key is reused across registrations. A new one is only generated after
        // deletion.
        if (key == null) {
            biometricHelper.createKeyGenerator(
                KEY_ALGORITHM_AES,
                ANDROID_KEY_STORE
            )?.run {
                createKeySpec().let { init(it) }
                generateKey()
            }
        }
    }

    /**
     * Create Cipher method.
     *
     * Cipher objects are the standard, reusable (via init) transforming/converting components in
     * the cryptography architecture (beside digital signatures). Following this example, Cipher
     * will be used for symmetric AES encryption and is given the BLOCK_MODE_CBC flag to use
     * PKCS7-padded CBC reusable mode for symmetric AES encryption.
     *
     * The CBC is the simplest "feedback mode" ensuring that
     * encryption of an identical block of data gives a different encrypted block each time.
     *
     * @return Cipher transformation.
     */
    private fun createCipher() = biometricHelper.createCipher(KEY_ALGORITHM_AES + "/" +
        KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)

    /**
     * Creates the generation spec of the biometric key.
     *
     * @return KeyGenParameterSpec.
     */
    private fun createKeySpec(): KeyGenParameterSpec {
        // true makes the key usable only after user authentication, as set up in
        // applyAuthenticationParams.
        return biometricHelper.createKeySpec(
            KEY_NAME,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            true
        )
    }

    /**
     * Initialize and returns a Cipher using the given key information.
     *
     * @throws InvalidKeyException if the key has been invalidated.
     * @throws IllegalStateException if the cipher could not be initialized.
     */
    private fun initCipher(mode: Int, salt: IvParameterSpec? = null): Cipher {
        return try {
            createCipher().apply {
                val key = keyStore.getKey(KEY_NAME, null)
                biometricHelper.initCipher(this, mode, key, salt)
            }
        } catch (Exception: Exception) {
            Timber.e(Exception, "Failed to load key")
            // These exceptions mean the key can no longer be used. Biometry is switched off for
            // all users and the key is deleted, and callers receive InvalidKeyException. Any other
            // failure becomes IllegalStateException, with the original exception as its cause.
            if (Exception is KeyPermanentlyInvalidatedException ||
                Exception is InvalidKeyException ||
                Exception is UnrecoverableKeyException
            ) {
                invalidateBiometrics()
                throw InvalidKeyException("Key permanently invalidated")
            } else {
                throw IllegalStateException("Failed to init Cipher", Exception)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun checkBiometryError(): Error? = when {
        isBiometryAvailable().not() -> {
            // Missing hardware takes precedence over an insecure screen lock when choosing the
            // error type.
            val error = if (isHardwareAvailable().not()) {
                BIOMETRIC_UNAVAILABLE
            } else {
                if (isScreenLockSecure().not()) {
                    UNSAFE_SCREENLOCK_DISABLE
                } else {
                    null
                }
            }
            Error("Keyguard not secure, user should set a screen lock", error)
        }

        // Biometry is available: check that the KeyStore can be accessed
        else -> try {
            // On success this also initialises keyStore, so the retried createKeyIfMissing can
            // proceed.
            loadKeyStore()
            null
        } catch (e: Exception) {
            Timber.e(e, "Error accessing Keystore")
            Error(e.message ?: "Error accessing Keystore")
        }
    }

    private fun invalidateBiometrics() {
        disableBiometryOnUser(userParameters)
        // All users are disabled, not just the current one, because every stored password is
        // encrypted under the single key KEY_NAME. Once that key is deleted, none of them can be
        // decrypted.
        userDao.updateAllUsers { disableBiometryOnUser(it) }
        deleteKey(KEY_NAME)
        emitState(Cancelled)
    }

    private fun isHardwareAvailable() = biometricChecker.canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) == BiometricManager.BIOMETRIC_SUCCESS

    private fun isBiometryAvailable(): Boolean {
        return isScreenLockSecure() && isHardwareAvailable()
    }

    fun createRegistrationPrompt(password: String): BiometricPromptModel? {
        try {
            // May throw UninitializedPropertyAccessException if keyStore was never loaded.
            createKeyIfMissing()
        } catch (e: UninitializedPropertyAccessException) {
            // The keystore could not be loaded yet: report why, or retry once it is loaded
            val error = checkBiometryError()
            if (error != null) {
                emitState(error)
                return null
            }
            // This second attempt is not guarded, so a failure here propagates to the caller.
            createKeyIfMissing()
        }
        // Encrypt mode without an IV lets the provider choose one, which registerUser stores
        // afterwards.
        return initCipher(Cipher.ENCRYPT_MODE).let {
            createPrompt(it) {
                registerUser(it, password)
            }
        }
    }

    fun createAuthenticationPrompt(): BiometricPromptModel {
        // Returns the ciphertext and IV that registerUser saved for this user and secondary
        // identifier.
        val (encryptedInfo, initializationVector) = userDao.getCipheredCredentials(
            userParameters.userId,
            userParameters.loginConfiguration.secondaryIdentifier
        )!!

        // CBC decryption needs the exact IV saved at registration. A different IV garbles the
        // first block.
        return initCipher(
            Cipher.DECRYPT_MODE, IvParameterSpec(initializationVector)
        ).let {
            createPrompt(it) {
                decryptAndRecognize(it, encryptedInfo)
            }
        }
    }

    /**
     * Unlike isBiometryAvailable, this ignores the screen lock but requires the feature flag.
     */
    fun isBiometryUsable(): Boolean = isHardwareAvailable() &&
        pulsarConf.isFeatureEnabled(LoginFeatures.BIOMETRY)

    /**
     * True for every status except NO_HARDWARE, including when no biometrics are enrolled.
     */
    fun hasHardware() = biometricChecker.canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE

    fun hasNoEnrolledBiometrics() = biometricChecker.canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

    /**
     * A null keyguardManager counts as not secure.
     */
    fun isScreenLockSecure(): Boolean = keyguardManager?.isKeyguardSecure == true

    companion object {
        private const val KEY_NAME = "pulsar_key"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        /**
         * Combined with CBC and PKCS7 in createCipher, this gives "AES/CBC/PKCS7Padding".
         */
        private const val KEY_ALGORITHM_AES = "AES"
    }

    inner class BiometricCallback(
        private val successCallback: () -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            // Forwarding errorCode lets handleError map lockout and cancel codes.
            handleError(errorCode, errString)
        }

        override fun onAuthenticationFailed() {
            this@BiometricAuthenticationManager.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Uses the cipher captured in createPrompt, which is the same instance wrapped in the
            // CryptoObject that the prompt unlocked.
            successCallback()
        }
    }
}
