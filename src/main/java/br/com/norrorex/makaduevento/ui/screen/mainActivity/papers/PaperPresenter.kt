/*
 * Fetches an event's papers, caches them in Realm and pushes them to the view. A Realm instance is
 * opened in onStart and closed in onFinish, so loadPapers must run between those two calls;
 * onFinish also disposes the pending request so no reply is handled after the realm closes.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofit
import br.com.norrorex.makaduevento.data.repository.papers.remote.PaperRetrofitInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class PaperPresenter(val viewContract: PaperViewContract) : PaperPresenterContract {

    /**
     * Uninitialized until onStart, so a reply arriving before it would throw on access.
     */
    lateinit var realm: Realm

    /**
     * Only the latest request is kept, and that is the one onFinish disposes.
     */
    private var disposable: Disposable? = null

    /**
     * Loads the event's papers, caches each with its event and category, and hands them to the
     * view; the refresh is cleared either way.
     */
    override fun loadPapers(eventId: String) {
        disposable = provideRetrofit(viewContract.returnContext()).create(PaperRetrofitInterface::class.java)
            .getPapers(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wrapper ->
                val papers = wrapper.response.orEmpty().flatMap { paperCategory ->
                    paperCategory.papers.onEach {
                        it.eventId = eventId
                        it.category = paperCategory.name
                    }
                }
                // insertOrUpdate keys on the primary id, so a paper fetched again overwrites its
                // cached row instead of adding a copy.
                realm.executeTransaction { papers.forEach(it::insertOrUpdate) }
                viewContract.setItens(papers)
                viewContract.clearSwipeRefresh()
            }, { viewContract.clearSwipeRefresh() })
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        disposable?.dispose()
        realm.close()
    }
}
