package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroContactMeanEntity(
    val contactMeanType: String,
    val obfuscatedValue: String,
)
