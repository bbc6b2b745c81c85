/*
 * Cache key for one partner's settings, compared by its partner string.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting

data class ConsentNoticeSettingResourceKey(val urlPartner: String) : ConsentNoticeSettingKey
