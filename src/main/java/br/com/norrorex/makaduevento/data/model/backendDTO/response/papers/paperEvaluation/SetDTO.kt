/*
 * Declares a paper evaluation set class that holds no field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation

class SetDTO
