/*
 * Drives the form for creating an e-card linked to a physical card, and then the creation call
 * itself. The three change handlers store the raw name, expiry date and amount, re-run every
 * validator and push a FieldValidationChanged state whose button flag is set only when all three
 * fields are Valid. A creation click emits Loading, finds the contract and the physical card for
 * cardId, calls the repository, registers and selects the new e-card, keeps its data block and
 * emits CreationSuccess. The display effect sends that stored data block, so it only carries card
 * data after a successful creation. Failures go through handleError, which picks an error state
 * and an analytics tag.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.settings

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.ecard.ECard
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardCharacteristics
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatNumeric
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

/**
 * ecbType is used twice: it is sent as the transactions-number limit on creation, and it picks the
 * analytics payment label (0 or 1; any other value gives an empty label).
 */
@Suppress("MaxLineLength")
internal class ECBCreationSettingsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val cardId: String,
    private val ecbType: Int,
    private val dateManager: DateManager,
    private val eCardRepository: ECardRepository,
    private val cardSecretInformationUseCase: CardSecretInformationUseCase,
    private val cardDataProvider: CardDataProvider,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Raw user inputs stay null until the matching change callback runs, and the validators treat
     * null like empty.
     */
    private var amount: String? = null
    private var rawDate: String? = null
    private var cardName: String? = null

    /**
     * Set only in createECard from the creation response, and read by onDigitalCardDisplayClicked.
     */
    private var dataBlock = ""

    /**
     * Parses "MM/yy" as the first day of that month, because LocalDate needs a day. For example,
     * "07/27" parses to 1 July 2027, since the two-digit yy pattern counts years from 2000.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("MM/yy")
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter(Locale.FRANCE)

    /**
     * Every field is re-validated on each change, so each emitted state describes the whole form
     * and not just the edited field.
     */
    private fun checkInput() {
        action {
            val cardNameValidation = validateCardName()
            val dateValidation = validateDate()
            val amountValidation = validateAmount()

            val updateState = ECBCreationSettingsState.FieldValidationChanged(
                nameValidation = cardNameValidation,
                dateValidation = dateValidation,
                amountValidation = amountValidation,
                isValidationButtonEnabled = cardNameValidation == ECBCreationSettingsFieldState.Valid &&
                        dateValidation == ECBCreationSettingsFieldState.Valid &&
                        amountValidation == ECBCreationSettingsFieldState.Valid
            )

            setState(updateState)
        }
    }

    /**
     * Null or "" gives Empty. Any other value must parse as an Int no greater than 99000: "500" is
     * Valid, while "99001" and "12.5" are Error because the second fails toIntOrNull.
     */
    private fun validateAmount(): ECBCreationSettingsFieldState {
        val maxAmount = amount?.toIntOrNull()
        return when {
            amount.isNullOrEmpty() -> ECBCreationSettingsFieldState.Empty
            maxAmount != null && maxAmount <= 99_000 -> ECBCreationSettingsFieldState.Valid
            else -> ECBCreationSettingsFieldState.Error
        }
    }

    /**
     * Any non-empty name is Valid, and a name is never Error.
     */
    private fun validateCardName(): ECBCreationSettingsFieldState {
        return when (cardName.isNullOrEmpty()) {
            true -> ECBCreationSettingsFieldState.Empty
            false -> ECBCreationSettingsFieldState.Valid
        }
    }

    private fun validateDate(): ECBCreationSettingsFieldState {
        // Any length other than 5 counts as Empty, so partial input such as "07/2" shows no error
        // while the user is still typing.
        return when (rawDate.orEmpty().length != 5) {
            true -> ECBCreationSettingsFieldState.Empty
            false -> validateDateValue()
        }
    }

    private fun validateDateValue(): ECBCreationSettingsFieldState {
        // The input is split at the slash into month and year text, such as "07/27" into "07" and
        // "27".
        val (month, year) = rawDate.orEmpty().split("/")
        val monthVal = month.toIntOrNull()
        val yearVal = year.toIntOrNull()

        // Both parts must be numeric and the month must be 1 to 12, so "13/27" or "ab/27" is
        // Error. Only then is the date parsed and passed to dateManager.isWithinMonths with 60,
        // whose result chooses Valid or Error.
        return if (monthVal != null && yearVal != null && monthVal in 1..12) {
            val inputDate = parseDate(rawDate)

            if (dateManager.isWithinMonths(inputDate, 60)) {
                ECBCreationSettingsFieldState.Valid
            } else {
                ECBCreationSettingsFieldState.Error
            }
        } else {
            ECBCreationSettingsFieldState.Error
        }
    }

    /**
     * Sends one creation request built from the current form values and then updates the shared
     * card data. It is reached only from onCreationButtonClicked, which handles any exception
     * thrown here.
     */
    private suspend fun createECard(
        eCardContract: ECardContract,
        physicalCard: CardEntity,
    ) {
        // The encoded public key is fetched before the request and sent as publicDynamicKey.
        val publicKey = cardSecretInformationUseCase.getEncodedPublicKey()
        // The contract is identified by the pair of entityCode and id. A blank enrollmentId is
        // sent as null, and the physical card's expiry date is sent only when there is no
        // enrollment id. The amount falls back to 0 if it does not parse.
        val bapi = eCardRepository.createECard(
            eCardContractId = Pair(eCardContract.entityCode, eCardContract.id),
            eCardCharacteristics = ECardCharacteristics(
                eCardExpirationDate = parseDate(rawDate).formatNumeric(),
                eCardLimitAmount = amount?.toIntOrNull().orZero(),
                eCardLimitTransactionsNumber = ecbType,
                eCardLabel = cardName.orEmpty(),
            ),
            publicDynamicKey = publicKey,
            enrollmentId = eCardContract.enrollmentId.ifEmpty { null },
            cardId = physicalCard.cardId,
            cardExpirationDate = if (eCardContract.enrollmentId.isNotEmpty()) null else physicalCard.expirationDate
        ).await()

        // The new e-card is added under the physical card's id and then selected using the eCardId
        // from the response.
        cardDataProvider.addECard(ECard(bapi, physicalCard.cardId))
        cardDataProvider.selectCard(
            bapi.characteristics?.eCardReferences?.eCardId.orEmpty()
        )

        // The data block is kept for the later display effect.
        dataBlock = bapi.characteristics?.eCardReferences?.eCardDataBlock.orEmpty()

        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_creationconfirmee")

        setState(
            ECBCreationSettingsState.CreationSuccess(
                cardName = cardName.orEmpty(),
                cardId = bapi.characteristics?.eCardReferences?.eCardId.orEmpty()
            )
        )
    }

    /**
     * Builds the French label for the analytics payment type from ecbType.
     */
    private fun getPaymentTypeLabel(): String {
        return when (ecbType) {
            0 -> "plusieurs paiements meme commercant"
            1 -> "paiement unique"
            else -> ""
        }
    }

    /**
     * Maps a failure to a UI state, tagging the known cases. Only the code of the first BAPI error
     * is compared, and its message, if present, becomes the dialog text.
     */
    private suspend fun handleError(error: java.lang.Exception) {
        val updateState = when (error) {
            is BAPIException -> {
                when {
                    error.errors?.firstOrNull()?.code == "modifyECardContract.error" -> {
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_impossiblesituationcarte")
                        ECBCreationSettingsState.CreationGenericError(
                            title = fromResources(R.string.K5),
                            message = error.errors?.firstOrNull()?.message?.let { fromText(it) }
                        )
                    }

                    error.errors?.firstOrNull()?.code == "initiateECardPrd.limitECard" -> {
                        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_echeccreation20ecartesmax")
                        ECBCreationSettingsState.CreationGenericError(
                            title = fromResources(R.string.E5),
                            message = error.errors?.firstOrNull()?.message?.let { fromText(it) }
                        )
                    }

                    else -> {
                        // Any other BAPI error code gives CreationFailed without an analytics tag.
                        ECBCreationSettingsState.CreationFailed
                    }
                }
            }
            else -> {
                // Any exception that is not a BAPIException is tagged as service unavailable and
                // wrapped in GenericError.
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
                GenericError(error)
            }
        }

        setState(updateState)
    }

    /**
     * A null date is parsed as an empty string. LocalDate.parse throws DateTimeParseException when
     * the text does not match MM/yy.
     */
    private fun parseDate(date: String?): LocalDate = LocalDate.parse(date.orEmpty(), dateFormatter)

    /**
     * Emits Loading, then finds the user's contract whose cardId matches this screen's cardId,
     * taking the first match. It also fetches the physical card by the same id.
     */
    fun onCreationButtonClicked() {
        launchAction({
            setState(ECBCreationSettingsState.Loading)

            val eCardContract =
                eCardRepository.getContractByUserId().await().firstOrNull { contract -> contract.cardId == cardId }
            val physicalCard = cardDataProvider.getCardById(cardId = cardId)

            // Creation runs only when both the contract and the card were found.
            if (physicalCard != null && eCardContract != null) {
                createECard(eCardContract, physicalCard)
            }
        }, { error ->
            // Manage expected failures
            handleError(error)
        })
    }

    fun onDateChanged(rawDate: String) {
        this.rawDate = rawDate
        checkInput()
    }

    fun onAmountChanged(amount: String) {
        // Input containing a space is ignored entirely, so the previous amount and the current
        // state are kept.
        if (!amount.contains(" ")) {
            this.amount = amount
            checkInput()
        }
    }

    fun onCardNameChanged(cardName: String) {
        this.cardName = cardName
        checkInput()
    }

    /**
     * Tags the characteristics-choice page with the payment type label derived from ecbType.
     */
    fun trackCharacteristicsChoice() {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_choixcaracteristiques",
            "typePaiementEcarte" to getPaymentTypeLabel()
        )
    }

    /**
     * Navigates with the current data block, which stays "" until a creation succeeds.
     */
    fun onDigitalCardDisplayClicked() {
        action {
            sendEffect(ECBCreationSettingsEffect.OnNavigateToDigitalCardDisplay(eCardDataBlock = dataBlock))
        }
    }

    /**
     * Empty means not filled or not complete yet, Error means filled but rejected, and Valid means
     * accepted.
     */
    enum class ECBCreationSettingsFieldState {
        Empty,
        Error,
        Valid
    }
}
