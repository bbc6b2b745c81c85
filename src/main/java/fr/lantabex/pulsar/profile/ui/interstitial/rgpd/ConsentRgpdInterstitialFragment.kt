/*
 * Acts as the view for the consent interstitial: it reads a notification id and a consent type
 * from its arguments, gets a presenter built with that consent type, and shows the texts and
 * buttons the presenter sends. Each user action is passed back to the presenter. Most view
 * callbacks first dismiss the progress bar and only call the presenter or change the screen in its
 * completion callback, so the loading state always ends before the next step starts. Build
 * instances through newInstance so the arguments these lazy properties need are present.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.rgpd

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ConsentRgpdInterstitialFragmentBinding
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ConsentRgpdInterstitialFragment :
    MvpFragment<ConsentRgpdInterstitialContract.View, ConsentRgpdInterstitialContract.Presenter>(
    ), ConsentRgpdInterstitialContract.View {

    // Read from the fragment arguments, fails when the argument is missing
    private val consentType: ConsentType by lazy {
        // From API 33 the typed getParcelable is used; below it the untyped get with a safe cast
        // is used, so a value of the wrong type also ends up null.
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(EXTRA_CONSENT_TYPE, ConsentType::class.java)
            } else {
                args.get(EXTRA_CONSENT_TYPE) as? ConsentType
            }
        }
        // Throws IllegalStateException on first access, which is when the presenter is first
        // resolved.
        value ?: error("Missing intent parameter for key: $EXTRA_CONSENT_TYPE")
    }

    /**
     * Koin builds the presenter on first access and passes consentType as its parameter, so
     * reading the presenter also reads the arguments.
     */
    override val presenter: ConsentRgpdInterstitialContract.Presenter by inject(
        parameters = { parametersOf(consentType) },
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    override val menuResId: Int? = R.menu.interstitial_menu

    private val binding: ConsentRgpdInterstitialFragmentBinding
            by createViewBindingDelegate(ConsentRgpdInterstitialFragmentBinding::bind)

    // Read from the fragment arguments, fails when the argument is missing
    private val notificationId: String by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            } else {
                args.get(EXTRA_NOTIFICATION_ACK_ID) as? String
            }
        }
        // Fails only on first read, which happens in goToAcknowledge.
        value ?: error("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    companion object {
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_CONSENT_TYPE = "EXTRA_CONSENT_TYPE"

        /**
         * When no consent type is given, RGPD_PAYMENT is used; both values are stored in the
         * fragment arguments.
         */
        fun newInstance(
            notificationId: String,
            consentTypeNotification: ConsentType = ConsentType.RGPD_PAYMENT
        ) = ConsentRgpdInterstitialFragment().apply {
            arguments = bundleOf(
                EXTRA_NOTIFICATION_ACK_ID to notificationId,
                EXTRA_CONSENT_TYPE to consentTypeNotification
            )
        }
    }

    override fun dismissNotification() {
        // The presenter hears of the dismissal only after the progress bar has finished
        // dismissing.
        binding.progressBar.dismiss {
            presenter.dismiss()
        }
    }

    override fun showError(onClose: () -> Unit) {
        binding.progressBar.dismiss {
            // The error message offers only a secondary close action, which closes the message and
            // then runs the caller's onClose.
            showGenericMessage(
                MessageOptions(
                    message = R.string.error_message.fromResources(),
                    title = R.string.error_title.fromResources()
                ),
                ActionOptions(
                    secondaryActionName = R.string.error_close.fromResources(),
                    secondaryAction = {
                        it.dismiss()
                        onClose()
                    }
                )
            )
        }
    }

    override fun isDismissible(): Boolean {
        // Tells the presenter before returning true, so every dismissal request also reaches the
        // presenter.
        presenter.dismiss()
        return true
    }

    override fun showLoadingMessage() {
        // This is the only callback that shows the progress bar; every other view callback
        // dismisses it.
        binding.progressBar.showMessage(getString(R.string.loading_message))
    }

    override fun goToAcknowledge() {
        binding.progressBar.dismiss {
            presenter.acknowledge(notificationId)
        }
    }

    override fun displayInterstitial(
        explanation: StringFactory,
        acceptance: StringFactory,
        data: StringFactory,
        showCommitments: Boolean
    ) {
        // The content becomes visible only after the loader is gone: explanation fills the body,
        // acceptance the footer and data the title.
        binding.progressBar.dismiss {
            binding.interstitialContent.visibility = View.VISIBLE
            binding.bodyText.text = explanation.resolveString(requireContext())
            binding.footerText.text = acceptance.resolveString(requireContext())
            binding.titleText.text = data.resolveString(requireContext())

            binding.rgpdLink.visibility =
                if (showCommitments) View.VISIBLE
                else View.GONE

            binding.rgpdLink.setOnClickListener {
                // The RGPD URL is looked up in the general configuration each time the link is
                // clicked, not when the content is shown.
                requireActivity().openUrl(
                    pulsarConfiguration.findGeneralConfiguration().formatTechnicalParam(
                        GeneralParams.RGPD_URL_KEY
                    )
                )
            }

            // Accept and refuse use the debounced listener, while the link uses a plain one.
            binding.interstitialAccepted.setDebouncedClickListener {
                presenter.acceptConsent()
            }

            binding.interstitialRefused.setDebouncedClickListener {
                presenter.refuseConsent()
            }
        }
    }

    override fun nextStep() {
        binding.progressBar.dismiss {
            presenter.proceed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of the super call is not used; the returned root comes from a fresh inflate,
        // and the binding property binds to it later through ::bind.
        super.onCreateView(inflater, container, savedInstanceState)

        return ConsentRgpdInterstitialFragmentBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)

        // Ties the dock card's elevation to scrolling of scrollView.
        binding.dock.animateCardElevation(binding.scrollView)
    }
}
