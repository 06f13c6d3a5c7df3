/*
 * Declares interactive group and wrapper classes, neither holding any field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

class InteractiveGroupDTO

class InteractiveWrapperDTO
