/*
 * Decides what the blocked-PIN screen shows and where re-initialisation leads. On start it clears
 * the outband cache, picks SECURPASS_ONLY or DEFAULT content from the constructor flag and sends a
 * page-load tag built from four tag fields. setProcessContextType fills three of those fields, so
 * the tag carries them only if it ran before start. Re-initialisation shows the loader, then
 * updates the keyring for outband usage or fetches the state otherwise, ending in
 * view.showEnrolment with LOCKED or TRANSFER, or in view.showError.
 */
package fr.lantabex.pulsar.securpass.ui.blocked

import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.blocked.entity.BlockedPinEntity
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator

class BlockedPinPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val stateUseCase: SecurPassStateUseCase,
    private val securPassLoggedUserController: SecurPassLoggedUserController,
    private val securPassOutbandCache: SecurPassOutbandCache,
    private val isFromSecurPassOnly: Boolean,
    private val securPassTransactionTranslator: SecurPassTransactionTranslator
) : AbstractPresenter<BlockedPinContract.View>(scheduler),
    BlockedPinContract.Presenter {

    /**
     * These tag dimensions start as UNDEFINED; context stays UNDEFINED because nothing here
     * assigns it.
     */
    private var functionality = SecurPassCustomTags.Functionality.UNDEFINED
    private var origin = SecurPassCustomTags.Origin.UNDEFINED
    private var tagType = SecurPassCustomTags.Type.UNDEFINED
    private var context = SecurPassCustomTags.Context.UNDEFINED

    /**
     * A status whose isUserEnrolledElsewhere is true leads to TRANSFER; any other status,
     * including a blocked PIN on this device, leads to LOCKED.
     */
    private fun resolveEnrolmentType(securPassStatus: SecurPassStatus) {
        val enrolmentOriginType = if (securPassStatus.isUserEnrolledElsewhere()) {
            EnrolmentOriginType.TRANSFER
        } else {
            EnrolmentOriginType.LOCKED
        }
        dispatchEnrolment(enrolmentOriginType)
    }

    private fun dispatchEnrolment(enrolmentOriginType: EnrolmentOriginType) {
        view.showEnrolment(enrolmentOriginType)
    }

    override fun setProcessContextType(processContextType: ProcessContextType) {
        functionality = SecurPassCustomTags.Functionality.USAGE
        // Taken from the translator's authentication transaction at the time of this call, not
        // when the tag is sent.
        origin = originOfTransaction(securPassTransactionTranslator.authenticationTransaction)
        // USAGE_OUTBAND maps to OUTBAND and USAGE_INBAND to INBAND; UNKNOWN and every other
        // context map to UNDEFINED.
        tagType = when (processContextType) {
            ProcessContextType.USAGE_OUTBAND -> SecurPassCustomTags.Type.OUTBAND
            ProcessContextType.USAGE_INBAND -> SecurPassCustomTags.Type.INBAND
            else -> SecurPassCustomTags.Type.UNDEFINED
        }
    }

    /**
     * The path is chosen from the argument, not from the context stored by setProcessContextType.
     */
    override fun reinitialiseSecurPass(keyringId: String, contextProcessType: ProcessContextType) {
        view.showLoader()
        if (contextProcessType == ProcessContextType.USAGE_OUTBAND) {
            // Enrolment starts as LOCKED whether the keyring update succeeds or not
            securPassLoggedUserController.updateKeyring(keyringId).handleSubscription(
                { dispatchEnrolment(EnrolmentOriginType.LOCKED) },
                { dispatchEnrolment(EnrolmentOriginType.LOCKED) }
            )
        } else {
            // Any context other than USAGE_OUTBAND, including UNKNOWN, takes this path; a fetch
            // failure shows the error and dispatches no enrolment.
            stateUseCase.fetchState().handleSubscription(
                { resolveEnrolmentType(it) },
                {
                    view.showError()
                }
            )
        }
    }

    override fun start() {
        super.start()
        // The cache is cleared on every start, before any content is shown.
        securPassOutbandCache.clear()
        val entity = if (isFromSecurPassOnly) {
            BlockedPinEntity.SECURPASS_ONLY
        } else {
            BlockedPinEntity.DEFAULT
        }
        view.showEntity(entity)
        // Sent on every start with whatever tag values are set at that moment.
        tagManager.sendTag(
            "securpass_application_Pageload_usage_reinitialisersecurpassbloque",
            functionality,
            origin,
            tagType,
            context
        )
    }
}
