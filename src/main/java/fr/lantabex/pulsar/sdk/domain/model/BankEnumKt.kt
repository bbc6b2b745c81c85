/*
 * Declares file-private string constants: fixed identifier strings for three banks and one bank
 * display name.
 */
package fr.lantabex.pulsar.sdk.domain.model

private val BANQUE_POPULAIRE_UUID = "de508df8-aa37-537e-a05f-1379526dfa84"
private val CAISSE_EPARGNE_UUID = "13949b61-e3e6-50ed-9d82-451943ec35d0"
private val SOCIETE_GENERALE_NAME = "Société Générale"
private val SOCIETE_GENERALE_UUID = "f5c29767-1bc8-5337-9e4e-68a0fbd91c9a"
