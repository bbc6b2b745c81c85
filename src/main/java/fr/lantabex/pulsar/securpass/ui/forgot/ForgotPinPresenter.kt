/*
 * Drives the forgot-PIN screen. On start it empties the outband cache, derives four analytics tag
 * values from the process context type, sends a page-load tag, and sets the description's
 * visibility from that same context type. When the view hands back a keyring id, only outband
 * usage first cancels that keyring's pending transactions. Every path, success or error, then
 * updates the logged user's keyring and navigates to enrolment with the same context type.
 */
package fr.lantabex.pulsar.securpass.ui.forgot

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import timber.log.Timber

class ForgotPinPresenter(
    scheduler: SchedulerProvider,
    private val retrievePendingTransactionsUseCase: SecurPassRetrievePendingTransactionsUseCase,
    private val tagManager: TagManager,
    private val securPassLoggedUserController: SecurPassLoggedUserController,
    private val securPassOutbandCache: SecurPassOutbandCache,
    private var processContextType: ProcessContextType
) : AbstractPresenter<ForgotPinContract.View>(scheduler),
    ForgotPinContract.Presenter {

    /**
     * These four tag fields start as UNDEFINED and are overwritten only by initTagParams, so they
     * hold real values only once start has run.
     */
    private var functionality: SecurPassCustomTags.Functionality =
        SecurPassCustomTags.Functionality.UNDEFINED
    private var origin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED
    private var type: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED
    private var context: SecurPassCustomTags.Context = SecurPassCustomTags.Context.UNDEFINED

    override fun start() {
        super.start()
        securPassOutbandCache.clear()
        // Must run before sendTag, or the page-load tag would carry the UNDEFINED defaults.
        initTagParams()
        tagManager.sendTag(
            tagKey = "securpass_application_Pageload_reinitialisercodesecurpass",
            tagFunctionality = functionality,
            tagOrigin = origin,
            tagType = type,
            tagContext = context
        )

        view.setDescriptionVisible(processContextType.isUsage())
    }

    private fun hideLoaderAndGoToEnrolment() {
        view.hideLoading()
        view.navigateToEnrolment(processContextType)
    }

    /**
     * A failed cancellation only adds an error log and then follows the same path as success, so
     * it never blocks enrolment.
     */
    private fun onCancelTransactionsError(keyringId: String) {
        Timber.e("----------- Error: transaction not cancelled!! -----------".addLogPrefix())
        verifyUserLoggedInAndGoToEnrolment(keyringId)
    }

    private fun onCancelTransactionsSuccess(keyringId: String) {
        Timber.i("----------- Pending transactions cancelled!! -----------".addLogPrefix())
        verifyUserLoggedInAndGoToEnrolment(keyringId)
    }

    /**
     * The loader shown here is hidden on both success and error of updateKeyring, so the user
     * always ends on enrolment.
     */
    private fun verifyUserLoggedInAndGoToEnrolment(keyringId: String) {
        view.showLoading()
        securPassLoggedUserController.updateKeyring(keyringId).handleSubscription(
            onSuccess = { hideLoaderAndGoToEnrolment() },
            onError = { hideLoaderAndGoToEnrolment() }
        )
    }

    /**
     * UNKNOWN and USAGE_INBAND skip cancellation and go straight to the keyring update.
     */
    override fun continueWithKeyring(keyringId: String) {
        if (processContextType == ProcessContextType.USAGE_OUTBAND) {
            refuseAllTransactionsForKeyring(keyringId)
        } else {
            verifyUserLoggedInAndGoToEnrolment(keyringId)
        }
    }

    /**
     * The loader shown here stays up through the cancel callbacks into
     * verifyUserLoggedInAndGoToEnrolment, which shows it again before the keyring update.
     */
    fun refuseAllTransactionsForKeyring(keyringId: String) {
        view.showLoading()
        retrievePendingTransactionsUseCase.retrieveAndCancelPendingTransactionsForKeyring(keyringId)
            .handleSubscription(
                onSuccess = { onCancelTransactionsSuccess(keyringId) },
                onError = { onCancelTransactionsError(keyringId) }
            )
    }

    /**
     * Example: USAGE_OUTBAND gives USAGE, SP_CODE_FORGOT, OUTBAND, OPERATION, while UNKNOWN gives
     * REINITIALISATION, SP_CODE_FORGOT, INBAND, SETTINGS. The type and context expressions have no
     * else branch, so a new ProcessContextType value would stop compilation until it is mapped.
     */
    private fun initTagParams() {
        functionality = when (processContextType) {
            ProcessContextType.UNKNOWN -> SecurPassCustomTags.Functionality.REINITIALISATION
            else -> SecurPassCustomTags.Functionality.USAGE
        }

        origin = SecurPassCustomTags.Origin.SP_CODE_FORGOT
        type = when (processContextType) {
            ProcessContextType.UNKNOWN, ProcessContextType.USAGE_INBAND -> SecurPassCustomTags.Type.INBAND
            ProcessContextType.USAGE_OUTBAND -> SecurPassCustomTags.Type.OUTBAND
        }
        context = when (processContextType) {
            ProcessContextType.UNKNOWN -> SecurPassCustomTags.Context.SETTINGS
            ProcessContextType.USAGE_INBAND, ProcessContextType.USAGE_OUTBAND -> SecurPassCustomTags.Context.OPERATION
        }
    }

}
