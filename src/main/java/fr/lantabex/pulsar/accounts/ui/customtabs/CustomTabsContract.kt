/*
 * Defines the MVP pair for the custom tabs host screen; the presenter only receives the tab being
 * edited.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs

import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CustomTabsContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {
        fun saveTab(editedTab: TabInformation?)
    }
}
