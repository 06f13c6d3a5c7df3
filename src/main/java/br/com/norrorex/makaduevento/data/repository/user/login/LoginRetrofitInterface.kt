package br.com.norrorex.makaduevento.data.repository.user.login

import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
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
interface LoginRetrofitInterface {

    @POST("users/login")
    fun login(@Body login: LoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    @POST("users")
    fun createUser(@Body user: UserDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    /**
     * The email fills a path segment, so Retrofit URL-encodes it before the request is sent.
     */
    @GET("users/exists/{email}/")
    fun verifyEmailExists(@Path("email") email: String): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * The body is a plain string map, and unlike the other POSTs the reply uses the GET wrapper.
     */
    @POST("users/forgotpassword")
    fun forgetPassword(@Body hash: HashMap<String, String>): Observable<DefaultWrapperGET<Boolean>>

}
