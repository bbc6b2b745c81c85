/*
 * Drives the tax notice interstitial. It builds a title from the user's first name and checks a
 * folder id through ProfileUseCase when collection is requested. Depending on the check, it opens
 * the collection web view with a formatted URL or shows the thank screen. onCollectStarted stores
 * the folder id that onResultReturned later passes to getDigitalFolder, so it has to run before
 * the result returns. Every outcome of that lookup other than true ends in close(), and page loads
 * and clicks are tagged through TagManager.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.CollectType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

/**
 * TaxNotice interstitial presenter.
 */
class TaxNoticeInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val interstitialManager: InterstitialManager,
    private val useCase: ProfileUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<TaxNoticeInterstitialContract.View>(scheduler), TaxNoticeInterstitialContract.Presenter {

    /**
     * Set only by onCollectStarted. If that never ran, null is passed to getDigitalFolder as it
     * is.
     */
    private var digitalFolderId: String? = null

    override fun onResultReturned() {
        view.showCollectErrorMessage()
        // The boolean result picks the outcome: true shows the thank screen, false leaves through
        // close().
        useCase.getDigitalFolder(digitalFolderId)
            .handleSubscription(
                {
                    if (it) view.showThankScreen() else close()
                },
                {
                    // A failed lookup is tagged and logged, then closes exactly like a false
                    // result, so the user sees no separate error here.
                    tagManager.tag("profil_application_Pageload_avisimposition\u2013erreur")
                    Timber.e(it)
                    close()
                }
            )
    }

    override fun onCollectRequested(drcFolderId: String?) {
        tagManager.tag("profil_application_Clickevent_avisimposition-interstitiel_transmettre")
        view.showCollectErrorMessage()
        // A null or empty folder id never reaches the use case, and the error is shown at once.
        if (drcFolderId.isNullOrEmpty()) {
            view.showError(
                fromResources(R.string.I),
                fromResources(R.string.L)
            )
        } else {
            // The returned model decides the branch: a non-empty digitalFolderId opens the web
            // view, an empty one does not.
            useCase.checkDigitalFolder(drcFolderId)
                .handleSubscription(
                    { digitalFolderModel ->
                        if (digitalFolderModel.digitalFolderId.isNotEmpty()) {
                            // The URL comes from the profile module's collect URL key, formatted
                            // with the DRC collect type code and the model's business act id. The
                            // folder id is passed to the view alongside it.
                            view.openCollectWebView(
                                digitalFolderModel.digitalFolderId,
                                pulsarConfiguration.findProfileModule().formatTechnicalParam(
                                    ProfileParams.USER_DETAILS_COLLECT_URL_KEY,
                                    CollectType.DRC.code,
                                    digitalFolderModel.businessActId
                                )
                            )
                        } else {
                            // An empty folder id from the check skips the web view and goes
                            // straight to the thank screen.
                            view.showThankScreen()
                        }

                    },
                    {
                        // The message text comes from the throwable itself, while the second text
                        // is the same resource used in the null-id branch.
                        view.showError(
                            it.getErrorMessage(),
                            fromResources(R.string.L)
                        )
                    }
                )
        }
    }

    override fun onCollectStarted(digitalFolderId: String?) {
        this.digitalFolderId = digitalFolderId
    }

    override fun onDismissNotification() {
        interstitialManager.dismiss()
    }

    override fun onMenuItemSelected() {
        tagManager.tag("profil_application_Pageload_avisimposition\u2013information")
        view.showGenericInterstitial()
    }

    /**
     * Only asks the view to show its dismiss action. The interstitial itself is dismissed through
     * onDismissNotification.
     */
    fun close() {
        view.showDismissAction()
    }

    override fun onErrorDismissed() {
        tagManager.tag("profil_application_Clickevent_avisimposition-interstitiel_plustard")
        close()
    }

    override fun onViewReady() {
        // A non-empty first name is passed as an argument to the v2 resource. An empty name falls
        // back to u2, which takes no argument.
        val title: StringFactory = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.v2, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.u2)
        }
        view.setTitle(title)
    }

    override fun start() {
        // Base start runs before the page load tag is sent.
        super.start()
        tagManager.tag("profil_application_Pageload_avisimposition\u2013interstitiel")
    }
}
