/*
 * Retrieves card secrets (secret code, CVV, e-card data, online payment data) by generating an RSA
 * key pair, sending its public key through a repository and decrypting the reply with the private
 * key. For secret codes, an RSA-decrypted KTK block yields a diver and a hex key. That key
 * 3DES-decrypts the KTA, the KTA decrypts the PIN block, and the result is XORed with the diver
 * and unpadded. The only shared state is keyPair: getEncodedPublicKey sets it and
 * decryptEcbInformation reads it, so the latter returns null until the former has run. The
 * Single-returning flows each create their own pair per call.
 */
package fr.lantabex.pulsar.cards.domain.usecase.secret

import fr.lantabex.pulsar.cards.domain.model.card.CardSecretRestitutionEntity
import fr.lantabex.pulsar.cards.domain.model.digitalcard.CardOnlineVerificationCode
import fr.lantabex.pulsar.cards.domain.model.digitalcard.CardPanEncryption
import fr.lantabex.pulsar.cards.domain.model.digitalcard.ECBInformation
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

internal class CardSecretInformationUseCase(
    private val cardRepository: CardRepository,
    private val userBapiRepository: UserBapiRepository,
    private val base64: Base64Encoder,
    private val objectMapper: ObjectMapperWrapper,
    private val randomManager: RandomManager,
    private val eCardRepository: ECardRepository
) {
    /**
     * Holds the pair from the most recent getEncodedPublicKey call; each call replaces it, so
     * earlier public keys can no longer be answered.
     */
    private var keyPair: KeyPair? = null

    private fun bytesToHexString(decryptedBytes: ByteArray): String {
        // Each byte becomes two lowercase hex digits (byte -1 gives "ff") before upper-casing,
        // which matches the uppercase alphabet hexStringToBytes expects.
        val hexString = decryptedBytes.joinToString("") { "%02x".format(it) }
        return hexString.toUpperFrench()
    }

    /**
     * Expects an even-length uppercase hex string; an odd length throws on hexString[i + 1], and a
     * character outside the alphabet makes indexOf return -1, which is ORed in without an error.
     */
    private fun hexStringToBytes(hexString: String): ByteArray {
        val bytes = ByteArray(hexString.length / 2)
        for (i in hexString.indices step 2) {
            val a = "0123456789ABCDEF".indexOf(hexString[i])
            val b = "0123456789ABCDEF".indexOf(hexString[i + 1])
            // i shr 1 maps a character index to a byte index: "1F" at i = 0 stores (1 shl 4) or 15
            // = 31 in bytes[0].
            bytes[i shr 1] = ((a shl 4) or b).toByte()
        }
        return bytes
    }

    // Appends the first half of the key to itself to build the triple DES key
    private fun toTripleDesKey(decryptedKey: String): ByteArray {
        val bytesDecryptedKey = hexStringToBytes(decryptedKey)
        // A 16-byte key K1K2 becomes 24 bytes K1K2K1, the length a DESede key spec takes.
        val listGeneratedKey = bytesDecryptedKey.toList() + bytesDecryptedKey.toList().take(KEY_HALF_LENGTH)
        return listGeneratedKey.toByteArray()
    }

    private fun hexStringToIntList(hexString: String): List<Int> {
        // Each hex character becomes one nibble 0..15, so two such lists line up character by
        // character; a non-hex character throws NumberFormatException.
        return hexString.toCharArray().map { it.toString().toInt(16) }
    }

    private fun intListToHexString(byteResult: List<Int>): String {
        // Values are printed without zero-padding, which keeps one character per value only while
        // each stays in 0..15, as an XOR of two nibbles does.
        val hexString = byteResult.joinToString("") { it.toString(16) }
        return hexString.toUpperFrench()
    }

    private fun generateKeyPair(): KeyPair {
        return KeyPairGenerator.getInstance("RSA").apply {
            // 2048-bit RSA seeded from randomManager's secure random.
            initialize(2048, randomManager.newSecureRandom())
        }.genKeyPair()
    }

    private fun isValidKeyDiver(diverWithBanner: String): Boolean {
        // Accepts exactly 20 hex characters framed by "0000" and "9999", which leaves a
        // 12-character diver between them.
        return diverWithBanner.length == 20 && diverWithBanner.startsWith("0000") && diverWithBanner.endsWith("9999")
    }

    /**
     * Used on cardBlock before decryptRsa, whose base64.decode receives the standard alphabet.
     */
    fun base64UrlToBase64(base64Url: String): String {
        // Replace URL-safe characters with Base64 standard characters
        val base64 = base64Url.replace("-", "+").replace("_", "/")

        // Calculate padding needed (if any)
        val paddingLength = (4 - base64.length % 4) % 4
        // Example: a 10-character input gives (4 - 2) % 4 = 2, so "==" is appended; a length
        // divisible by 4 gets none.
        val padding = "=".repeat(paddingLength)

        return base64 + padding
    }

    fun decodeSecretCode(
        secretCodeEncoded: String,
        diver: String,
        padding: String
    ): String {

        // padding is both a required hex prefix and, read as a decimal number, the secret's
        // length: with "04" the input must start with "04" and the 4 characters after it are
        // returned.
        if (!secretCodeEncoded.startsWith(padding)) {
            throw InvalidKeyException("Key padding start incorrect")
        }

        val secretCode = hexStringToIntList(secretCodeEncoded)
        // The "0000" prefix leaves the first four nibbles unchanged by the XOR; with a
        // 12-character diver this gives 16 nibbles, so a longer secretCode throws
        // IndexOutOfBoundsException.
        val keyDiver = hexStringToIntList("0000$diver")
        val byteResult = secretCode.mapIndexed { index: Int, key: Int ->
            key xor keyDiver[index]
        }

        val secretCodeHexString = intListToHexString(byteResult)
        // Rejects any XOR result whose last ten nibbles are not all F.
        if (!secretCodeHexString.endsWith("FFFFFFFFFF")) {
            throw InvalidKeyException("Key padding end incorrect")
        }

        // padding.toInt() throws NumberFormatException if padding is not decimal.
        return secretCodeHexString.substring(padding.length, padding.length + padding.toInt())
    }

    /**
     * With NoPadding the decoded input must be a multiple of 8 bytes; decryptedKey must be
     * uppercase hex as produced by bytesToHexString.
     */
    fun decryptWithDesEde(
        cryptAndEncodedCode: String,
        decryptedKey: String
    ): String {
        val bytesToEncode = base64.decode(cryptAndEncodedCode)

        val triple = toTripleDesKey(decryptedKey)
        val secretKey = SecretKeySpec(triple, "DESede")
        val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)

        val decryptedBytes = cipher.doFinal(bytesToEncode)
        return bytesToHexString(decryptedBytes)
    }

    fun decryptEcbInformation(eCardDataBlock: String): ECBInformation? {
        // Returns null when getEncodedPublicKey has not been called yet.
        return keyPair?.let { pair ->
            objectMapper.readFromStringAs(
                decryptRsa(eCardDataBlock, pair.private),
                ECBInformation::class.java
            )
        }
    }

    fun decryptKtkWithDiver(cryptAndEncodedKTK: String, privateKey: PrivateKey?): Pair<String, String> {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val decryptedBytes = cipher.doFinal(base64.decode(cryptAndEncodedKTK))
        // The plaintext is turned into uppercase hex before splitting, so the 20-character banner
        // covers the first 10 decrypted bytes.
        return splitKtkWithDiver(bytesToHexString(decryptedBytes))
    }

    fun decryptRsa(
        encodedString: String,
        privateKey: PrivateKey,
        transformation: String = "RSA/ECB/PKCS1Padding"
    ): String {
        val decoded = base64.decode(encodedString)
        val cipher = Cipher.getInstance(transformation)

        // Only this exact transformation gets explicit OAEP parameters (SHA-256 digest, SHA-1 for
        // MGF1); every other string uses the provider defaults.
        if (transformation == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
            cipher.init(
                Cipher.DECRYPT_MODE,
                privateKey,
                OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec("SHA-1"),
                    PSource.PSpecified.DEFAULT
                )
            )
        } else {
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
        }

        // Kotlin's String(ByteArray) decodes the plaintext as UTF-8 before it is parsed as JSON by
        // callers.
        return String(cipher.doFinal(decoded))
    }

    fun decryptSecretCodeWithPadding(
        restitutionEntity: CardSecretRestitutionEntity,
        privateKey: PrivateKey,
        padding: String
    ): String {
        // Each step's key is the previous step's hex output: KTK from RSA, KTA under the KTK, and
        // the PIN block under the KTA.
        val decryptedKTK = decryptKtkWithDiver(restitutionEntity.ktk, privateKey)

        val decryptedKTA = decryptWithDesEde(restitutionEntity.kta, decryptedKTK.second)

        val decryptedPinBlock = decryptWithDesEde(restitutionEntity.pinBlock, decryptedKTA)

        return decodeSecretCode(decryptedPinBlock, decryptedKTK.first, padding)
    }

    fun splitKtkWithDiver(ktkWithDiver: String): Pair<String, String> {
        // Example: "0000ABCDEF1234569999" followed by the key gives diver "ABCDEF123456" and the
        // remaining characters as the KTK.
        val decodedKtkWithDiver = ktkWithDiver.take(20)
        if (isValidKeyDiver(decodedKtkWithDiver)) {
            val diver = decodedKtkWithDiver.drop(4).dropLast(4)
            val ktk = ktkWithDiver.drop(20)
            return Pair(diver, ktk)
        } else {
            throw InvalidKeyException("Key diver with banner incorrect")
        }
    }

    fun getEncodedPublicKey(): String {
        val generatedKeyPair = generateKeyPair()
        keyPair = generatedKeyPair
        // The !! cannot fail because keyPair was assigned just above.
        return base64.encode(keyPair!!.public.encoded)
    }

    fun getEcbInformation(
        eCardId: String,
        cardId: String,
        enrollmentId: String
    ): Single<ECBInformation> {
        // This local pair shadows the field, so decryptEcbInformation cannot use it.
        val keyPair = generateKeyPair()
        val encodedKey = base64.encode(keyPair.public.encoded)

        return eCardRepository.confirmECard(
            enrollmentId = enrollmentId,
            eCardId = eCardId,
            cardId = cardId,
            publicDynamicKey = encodedKey
        ).map {
            // A missing characteristics or data block is passed on to decryptRsa as an empty
            // string.
            val encodedString = it.characteristics?.eCardDataBlock ?: ""
            objectMapper.readFromStringAs(
                decryptRsa(encodedString, keyPair.private),
                ECBInformation::class.java
            )
        }
    }

    fun getCvvInformation(
        cardId: String,
        bankId: String,
        expirationDate: String,
        productLabel: String,
        primaryAccountNumberMask: String
    ): Single<Pair<CardOnlineVerificationCode, CardPanEncryption>> {
        val generatedKeyPair = generateKeyPair()
        val encodedPublicKey = base64.encode(generatedKeyPair.public.encoded)

        return cardRepository.getOnlinePaymentInformation(
            cardId,
            bankId,
            expirationDate,
            productLabel,
            encodedPublicKey,
            primaryAccountNumberMask
        ).map {
            // Both blocks are decrypted with the same private key, and only cardBlock is converted
            // from URL-safe Base64 first.
            val decryptedCvv = objectMapper.readFromStringAs(
                decryptRsa(
                    encodedString = it.verificationCodeBlock,
                    privateKey = generatedKeyPair.private
                ),
                CardOnlineVerificationCode::class.java
            )

            val decryptedCardInformation = objectMapper.readFromStringAs(
                decryptRsa(
                    encodedString = base64UrlToBase64(it.cardBlock),
                    privateKey = generatedKeyPair.private
                ),
                CardPanEncryption::class.java
            )

            Pair(decryptedCvv, decryptedCardInformation)
        }
    }

    /**
     * Adapts CVV restitution to an RxJava Function over UserInfo, using the same decryption chain
     * with padding "03", so three characters are returned.
     */
    private class CvvInformationFunction(
        private val cardId: String,
        private val encodedPublicKey: String,
        private val keyPair: KeyPair,
        private val useCase: CardSecretInformationUseCase
    ) : Function<UserInfo, SingleSource<String>> {

        private fun getCvvSingle(user: UserInfo): Single<String> {
            // Reaches the outer class's private cardRepository through the useCase reference.
            return useCase.cardRepository.callCVVRestitution(cardId, user.bankCode, encodedPublicKey)
                .map {
                    useCase.decryptSecretCodeWithPadding(it, keyPair.private, "03")
                }
        }

        override fun apply(user: UserInfo) = getCvvSingle(user)
    }

    fun getSecretCodeInformation(
        cardId: String
    ): Single<String> {
        // The key pair is generated when this method is called, before subscription; each
        // subscription reuses it.
        val generatedKeyPair = generateKeyPair()
        val encodedPublicKey = base64.encode(generatedKeyPair.public.encoded)

        // The user is loaded first because the restitution request needs their bankCode.
        return userBapiRepository.loadUserData().flatMap { user ->
            cardRepository.callSecretCodeRestitution(cardId, user.bankCode, encodedPublicKey)
                .map {
                    // Padding "04" yields the four characters that follow the prefix.
                    decryptSecretCodeWithPadding(it, generatedKeyPair.private, "04")
                }
        }
    }

    companion object {
        /**
         * Counts bytes: half of a 16-byte key, appended to make the 24-byte DESede key.
         */
        const val KEY_HALF_LENGTH = 8;
    }
}
