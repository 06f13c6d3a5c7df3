/*
 * Single Retrofit call that loads the menu items for one event, with the event id as the last path
 * segment, returning an ArrayList of HamburguerItemDTO inside DefaultWrapperGET.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Path

interface HamburguerRetrofitInterface {

    @GET("hamburguers/byEvent/{eventId}")
    fun loadMenu(@Path("eventId") eventId: String): Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>
}
