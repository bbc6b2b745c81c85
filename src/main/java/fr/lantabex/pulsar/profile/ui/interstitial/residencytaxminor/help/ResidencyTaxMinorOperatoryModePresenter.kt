/*
 * Tags the help page load on start. On each close, it tags whether the button or the cross was
 * used and then tells the view to finish.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ResidencyTaxMinorOperatoryModePresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
): AbstractPresenter<ResidencyTaxMinorlOperatoryModeContract.View>(scheduler),
    ResidencyTaxMinorlOperatoryModeContract.Presenter {

    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_residencefiscalemineur-modoprenseignementimpossible")
    }

    /**
     * viaButton is true when the activity's button is used and false for its close menu action;
     * the view finishes after either tag.
     */
    override fun closeHelp(viaButton: Boolean) {
        if (viaButton) {
            tagManager.tag("profil_application_Clickevent_residencefiscalemineur-modoprenseignementimpossible_fermer")
        } else {
            tagManager.tag("profil_application_Clickevent_residencefiscalemineur-modoprenseignementimpossible_croix")
        }
        view.finishWithResult()
    }
}
