/*
 * Shows the threshold offer screen for one card and reloads it after a threshold change. The
 * presenter is built with the card id and companion flag read from the launching intent. It calls
 * back into showContent, navigateToCard, openModifyThresholds and showTitle. A tap on the top
 * navigation button goes to the presenter, which answers with openModifyThresholds. That launches
 * the modification screen through resultLauncher. A successful result triggers a reload with card
 * refresh while the loader covers the content.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsParentChildOfferActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsModificationParameters
import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ThresholdsParentChildOfferActivity :
        MvpActivity<ThresholdsParentChildOfferContract.View, ThresholdsParentChildOfferContract.Presenter>(),
        ThresholdsParentChildOfferContract.View {

    /**
     * Koin resolves this on first access and passes the intent's card id and companion flag as
     * constructor parameters, so the intent must already hold them by then.
     */
    override val presenter: ThresholdsParentChildOfferContract.Presenter by inject {
        val cardId = CardIntentHelper.getCardId(intent)
        val isCompanionCard = CardIntentHelper.isCompanion(intent)
        parametersOf(cardId, isCompanionCard)
    }

    /**
     * Inflated once on first access; NONE skips synchronisation, so the binding must only be
     * touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ThresholdsParentChildOfferActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which the result API requires.
     */
    private val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Passing true makes the presenter also refresh the card list before
                    // redrawing, so the screen reflects the new thresholds.
                    presenter.loadThresholds(true)
                    hideContentAndShowLoader()
                    // Forwards a result code to the caller so the previous screen can tell that
                    // thresholds changed; results other than RESULT_OK leave the screen and result
                    // untouched.
                    setResult(
                            CardIntentHelper.getEcardRequestCode()
                    )
                }
            }

    // region Overridden
    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)

        with(binding) {
            // The loader is shown right after the request starts; showContent hides it again once
            // data arrives.
            presenter.loadThresholds()
            thresholdsLoader.show()
        }
        tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_gerersesplafonds",
                "typeAugmentationPlafond" to "augmentation plafond : pour un mineur"
        )
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        with(binding) {
            // The lazy binding inflates here, and the root becomes the activity's content before
            // listeners and the elevation animation are attached to its views.
            setContentView(root)
            initNavigationBar(true)
            setupListeners()
            thresholdsTemporaryContainer.animateCardElevation(scrollView)
        }
    }

    override fun showContent(
            shouldShowModifyButton: Boolean,
            shouldShowAlmostMajor: Boolean,
            cardId: String,
            isCompanionCard: Boolean
    ) {
        with(binding) {
            // Visibility changes and the fragment swap run in the hide callback, so the content
            // only appears once the loader is gone.
            thresholdsLoader.hide {
                thresholdsContent.isVisible = true
                thresholdsInfoBox.isVisible = shouldShowAlmostMajor
                thresholdsTemporaryContainer.isVisible = shouldShowModifyButton
                // Replaces whatever is already in the container, so a reload after modification
                // swaps in a fresh progress fragment rather than stacking a second one.
                replaceFragment(
                        R.id.fragmentContainer,
                        ThresholdsProgressFragment.newInstance(cardId, isCompanionCard)
                )
            }
        }
    }

    override fun navigateToCard(finishActivity: Boolean, cardId: String, isCompanionCard: Boolean) {
        CardNavigationHelper.openThresholdsDetails(
                this,
                cardId,
                finishActivity,
                isCompanionCard
        )
    }

    override fun openModifyThresholds(
            permanentCode: String,
            paymentAmount: Int,
            withdrawalAmount: Int,
            isCurrentLimitHasDerogatoryThresholds: Boolean,
            cardId: String,
            isCompanionCard: Boolean
    ) {
        val params = ThresholdsModificationParameters(
                cardId,
                permanentCode,
                paymentAmount,
                withdrawalAmount,
                isCurrentLimitHasDerogatoryThreshold = isCurrentLimitHasDerogatoryThresholds,
                isCompanionCard = isCompanionCard
        )
        // Launching through resultLauncher routes the modification screen's outcome back to the
        // callback above.
        CardNavigationHelper.openThresholdsModification(this, params, resultLauncher)
    }

    override fun showTitle(title: Int) {
        binding.toolbar.title = getString(title)
    }

    // endregion

    // region Private
    private fun setupListeners() = with(binding) {
        navBtnTopTxt.setOnClickListener {
            presenter.onModifyClicked()
        }
    }

    /**
     * Mirror of the reveal in showContent, used while a reload is in flight so stale values are
     * not shown.
     */
    private fun hideContentAndShowLoader() {
        with(binding) {
            thresholdsLoader.show()
            thresholdsContent.isVisible = false
            thresholdsTemporaryContainer.isVisible = false
        }
    }
    // endregion
}
