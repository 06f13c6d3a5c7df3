/*
 * Local models; EventDTOLocal holds an event's id and name, both defaulting empty.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

class EventDTOLocal(val id: String = "", val name: String = "")

class GeneralInfoDTOLocal
