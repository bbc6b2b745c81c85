/*
 * Runs the handler's check for a SecurPass transfer or reinstall and logs any failure. On success
 * it records the current time in one of two date stores, each kept in secure preferences named
 * after the user and bank. isTransferNeeded and isReinstallNeeded both give the handler the dates
 * from both stores and differ only in the isReinstall flag. The recording sits in doOnSuccess, so
 * it runs only once the returned Single is subscribed and succeeds. A NOTHING result records
 * nothing, and createFragment simply forwards to the handler.
 */
package fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall

import android.content.Context
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.time.LocalDateTime

class SecurPassOnBoardingTransferReinstallManager(
    private val pulsarConfiguration: PulsarConfiguration,
    private val handler: SecurPassOnBoardingTransferReinstallHandler,
    private val context: Context
) {


    /**
     * Checks the need for transfer or reinstallation and records the result
     */
    fun checkTransferReinstallNeed(): Single<TransferReinstallOrNot> {
        return handler.checkNeed()
            .doOnSuccess { transferType ->
                applyResult(transferType = transferType)
            }
            .doOnError {
                // doOnError only logs, so the error still reaches the subscriber, and applyResult
                // is skipped.
                Timber.w(it, "Error occurred on check SecurPass Transfer or Reinstall Need")
            }
    }

    fun createFragment(isTransfer: Boolean): Fragment = handler.createFragment(isTransfer = isTransfer)


    fun isTransferNeeded(): Boolean {
        return isDisplayNeeded(isReinstall = false)
    }

    fun isReinstallNeeded(): Boolean {
        return isDisplayNeeded(isReinstall = true)
    }

    private fun applyResult(transferType: TransferReinstallOrNot) {
        when (transferType) {
            TransferReinstallOrNot.TRANSFER ->
                createTransferStorage().addItem(LocalDateTime.now())

            TransferReinstallOrNot.REINSTALL -> {
                Timber.i(("OnBoarding SP reinstall : reinstall added").addLogPrefix())
                createReinstallStorage().addItem(LocalDateTime.now())
            }

            TransferReinstallOrNot.NOTHING ->
                Timber.w("OnBoarding SP transfer / reinstall : nothing to display")
        }
    }


    /**
     * The reinstall suffix differs from the transfer suffix, so a user and bank get two distinct
     * preferences stores from the same userId and bankCode.
     */
    private fun reinstallKey() =
        "$KEY_SUFFIX_REINSTALL${pulsarConfiguration.userParameters.userId}${pulsarConfiguration.userParameters.bankCode}".hashCode()
            .toString()

    private fun createReinstallStorage() =
        SecurPassTransferReinstallStorage(
            sharedPreferences = context.getSecurePreferences(reinstallKey()),
            pulsarConfiguration = pulsarConfiguration
        )


    private fun transferKey() =
        "$KEY_SUFFIX_TRANSFER${pulsarConfiguration.userParameters.userId}${pulsarConfiguration.userParameters.bankCode}".hashCode()
            .toString()

    private fun createTransferStorage() =
        SecurPassTransferReinstallStorage(
            sharedPreferences = context.getSecurePreferences(transferKey()),
            pulsarConfiguration = pulsarConfiguration
        )


    /**
     * Both storages are rebuilt on every call rather than held in fields. The handler receives
     * both date lists whichever flag is being asked about.
     */
    private fun isDisplayNeeded(isReinstall: Boolean): Boolean =
        handler.shouldShow(
            isReinstall = isReinstall,
            pastDatesTransfer = createTransferStorage().getCurrentItems(),
            pastDatesReinstall = createReinstallStorage().getCurrentItems()
        )

    companion object {
        private const val KEY_SUFFIX_REINSTALL = "securpass_reinstall_shown"
        private const val KEY_SUFFIX_TRANSFER = "securpass_transfer_shown"
    }

}
