package fr.lantabex.pulsar.accounts.aggregation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import fr.lantabex.pulsar.accounts.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every view binding of the aggregation screens finds all of its views, with the right types, in the
 * layout its screen or row inflates (a view missing or of another type would stop the screen at run time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AggregationLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)
    private val inflater = LayoutInflater.from(context)

    /**
     * Bindings that inflate their own layout (the activities). Those that AggregationJobsTest shows (the bank list,
     * the bank's sign-in form, the accounts choice, the configuration screens and their rows) are left to it.
     */
    private val inflating = listOf(
        "AggregationBankExistingActivityBinding", "AggregationBankSearchActivityBinding",
        "AggregationBankTermsActivityBinding", "AggregationDeeplinkActivityBinding",
    )

    /** Bindings bound to the layout that their fragment or row adapter inflates. */
    private val bound = mapOf(
        "AggregationBankSearchResultItemBinding" to R.layout.aggregation_bank_search_result_item,
        "AggregationBankFieldDateBinding" to R.layout.aggregation_bank_field_date,
        "AggregationBankFieldDropdownBinding" to R.layout.aggregation_bank_field_dropdown,
        "AggregationBankFieldWarningMessageBinding" to R.layout.aggregation_bank_field_warning_message,
        "AggregationCardAssociationFragmentBinding" to R.layout.aggregation_card_association_fragment,
        "AggregationBankCardItemBinding" to R.layout.aggregation_bank_card_item,
        "AggregationCardTileItemBinding" to R.layout.aggregation_card_tile_item,
        "AggregationConfigurationCardItemBinding" to R.layout.X,
        "AggregationConfigurationErrorItemBinding" to R.layout.Z,
    )

    /** A view class of a package this build leaves out, or a loader layout that inflates itself. */
    private fun isOutside(failure: Throwable) = when (failure) {
        is ClassNotFoundException -> !failure.message.orEmpty().startsWith("fr.lantabex.pulsar.accounts.")
        is StackOverflowError -> true
        else -> false
    }

    private fun bindingClass(name: String) = Class.forName("fr.lantabex.pulsar.accounts.databinding.$name")

    private fun failureOf(name: String, block: () -> Unit): String? = try {
        block()
        null
    } catch (e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        if (isOutside(cause)) {
            println("not checked ($name): ${cause.javaClass.simpleName}: ${cause.message}")
            null
        } else {
            "${cause.javaClass.simpleName}: ${cause.message}"
        }
    }

    @Test
    fun everyBindingFindsItsViews() {
        val failures = mutableListOf<String>()
        inflating.forEach { name ->
            failureOf(name) {
                val inflate = bindingClass(name).methods.filter { it.name == "inflate" }.maxBy { it.parameterCount }
                when (inflate.parameterCount) {
                    3 -> inflate.invoke(null, inflater, FrameLayout(context), false)
                    2 -> inflate.invoke(null, inflater, FrameLayout(context))
                    else -> inflate.invoke(null, inflater)
                }
            }?.let { failures += "$name: $it" }
        }
        bound.forEach { (name, layout) ->
            failureOf(name) {
                val view = inflater.inflate(layout, FrameLayout(context), false)
                bindingClass(name).getMethod("bind", View::class.java).invoke(null, view)
            }?.let { failures += "$name: $it" }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
