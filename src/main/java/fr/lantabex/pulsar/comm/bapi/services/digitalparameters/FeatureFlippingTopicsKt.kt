package fr.lantabex.pulsar.comm.bapi.services.digitalparameters
