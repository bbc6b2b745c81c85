/*
 * Thin layer over the physical person API, with most calls keyed by a UserInfo's bank code and
 * person id. It offers one read, whose civil status can be pulled out alone, plus prepare-update,
 * self-certification generation and three put calls for professional situation, public service and
 * student data. Apart from the civil status mapping, each method returns the API call unchanged;
 * nothing is cached or subscribed here.
 */
package fr.lantabex.pulsar.sdk.domain.repository.user

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonProfessionalSituationBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai.PhysicalPersonGenerateEaiSelfCertifBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate.PhysicalPersonPrepareUpdateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate.PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.publicservice.PhysicalPersonPublicServiceBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.student.PhysicalPersonStudentBapi
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonApi
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusEntity

class PhysicalPersonBapiRepository(
    apiFacade: PhysicalPersonApi
) {

    private val physicalPersonApi: PhysicalPersonApi = apiFacade

    /**
     * Base read shared by getPhysicalPersonInformation, which narrows it to the civil status; a
     * missing person or identity yields a CivilStatusEntity built from null.
     */
    fun getPhysicalPerson(user: UserInfo) =
            physicalPersonApi.getPhysicalPerson(bankCode = user.bankCode, personId = user.personId)

    // Keeps only the civil status of the physical person
    fun getPhysicalPersonInformation(user: UserInfo) =
            getPhysicalPerson(user = user)
                    .map { CivilStatusEntity(it.physicalPerson?.identity?.civilStatus)}

    /**
     * Unlike the other calls, this takes no UserInfo: the caller supplies the whole
     * self-certification body.
     */
    fun generateEaiSelfCertif(eaiBapi: PhysicalPersonGenerateEaiSelfCertifBapi) =
            physicalPersonApi.postPhysicalPersonEai(eaiBapi = eaiBapi)

    /**
     * Builds the request body from the same bank code and person id that are also passed as
     * separate arguments, wrapped as an IdBapi inside the characteristics objects.
     */
    fun prepareUpdate(user: UserInfo) = physicalPersonApi.postPhysicalPrepareUpdate(
            bankCode = user.bankCode,
            personId = user.personId,
            physicalPersonPrepareUpdateGlobalCharacteristicsBapi = PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi(
                    PhysicalPersonPrepareUpdateCharacteristicsBapi(IdBapi(user.bankCode, user.personId))
            )
    )

    /**
     * Each update sends the caller's body unchanged with the user's bank code and person id.
     */
    fun updateProfessionalSituation(
            user: UserInfo,
            physicalPersonProfessionalSituationBapi: PhysicalPersonProfessionalSituationBapi
    ) = physicalPersonApi.putProfessionalSituation(
            bankCode = user.bankCode,
            personId = user.personId,
            physicalPersonProfessionalSituationBapi = physicalPersonProfessionalSituationBapi
    )

    fun updatePublicService(
            user: UserInfo,
            physicalPersonPublicServiceBapi: PhysicalPersonPublicServiceBapi
    ) = physicalPersonApi.putPublicService(
            bankCode = user.bankCode,
            personId = user.personId,
            physicalPersonPublicServiceBapi = physicalPersonPublicServiceBapi
    )

    fun updateStudent(
            user: UserInfo,
            physicalPersonStudentBapi: PhysicalPersonStudentBapi
    ) = physicalPersonApi.putStudent(
            bankCode = user.bankCode,
            personId = user.personId,
            physicalPersonStudentBapi = physicalPersonStudentBapi
    )
}
