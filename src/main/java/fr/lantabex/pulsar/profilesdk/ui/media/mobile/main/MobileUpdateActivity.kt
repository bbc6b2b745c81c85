/*
 * Lets the user replace their mobile number, as the View half of an MVP pair whose presenter is
 * injected by Koin. User events (typing, picking a country, Done, submit) go to the presenter. The
 * presenter answers through the View methods here: validation state, a number to show, progress,
 * success, or navigation to the next step. Country and number are never cached; they are read from
 * the picker and the field at each use. initContent2 sets the content view first, wires the
 * listeners, and only then calls presenter.initialize, so the presenter's first callbacks find a
 * working layout.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.main

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileUpdateActivityBinding
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.controller.getMobilePhoneInfo
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.exitToHome
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startMobileUpdateBirth
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startMobileUpdateSuccess
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startTechnicalOperatoryMode
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpResult
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.clearCompoundDrawables
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.resetLayout
import fr.lantabex.pulsar.ui.utils.setInputFilters
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker
import org.koin.android.ext.android.inject

class MobileUpdateActivity :
  MvpActivity<MobileUpdateContract.View, MobileUpdateContract.Presenter>(),
  MobileUpdateContract.View {

  override val presenter: MobileUpdateContract.Presenter by inject()

  /**
   * Not thread-safe on purpose: the binding is inflated on first access on the main thread, which
   * is setContentView in initContent2, and every later access gets the same views.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    MobileUpdateActivityBinding.inflate(layoutInflater)
  }

  /**
   * These getters read the picker and the field live, so each one returns the selection or text at
   * the moment it is called.
   */
  private val selectedCountryCode: String
    get() = binding.countryCodePicker.selectedCountryCode

  private val mobileText: String
    get() = binding.mobileField.text.toString()

  private val selectedCountryPhoneCode: String
    get() = binding.countryCodePicker.selectedCountryPhoneCode

  override fun initContent2(savedInstanceState: Bundle?) {
    setContentView(binding.root)
    configureWindow(edgeToEdgeEnabled = false)

    binding.dock.animateCardElevation(binding.scrollView)

    // Every edit goes to the presenter for validation, including the clear done on a country
    // change and the text set by setMobileText; the result comes back through showValidation.
    binding.mobileField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        presenter.onMobileInputChanged(s.toString())
      }
    })

    // Done submits only while the button is enabled, so the keyboard cannot get past a failed
    // validation.
    binding.mobileField.onDoneAction {
      if (binding.submitButton.isEnabled) {
        submit()
      }
    }
    binding.mobileInput.resetLayout()

    binding.countryCodePicker.apply {
      setOnChangedCountry(object : CountryCodePicker.ChangedCountryListener {
        // A number typed for the old country is discarded and input is capped at 13 characters.
        // The presenter gets both new codes, and the submit button is disabled last, after those
        // calls, until a new input validates.
        override fun onCountryChanged() {
          binding.mobileField.apply {
            text?.clear()
            setInputFilters(
              InputFilter.LengthFilter(13)
            )
          }

          presenter.onPhoneCodeChanged(selectedCountryPhoneCode)
          presenter.onCountryCodeChanged(selectedCountryCode)

          binding.submitButton.isEnabled = false
        }
      })
    }

    binding.mobileInput.apply {
      resetLayout()
    }

    binding.submitButton.setOnClickListener {
      submit()
    }

    // Passes true only when the intent's phone info has PROFESSIONAL usage; missing info gives
    // false.
    presenter.initialize(
      intent.getMobilePhoneInfo()?.usage == MediaUsage.PROFESSIONAL
    )
  }

  override fun showValidation(mediaValidation: MediaValidation) {
    binding.submitButton.isEnabled = mediaValidation.isValid

    // The old drawables and error are cleared first; a null error leaves the field without one,
    // otherwise the resource is formatted with params as its arguments.
    binding.mobileField.clearCompoundDrawables()
    binding.mobileInput.resetLayout()

    binding.mobileInput.error = mediaValidation.error?.let {
      getString(it, *mediaValidation.params.toTypedArray())
    }
  }

  // Strips the selected country prefix, or the leading digit of a national number.
  override fun showMobilePhone(mobilePhone: String) {
    // With a selected code of "+33": "+33612345678" becomes "612345678", "0612345678" becomes
    // "612345678", and "+44…" shows a toast and leaves the field empty.
    val value = if (!mobilePhone.startsWith(selectedCountryPhoneCode)) {
      if (mobilePhone.startsWith("+")) {
        showInvalidPhoneToast()
        ""
      } else {
        mobilePhone.drop(1)
      }
    } else {
      mobilePhone.replace(selectedCountryPhoneCode, "")
    }

    setMobileText(value = value)
  }

  override val menuResId: Int? = R.menu.mobile_update_menu

  override fun closeFlow() {
    exitToHome()
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun requestVerification() {
    // Disabled first so the user cannot send a second request while the raw field text, without a
    // country code, is being verified.
    binding.submitButton.isEnabled = false
    presenter.verifyReference(mobileText)
  }

  // Called as the change is submitted, before any answer: the toaster's loader, which goToSuccess ends (an error
  // first would end it and the success would never show).
  override fun showProgress() {
    binding.progressBar.showMessageResource()
  }

  override fun clearError() {
    binding.mobileInput.removeError()
  }

  override fun goToSuccess() {
    // The success screen, RESULT_OK and finishing wait for the progress bar's success callback.
    binding.progressBar.showSuccess {
      startMobileUpdateSuccess()
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  override fun navigateToNextStep() {
    // The old country code falls back to an empty string when the intent has no phone info;
    // finishing removes this screen from the back stack.
    startMobileUpdateBirth(
      newPhoneCountryCode = selectedCountryPhoneCode,
      newPhoneNumber = mobileText,
      oldPhoneCountryCode = intent.getMobilePhoneInfo()?.phoneCountryCode.orEmpty()
    )
    finish()
  }

  override fun closeCancelled() {
    // Differs from closeFlow only in where it goes: the technical operatory mode screen instead of
    // home.
    startTechnicalOperatoryMode()
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun showTitle(title: StringFactory) {
    val mobilePhone = intent.getMobilePhoneInfo()?.reference
    // The title, current number and hint are set only when the intent holds a non-empty current
    // number; otherwise the layout's defaults stay.
    if (!mobilePhone.isNullOrEmpty()) {
      presenter.setCurrentMobile(mobilePhone)
      binding.currentMobilePhone.apply {
        isVisible = true
        text = getString(
          R.string.mobile_update_current_number,
          mobilePhone
        )
      }

      binding.errorText.text = title.resolveString(this)
      binding.mobileInput.hint = getString(R.string.mobile_update_new_number_hint)
    }
  }

  override fun setCountryChoiceEnabled(countryChoiceEnabled: Boolean, flagEnabled: Boolean) {
    binding.countryCodePicker.updateDisplay(countryChoiceEnabled, flagEnabled)
  }

  private fun showInvalidPhoneToast() {
    makeToastFromRes(R.string.mobile_update_invalid_country_code).show()
  }

  override fun onResume() {
    super.onResume()
    // Focus goes back to the number field on every resume, not only on first display.
    binding.mobileField.requestFocus()
  }

  private fun submit() {
    hideKeyboard()
    // Both codes are sent again before updateMobile, so the presenter uses the current picker
    // selection even if no country-change event fired.
    presenter.apply {
      onPhoneCodeChanged(selectedCountryPhoneCode)
      onCountryCodeChanged(selectedCountryCode)
      updateMobile(mobileText)
    }
  }

  private fun setMobileText(value: String) {
    binding.mobileField.apply {
      setText(value)
      // Places the cursor after the new text.
      setSelection(value.length)
    }
  }

  override fun onStepUpResult(stepUpResult: StepUpResult) {
    // Aborted and Canceled both go to onStepUpAborted; only Error passes the result on.
    when (stepUpResult) {
      is StepUpResult.Success -> presenter.onStepUpSuccess()
      is StepUpResult.Aborted,
      is StepUpResult.Canceled -> presenter.onStepUpAborted()
      is StepUpResult.Error -> presenter.onStepUpError(stepUpResult)
    }
  }
}
