/*
 * Has no members; it is the element type that AuthFactorRequest stores, and each factor class here
 * implements it.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

interface AuthFactor
