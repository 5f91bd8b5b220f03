package kotlinx.android.synthetic.main.fragment_no_name

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.duplicatecontact.R

// Views of layout fragment_no_name, looked up in the fragment's view.

val Fragment.rv_no_name: RecyclerView
    get() = requireView().findViewById(R.id.rv_no_name)

val Fragment.text_nodata_noname: TextView
    get() = requireView().findViewById(R.id.text_nodata_noname)
