/*
 * Presenter for the savings-account interstitial. It sends analytics tags when the screen starts
 * and when the user defers it. It checks whether documents can be ordered for a given id, then
 * routes the view to a pop-in, onboarding or an error message. It closes the interstitial either
 * directly or after acknowledging a notification. It also builds the header, title and mention
 * texts from the user's first name and the list of years.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.BaseError
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class LepInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val interstitialManager: InterstitialManager,
    private val tagManager: TagManager,
    private val profileUseCase: ProfileUseCase
) : AbstractPresenter<LepInterstitialContract.View>(scheduler),
    LepInterstitialContract.Presenter {

    companion object {}

    override fun acknowledgeNotification(notificationId: String?) {
        tagManager.tag("profil_application_Clickevent_livretepargnepopulaire-plustard")
        // With a null id the interstitial is only dismissed. Otherwise confirmPopIn acknowledges
        // the notification first and then dismisses.
        if (notificationId != null) confirmPopIn(notificationId) else interstitialManager.dismiss()
    }

    override fun openLep(lepId: String?) {
        // A null id skips the loading state and goes straight to the default generic message.
        lepId?.let {
            view.showLoading()
            profileUseCase.checkDocumentCollection(it).handleSubscription(
                onSuccess = { (canOrder) ->
                    when {
                        canOrder -> {
                            view.showPopIn()
                        }
                        else -> {
                            view.goToOnBoarding()
                        }
                    }
                },
                onError = {
                    view.showGenericMessage(MessageOptions(message = it.getErrorMessage()))
                }
            )
        } ?: view.showGenericMessage()
    }

    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_livretepargnepopulaire-interstitiel")
    }

    override fun confirmPopIn(notificationId: String) {
        with(interstitialManager) {
            // Inside with, a member of interstitialManager with this name wins over the
            // presenter's own acknowledgeNotification.
            acknowledgeNotification(notificationId)
            dismiss()
        }
    }

    override fun initLepYears(years: List<String>, endYear: String) {
        // An empty first name selects the resource that takes no name argument.
        val header = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty())
            fromResources(
                R.string.w0,
                pulsarConfiguration.userParameters.getFirstName()
            )
        else fromResources(R.string.n0)

        val title = fromQuantityResources(R.plurals.a, years.size)
        // ["2021"] gives "2021", and ["2021", "2022"] gives "2021 et 2022". An empty list gives an
        // empty string, and the plurals then use a count of 0.
        val firstYearFomatted = if (years.size == 1) {
            years.first()
        } else {
            years.joinToString(
                separator = " et "
            )
        }
        // Three parts are joined with single spaces, and the plural choice follows years.size.
        val mention = joinParts(
            " ",
            R.string.o0,
            fromQuantityResources(R.plurals.b, years.size, firstYearFomatted),
            fromResources(R.string.m0, endYear)
        )

        view.displayTexts(title, header, mention)
    }
}
