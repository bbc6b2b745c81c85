/*
 * Shows a card's spending and withdrawal thresholds as the View side of an MVP pair, with Koin
 * supplying the presenter for the card id and companion flag taken from the launching intent.
 * Setup asks the presenter to load and refresh, and the presenter calls back the show and setup
 * methods to fill the screen. Taps on details or help are reported to the presenter first. The
 * modification screen is opened through an activity-result launcher, and a successful result
 * triggers a fresh refresh.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.balance

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsBalanceActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsModificationParameters
import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ThresholdsBalanceActivity : MvpActivity<ThresholdsBalanceContract.View, ThresholdsBalanceContract.Presenter>(), ThresholdsBalanceContract.View {

    /**
     * Koin resolves this lazily on first access, so the intent must already carry the card id and
     * companion flag by then.
     */
    override val presenter: ThresholdsBalanceContract.Presenter by inject { parametersOf(CardIntentHelper.getCardId(intent), CardIntentHelper.isCompanion(intent)) }

    /**
     * The lazy has no synchronization, which holds only while binding is touched solely from the
     * UI thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ThresholdsBalanceActivityBinding.inflate(layoutInflater) }

    /**
     * The launcher is registered while the activity is being constructed, because the Activity
     * Result API rejects registration after the activity has started.
     */
    private val modificationLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onModificationResult(result)
    }

    /**
     * message is a format string resource whose single argument is the date, and both the
     * start-date and end-date messages use this path.
     */
    private fun showCurrentDateMessage(message: Int, date: String) {
        binding.currentDateMessage.text = getString(message, date)
        binding.currentDateMessage.visibility = View.VISIBLE
    }

    private val binding by bindingLazy

    /**
     * The presenter is notified before navigation, and finishActivity keeps its default of false,
     * so this screen stays on the back stack.
     */
    private fun onDetailsClick(cardId: String, isCompanionCard: Boolean) {
        presenter.onDetailsClicked()
        goToDetails(cardId = cardId, isCompanionCard = isCompanionCard)
    }

    private fun onHelpClick() {
        presenter.onHelpClicked()
    }

    /**
     * This hides the threshold sections while the data reloads, and showContent makes them visible
     * again when the presenter delivers new data.
     */
    private fun hideContent() {
        binding.thresholdsLoader.showSuccess()
        binding.thresholdsContent.visibility = View.GONE
        binding.labelBinding.root.visibility = View.GONE
        binding.dividerOthersThresholds.visibility = View.GONE
        binding.thresholdsTemporaryContainer.visibility = View.GONE
    }

    /**
     * Only RESULT_OK reloads the screen, so a cancelled modification leaves the current data
     * shown.
     */
    private fun onModificationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.refresh()
            hideContent()
        }
    }

    override fun goToDetails(finishActivity: Boolean, cardId: String, isCompanionCard: Boolean) {
        CardNavigationHelper.openThresholdsDetails(this, cardId, finishActivity, isCompanionCard)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        presenter.refresh()
        // The analytics event is sent with one key/value attribute for the increase type.
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_gerersesplafonds", "typeAugmentationPlafond" to "augmentation plafond : pour ma carte")
        binding.thresholdsLoader.showSuccess()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        presenter.loadContent()
        binding.thresholdsTemporaryContainer.animateCardElevation(binding.scrollView)
    }

    override fun openModification(
        permanentCode: String,
        paymentAmount: Int,
        withdrawalAmount: Int,
        isSecurPassDeviceStatusActive: Boolean,
        cardId: String,
        isCompanionCard: Boolean
    ) {
        // Passing modificationLauncher routes the increase screen's result back to
        // onModificationResult.
        CardNavigationHelper.openThresholdsIncrease(
            this,
            ThresholdsModificationParameters(
                cardId = cardId,
                permanentCode = permanentCode,
                paymentAmount = paymentAmount,
                withdrawalAmount = withdrawalAmount,
                isSecurPassDeviceStatusActive = isSecurPassDeviceStatusActive,
                isCompanionCard = isCompanionCard
            ),
            modificationLauncher
        )
    }

    /**
     * The resolved text is converted to a Spanned, so any markup in the string renders as styling.
     */
    override fun showWithdrawalIncreaseWarning(message: StringFactory) {
        binding.withdrawalIncreaseWarning.text = message.resolveString(this)
            .toSpanned()
        binding.withdrawalIncreaseWarning.visibility = View.VISIBLE
        binding.withdrawalIncreaseWarningInfo.visibility = View.VISIBLE
    }

    override fun showTitle(title: Int, subtitle: Int) {
        binding.toolbar.title = getString(title)

        binding.thirdTextView.text = getString(subtitle)
    }

    override fun showContent(
        shouldShowIncreaseButton: Boolean,
        shouldShowMinorThresholdsInfo: Boolean,
        cardId: String,
        isCompanionCard: Boolean
    ) {
        // Visibility changes run inside the block handed to the loader's hide. Each call replaces
        // the progress fragment in frameLayout, so repeated refreshes do not stack fragments.
        binding.thresholdsLoader.hide {
            with(binding) {
                thresholdsContent.visibility = View.VISIBLE
                labelBinding.root.visibility = View.VISIBLE
                dividerOthersThresholds.visibility = View.VISIBLE
                thresholdsInfoBox.visibility = if (shouldShowMinorThresholdsInfo) View.VISIBLE else View.GONE
                // The temporary increase container is shown only when shouldShowIncreaseButton is
                // true.
                thresholdsTemporaryContainer.visibility = if (!shouldShowIncreaseButton) View.GONE else View.VISIBLE
                replaceFragment(binding.frameLayout.id, ThresholdsProgressFragment.newInstance(cardId, isCompanionCard))
            }
        }
    }

    override fun showEndDate(endDate: String) {
        showCurrentDateMessage(R.string.thresholds_end_date_message, endDate)
    }

    override fun setupActions(cardId: String, isCompanionCard: Boolean) {
        val labelTextView = binding.labelBinding.label
        labelTextView.text = getString(R.string.thresholds_details_label)
        // Only the label's left margin is zeroed, and its top, right and bottom margins are kept.
        labelTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(0, topMargin, rightMargin, bottomMargin)
        }
        val iconView = binding.labelBinding.icon
        // Only the icon's right margin is zeroed, and its other margins are kept.
        iconView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(leftMargin, topMargin, 0, bottomMargin)
        }
        // The listener captures cardId and isCompanionCard from this call, and calling
        // setupActions again replaces it.
        binding.labelBinding.root.setOnClickListener { onDetailsClick(cardId, isCompanionCard) }
        binding.button.setOnClickListener { onHelpClick() }
    }

    override fun showDerogatoryInfo(message: Int) {
        binding.derogatoryThresholdsInfo.text = getString(message)
        binding.derogatoryThresholdsInfo.visibility = View.VISIBLE
    }

    /**
     * Only the start-date message gets this text appearance, and showEndDate leaves the style as
     * it is.
     */
    override fun showStartDate(startDate: String) {
        showCurrentDateMessage(R.string.thresholds_start_date_message, startDate)
        TextViewCompat.setTextAppearance(binding.currentDateMessage, R.style.ThresholdsStartDateMessage)
    }
}
