/*
 * Models a debtor account's settings for display and for toggling instant payment, built from and
 * written back to TransferDebtorSettingsBapi. fromBapi flattens the nullable backend object into
 * non-null fields: missing text becomes empty strings, the amount becomes zero and the flags
 * become false. It also resolves the bank colors from the BIC. toBapi goes the other way and needs
 * the original backend object: it copies that object and replaces only the instant-payment block,
 * taking isActive from the domain object and every other instant-payment field from the original.
 * The backend object read by fromBapi therefore has to be kept and passed to toBapi.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.transfer.InstantPaymentSettingsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferDebtorSettingsBapi
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * isAlterable, noAlterableReason and isActive are var so the instant-payment state can change in
 * place; only isActive is carried back by toBapi.
 */
data class TransferDebtorSettings(
        val id: String,
        val idType: IdType,
        val reference: String,
        val ownerLabelName: String,
        val bic: String,
        val label: String,
        val bankName: String,
        val bankColorPrimaryRes: Int,
        val bankColorSecondaryRes: Int,
        val amount: ColoredAmount,
        var isAlterable: Boolean,
        var noAlterableReason: String?,
        var isActive: Boolean,
        val isPro: Boolean
) {
    companion object {
        fun fromBapi(
                debtorSettings: TransferDebtorSettingsBapi,
                isPro: Boolean
        ): TransferDebtorSettings {
            // A null BIC is looked up as an empty string; the returned bank supplies the two color
            // resource values.
            val bank = BankEnum.getBankFromBic(debtorSettings.bic ?: "")
            // Missing debtor, id type or label text becomes an empty string, so callers cannot
            // tell absent from blank; noAlterableReason alone stays nullable.
            return TransferDebtorSettings(
                    id = debtorSettings.debtor?.id ?: "",
                    idType =
                            IdType(
                                    code = debtorSettings.debtor?.idType?.code ?: "",
                                    label = debtorSettings.debtor?.idType?.label ?: ""
                            ),
                    reference = debtorSettings.reference ?: "",
                    ownerLabelName = debtorSettings.ownerLabel ?: "",
                    label = debtorSettings.accountLabel ?: "",
                    amount =
                            ColoredAmount(
                                    Amount(
                                            amount = debtorSettings.amount?.value.orZero(),
                                            currency = debtorSettings.amount?.currencyCode
                                                            ?: "",
                                    )
                            ),
                    bic = debtorSettings.bic ?: "",
                    isActive = debtorSettings.instantPaymentSettings?.isActive.orFalse(),
                    bankName = debtorSettings.bankName ?: "",
                    bankColorPrimaryRes = bank.colorPrimary,
                    bankColorSecondaryRes = bank.colorSecondary,
                    isAlterable = debtorSettings.instantPaymentSettings?.isAlterable.orFalse(),
                    noAlterableReason = debtorSettings.instantPaymentSettings?.noAlterableReason,
                    isPro = isPro
            )
        }

        fun toBapi(
                debtorSettings: TransferDebtorSettings,
                debtorSettingsBapi: TransferDebtorSettingsBapi
        ): TransferDebtorSettingsBapi {
            // If the original has no instant-payment block, a new one is still built with isActive
            // set and its other fields null; fields outside that block are kept as they were.
            return debtorSettingsBapi.copy(
                    instantPaymentSettings =
                            InstantPaymentSettingsBapi(
                                    settingServiceId =
                                            debtorSettingsBapi
                                                    .instantPaymentSettings
                                                    ?.settingServiceId,
                                    isActive = debtorSettings.isActive,
                                    isAlterable =
                                            debtorSettingsBapi.instantPaymentSettings?.isAlterable,
                                    bundleId =
                                            debtorSettingsBapi.instantPaymentSettings?.bundleId,
                                    noAlterableReason =
                                            debtorSettingsBapi
                                                    .instantPaymentSettings
                                                    ?.noAlterableReason,
                            ),
            )
        }
    }
}
