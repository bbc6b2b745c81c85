/*
 * Sets up the standard account-choice screen for coach notifications. It fills the layout from the
 * base activity's binding, attaches the base adapter to the list and sends the next button to the
 * presenter's save handler.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.standard

import android.os.Bundle
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceItemDecoration
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceActivity
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CoachNotificationsAccountsChoiceActivity : BaseAccountChoiceActivity() {

    /**
     * Koin resolves this lazily and with no qualifier, so it gets the default presenter binding,
     * not the validation one.
     */
    private val injectedPresenter by inject<BaseAccountChoiceContract.Presenter>()

    override val presenter: BaseAccountChoiceContract.Presenter
        get() = injectedPresenter

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        supportActionBar?.setTitle(getString(R.string.coach_notifications_accounts_choice_title))

        binding.itemsList.let {
            it.setHasFixedSize(false)
            it.adapter = adapter
            it.itemAnimator = null
            binding.card.animateCardElevation(it)
            it.addItemDecoration(AccountChoiceItemDecoration(this))
        }

        // Saving is left to the presenter, and the activity does not finish here.
        binding.nextButton.setOnClickListener {
            presenter.onSaveClicked()
        }
    }
}
