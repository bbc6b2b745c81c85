/*
 * Formatting helpers for amounts and VAT rates.
 */
@file:JvmName("VatUseCaseKt")

package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal fun Double.formatAmount(): String = Amount(this).formatted()

/**
 * French symbols with "0.#" format 5.5 as "5,5" and 20.0 as "20".
 */
internal fun Double.formatVatRate(): String = DecimalFormat(
    "0.#",
    DecimalFormatSymbols(Locale.FRANCE)
).format(this)
