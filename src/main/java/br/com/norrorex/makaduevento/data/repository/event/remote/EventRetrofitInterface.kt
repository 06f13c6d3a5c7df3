/*
 * Retrofit declaration of event endpoints: events/byWhiteLabel, the events the caller follows, and
 * following or unfollowing one event by id. Lists arrive as EventDTOLocal items in the GET
 * wrapper, and follow changes return a Boolean in the POST wrapper.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EventRetrofitInterface {

    @GET("events/byWhiteLabel")
    fun loadEvents(): Observable<DefaultWrapperGET<ArrayList<EventDTOLocal>>>

    @GET("events/followed")
    fun loadFollowedEvents(): Observable<DefaultWrapperGET<ArrayList<EventDTOLocal>>>

    @POST("events/follow/{id}")
    fun followEvent(@Path("id") id: String): Observable<DefaultWrapperPOST<Boolean>>

    @DELETE("events/unfollow/{id}")
    fun unFollowEvent(@Path("id") id: String): Observable<DefaultWrapperPOST<Boolean>>

}
