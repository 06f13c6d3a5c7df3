/*
 * Declares the support chat calls: one reads the list of ChatMessageDTOLocal messages and one
 * sends a new message, both on the same path.
 */
package br.com.norrorex.makaduevento.data.repository.support

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SupportRetrofitInterface {

    /**
     * The leading slash makes Retrofit resolve this against the host root, ignoring any path
     * segment of the base URL.
     */
    @GET("/supports")
    fun getMessages(): Observable<DefaultWrapperGET<List<ChatMessageDTOLocal>>>

    /**
     * Only the HTTP method tells sending apart from reading.
     */
    @POST("/supports")
    fun sendMessage(@Body body: HashMap<String, String>): Observable<DefaultWrapperGET<Boolean>>

}
