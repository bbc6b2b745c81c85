/*
 * Maps subscription features to the credit rows they enable. Each enum constant bundles the label,
 * detail and picto resources and the navigation key of one loan type. toItemEntry turns a feature
 * into its constant and copies those four values into a SubscriptionCreditItemEntry. Features that
 * are not one of the five credit offers give null, and the presenter drops them.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures

enum class SubscriptionCreditsModel(
    @StringRes val label: Int,
    @StringRes val detail: Int,
    @DrawableRes val picto: Int,
    val navigationKey: NavigationKey
) {
    /**
     * The order of these constants does not set the list order; the presenter follows the order of
     * the active features.
     */
    CashLoan(
        R.string.subscription_credit_cash_loan_label,
        R.string.subscription_credit_cash_loan_detail,
        R.drawable.subscription_picto_cash_loan,
        NavigationKey.SUBSCRIPTION_CREDIT_CASH_LOAN
    ),
    CarLoan(
        R.string.subscription_credit_car_loan_label,
        R.string.subscription_credit_car_loan_detail,
        R.drawable.subscription_picto_car_loan,
        NavigationKey.SUBSCRIPTION_CREDIT_CAR_LOAN
    ),
    WorkLoan(
        R.string.subscription_credit_work_loan_label,
        R.string.subscription_credit_work_loan_detail,
        R.drawable.subscription_picto_work_loan,
        NavigationKey.SUBSCRIPTION_CREDIT_WORK_LOAN
    ),
    StudentLoan(
        R.string.subscription_credit_student_loan_label,
        R.string.subscription_credit_student_loan_detail,
        R.drawable.subscription_picto_student_loan,
        NavigationKey.SUBSCRIPTION_CREDIT_STUDENT_LOAN
    ),
    RealEstateLoan(
        R.string.subscription_credit_real_estate_loan_label,
        R.string.subscription_credit_real_estate_loan_detail,
        R.drawable.subscription_picto_real_estate_loan,
        NavigationKey.SUBSCRIPTION_CREDIT_REAL_ESTATE_LOAN
    );

    companion object {
        /**
         * For example, CREDIT_CAR_LOAN gives an entry built from CarLoan's label, detail, picto
         * and SUBSCRIPTION_CREDIT_CAR_LOAN key. Any feature outside the five credit cases falls to
         * else and gives null.
         */
        fun toItemEntry(feature: SubscriptionFeatures) = when (feature) {
            SubscriptionFeatures.CREDIT_CASH_LOAN -> CashLoan
            SubscriptionFeatures.CREDIT_CAR_LOAN -> CarLoan
            SubscriptionFeatures.CREDIT_WORK_LOAN -> WorkLoan
            SubscriptionFeatures.CREDIT_STUDENT_LOAN -> StudentLoan
            SubscriptionFeatures.CREDIT_REAL_ESTATE_LOAN -> RealEstateLoan
            else -> null
        }?.let {
            SubscriptionCreditItemEntry(it.label, it.detail, it.picto, it.navigationKey)
        }
    }
}
