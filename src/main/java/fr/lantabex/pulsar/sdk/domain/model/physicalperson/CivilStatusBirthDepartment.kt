/*
 * Lists birth departments as code and label pairs; there is one entry.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

enum class CivilStatusBirthDepartment(
        val code: String,
        val label: String) {
    DEPARTMENT_HAUTE_GARONNE("31", "Haute Garonne")
}
