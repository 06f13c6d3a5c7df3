/*
 * Retrofit calls for an event's notifications: loadNotifications reads them with query parameters
 * taken from a map, and seeNotifications marks a list of them as seen with a PUT.
 */
package br.com.norrorex.makaduevento.data.repository.notification

import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOWrapper
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface NotificationRetrofitRepository {

    /**
     * Each entry of params becomes a query parameter named by its key, with the Int value sent as
     * text; an empty map adds no parameters.
     */
    @GET("events/{id}/notifications")
    fun loadNotifications(
        @Path("id") id: String,
        @QueryMap params: HashMap<String, Int>
    ): Observable<DefaultWrapperGET<NotificationDTOWrapper>>

    @PUT("events/{id}/notifications/seen")
    fun seeNotifications(
        @Path("id") id: String,
        @Body notifications: List<NotificationSeenDTO>
    ): Observable<DefaultWrapperPOST<Boolean>>

}
