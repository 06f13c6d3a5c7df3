/*
 * Retrofit declaration of content endpoints for listing the caller's own contents, listing an
 * event's contents, and adding or removing a media item in a user's library. Listings come back in
 * the GET wrapper, while library changes return a Boolean in the POST wrapper.
 */
package br.com.norrorex.makaduevento.data.repository.content.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentTypeDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ContentRetrofitRepository {

    @GET("content/myContents")
    fun getMyContent(): Observable<DefaultWrapperGET<List<ContentTypeDTO>>>

    /**
     * The map is serialized as a flat JSON object of string fields.
     */
    @POST("users/{id}/contents")
    fun addToLibrary(@Path("id") userId: String, @Body media: HashMap<String, String>): Observable<DefaultWrapperPOST<Boolean>>

    @GET("events/{id}/contents")
    fun getContent(@Path("id") eventId: String): Observable<DefaultWrapperGET<List<ContentTypeDTO>>>

    /**
     * Both path segments are filled in, so the user id and media id together pick the entry to
     * delete.
     */
    @DELETE("users/{id}/contents/{mediaId}")
    fun removeFromLibrary(@Path("id") userId: String, @Path("mediaId") mediaId: String): Observable<DefaultWrapperPOST<Boolean>>
}
