/*
 * Sorts an expenses-and-income summary into one of three Balance states: Error, NoTransaction or
 * Data.
 */
package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.ExpensesAndIncome
import fr.lantabex.pulsar.coach.domain.model.Balance
import io.reactivex.rxjava3.functions.Function

internal object BalanceMapper : Function<ExpensesAndIncome, Balance> {
    override fun apply(it: ExpensesAndIncome): Balance {
        val balance = it.balance
        val income = it.income
        val expenses = it.expenses
        return when {
            // A missing figure gives Error. This check comes first, so the zero test below never
            // sees null.
            balance == null || income == null || expenses == null -> Balance.Error
            // Only all three amounts being exactly 0.0 means no transaction. Income 50, expenses
            // 50 and balance 0 still give Data.
            balance.amount == 0.0 && income.amount == 0.0 && expenses.amount == 0.0 -> Balance.NoTransaction
            else -> Balance.Data(
                expenses = expenses,
                incomes = income,
                balance = balance
            )
        }
    }
}
