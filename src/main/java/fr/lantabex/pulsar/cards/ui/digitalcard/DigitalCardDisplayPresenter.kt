/*
 * Shows the current card's PAN, expiry date and CVV. They come from one of three sources: a data
 * block decrypted locally, the ECB service when the card has an enrollment id, or the digital card
 * CVV service otherwise. initialize sets the header and the copy button first, and loadDigitalCard
 * then fetches the values and shows them unblurred. onTimeout blurs them again and restores
 * placeholders. On every failure path the view shows placeholders and a generic error, and the
 * e-card paths also send a service-unavailable analytics tag.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.digitalcard.ECBInformation
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatFull
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.time.LocalDate

internal class DigitalCardDisplayPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardSecretInformationUseCase,
    private val configuration: PulsarConfiguration,
    private val cardDataProvider: CardDataProvider,
    private val tagManager: TagManager,
    private val buildVersion: AndroidBuildVersion
) : AbstractPresenter<DigitalCardDisplayContract.View>(scheduler), DigitalCardDisplayContract.Presenter {

    override fun initialize() {
        // A card with a non-empty enrollment id is an e-card, which selects the e-card title and
        // description strings.
        val isDigitalCard = !cardDataProvider.currentCard.enrollmentId.isNullOrEmpty()
        view.setCardHeader(
            cardDataProvider.currentCard.productLabel,
            isDigitalCard,
            if (isDigitalCard) R.string.ecard_display_title else R.string.digital_card_display_title,
            if (isDigitalCard) R.string.ecard_display_description else R.string.digital_card_display_description
        )

        // The copy button is visible only when isRecentSdk() is false, and the same negated flag
        // is passed as the second argument of setBlurred whenever values are revealed.
        view.setCopyButtonVisible(!buildVersion.isRecentSdk())
    }


    override fun onCopyClicked() {
        view.copyCardNumber()
    }


    /**
     * A non-empty data block takes precedence and is decrypted locally. Otherwise the same enrollment id
     * test used in initialize chooses between the ECB and digital card services.
     */
    override fun loadDigitalCard(eCardDataBlock: String?) {
        if (eCardDataBlock.isNullOrEmpty()) {
            if (!cardDataProvider.currentCard.enrollmentId.isNullOrEmpty()) {
                loadEcbInformation()
            } else {
                loadDigitalCardInformation()
            }
        } else {
            loadFromCardDataBlock(eCardDataBlock)
        }
    }

    private fun loadFromCardDataBlock(eCardDataBlock: String) {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_visualisationpan"
        )

        // When decryptEcbInformation returns null, nothing is shown and no error is raised, so the
        // view keeps its current state. Only a thrown exception leads to the fallback below.
        try {
            useCase.decryptEcbInformation(eCardDataBlock)
                ?.let {
                    showCardDetails(it)
                }
        } catch (error: Exception) {
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible"
            )
            view.showPlaceholderValues()
            view.showGenericError(error)
        }
    }

    /**
     * Both the data block path and the ECB path end here, so they display identically. Null fields
     * are replaced by empty strings before formatting.
     */
    private fun showCardDetails(eCBInformation: ECBInformation) {
        view.setBlurred(false, !buildVersion.isRecentSdk())
        view.showCardValues(
            formatPan(eCBInformation.ePan ?: ""),
            formatExpirationDate(eCBInformation.expirationDateEPan ?: ""),
            eCBInformation.cvv2EPan ?: ""
        )
    }



    /**
     * The success result is destructured into a code part, which supplies cvx2, and an encryption
     * part, which supplies the PAN and expiry date. Unlike the ECB path, no tag is sent on success
     * before the request or on error.
     */
    private fun loadDigitalCardInformation() {
        (useCase.getCvvInformation(
                cardDataProvider.currentCard.cardId,
                configuration.userParameters.bankCode, cardDataProvider.currentCard.expirationDate,
                cardDataProvider.currentCard.productLabel,
                cardDataProvider.currentCard.maskedPan
            )).handleSubscription(
            { (code, encryption) ->
                tagManager.tag(
                    "gestiondecontrat_application_Pageload_moyensdepaiement_cartedigitale_accueilcartedigitale"
                )
                view.setBlurred(false, !buildVersion.isRecentSdk())
                view.showCardValues(
                    formatPan(encryption.primaryAccountNumber ?: ""),
                    formatExpirationDate(encryption.cardExpirationDate ?: ""),
                    code.cvx2 ?: ""
                )
            },
            {
                view.showPlaceholderValues()
                view.showGenericError(it)
            })
    }


    /**
     * Parses the string with the compact year-month formatter and renders it with formatFull, so
     * the input must match that pattern or parsing throws.
     */
    fun formatExpirationDate(yyyyMMDate: String) =
        LocalDate.parse(yyyyMMDate, DateFormatter.compactYearMonth).formatFull()

    private fun loadEcbInformation() {
        // The page-load tag is sent before the request is made, so it is recorded even when the
        // call later fails.
        this.tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_visualisationpan"
        )
        (useCase.getEcbInformation(
                cardDataProvider.currentCard.cardId,
                cardDataProvider.currentCard.attachedCardId ?: "",
                cardDataProvider.currentCard.enrollmentId ?: ""
            )).handleSubscription(
            { showCardDetails(it) },
            {
                tagManager.tag(
                        "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible"
                    )
                    view.showPlaceholderValues()
                    view.showGenericError(it)
                })
    }

    // Groups the PAN digits by blocks of 4, separated by a space
    fun formatPan(originalPAN: String): String {
        // Example: "1234567890123456" becomes "1234 5678 9012 3456", and "123456" becomes "1234
        // 56". Empty input returns an empty string.
        var formattedPAN = ""

        for (i in 0 until originalPAN.length) {
            formattedPAN += originalPAN[i]
            // A space follows indexes 3, 7, 11 and so on, but the length check stops a trailing
            // space when the length is a multiple of 4.
            if (i % 4 == 3 && i < originalPAN.length - 1) {
                formattedPAN += " "
            }
        }

        return formattedPAN
    }

    /**
     * Hides the card again by blurring it, putting placeholders back and showing the action area,
     * from which loading can be started again.
     */
    override fun onTimeout() {
        view.setBlurred(true, false)
        view.showPlaceholderValues()
        view.showActionArea()
    }

    /**
     * Undoes formatPan by removing every space, so "1234 5678" is copied as "12345678".
     */
    override fun buildCopyData(formattedPAN: String) = formattedPAN.replace(" ", "")

    companion object
}
