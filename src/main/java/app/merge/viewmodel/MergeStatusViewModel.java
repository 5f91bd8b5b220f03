/*
 * Three empty LiveData holders, for a status value, a deleted flag and an error, created with each
 * instance; nothing in this class writes them.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.net.result.ErrorDetails;
import app.scan.base.BaseFragment2;

public final class MergeStatusViewModel extends BaseFragment2 {
    public MutableLiveData<Object> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deletedLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<>();
}
