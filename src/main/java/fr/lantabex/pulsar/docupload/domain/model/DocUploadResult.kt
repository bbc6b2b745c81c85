package fr.lantabex.pulsar.docupload.domain.model
