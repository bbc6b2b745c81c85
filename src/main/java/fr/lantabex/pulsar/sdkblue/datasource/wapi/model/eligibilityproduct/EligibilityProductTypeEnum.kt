/*
 * Enum constants each carry a fixed string, exposed through code.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

enum class EligibilityProductTypeEnum(val code: String) {
    TYPE_AFFAIRE("typeAffaire"), CODE_AFFAIRE("01"),
    TYPE_VENTE("typeVente"), CODE_VENTE("000021");
}
