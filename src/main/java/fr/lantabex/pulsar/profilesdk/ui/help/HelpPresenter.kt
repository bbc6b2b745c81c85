/*
 * Loads the help content from the repository and turns the outcome into view calls, analytics tags
 * and, unless the flag is set, a user preferences initialization. A missing title or message falls
 * back to string resources.
 */
package fr.lantabex.pulsar.profilesdk.ui.help

import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class HelpPresenter(
        scheduler: SchedulerProvider,
        private val repository: ProfileBapiRepository,
        private val useCase: ProfileSdkUseCase,
        private val tagManager: TagManager) : AbstractPresenter<HelpContract.View>(scheduler), HelpContract.Presenter {

    override fun loadInterstitial(isFromMajco: Boolean) {
        // The loader is shown before the request so the screen has something visible until
        // displayContent or the error path replaces it.
        view.showLoading()
        // On error the next screen is started before close finishes this one, and the throwable is
        // logged with Timber.
        repository.getNotMyNumberInfo()
                .handleSubscription(
                        onSuccess = {
                            view.displayContent(
                                    title = it.title.stringOrDefault(R.string.help_default_title),
                                    message = it.message.stringOrDefault(R.string.help_default_message))

                            if (!isFromMajco) {
                                // A true isFromMajco skips this call on both outcomes, and each
                                // outcome sends its own page-load tag.
                                useCase.initUserPreferences()
                            }

                            tagManager.tag("accueil_application_Pageload_changementdenumeromobile")
                        },
                        onError = {
                            view.navigateToMobileDefault()

                            if (!isFromMajco) {
                                useCase.initUserPreferences()
                            }

                            tagManager.tag("accueil_application_Pageload_changementdenumeromobileerreur")

                            Timber.e(it)
                            view.close()
                        })
    }

    /**
     * Null or empty text picks the resource: null or "" gives
     * fromResources(R.string.help_default_title), while "Help" gives fromText("Help").
     */
    fun String?.stringOrDefault(defaultValue: Int): StringFactory =
            if (this.isNullOrEmpty()) {
                fromResources(defaultValue)
            } else {
                // The receiver is non-null here because isNullOrEmpty returned false.
                fromText(this!!)
            }
}
