package fr.lantabex.pulsar.sdk.configuration.habilitations

/**
 * Clé d'habilitation permettant d'activer ou désactiver des fonctionnalités au sein d'un module.
 * Les implémentations de l'interface sont à faire par module.
 */
interface HabilitationKey
