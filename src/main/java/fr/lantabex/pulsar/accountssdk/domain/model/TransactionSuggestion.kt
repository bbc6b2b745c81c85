/*
 * Defines typed search suggestions for transactions, each carrying its text, a string resource for
 * its kind, and a pagination key. The subclasses are parcelable, so they can be passed between
 * Android components.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import android.os.Parcelable

import androidx.annotation.StringRes

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable

import kotlinx.parcelize.Parcelize

sealed class TransactionSuggestion(private val baseText: String, @StringRes val textResource: Int) :
    Paginable<String>, Parcelable {

    /**
     * Every subclass overrides text with its own constructor property and passes that same value
     * up as baseText.
     */
    open val text get() = baseText

    @Parcelize
    data class Category(override val text: String, val id: Int) :
        TransactionSuggestion(text, R.string.G) {
        override val key: String
            get() = id.toString()
    }

    @Parcelize
    data class Label(override val text: String) : TransactionSuggestion(text, R.string.I) {
        override val key: String
            get() = text
    }

    @Parcelize
    data class Tag(override val text: String) : TransactionSuggestion(text, R.string.K) {
        override val key: String
            get() = text
    }

    @Parcelize
    data class Comment(override val text: String) : TransactionSuggestion(text, R.string.H) {
        override val key: String
            get() = text
    }

    @Parcelize
    data class Merchant(override val text: String, val ids: List<Int>) :
        TransactionSuggestion(text, R.string.J) {
        /**
         * The key joins all ids, so ids [3, 17] give "3-17". Label, Tag and Comment key by text
         * instead, so equal texts share a key.
         */
        override val key: String
            get() = ids.joinToString("-")
    }
}
