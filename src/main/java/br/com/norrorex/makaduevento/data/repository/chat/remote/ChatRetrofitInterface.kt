/*
 * Retrofit declaration of the chat endpoints, each returning an RxJava2 Observable of the GET
 * wrapper. The path users/{id}/message serves three verbs: GET lists one chat's messages, PUT
 * marks messages as seen and POST sends a message. The path users/messages lists the chats.
 */
package br.com.norrorex.makaduevento.data.repository.chat.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatItemDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.MessageSeenDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatRetrofitInterface {

    @GET("users/{id}/message")
    fun listMessagesChat(@Path("id")userChatId:String): Observable<DefaultWrapperGET<List<ChatMessageDTOLocal>>>

    @PUT("users/{id}/message")
    fun seeMessages(@Path("id")userChatId:String, @Body messages: List<MessageSeenDTO>): Observable<DefaultWrapperGET<Int>>

    /**
     * The map is sent as a flat JSON object of string keys and values.
     */
    @POST("users/{id}/message")
    fun sendMessage(@Path("id") userTargetId: String, @Body body: HashMap<String, String>): Observable<DefaultWrapperGET<Boolean>>

    @GET("users/messages")
    fun listChats(): Observable<DefaultWrapperGET<List<ChatItemDTOLocal>>>
}
