/*
 * Declares a carousel item class that holds no field at all.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

class CarouselItem
