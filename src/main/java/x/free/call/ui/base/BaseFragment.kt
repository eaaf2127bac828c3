/*
 * Gives fragments a shared lifecycle skeleton in which subclasses supply a layout id, build their
 * views and release their state through three abstract hooks. onCreateView inflates the layout,
 * onViewCreated then calls initView, and onDetach hides the soft keyboard before calling clearAll.
 * Keyboard helpers look up the input method service through the host activity and swallow any
 * exception.
 */
package x.free.call.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

@SuppressLint("LogNotTimber")
abstract class BaseFragment : AbsBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        "onViewCreated() called " +
                " with: view = [$view], savedInstanceState = [$savedInstanceState] this = $this"
        super.onViewCreated(view, savedInstanceState)
        // Runs after the layout from onCreateView exists, so subclasses can look up child views
        // here.
        initView()
    }

    fun showSoftKeyboard(view: View?) {
        if (null == view) {
            return
        }

        try {
            view.requestFocus()
            // If activity is null, casting null to InputMethodManager throws, and the catch below
            // ends the call without showing the keyboard.
            val inputManager = activity
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view, 0)
        } catch (e: Exception) {
            e.message
        }

    }

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        StringBuilder()
            .append("onCreateView() called ")
            .append(" with: inflater = [").append(inflater)
            .append("], container = [").append(container)
            .append("], savedInstanceState = [").append(savedInstanceState)
            .append(']')
        val layoutId = getLayoutId()
        // Zero or negative ids are rejected before inflation, so a subclass returning 0 fails here
        // with a clear exception.
        if (layoutId < 1) {
            throw RuntimeException("a layout that id not less than or equal to zero must be added")
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container,false)
    }

    abstract fun initView()

    override fun onDestroyView() {
        "onDestroyView() called this = $this"
        super.onDestroyView()
    }

    override fun onDetach() {
        "onDetach() called this = $this"
        // The keyboard is hidden first, then subclass state is cleared, and the framework's detach
        // runs last.
        hideSoftKeyboard()
        clearAll()
        super.onDetach()
    }

    abstract fun clearAll()

    private fun hideSoftKeyboard() {
        try {
            val view = activity?.currentFocus
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // is done.
            if (null != view) {
                val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val token = view.windowToken
                inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.message
        }

    }
}
