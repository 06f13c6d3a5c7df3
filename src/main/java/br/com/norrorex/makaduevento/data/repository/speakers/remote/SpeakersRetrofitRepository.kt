package br.com.norrorex.makaduevento.data.repository.speakers.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/**
 *
 * É a interface do Retrofit. Os métodos desta classe serão usados no consumo à API.
 *
 * Para cada método deve ser especificado a URL do endpoint
 * e o DTO acoplado (Caso tiver sido feito um DTO).
 *
 */

interface SpeakersRetrofitRepository {

    /**
     * Returns every speaker of the event; each item uses the same DTO as the detail call below.
     */
    @GET("events/{event_id}/speakers")
    fun loadSpeakers(@Path("event_id") event_id: String): Observable<DefaultWrapperGET<List<SpeakerDTOLocal>>>

    /**
     * Looked up by speaker id alone, without the event id that the list call needs.
     */
    @GET("speakers/{speaker_id}")
    fun loadSpeakerDetail(@Path("speaker_id") speaker_id: String): Observable<DefaultWrapperGET<SpeakerDTOLocal>>

}
