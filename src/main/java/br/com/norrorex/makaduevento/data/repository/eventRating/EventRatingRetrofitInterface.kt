/*
 * Retrofit calls for an event's rating questionnaire: getRating reads the questions, and
 * sendRating posts the answered list to the same path using the same DTO type.
 */
package br.com.norrorex.makaduevento.data.repository.eventRating

import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EventRatingRetrofitInterface {

    @GET("events/{id}/rating")
    fun getRating(
        @Path("id") eventId: String
    ): Observable<DefaultWrapperGET<List<EventRatingQuestionDTOLocal>>>

    /**
     * JvmSuppressWildcards stops the List parameter from being compiled with a Java wildcard type,
     * which Retrofit refuses when it resolves the body type.
     */
    @POST("events/{id}/rating")
    @JvmSuppressWildcards
    fun sendRating(
        @Path("id") eventId: String,
        @Body answer: List<EventRatingQuestionDTOLocal>
    ): Observable<DefaultWrapperPOST<Boolean>>

}
