package fr.lantabex.pulsar.docupload.configuration
