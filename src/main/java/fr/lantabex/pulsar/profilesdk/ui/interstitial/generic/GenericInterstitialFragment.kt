package fr.lantabex.pulsar.profilesdk.ui.interstitial.generic

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.GenericInterstitialFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Shows a title, a message and up to two images, with one action button whose effect the
 * presenter picks from the params' action type.
 */
class GenericInterstitialFragment :
    MvpFragment<GenericInterstitialContract.View, GenericInterstitialContract.Presenter>(
        R.layout.generic_interstitial_fragment
    ),
    GenericInterstitialContract.View {

    companion object {
        fun newInstance(
            @StringRes appbarTitle: Int? = null,
            isCancelable: Boolean = true,
            params: GenericInterstitialParams
        ): GenericInterstitialFragment =
            GenericInterstitialFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_APPBAR_TITLE to appbarTitle,
                    ARGUMENT_PARAMS to params,
                    ARGUMENT_CANCELABLE to isCancelable
                )
            }

        private const val ARGUMENT_APPBAR_TITLE = "ARGUMENT_GENERIC_INTERSTITIAL_APPBAR_TITLE"

        private const val ARGUMENT_PARAMS = "ARGUMENT_GENERIC_INTERSTITIAL_PARAMS"
        private const val ARGUMENT_CANCELABLE = "ARGUMENT_GENERIC_INTERSTITIAL_CANCELABLE"
    }

    private val params: GenericInterstitialParams by lazy {
        val arguments = requireArguments()
        val value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARGUMENT_PARAMS, GenericInterstitialParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(ARGUMENT_PARAMS) as? GenericInterstitialParams
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $ARGUMENT_PARAMS")
    }

    private val isCancelable: Boolean by lazy { requireArguments().getBoolean(ARGUMENT_CANCELABLE, true) }

    override val presenter: GenericInterstitialContract.Presenter by inject { parametersOf(params) }

    private val binding by createViewBindingDelegate { view ->
        GenericInterstitialFragmentBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        // Without an app bar title the toolbar stays hidden.
        val appbarTitle = requireArguments().get(ARGUMENT_APPBAR_TITLE) as? Int
        binding.toolbar.isVisible = appbarTitle != null
        appbarTitle?.let { binding.toolbar.title = getString(it) }
        binding.contentCard.animateCardElevation(binding.contentScroll)

        binding.titleText.text = params.title
        binding.messageText.apply {
            text = if (params.isHtmlFormat) params.message.toSpanned() else params.message
            gravity = params.gravity
            isVisible = params.message.isNotEmpty()
        }
        params.picto?.let { binding.topIcon.setImageResource(it) }
        binding.topIcon.isVisible = params.picto != null
        params.illu?.let { binding.bottomIcon.setImageResource(it) }
        binding.bottomIcon.isVisible = params.illu != null
        binding.iconContainer.isVisible = params.picto != null || params.illu != null

        binding.primaryButton.setOnClickListener { presenter.onActionClicked() }
    }

    // A non-cancelable interstitial ignores the back press.
    override fun handleBackPress() {
        if (isCancelable) {
            presenter.onDismissed()
        }
    }

    override fun closeParent() {
        activity?.finish()
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }
}
