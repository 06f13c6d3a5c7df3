/*
 * Shows the cached papers of the selected event and narrows them as the user types. onCreateView
 * creates and starts the presenter, and onActivityCreated then fills the RecyclerView with every
 * cached paper. The options menu installs a SearchView, and each submit or text change re-filters
 * the cache by category, title, place, author name and unique id. Tapping a row opens
 * PaperDetailActivity for that paper, and onDestroy closes the presenter.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter.PaperListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search.PaperSearchPresenterContract
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.removeSpecialCharacters

class PaperSearchFragment : BaseFragment(), PaperSearchViewContract {

    override fun returnTag(): String = "frag_search_screen"

    companion object {
        /**
         * Arguments are set only when a bundle is passed, so getInstance() with no argument leaves
         * them unset.
         */
        fun getInstance(bundle: Bundle? = null): PaperSearchFragment {
            val fragment = PaperSearchFragment()
            bundle?.let { fragment.arguments = bundle }
            return fragment
        }
    }

    lateinit var paperListAdapter: PaperListAdapter
    lateinit var paperSearchPresenter: PaperSearchPresenterContract
    override fun setPresenter(presenter: PaperSearchPresenterContract) {
        paperSearchPresenter = presenter
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState:
        Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The presenter must be started here, before setUpAdapter or searchOnItems call
        // loadAllFromCache, which reads the Realm opened in onStart.
        setPresenter(PaperSearchPresenter(this))
        this.paperSearchPresenter.onStart()

        // This is needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the presenter's Realm is open and view is non-null for
        // the findViewById call.
        setUpAdapter()
    }

    fun setUpAdapter() {
        val localPapersList =
            paperSearchPresenter.loadAllFromCache(returnContext().getSelectedEventId())

        // The same kind of click listener is passed for both OnRowClick parameters of the adapter.
        paperListAdapter =
                PaperListAdapter(localPapersList, context!!, onItemClick(), onItemClick())
        view!!.findViewById<RecyclerView>(R.id.rv_schedule_search_category).apply {
            adapter = paperListAdapter
            layoutManager = LinearLayoutManager(returnContext(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first drops any items already in the menu, so only the search menu is shown.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)

        // Build the SearchView from the action bar's themed context
        val themedContext =
            (activity as MainActivity).supportActionBar!!.themedContext
        val searchView = SearchView(themedContext)

        searchItem.apply {
            // With COLLAPSE_ACTION_VIEW the item can shrink to its icon and expand into the
            // SearchView.
            setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
                        or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
            actionView = searchView
        }

        // Returning false from both callbacks leaves SearchView's own default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchOnItems(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchOnItems(newText)
                return false
            }
        })

        // The item is expanded right away, so the search field is open when the screen appears.
        searchItem.expandActionView()
    }


    override fun getRoot(): ViewGroup = view!!.findViewById<LinearLayout>(R.id.fl_search_root)

    /**
     * Each call reloads the full cache instead of filtering the adapter's current items, so
     * deleting characters widens the results again. Each field is checked both after
     * removeSpecialCharacters and in its raw form, case-insensitively. For example, "bio" matches
     * the category "Biology". A blank query such as "  " restores the full list.
     */
    private fun searchOnItems(query: String) {

        val fullList = paperSearchPresenter.loadAllFromCache(returnContext().getSelectedEventId())

        if (query.isBlank()) {
            paperListAdapter.setItems(fullList)
        } else {
            val filteredList = fullList
                .filter {
                    (it.category.removeSpecialCharacters()
                        .contains(query, true) or
                            it.title.removeSpecialCharacters()
                                .contains(query, true) or
                            it.presentationPlace.removeSpecialCharacters()
                                .contains(query, true) or
                            it.author.name.removeSpecialCharacters()
                                .contains(query, true) or
                            it.uniqueId.removeSpecialCharacters()
                                .contains(query, true) or
                            it.category.contains(query, true) or
                            it.title.contains(query, true) or
                            it.presentationPlace.contains(query, true) or
                            it.author.name.contains(query, true) or
                            it.uniqueId
                                .contains(query, true))
                }

            paperListAdapter.setItems(filteredList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paperSearchPresenter.onFinish()
    }

    override fun returnContext(): Context = defaultContext()


    fun onItemClick(): OnRowClick = object : OnRowClick {
        // The position is resolved through the adapter at click time, so it refers to the list
        // currently shown, including a filtered one.
        override fun onPositionClicked(position: Int) {

            // Get selected paper
            val selectedPaper = paperListAdapter.getItemAt(position)
            val launchScreen = Intent(
                returnContext(),
                PaperDetailActivity::class.java
            )
            // The detail screen gets the paper id under the key "paperId".
            launchScreen.putExtra("paperId", selectedPaper.id)

            returnContext().startActivity(launchScreen)
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        // With attachToRoot set to false, container only supplies layout parameters, and the
        // fragment framework attaches the view.
        setRootView(inflater.inflate(
            R.layout.fragment_category_search,
            container,
            false
        ))
    }
}
