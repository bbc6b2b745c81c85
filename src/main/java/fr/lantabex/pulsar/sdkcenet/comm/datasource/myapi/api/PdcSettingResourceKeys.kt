/*
 * Enumerates the single constant that PdcSettingApi passes to andCache as its settings key.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

enum class PdcSettingResourceKeys : DigitalBoxResourceKey {
    SETTINGS
}
