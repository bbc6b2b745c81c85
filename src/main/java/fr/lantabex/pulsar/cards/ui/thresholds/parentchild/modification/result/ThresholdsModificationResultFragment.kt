/*
 * Shows the outcome of changing a card's permanent limit profile and ends the host activity with a
 * matching result. onViewCreated reads the arguments built by newInstance, starts the loader and
 * passes the card id and profile to the injected presenter. The presenter then calls showSuccess
 * or showError. Each of these switches the loader to its final state and leaves a single primary
 * button. That button finishes the activity, or, after a success with the alert feature on, hands
 * over to the host ThresholdsModificationActivity. resultCode records the outcome; it can be read
 * from outside and set only here.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result

import android.app.Activity
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import org.koin.android.ext.android.inject

internal class ThresholdsModificationResultFragment :
    MvpFragment<ThresholdsModificationResultContract.View, ThresholdsModificationResultContract.Presenter>(
        R.layout.H
    ),
    ThresholdsModificationResultContract.View {

    companion object {
        fun newInstance(
            cardId: String,
            newPermanentProfile: ModificationLimitProfile
        ): ThresholdsModificationResultFragment {
            return ThresholdsModificationResultFragment().apply {
                // These keys must match the ones read in onViewCreated. The profile is read back
                // with getSerializable, so it has to travel as a Serializable.
                arguments = bundleOf(
                    "CARD_ID" to cardId,
                    "PERMANENT_PROFILE" to newPermanentProfile
                )
            }
        }
    }

    private val presenterLazy = inject<ThresholdsModificationResultContract.Presenter>()

    override val presenter: ThresholdsModificationResultContract.Presenter
        get() = presenterLazy.value

    private val binding by createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    /**
     * Starts as RESULT_CANCELED and becomes RESULT_OK only inside the success lambda. The error
     * lambda sets it back to RESULT_CANCELED.
     */
    var resultCode = Activity.RESULT_CANCELED
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader shows its loading state before the request is sent, so it stays up until the
        // presenter reports back.
        binding.blockingOrderLoader.showLoadRes()
        arguments?.let { bundle ->
            if (SDK_INT >= TIRAMISU) {
                bundle.getSerializable(
                    "PERMANENT_PROFILE",
                    ModificationLimitProfile::class.java
                )
            } else {
                bundle.getSerializable("PERMANENT_PROFILE") as? ModificationLimitProfile
            }
        }
            ?.let { newPermanentProfile ->
                val cardId = arguments?.getString("CARD_ID", "").orEmpty()
                // A missing card id becomes an empty string, and the request is still sent with
                // it.
                presenter.modifyThresholds(cardId, newPermanentProfile)
            }
    }

    override fun showError() {
        binding.blockingOrderLoader.apply {
            // Hides the content and keeps only the primary button, which always ends the activity
            // as cancelled.
            showErrorRes(R.string.u6, R.string.t6) {
                resultCode = Activity.RESULT_CANCELED
                binding.content.isVisible = false
                binding.primaryAction.isVisible = true
                binding.primaryAction.text = getString(R.string.F4)
                binding.primaryAction.setOnClickListener {
                    activity?.finishWithResult(Activity.RESULT_CANCELED)
                }
                binding.secondaryAction.isVisible = false
            }
        }
    }

    override fun showSuccess(navigateToAlertAndNotification: Boolean) {
        binding.blockingOrderLoader.apply {
            showSuccessRes(R.string.h4, R.string.g4) {
                resultCode = Activity.RESULT_OK
                binding.content.isVisible = false
                binding.primaryAction.isVisible = true
                binding.primaryAction.text = getString(R.string.I4)
                binding.primaryAction.setOnClickListener {
                    (activity as? ThresholdsModificationActivity).let { modifThresholdsActivity ->
                        when {
                            // Goes to the host's notification screen only when the presenter
                            // passed true and the host is a ThresholdsModificationActivity. In
                            // every other case, including a different host, the activity finishes
                            // with RESULT_OK.
                            navigateToAlertAndNotification && modifThresholdsActivity != null -> {
                                // switch to card alertAndNotification mfe
                                modifThresholdsActivity.showNotification()
                            }
                            else -> activity?.finishWithResult(Activity.RESULT_OK)
                        }
                    }
                }
                binding.secondaryAction.isVisible = false
            }
        }
    }
}
