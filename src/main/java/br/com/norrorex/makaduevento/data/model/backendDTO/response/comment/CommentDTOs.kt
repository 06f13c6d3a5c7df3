/*
 * Declares comment and full-post classes; neither holds any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.comment

class CommentDTOLocal

class PostFullDTO
