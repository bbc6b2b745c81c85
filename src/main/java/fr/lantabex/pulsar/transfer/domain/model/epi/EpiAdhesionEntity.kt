package fr.lantabex.pulsar.transfer.domain.model.epi

// todo epi to define
class EpiAdhesionEntity
