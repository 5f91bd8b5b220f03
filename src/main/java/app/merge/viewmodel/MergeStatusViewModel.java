package app.merge.viewmodel;

import app.net.result.ErrorDetails;
import app.scan.base.BaseFragment2;

public final class MergeStatusViewModel extends BaseFragment2 {
    /**
     * All three holders are created with the object, so they are never null after construction.
     */
    public r.r.p_2<Object> statusLiveData = new r.r.p_2<>();
    public r.r.p_2<Boolean> deletedLiveData = new r.r.p_2<>();
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<>();
}
