/*
 * Shows an event's papers as a swipeable pager of category tabs. It creates a PaperPresenter in
 * onActivityCreated and asks it to load the selected event's papers on every resume and on
 * pull-to-refresh. setItens builds the pager from the loaded list. Its fixed tabs come first:
 * general, favorites, and evaluate only when some paper has the evaluator flag. One tab per
 * distinct category follows. The current page index is kept across pauses and adapter rebuilds,
 * and the search menu item overlays a search fragment on the root layout.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryPagerAdaper
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search.PaperSearchFragment
import br.com.norrorex.makaduevento.utils.clear
import br.com.norrorex.makaduevento.utils.defaultContext
import kotlinx.android.synthetic.main.fragment_paper.*

class PaperFragment : BaseFragment(), PaperViewContract, SwipeRefreshLayout.OnRefreshListener {

    override fun returnTag(): String = "frag_papers_view"

    override val root: ViewGroup
        get() = fl_papers_root

    override fun returnContext(): Context = defaultContext()

    // -1 means no page has been recorded yet. The value is updated on pause and on each page
    // change, and is reapplied after resume and after every rebuild in setItens.
    private var selectedPage: Int = -1

    lateinit var papersPagerCategoryAdapter: PaperCategoryPagerAdaper

    lateinit var papersPresenter: PaperPresenterContract

    companion object {

        var selectedSubPages: HashMap<String, Int> =  hashMapOf()

        /**
         * Arguments are only assigned when a bundle is given, so calling this with no argument
         * leaves the fragment without arguments.
         */
        fun getInstance(bundle : Bundle? = null) : PaperFragment {
            val fragment = PaperFragment()

            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun setPresenter(presenter: PaperPresenter) {
        papersPresenter = presenter
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_paper, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without this flag, onCreateOptionsMenu is not called for this fragment and the search
        // item never appears.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume means coming back to the screen refreshes the list, not just the
        // first visit.
        papersPresenter.loadPapers(getSelectedEventId(returnContext()))

        if (selectedPage != -1) {
            vp_papers_category.setCurrentItem(selectedPage, false)
        }
    }

    override fun onPause() {
        super.onPause()
        selectedPage = vp_papers_category.currentItem
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter must exist before onResume uses papersPresenter. onActivityCreated runs
        // earlier in the lifecycle, so creating it here satisfies that.
        setPresenter(PaperPresenter(this))
        papersPresenter.onStart()

        vp_papers_category.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectedPage = vp_papers_category.currentItem
                // Index 1 is always the favorites tab, because setItens inserts favorites at
                // position 1. Selecting that tab tells its category fragment to show its favorites
                // sub tabs.
                if (position == 1) {
                    val fragment = papersPagerCategoryAdapter.getItem(position) as PaperCategoryViewContract
                    fragment.setSubTabs(getString(R.string.str_favorites_tab))
                }
            }
        })

        srl_pull_to_refresh_papers.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        papersPresenter.loadPapers(getSelectedEventId(returnContext()))
    }

    override fun clearSwipeRefresh() {
        clear(srl_pull_to_refresh_papers)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items already in the menu from being duplicated each time the menu
        // is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)

        val searchAction =  menu.findItem(R.id.action_search)
        searchAction.setOnMenuItemClickListener { item: MenuItem ->

            val fragment = PaperSearchFragment.getInstance()
            // The search fragment is added on top of the pager inside the root layout rather than
            // replacing it. commitAllowingStateLoss lets the click still work after state has been
            // saved.
            childFragmentManager.beginTransaction().add(br.com.norrorex.makaduevento.plantasdaninhas.R.id.fl_papers_root, fragment, fragment.returnTag()).commitAllowingStateLoss()

            // Returning true marks the click as handled.
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the onStart call made when the presenter was created.
        papersPresenter.onFinish()
    }

    override fun setItens(paperLocalList: List<PaperLocal>) {
        // A single paper with the evaluator flag is enough to add the evaluate tab.
        val isEvaluator = paperLocalList.any { it.evaluator }

        // Fixed tabs come first: general, favorites and, for evaluators, evaluate
        val categoriesList =  paperLocalList.distinctBy { it.category }.map { it.category }.toMutableList()
        // Example: categories A, B, A with no evaluator give [general, favorites, A, B]. With an
        // evaluator the list becomes [general, favorites, evaluate, A, B].
        categoriesList.add(0,getString(R.string.str_general_tab))
        categoriesList.add(1,getString(R.string.str_favorites_tab))
        if (isEvaluator) {
            categoriesList.add(2,getString(R.string.str_evaluate_tab))
        }

        val fragments = arrayListOf<Fragment>()
        categoriesList.forEachIndexed { index, categoryName ->
            fragments.add(PaperCategoryFragment.getInstance(Bundle().apply {
                putString("paperCategory",categoryName)
                // Each category fragment receives its own tab index under "pos", matching its
                // place in categoriesList.
                putInt("pos", index)
            }))
        }

        papersPagerCategoryAdapter = PaperCategoryPagerAdaper(fragments, this, childFragmentManager)
        vp_papers_category.adapter = papersPagerCategoryAdapter

        tl_paper_category.setupWithViewPager(vp_papers_category)
        for (i in 0 until tl_paper_category.tabCount) {
            // The second argument is true only for the last tab. With 4 tabs, only i = 3 gets
            // true.
            tl_paper_category.getTabAt(i)?.customView = papersPagerCategoryAdapter.getTabView(i, i == tl_paper_category.tabCount-1)
        }

        // The page saved before the rebuild is reselected without animation.
        if (selectedPage != -1) {
            vp_papers_category.setCurrentItem(selectedPage, false)
        }
    }

}
