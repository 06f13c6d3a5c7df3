/*
 * Declares a content type class that holds no field at all.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

class ContentTypeDTO
