/*
 * Drives the transfer home screen: it builds the menu from feature flags and the user's life
 * insurance contracts, sends taps to the Wero, Paylib, Wise and transfer flows, and shows a
 * one-time life insurance promotion. loadMenu has to finish before onMenuOpened, because the
 * promotion reads lifeInsuranceEnabled and lifeInsurancePosition, which loadMenu sets. A Wero tap
 * runs a chain of checks: legal capacity, then app set id verification, then a branch on the
 * enrolment status. A Paylib tap can first ask for authentication and then loads the enrolment.
 * Each asynchronous call goes through handleSubscription, which takes separate success and error
 * callbacks.
 */
package fr.lantabex.pulsar.transfer.ui.main

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroCheckEntity
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrollmentStatus
import fr.lantabex.pulsar.transfer.domain.repository.LifeInsuranceRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.main.adapters.AdditionalServicesTitle
import fr.lantabex.pulsar.transfer.ui.main.adapters.History
import fr.lantabex.pulsar.transfer.ui.main.adapters.PayeeList
import fr.lantabex.pulsar.transfer.ui.main.adapters.Paylib
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLifeInsurance
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLimits
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuEntryModel
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferWise
import fr.lantabex.pulsar.transfer.ui.main.adapters.Wero
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import timber.log.Timber

/**
 * The scheduler goes only to AbstractPresenter. The view and handleSubscription used below are not
 * declared in this class.
 */
