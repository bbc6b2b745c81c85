package fr.lantabex.pulsar.sdkcenet.domain.model.enums
