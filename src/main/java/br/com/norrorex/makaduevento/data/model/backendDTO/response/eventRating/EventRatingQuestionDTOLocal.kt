/*
 * Realm-stored record of one event-rating question with the user's text answer and numeric rating;
 * questionId is the primary key, and the defaults on every parameter give Realm the no-argument
 * constructor it needs.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class EventRatingQuestionDTOLocal(@PrimaryKey open var questionId: String = "",
                                  open var eventId: String = "",
                                  open var questionDescription: String = "",
                                  open var textAnswer: String = "",
                                  open var rating: Int = 0
) : RealmObject()
