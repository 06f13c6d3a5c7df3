/*
 * Declares the Retrofit calls that read an event's sponsors, either the whole list or one sponsor,
 * each returning an Observable of a DefaultWrapperGET holding SponsorDTOLocal data.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both paths are scoped by the event id, so a sponsor detail request needs the event id as well as
 * the sponsor id.
 */
interface SponsorRetrofitInterface {

    // Obter todas as informações dos patrocinadores
    @GET("events/{id}/sponsors")
    fun getSponsors(@Path("id") id : String): Observable<DefaultWrapperGET<List<SponsorDTOLocal>>>

    // Obter todas as informações de um patrocinador
    @GET("events/{id}/sponsors/{sponsor_id}")
    fun getSponsorDetail(@Path("id") id : String, @Path ("sponsor_id") sponsorId : String) : Observable<DefaultWrapperGET<SponsorDTOLocal>>
}
