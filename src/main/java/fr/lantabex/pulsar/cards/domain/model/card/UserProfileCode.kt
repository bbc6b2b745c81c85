/*
 * Gives each profile constant a fixed two-digit string code, from 00 to 10.
 */
package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Each ordinal equals its code's number (PART_PRO: ordinal 7, code "07"), but nothing enforces
 * this if constants are reordered.
 */
enum class UserProfileCode(val code: String) {
    UNAUTHORIZED("00"),
    PART("01"),
    PART_MINOR("02"),
    PART_UNDER_TRUSTEESHIP("03"),
    PART_LEGAL_REPRESENTATIVE("04"),
    PART_AUTHORIZED_REPRESENTATIVE("05"),
    PART_MANDATOR("06"),
    PART_PRO("07"),
    PRO("08"),
    PRO_AUTHORIZED_REPRESENTATIVE("09"),
    PRO_MANDATOR("10")
}
