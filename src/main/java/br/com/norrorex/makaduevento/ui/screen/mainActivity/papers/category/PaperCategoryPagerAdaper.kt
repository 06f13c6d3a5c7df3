package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperViewContract

import kotlinx.android.synthetic.main.item_paper_tab.view.*

/**
 * The tabs of the papers screen, one fragment each; a new adapter makes its fragments anew.
 */
class PaperCategoryPagerAdaper(
    private val fragments: List<Fragment>,
    private val viewContract: PaperViewContract,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = fragments[position].arguments!!.getString("paperCategory")

    /**
     * The tab's name, with a divider after every tab but the last.
     */
    fun getTabView(position: Int, isLast: Boolean): View {
        val view = LayoutInflater.from(viewContract.returnContext()).inflate(R.layout.item_paper_tab, viewContract.root, false)
        view.tv_tab_name.text = getPageTitle(position)
        view.v_tab_divider.visibility = if (isLast) View.GONE else View.VISIBLE
        return view
    }
}
