/*
 * Abstract base fragment that drives a PIN entry screen as the view half of a presenter contract.
 * Digits come from a virtual keyboard or the logo's delete gestures, go to the presenter, and the
 * dot indicator is then redrawn from the presenter's current pin. The presenter calls back through
 * the view methods to show titles, errors, dialogs, the user card and progress, and to register or
 * clear itself as cancel listener on the host. The host activity must implement LoginCallback and
 * may also implement BiometryCallback, and both are held only between onAttach and onDetach.
 */
package fr.lantabex.pulsar.login.ui.login.password

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.utils.colorAttrResource
import fr.lantabex.pulsar.compose.utils.setContentWithDefaultCompositionStrategy
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.databinding.LoginPasswordFragmentBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.login.ui.login.BiometryCallback
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.login.ui.login.userselection.UserDetails
import fr.lantabex.pulsar.login.ui.login.userselection.avatarSize
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.ui.keyboard.setupKeyboard
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.text.splitId
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import fr.lantabex.pulsar.ui.utils.markDataSensitive
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Fragment displaying PIN code form
 */
internal abstract class AbstractPasswordFragment : MvpFragment<LoginPasswordContract.View, LoginPasswordContract.Presenter>(R.layout.login_password_fragment), LoginPasswordContract.View {

  /**
   * Set in onAttach and nulled in onDetach, so every use is null-safe and does nothing while
   * detached.
   */
  private var loginCallback: LoginCallback? = null
  /**
   * Optional: stays null when the host does not implement BiometryCallback, which also hides the
   * biometry pictogram.
   */
  private var biometryCallback: BiometryCallback? = null
  private val informationProvider: InformationProvider by inject()
  internal val binding: LoginPasswordFragmentBinding by createViewBindingDelegate(LoginPasswordFragmentBinding::bind)
  private val hapticView: HapticView by inject()

  /**
   * Appends the digit in the presenter first, then redraws the dots from presenter.pin, so the
   * indicator always mirrors presenter state rather than local input.
   */
  private fun onPinEntered(addedChar: String) {
    presenter.addDigit(addedChar)
    binding.codePin.updateChecked(presenter.pin)
  }

  /**
   * Returns null when the fragment has no arguments or no KEYS entry, and the keyboard then falls
   * back to the default key set.
   */
  private fun getKeys(): ArrayList<String>? = arguments?.getStringArrayList(KEYS)

  private fun updateFallbackVisibility() {
    // orFalse turns a missing arguments bundle into false, so the fallback button needs both the
    // FALLBACK argument and the enabled feature.
    val showFallbackButton = arguments?.getBoolean(FALLBACK).orFalse() &&
            pulsarConfiguration.isFeatureEnabled(LoginFeatures.FALLBACK)
    binding.tertiaryButton.visibility = if (showFallbackButton) View.VISIBLE else View.GONE
    if (showFallbackButton) {
      binding.tertiaryButton.setOnClickListener {
        activity?.hideKeyboard()
        presenter.onCancelClick()
      }
    }
  }

  private fun bindClickListeners() {
    // A tap removes one digit and a long press clears the whole PIN; returning true consumes the
    // long press so no click follows it.
    binding.logo.setOnClickListener { presenter.deleteDigit(); binding.codePin.updateChecked(presenter.pin) }
    binding.logo.setOnLongClickListener { presenter.clearPin(); binding.codePin.updateChecked(presenter.pin); true }
    binding.primaryButton.setOnClickListener {
      presenter.submitPin()
    }
  }

  private fun updatePinIndicator() {
    // Rebuilds the indicator with the presenter's maximum length and current pin, e.g. after the
    // fragment resumes with digits already entered.
    binding.codePin.setupPins(presenter.maxPinLength, presenter.pin)
  }

