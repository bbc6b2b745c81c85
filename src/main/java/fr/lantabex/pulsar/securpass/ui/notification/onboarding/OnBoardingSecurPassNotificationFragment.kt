/*
 * Shows the same prompt as a fragment for on-boarding. newInstance stores the on-boarding flag in
 * the arguments, and that flag is read back to parameterize the injected presenter. Both buttons
 * go through the presenter, whose close either finishes the host activity or starts on-boarding.
 */
package fr.lantabex.pulsar.securpass.ui.notification.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.NotificationSecurPassFragmentBinding
import fr.lantabex.pulsar.securpass.ui.notification.NotificationSecurPassContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OnBoardingSecurPassNotificationFragment :
    MvpFragment<NotificationSecurPassContract.View, NotificationSecurPassContract.Presenter>(),
    NotificationSecurPassContract.View {

    /**
     * Uses bind rather than inflate, so it wraps the layout inflated in onCreateView.
     */
    private val binding by createViewBindingDelegate(NotificationSecurPassFragmentBinding::bind)

    override val presenter: NotificationSecurPassContract.Presenter by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = { parametersOf(isOnBoarding) }
    )

    /**
     * Re-read on each access. With no arguments or no key it yields false, and the key must match
     * the one newInstance writes.
     */
    private val isOnBoarding get() = arguments?.getBoolean("IS_ON_BOARDING", false).orFalse()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.notification_secur_pass_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener {
            presenter.onActivate()
        }
        // Calls close directly rather than onSkip. Both end in the same close logic.
        binding.secondaryButton.setOnClickListener {
            presenter.close()
        }
    }

    companion object {

        fun newInstance(isOnBoarding: Boolean): Fragment = OnBoardingSecurPassNotificationFragment().apply {
            arguments = bundleOf("IS_ON_BOARDING" to isOnBoarding)
        }
    }

    override fun closeView() {
        // Finishes the whole host activity, not only this fragment.
        requireActivity().finish()
    }
}
