/*
 * Single Retrofit call that lists the participants of one event as UserResponseDTO items inside
 * DefaultWrapperGET; nothing is sent until the Observable is subscribed.
 */
package br.com.norrorex.makaduevento.data.repository.participants.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface ParticipantsRetrofitInterface {

    @GET("events/{id}/participants")
    fun getParticipants(
        @Path("id") id: String
    ): Observable<DefaultWrapperGET<List<UserResponseDTO>>>

}
