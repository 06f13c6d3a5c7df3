/*
 * Pairs the papers view and presenter: the presenter loads by event id and pushes results back
 * through setItens and clearSwipeRefresh.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

interface PaperViewContract {
    val root: ViewGroup
    fun returnContext(): Context
    fun setPresenter(presenter: PaperPresenter)
    fun setItens(paperLocalList: List<PaperLocal>)
    fun clearSwipeRefresh()
}

interface PaperPresenterContract {
    fun loadPapers(eventId: String)
    fun onStart()
    fun onFinish()
}
