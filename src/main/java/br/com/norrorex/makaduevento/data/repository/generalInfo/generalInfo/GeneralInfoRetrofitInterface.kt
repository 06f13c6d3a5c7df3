/*
 * Single Retrofit call that fetches one general-info entry of an event, with both ids placed in
 * the path; the reply is typed as an ArrayList of GeneralInfoDTOLocal inside DefaultWrapperGET.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Path

interface GeneralInfoRetrofitInterface {

    @GET("events/{id}/general_infos/{general_info_id}")
    fun generalInfo(
        @Path("id") id: String,
        @Path("general_info_id") generalInfoId: String
    ): Observable<DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>>>

}
