/*
 * Holds the smart withdrawal logic behind the UI flow. It rejects PINs with weak patterns, stores
 * an accepted PIN and encrypts it for creation, builds token requests from tokenCreation, and
 * wraps repository results in UI models. Its mutable fields carry state between calls, so
 * validatePinCode must succeed before createPinCode, and tokenCreation should be set before
 * createToken.
 */
package fr.lantabex.pulsar.smartwithdrawal.domain.usecase

import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptor
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalTokenRequestWapi
import fr.lantabex.pulsar.smartwithdrawal.domain.repository.SmartWithdrawalRepository
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.model.SmartWithdrawalTokenCreationModel
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalInformationModel
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import io.reactivex.rxjava3.core.Completable

internal class SmartWithdrawalUseCase(
    private val smartWithdrawalRepository: SmartWithdrawalRepository,
    private val encryptor: PasswordEncryptor,
    private val pulsarConfiguration: PulsarConfiguration
) {

    /**
     * Flow state set by callers: step starts at -1, and pinCode stays empty until a PIN passes
     * validation.
     */
    var tokenCreation: SmartWithdrawalTokenCreationModel? = null
    var token: SmartWithdrawalTokenModel? = null

    var account: SmartWithdrawalAccountUIModel? = null
    var step: Int = -1
    var pinCode = ""

    // True when each element differs from the next one by exactly the given increment
    private tailrec fun List<Int>.isArithmeticSequence(increment: Int): Boolean {
        // A list of zero or one element counts as a sequence. For example, [1,2,3] with increment
        // 1 checks 1==2-1, then 2==3-1, then returns true.
        return if (size <= 1) true
        else {
            if (this[0] == this[1] - increment) drop(1).isArithmeticSequence(increment)
            else false
        }
    }

    /**
     * Encrypts the last PIN stored by validatePinCode, or the empty initial value if no PIN was
     * accepted.
     */
    fun createPinCode() = smartWithdrawalRepository.createPinCode(
        encryptedPinCode = encryptor.encrypt(pinCode),
        entityCode = "00000000",
        id = pulsarConfiguration.userParameters.bankCode,
    )

    fun createToken() = smartWithdrawalRepository.createToken(
        SmartWithdrawalTokenRequestWapi(
            bankAccount = tokenCreation?.account,
            dateWithdrawal = tokenCreation?.dateWithdrawal,
            amount = tokenCreation?.amount,
            secretCode = tokenCreation?.secretCode
        )
    ).map { SmartWithdrawalTokenModel(it) }

    fun deleteToken(tokenId: String): Completable {
        return smartWithdrawalRepository.deleteToken(tokenId)
    }

    fun deleteAllTokens(): Completable {
        return smartWithdrawalRepository.deleteAllTokens()
    }

    /**
     * Fails on any three consecutive equal digits, such as [5,1,1,1]. A PIN shorter than three
     * digits has no window and passes this check.
     */
    fun isRepeatedDigit(pins: List<Int>) = pins.windowed(size = 3).any { it.distinct().size == 1 }

    /**
     * Matches PINs that rise or fall by one at each step, such as 1234 or 4321. An empty or
     * one-digit PIN also matches, so it is rejected.
     */
    fun isSequential(pins: List<Int>) =
        pins.isArithmeticSequence(1) || pins.isArithmeticSequence(-1)

    fun getInformation() = smartWithdrawalRepository.getInformation().map { SmartWithdrawalInformationModel(it) }

    fun getTokens() = smartWithdrawalRepository.getTokens().map { tokens -> tokens.map { token -> SmartWithdrawalTokenModel(token) } }

    fun validatePinCode(pinCode: String): Completable {
        val pins = pinCode.toCharArray().map { Character.getNumericValue(it) }
        return if (isRepeatedDigit(pins) || isSequential(pins)) {
            // A rejection returns a bare Throwable and leaves the stored pinCode unchanged.
            Completable.error(Throwable())
        } else {
            this.pinCode = pinCode
            Completable.complete()
        }
    }

    companion object
}
