/*
 * Shows a screen with two option cards for picking the e-card payment type; tapping either one
 * opens the creation settings screen through CardNavigationHelper, passing the card id from the
 * launching intent and type 0 or 1. The result of that screen comes back through resultLauncher
 * and is handed unchanged to this activity's caller before it finishes. The card id is read
 * lazily, so a missing extra fails only on the first tap, not when the screen opens.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.typeselection

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbCreationTypeSelectionBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity

/**
 * Choix du type de paiement lors de la création d'une e-carte.
 */
class ECBCreationTypeSelectionActivity : MviActivity() {

    companion object

    /* Layout */

    private val binding: CardEcbCreationTypeSelectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Unsynchronized lazy; first touched in initContent, which inflates the layout once and
        // reuses it afterwards.
        CardEcbCreationTypeSelectionBinding.inflate(layoutInflater)
    }

    /* Intent parameters */

    private val cardId: String by lazy {
        val key = "CARD_INTENT_ARG_CARD_ID"
        val extras = intent?.extras
        val value: String? = if (extras != null) {
            // API 33 and above uses the typed getter; older levels use the untyped get with a safe
            // cast, so a non-String value becomes null instead of throwing ClassCastException.
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getString(key)
            } else {
                @Suppress("DEPRECATION")
                extras.get(key) as? String
            }
        } else {
            null
        }
        // A missing or non-String extra ends here with an exception.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /* Menu */

    override val menuResId = R.menu.a

    /* Results */

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        finishWithResult(activityResult)
    }

    /* Private */

    private fun finishWithResult(result: ActivityResult) {
        // Forwards the launched screen's result code and data as they are, including a
        // cancellation, so the caller sees the outcome of the whole creation flow.
        setResult(result.resultCode, result.data)
        finish()
    }

    /**
     * Passing resultLauncher routes the opened screen's result back to finishWithResult.
     */
    private fun navigateToCreation(cardId: String, cardType: Int) {
        CardNavigationHelper.openEcbCreationSettings(
            this,
            cardId,
            cardType,
            resultLauncher
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSecondOptionClick(view: View) {
        // The second card maps to type 1 and the first card to type 0.
        navigateToCreation(this.cardId, 1)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFirstOptionClick(view: View) {
        navigateToCreation(this.cardId, 0)
    }


    /* Overridden */

    override fun initContent(savedInstanceState: Bundle?) {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_creationecarte_choixtypepaiement")
        setContentView(binding.root)
        setCollapsingToolbar()
        // Method references are adapted to View.OnClickListener; the view argument is ignored,
        // hence the suppressions above the handlers.
        binding.secondOptionCard.setOnClickListener(::onSecondOptionClick)
        binding.firstOptionCard.setOnClickListener(::onFirstOptionClick)
    }

}
