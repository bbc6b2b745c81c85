/*
 * Creates Android Keystore RSA signing keys that need biometric authentication for each use, and
 * builds BiometricPrompt models whose CryptoObject wraps a Signature from such a key. Registration
 * and authentication first check the device, then BiometricCallback routes prompt outcomes to
 * handleError, handleFailure or a success lambda. Every result goes into one BehaviorSubject
 * exposed as state, and terminal outcomes are followed by Disabled. The keyStore field is loaded
 * only when the keyguard is secure and strong biometrics are usable.
 */
package fr.lantabex.pulsar.securpass.domain.biometric

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.CryptoObject
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.isBiometricEnabled
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import timber.log.Timber

/**
 * Helps manage the whole lifecycle of the BiometricPrompt needed for
 * securpassSdk features like Enrollment or Recognition.
 */
class BiometricSecurPassManager(
    private val context: Context,
    private val biometricChecker: BiometricManager,
    private val keyguardManager: KeyguardManager?,
    private val pulsarConfiguration: PulsarConfiguration,
) {
    /**
     * Stays null until validateEnvironment succeeds; readers use safe calls, so a null store makes
     * lookups report no key.
     */
    private var keyStore: KeyStore? = null
    /**
     * Replays its latest value to each new subscriber and starts at Disabled, so a first
     * subscriber sees an idle state.
     */
    private val stateSubject = BehaviorSubject.createDefault<BiometricState>(BiometricState.Disabled)

    val state: Observable<BiometricState>
        get() = stateSubject

    /**
     * The returned error is discarded here: a failed check only leaves keyStore null and emits
     * nothing.
     */
    init {
        validateEnvironment()
    }

    /**
     * Cancel codes, including the negative button, emit Cancelled then Disabled; lockout codes
     * emit Lockout and leave it current. Any other code becomes Failed unless its text contains
     * IllegalBlockSizeException, which is reported as Cancelled.
     */
    private fun handleError(errMsgId: Int, errString: CharSequence) {
        when {
            errMsgId == BiometricPrompt.ERROR_CANCELED ||
                errMsgId == BiometricPrompt.ERROR_USER_CANCELED ||
                errMsgId == BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                Timber.i("Biometric authentication cancelled".addLogPrefix())
                emitStateAndDisable(BiometricState.Cancelled)
            }
            errMsgId == BiometricPrompt.ERROR_LOCKOUT ||
                errMsgId == BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                Timber.i("Biometric authentication lockout")
                emitState(BiometricState.Lockout)
            }
            else -> {
                Timber.e("Biometry error: $errString")
                if (errString.toString().contains("IllegalBlockSizeException")) {
                    emitState(BiometricState.Cancelled)
                } else {
                    emitState(BiometricState.Failed)
                }
            }
        }
    }

    /**
     * Emits Failed without Disabled, for a rejected attempt and for a success that carries no
     * CryptoObject.
     */
    private fun handleFailure() {
        Timber.w("Biometric Authentication Failed".addLogPrefix())
        emitState(BiometricState.Failed)
    }

    /**
     * The key signs only after the prompt authenticates through this CryptoObject, so the
     * signature and callback travel together in one model.
     */
    private fun createPromptModel(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        signature: Signature,
        successCallback: (CryptoObject) -> Unit
    ): BiometricPromptModel {
        val callback = BiometricCallback(successCallback)
        // Pressing the negative button arrives as ERROR_NEGATIVE_BUTTON and is handled as a
        // cancel.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(title))
            .setSubtitle(context.getString(subtitle))
            .setNegativeButtonText(context.getString(R.string.g))
            .build()
        val cryptoObject = BiometricPrompt.CryptoObject(signature)

        return BiometricPromptModel(
            callback = callback,
            promptInfo = promptInfo,
            cryptoObject = cryptoObject
        )
    }

    /**
     * The outcome goes first so current subscribers receive it; Disabled then becomes the value
     * replayed to later subscribers.
     */
    private fun emitStateAndDisable(state: BiometricState) {
        emitState(state)
        emitState(BiometricState.Disabled)
    }

    /**
     * Generates a pair only when the alias has no key, so re-registering keeps an existing key.
     */
    private fun ensureKeyPair(keyringId: String) {
        if (keyStore?.getKey(keyringId, null) == null) {
            KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                ANDROID_KEYSTORE
            )?.run {
                initialize(buildKeySpec(keyringId))
                generateKeyPair()
            }
        }
    }

    /**
     * Authentication is required with no validity duration, so every signing operation needs its
     * own biometric prompt.
     */
    private fun buildKeySpec(keyringId: String): KeyGenParameterSpec {
        return KeyGenParameterSpec.Builder(
            keyringId,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).setDigests(KeyProperties.DIGEST_SHA256)
            .setSignaturePaddings(
                KeyProperties.SIGNATURE_PADDING_RSA_PKCS1,
                KeyProperties.SIGNATURE_PADDING_RSA_PSS
            )
            .setUserAuthenticationRequired(true)
            .build()
    }

    /**
     * Returns null when the keystore loaded, otherwise an Error. Unavailable biometrics take
     * priority for the type; for example, enrolled biometrics with no screen lock yields
     * UNSAFE_SCREENLOCK_DISABLE, and a null keyguardManager with biometrics available yields a
     * null type.
     */
    private fun validateEnvironment(): BiometricState.Error? {
        var errorType: BiometricErrorType? = null
        var error: BiometricState.Error? = null

        if (keyguardManager != null && keyguardManager.isKeyguardSecure && isBiometricAvailable()) {
            try {
                keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
                keyStore?.load(null)
            } catch (e: Exception) {
                Timber.e(e, "Error accessing Keystore")
                error = BiometricState.Error(e.message ?: "Error accessing Keystore")
            }
        } else {
            errorType = if (isBiometricAvailable().not()) {
                BiometricErrorType.BIOMETRIC_UNAVAILABLE
            } else if (keyguardManager != null && keyguardManager.isKeyguardSecure.not()) {
                BiometricErrorType.UNSAFE_SCREENLOCK_DISABLE
            } else null
            error = BiometricState.Error(
                message = "Keyguard not secure, user should set a screen lock".addLogPrefix(),
                type = errorType
            )
        }
        return error
    }

    /**
     * Re-validation also reloads keyStore when the device qualifies, and any error becomes the
     * current state.
     */
    private fun checkAndReport(): BiometricState.Error? {
        val error = validateEnvironment()

        if (error != null) {
            emitState(error)
        }

        return error
    }

    /**
     * Returns null when keyStore is null or initialisation fails. A missing alias fails because
     * the null key cannot be cast to PrivateKey; invalidated keys are deleted so the next
     * registration generates a new pair. Any caught failure emits Cancelled.
     */
    private fun createSignature(keyringId: String): Signature? {
        var signature: Signature? = null
        keyStore?.let { keystore ->
            keystore.load(null)
            try {
                val pk = keystore.getKey(keyringId, null) as PrivateKey
                signature = Signature.getInstance("SHA256withRSA")
                    .also { it.initSign(pk) }
            } catch (ex: Exception) {
                if (ex is KeyPermanentlyInvalidatedException ||
                    ex is InvalidKeyException ||
                    ex is UnrecoverableKeyException
                ) {
                    Timber.e(ex, "Invalid key ${ex.message}".addLogPrefix())
                    deleteKeyringEntry(keyringId)
                } else {
                    Timber.e(
                        ex,
                        "Failed to init CryptoObject : due to ${ex.message}".addLogPrefix()
                    )
                }
                emitState(BiometricState.Cancelled)
            }
        }
        return signature
    }

    private fun emitState(state: BiometricState) {
        Timber.d("BiometricSecurPassManager state is $state".addLogPrefix())
        stateSubject.onNext(state)
    }

    /**
     * Reads the encoded public key from the alias's certificate; failures are only logged, so
     * EnrollmentSuccess is still emitted, with a null key, then Disabled.
     */
    private fun fetchPublicKey(keyringId: String) {
        Timber.i("Registering biometry completed".addLogPrefix())
        var pubKey: ByteArray? = null
        try {
            keyStore?.load(null)
            val cert = keyStore?.getCertificate(keyringId)
            pubKey = cert?.publicKey?.encoded
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        emitStateAndDisable(BiometricState.EnrollmentSuccess(pubKey))
    }

    /**
     * Validates on every call and returns null after publishing an Error. The prompt's success
     * emits RecognitionSuccess with the authenticated CryptoObject, then Disabled.
     */
    fun authenticateBiometricForKeyring(keyringId: String): BiometricPromptModel? {
        if (checkAndReport() != null) return null
        var promptInfo: BiometricPromptModel? = null
        // Catches exceptions thrown outside createSignature's own try, such as the keystore
        // reload.
        try {
            createSignature(keyringId)?.let { signature ->
                promptInfo = createPromptModel(
                    R.string.f0,
                    R.string.V, signature
                ) {
                    emitStateAndDisable(BiometricState.RecognitionSuccess(it))
                }
            }
        } catch (e: Exception) {
            Timber.i("Error when initializing signature $e".addLogPrefix())
        }
        return promptInfo
    }

    /**
     * A null keyStore makes this a no-op.
     */
    fun deleteKeyringEntry(keyringId: String) {
        try {
            keyStore?.deleteEntry(keyringId)
        } catch (e: KeyStoreException) {
            Timber.e(e, "Error while deleting SP keystore entry".addLogPrefix())
        }
    }

    /**
     * A null keyStore or any exception yields false.
     */
    fun hasKeyringEntry(keyringId: String): Boolean {
        return try {
            keyStore?.let {
                it.load(null)
                it.containsAlias(keyringId)
            }.orFalse()
        } catch (e: Exception) {
            Timber.e(e, "Error accessing Keystore")
            false
        }
    }

    /**
     * A status without a raw id counts as having no keyring.
     */
    fun hasKeyringForStatus(securPassStatus: SecurPassStatus): Boolean {
        return securPassStatus.getRawSecurPassId()?.let { hasKeyringEntry(it) }.orFalse()
    }

    /**
     * A stored key alone is not enough; strong biometrics must currently be usable.
     */
    fun isBiometricEnabledFor(securPassStatus: SecurPassStatus): Boolean {
        return hasKeyringForStatus(securPassStatus) && isBiometricAvailable()
    }

    /**
     * Needs both the configuration flag and a BIOMETRIC_STRONG success; none enrolled or no
     * hardware gives false.
     */
    fun isBiometricAvailable(): Boolean {
        return pulsarConfiguration.isBiometricEnabled &&
            biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * True for every status except no hardware, including none enrolled.
     */
    fun hasHardware(): Boolean {
        return biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) !=
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    fun isNoneEnrolled(): Boolean {
        return biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    fun isKeyguardSecure(): Boolean {
        return keyguardManager?.isKeyguardSecure == true
    }

    fun registerBiometricForKeyring(keyringId: String): BiometricPromptModel? {
        // The environment is checked only while keyStore is null, so once loaded, registration
        // proceeds directly.
        if (keyStore == null && checkAndReport() != null) return null
        ensureKeyPair(keyringId)
        // A null result means an Error or Cancelled state has already been emitted.
        return createSignature(keyringId)?.let { signature ->
            createPromptModel(
                R.string.f0,
                R.string.e0,
                signature
            ) {
                fetchPublicKey(keyringId)
            }
        }
    }

    /**
     * As an inner class it reaches the manager's handlers; successCallback runs only when the
     * result carries a CryptoObject.
     */
    inner class BiometricCallback(
        private val successCallback: (CryptoObject) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            handleError(errorCode, errString)
        }

        override fun onAuthenticationFailed() {
            handleFailure()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val cryptoObject = result.cryptoObject
            if (cryptoObject != null) {
                successCallback(cryptoObject)
            } else {
                handleFailure()
            }
        }
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
