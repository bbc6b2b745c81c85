/*
 * Shows a confirmation screen for a bank picked during account aggregation, using the bank name,
 * logo and id read from the launching intent's extras. Confirming closes this screen and opens
 * bank authentication with those values. Cancelling closes it and opens aggregation configuration
 * instead.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.existing

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankExistingActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode

class AggregationBankExistingActivity : AbstractActivity() {
    override val menuResId: Int? = R.menu.menu_close
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankExistingActivityBinding.inflate(layoutInflater)
    }
    /**
     * Read once, on first access. If the extras are missing or the value is not a String, the name
     * becomes the empty string, so authentication always gets a non-null name.
     */
    private val bankName: String by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            // Typed getter is only available from API 33
            extras.getParcelable("EXTRA_AGGREGATION_BANK_NAME", String::class.java)
        } else {
            extras.get("EXTRA_AGGREGATION_BANK_NAME") as? String
        }
        value ?: ""
    }
    /**
     * Has no default, unlike the name and id, so a missing logo is passed on as a null bankIcon.
     */
    private val bankLogo: Int? by lazy {
        val extras = intent?.extras
        if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_AGGREGATION_BANK_LOGO", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_AGGREGATION_BANK_LOGO") as? Int
        }
    }
    /**
     * Becomes -1 when the extra is missing or is not an Int, and that -1 is sent on as the bank
     * id.
     */
    private val aggregationId: Int by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_AGGREGATION_ID", Int::class.javaObjectType)
        } else {
            extras.get("EXTRA_AGGREGATION_ID") as? Int
        }
        value ?: -1
    }

    override fun handleCloseAction(): Boolean {
        showAggregationCloseDialog(
            tagManager = tagManager,
            previousActivity = "Agregation - selection banque"
        )
        // Returning true marks the close action as handled once the dialog is shown.
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)

        binding.dock.animateCardElevation(binding.scrollView)

        binding.secondButton.setOnClickListener(this::onConfirmClick)
        binding.firstButton.setOnClickListener(this::onCancelClick)
    }

    /**
     * finish() only schedules the close, so this activity is still a usable context for the
     * navigation call that follows it.
     */
    private fun onConfirmClick(v: View) {
        finish()
        AccountNavigationHelper.openBankAuthentication(
            this,
            bankId = aggregationId,
            bankName = bankName,
            bankIcon = bankLogo
        )
    }

    private fun onCancelClick(v: View) {
        finish()
        AccountNavigationHelper.openAggregationConfiguration(this)
    }
}
