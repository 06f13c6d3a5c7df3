/*
 * Declares response model classes, none of which holds any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class PostDTO

class ScheduleCategoryDTO

class ScheduleTalkDTO

class TimelineDTO

class HamburguerItemDTO
