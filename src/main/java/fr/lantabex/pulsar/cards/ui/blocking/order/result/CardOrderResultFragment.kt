/*
 * Shows the result of a card order. It reads the process type from its arguments and hands it to
 * the presenter once the view exists. It then renders whichever outcome the presenter reports
 * back: order success, shipment conditions or failure. Each result method passes its layout
 * changes as a block to the loader's show-success, hide or show-error call. The success and
 * shipment paths share setupActions for their buttons, while the failure path wires both buttons
 * itself.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.result

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingOrderResultFragmentBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMainFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CardOrderResultFragment : MvpFragment<CardOrderResultContract.View, CardOrderResultContract.Presenter>(R.layout.g),
        CardOrderResultContract.View {

    override val presenter: CardOrderResultContract.Presenter by inject()

    private val binding by createViewBindingDelegate(CardBlockingOrderResultFragmentBinding::bind)
    /**
     * Read from the arguments on every access. It throws if the fragment was not built through
     * newInstance, so construct it only that way.
     */
    private val processType: String
        get() = arguments?.getString(KEY_PROCESS) ?:
            throw IllegalStateException("A process is mandatory. Use newInstance().")

    companion object {
        private const val KEY_PROCESS = "KEY_PROCESS"

        // Stores the process type in the arguments bundle, where processType reads it back after
        // recreation.
        fun newInstance(process: String) = CardOrderResultFragment().apply {
            arguments = bundleOf(
                KEY_PROCESS to process
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view shows the loader again and restarts the
        // presenter's request.
        presenter.startProcess(processType)

        binding.blockingContainerAction.animateCardElevation(binding.scrollView)
    }

    /**
     * Wires the primary button to confirmation and hides the secondary one; used by both the
     * success and shipment-conditions outcomes.
     */
    private fun setupActions() {
        binding.primaryAction.run {
            isVisible = true
            setOnClickListener {
                presenter.onResultConfirmed()
            }
        }

        binding.secondaryAction.isVisible = false
    }

    override fun showLoading() {
        binding.blockingOrderLoader.show()
    }

    override fun showOrderSuccess(@StringRes secretCodeInfoLabel: Int) {
        binding.run {
            blockingOrderLoader.showSuccess(getString(R.string.y0)) {
                firstItem.run {
                    isVisible = true
                    setDescription(getString(R.string.p0))
                }
                secondItem.run {
                    isVisible = true
                    setDescription(getString(secretCodeInfoLabel))
                }

                primaryAction.text = getString(R.string.H4)

                setupActions()
            }
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun navigateToCards() {
        activity?.let { CardNavigationHelper.openCardManageAndInvalidate(it) }
    }

    override fun showShipmentConditions(date: String?, @StringRes shippingPinDescriptionLabel: Int) {
        binding.run {
            blockingOrderLoader.hide {
                content.isVisible = true

                shippingDateTitle.isVisible = true
                shippingDate.isVisible = true

                statusText.text = getString(shippingPinDescriptionLabel)
                // With a date, the value is shown under the existing title. With a null date, as
                // the presenter sends when the date request fails, both the title and the value
                // are replaced by fixed strings.
                if (date != null) {
                    shippingDate.text = date
                } else {
                    shippingDateTitle.text = getString(R.string.v0)
                    shippingDate.text = getString(R.string.u0)
                }

                setupActions()
            }
        }
    }

    override fun showOrderFailure() {
        binding.run {
            blockingOrderLoader.showErrorRes(
                R.string.t0,
                R.string.s0
            ) {
                // Hides the content block and both items that the other outcomes may have made
                // visible.
                content.isVisible = false

                firstItem.isVisible = false
                secondItem.isVisible = false

                primaryAction.run {
                    isVisible = true
                    text = getString(R.string.E4)
                    // On failure, the primary button opens contact, and the secondary button
                    // (below) confirms the result like the primary button does in the other
                    // outcomes.
                    setOnClickListener { navigateToContactMainFromFragment() }
                }

                secondaryAction.run {
                    isVisible = true
                    text = getString(R.string.J4)
                    setOnClickListener { presenter.onResultConfirmed() }
                }
            }
        }
    }
}
