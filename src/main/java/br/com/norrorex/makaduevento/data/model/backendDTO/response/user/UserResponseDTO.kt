/*
 * Realm-stored user keyed by id, embedded in each cached paper as its author.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class UserResponseDTO(@PrimaryKey open var id: String = "",
                           open var name: String = ""
) : RealmObject()
