/*
 * Defines the legal screen's presenter and view; the presenter adds nothing to BasePresenter, and
 * data reaches the view only through showEntries.
 */
package fr.lantabex.pulsar.login.ui.home.legal

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract between the [LegalPresenter] and the [LegalActivity]
 */
interface LegalContract {

    interface View : BaseView<Presenter> {

        fun showEntries(items: List<LegalEntry>, appVersion: StringFactory)
    }

    interface Presenter : BasePresenter<View>
}
