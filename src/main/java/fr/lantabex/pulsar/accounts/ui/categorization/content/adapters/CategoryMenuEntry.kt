/*
 * Common base for every row type the category list displays.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

sealed class CategoryMenuEntry
