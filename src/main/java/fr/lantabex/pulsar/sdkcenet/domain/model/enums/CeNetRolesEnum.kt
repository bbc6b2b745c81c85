/*
 * Maps role codes "0" to "3" to roles; findByCode returns null for null or unmatched codes.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

enum class CeNetRolesEnum(val code: String) {
    ADMIN("0"),
    USER("1"),
    MAIN_USER("2"),
    ADMIN_USER("3");

    companion object {
        fun findByCode(code: String?) = CeNetRolesEnum.entries.firstOrNull { it.code == code }
    }
}
