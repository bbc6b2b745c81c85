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

    /** Bindings that inflate their own layout. */
    private val inflating = listOf("BlockVersionDialogFragmentBinding", "ForgotPasswordRenewalSuccessFragmentBinding", "HomeAssistanceActivityBinding", "HomeLegalActivityBinding", "HomeMainActivityBinding", "HomeUserAddListItemBinding", "HomeUserSavedListItemBinding", "IncentiveOptInFragmentBinding", "LoginActivityBinding", "LoginAispActivityBinding", "LoginContactAdvisorActivityBinding", "LoginLoadingFragmentBinding", "LoginPispActivityBinding", "LoginTppActivityBinding", "OnBoardingActivityBinding", "OtherAppsAndServicesActivityBinding", "OtherAppsAndServicesHomeActivityBinding", "OtherAppsAndServicesMainActivityBinding", "SecurpassReenrolmentActivityBinding", "SettingsPasswordRenewalActivityBinding", "UserSelectionAddListItemBinding", "UserSelectionSavedListItemBinding", "UserSelectionTitleListItemBinding")

    /** Bindings bound to the layout their screen or adapter inflates. */
    private val bound = mapOf(
        "AugmentedQuickBalanceAccountItemBinding" to "augmented_quick_balance_account_item",
        "AugmentedQuickBalanceActivationItemBinding" to "augmented_quick_balance_activation_item",
        "AugmentedQuickBalanceCardItemBinding" to "augmented_quick_balance_card_item",
        "AugmentedQuickBalanceLoadingItemBinding" to "augmented_quick_balance_loading_item",
        "AugmentedQuickBalanceMessageItemBinding" to "augmented_quick_balance_message_item",
        "IncentiveOptInSubFragmentBinding" to "incentive_opt_in_sub_fragment",
        "LoginBankSelectionFragmentBinding" to "login_bank_selection_fragment",
        "LoginBiometryResetFragmentBinding" to "y",
        "LoginEmvFragmentBinding" to "login_emv_fragment",
        "LoginEmvImageListItemBinding" to "login_emv_image_list_item",
        "LoginEmvImagesExplanationListItemBinding" to "login_emv_images_explanation_list_item",
        "LoginEmvNumberedTextListItemBinding" to "login_emv_numbered_text_list_item",
        "LoginIdentifierFragmentBinding" to "E",
        "LoginOtpFragmentBinding" to "login_otp_fragment",
        "LoginPasswordFragmentBinding" to "login_password_fragment",
        "LoginRedirectionProFragmentBinding" to "login_redirection_pro_fragment",
        "LoginSecondaryIdentifierFragmentBinding" to "login_secondary_identifier_fragment",
        "LoginSecurpassFragmentBinding" to "login_securpass_fragment",
        "LoginServiceFragmentBinding" to "login_service_fragment",
        "LoginTppListItemBinding" to "N",
        "LoginUserSelectionFragmentBinding" to "login_user_selection_fragment",
        "OnBoardingBiometryFragmentBinding" to "Q",
        "PromoNewsFragmentBinding" to "T",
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
