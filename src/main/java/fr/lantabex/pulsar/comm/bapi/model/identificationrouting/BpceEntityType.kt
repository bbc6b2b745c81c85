/*
 * Lists entity types, each with a two-digit string code running from 00 to 08 in declaration
 * order.
 */
package fr.lantabex.pulsar.comm.bapi.model.identificationrouting

enum class BpceEntityType(val code: String) {
    BPCE_SA(code = "00"),
    NATIXIS_EDITIQUE(code = "01"),
    ITCE(code = "02"),
    IBP(code = "03"),
    BRED(code = "04"),
    CASDEN(code = "05"),
    CCOOP(code = "06"),
    DOC_ONE(code = "07"),
    BPCE_A_INFO(code = "08")
}
