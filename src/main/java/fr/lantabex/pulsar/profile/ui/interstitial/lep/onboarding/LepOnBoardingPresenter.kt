/*
 * Drives the LEP onboarding interstitial. It tags analytics, asks ProfileUseCase whether a
 * document collection or a digital folder exists, and turns each answer into a view call or a
 * dismissal through InterstitialManager. The only state is digitalFolderId. onDigitalFolderClicked
 * records it and onLaterClicked later sends it to the use case, so that click must come first for
 * a non-null id to go out. Each request shows loading first and goes through handleSubscription.
 * showYearsMessage builds the header texts from the given strings alone and makes no request.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.CollectType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class LepOnBoardingPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    private val tagManager: TagManager,
    private val interstitialManager: InterstitialManager
) : AbstractPresenter<LepOnBoardingContract.View>(scheduler),
    LepOnBoardingContract.Presenter {

    /**
     * Stays null until onDigitalFolderClicked runs, and only onLaterClicked reads it.
     */
    private var digitalFolderId: String? = null

    override fun onLaterClicked(notificationId: String?) {
        // With a null or empty notification id the interstitial closes at once and no request is
        // made.
        if (notificationId.isNullOrEmpty()) {
            closeInterstitial()
        } else {
            view.showLoading()
            // A true result routes to the thank page. A false result or any error closes the
            // interstitial instead.
            useCase.getDigitalFolder(digitalFolderId).handleSubscription(
                onSuccess = { hasDigitalFolder ->
                    if (hasDigitalFolder) {
                        view.goToThankPage()
                    } else {
                        closeInterstitial()
                    }
                },
                onError = {
                    closeInterstitial()
                }
            )
        }
    }

    override fun checkDocumentCollection(lepId: String?) {
        // The click is tagged even when lepId is null, and in that case nothing else happens.
        tagManager.tag("profil_application_Clickevent_livretepargnepopulaire-transmettre")
        lepId?.let {
            view.showLoading()
            // Inside onSuccess, it is the collection result, not lepId. The view gets the result's
            // digitalFolderId and a URL built from its businessActId, and an error becomes a
            // generic message.
            useCase.checkDocumentCollection(it).handleSubscription(
                onSuccess = {
                    view.openUrl(
                        it.digitalFolderId,
                        buildCollectUrl(it.businessActId)
                    )
                },
                onError = { error ->
                    view.showGenericMessage(MessageOptions(message = error.getErrorMessage()))
                }
            )
        }
    }

    override fun onDigitalFolderClicked(digitalFolderId: String) {
        this.digitalFolderId = digitalFolderId
    }

    override fun showYearsMessage(years: List<String>, endYear: String?) {
        // Mention header
        val mentionQuantity = fromQuantityResources(R.plurals.a, years.size)
        // A single year is shown as is and several are joined with " et ". For example, ["2023",
        // "2024"] gives "2023 et 2024", and an empty list gives an empty string.
        val mentionString = if (years.size == 1) {
            years.firstOrNull()
        } else {
            years.joinToString(separator = " et ")
        }
        val mentionTitle = fromQuantityResources(R.plurals.d, years.size, mentionString)

        // Mention text
        val mentionPrefixText = R.string.q0.fromResources()
        val endYearText = joinParts(" ", R.string.p0, R.string.m0.fromResources(endYear))
        // Each year string must parse as an Int, since the suffix pairs a year with the one before
        // it. For example, "2023" yields the arguments "2023" and "2022".
        val mentionYearSuffixText = R.string.s0.fromResources(
            years.firstOrNull()?.fromText(),
            years.firstOrNull()?.let { (it.toInt() - 1).toString() }?.fromText()
        )
        // Only a list of exactly two years gets a second suffix. With three or more years, no year
        // after the first gets one.
        val mentionSecondYearSuffixText = if (years.size == 2) {
            R.string.s0.fromResources(
                years.lastOrNull()?.fromText(),
                years.lastOrNull()?.let { (it.toInt() - 1).toString() }?.fromText()
            )
        } else {
            null
        }
        val mentionYearStringFactory = fromQuantityResources(R.plurals.c, years.size)
        val mentionSuffixText = R.string.r0.fromResources()
        val mention = joinParts("", 
            mentionPrefixText,
            endYearText,
            joinParts("", 
                mentionYearStringFactory,
                mentionYearSuffixText,
                mentionSecondYearSuffixText
            ),
            mentionSuffixText
        )
        view.showHeaderTitleMention(mentionQuantity, mentionTitle, mention)
    }

    /**
     * Every path of onLaterClicked that does not lead to the thank page ends here.
     */
    fun closeInterstitial() {
        interstitialManager.dismiss()
    }

    /**
     * Fills the collect URL configured in the profile module with the LEP collect type code and
     * the business act id.
     */
    internal fun buildCollectUrl(businessActId: String): String {
        return pulsarConfiguration.findProfileModule().formatTechnicalParam(
            ProfileParams.USER_DETAILS_COLLECT_URL_KEY,
            CollectType.LEP.code,
            businessActId
        )
    }

    override fun start() {
        // The page load is tagged after the base start has run.
        super.start()
        tagManager.tag("profil_application_Pageload_livretepargnepopulaire-transmettrejustificatif")
    }
}
