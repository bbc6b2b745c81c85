/*
 * Shows the enrollment welcome screen for person-to-person transfers: tapping accept goes to the
 * presenter, which calls navigateToConditionDetail to open the conditions detail screen. The
 * activity starts with a cancelled result. Only when the launched screen returns OK does it set OK
 * itself and finish, passing that success back to its own caller.
 */
package fr.lantabex.pulsar.transfer.ui.ptopcondition

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopConditionBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import org.koin.android.ext.android.inject

class TransferPtoPConditionActivity :
    MvpActivity<TransferPtoPConditionContract.View, TransferPtoPConditionContract.Presenter>(),
    TransferPtoPConditionContract.View {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopConditionBinding.inflate(layoutInflater)
    }

    override val menuResId: Int = R.menu.transfer_ptop_condition_menu
    override val presenter: TransferPtoPConditionContract.Presenter by inject()

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * activity result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_virementpaylibenrolement-accueil")
        initNavigationBar(showHome = false)
        setResult(RESULT_CANCELED, intent)
        // Runs before any click, so the intent later handed to NavigationHelper already carries
        // the mark.
        TransferIntentHelper.markMakeTransferAfterEnrollment(intent)
        binding.acceptButton.setOnClickListener { presenter.onAcceptClicked() }
    }

    override fun navigateToConditionDetail() {
        NavigationHelper.openPtoPConditionDetailForTransfer(this, intent, launcher)
    }

    override fun handleBackPressed() {
        hideKeyboard()
        finish()
    }
}
