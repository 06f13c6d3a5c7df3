/*
 * Retrofit declaration of the single comment endpoint: DELETE comments/{id} removes one comment
 * and returns a Boolean in the GET wrapper.
 */
package br.com.norrorex.makaduevento.data.repository.comment

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Path

interface CommentRetrofitInterface {


    @DELETE("comments/{id}")
    fun deleteComment(@Path("id") commentId: String): Observable<DefaultWrapperGET<Boolean>>
}
