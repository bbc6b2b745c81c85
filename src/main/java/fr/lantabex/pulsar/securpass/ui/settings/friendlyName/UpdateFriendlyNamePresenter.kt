/*
 * Presenter for renaming the device from settings. start hides the info box, fills the field with
 * the use case's current name and sends a page-load tag. updateFriendlyName shows loading and runs
 * the update through the base class's subscription handling. On success it closes the view. On
 * error it logs, sends a technical-error tag and shows the generic error.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.UpdateFriendlyNameUseCase
import timber.log.Timber

internal class UpdateFriendlyNamePresenter(
        scheduler: SchedulerProvider,
        private val updateFriendlyNameUseCase: UpdateFriendlyNameUseCase,
        private val tagManager: TagManager
) : FriendlyNameBasePresenter(scheduler) {


    /**
     * A no-op here, so the fragment's back press and dismiss paths do nothing extra for this
     * process.
     */
    override fun cancel() {
        // N/A
    }

    override fun updateFriendlyName(friendlyName: String) {
        view.showLoading()
        updateFriendlyNameUseCase.updateFriendlyName(friendlyName)
            .handleSubscription(
                onSuccess = { view.close() },
                // Permits to send an specific TagManager Error
                onError = {
                    Timber.e(it)
                    tagManager.sendErrorTag(
                        tagKey = "securpass_application_Pageload_autre_erreur",
                        errorType = SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                    )
                    // Default error handling
                    view.showGenericError(it)
                })
    }


    override fun start() {
        super.start()
        with(view) {
            hideInfoBox()
            // Setting the text makes the fragment's text watcher report the loaded name back
            // through onTextChanged.
            setFriendlyName(friendlyName)
        }
        tagManager.sendTag(
            tagKey = "securpass_application_Pageload_nomdutelephoneassocie"
        )
    }

    /**
     * Re-read from the use case on every access rather than cached.
     */
    val friendlyName: String
        get() = updateFriendlyNameUseCase.getCurrentFriendlyName()
}
