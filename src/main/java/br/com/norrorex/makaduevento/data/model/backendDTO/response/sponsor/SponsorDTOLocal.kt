/*
 * Declares a sponsor model class that holds no field at all.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor

class SponsorDTOLocal
