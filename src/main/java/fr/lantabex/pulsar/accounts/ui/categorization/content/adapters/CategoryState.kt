/*
 * Selection mark of a child row, shown by its radio button.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

enum class CategoryState {
    SELECTED, NOT_SELECTED
}
