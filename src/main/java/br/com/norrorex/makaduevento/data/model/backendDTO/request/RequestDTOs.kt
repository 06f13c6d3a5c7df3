/*
 * Request bodies sent to the API; only login and user carry fields.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class LoginDTO(val email: String, val password: String)

class UserDTO(val name: String, val email: String, val password: String)

class TalkRatingAnswerDTO

class InteractiveAnswer

class PaperEvaluationAnswerDTO
