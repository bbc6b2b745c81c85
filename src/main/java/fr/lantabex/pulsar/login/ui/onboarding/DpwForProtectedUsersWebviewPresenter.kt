/*
 * Web view presenter that keeps the generic web view behaviour and adds one menu check. When the
 * options menu is created, it reads the SecurPass status from the repository. Only for the INBAND
 * status does it ask the view to refresh its menu items. The repository is kept as a property for
 * that check and is also passed on to the parent.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.sso.CookieSingleSignOnManager
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import java.time.OffsetDateTime

internal class DpwForProtectedUsersWebviewPresenter(
    scheduler: SchedulerProvider,
    sessionManager: SessionManager,
    private val securPassRepository: SecurPassRepository,
    terminalIdProvider: TerminalIdProvider,
    pulsarConf: PulsarConfiguration,
    tagManager: TagManager,
    consentManager: CookieConsentManager,
    cookieManager: CookieContract,
    singleSignOnManager: CookieSingleSignOnManager,
    urlParser: UrlParser,
    notificationProvider: NotificationProvider,
    now: () -> OffsetDateTime
) : GenericWebViewPresenter(
    scheduler,
    sessionManager,
    securPassRepository,
    terminalIdProvider,
    pulsarConf,
    tagManager,
    consentManager,
    cookieManager,
    singleSignOnManager,
    urlParser,
    notificationProvider,
    now
), DpwForProtectedUsersWebviewContract.Presenter {

    override fun onMenuCreated() {
        // Any status other than INBAND leaves the menu unchanged. The cast expects the attached
        // view to implement this feature's View contract and throws ClassCastException otherwise.
        securPassRepository.getStatus().handleSubscription({
            if (it == SecurPassInbandStatus.INBAND) {
                (view as DpwForProtectedUsersWebviewContract.View).updateMenuItems()
            }
        })
    }
}
