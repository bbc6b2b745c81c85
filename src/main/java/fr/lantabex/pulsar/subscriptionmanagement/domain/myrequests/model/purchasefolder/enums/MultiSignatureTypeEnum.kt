/*
 * Three multi-signature modes (none, basket or multiple folders), with no codes or labels.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

enum class MultiSignatureTypeEnum {
    NONE,
    BASKET,
    MULTI_FOLDER
}
