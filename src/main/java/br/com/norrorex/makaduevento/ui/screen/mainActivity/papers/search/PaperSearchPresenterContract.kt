/*
 * Presenter side of paper search: returns an event's cached papers directly, with onStart and
 * onFinish hooks.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperSearchPresenterContract {
    fun loadAllFromCache(eventId: String): List<PaperLocal>
    fun onStart()
    fun onFinish()
}
