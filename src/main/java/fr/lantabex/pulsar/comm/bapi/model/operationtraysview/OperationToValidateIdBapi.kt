package fr.lantabex.pulsar.comm.bapi.model.operationtraysview
