/*
 * Renders a mandatory opt-in interstitial: the fragment reads the notification id and the mail and
 * SMS flags from its arguments, hands the flags to the view model through start, and draws
 * whatever OptInInterstitialState the view model emits. Accept and refuse clicks send the most
 * recently shown opt-in type and the notification id back to the view model. A Closing state is
 * answered by asking the view model to close with the same pair. Loading, toaster, content and
 * error views share one binding, so each render method switches the others' visibility to match.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.optin

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.OptInInterstitialFragmentBinding
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Mandatory interstitial proposing an e-mail and/or SMS opt-in.
 */
class OptInInterstitialFragment : InterstitialMandatoryMvi() {

  private val viewModel: OptInInterstitialViewModel by viewModel()
  private val binding: OptInInterstitialFragmentBinding by createViewBindingDelegate(
    OptInInterstitialFragmentBinding::bind,
  )

  /**
   * Read once, on first access, which happens in onViewCreated. It throws IllegalStateException
   * when there are no arguments or no usable Boolean under the key, so the fragment must be built
   * through newInstance.
   */
  private val isMailOptIn: Boolean by lazy {
    val key = EXTRA_IS_MAIL_OPT_IN
    val args = arguments
    val value = if (args != null) {
      if (Build.VERSION.SDK_INT >= 33) {
        args.getParcelable(key, Boolean::class.javaObjectType)
      } else {
        args.get(key) as? Boolean
      }
    } else {
      null
    }
    value ?: throw IllegalStateException("Missing intent parameter for key: $key")
  }
  /**
   * Same lookup as isMailOptIn, for the SMS flag.
   */
  private val isSmsOptIn: Boolean by lazy {
    val key = EXTRA_IS_SMS_OPT_IN
    val args = arguments
    val value = if (args != null) {
      if (Build.VERSION.SDK_INT >= 33) {
        args.getParcelable(key, Boolean::class.javaObjectType)
      } else {
        args.get(key) as? Boolean
      }
    } else {
      null
    }
    value ?: throw IllegalStateException("Missing intent parameter for key: $key")
  }
  /**
   * Read lazily on the first click or Closing state; a missing or non-String value throws
   * IllegalStateException.
   */
  private val notificationAckId: String by lazy {
    val key = EXTRA_NOTIFICATION_ACK_ID
    val args = arguments
    val value = if (args != null) {
      if (Build.VERSION.SDK_INT >= 33) {
        args.getParcelable(key, String::class.java)
      } else {
        args.get(key) as? String
      }
    } else {
      null
    }
    value ?: throw IllegalStateException("Missing intent parameter for key: $key")
  }

  /**
   * Replaced by each ShowContent state; until the first one arrives, clicks and closing report
   * OPT_IN_EMAIL.
   */
  private var optInType: OptInType = OptInType.OPT_IN_EMAIL

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.opt_in_interstitial_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // States of other types are ignored.
    observeStates(viewModel) { state ->
      if (state is OptInInterstitialState) dispatchState(state)
    }

    with(binding) {
      interstitialAccepted.setOnClickListener {
        viewModel.onOptInClicked(
          optInType = optInType,
          notificationId = notificationAckId,
        )
      }
      interstitialRefused.setOnClickListener {
        viewModel.onOptOutClicked(optInType = optInType, notificationId = notificationAckId)
      }

      dock.animateCardElevation(binding.mainContent)
    }

    // Runs after the observer and listeners are set up, and is where the two flag properties are
    // first evaluated.
    viewModel.start(isMailOptIn = isMailOptIn, isSmsOptIn = isSmsOptIn)
  }

  /**
   * Closing does not close the screen directly; it hands the notification id and current type back
   * to the view model.
   */
  private fun dispatchState(state: OptInInterstitialState) {
    when (state) {
      is OptInInterstitialState.Loading -> showLoading()
      is OptInInterstitialState.ShowContent -> showContent(state)
      is OptInInterstitialState.ToasterLoading -> showToasterLoading()
      is OptInInterstitialState.Error -> showError(state)
      is OptInInterstitialState.Closing -> onClosing()
    }
  }

  private fun showLoading() {
    with(binding) {
      loader.show()
      loader.isVisible = true
      setContentVisible(isContentVisible = false)
    }
  }

  private fun showToasterLoading() {
    with(binding) {
      toaster.showMessage(getString(R.string.opt_in_interstitial_toaster_loading))
      toaster.isVisible = true
      setContentVisible(isContentVisible = false)
    }
  }

  private fun onClosing() {
    viewModel.close(notificationAckId, optInType)
  }

  /**
   * Loader or toaster cleanup depends on the type: the direct types hide the loader, while
   * OPT_IN_SMS_AFTER_EMAIL dismisses the toaster shown by the ToasterLoading state. The type is
   * stored before the views are filled, so later clicks use it.
   */
  private fun showContent(showContent: OptInInterstitialState.ShowContent) {
    when (showContent.optInType) {
      OptInType.OPT_IN_EMAIL,
      OptInType.OPT_IN_SMS,
      OptInType.OPT_IN_EMAIL_AND_SMS,
      -> {
        binding.loader.hide()
      }

      OptInType.OPT_IN_SMS_AFTER_EMAIL -> {
        binding.toaster.dismiss()
      }

      else -> {}
    }
    optInType = showContent.optInType
    binding.picto.setImageDrawable(
      requireContext().loadDrawable(
        resId = showContent.pictoId,
      ),
    )
    binding.title.text = showContent.title.resolveString(requireContext())
    binding.content.text = showContent.content.resolveString(requireContext())
    setContentVisible(true)
  }

  /**
   * Replaces every other view with the error layout; its button calls close without the
   * notification id or opt-in type.
   */
  private fun showError(error: OptInInterstitialState.Error) {
    with(binding) {
      with(binding.errorLayout) {
        root.isVisible = true
        errorText.text = error.title.resolveString(requireContext())
        mainContent.isVisible = false
        loader.isVisible = false
        toaster.isVisible = false
        retryButton.setOnClickListener { viewModel.close() }
      }
    }
  }

  /**
   * Loader and toaster are not touched here; callers hide or show them themselves.
   */
  private fun setContentVisible(isContentVisible: Boolean) {
    with(binding) {
      picto.isVisible = isContentVisible
      title.isVisible = isContentVisible
      content.isVisible = isContentVisible
      interstitialAccepted.isVisible = isContentVisible
      interstitialRefused.isVisible = isContentVisible
      body.isVisible = isContentVisible
    }
  }

  companion object {
    private const val EXTRA_IS_MAIL_OPT_IN = "EXTRA_IS_MAIL_OPT_IN"
    private const val EXTRA_IS_SMS_OPT_IN = "EXTRA_IS_SMS_OPT_IN"
    private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"

    /**
     * Stores the values under the keys the lazy properties read back.
     */
    fun newInstance(notificationId: String, mailOptIn: Boolean, smsOptIn: Boolean) =
      OptInInterstitialFragment().apply {
        arguments = bundleOf(
          EXTRA_NOTIFICATION_ACK_ID to notificationId,
          EXTRA_IS_MAIL_OPT_IN to mailOptIn,
          EXTRA_IS_SMS_OPT_IN to smsOptIn,
        )
      }
  }
}
