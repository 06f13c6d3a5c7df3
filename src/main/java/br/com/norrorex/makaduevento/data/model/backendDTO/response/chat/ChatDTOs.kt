/*
 * Declares chat model classes, none of which holds any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.chat

class ChatItemDTOLocal

class ChatMessageDTOLocal

class MessageSeenDTO
