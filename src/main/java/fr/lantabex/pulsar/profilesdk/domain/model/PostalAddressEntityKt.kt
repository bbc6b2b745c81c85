/*
 * Resolves an AddressType from a nullable PostalAddressBapi by comparing each entry's code(). A
 * null object, a null type or an unmatched code yields CORRESPONDENCE.
 */
@file:JvmName("PostalAddressEntityKt")

package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi

fun PostalAddressBapi?.resolveAddressType() = match(this)

private fun match(postalAddressBapi: PostalAddressBapi?) = AddressType.entries.find {
    it.code() == postalAddressBapi?.addressType?.code
} ?: AddressType.CORRESPONDENCE
