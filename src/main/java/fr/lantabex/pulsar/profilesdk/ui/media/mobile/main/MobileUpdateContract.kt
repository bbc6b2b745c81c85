/*
 * Contract for the mobile number update screen. Presenter receives the view's input, submit and
 * step-up events. View exposes the rendering and navigation that the presenter drives in reply.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.main

import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface MobileUpdateContract {

  interface Presenter : BasePresenter<View> {

    fun updateMobile(mobile: String)

    fun onMobileInputChanged(mobile: String)

    fun onCountryCodeChanged(countryCode: String)

    fun onPhoneCodeChanged(phoneCode: String)

    /**
     * MobileUpdateActivity passes true when the number's usage is PROFESSIONAL.
     */
    fun initialize(isMobilePhonePro: Boolean)

    /**
     * MobileUpdateActivity calls this from requestVerification with the field text alone, without
     * a country code.
     */
    fun verifyReference(reference: String)

    fun setCurrentMobile(mobilePhone: String)

    fun onStepUpSuccess()

    fun onStepUpAborted()

    fun onStepUpError(error: StepUpResult.Error)
  }

  interface View : BaseView<Presenter> {

    fun closeCancelled()

    fun showValidation(mediaValidation: MediaValidation)

    fun showMobilePhone(mobilePhone: String)

    fun closeFlow()

    fun requestVerification()

    fun showProgress()

    fun clearError()

    fun goToSuccess()

    fun navigateToNextStep()

    fun showTitle(title: StringFactory)

    fun setCountryChoiceEnabled(countryChoiceEnabled: Boolean, flagEnabled: Boolean)
  }
}
