/*
 * Paper models: PaperCategoryDTO groups papers under a category name as the API returns them,
 * while PaperLocal is the Realm-stored paper, keyed by id, that the papers screens read back.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.papers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * PaperPresenter flattens these lists and copies name into each paper's category field.
 */
class PaperCategoryDTO(val name: String = "", val papers: List<PaperLocal> = listOf())

class PaperDTO

/**
 * Every parameter has a default, giving the no-argument constructor Realm needs; eventId and
 * category are filled in by the presenter before caching.
 */
@RealmClass
open class PaperLocal(@PrimaryKey open var id: String = "",
                      open var eventId: String = "",
                      open var category: String = "",
                      open var title: String = "",
                      open var presentationPlace: String = "",
                      open var author: UserResponseDTO = UserResponseDTO(),
                      open var uniqueId: String = "",
                      open var evaluator: Boolean = false,
                      open var favorite: Boolean = false
) : RealmObject()
