/*
 * View side of paper search: receives its search presenter and exposes its root view group and
 * context to it.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchPresenterContract

interface PaperSearchViewContract {
    fun setPresenter(presenter: PaperSearchPresenterContract)
    fun getRoot(): ViewGroup
    fun returnContext(): Context
}
