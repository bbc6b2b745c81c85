/*
 * Decides what the maintenance screen shows before login. On start, a blocking critical message is
 * shown on its own. Otherwise the non-blocking notices are listed under a header, but only if the
 * notice manager says they should be shown. If it says no, authentication is launched right away.
 * Both presenter actions end by launching authentication, and the don't-show-again action first
 * saves a hash of the current non-blocking messages.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.login.MaintenanceNoticeManager
import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.MaintenanceEntry
import fr.lantabex.pulsar.sdk.domain.model.service.MaintenanceMessageEntity
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class MaintenancePresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val maintenanceMessages: MaintenanceNoticeManager
) : AbstractPresenter<MaintenanceContract.View>(scheduler), MaintenanceContract.Presenter {

    override fun start() {
        if (maintenanceMessages.hasBlockingMessage()) {
            showMessage(maintenanceMessages.getCriticalMessage())
        } else {
            showNotices(maintenanceMessages.getNonBlockingMessages())
        }
    }

    private fun showNotices(notices: List<MaintenanceMessageEntity>) {
        // When the manager declines, the view is never asked to render anything and the flow goes
        // straight on to authentication.
        if (maintenanceMessages.shouldShowMaintenanceNotice()) {
            view.showEntries(
                buildList {
                    add(MaintenanceEntry.Header(R.string.maintenance_notices_header))
                    addAll(notices.map { MaintenanceEntry.Message(MaintenanceMessage(it)) })
                }
            )
        } else {
            loginUseCase.launchAuthentication()
        }
    }

    private fun showMessage(message: MaintenanceMessageEntity) {
        view.showMessage(MaintenanceMessage(message))
    }

    override fun onContinue() {
        loginUseCase.launchAuthentication()
    }

    override fun onDontShowAgain() {
        // The hash is read and saved before authentication is launched.
        val hash = maintenanceMessages.getNonBlockingMessagesHash()
        maintenanceMessages.saveNonBlockingHash(hash)
        loginUseCase.launchAuthentication()
    }
}
