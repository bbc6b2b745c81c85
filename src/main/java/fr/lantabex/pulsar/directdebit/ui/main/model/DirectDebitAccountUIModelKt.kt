/*
 * Builds DirectDebitAccountUIModel values from two account domain types, and turns a model into a
 * display label whose resource and arguments depend on one configuration flag.
 */
@file:JvmName("DirectDebitAccountUIModelKt")

package fr.lantabex.pulsar.directdebit.ui.main.model

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountForDebitingView
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Fields the mapper left at their defaults are passed as empty strings: for example, a model from
 * fromAccount shown in the pro app gets an empty contractLabel and accountNumber.
 */
fun DirectDebitAccountUIModel.toDisplayLabel(configuration: PulsarConfiguration): StringFactory =
    when {
        // In the pro app the label uses contract label and account number; otherwise it uses
        // product label, reference and owner name.
        configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) -> fromResources(
            R.string.B1,
            contractLabel,
            accountNumber,
        )
        else -> fromResources(
            R.string.z1,
            productLabel,
            reference,
            bankingClientLabel,
        )
    }

/**
 * Leaves contractLabel, productId and accountNumber empty, and sets amount to null when balance is
 * null.
 */
fun Account.fromAccount(): DirectDebitAccountUIModel =
    DirectDebitAccountUIModel(
        id = id,
        coreId = uniqueId,
        bankingClientLabel = ownerName,
        productLabel = productLabel.orEmpty(),
        amount = balance?.let { ColoredAmount(it) },
        reference = reference,
        iban = iban,
        relationContext = relationContext,
    )

/**
 * Sets no coreId or amount, so both keep their defaults.
 */
fun AccountForDebitingView.fromDebitingView(): DirectDebitAccountUIModel =
    DirectDebitAccountUIModel(
        id = id,
        bankingClientLabel = ownerName.orEmpty(),
        contractLabel = contractLabel.orEmpty(),
        productId = productId.orEmpty(),
        productLabel = productLabel.orEmpty(),
        reference = reference,
        iban = iban,
        accountNumber = accountNumber.orEmpty(),
        relationContext = relationContext,
    )
