/*
 * Declares rating and talk detail classes, neither holding any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail

class RatingDTOLocal

class TalkDetailDTO
