@file:JvmName("PostalAddressKt")

package fr.lantabex.pulsar.profile.ui.model

/**
 * A null or empty list gives null; the first line is dropped, e.g. ["A","B","","C"] gives "B\nC".
 */
fun List<String>?.formatPostalAddress(): String? {

    // On supprime les lignes d'adresse vides
    // On retire le premier élément de la liste
    return this?.takeIf { it.isNotEmpty() }?.drop(1)
        ?.filter { it.isNotEmpty() }
        ?.joinToString(separator = "\n")
}
