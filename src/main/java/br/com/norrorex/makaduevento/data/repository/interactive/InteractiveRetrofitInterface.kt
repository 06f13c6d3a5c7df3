/*
 * Retrofit calls for interactive groups and their items: groups are listed per event or per
 * carousel, the current interactive of a group is fetched for a given date string, and answers are
 * posted per interactive id. Reads reply in DefaultWrapperGET and the answer replies in
 * DefaultWrapperPOST.
 */
package br.com.norrorex.makaduevento.data.repository.interactive

import br.com.norrorex.makaduevento.data.model.backendDTO.request.InteractiveAnswer
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveGroupDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveWrapperDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InteractiveRetrofitInterface {

    /**
     * currentDate goes into the path as plain text, so its format must be one the server parses;
     * Retrofit URL-encodes path values by default.
     */
    @GET("interactiveGroups/{id}/interactives/current/{value}")
    fun getInteractive(
        @Path("id") interactiveId: String,
        @Path("value") currentDate: String
    ): Observable<DefaultWrapperGET<InteractiveWrapperDTO>>

    @GET("carousels/{id}/interactiveGroups ")
    fun getInteractiveGroupsCarousel(
        @Path("id") id: String
    ): Observable<DefaultWrapperGET<List<InteractiveGroupDTO>>>

    @GET("events/{id}/interactiveGroups")
    fun getInteractiveGroups(
        @Path("id") eventId: String
    ): Observable<DefaultWrapperGET<List<InteractiveGroupDTO>>>

    @POST("interactives/{id}/answer")
    fun answerInteractive(
        @Path("id") interactiveId: String,
        @Body answer: InteractiveAnswer
    ): Observable<DefaultWrapperPOST<Boolean>>

}
