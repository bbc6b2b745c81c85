package fr.lantabex.pulsar.comm.meniga.services