  private fun initVirtualKeyBoard() {
    // Haptic feedback is only enabled when the configuration feature is on; each key press goes
    // through onPinEntered.
    binding.recyclerView.setupKeyboard(
      keys = getKeys() ?: VirtualKeyBoardItemAdapter.keys,
      isEnable = pulsarConfiguration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK),
      hapticView = hapticView,
      onClick = ::onPinEntered,
    )
    // Flags the keyboard view as holding sensitive data, since its keys produce PIN digits.
    binding.recyclerView.markDataSensitive()
  }

  private fun updateActionButtons() {
    binding.primaryButton.visibility = if (presenter.isPinIncomplete()) View.VISIBLE else View.GONE
    // The biometry pictogram appears only when the presenter allows login and the host implements
    // BiometryCallback.
    binding.pictogram.visibility = if (presenter.isLoginAllowed && biometryCallback != null) View.VISIBLE else View.GONE
    binding.pictogram.setOnClickListener {
      biometryCallback?.onBiometryAction()
    }
    if (informationProvider.isProviderAvailable) {
      // The illustration takes the pictogram's place: it is visible only while the pictogram is
      // not.
      binding.illustration.visibility = if (binding.pictogram.visibility != View.VISIBLE) View.VISIBLE else View.GONE
      binding.illustration.setOnClickListener {
        // enters 12121212
        (0..7).forEach {
          onPinEntered(if (it % 2 == 0) "1" else "2")
        }
      }
      binding.illustration.setOnLongClickListener {
        // enters 11223344
        (1..4).forEach {
          onPinEntered("$it$it")
        }
        true
      }
    }
  }

  override fun setPinEnabled(isEnabled: Boolean) {
    if (isEnabled) {
      // Passing true navigates with the presenter as the cancel listener. Passing false clears it
      // as cancel listener instead.
      loginCallback?.navigateWithListener(presenter, true)
    } else {
      loginCallback?.clearCancelableListener(presenter)
    }
  }

  /**
   * Passing an empty string leaves every dot unchecked; the subtitle text is emptied but its
   * visibility is left as it was.
   */
  override fun clearPinDisplay() {
    binding.codePin.updateChecked("")
    binding.subtitleText.text = ""
  }

  override fun showProgress() {
    loginCallback?.showProgress()
  }

  override fun showTitle(stringResId: Int) {
    binding.titleText.setText(stringResId)
    // Moves focus to the new title once it is set.
    binding.titleText.requestFocus()
  }

  override fun showUserMenu(user: UserMenuEntry.User) {
    binding.composeView.visibility = View.VISIBLE
    // The pieces returned by splitId are spread as varargs into the string's format arguments.
    binding.composeView.contentDescription = getString(R.string.login_saved_identifier_content_description, *splitId(user.userId))
    binding.composeView.setContentWithDefaultCompositionStrategy {
      UserDetails(
        modifier = Modifier
          .defaultMinSize(
            minHeight = avatarSize
          )
          .border(
            width = 1.dp,
            color = colorAttrResource(attrId = R.attr.colorBorder),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius))
          )
          .background(
            color = colorAttrResource(android.R.attr.colorBackground)
          )
          .fillMaxWidth(),
        user = user
      )
    }
  }

  override fun setInfoBoxVisible(isVisible: Boolean) {
    binding.infoBox.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  override fun showError(errorMessage: StringFactory?) {
    // A null message clears the text and, on the next line, hides the subtitle.
    binding.subtitleText.text = errorMessage?.resolveString(requireContext())
    binding.subtitleText.visibility = if (errorMessage != null) View.VISIBLE else View.GONE
    // The announcement runs one second later on the main thread; if the fragment is detached by
    // then, requireContext throws IllegalStateException, which is caught and logged rather than
    // crashing.
    Handler(Looper.getMainLooper()).postDelayed({
      try {
        errorMessage?.let {
          requireContext().announceForAccessibility(it.resolveString(requireContext()))
        }
      } catch (e: IllegalStateException) {
        Timber.e(e)
      }
    }, 1000)
  }

  override fun setSubmitEnabled(isEnabled: Boolean) {
    binding.primaryButton.isEnabled = isEnabled
  }

  override fun showErrorPopup(error: StringFactory?, titleResId: Int, buttonResId: Int) {
    // The dialog cannot be dismissed by back or outside touch, so its single button is the only
    // way out, and it notifies the presenter before dismissing.
    showSingleTextDialog(
      requireContext(),
      title = getString(titleResId),
      message = error?.resolveString(requireContext()),
      buttons = DialogButtons.Single(
        title = getString(buttonResId),
        action = {
          presenter.onForgotPasswordClick()
          dismiss()
        },
      ),
      isCancelable = false,
    ).show()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Hard cast: attaching to a host that does not implement LoginCallback throws
    // ClassCastException.
    loginCallback = context as LoginCallback
    // Safe cast yields null instead of throwing when biometry is not supported by the host.
    biometryCallback = context as? BiometryCallback
  }

  override fun onDetach() {
    super.onDetach()
    // Runs while loginCallback is still set, since it is cleared on the next line.
    loginCallback?.clearCancelableListener(presenter)
    // Dropping the reference keeps the fragment from holding its detached host.
    loginCallback = null
  }

  /**
   * Setup runs on every resume, not once, so keyboard, indicator, listeners and button states are
   * rebuilt from current presenter state each time the screen returns.
   */
  override fun onResume() {
    super.onResume()
    initVirtualKeyBoard()
    updatePinIndicator()
    bindClickListeners()
    updateActionButtons()
    updateFallbackVisibility()
  }

  override fun showLostPasswordLink() {
    // When the intent lacks this extra the link is shown; it stays hidden only when the extra is
    // explicitly false.
    if (requireActivity().intent.getBooleanExtra("EXTRA_CAN_RESET_PASSWORD", true)) {
      binding.secondaryButton.visibility = View.VISIBLE
      binding.secondaryButton.setDebouncedClickListener { loginCallback?.onLostPasswordClick() }
    }
  }

  /**
   * Argument keys read by getKeys and updateFallbackVisibility.
   */
  companion object {
    const val KEYS = "KEYS"
    const val FALLBACK = "FALLBACK"
  }
}
