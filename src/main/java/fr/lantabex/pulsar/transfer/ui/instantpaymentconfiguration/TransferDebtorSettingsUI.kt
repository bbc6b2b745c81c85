package fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration

import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.transfer.domain.model.TransferDebtorSettings

/**
 * isActive is a var because the screen flips it in place on this same instance. Every row bound to
 * the object sees the change after the next rebind.
 */
data class TransferDebtorSettingsUI(
        val id: String,
        val reference: String,
        val ownerLabelName: String,
        val label: String,
        val bankName: String,
        val bankColorLeftRes: Int,
        val bankColorRightRes: Int,
        val amount: ColoredAmount,
        val isAlterable: Boolean,
        val noAlterableReason: String?,
        var isActive: Boolean,
        val isPro: Boolean
) {
    companion object {
        fun toUi(debtorSettings: TransferDebtorSettings) =
                TransferDebtorSettingsUI(
                    id = debtorSettings.id,
                    reference = debtorSettings.reference,
                    ownerLabelName = debtorSettings.ownerLabelName,
                    label = debtorSettings.label,
                    amount = debtorSettings.amount,
                    isActive = debtorSettings.isActive,
                    bankName = debtorSettings.bankName,
                    bankColorLeftRes = debtorSettings.bankColorPrimaryRes,
                    bankColorRightRes = debtorSettings.bankColorSecondaryRes,
                    isAlterable = debtorSettings.isAlterable,
                    noAlterableReason = debtorSettings.noAlterableReason,
                    isPro = debtorSettings.isPro
                )

        fun toDomain(debtorSettings: TransferDebtorSettingsUI) =
                TransferDebtorSettings(
                    id = debtorSettings.id,
                    idType = IdType("",""),
                    reference = debtorSettings.reference,
                    ownerLabelName = debtorSettings.ownerLabelName,
                    bic = "",
                    label = debtorSettings.label,
                    amount = debtorSettings.amount,
                    isActive = debtorSettings.isActive,
                    bankName = debtorSettings.bankName,
                    bankColorPrimaryRes = debtorSettings.bankColorLeftRes,
                    bankColorSecondaryRes = debtorSettings.bankColorRightRes,
                    isAlterable = debtorSettings.isAlterable,
                    noAlterableReason = debtorSettings.noAlterableReason,
                    isPro = debtorSettings.isPro
                )
    }
}
