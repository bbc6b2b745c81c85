/*
 * Shows the account-choice list in validation mode and returns a yes-or-no result to the screen
 * that started it. The presenter comes from the Koin binding under the validation qualifier. The
 * list is set up the same way as on the standard screen. The next button confirms and closes
 * without calling the presenter.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.validation

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.accountsChoiceValidationQualifier
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceItemDecoration
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceActivity
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CoachNotificationsAccountsChoiceValidationActivity : BaseAccountChoiceActivity() {

    private val injectedPresenter by inject<BaseAccountChoiceContract.Presenter>(
        accountsChoiceValidationQualifier
    )

    override val presenter: BaseAccountChoiceContract.Presenter
        get() = injectedPresenter

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        supportActionBar?.setTitle(getString(R.string.coach_notifications_accounts_choice_validation_title))

        // Canceled is set first so that leaving by back or home reports a cancellation. Only the
        // button below replaces it with OK.
        setResult(Activity.RESULT_CANCELED)

        binding.itemsList.let {
            it.setHasFixedSize(false)
            it.adapter = adapter
            it.itemAnimator = null
            binding.card.animateCardElevation(it)
            it.addItemDecoration(AccountChoiceItemDecoration(this))
        }

        binding.nextButton.text = getString(R.string.coach_notifications_accounts_choice_validate)
        binding.nextButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
