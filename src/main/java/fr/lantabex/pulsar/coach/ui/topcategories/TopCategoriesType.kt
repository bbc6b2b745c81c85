/*
 * Defines the expenses and incomes modes, each with its title string resource.
 */
package fr.lantabex.pulsar.coach.ui.topcategories

import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.R

enum class TopCategoriesType(@StringRes val title: Int) {
    EXPENSES(R.string.E1),
    INCOMES(R.string.F1)
}
