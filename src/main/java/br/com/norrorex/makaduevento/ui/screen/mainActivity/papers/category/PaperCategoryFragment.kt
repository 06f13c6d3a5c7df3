/*
 * Builds one tab's list from the Realm cache rather than the network. After the activity is
 * created it reads the tab name and position from its arguments, queries the cached papers of the
 * event saved in preferences, keeps those matching the tab, and hands them to a PaperListAdapter
 * whose row and title taps both open PaperDetailActivity with that paper's id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter.PaperListAdapter
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.utils.defaultContext

import io.realm.Realm

/**
 * One tab of the papers screen, by its position: general (0) lists all the cached papers of the
 * selected event, favorites (1) the favorite ones, evaluate (2, when present) those to evaluate,
 * and a category tab its own.
 */
class PaperCategoryFragment : BaseFragment(), PaperCategoryViewContract {

    override fun returnTag(): String = "frag_paper_category"

    companion object {
        /**
         * The bundle must hold the string "paperCategory" and the int "pos"; the first is read
         * with a non-null assertion and throws if absent.
         */
        fun getInstance(bundle: Bundle): PaperCategoryFragment {
            val fragment = PaperCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_paper_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rv_papers can be found in the view.
        setSubTabs(arguments!!.getString("paperCategory")!!)
    }

    override fun setSubTabs(name: String) {
        // Returns without doing anything when the view does not exist yet.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_papers) ?: return
        val pos = arguments!!.getInt("pos")

        val realm = Realm.getDefaultInstance()
        val papers = realm.where(PaperLocal::class.java)
            .equalTo("eventId", defaultContext().getSelectedEventId())
            .findAll()
            .filter {
                // The position is checked first, so tabs 0 and 1 ignore the name; at position 2
                // the evaluator filter applies only when the name equals the evaluate tab's
                // string, otherwise a tab named, say, "Posters" keeps papers whose category is
                // "Posters".
                when {
                    pos == 0 -> true
                    pos == 1 -> it.favorite
                    pos == 2 && name == getString(R.string.str_evaluate_tab) -> it.evaluator
                    else -> it.category == name
                }
            }
        realm.close()

        val onRowClick = object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                // papers is exactly the list given to the adapter, so the clicked position indexes
                // it directly.
                startActivity(Intent(defaultContext(), PaperDetailActivity::class.java).putExtra("paperId", papers[position].id))
            }
        }
        recyclerView.adapter = PaperListAdapter(papers, defaultContext(), onRowClick, onRowClick)
        recyclerView.layoutManager = LinearLayoutManager(defaultContext())
    }
}
