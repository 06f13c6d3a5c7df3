/*
 * Declares a speaker model class that holds no field at all.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers

class SpeakerDTOLocal
