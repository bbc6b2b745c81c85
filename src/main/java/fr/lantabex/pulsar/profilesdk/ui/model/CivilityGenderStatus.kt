/*
 * Civility values keyed by code; fromCode falls back to MALE for null or unmatched codes, e.g.
 * "X".
 */
package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.R

enum class CivilityGenderStatus(
    val code: String,
    val description: Int
) {
    MALE("M", R.string.l0),
    FEMALE("F", R.string.k0);

    companion object {
        fun fromCode(code: String?) = entries.firstOrNull { it.code == code } ?: MALE
    }
}
