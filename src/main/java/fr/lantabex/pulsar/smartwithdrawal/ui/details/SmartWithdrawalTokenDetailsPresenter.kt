package fr.lantabex.pulsar.smartwithdrawal.ui.details

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.formatHourH
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalTokenHelper
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import java.time.LocalDateTime
import timber.log.Timber

internal class SmartWithdrawalTokenDetailsPresenter(
    scheduler: SchedulerProvider,
    private val smartWithdrawalUseCase: SmartWithdrawalUseCase,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalTokenDetailContract.View>(scheduler),
    SmartWithdrawalTokenDetailContract.Presenter {

    /**
     * Read from the use case on every access; throws when the use case holds no token.
     */
    private val token: SmartWithdrawalTokenModel
        get() = smartWithdrawalUseCase.token ?: throw IllegalStateException("missing token")

    /**
     * An expired token gives the time it expired (validity start plus duration); the other statuses
     * give the validity start, the token holding no time of use or cancellation. A null
     * dateDebutValiditeJeton or text not matching isoNanoDateTime makes parse throw.
     */
    private val shownDateTime: LocalDateTime
        get() {
            val start = LocalDateTime.parse(smartWithdrawalUseCase.token?.dateDebutValiditeJeton, DateFormatter.isoNanoDateTime)
            return if (SmartWithdrawalTokenStatusEnum.findByCode(token.statutJetonCode) == SmartWithdrawalTokenStatusEnum.EXPIRED) {
                SmartWithdrawalTokenHelper.computeExpiryDateTime(token) ?: start
            } else {
                start
            }
        }

    private val validityDate: String
        get() {
            return shownDateTime.formatEnglishTime()
        }

    /**
     * The same timestamp is read again, here formatted as the hour.
     */
    private val validityTime: String
        get() {
            return shownDateTime.formatHourH()
        }

    override fun start() {
        // Copied once so the getter runs a single time and the tag and the view see the same
        // token.
        val token = token
        if (token.isActive()) {
            tagManager.tag("smartretrait_application_Pageload_detailduretraitencours")
        } else {
            tagManager.tag("smartretrait_application_Pageload_detailduretraithistorique")
        }

        // Both date and time come from shownDateTime: the expiry for an expired token, else the
        // validity start.
        view.showTokenDetails(token, pulsarConfiguration.userParameters.fullName, validityDate, validityTime)
    }

    override fun onCancelRequested(token: SmartWithdrawalTokenModel) {
        tagManager.tag("smartretrait_application_Clickevent_detailduretrait_annulersmartretrait")
        view.showCancelConfirmation(token)
    }

    override fun deleteToken(tokenId: String) {
        // Loading is shown before subscribing; success closes the screen, and failure is logged
        // and shows a generic error.
        view.showLoading()
        smartWithdrawalUseCase.deleteToken(tokenId).handleSubscription(
            onSuccess = {
                view.onDeleteSuccess()
            },
            onError = { throwable ->
                Timber.e(throwable, "Fail to delete token")
                view.showGenericError(throwable, message = R.string.smartwithdrawal_home_default_error_message.fromResources())
            }
        )
    }
}
