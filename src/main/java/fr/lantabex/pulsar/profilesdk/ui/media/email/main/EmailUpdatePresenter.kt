/*
 * Drives an email-edit screen: typed text is pushed into a subject, debounced, checked locally and
 * optionally by a remote check, and each result becomes a validation state for the view. At start,
 * outside the pro app, the civil status is fetched; with feature flags and the draft's contact
 * flag it later decides whether a newsletter incitement step follows a successful update. The
 * subject replays only its latest entry, so text entered before start is still checked once start
 * subscribes.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.main

import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures.PROFILE_FEATURE_CCUB_MEDIA_CONTROL_ENABLED
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures.PROFILE_FEATURE_NEWSLETTERS_EMAIL_INCITEMENT
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys.DQE_UNKNOWN_EMAIL
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys.EMPTY
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys.VALID
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures.IS_PRO_APP
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajor
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import timber.log.Timber

class EmailUpdatePresenter(
    scheduler: SchedulerProvider,
    private val useCase: ProfileSdkUseCase,
    private val config: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<EmailUpdateContract.View>(scheduler), EmailUpdateContract.Presenter {

    private val subject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Falls back to a default Email when the selected media is absent or is not an Email.
     */
    private val draftEmail: Email = useCase.getSelectedMedia() as? Email ?: Email()
    /**
     * Stays null in the pro app, when the fetch fails, or until it completes.
     */
    private var civilStatus: CivilStatus? = null

    private fun withReference(reference: String) = draftEmail.copy(reference = reference)

    override fun start() {
        tagManager.tag("profil_application_Pageload_modificationemail-1-saisie")

        if (!config.isFeatureEnabled(IS_PRO_APP)) {
            useCase.getCivilStatus()
                .handleSubscription(
                    onSuccess = { civilStatus = it },
                    onError = { Timber.w(it) }
                )
        }

        // With 500 ms debounce, typing "ab" then "abc" within that window checks only "abc";
        // identical consecutive text is skipped; switchMap drops a pending check when newer text
        // arrives. On error, start runs again, repeating the page tag and civil status fetch
        // before resubscribing.
        subject
            .debounce(500, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .distinctUntilChanged()
            .observeOn(scheduler.mainThreadScheduler)
            .doOnNext { view.clearError() }
            // A failed check is treated as a valid address
            .switchMap { validateEmailRemotely(it).onErrorReturn { VALID }.toObservable() }
            .handleSubscription(
                onNext = ::showValidation,
                onError = { start() }
            )
    }

    private fun matchesEmailPattern(email: String) =
        EMAIL_PATTERN.matcher(email).matches()

    private fun showValidation(media: MediaControlKeys) =
        view.showValidation(media.toValidation())

    /**
     * VALID and EMPTY carry no message; every other key passes its error resource and parameters
     * to the view.
     */
    private fun MediaControlKeys.toValidation() = when (this) {
        VALID -> MediaValidation(true)
        EMPTY -> MediaValidation(false)
        else -> MediaValidation(false, this.errorRes, this.params.toList())
    }

    /**
     * Cheap checks come first, so the remote call runs only for non-empty text that matches the
     * pattern and only when the feature is on; a timeout after 10 seconds fails the Single, which
     * the caller maps to VALID.
     */
    private fun validateEmailRemotely(email: String): Single<MediaControlKeys> = when {
        email.isEmpty() -> Single.just(EMPTY)
        !matchesEmailPattern(email) -> Single.just(DQE_UNKNOWN_EMAIL)
        config.isFeatureEnabled(PROFILE_FEATURE_CCUB_MEDIA_CONTROL_ENABLED) ->
            useCase.validateEmail(email).timeout(10, TimeUnit.SECONDS)
        else -> Single.just(VALID)
    }

    override fun updateEmail(reference: String) {
        // Evaluated at click time, so the civil status used is whatever has been loaded by then.
        val displayIncitement = config.isFeatureEnabled(PROFILE_FEATURE_NEWSLETTERS_EMAIL_INCITEMENT) &&
            draftEmail.isContact.not() && civilStatus.isMajor()

        val updatedMedia = withReference(reference)

        tagManager.tag("profil_application_Clickevent_modificationemail-1-saisie_valider")
        tagManager.tag("profil_application_Pageload_modificationemail-3-confirmationfin")

        // Shown before the update request is sent, independent of its outcome.
        view.showInfoMessage()
        useCase
            .updateMedia(updatedMedia)
            .handleSubscription(
                onSuccess = {
                    if (displayIncitement) {
                        // Only when the incitement step follows is the updated email stored as the
                        // selected media.
                        useCase.setSelectedMedia(updatedMedia)
                        tagManager.tag("profil_application_Pageload_incitationoptinemail")
                    }

                    view.showNextStep(displayIncitement, config.isFeatureEnabled(IS_PRO_APP))
                },
                onError = { view.showUpdateFailed(it.getErrorMessage()) }
            )
    }

    override fun onEmailChanged(reference: String) = subject.onNext(reference)

    companion object {
        private val EMAIL_PATTERN: Pattern =
            Pattern.compile("[a-zA-Z0-9-_.+]{2,}@[a-zA-Z0-9-_.]{2,}\\.[a-zA-Z]{2,}")
    }
}
