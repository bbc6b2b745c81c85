/*
 * Kinds of item in the EULA list: section titles, detail paragraphs and the single agreement
 * checkbox.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter

import kotlin.jvm.JvmInline

sealed interface EulaEntry {

    @JvmInline
    value class Section(val title: String) : EulaEntry

    @JvmInline
    value class Detail(val detail: String) : EulaEntry

    data object CheckBox : EulaEntry
}
