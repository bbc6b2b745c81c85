package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * The home insurance formulas, in carousel order: each one covers more of the listed guarantees.
 */
internal enum class MultiRiskHomeFormulaEnum(@StringRes val labelResId: Int) {
    ESSENTIAL(R.string.multi_risk_home_formula_essential),
    COMFORT(R.string.multi_risk_home_formula_comfort),
    PREMIUM(R.string.multi_risk_home_formula_premium);

    fun formulas(): List<FormulaDetailUIModel> = when (this) {
        ESSENTIAL -> defaultChoices()
        COMFORT -> firstFourChecked()
        PREMIUM -> allChecked()
    }
}
