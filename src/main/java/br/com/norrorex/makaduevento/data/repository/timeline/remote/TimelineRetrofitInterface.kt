/*
 * Declares the calls that feed an event's timeline: a paged read of TimelineDTO controlled by
 * query parameters, and a read of the carousel items.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TimelineRetrofitInterface {

    /**
     * Each entry in params becomes a key=value query parameter. An empty map sends the bare
     * timeline path, so paging depends entirely on what the caller puts in the map.
     */
    @GET("events/{id}/timeline")
    fun loadMore(
            @Path("id") id: String,
            @QueryMap params: HashMap<String, Int>
    ): Observable<DefaultWrapperGET<TimelineDTO>>

    @GET("events/{id}/carousels ")
    fun loadCarousel(
            @Path("id") id: String
    ): Observable<DefaultWrapperGET<List<CarouselItem>>>
}
