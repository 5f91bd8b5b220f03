// Stand-in for the sectioned RecyclerView adapter library (not served): the changes of one
// collapse or expand.
package app.widget.sectioned;

import java.util.ArrayList;
import java.util.List;

public class NotifyResult {
    public final List<Notifier> notifiers;

    private NotifyResult(List<Notifier> notifiers) {
        this.notifiers = notifiers;
    }

    public static NotifyResult create(List<Notifier> notifiers) {
        return new NotifyResult(new ArrayList<>(notifiers));
    }
}
