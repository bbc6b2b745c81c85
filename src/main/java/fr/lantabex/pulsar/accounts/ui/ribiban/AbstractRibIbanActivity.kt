/*
 * Shows the account's RIB and IBAN details as an abstract MVP view whose subclass supplies the
 * presenter. Setup puts up a loader, and either showInformation or showUnavailability later hides
 * it and fills the screen inside the hide callback. When actions are enabled, the buttons ask the
 * presenter to generate the RIB PDF and show a toaster message. openRibPdf or showError then
 * replaces that message.
 */
package fr.lantabex.pulsar.accounts.ui.ribiban

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.RibIbanActivityBinding
import fr.lantabex.pulsar.accountssdk.domain.model.RibIban
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.utils.clipboard.copyToClipboard
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.android.shareFile
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import java.io.File
import kotlin.LazyThreadSafetyMode

abstract class AbstractRibIbanActivity :
    MvpActivity<RibIbanContract.View, RibIbanContract.Presenter>(),
    RibIbanContract.View {

    override val menuResId = R.menu.a

    /**
     * The inflation waits until first use because layoutInflater needs an attached activity, and
     * NONE skips locking, so only one thread may touch the binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RibIbanActivityBinding.inflate(layoutInflater)
    }

    /**
     * The first button is reused here to close the screen with a result instead of generating a
     * document, and the share button is hidden so only that exit stays in the dock.
     */
    override fun showUnavailability() {
        binding.loader.hide {
            binding.firstButton.setText(R.string.Q6)
            binding.firstButton.setOnClickListener {
                finishWithResult()
            }
            binding.share.isVisible = false

            binding.dock.isVisible = true
            binding.unavailability.isVisible = true
        }
    }

    /**
     * The loader stays up until the presenter answers, and the dock's elevation follows the scroll
     * position of the content.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(false, true)
        setTitle(R.string.S4)

        binding.loader.showLoadRes(R.string.i4)

        binding.dock.animateCardElevation(binding.scrollView)
    }

    override fun showInformation(
        ribIban: RibIban,
        label: String,
        owner: String,
        bankName: StringFactory,
        actionsEnabled: Boolean
    ) {
        // All fields are filled in the hide callback, so nothing shows before the loader has gone.
        binding.loader.hide {
            binding.firstLabel.text = label
            binding.secondLabel.text = owner

            binding.secondRow.labelText.text = getString(R.string.Q4)
            binding.secondRow.valueText.text = ribIban.iban
            binding.secondRow.root.setOnClickListener {
                copyValue(
                    getString(R.string.Q4),
                    binding.secondRow.valueText.text.toString()
                )
                tagManager.tag("comptes_application_Clickevent_affichagerib_copieiban")
            }
            binding.firstRow.labelText.text = getString(R.string.M4)
            binding.firstRow.valueText.text = ribIban.bic
            binding.firstRow.root.setOnClickListener {
                copyValue(
                    getString(R.string.M4),
                    binding.firstRow.valueText.text.toString()
                )
                tagManager.tag("comptes_application_Clickevent_affichagerib_copiebic")
            }
            val rib = ribIban.rib
            // The group is shown only when a RIB exists and is complete. If rib is null, the group
            // is hidden and the four values below are still set, but to null.
            binding.ribGroup.isVisible = rib.let { it != null && it.isComplete }
            binding.secondElement.titleText.setText(R.string.L4)
            binding.secondElement.valueText.text = rib?.bankId
            binding.thirdElement.titleText.setText(R.string.O4)
            binding.thirdElement.valueText.text = rib?.deskId
            binding.firstElement.titleText.setText(R.string.J4)
            binding.firstElement.valueText.text = rib?.accountNumber
            binding.fourthElement.titleText.setText(R.string.R4)
            binding.fourthElement.valueText.text = rib?.key

            binding.cardLabel.text = getString(R.string.K4, ribIban.domiciliation)
            binding.thirdLabel.text = bankName.resolveString(this)

            // With actions disabled the dock is hidden and no listener is attached to the buttons.
            binding.dock.isVisible = actionsEnabled

            if (actionsEnabled) {
                // This button passes false to open the PDF, while share passes true. The toaster
                // message stays up until openRibPdf dismisses it or showError replaces it.
                binding.firstButton.setOnClickListener {
                    binding.toaster.showMessageResource(R.string.P4)
                    presenter.generateRib(false)
                }
                binding.share.setOnClickListener {
                    binding.toaster.showMessageResource(R.string.P4)
                    presenter.generateRib(true)
                }
            }

            // The scroll view appears only after every value and listener has been set.
            binding.scrollView.isVisible = true
        }
    }

    override fun openRibPdf(file: File, isShare: Boolean) {
        // The open or share intent starts only once the toaster message has been dismissed.
        binding.toaster.dismiss {
            if (isShare) {
                shareFile(file, "application/pdf")
            } else {
                openFile(file, "application/pdf")
            }
        }
    }

    override fun showError() {
        binding.toaster.showMessageResource(R.string.Z4)
    }

    override fun showLoading() {
        binding.loader.showLoadRes(R.string.i4)
    }

    /**
     * The label is used both as the clipboard entry's label and in the confirmation toast, for
     * example the IBAN title.
     */
    private fun copyValue(label: String, value: String) {
        copyToClipboard(label, value)
        makeToast(getString(R.string.N4, label))
    }
}
