/*
 * Drives a screen for changing the user's mobile number. It validates typed numbers as they change
 * and shows the result, then submits the chosen number. References pushed through verifyReference
 * enter searchSubject, and the chain built in start debounces them, checks them in checkPhone and
 * passes the outcome to displayValidation. updateMobile stores the number in mobile and calls
 * submitMobile, which sends it one of two ways depending on a feature flag. A successful step-up
 * reuses that stored number. countryCode and dialPrefix start on France and change only through
 * the view callbacks.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.main

import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntity
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getBapiErrorCode
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpResult
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class MobileUpdatePresenter(
    scheduler: SchedulerProvider,
    private val useCase: ProfileSdkUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<MobileUpdateContract.View>(scheduler), MobileUpdateContract.Presenter {

    /**
     * Holds the number accepted by updateMobile. It is null until then and is reset to null on a
     * step-up error, and submitMobile throws IllegalStateException while it is null.
     */
    private var mobile: String?

    private var nationalNumber: String
    var countryCode: String
        private set

    var dialPrefix: String
        private set

    /**
     * A BehaviorSubject replays its latest value to a new subscriber. A reference pushed before
     * start, or before start resubscribes after an error, is therefore still validated.
     */
    private val searchSubject = BehaviorSubject.create<String>()

    init {
        dialPrefix = CountryEnum.formatDialCode(CountryEnum.FRANCE.dialCode)
        countryCode = CountryEnum.FRANCE.code
        mobile = null
        nationalNumber = ""
    }

    val country: CountryEnum
        get() = CountryEnum.fromCode(countryCode)

    override fun onStepUpAborted() {
        view.closeFlow()
    }

    override fun initialize(isMobilePhonePro: Boolean) {
        if (isMobilePhonePro) {
            view.showTitle(R.string.u0.fromResources())
        } else {
            view.showTitle(R.string.t0.fromResources())
        }
    }

    override fun setCurrentMobile(currentMobile: String) {
        nationalNumber = currentMobile
    }

    override fun onPhoneCodeChanged(newCode: String) {
        dialPrefix = newCode
    }

    override fun onMobileInputChanged(newMobile: String) {
        // country is looked up again from countryCode on every call, so the length used here
        // follows the latest onCountryCodeChanged.
        if (newMobile.length > country.phoneLength) {
            view.showMobilePhone(newMobile)
        } else {
            view.requestVerification()
        }
    }

    override fun verifyReference(reference: String) {
        searchSubject.onNext(reference)
    }

    override fun start() {
        tagManager.tag("majcc_application_Pageload_majcc:miseajournumeromobile:saisienumero")
        // Only a reference left unchanged for 500 ms gets through, and a repeat of the previous
        // value is dropped. switchMap discards the check still running for an older reference, so
        // a late result cannot overwrite a newer one. A failed check is shown as VALID, and an
        // error reaching the subscriber makes start subscribe again, which also repeats the page
        // tag and the country-choice setup.
        searchSubject
                .debounce(500, TimeUnit.MILLISECONDS, scheduler.ioScheduler())
                .distinctUntilChanged()
                .observeOn(scheduler.mainThreadScheduler())
                .doOnNext {
                    view.clearError()
                }
                .switchMap { s ->
                    checkPhone(s)
                        .onErrorReturn { MediaControlKeys.VALID }
                        .toObservable()
                }.handleSubscription(
            {
                displayValidation(it)
            },
            onError = {
                start()
            }
        )
        // The first flag controls whether a country other than the default can be picked, and the
        // second controls whether the flag is displayed.
        view.setCountryChoiceEnabled(
            configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MOBILE_INTERNATIONAL),
            configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_DISPLAY_FLAG)
        )
    }


    /**
     * An empty reference gives EMPTY and never reaches the regex. A reference that fails the
     * current country's phoneRegex gives DQE_INVALID_MOBILE. A matching one is sent to the use
     * case when the remote-control flag is on, and otherwise counts as VALID straight away. A
     * remote call running past 10 s errors, and the chain in start turns that error into VALID.
     */
    private fun checkPhone(reference: String): Single<MediaControlKeys> = when {
        reference.isEmpty() -> {
            Single.just(MediaControlKeys.EMPTY)
        }
        reference.isNotEmpty() && matchesPattern(reference) -> {
            if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_CCUB_MEDIA_CONTROL_ENABLED)) {
                useCase.validatePhone(
                    reference,
                    CountryEnum.formatDialCode(country.dialCode)
                )
                    .timeout(10, TimeUnit.SECONDS)
            } else {
                Single.just(MediaControlKeys.VALID)
            }
        }
        else -> {
            Single.just(MediaControlKeys.DQE_INVALID_MOBILE)
        }
    }

    /**
     * A country with an empty phoneRegex puts no format constraint on the number, so every
     * non-empty reference passes.
     */
    private fun matchesPattern(reference: String): Boolean =
        country.phoneRegex.isEmpty() || Pattern.compile(country.phoneRegex)
            .matcher(reference)
            .matches()

    override fun onStepUpSuccess() {
        submitMobile()
    }

    override fun onCountryCodeChanged(code: String) {
        countryCode = code
    }

    /**
     * Clears the stored number, then reports the step-up label, or an empty string when there is
     * none, which tags the error and closes the flow as cancelled.
     */
    override fun onStepUpError(stepUpResult: StepUpResult.Error) {
        tagManager.tag("profil_application_Pageload_modificationnumeromobile-2-erreur-securpass")
        mobile = null
        reportError(stepUpResult.errorLabel ?: "")
    }

    override fun updateMobile(newMobile: String) {
        // A France code, compared case-insensitively, is always allowed. Any other country needs
        // the international flag, otherwise the attempt is tagged as a functional error and the
        // flow closes without submitting.
        if (isFrance() || isInternationalEnabled()) {
            mobile = newMobile
            submitMobile()
        } else {
            tagManager.tag(
                "profil_application_Pageload_modificationnumeromobile–erreurfonctionnelle",
                "typeErreur" to "numéro international"
            )
            view.closeFlow()
        }
    }

    private fun isInternationalEnabled(): Boolean =
        configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MOBILE_INTERNATIONAL)

    internal fun isFrance(): Boolean =
        countryCode.equals(CountryEnum.FRANCE.code, true)

    private fun submitMobile() {
        val localMobile = mobile ?: error("Mobile should be set")
        view.showProgress()

        // With the OTP flag on, the raw number and dialPrefix go to the secured endpoint, and the
        // response decides between the next step and the success screen. With it off, the media is
        // updated directly and success follows at once.
        if (configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_OTP_EMAIL_MOBILE)) {
            useCase.postSecuredPhoneUpdate(
                    securedPhoneUpdateEntity = SecuredPhoneUpdateEntity(
                        newPhoneCountryCode = dialPrefix,
                        newPhoneNumber = mobile.orEmpty()
                    )
                ).handleSubscription(
                onSuccess = {
                    if (it.accepted) {
                        view.navigateToNextStep()
                    } else {
                        // A refused update leads to the success screen.
                        view.goToSuccess()
                    }
                },
                onError = {
                    if (it.getBapiErrorCode().equals(
                            "insufficientAuthentLevelInformationsClient",
                            true
                        ) &&
                        it.message.equals("Informations client manquantes", true)
                    ) {
                        view.navigateToNextStep()
                    } else {
                        reportError(it.message.toString())
                    }
                }
            )
        } else {
            useCase.updateMedia(
                    media = buildMobilePhone(localMobile),
                    phoneCode = dialPrefix
                ).handleSubscription(
                onSuccess = {
                    view.goToSuccess()
                },
                onError = { reportError(it.message.toString()) }
            )
        }
    }

    /**
     * With a country phoneLength of 10, "0612345678" has 10 characters, so it loses its first
     * digit and becomes "612345678". That is appended to the dial code before formatting, while a
     * 9-character input is kept whole. The selected media must be a MobilePhone, or the cast
     * throws ClassCastException.
     */
    private fun buildMobilePhone(localMobile: String): MobilePhone {
        // Drop the first digit when the number has the country's full national length
        val localNationalNumber =
            localMobile.run { if (country.phoneLength == length) drop(1) else this }
        val localE164Mobile = CountryEnum.formatDialCode(country.dialCode + localNationalNumber)
        val media = useCase.getSelectedMedia()

        return (media as MobilePhone).copy(
            reference = localE164Mobile
        )
    }

    @Suppress("NullableToStringCall")
    private fun reportError(message: String) {
        tagManager.tag(
            "profil_application_Pageload_modificationnumeromobile–erreurtechnique",
            "typeErreur" to message
        )
        view.closeCancelled()
    }

    /**
     * VALID and EMPTY both carry no error message, so an empty field is marked invalid without
     * showing text. Every other key adds its error resource and parameters.
     */
    private fun toMediaValidation(mediaValidation: MediaControlKeys): MediaValidation =
        when (mediaValidation) {
            MediaControlKeys.VALID ->
                MediaValidation(isValid = true)
            MediaControlKeys.EMPTY ->
                MediaValidation(isValid = false)
            else ->
                MediaValidation(
                    isValid = false,
                    error = mediaValidation.errorRes,
                    params = mediaValidation.params.toList()
                )
        }

    private fun displayValidation(mediaValidation: MediaControlKeys) {
        view.showValidation(toMediaValidation(mediaValidation))
    }

    companion object
}
