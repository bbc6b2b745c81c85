/*
 * Contract for date rows: nullable date, hint resource, optional error string resource.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import androidx.annotation.StringRes
import java.time.LocalDate

internal interface DateItem {
    val date: LocalDate?
    val hint: Int
    @get:StringRes
    val error: Int?
}
