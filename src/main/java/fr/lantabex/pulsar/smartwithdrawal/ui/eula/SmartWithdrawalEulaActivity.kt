/*
 * Shows the EULA entries as a scrollable list and moves on to password creation once they are
 * accepted. On start it wires up the list, shows a loader and asks the presenter to read the
 * terms. The presenter answers through showEulas, which replaces the loader with the list. Ticking
 * the checkbox row reaches the presenter, which toggles the accept button, and a successful accept
 * ends in navigateToNext.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalEulaActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startCreationPassword
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaCheckboxAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaDetailAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaEntry
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaSectionAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class SmartWithdrawalEulaActivity : MvpActivity<SmartWithdrawalEulaContract.View, SmartWithdrawalEulaContract.Presenter>(),
    SmartWithdrawalEulaContract.View {

    override val presenter by inject<SmartWithdrawalEulaContract.Presenter>()

    override val menuResId: Int? = R.menu.smartwithdrawal_eula_menu

    /**
     * Inflated on first access, which is the setContentView call, so every later use shares that
     * same view tree.
     */
    private val binding: SmartwithdrawalEulaActivityBinding by lazy(LazyThreadSafetyMode.NONE) { SmartwithdrawalEulaActivityBinding.inflate(layoutInflater) }

    /**
     * Starts empty; its items are replaced only in showEulas.
     */
    private val adapter = GenericRecyclerViewAdapter<EulaEntry>()

    override fun initContent2(savedInstanceState: Bundle?) {
        //region initNavigationBar
        setContentView(binding.root)
        enableCloseIcon(displayHome = false)
        //endregion

        //region Prepare eula list

        binding.recyclerViewEula.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewEula.adapter = adapter
        binding.recyclerViewEula.addDivider()

        //set elevation of dock when user scroll the list
        binding.dock.animateCardElevation(binding.recyclerViewEula)

        //endregion

        //region import JSON files
        binding.eulaLoader.show()
        // loadEula reads the asset on this call and calls showEulas before returning, which hides
        // the loader shown just above.
        presenter.loadEula(assets)
        //endregion

        //region Continue when the accept button is clicked
        binding.acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        //endregion
    }

    override fun setButtonEnabled(enable: Boolean) {
        binding.acceptButton.isEnabled = enable
    }

    override fun navigateToNext() {
        startCreationPassword()
        // Finishing removes this screen, so going back from password creation does not return to
        // the terms.
        finish()
    }

    override fun showEulas(eulas: List<EulaEntry>) {
        // Items are swapped and the list made visible only in the callback passed to hide, so the
        // list appears once the loader is gone.
        binding.eulaLoader.hide {
            adapter.updateItems(eulas.map { entry: EulaEntry ->
                when (entry) {
                    is EulaEntry.Section -> {
                        EulaSectionAdapter(entry)
                    }
                    is EulaEntry.Detail -> {
                        EulaDetailAdapter(entry)
                    }
                    is EulaEntry.CheckBox -> {
                        // Passing the presenter's handler means each tick or untick of the box
                        // enables or disables the accept button.
                        EulaCheckboxAdapter(
                            entry,
                            presenter::onReadEulaClicked
                        )
                    }
                }
            })

            binding.recyclerViewEula.visibility = View.VISIBLE
        }
    }
}
