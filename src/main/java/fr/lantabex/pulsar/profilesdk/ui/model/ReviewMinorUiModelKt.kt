/*
 * Joins address parts into one line separated by spaces.
 */
@file:JvmName("ReviewMinorUiModelKt")

package fr.lantabex.pulsar.profilesdk.ui.model

fun List<String>.toLocationLine() = joinNonBlankWords()

/**
 * Empty strings are dropped, so ["1 rue", "", "Paris"] gives "1 rue Paris", but whitespace-only
 * strings are kept.
 */
private fun List<String>.joinNonBlankWords() = this
    .filter(String::isNotEmpty)
    .joinToString(" ")
