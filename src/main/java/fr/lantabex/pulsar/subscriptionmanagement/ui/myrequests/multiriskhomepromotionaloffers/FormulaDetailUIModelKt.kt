/*
 * Supplies three fixed six-row lists of formula detail rows that differ only in how many leading
 * rows are checked: two, four or all six. Each list keeps the same label order, so a row sits at
 * the same index whichever list is shown. Each accessor returns the same shared read-only list
 * instance on every call instead of building a new one.
 */
@file:JvmName("FormulaDetailUIModelKt")

package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * Returns the list with only the first two rows checked.
 */
internal fun defaultChoices() = defaultChoicesList

/**
 * Returns the list with rows one to four checked and the last two unchecked.
 */
internal fun firstFourChecked() = firstFourCheckedList

internal fun allChecked() = allCheckedList

private val defaultChoicesList = listOf(
    FormulaDetailUIModel(isChecked = true, label = R.string.E1),
    FormulaDetailUIModel(isChecked = true, label = R.string.I1),
    FormulaDetailUIModel(isChecked = false, label = R.string.G1),
    FormulaDetailUIModel(isChecked = false, label = R.string.H1),
    FormulaDetailUIModel(isChecked = false, label = R.string.z1),
    FormulaDetailUIModel(isChecked = false, label = R.string.y1),
)

private val firstFourCheckedList = listOf(
    FormulaDetailUIModel(isChecked = true, label = R.string.E1),
    FormulaDetailUIModel(isChecked = true, label = R.string.I1),
    FormulaDetailUIModel(isChecked = true, label = R.string.G1),
    FormulaDetailUIModel(isChecked = true, label = R.string.H1),
    FormulaDetailUIModel(isChecked = false, label = R.string.z1),
    FormulaDetailUIModel(isChecked = false, label = R.string.y1),
)

/**
 * Labels and order must stay the same as in the two lists above so that only the checked flags
 * change between them.
 */
private val allCheckedList = listOf(
    FormulaDetailUIModel(isChecked = true, label = R.string.E1),
    FormulaDetailUIModel(isChecked = true, label = R.string.I1),
    FormulaDetailUIModel(isChecked = true, label = R.string.G1),
    FormulaDetailUIModel(isChecked = true, label = R.string.H1),
    FormulaDetailUIModel(isChecked = true, label = R.string.z1),
    FormulaDetailUIModel(isChecked = true, label = R.string.y1),
)
