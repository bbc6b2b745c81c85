/*
 * Shows how much of the card's limit is still available. The screen inflates its binding,
 * subscribes to the view model's states and effects, then calls start(), which publishes either
 * Content or AmountError. Content fills the subtitle and a progress widget with the limit, ongoing
 * and available amounts and a color pair. AmountError shows a generic message whose only action
 * closes the screen. A button tap goes to the view model, which answers with an effect that opens
 * an info dialog.
 */
package fr.lantabex.pulsar.cards.ui.ecb.amountdetail

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbAmountDetailActivityBinding
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ECBAmountDetailActivity : MviActivity() {

    private val viewModel: ECBAmountDetailViewModel by viewModel()
    /**
     * Built on first access in setContentView; NONE skips locking, which holds while it is only
     * read on the UI thread.
     */
    private val binding: CardEcbAmountDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardEcbAmountDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        setupClickListeners()
        // Observers are attached before viewModel.start(), so the state it produces already has a
        // subscriber.
        observeStates(viewModel) { state ->
            when (state) {
                is ECBAmountDetailState.Content -> showAmounts(
                    state.availableAmount,
                    state.limitAmount,
                    state.onGoingAmount,
                    state.colors
                )
                is ECBAmountDetailState.AmountError -> showError()
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is ECBAmountDetailEffect.OnAmountDetailClicked -> showInfoDialog()
            }
        }
        viewModel.start()
    }

    private fun setupClickListeners() {
        // The tap is tagged by the view model, and the dialog opens only when its
        // OnAmountDetailClicked effect comes back.
        binding.backButton.setOnClickListener { viewModel.onAmountDetailClick() }
    }

    private fun showInfoDialog() {
        val title = getString(R.string.A5)
        val message = getString(R.string.z5)
        val dismissButton = getString(R.string.F4)
        showSingleTextDialog(
            context = this,
            title = title,
            message = message,
            buttons = DialogButtons.Single(dismissButton)
        ).show()
    }

    private fun showAmounts(
        availableAmount: Amount,
        limitAmount: Amount,
        onGoingAmount: Amount,
        colors: Pair<Int, Int>
    ) {
        // The subtitle shows the available amount without cents when it has no decimal part.
        binding.subtitleText.text = getString(
            R.string.y5,
            availableAmount.formattedWithoutCentWhenNoDecimal()
        ).toSpanned()
        // The color pair comes from getOngoingColors in the view model, chosen from the used share
        // of the limit.
        binding.thresholdsperDay.bindEntity(
            ProgressAndOngoingEntity(
                IdType("", ""),
                limitAmount,
                onGoingAmount,
                availableAmount,
                colors.first,
                colors.second
            )
        )
    }

    private fun showError() {
        // The only action finishes the activity, so an error leaves the screen.
        showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.x6),
                illustration = R.drawable.l
            ),
            actionOptions = ActionOptions(
                primaryAction = { finish() },
                primaryActionName = fromResources(R.string.N4)
            )
        )
    }

}
