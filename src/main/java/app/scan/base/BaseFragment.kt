package app.scan.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralrovo.duplicatecontact.R

/**
 * Base of the app's fragments: inflates the layout named by getLayoutId (or getLayoutResId), and
 * sets up the view model and presenter before the view is created, so that onCreateView may use
 * them. Every hook but the layout id has an empty default.
 */
abstract class BaseFragment : Fragment() {

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun initViewModel() {}

    open fun initViews() {}

    open fun initializePresenter() {}

    open fun onPresenterReady() {}

    open fun refresh() {}

    open fun onRefresh() {}

    open fun onPauseHook() {}

    open fun onResumeHook() {}

    open fun hideProgress() {}

    open fun hideLoading() {}

    open fun onScanComplete() {}

    open fun onEmptyResult() {}

    /**
     * A list that failed to load closes the host's loading dialog and says so in its no-data text,
     * as an empty one shows its text there. Only a live view is touched.
     */
    fun showLoadFailed(noDataTextId: Int) {
        (activity as? BaseActivity)?.dismissProgressDialog()
        view?.findViewById<TextView>(noDataTextId)?.text = getString(R.string.unknown_error_occurred)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initializePresenter()
        onPresenterReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    override fun onPause() {
        onPauseHook()
        super.onPause()
    }

    fun setToolbarTitle(title: String) {
        (activity as? BaseActivity)?.setToolbarTitle(title)
    }

    fun setTitle(title: String) {
        setToolbarTitle(title)
    }
}
