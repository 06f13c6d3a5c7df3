/*
 * Declares notification wrapper and seen classes, neither holding any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.notification

class NotificationDTOWrapper

class NotificationSeenDTO
