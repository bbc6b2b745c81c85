/*
 * Empty marker interface; it declares no members, so implementing it adds no obligations.
 */
package fr.lantabex.pulsar.directdebit.ui.common

interface DirectDebitBaseStatusEnum
