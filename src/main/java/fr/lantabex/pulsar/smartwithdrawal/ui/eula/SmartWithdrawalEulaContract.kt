/*
 * Declares the two sides of the EULA screen: the presenter takes the asset manager, checkbox
 * changes and accept clicks, and drives the view through button state, the entry list and
 * navigation.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula

import android.content.res.AssetManager
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter.EulaEntry

interface SmartWithdrawalEulaContract {
    interface View : BaseView<Presenter> {
        fun setButtonEnabled(enable: Boolean)
        fun navigateToNext()
        fun showEulas(eulas: List<EulaEntry>)
    }

    interface Presenter : BasePresenter<SmartWithdrawalEulaContract.View> {
        fun onReadEulaClicked(isChecked: Boolean)
        fun loadEula(assetManager: AssetManager)
        fun onAcceptClicked()
    }
}
