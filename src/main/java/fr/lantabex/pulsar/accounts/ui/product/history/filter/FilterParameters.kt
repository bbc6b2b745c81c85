/*
 * Holds the flags that shape the transaction filter screen; it is Parcelable so it can travel in a
 * Bundle, and every flag defaults to false.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterParameters(
    val isAdvancedSearch: Boolean = false,
    val shouldSuggestTags: Boolean = false,
    val isMultipleAccount: Boolean = false,
    val isProAccount: Boolean = false,
    val isCardRelated: Boolean = false
) : Parcelable
