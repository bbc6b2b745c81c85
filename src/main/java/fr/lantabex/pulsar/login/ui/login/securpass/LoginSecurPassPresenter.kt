/*
 * Handles the SecurPass login step for its view. Each user action is tagged through TagManager,
 * forwarded to LoginUseCase and answered by a call on the view. start() tags the page load and
 * updates the SecurPass state, and confirmByOtherPhone() hands over to fallback authentication. A
 * dismiss request only opens the cancel dialog, while cancelLogin() does the actual cancel.
 */
package fr.lantabex.pulsar.login.ui.login.securpass

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendTag

internal class LoginSecurPassPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<LoginSecurPassContract.View>(scheduler), LoginSecurPassContract.Presenter {
    override fun confirmByOtherPhone() {
        tagManager.sendTag(
            "securpass_application_Clickevent_usage_operationaconfirmersurautretelephone",
            tagFunctionality = SecurPassCustomTags.Functionality.USAGE,
            tagOrigin = SecurPassCustomTags.Origin.UNKNOWN,
            tagType = SecurPassCustomTags.Type.OUTBAND
        )
        // The view forwards this as a dismiss to the host callback, leaving this step.
        view.showFallbackAuth()
        loginUseCase.refreshSessionCompletable()
    }

    override fun isDismissible(): Boolean {
        // Shows the confirmation dialog instead of dismissing right away, and returns true in
        // every case.
        view.showCancelDialog()
        return true
    }

    override fun cancelLogin() {
        // The cancel call is subscribed and its result is not observed; view.cancel() then clears
        // the presenter as listener and closes the screen.
        loginUseCase.cancelLogin().subscribe()
        view.cancel()
    }

    override fun start() {
        super.start()
        tagManager.sendTag(
            "securpass_application_Pageload_usage_operationaconfirmersurautretelephone",
            tagFunctionality = SecurPassCustomTags.Functionality.USAGE,
            tagOrigin = SecurPassCustomTags.Origin.UNKNOWN,
            tagType = SecurPassCustomTags.Type.OUTBAND
        )
        loginUseCase.computeSecurPassStateFor(false)
        loginUseCase.onSecurPassRecognized()
    }
}
