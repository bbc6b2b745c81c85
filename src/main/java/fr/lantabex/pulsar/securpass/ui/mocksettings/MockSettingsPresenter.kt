/*
 * Backs a settings screen where a tester picks the mock SecurPass enrolment status, eligibility
 * flags, usage flag and transaction types, all kept in a private SharedPreferences file. load()
 * reads the stored strings, rebuilds status and the checkbox flags through applyStoredStatus, then
 * renders them. After that, the setters change flags and status in memory only, and push any
 * checkbox changes back to the view. reset() writes the two statuses, and setTransactionTypes()
 * writes the usage flag and the chosen type ids.
 */
package fr.lantabex.pulsar.securpass.ui.mocksettings

import android.content.Context
import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassTransactionType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEnrolmentStatusForMock
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus

internal class MockSettingsPresenter(
        scheduler: SchedulerProvider,
        private val context: Context
) : AbstractPresenter<MockSettingsContract.View>(scheduler), MockSettingsContract.Presenter {

    /**
     * Mirrors of the screen's checkboxes. eligible only yields ELIGIBLE in
     * computeEligibilityStatus when withPhoneNumber and withCard are also true.
     */
    private var undefined = false
    private var eligible = true
    private var withPhoneNumber = false
    private var withCard = false
    /**
     * Holds enrolment and eligibility together. Each setter replaces it with a new SecurPassStatus
     * that keeps the half it does not change.
     */
    private var status: SecurPassStatus = SecurPassStatus()
    private var withUsage = false

    /**
     * Assigned once in init, yet every read and write goes through a safe call.
     */
    private var preferences: SharedPreferences?

    init {
        preferences = context.getSharedPreferences(USER_RECETTE_SHARED_PREFERENCE, Context.MODE_PRIVATE)
    }

    /**
     * Defaults to ELIGIBLE when nothing has been saved yet.
     */
    private fun getStoredEligibilityStatus() =
            preferences?.getString(SECURPASS_MOCK_ELIGIBILITY_STATUS_KEY, SecurPassEligibilityStatus.ELIGIBLE.toString())

    /**
     * Defaults to UNKNOWN when nothing has been saved yet.
     */
    private fun getStoredEnrolmentStatus() =
            preferences?.getString(SECURPASS_MOCK_ENROLMENT_STATUS_KEY, SecurPassEnrolmentStatusForMock.UNKNOWN.toString())

    private fun reloadStoredStatus() = applyStoredStatus(getStoredEnrolmentStatus(), getStoredEligibilityStatus())

    private fun isStoredUsageEnabled() = preferences?.getBoolean(SECURPASS_MOCK_USAGE_KEY, false).orFalse()

    /**
     * Each status is written in its own editor and committed synchronously, so the two keys are
     * stored independently.
     */
    private fun saveStatus() {
        preferences?.edit()?.apply {
            putString(SECURPASS_MOCK_ENROLMENT_STATUS_KEY, status.securPassEnrolmentStatus.toString())
            commit()
        }
        preferences?.edit()?.apply {
            putString(SECURPASS_MOCK_ELIGIBILITY_STATUS_KEY, status.securPassEligibilityStatus.toString())
            commit()
        }
    }

    /**
     * Stores the in-memory usage flag alongside the ids. Duplicate ids collapse in the set, and
     * the list's order is not kept.
     */
    override fun setTransactionTypes(transactionTypes: List<MockSecurPassTransactionType>) {
        preferences?.edit()?.apply {
            putBoolean(
                SECURPASS_MOCK_USAGE_KEY,
                isOptionChecked()
            )
            putStringSet(SECURPASS_MOCK_USAGE_LIST, transactionTypes.map { it.id }.toSet())
            commit()
        }
    }

    /**
     * Nothing is cleared here: it shows the current status as "ENROLMENT - ELIGIBILITY" in a
     * toast, then persists it via saveStatus.
     */
    override fun reset() {
        view.showToast(status.securPassEnrolmentStatus.toString() + " - " + status.securPassEligibilityStatus.toString())
        saveStatus()
    }

    /**
     * Changes memory only; the new enrolment status reaches preferences when reset() calls
     * saveStatus.
     */
    override fun setEnrolmentStatus(newStatus: SecurPassEnrolmentStatusForMock) {
        status = SecurPassStatus(
                securPassEnrolmentStatus = newStatus.toEnrolmentStatus(),
                securPassEligibilityStatus = status.securPassEligibilityStatus
        )
    }

    override fun isOptionChecked() = withUsage

    override fun setEnabled(isWithUsage: Boolean) {
        setUsageEnabled(isWithUsage)
    }

    override fun load() {
        reloadStoredStatus()
        view.renderStatus(status)
    }

    /**
     * Ids with no matching type in MockSecurPassSDK.getTransactionTypes() are skipped. The result
     * follows the stored set's iteration order.
     */
    override fun getSelectedTransactionTypes(): List<MockSecurPassTransactionType> {
        val transactionIds =
                preferences?.getStringSet(SECURPASS_MOCK_USAGE_LIST, emptySet())
                        ?: return emptyList()
        return mutableListOf<MockSecurPassTransactionType>().apply {
            for (id in transactionIds) {
                val transactionType = MockSecurPassSDK.getTransactionTypes().firstOrNull { id == it.id }
                transactionType?.let { add(it) }
            }
        }
    }

    override fun setWithPhoneNumber(withPhoneNumber: Boolean) {
        this.withPhoneNumber = withPhoneNumber
        // Losing either phone or card clears eligible and unchecks it in the view. Example: phone
        // true, card false gives CARD_IS_MISSING. With both true, the previous eligible value
        // decides between ELIGIBLE and UNDEFINED.
        if (!withPhoneNumber || !withCard) {
            eligible = false
            view.setEligibleChecked(eligible)
        }

        status = SecurPassStatus(
                securPassEnrolmentStatus = status.securPassEnrolmentStatus,
                securPassEligibilityStatus = computeEligibilityStatus()
        )
    }

    override fun setUndefined(isUndefined: Boolean) {
        // Unchecking undefined sets phone and card true and eligible false.
        // computeEligibilityStatus then falls to its else branch, so this path also ends in
        // UNDEFINED.
        val newEligibilityStatus = if (!isUndefined) {
            withPhoneNumber = true
            withCard = true
            eligible = false
            view.setEligibleChecked(eligible)

            computeEligibilityStatus()
        } else {
            SecurPassEligibilityStatus.UNDEFINED
        }
        status = SecurPassStatus(
                securPassEnrolmentStatus = status.securPassEnrolmentStatus,
                securPassEligibilityStatus = newEligibilityStatus
        )
    }

    /**
     * Same rule as setWithPhoneNumber, applied after the card flag changes.
     */
    override fun setWithCard(withCard: Boolean) {
        this.withCard = withCard
        if (!withPhoneNumber || !withCard) {
            view.setEligibleChecked(false)
            eligible = false
        }

        status = SecurPassStatus(
                securPassEnrolmentStatus = status.securPassEnrolmentStatus,
                securPassEligibilityStatus = computeEligibilityStatus()
        )
    }

    /**
     * Both strings must be non-null, or the !! throws NullPointerException. The flags are rebuilt
     * from the parsed status, and eligible is forced false while eligibility is UNDEFINED.
     */
    internal fun applyStoredStatus(enrolmentStatus: String?, eligibilityStatus: String?) {
        status = SecurPassStatus(
                securPassEnrolmentStatus = SecurPassEnrolmentStatusForMock.fromStatus(enrolmentStatus!!).toEnrolmentStatus(),
                securPassEligibilityStatus = SecurPassEligibilityStatus.fromStatus(eligibilityStatus!!)
        )

        undefined = status.securPassEligibilityStatus == SecurPassEligibilityStatus.UNDEFINED
        withCard = status.hasCard()
        withPhoneNumber = status.hasPhoneNumber()
        eligible = status.isEligible() && !undefined
        // Also restores the stored usage flag, so load() brings it back too.
        setUsageEnabled(isStoredUsageEnabled())
    }

    /**
     * Branch order matters: full eligibility is tested first, then both missing, before each
     * single missing flag. Example: phone false, card false gives PHONE_NUMBER_AND_CARD_MISSING.
     * Phone true, card true, eligible false gives UNDEFINED.
     */
    internal fun computeEligibilityStatus(): SecurPassEligibilityStatus {
        return when {
            withPhoneNumber && withCard && eligible -> SecurPassEligibilityStatus.ELIGIBLE
            !withPhoneNumber && !withCard -> SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING
            !withPhoneNumber -> SecurPassEligibilityStatus.PHONE_NUMBER_IS_MISSING
            !withCard -> SecurPassEligibilityStatus.CARD_IS_MISSING
            else -> SecurPassEligibilityStatus.UNDEFINED
        }
    }

    override fun setEligible(isEligible: Boolean) {
        // Checking forces phone and card on, in the view as well. Unchecking while either is
        // missing keeps the current eligibility status. Unchecking with both present yields
        // UNDEFINED.
        val newStatus = when {
            isEligible -> {
                view.checkCardAndPhone()
                withPhoneNumber = true
                withCard = true
                SecurPassEligibilityStatus.ELIGIBLE
            }
            !isEligible && (!withCard || !withPhoneNumber) -> status.securPassEligibilityStatus
            else -> SecurPassEligibilityStatus.UNDEFINED
        }
        eligible = isEligible
        status = SecurPassStatus(
                securPassEnrolmentStatus = status.securPassEnrolmentStatus,
                securPassEligibilityStatus = newStatus
        )
    }

    /**
     * Changes memory only; setTransactionTypes persists it by reading isOptionChecked.
     */
    internal fun setUsageEnabled(isWithUsage: Boolean) {
        withUsage = isWithUsage
    }

    companion object {
        /**
         * The first three keys are visible within the module; the two usage keys are private to
         * this class.
         */
        internal const val USER_RECETTE_SHARED_PREFERENCE = "USER_RECETTE_SHARED_PREFERENCE"
        internal const val SECURPASS_MOCK_ENROLMENT_STATUS_KEY = "SECURPASS_MOCK_ENROLMENT_STATUS_KEY"
        internal const val SECURPASS_MOCK_ELIGIBILITY_STATUS_KEY = "SECURPASS_MOCK_ELIGIBILITY_STATUS_KEY"
        private const val SECURPASS_MOCK_USAGE_KEY = "SECURPASS_MOCK_USAGE_KEY"
        private const val SECURPASS_MOCK_USAGE_LIST = "SECURPASS_MOCK_USAGE_LIST"
    }

}
