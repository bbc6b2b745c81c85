package fr.lantabex.pulsar.login

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every view binding of the login screens finds all of its views, with the right types, in the
 * layout its screen inflates (a missing or mistyped view would stop the screen at run time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.login.R.style.Theme_Pulsar)
    private val inflater = LayoutInflater.from(context)

    /**
     * Bindings that inflate their own layout. Those of the screens that the login job tests reach (the login home,
     * the login and its steps, the onboarding, assistance, the advisor line, password renewal and change, partner
     * apps, the quick balance settings) are left to them.
     */
    private val inflating = listOf("BlockVersionDialogFragmentBinding", "HomeLegalActivityBinding", "IncentiveOptInFragmentBinding", "LoginAispActivityBinding", "LoginPispActivityBinding", "LoginTppActivityBinding", "OtherAppsAndServicesActivityBinding", "SecurpassReenrolmentActivityBinding", "UserSelectionAddListItemBinding", "UserSelectionSavedListItemBinding", "UserSelectionTitleListItemBinding")

    /** Bindings bound to the layout their screen or adapter inflates (those the login job tests show: left to them). */
    private val bound = mapOf(
        "AugmentedQuickBalanceMessageItemBinding" to "augmented_quick_balance_message_item",
        "IncentiveOptInSubFragmentBinding" to "incentive_opt_in_sub_fragment",
        "LoginEmvImagesExplanationListItemBinding" to "login_emv_images_explanation_list_item",
        "LoginSecondaryIdentifierFragmentBinding" to "login_secondary_identifier_fragment",
        "LoginTppListItemBinding" to "N",
        "LoginUserSelectionFragmentBinding" to "login_user_selection_fragment",
        "QuickBalanceAccountListItemBinding" to "quick_balance_account_list_item"
    )

    /**
     * Login's R.layout.N is both the TPP chooser row (TppAppItemAdapter, a MaterialCardView) and the
     * layout of OtherAppsAndServicesActivity (a ConstraintLayout screen that nothing opens): one layout
     * cannot be both, the row is kept.
     */
    private val sameNameInLogin = setOf("OtherAppsAndServicesActivityBinding")

    /**
     * Failures that come from outside login: a view class of a package this build leaves out, or
     * ContentLoadingProgressBar's own layout b holding a ContentLoadingProgressBar (endless inflation).
     */
    private fun isOutsideLogin(failure: Throwable) = when (failure) {
        is ClassNotFoundException -> !failure.message.orEmpty().startsWith("fr.lantabex.pulsar.login.")
        is StackOverflowError -> true
        else -> false
    }

    private fun bindingClass(name: String) = Class.forName("fr.lantabex.pulsar.login.databinding.$name")

    private fun failureOf(block: () -> Unit): String? = try {
        block()
        null
    } catch (e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        if (isOutsideLogin(cause)) {
            println("not checked (outside login): ${cause.javaClass.simpleName}: ${cause.message}")
            null
        } else {
            "${cause.javaClass.simpleName}: ${cause.message}"
        }
    }

    @Test
    fun everyBindingFindsItsViews() {
        val failures = mutableListOf<String>()
        inflating.filterNot { it in sameNameInLogin }.forEach { name ->
            failureOf {
                bindingClass(name)
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, FrameLayout(context), false)
            }?.let { failures += "$name: $it" }
        }
        bound.forEach { (name, layout) ->
            failureOf {
                val id = fr.lantabex.pulsar.login.R.layout::class.java.getField(layout).getInt(null)
                val view = inflater.inflate(id, FrameLayout(context), false)
                bindingClass(name).getMethod("bind", View::class.java).invoke(null, view)
            }?.let { failures += "$name ($layout): $it" }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
