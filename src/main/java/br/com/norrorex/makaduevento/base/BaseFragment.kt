/*
 * Gives fragments a two-step view setup: onCreateView calls the subclass's setView, which must
 * assign rootView, and then returns that field as the view.
 */
package br.com.norrorex.makaduevento.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A screen part whose view is made by setView, which sets rootView.
 */
abstract class BaseFragment : Fragment() {

    @JvmField
    var rootView: View? = null

    fun setRootView(view: View) {
        rootView = view
    }

    abstract fun returnTag(): String

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)
        return rootView
    }
}
