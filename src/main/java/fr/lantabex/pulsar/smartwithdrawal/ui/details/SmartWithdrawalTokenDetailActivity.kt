/*
 * Shows the details of one smart-withdrawal token and lets the user cancel it, with the presenter
 * driving every step. The presenter supplies the token, the holder's name and a preformatted date
 * and time to showTokenDetails. The cancel button asks the presenter for confirmation, which opens
 * a dialog here. Confirming calls deleteToken, which shows the loading view and then calls
 * onDeleteSuccess, which closes the screen with a result. All views come from one lazily inflated
 * binding.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.details

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTokenDetailsActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalTokenHelper
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showAntagonistTextDialog
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class SmartWithdrawalTokenDetailActivity :
    MvpActivity<SmartWithdrawalTokenDetailContract.View, SmartWithdrawalTokenDetailContract.Presenter>(),
    SmartWithdrawalTokenDetailContract.View {

    override val presenter: SmartWithdrawalTokenDetailContract.Presenter by inject()
    /**
     * Inflated on first access without locking, so every read must come from one thread. The same
     * instance is set as content in initContent2 and filled by the view methods.
     */
    private val binding: SmartwithdrawalTokenDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalTokenDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun showTokenDetails(
        token: SmartWithdrawalTokenModel,
        userFullName: String,
        tokenValidityDate: String,
        tokenValidityTime: String
    ) {
        // A null or unlisted code gives null, which the when below turns into a crash. For
        // example, "03" maps to USED.
        val statusEnum = SmartWithdrawalTokenStatusEnum.findByCode(token.statutJetonCode)
        binding.run {
            tvIdRetrait.text = getString(R.string.smartwithdrawal_token_detail_idRetrait, token.idRetraitSansCarteId)

            // The account name row is hidden for every status; only the IBAN line, holder name and
            // balance label are filled.
            clAccountDetails.accountName.isGone = true

            clAccountDetails.tvAccountIban.text = getString(
                R.string.smartwithdrawal_token_detail_iban,
                token.compteId
            )

            clAccountDetails.tvAccountName.text = userFullName
            clAccountDetails.tvBalance.text = getString(R.string.smartwithdrawal_token_detail_available_balance)

            // Each branch picks both the wording of the date line and the status label. Only
            // ACTIVE leaves the dock as laid out; dock visibility is never set back to true.
            when (statusEnum) {
                SmartWithdrawalTokenStatusEnum.ACTIVE -> {
                    tvTokenValidityDates.text =
                        getString(R.string.smartwithdrawal_token_detail_validity, tokenValidityDate, tokenValidityTime)
                    tvTokenStatus.text = getString(R.string.smartwithdrawal_token_detail_status_active)
                }
                SmartWithdrawalTokenStatusEnum.USED -> {
                    tvTokenValidityDates.text =
                        getString(R.string.smartwithdrawal_token_detail_used_on, tokenValidityDate, tokenValidityTime)
                    tvTokenStatus.text = getString(R.string.smartwithdrawal_token_detail_status_used)
                    dock.isVisible = false
                }
                SmartWithdrawalTokenStatusEnum.DELETED -> {
                    tvTokenValidityDates.text =
                        getString(R.string.smartwithdrawal_token_detail_canceled_on, tokenValidityDate, tokenValidityTime)
                    tvTokenStatus.text = getString(R.string.smartwithdrawal_token_detail_status_canceled)
                    dock.isVisible = false
                }
                SmartWithdrawalTokenStatusEnum.EXPIRED -> {
                    tvTokenValidityDates.text =
                        getString(R.string.smartwithdrawal_token_detail_expired_on, tokenValidityDate, tokenValidityTime)
                    tvTokenStatus.text = getString(R.string.smartwithdrawal_token_detail_status_expired)
                    dock.isVisible = false
                }
                // An unknown status code ends the screen with an exception rather than showing
                // partial data.
                null -> {
                    throw IllegalStateException("Unknown status token")
                }
            }

            // The amount and the currency symbol are read from the token, the symbol through the
            // helper.
            tvTransaction.text =
                getString(
                    R.string.smartwithdrawal_token_detail_amount_value,
                    token.montantRetraitValue,
                    SmartWithdrawalTokenHelper.getCurrencySymbol(token)
                )

            tvValidityPeriod.text =
                getString(
                    R.string.smartwithdrawal_token_detail_token_validity,
                    token.dureeValiditeJetonValue,
                    SmartWithdrawalTokenHelper.getTimeUnitSymbol(token)
                )

            // The listener captures this token, so a later call to showTokenDetails replaces it
            // with the newer token.
            buttonCancelSmartWithdrawal.setOnClickListener {
                presenter.onCancelRequested(token)
            }
        }
    }

    /**
     * The dialog's first button confirms the cancellation; the last label is only passed to the
     * dialog and has no handler here.
     */
    override fun showCancelConfirmation(token: SmartWithdrawalTokenModel) {
        showAntagonistTextDialog(
            this,
            getString(R.string.smartwithdrawal_token_detail_cancel_confirmation_title),
            getString(
                R.string.smartwithdrawal_token_detail_cancel_confirmation_message,
                token.idRetraitSansCarteId
            ),
            DialogButtons.Antagonist(
                getString(R.string.smartwithdrawal_token_detail_cancel_confirmation_cancel),
                {
                    // A token without an id skips the deletion but the dialog still closes, so
                    // nothing loads and no error is shown.
                    token.idRetraitSansCarteId?.let { presenter.deleteToken(it) }
                    dismiss()
                },
                getString(R.string.smartwithdrawal_token_detail_cancel_confirmation_go_back_top)
            )
        ).show()
    }

    override fun showLoading() {
        binding.loadingView.showLoadRes(R.string.smartwithdrawal_token_detail_cancel_loading_message)
    }

    /**
     * The result is set and the activity finishes only once the success animation's callback runs.
     * The caller can use RESULT_FIRST_USER to tell that a deletion happened.
     */
    override fun onDeleteSuccess() {
        binding.loadingView.showSuccess {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * The content view must be set from the binding before the navigation bar and the dock are
     * used. The dock's elevation then follows the scroll view's position.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        binding.dock.animateCardElevation(binding.scrollView)
    }
}
