/*
 * Shows the EPI conditions screen with the epi_condition_menu menu. Its button opens the EPI
 * condition detail screen through NavigationHelper, and the button container's card elevation
 * follows the scroll view.
 */
package fr.lantabex.pulsar.transfer.ui.epicondition

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.EpiConditionActivityBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.ui.utils.animateCardElevation

class EpiConditionActivity : MviActivity() {

    /**
     * Built on first use; NONE skips locking, so access it only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EpiConditionActivityBinding.inflate(layoutInflater) }

    override val menuResId: Int? = R.menu.epi_condition_menu

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.button.setOnClickListener { NavigationHelper.openEpiConditionDetail(this) }
        binding.epiConditionButtonContainer.animateCardElevation(binding.scrollView)
    }
}
