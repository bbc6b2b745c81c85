/*
 * Loads the SecurPass status, turns it into the list of settings entries and handles the actions
 * taken on that list. retrieveStatus fetches the state, then handleStatus calls displayStatus.
 * displayStatus stores the status in securPassStatus, picks the entries, shows them and sends the
 * settings page tag. The biometry, close and reset handlers read that stored status later, so they
 * depend on a load having succeeded first. Each failure sends an error tag before the view gets a
 * specific exception to show.
 */
package fr.lantabex.pulsar.securpass.ui.settings

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.isClosureEnabled
import fr.lantabex.pulsar.securpass.configuration.isEnforcedAuthenticationEnabled
import fr.lantabex.pulsar.securpass.configuration.isFriendlyNameEnabled
import fr.lantabex.pulsar.securpass.configuration.isSecretQuestionsEnabled
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.exceptions.CloseSecurPassException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassNoPanException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassStatusException
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassCloseUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.settings.adapters.ChangeSecurPassPinEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.CloseSecurPassEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.EnforcedAuthenticationEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.ForgottenSecurPassPinEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.FriendlyNameEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecretQuestionsEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassBiometryEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassFaqEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassSettingsEntry
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassStatusEntry
import timber.log.Timber

internal class SecurPassSettingsPresenter(
    scheduler: SchedulerProvider,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val biometricSecurPassManager: BiometricSecurPassManager,
    private val securPassCloseUseCase: SecurPassCloseUseCase,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<SecurPassSettingsContract.View>(scheduler), SecurPassSettingsContract.Presenter {

    /**
     * Assigned only in displayStatus. Because it is lateinit, reading it in any handler before a
     * status has been displayed throws UninitializedPropertyAccessException.
     */
    private lateinit var securPassStatus: SecurPassStatus

    /**
     * Runs only when closing succeeds. It logs and sends the deletion-confirmation page tag, then
     * shows success.
     */
    private fun showSuppressionConfirmation() {
        Timber.d(
            "SecurPass Tag: securpass_application_Pageload_confirmationsuppressionsecurpass".addLogPrefix()
        )
        tagManager.tag("securpass_application_Pageload_confirmationsuppressionsecurpass")
        view.showSuppressionSuccess()
    }

    /**
     * Used when the stored status has no pan, so the close use case is never called.
     */
    private fun handleTechnicalError() {
        tagManager.sendErrorTag(
            "securpass_application_Pageload_autre_erreur",
            SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
        )
        view.showError(SecurPassNoPanException())
    }

    private fun handleStatus(status: SecurPassStatus) {
        // Any exception from displayStatus is caught here, including the IllegalStateException
        // thrown for an unmatched status. It is tagged as a technical error, shown as an
        // IllegalStateException, and no entries or page tag follow.
        try {
            Timber.e(("Status in settings : ${status.isUserEnrolledLocallyActive()} ${"$"}").addLogPrefix())
            this.displayStatus(status)
        } catch (exception: Exception) {
            tagManager.sendErrorTag(
                "securpass_application_Pageload_autre_erreur",
                SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
            )
            view.showError(IllegalStateException())
        }
    }

    /**
     * Used only for an active local enrolment. listOfNotNull drops each entry whose takeIf fails,
     * and the rest keep the written order. For example, with the friendly name, enforced
     * authentication and closure flags off, secret questions on and biometric hardware present,
     * the list is: status, biometry, secret questions, change PIN, forgotten PIN, FAQ. The
     * biometry entry is built, calling hasHardware and isBiometricEnabledFor, even when it is then
     * dropped. The Boolean is always false.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun buildSettingsEntries(): Pair<List<SecurPassSettingsEntry>, Boolean> =
        Pair(
            listOfNotNull<SecurPassSettingsEntry>(
                SecurPassStatusEntry(R.string.V3),
                FriendlyNameEntry(securPassStateUseCase.getState())
                    .takeIf { pulsarConfiguration.isFriendlyNameEnabled },
                EnforcedAuthenticationEntry
                    .takeIf { pulsarConfiguration.isEnforcedAuthenticationEnabled },
                SecurPassBiometryEntry(
                    biometricSecurPassManager.hasHardware(),
                    biometricSecurPassManager.isBiometricEnabledFor(securPassStatus)
                ).takeIf { biometricSecurPassManager.hasHardware() },
                SecretQuestionsEntry(R.string.j4).takeIf { pulsarConfiguration.isSecretQuestionsEnabled },
                ChangeSecurPassPinEntry,
                ForgottenSecurPassPinEntry,
                CloseSecurPassEntry.takeIf { pulsarConfiguration.isClosureEnabled },
                SecurPassFaqEntry
            ),
            false
        )

    private fun displayStatus(status: SecurPassStatus) {

        // Must be stored before the branch, because buildSettingsEntries and trackSettingsPage
        // both read the field rather than the parameter.
        securPassStatus = status

        // The first true check wins. The three non-active states show only their own status entry
        // plus the FAQ. Among them, only the locally-locked case sets canUnlock to true.
        val pair: Pair<List<SecurPassSettingsEntry>, Boolean> = when {
            status.isEnrolmentLocked() -> {
                listOf(
                    SecurPassStatusEntry(R.string.d4),
                    SecurPassFaqEntry
                ) to false
            }
            status.isUserEnrolledLocallyOnValidation() -> {
                listOf(
                    SecurPassStatusEntry(R.string.h4),
                    SecurPassFaqEntry
                ) to false
            }
            status.isUserEnrolledLocallyActive() -> {
                buildSettingsEntries()
            }
            status.isUserEnrolledLocallyButLocked() -> {
                listOf(
                    SecurPassStatusEntry(R.string.X3),
                    SecurPassFaqEntry
                ) to true
            }
            else -> {
                // This is caught by handleStatus, so the view shows an error instead of entries.
                throw IllegalStateException()
            }
        }
        view.showEntries(pair.first, pair.second)
        // Tracking runs only after entries are shown, and never when the when block throws.
        this.trackSettingsPage()
    }

    private fun trackSettingsPage() {
        val status = securPassStatus

        // The switch is ON only for an active enrolment that already has a keyring for this
        // status. Locked and validation states always report OFF.
        val switchStatusPageProperty =
            if (status.isUserEnrolledLocallyActive() && biometricSecurPassManager.hasKeyringForStatus(status)) {
                SecurPassCustomTags.Switch.ON
            } else {
                SecurPassCustomTags.Switch.OFF
            }

        Timber.d(
            "SecurPass Tag: securpass_application_Pageload_reglagessecurpass, switch=${switchStatusPageProperty.text}".addLogPrefix()
        )
        tagManager.tag(
            "securpass_application_Pageload_reglagessecurpass",
            *arrayOf("switch" to switchStatusPageProperty.text)
        )
    }

    override fun onFriendlyNameClicked() {
        view.openFriendlyNameEditor()
    }

    override fun onBiometryToggled() {
        val status = securPassStatus
        // An existing keyring leads straight to the toggle view without sending the click tag.
        // Only the activation path is tagged.
        if (biometricSecurPassManager.hasKeyringForStatus(status)) {
            view.showBiometryToggle(biometricSecurPassManager.hasHardware())
        } else {
            tagManager.sendTag("securpass_application_Clickevent_reglagessecurpass_activertoggle")
            when {
                // The activation is offered once a biometric is enrolled on the phone. With none
                // enrolled, the unavailable message shows.
                !biometricSecurPassManager.isNoneEnrolled() -> {
                    view.showBiometryActivation(
                        biometricSecurPassManager.hasHardware(),
                        biometricSecurPassManager.isKeyguardSecure()
                    )
                }
                else -> {
                    view.showBiometryUnavailable()
                }
            }
        }
    }

    override fun onChangePinClicked() {
        view.openChangePin()
    }

    override fun retrieveStatus() {
        // The loading state shows before the fetch starts. On error, the tag's error type is
        // derived from the throwable, while the view always gets a SecurPassStatusException.
        view.showLoading()

        securPassStateUseCase.fetchState().handleSubscription({ status ->
                handleStatus(status)
            },
            {
                tagManager.sendErrorTag(
                    "securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.fromThrowable(it)
                )
                view.showError(SecurPassStatusException())
            }
        )
    }

    override fun onLockedEnrolmentClicked() {
        view.navigateToEnrolment(EnrolmentOriginType.LOCKED)
    }

    override fun closeSecurPass() {
        // Progress shows before the pan check, so a missing pan still shows progress before the
        // technical error.
        view.showCloseProgress()

        // A null pan goes to handleTechnicalError. Otherwise a successful close shows the
        // confirmation, and a failure is tagged and shown as a CloseSecurPassException.
        securPassStatus.pan
            ?.let { pan ->
                securPassCloseUseCase.close(pan).handleSubscription({
                        showSuppressionConfirmation()
                    },
                    { throwable ->
                        tagManager.sendErrorTag(
                            "securpass_application_Pageload_autre_erreur",
                            SecurPassCustomTags.ErrorType.fromThrowable(throwable)
                        )
                        view.showError(CloseSecurPassException())
                    }
                )
            } ?: handleTechnicalError()
    }

    override fun onBiometryResetRequested() {
        // The keyring entry is deleted by SecurPass id only when one exists for the stored status,
        // and the view is not updated here.
        if (biometricSecurPassManager.hasKeyringForStatus(securPassStatus)) {
            biometricSecurPassManager.deleteKeyringEntry(securPassStatus.getSecurPassId())
        }
    }

    /**
     * Sends the popin page tag before closing the popin.
     */
    override fun onPopinSuppressed() {
        Timber.d(
            "SecurPass Tag: securpass_application_Pageload_popinsuppressionsecurpass".addLogPrefix()
        )
        tagManager.tag("securpass_application_Pageload_popinsuppressionsecurpass")
        view.closePopin()
    }
}