internal class TransferMainPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val paylibInitManager: PaylibEnrollmentInitManager,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val tagManager: TagManager,
    private val transferLifeInsuranceRepository: LifeInsuranceRepository,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase
) : AbstractPresenter<TransferMainContract.View>(scheduler), TransferMainContract.Presenter {

    companion object

    /**
     * Stays at -1 until a successful loadMenu. The check in showPromotionalInterstitial needs a
     * value above 0, so the overlay cannot show before the menu has loaded.
     */
    private var lifeInsurancePosition = -1
    /**
     * Set to true only when the user holds a qualifying subproduct family. isLifeInsuranceEnabled
     * also requires the remote feature flag.
     */
    private var lifeInsuranceEnabled = false
    /**
     * Guards onTransferClicked so that repeated taps cannot start the transfer navigation twice.
     */
    private var transferNavigationStarted = false

    override fun setTransferNavigationStarted(value: Boolean) {
        // This writes the flag onTransferClicked checks, so passing true suppresses the navigation
        // there.
        transferNavigationStarted = value
    }

    /**
     * Shows the loading message first. If the user has legal capacity, the loader stays up while
     * checkWeroEnrolment resolves the status. If not, the loader is dismissed and the legal status
     * screen appears. A failed capacity check shows the generic error for that throwable.
     */
    override fun onWeroClicked() {
        view.showMessage(R.string.transfer_wero_loading)
        weroEnrollmentUseCase.hasLegalCapacity().handleSubscription({ result ->
            if (result) {
                checkWeroEnrolment()
            } else {
                view.dismissLoader()
                // The spread of an empty array sends this tag with no parameters.
                tagManager.tag("virements_application_Pageload_virements_wero_situationjuridiquenonconforme", *arrayOf())
                view.showGenericMessage(
                    messageOptions = MessageOptions(
                        screenTitle = fromResources(R.string.transfer_wero_screen_title),
                        title = fromResources(R.string.transfer_wero_legal_status_error_title),
                        message = fromResources(R.string.transfer_wero_legal_status_error_message),
                        illustration = R.drawable.illustration_wero_unavailable
                    ),
                    actionOptions = ActionOptions(
                        primaryAction = { it.dismiss() },
                        primaryActionName = fromResources(R.string.transfer_wero_dialog_action),
                    )
                )
            }
        }, {
            view.dismissLoader()
            view.showGenericError(it)
        })
    }

    /**
     * Shows the Paylib loading message before any branch. When TRANSFER_PAYLIB_TO_WERO is off,
     * control goes straight to checkPaylibEnrollment, and its callbacks dismiss the loader.
     */
    override fun onEnrolmentClick() {
        view.showMessage(R.string.transfer_paylib_loading)
        if (isPaylibToWeroEnabled()) {
            // Only a true authentication result opens the Paylib-to-Wero screen. A false result and a
            // cancel both fall back to the Paylib enrolment check.
            view.showAuthentication(
                success = {
                    if (it) {
                        view.dismissLoader()
                        view.openPaylibToWero()
                    } else {
                        checkPaylibEnrollment()
                    }
                },
                error = {
                    checkPaylibEnrollment()
                }
            )
        } else {
            checkPaylibEnrollment()
        }
    }

    /**
     * Fetches the subproduct families of all contracts and drops null entries before matching
     * codes. If the fetch fails, life insurance counts as unavailable and the menu is still shown,
     * but lifeInsurancePosition keeps its previous value.
     */
    override fun loadMenu() {
        transferLifeInsuranceRepository.getAllContractsSubProductFamily().handleSubscription(
            {
                lifeInsuranceEnabled = hasLifeInsuranceSubproduct(it.filterNotNull())
                val menu = buildMenuEntries()
                // Index of the life insurance entry in the menu just shown, or -1 when it is
                // absent. The promotional interstitial highlights the menu item at this index.
                lifeInsurancePosition = menu.indexOfFirst { entry ->
                    entry is TransferLifeInsurance
                }
                view.showMenu(menu)
            },
            {
                lifeInsuranceEnabled = false
                val menu = buildMenuEntries()
                view.showMenu(menu)
            })
    }

    /**
     * flatMap runs verifyAppSetId only after fetchAppSetId has emitted an id. A failure in either
     * step reaches the same error callback, which dismisses the loader and shows the error
     * message.
     */
    private fun checkWeroEnrolment() {
        val queryObservable = weroEnrollmentUseCase.fetchAppSetId().flatMap { appSetId ->
            weroEnrollmentUseCase.verifyAppSetId(appSetId)
        }
        queryObservable.handleSubscription({ resultEnrollment ->
            weroEnrollmentUseCase.selectedAccountNumber = resultEnrollment.europeanPaymentMembershipId
            // NOT_ENROLLED, DEACTIVATED and REJECTED all show the ACTIVE enrolment screen. PASSIVE
            // shows its own screen. Any code that matches none of the listed statuses gives the
            // error message.
            if (resultEnrollment.statusCode == WeroEnrollmentStatus.NOT_ENROLLED.status) {
                showWeroEnrollmentStatus(EnrollmentStatus.ACTIVE)
            } else if (resultEnrollment.statusCode == WeroEnrollmentStatus.ACTIVE.status) {
                handleActiveWeroEnrollment(resultEnrollment)
            } else if (resultEnrollment.statusCode == WeroEnrollmentStatus.PASSIVE.status) {
                showWeroEnrollmentStatus(EnrollmentStatus.PASSIVE)
            } else if (resultEnrollment.statusCode == WeroEnrollmentStatus.IN_PROGRESS.status) {
                showWeroInProgress()
            } else if (resultEnrollment.statusCode == WeroEnrollmentStatus.DEACTIVATED.status || resultEnrollment.statusCode == WeroEnrollmentStatus.REJECTED.status) {
                showWeroEnrollmentStatus(EnrollmentStatus.ACTIVE)
            } else {
                view.dismissLoader()
                view.showErrorMessage()
            }
        }, {
            view.dismissLoader()
            view.showErrorMessage()
        })
    }

    /**
     * Acts like an enrolment tap, but only when the redirect flag is true and PAYLIB_PTOP is
     * enabled. Otherwise the call does nothing.
     */
    override fun onPaylibRedirect(redirectToPaylib: Boolean) {
        if (redirectToPaylib && isPaylibPtopEnabled()) {
            onEnrolmentClick()
        }
    }

    /**
     * Opens the Wise flow only when the redirect flag is true and the TRANSFER_WISE feature is
     * enabled.
     */
    override fun onTransferWiseRedirect(redirectToTransferWise: Boolean) {
        if (redirectToTransferWise && isTransferWiseEnabled()) {
            onTransferWiseClicked()
        }
    }

    /**
     * The loader is dismissed first on both the success and the error path. applyEnrollmentResult
     * is checked before isEnrolled. When it returns false, the phone number error appears even for
     * an enrolled user.
     */
    private fun checkPaylibEnrollment() {
        paylibInitManager.loadPaylibEnrollment().handleSubscription({ resultEnrollment ->
            view.dismissLoader()
            val success = paylibInitManager.applyEnrollmentResult(resultEnrollment)
            when {
                !success -> showPhoneNumberError()
                resultEnrollment.isEnrolled -> view.openPtoPCreation()
                else -> view.openPtoPConditions()
            }
        }, { error ->
            Timber.e(error)
            view.dismissLoader()
            handlePaylibError(error)
        })
    }

    override fun onTransferClicked() {
        // The navigation runs at most once until setTransferNavigationStarted(false) clears the flag.
        if (!transferNavigationStarted) {
            transferNavigationStarted = true
            view.navigateToTransfer()
            view.resetTransferNavigationLater()
        }
    }

    /**
     * Reads a per-user display flag. When TRANSFER_WISE_ONBOARDING is set, the user goes straight
     * to a quote. Otherwise the onboarding screen opens.
     */
    override fun onTransferWiseClicked() {
        if (userDisplayFeaturesDao.isFeatureEnabled("TRANSFER_WISE_ONBOARDING")) {
            view.openWiseQuote()
        } else {
            view.openWiseOnboarding()
        }
    }

    override fun onMenuOpened() {
        showPromotionalInterstitial()
    }

    /**
     * A BAPIException may carry a message meant for the user. Any other throwable gets the tagged
     * generic technical error.
     */
    private fun handlePaylibError(exception: Throwable) {
        if (exception is BAPIException) {
            handleBapiError(exception)
        } else {
            showTechnicalError()
        }
    }

    /**
     * The cast relies on handlePaylibError having checked the type first. Any other Throwable
     * passed in would throw ClassCastException. When hasToBeDisplayedOnly is true, the exception's
     * own message is shown under the Paylib error title. Otherwise the technical error is shown.
     */
    private fun handleBapiError(error: Throwable) {
        with(error as BAPIException) {
            if (this.hasToBeDisplayedOnly()) {
                view.showGenericMessage(
                    messageOptions = MessageOptions(
                        title = fromResources(R.string.transfer_paylib_error_title),
                        message = message.fromNullableText()
                    ),
                    actionOptions = ActionOptions(
                        primaryAction = { it.dismiss() }
                    )
                )
            } else {
                showTechnicalError()
            }
        }
    }

    private fun showWeroEnrollmentStatus(enrollmentStatus: EnrollmentStatus) {
        view.dismissLoader()
        view.showEnrollmentStatus(enrollmentStatus)
    }

    /**
     * Opens money sending only when the returned wallet is the current one and its id is not
     * empty. Any other active enrolment gets the ALREADY_ENROLLED screen. This branch does not
     * call dismissLoader before navigating.
     */
    private fun handleActiveWeroEnrollment(resultEnrollment: WeroCheckEntity) {
        if (weroEnrollmentUseCase.isCurrentWallet(resultEnrollment.walletId) && resultEnrollment.walletId.isNotEmpty()) {
            view.openWeroMoneySending()
        } else {
            showWeroEnrollmentStatus(EnrollmentStatus.ALREADY_ENROLLED)
        }
    }

    private fun showWeroInProgress() {
        view.dismissLoader()
        val title = fromResources(R.string.transfer_wero_in_progress_title)
        val text = fromResources(R.string.transfer_wero_in_progress_message)
        val illustration = R.drawable.illustration_wero_in_progress
        val screenTitle = fromResources(R.string.transfer_wero_screen_title)

        view.showGenericMessage(
            messageOptions = MessageOptions(
                screenTitle = screenTitle,
                title = title,
                message = text,
                illustration = illustration
            ),
            actionOptions = ActionOptions(
                primaryAction = { it.dismiss() },
                primaryActionName = fromResources(R.string.transfer_wero_dialog_action)
            )
        )
    }

    /**
     * Shown when applyEnrollmentResult rejects the loaded enrolment.
     */
    private fun showPhoneNumberError() =
        view.showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.transfer_phone_number_error_title),
                message = fromResources(R.string.transfer_phone_number_error_message)
            ),
            actionOptions = ActionOptions(
                primaryAction = { it.dismiss() }
            )
        )

    /**
     * Tags the generic server error page with typeErreur before showing the error message with a
     * dismiss action.
     */
    private fun showTechnicalError() {
        tagManager.tag("virements_application_Pageload_erreurserveur-generique", *arrayOf("typeErreur" to "erreur generique"))
        view.showErrorMessage(actionOptions = ActionOptions(primaryAction = { it.dismiss() }))
    }

    /**
     * History and PayeeList always come first, followed by the optional entries in a fixed order.
     * lifeInsurancePosition depends on this order. For example, with only life insurance enabled,
     * the menu is History(0), PayeeList(1), AdditionalServicesTitle(2), TransferLifeInsurance(3),
     * so the position is 3.
     */
    private fun buildMenuEntries() = mutableListOf<TransferMenuEntryModel>(
        History(),
        PayeeList()
    ).apply {
        if (isTransferLimitsEnabled()) {
            add(TransferLimits())
        }
        if (hasAdditionalServices()) {
            // The title is added only when hasAdditionalServices finds at least one of the four
            // service entries, so it always comes right before them.
            add(AdditionalServicesTitle())
        }
        if (isWeroEnabled()) {
            add(Wero())
        }
        if (isPaylibPtopEnabled()) {
            add(Paylib())
        }
        if (isLifeInsuranceEnabled()) {
            add(TransferLifeInsurance())
        }
        if (isTransferWiseEnabled()) {
            add(TransferWise())
        }
    }

    // Subproduct family codes that give access to life insurance transfers
    private fun hasLifeInsuranceSubproduct(listSubproductFamily: List<String>): Boolean =
        listSubproductFamily.contains("05") || listSubproductFamily.contains("26") || listSubproductFamily.contains(
            "32"
        )

    /**
     * Before loadMenu succeeds, or after it fails, lifeInsuranceEnabled is false, so this returns
     * false whatever the remote flag says.
     */
    private fun isLifeInsuranceEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_LIFE_INSURANCE) && lifeInsuranceEnabled

    private fun isTransferLimitsEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_LIMITS_CONSULTATION)

    private fun isPaylibPtopEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.PAYLIB_PTOP)

    private fun isPaylibToWeroEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_PAYLIB_TO_WERO)

    private fun isTransferWiseEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_WISE)

    private fun isWeroEnabled(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_EPI)

    /**
     * The user display flag is set to true right after the overlay shows. The promotion therefore
     * appears only while that flag is unset, and only if the remote flag is on and the life
     * insurance entry is enabled.
     */
    private fun shouldShowPromotionalInterstitial() =
        !userDisplayFeaturesDao.isFeatureEnabled("LIFE_INSURANCE_PROMOTIONAL_INTERSTITIAL") && configuration.isFeatureEnabled(TransfersFeatures.INTERSTITIAL_PROMOTIONAL) && isLifeInsuranceEnabled()

    private fun showPromotionalInterstitial() {
        if (shouldShowPromotionalInterstitial()) {
            // Whenever the life insurance entry is present, History, PayeeList and
            // AdditionalServicesTitle come before it, so its index is at least 3. The value -1
            // means the entry is absent, and then nothing is shown or tagged.
            if (lifeInsurancePosition > 0) {
                // Example: with limits, Wero and Paylib all enabled the menu is History(0),
                // PayeeList(1), TransferLimits(2), AdditionalServicesTitle(3), Wero(4), Paylib(5),
                // TransferLifeInsurance(6). Index 6 is scrolled to before being highlighted; index 3 is
                // highlighted without scrolling.
                if (lifeInsurancePosition > 3) {
                    view.scrollToMenuItem(lifeInsurancePosition)
                }
                view.showPromotionalOverlay(lifeInsurancePosition)
                tagManager.tag("virements_application_Pageload_promotionvirement", *arrayOf())
                // Recording the flag here, after the overlay and the tag, stops
                // shouldShowPromotionalInterstitial from passing on later menu openings.
                userDisplayFeaturesDao.setFeatureEnabled("LIFE_INSURANCE_PROMOTIONAL_INTERSTITIAL", true)
            }
        }
    }

    /**
     * Covers exactly the four optional service entries. TransferLimits is left out, so it sits
     * before the title and does not make the title appear.
     */
    private fun hasAdditionalServices() =
        isPaylibPtopEnabled() || isLifeInsuranceEnabled() || isTransferWiseEnabled() || isWeroEnabled()

}
