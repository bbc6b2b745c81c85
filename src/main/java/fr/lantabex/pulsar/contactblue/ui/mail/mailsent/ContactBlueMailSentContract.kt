package fr.lantabex.pulsar.contactblue.ui.mail.mailsent

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * ContactBlueMailSentContract manage childs view and presenter
 *
 */
internal interface ContactBlueMailSentContract {
    /**
     * Views contract
     */
    interface View : BaseView<Presenter>

    /**
     * Presenter contract
     */
    interface Presenter : BasePresenter<View>
}
