/*
 * Retrofit calls for event posts and their comments: reading a post or its comments, liking and
 * unliking posts and comments, commenting, reporting, deleting, and creating or editing posts as
 * multipart requests. Creating and editing each have two overloads, with and without an image
 * part, that share one URL and method.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.PostFullDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface PostRetrofitInterface {

    @GET("posts/{id}")
    fun getPost(
        @Path("id") postId: String
    ): Observable<DefaultWrapperGET<PostFullDTO>>

    /**
     * Likes are added with POST and removed with DELETE on the same path; comment likes follow the
     * same pattern and need both the post id and the comment id.
     */
    @POST("posts/{id}/likes")
    fun likePost(
        @Path("id") id: String
    ): Observable<DefaultWrapperGET<String>>

    @DELETE("posts/{id}/likes")
    fun unlikePost(
        @Path("id") id: String
    ): Observable<DefaultWrapperGET<Boolean>>

    @POST("posts/{post_id}/comments/{comment_id}/likes")
    fun likeComment(
        @Path("post_id") postId: String,
        @Path("comment_id") commentId: String
    ): Observable<DefaultWrapperGET<String>>

    @DELETE("posts/{post_id}/comments/{comment_id}/likes")
    fun unlikeComment(
        @Path("post_id") postId: String,
        @Path("comment_id") commentId: String
    ): Observable<DefaultWrapperGET<Boolean>>

    @POST("posts/{id}/comments")
    fun comment(
        @Path("id") id: String,
        @Body comment: HashMap<String, String>
    ): Observable<DefaultWrapperPOST<String>>

    /**
     * Deletion is addressed under the event, so the event id is required as well as the post id.
     */
    @DELETE("events/{eventId}/posts/{postId}")
    fun deletePost(
        @Path("eventId") eventId: String,
        @Path("postId") postId: String
    ): Observable<DefaultWrapperGET<Boolean>>

    @POST("posts/{id}/report")
    fun reportPost(
        @Path("id") id: String,
        @Body hash: HashMap<String, String>
    ): Observable<DefaultWrapperPOST<String>>

    /**
     * The image part carries its own name and headers inside MultipartBody.Part, so its annotation
     * names none; the text part is named json, and its Content-Transfer-Encoding header comes from
     * encoding.
     */
    @Multipart
    @PUT("events/{id}/posts/{postId}")
    fun editPost(
        @Path("id") eventId: String,
        @Path("postId") postId: String,
        @Part image: MultipartBody.Part,
        @Part(value = "json", encoding = "x-www-form-urlencoded") requestBody: RequestBody
    ): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Overload for edits without a new image: only the json part is sent to the same PUT path.
     */
    @Multipart
    @PUT("events/{id}/posts/{postId}")
    fun editPost(
        @Path("id") eventId: String,
        @Path("postId") postId: String,
        @Part(value = "json", encoding = "x-www-form-urlencoded") requestBody: RequestBody
    ): Observable<DefaultWrapperPOST<Boolean>>

    @GET("posts/{id}/comments")
    fun getComments(
        @Path("id") id: String
    ): Observable<DefaultWrapperGET<List<CommentDTOLocal>>>

    /**
     * Creation mirrors editPost: use this overload when an image part exists, otherwise the one
     * below, which sends only the json part.
     */
    @Multipart
    @POST("events/{id}/posts")
    fun post(
        @Path("id") id: String,
        @Part image: MultipartBody.Part,
        @Part(value = "json", encoding = "x-www-form-urlencoded") text: RequestBody
    ): Observable<DefaultWrapperPOST<Boolean>>

    @Multipart
    @POST("events/{id}/posts")
    fun post(
        @Path("id") id: String,
        @Part(value = "json", encoding = "x-www-form-urlencoded") text: RequestBody
    ): Observable<DefaultWrapperPOST<Boolean>>

}
