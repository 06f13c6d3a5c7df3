/*
 * Declares the Retrofit calls behind talks: listing an event's talks, listing those happening at a
 * given time, reading one talk and its posts, and the writes on a talk (comment, favorite,
 * unfavorite, rating, question post, rating answers). Reads come wrapped in DefaultWrapperGET and
 * writes in DefaultWrapperPOST, whose payload is a Boolean except for postTalkQuestion, which
 * yields a String.
 */
package br.com.norrorex.makaduevento.data.repository.talks.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.TalkRatingAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 *
 * É a interface do Retrofit. Os métodos desta classe serão usados no consumo à API.
 *
 * Para cada método deve ser especificado a URL do endpoint
 * e o DTO acoplado (Caso tiver sido feito um DTO).
 *
 */

interface TalkRetrofitInterface {


    /**
     * The result is a list of ScheduleCategoryDTO, not of talks, unlike talksHappening, which
     * returns ScheduleTalkDTO items directly.
     */
    @GET("events/{id}/talks")
    fun talks(@Path("id") id: String): Observable<DefaultWrapperGET<List<ScheduleCategoryDTO>>>

    /**
     * The date string goes into the URL path and is URL-encoded by Retrofit, so its format must
     * match what the backend expects in this segment.
     */
    @GET("events/{id}/talks/time/{value}")
    fun talksHappening(@Path("id") eventId: String, @Path("value") date: String): Observable<DefaultWrapperGET<List<ScheduleTalkDTO>>>

    /**
     * Here id is a talk id, not an event id, although the parameter has the same name as in the
     * event calls.
     */
    @GET("talks/{id}")
    fun talk(@Path("id") id: String): Observable<DefaultWrapperGET<TalkDetailDTO>>

    @POST("talks/{id}/comments")
    fun comment(@Path("id") id: String, @Body comment: HashMap<String, String>): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Favoriting sends no body; the talk id in the path is the whole request.
     */
    @POST("talks/{id}/favorite")
    fun like(@Path("id") id: String): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Undoing a favorite uses DELETE on its own path, not the favorite path, and the reply is
     * still read as DefaultWrapperPOST.
     */
    @DELETE("talks/{id}/unfavorite")
    fun unlike(@Path("id") id: String):  Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Shares its path with postTalkQuestion: GET reads the posts and POST adds one.
     */
    @GET("talks/{id}/posts")
    fun posts(@Path("id") id: String): Observable<DefaultWrapperGET<List<PostDTO>>>

    @POST("talks/{id}/ratings")
    fun rating(@Path("id") id: String, @Body rating: RatingDTOLocal): Observable<DefaultWrapperPOST<Boolean>>

    @POST("talks/{id}/posts")
    fun postTalkQuestion(@Path("id") id: String, @Body post: HashMap<String, String>): Observable<DefaultWrapperPOST<String>>

    /**
     * Rating answers go to a nested path and carry a TalkRatingAnswerDTO, separate from the
     * RatingDTOLocal that rating sends.
     */
    @POST("talks/{id}/ratings/answers")
    fun ratingTalkQuestion(@Path("id") id: String, @Body answerDTO: TalkRatingAnswerDTO): Observable<DefaultWrapperPOST<Boolean>>
}
