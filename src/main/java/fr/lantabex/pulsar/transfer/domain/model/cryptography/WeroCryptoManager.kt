/*
 * Manages signing keys in the Android Keystore and builds artifacts from them: a signed ES256 JWT,
 * public JWKs and an HMAC-SHA256 phone-number hash. There is one wallet key per user, under the
 * alias "wero_wallet" plus userId, and one payment key per account, under "wero_payment" plus
 * accountId. The wallet id lives in preferences under that same wallet alias string and becomes
 * the JWT issuer and subject. Callers must create a key before asking for its JWK or signing with
 * it, and should save the wallet id before createWalletJwt. deleteAccountKeys clears the stored
 * wallet id, the wallet key and each listed payment key.
 */
package fr.lantabex.pulsar.transfer.domain.model.cryptography

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.jose4j.jwk.JsonWebKey
import org.jose4j.jwk.PublicJsonWebKey
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwt.JwtClaims
import timber.log.Timber

class WeroCryptoManager internal constructor(
    private val configuration: PulsarConfiguration,
    context: Context,
    private val base64Encoder: Base64Encoder
) {
    /**
     * Assigned only in loadKeyStore; the two create methods reload it first, while every other
     * method reads it as it stands.
     */
    private lateinit var keyStore: KeyStore
    /**
     * Holds the wallet id, keyed by the wallet alias string, written by saveWalletId and read by
     * getWalletId.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSecurePreferences("COOKIE_CONSENT_SHARED_PREFERENCES")

    init {
        loadKeyStore()
    }

    /**
     * The issuer and subject are both keyId, the audience is "epi", the expiry is 60 minutes from
     * now and the header is alg ES256 with typ JWT. ES256 pairs with the 256-bit EC keys the
     * Keystore generates by default. The result is the compact form header.payload.signature,
     * signed by the Keystore-held private key.
     */
    private fun signJwt(keyId: String, privateKey: PrivateKey): String {
        val iat = 60f
        val claims = JwtClaims()
        claims.setIssuer(keyId)
        claims.setAudience("epi")
        claims.setExpirationTimeMinutesInTheFuture(iat)
        claims.setIssuedAtToNow()
        claims.setSubject(keyId)
        val jws = JsonWebSignature()
        jws.setKey(privateKey)
        jws.setAlgorithmHeaderValue("ES256")
        jws.setHeader("typ", "JWT")
        jws.setPayload(claims.toJson())
        return jws.compactSerialization
    }

    /**
     * Returns null on success or an Error carrying the exception message. The AndroidKeyStore must
     * be loaded with a null parameter before entries can be read. The init call discards this
     * result; the create methods return it to their callers.
     */
    private fun loadKeyStore(): Error? {
        return try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            null
        } catch (e: Exception) {
            Timber.e(e, "Error accessing Keystore")
            Error(e.message ?: "Error accessing Keystore")
        }
    }

    /**
     * With an empty accountIds list, only the wallet id and the wallet key are removed.
     */
    internal fun deleteAccountKeys(accountIds: List<String>) {
        sharedPreferences.edit {
            remove("wero_wallet${configuration.userParameters.userId}")
        }
        keyStore.deleteEntry(
            "wero_wallet${configuration.userParameters.userId}"
        )
        accountIds.forEach {
            deletePaymentKey(it)
        }
    }

    /**
     * Idempotent: it generates a key only when none exists under the alias, so repeated calls keep
     * the first key. It returns an Error only when the keystore reload fails, and exceptions from
     * generation propagate.
     */
    internal fun createPaymentKey(accountId: String): Error? {
        loadKeyStore()?.let { return it }

        if (keyStore.getKey("wero_payment$accountId", null) == null) {
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                "AndroidKeyStore"
            )
            val paramsBuilder = KeyGenParameterSpec.Builder(
                "wero_payment$accountId",
                KeyProperties.PURPOSE_SIGN
            )
            paramsBuilder.apply {
                setDigests(KeyProperties.DIGEST_SHA256)
            }
            // generateKeyPair stores the pair in the Keystore under the builder's alias, so its
            // return value is not needed; later calls fetch the key by alias.
            keyPairGenerator.initialize(paramsBuilder.build())
            keyPairGenerator.generateKeyPair()
        }
        return null
    }

    /**
     * Same flow as createPaymentKey, but the alias comes from the current userId, so switching
     * users looks up or creates a different wallet key.
     */
    internal fun createWalletKey(): Error? {
        loadKeyStore()?.let { return it }

        if (keyStore.getKey("wero_wallet${configuration.userParameters.userId}", null) == null) {
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                "AndroidKeyStore"
            )
            val paramsBuilder = KeyGenParameterSpec.Builder(
                "wero_wallet${configuration.userParameters.userId}",
                KeyProperties.PURPOSE_SIGN
            )
            paramsBuilder.apply {
                setDigests(KeyProperties.DIGEST_SHA256)
            }
            keyPairGenerator.initialize(paramsBuilder.build())
            keyPairGenerator.generateKeyPair()
        }
        return null
    }

    /**
     * The non-null cast throws if no wallet key exists, so createWalletKey must run first. If no
     * wallet id has been saved, getWalletId returns "" and the token is issued with an empty
     * issuer and subject.
     */
    internal fun createWalletJwt(): String {
        val privateKeyEntry = keyStore.getEntry(
            "wero_wallet${configuration.userParameters.userId}",
            null
        ) as KeyStore.PrivateKeyEntry
        return signJwt(
            getWalletId(),
            privateKeyEntry.privateKey
        )
    }

    /**
     * The public key is read from the certificate the Keystore attaches to the entry. A missing
     * entry leaves publicKey null, and the ECPublicKey cast then throws. Each call assigns a new
     * random kid, so two calls for the same key return JWKs that differ only in kid. PUBLIC_ONLY
     * keeps private parameters out of the JSON, and the return inside apply returns from the
     * function.
     */
    internal fun getPaymentPublicJwk(accountId: String): String {
        val publicKey = (keyStore.getEntry(
            "wero_payment$accountId",
            null
        ) as? KeyStore.PrivateKeyEntry)?.certificate?.publicKey
        val walletPublicKey = PublicJsonWebKey.Factory.newPublicJwk(publicKey as ECPublicKey)
        walletPublicKey.apply {
            use = "sig"
            keyId = UUID.randomUUID().toString()
            return toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)
        }
    }

    /**
     * Same as getPaymentPublicJwk but for the current user's wallet key, with a fresh random kid
     * on every call.
     */
    internal fun getWalletPublicJwk(): String {
        val publicKey = (keyStore.getEntry(
            "wero_wallet${configuration.userParameters.userId}",
            null
        ) as? KeyStore.PrivateKeyEntry)?.certificate?.publicKey
        val walletPublicKey = PublicJsonWebKey.Factory.newPublicJwk(publicKey as ECPublicKey)
        walletPublicKey.apply {
            use = "sig"
            keyId = UUID.randomUUID().toString()
            return toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)
        }
    }

    /**
     * Returns "" rather than null when no wallet id has been saved for this user.
     */
    internal fun getWalletId(): String {
        return sharedPreferences.getString(
            "wero_wallet${configuration.userParameters.userId}",
            null
        ).orEmpty()
    }

    internal fun hashPhoneNumber(phoneNumber: String): String {
        val secretKey = "HMAC_SECRET_KEY_PLACEHOLDER"
        val secretKeySpec = SecretKeySpec(secretKey.toByteArray(), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)

        // HMAC-SHA256 always yields 32 bytes whatever the phone number length, so the encoded
        // result has a fixed length.
        val hmacBytes = mac.doFinal(phoneNumber.toByteArray())

        // URL-safe Base64 alphabet
        return base64Encoder.encode(hmacBytes)
            .replace("/", "_")
            .replace("+", "-")
    }

    /**
     * Removes only this account's payment key; the wallet key and the stored wallet id are
     * untouched.
     */
    internal fun deletePaymentKey(accountId: String) {
        keyStore.deleteEntry(
            "wero_payment$accountId",
        )
    }

    /**
     * Overwrites any id already stored for the current user.
     */
    internal fun saveWalletId(walletId: String) {
        sharedPreferences.edit {
            putString("wero_wallet${configuration.userParameters.userId}", walletId)
        }
    }

    companion object
}
