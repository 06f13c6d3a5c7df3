/*
 * Contract a paper-category view implements so others can hand it a sub-tab name through
 * setSubTabs.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

interface PaperCategoryViewContract {
    fun setSubTabs(name: String)
}
