/*
 * Maps a string code to a search status.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class DigitalFolderSearchStatus(val code: String) {
    INCOMPLETE("0"),
    COMPLETE("1");

    companion object {
        /**
         * A null or unknown code, such as "2", gives INCOMPLETE.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: INCOMPLETE
    }
}
