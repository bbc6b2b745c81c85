/*
 * Shows an account's transfer limits. On creation it asks the view model to load thresholds and
 * ongoing amounts for the account id carried by the launch intent, then renders each state it
 * observes. Loading shows the loader, while WithLimits hides it and passes each entity to
 * renderEntity, which picks the section to reveal from the entity's type code. Progress widgets
 * bound there are kept in progressViews so that onDestroy can detach their layout listeners.
 * Errors show a message whose actions either restart the screen or close it.
 */
package fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.widget.ProgressAndOngoing
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferLimitConsultingBinding
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.controller.restartActivity
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TransferLimitsConsultingActivity : MviActivity() {

    /**
     * Collects every progress widget bound by renderEntity, so that onDestroy can walk the list
     * and remove each one's layout listeners.
     */
    private val progressViews = mutableListOf<ProgressAndOngoing>()

    /**
     * The lazy is unsynchronized because the binding is only reached from the activity's own
     * lifecycle callbacks. Its first access, in onCreate, inflates it just before setContentView.
     */
    private val binding: TransferLimitConsultingBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferLimitConsultingBinding.inflate(layoutInflater)
    }

    private val viewModel: TransferLimitsConsultingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initNavigationBar(true, true)

        // The action button opens the contact screen through the SDK navigation, whatever limits
        // have been loaded.
        binding.actionButton.setOnClickListener { pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAIN) }

        // Loading starts on each onCreate, and its results come back through the states handled in
        // initContent.
        viewModel.loadThresholdsAndOngoings(
            TransferIntentHelper.getCreationAccountId(intent)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        progressViews.forEach {
            it.removeLayoutListeners()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                is TransferLimitsConsultingState.Loading -> {
                    binding.loader.show()
                }
                is TransferLimitsConsultingState.WithLimits -> {
                    // Entities are rendered in the callback given to hide rather than straight
                    // away, so the sections are filled as part of dismissing the loader.
                    binding.loader.hide {
                        state.thresholdAndOngoingEntities.forEach { limit ->
                            renderEntity(limit)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the SDK's generic error with this screen's own message. The primary action restarts
     * the activity to retry loading, and the secondary action closes it.
     */
    override fun showGenericError(state: GenericError) {

        val title = getString(R.string.P3).fromText()
        val message = getString(R.string.C).fromText()

        showGenericMessage(
            messageOptions = MessageOptions(
                title = title,
                message = message,
                illustration = R.drawable.q
            ),
            actionOptions = ActionOptions(
                primaryAction = { restartActivity() },
                primaryActionName = getString(R.string.z).fromText(),
                secondaryAction = { finish() },
                secondaryActionName = getString(R.string.e).fromText()
            )
        )
    }

    private fun renderEntity(progressAndOngoingEntity: ProgressAndOngoingEntity) {
        // Any type code other than the three handled here leaves the screen unchanged.
        when (progressAndOngoingEntity.type.code) {
            // Per-operation maximum
            "01" -> {
                binding.perOperationMaximum.isVisible = true
                binding.perOperationMaximum.text =
                    getString(
                        R.string.n1,
                        progressAndOngoingEntity.threshold?.formattedWithoutCentWhenNoDecimal()
                    )
                    .toSpanned()
            }
            // Daily limit
            "10" -> {
                binding.thresholdsperDay.isVisible = true
                binding.dailyContainer.isVisible = true
                // The divider copies the per-operation line's visibility at this moment. It is
                // shown only if that line is already visible, for example after a "01" entity
                // earlier in the list, so the order of entities matters.
                binding.dividerPerOperation.isVisible = binding.perOperationMaximum.isVisible

                // The listener captures this entity, so the dialog reports its threshold. A later
                // "10" entity would replace this listener.
                binding.firstButton.setOnClickListener {
                    showThresholdDialog(
                        titleRes = R.string.p1,
                        descriptionRes = R.string.o1,
                        thresholdAndOngoing = progressAndOngoingEntity
                    )
                }

                // The daily line shows the amount still available, while the dialog shows the
                // threshold.
                binding.limitView.text =
                    getString(
                        R.string.k1,
                        progressAndOngoingEntity.available?.formattedWithoutCentWhenNoDecimal()
                    )
                    .toSpanned()

                binding.thresholdsperDay.bindEntity(progressAndOngoingEntity)
                // Registered so that onDestroy removes this widget's layout listeners.
                progressViews.add(binding.thresholdsperDay)
            }
            // Monthly limit
            "11" -> {
                binding.thresholdsperMonth.isVisible = true
                binding.monthlyContainer.isVisible = true
                // Same ordering rule as the daily divider: it appears only if a daily entity was
                // rendered earlier in the list.
                binding.dividerPerDay.isVisible = binding.thresholdsperDay.isVisible

                binding.secondButton.setOnClickListener {
                    showThresholdDialog(
                        titleRes = R.string.r1,
                        descriptionRes = R.string.q1,
                        thresholdAndOngoing = progressAndOngoingEntity
                    )
                }

                // Filled with the entity's available amount, in the same way as the daily line.
                binding.usedView.text =
                    getString(
                        R.string.m1,
                        progressAndOngoingEntity.available?.formattedWithoutCentWhenNoDecimal()
                    )
                    .toSpanned()

                binding.thresholdsperMonth.bindEntity(progressAndOngoingEntity)
                progressViews.add(binding.thresholdsperMonth)
            }
        }
    }

    /**
     * Builds a dialog whose message formats the description string with the entity's threshold,
     * and whose single button is labelled with the same close text used by the error screen.
     */
    private fun showThresholdDialog(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        thresholdAndOngoing: ProgressAndOngoingEntity
    ) {
        showSingleTextDialog(
            context = this,
            title = getString(titleRes),
            message = getString(
                descriptionRes,
                thresholdAndOngoing.threshold?.formattedWithoutCentWhenNoDecimal()
            ),
            buttons = DialogButtons.Single(getString(R.string.e))
        )
            .show()
    }

    companion object
}
