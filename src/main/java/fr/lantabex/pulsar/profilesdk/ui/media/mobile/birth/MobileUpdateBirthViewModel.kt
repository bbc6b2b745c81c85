/*
 * Drives a phone-number change that is confirmed by birthday. start picks the country and shows
 * content, and onNextClicked posts the old and new numbers with the reformatted birthday, then
 * awaits the use case. An OK response emits GoToSuccess. A non-OK response or an error hides the
 * loader and goes through processFailure, whose attempts counter chooses between the retry modal
 * and GoToModOp.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntity
import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntityResponse
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatLong
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import kotlinx.coroutines.rx3.await

class MobileUpdateBirthViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: ProfileSdkUseCase
) :
    BaseViewModel(
        dispatcherProvider = dispatcherProvider,
        initialState = MobileUpdateBirthState.Loading
    ) {

    /**
     * Counts failed submits; it is only incremented, so it spans every onNextClicked call for this
     * view model's lifetime.
     */
    private var attempts = 0

    // Shows the retry modal for the first two failures, then redirects on the third
    private suspend fun processFailure() {
        if (++attempts < 3) {
            // A new ShowContent without a country, so country falls back to its FRANCE default
            // rather than the value set in start.
            setState(
                MobileUpdateBirthState.ShowContent(
                    loader = MobileUpdateBirthStateLoader.ToasterHide,
                    shouldShowModal = true,
                )
            )
        } else {
            // Sent as an effect, so the state stays the ToasterHide content set just before
            // processFailure.
            sendEffect(MobileUpdateBirthEffect.GoToModOp)
        }
    }

    /**
     * The birthday arrives in compactDate format and is sent in long format. The loader is hidden
     * before the response is checked, and onError hides it too before counting a failure.
     */
    fun onNextClicked(
        phoneCountryCode: String,
        phoneNumber: String,
        newPhoneCountryCode: String,
        newPhoneNumber: String,
        birthday: String
    ) = launchAction(
        block = {
            setState(MobileUpdateBirthState.ShowContent(MobileUpdateBirthStateLoader.ToasterLoading))
            val securedPhoneUpdate = SecuredPhoneUpdateEntity(
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber,
                newPhoneCountryCode = newPhoneCountryCode,
                newPhoneNumber = newPhoneNumber,
                birthday = birthday.parseDate(DateFormatter.compactDate).formatLong(),
            )
            val response = useCase.postSecuredPhoneUpdate(securedPhoneUpdate).await()
            setState(MobileUpdateBirthState.ShowContent(MobileUpdateBirthStateLoader.ToasterHide))
            if (response.response == SecuredPhoneUpdateEntityResponse.OK) {
                sendEffect(MobileUpdateBirthEffect.GoToSuccess)
            } else {
                processFailure()
            }
        },
        onError = {
            setState(MobileUpdateBirthState.ShowContent(MobileUpdateBirthStateLoader.ToasterHide))
            processFailure()
        }
    )

    /**
     * A null or empty code falls back to FRANCE's phone code before it is mapped to a CountryEnum.
     */
    fun start(countryCode: String?) {
        val phoneCountryCode = countryCode?.takeIf { it.isNotEmpty() }
            ?: CountryEnum.toPhoneCountryCode(CountryEnum.FRANCE.code)
        action {
            val country = CountryEnum.fromPhoneCountryCode(phoneCountryCode)
            setState(
                MobileUpdateBirthState.ShowContent(
                    loader = MobileUpdateBirthStateLoader.ToasterHide,
                    country = country,
                )
            )
        }
    }

    companion object

}
