/*
 * Plain data holder for one account in the operation trays view; every field is nullable.
 */
package fr.lantabex.pulsar.sdkblue.datasource.operationtraysview

data class OperationTraysViewAccount(
    val number: String?,
    val label: String?,
    val type: String?,
    val balance: Double?,
    val currency: String?,
    val entityCode: String?
) {
}
