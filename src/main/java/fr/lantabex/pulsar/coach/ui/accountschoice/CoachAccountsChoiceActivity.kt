/*
 * Account-choice screen for the coach feature. It sets the base class's layout, wires the submit
 * button to the injected presenter and attaches a stable-id adapter to the list.
 */
package fr.lantabex.pulsar.coach.ui.accountschoice

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.coach.ui.common.accountschoice.ui.BaseAccountsChoiceActivity
import org.koin.android.ext.android.inject
import unnamed.AccountChoiceItem
import unnamed.AccountsChoiceAdapter
import unnamed.CoachAccountsChoicePresenter
import unnamed.CoachQualifiers

class CoachAccountsChoiceActivity : BaseAccountsChoiceActivity() {

    override val presenter: CoachAccountsChoicePresenter by inject(CoachQualifiers.accountsChoice())

    override val adapter = AccountsChoiceAdapter<AccountChoiceItem>()

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initToolbar(isBack = true, isKill = true)

        binding.submitButton.setOnClickListener(this::onSubmitClick)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            // Stable ids must be set before the adapter is attached, because RecyclerView rejects
            // this change once observers are registered. The this@ label selects the activity's
            // adapter rather than the list's own property.
            this@CoachAccountsChoiceActivity.adapter.setHasStableIds(true)
            adapter = this@CoachAccountsChoiceActivity.adapter
        }
    }

    private fun onSubmitClick(view: View) {
        presenter.submit()
    }
}
