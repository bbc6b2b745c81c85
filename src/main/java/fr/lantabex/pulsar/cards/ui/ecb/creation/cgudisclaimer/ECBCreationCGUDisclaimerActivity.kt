/*
 * Shows the ECB creation terms disclaimer and, when the accept button is tapped, passes the card
 * id from the launching intent to the card navigation helper to open the e-card EULA. initContent
 * sets the binding root as content, fills the formatted text, wires the button and links the
 * dock's elevation to the scroll content.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cgudisclaimer

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbCreationCguDisclaimerActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation

class ECBCreationCGUDisclaimerActivity: MviActivity() {

    /**
     * Created on first access without locking, so it is meant for single-thread use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardEcbCreationCguDisclaimerActivityBinding.inflate(layoutInflater)
    }

    // Card id read from the intent extras; fails when it is missing
    private val cardId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // API 33 and later use the typed getter, while older releases use the untyped get with
            // a safe cast, so a non-String value also ends as null.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CARD_INTENT_ARG_CARD_ID", String::class.java)
            else -> extras.get("CARD_INTENT_ARG_CARD_ID") as? String
        }
        // Throws IllegalStateException on first access, which happens on the accept tap rather
        // than at launch.
        value ?: error("Missing intent parameter for key: CARD_INTENT_ARG_CARD_ID")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()

        // Text setup
        binding.titleText.text = getString(R.string.card_ecb_creation_cgu_disclaimer_text).toSpanned()

        // Handle accept
        binding.acceptButton.setOnClickListener(::onContinueClick)
        // Animate elevations
        binding.cguDisclaimerDock.animateCardElevation(binding.cguDisclaimerScrollContent)
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        CardNavigationHelper.showEcardEula(this, cardId)
    }

    override val menuResId: Int? = R.menu.card_ecb_creation_cgu_disclaimer
}
