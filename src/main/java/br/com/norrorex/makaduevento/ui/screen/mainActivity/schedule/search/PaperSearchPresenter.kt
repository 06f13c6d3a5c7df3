/*
 * Gives the search screen read access to Realm-cached papers. onStart opens the default Realm,
 * loadAllFromCache copies the papers whose eventId matches into a list, and onFinish closes the
 * instance, so queries work only between those two calls.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchPresenterContract

import io.realm.Realm

class PaperSearchPresenter(val viewContract: PaperSearchViewContract) : PaperSearchPresenterContract {
    /**
     * It is assigned only in onStart.
     */
    lateinit var realm: Realm

    override fun loadAllFromCache(eventId: String): List<PaperLocal> =
        realm.where(PaperLocal::class.java)
            .equalTo("eventId", eventId)
            .findAll().toMutableList()

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }
}
