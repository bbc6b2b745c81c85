/*
 * Shows a transaction's label and lets the user report it as wrong. The presenter loads the
 * transaction from the intent's id and fills the form back through showLabel, showNewLabel and the
 * two hide calls. Confirming sends the report, and the presenter then answers with one of two
 * calls. showTagSent swaps the whole content view for a confirmation layout. showErrorDialog hides
 * the labels and puts an error fragment in its container. Every close or back path ends in
 * closeActivity.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.wronglabel

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.closeActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.intentExtra
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import org.koin.android.ext.android.inject
import unnamed.AccountType
import unnamed.AccountsAnims
import unnamed.AccountsIds
import unnamed.AccountsStrings
import unnamed.AccountsTitleRes
import unnamed.BackendError
import unnamed.WrongLabelBinding
import unnamed.WrongLabelContract
import unnamed.WrongLabelPresenter
import unnamed.WrongLabelTagSentBinding

class WrongLabelActivity : MvpActivity<WrongLabelContract.WrongLabelView, WrongLabelPresenter>(), WrongLabelContract.WrongLabelView {

    override val presenter: WrongLabelPresenter by inject()

    override val titleResId = AccountsTitleRes.wrong_label

    /**
     * The binding is inflated on first access, which is in initView. The lazy is unsynchronized,
     * so it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WrongLabelBinding.inflate(layoutInflater)
    }

    /**
     * If the extra is absent this is -1, and that value goes unchanged to both loadTransaction and
     * reportWrongLabel.
     */
    private val transactionId: Int by intentExtra("EXTRA_TRANSACTION_ID", -1)

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupActionBar()

        // This runs after setContentView, so the presenter's show and hide callbacks find the
        // binding's views already attached.
        presenter.loadTransaction(transactionId)

        binding.buttonWrongLabelConfirm.setOnClickListener { onConfirmClicked() }
        binding.groupWrongLabelClose.setOnClickListener { onLabelCloseClicked() }
    }

    override fun showLabel(value: String) {
        binding.textWrongLabelLabel.text = value
    }

    override fun showNewLabel(value: String) {
        binding.textWrongLabelNewLabel.text = value
    }

    override fun hideSimpleLabel() {
        binding.simpleLabelGroup.visibility = View.GONE
    }

    override fun hideOriginalLabel() {
        binding.originalLabelGroup.visibility = View.GONE
    }

    override fun showErrorDialog() {
        binding.labelGroup.visibility = View.GONE
        // The error fragment goes into its own container while the label group stays hidden, so
        // the user sees only the error.
        replaceFragment(
            AccountsIds.wrong_label_error_container,
            BackendError.newInstance(
                getString(AccountsStrings.wrong_label_error_title),
                getString(AccountsStrings.wrong_label_error_message)
            )
        )
    }

    private fun onConfirmClicked() {
        presenter.reportWrongLabel(transactionId)
    }

    private fun onLabelCloseClicked() {
        onBackPressed()
    }

    override fun showTagSent(tagString: String, accountType: AccountType) {
        // The old root starts its animation just before it is replaced. The newly set root then
        // runs anim_popup_exit.
        binding.root.startAnimation(AnimationUtils.loadAnimation(this, AccountsAnims.anim_popup_enter))
        val bindingTagSent = WrongLabelTagSentBinding.inflate(layoutInflater)
        setContentView(bindingTagSent.root)
        bindingTagSent.root.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                AccountsAnims.anim_popup_exit
            )
        )
        // This is called again because setContentView has replaced the layout prepared in
        // initView.
        setupActionBar()
        bindingTagSent.buttonTagSentClose.setOnClickListener { onTagSentCloseClicked() }
        // The tag is sent only after the confirmation screen is in place.
        getTagger().sendTag(
            tagString
        )
    }

    private fun onTagSentCloseClicked() {
        onBackPressed()
    }

    /**
     * Both close buttons and the system back key route here, so each of them simply closes the
     * activity.
     */
    override fun onBackPressed() {
        closeActivity()
    }

}
