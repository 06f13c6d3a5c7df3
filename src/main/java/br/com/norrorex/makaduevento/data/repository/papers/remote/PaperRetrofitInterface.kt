/*
 * Retrofit calls for an event's papers: listing them by category, reading one paper, its posts and
 * its evaluation sets, posting to a paper, rating a set, and adding or removing a favorite.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaperRetrofitInterface {

    @GET("events/{id}/papers")
    fun getPapers(@Path("id") eventId: String): Observable<DefaultWrapperGET<ArrayList<PaperCategoryDTO>>>

    @GET("papers/{id}/posts")
    fun getPosts(
        @Path("id") paperId: String
    ): Observable<DefaultWrapperGET<List<PostDTO>>>

    /**
     * The map is sent as the request body through the configured converter; the reply is a String
     * inside DefaultWrapperGET.
     */
    @POST("papers/{id}/posts")
    fun post(
        @Path("id") paperId: String, @Body hashMap: HashMap<String, String>
    ): Observable<DefaultWrapperGET<String>>

    /**
     * Needs both ids because the paper is looked up under its event's path.
     */
    @GET("events/{id}/papers/{paper_id}")
    fun getPaper(
        @Path("id") eventId: String,
        @Path("paper_id") paperId: String
    ): Observable<DefaultWrapperGET<PaperDTO>>

    @GET("papers/{id}/sets/{set_id}")
    fun getPaperSet(
        @Path("id") paperId: String,
        @Path("set_id") setId: String
    ): Observable<DefaultWrapperGET<SetDTO>>

    /**
     * Answers for one set are posted together as a list, and the reply is typed as SetDTO, the
     * same type getPaperSet returns.
     */
    @POST("papers/{id}/sets/{set_id}/rating")
    fun answerPaperSet(
        @Path("id") paperId: String,
        @Path("set_id") setId: String,
        @Body value: List<PaperEvaluationAnswerDTO>
    ): Observable<DefaultWrapperGET<SetDTO>>

    /**
     * like and unlike share one path and differ only in HTTP method: POST adds the paper to
     * favorites and DELETE removes it; neither sends a body.
     */
    @POST("papers/{id}/favorite")
    fun like(@Path("id") paperId: String): Observable<DefaultWrapperPOST<Boolean>>

    @DELETE("papers/{id}/favorite")
    fun unlike(@Path("id") paperId: String): Observable<DefaultWrapperPOST<Boolean>>
}
