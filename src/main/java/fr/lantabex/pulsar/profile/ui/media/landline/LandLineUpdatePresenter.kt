/*
 * Backs the landline phone edit screen: it checks typed numbers, then updates or deletes the
 * selected landline through the use case. Text sent to checkNumber goes into a subject that
 * start() subscribes to. After a pause in typing, that text is matched against the current
 * country's regex and the result is shown as a MediaValidation. validateNumber separately checks
 * only the length and toggles the submit button. updateLandLine and confirmDelete build the new
 * reference from the phone code and number, show progress, then report success or error. start()
 * must run first, since it creates the validation subscription.
 */
package fr.lantabex.pulsar.profile.ui.media.landline

import fr.lantabex.pulsar.comm.ria.services.Lookup
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.LandLinePhone
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

internal class LandLineUpdatePresenter(
    scheduler: SchedulerProvider,
    private val useCase: ProfileSdkUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<LandLineUpdateContract.View>(scheduler), LandLineUpdateContract.Presenter {
    /**
     * Holds the latest typed number. As a BehaviorSubject it replays that value to each new
     * subscription, so a resubscribe from start() checks the current text again.
     */
    private val inputSubject = BehaviorSubject.create<String>()
    /**
     * Defaults to the French code until onCountryChanged runs. normalizeReference, validatePhone
     * and isValidating read it when they run, so a debounced check uses whatever country is chosen
     * by then.
     */
    private var countryCode: String = CountryEnum.FRANCE.code

    override fun start() {
        // A check runs only after input has been quiet for 500 ms, and identical consecutive text
        // is skipped. A failing check is shown as valid rather than ending the stream. An error on
        // the stream itself calls start() again, which also repeats the view setup and the page
        // tag.
        inputSubject.debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .distinctUntilChanged()
            .flatMap { validateReference(it).onErrorReturn { Lookup.VALID }.toObservable() }
            .handleSubscription(onNext = { showValidation(it) }, onError = { start() })

        view.setPhoneCodeEnabled(isInternationalEnabled())
        resetPhoneNumber()

        tagManager.tag("profil_application_Pageload_modificationnumerofixe-1-saisie")
    }

    override fun requestDelete() {
        tagManager.tag("profil_application_Clickevent_modificationnumerofixe:1:saisie_supprimermonnumerofixe")
        view.showDeleteDialog()
    }

    override fun canDelete() = configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_DELETE_LANDLINE)

    override fun onCountryChanged(countryCode: String) {
        this.countryCode = countryCode
    }

    override fun checkNumber(reference: String) {
        inputSubject.onNext(reference)
    }

    override fun confirmDelete(reference: String, phoneCode: String) {
        view.showProgressMessage(R.string.y2)
        useCase.deleteMedia(buildLandLine(reference, phoneCode)).handleSubscription(
            onSuccess = { view.navigateToSuccess() },
            onError = { view.showError(it.getErrorMessage()) }
        )
    }

    override fun updateLandLine(reference: String, phoneCode: String) {
        view.showProgressMessage(R.string.z2)
        useCase.updateMedia(buildLandLine(reference, phoneCode), phoneCode).handleSubscription(
            onSuccess = {
                tagManager.tag("profil_application_Pageload_modificationnumerofixe-2-confirmationfin")
                view.onUpdateSucceeded()
            },
            onError = { view.showError(it.getErrorMessage()) }
        )
    }

    override fun validateNumber(reference: String) {
        val maxLength =
            if (configuration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) 21 else 18
        // Submit is enabled for 1 to 20 characters when REQUIRE_USER_CE is on, and 1 to 17
        // otherwise, matching the digit caps set in resetPhoneNumber. For example, 18 characters
        // without the feature disables submit and shows the error.
        val enable: Boolean = reference.length in 1 until maxLength

        val validation = createValidation(enable)
        view.setSubmitEnabled(enable)
        view.showMediaValidation(validation)
    }

    override fun resetPhoneNumber() {
        val max = if (configuration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) 20 else 17
        view.setMaxDigits(max)
    }

    /**
     * True only for the French code, the single entry in countryCodes.
     */
    override fun isValidating() = countryCode in countryCodes

    private fun buildLandLine(reference: String, phoneCode: String): LandLinePhone {
        // The cast throws if the selected media is not a LandLinePhone. The copy keeps its other
        // fields and replaces only the reference, with the phone code placed in front of the
        // normalized number.
        val media = useCase.getSelectedMedia() as LandLinePhone
        return media.copy(reference = phoneCode + normalizeReference(reference))
    }

    // A full-length French number loses its leading digit before the phone code is prepended
    private fun normalizeReference(reference: String): String {
        return if (countryCode == CountryEnum.FRANCE.code && CountryEnum.FRANCE.phoneLength == reference.length)
            reference.drop(1)
        else
            reference
    }

    private fun isInternationalEnabled() =
        configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_LANDLINE_INTERNATIONAL)

    private fun validatePhone(phone: String): Single<Lookup> {
        // The regex belongs to whichever country countryCode names at this moment, and it is
        // compiled again on every check.
        val result = CountryEnum.fromCode(countryCode).phoneRegex
        return matchPhone(Pattern.compile(result), phone)
    }

    /**
     * matches() must cover the whole string, so a number with any extra characters around the
     * pattern gives REGEX.
     */
    private fun matchPhone(pattern: Pattern, phone: String): Single<Lookup> = if (pattern.matcher(
            phone
        ).matches()
    ) {
        Single.just(Lookup.VALID)
    } else {
        Single.just(Lookup.REGEX)
    }

    private fun showValidation(lookup: Lookup) {
        val validation = validationFor(lookup)
        view.showMediaValidation(validation)
    }

    private fun createValidation(enable: Boolean): MediaValidation =
        MediaValidation(enable, if (enable) null else R.string.x2)

    /**
     * Only REGEX and INVALID count as failures; VALID and any other lookup show as valid with no
     * error.
     */
    private fun validationFor(lookup: Lookup): MediaValidation = when (lookup) {
        Lookup.REGEX,
        Lookup.INVALID -> MediaValidation(isValid = false, error = R.string.x2)
        else -> MediaValidation(isValid = true)
    }

    private fun validateReference(reference: String): Single<Lookup> {
        return validatePhone(reference)
    }

    companion object {
        private const val DEBOUNCE_TIME = 500L
        private val countryCodes = listOf(CountryEnum.FRANCE.code)
    }
}
