// Stand-in for the sectioned RecyclerView adapter library (not served): one change to report.
package app.widget.sectioned;

public class Notifier {
    public enum Type { CHANGED, INSERTED, REMOVED }

    public final Type type;
    public final int positionStart;
    public final int itemCount;

    public Notifier(Type type, int positionStart, int itemCount) {
        this.type = type;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
