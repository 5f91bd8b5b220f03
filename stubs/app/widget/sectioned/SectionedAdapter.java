// Stand-in for the sectioned RecyclerView adapter library (not served): a list of items split into
// sections, each led by a subheader row, with sections that collapse and expand.
package app.widget.sectioned;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter<SH extends RecyclerView.ViewHolder, IH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_SUBHEADER = 1;
    public static final int TYPE_ITEM = 2;

    /** One section: its subheader's adapter position, its item count and whether it is open. */
    public static class Section {
        public int subheaderPosition;
        public int itemCount;
        public boolean isExpanded = true;

        public Section(int subheaderPosition) {
            this.subheaderPosition = subheaderPosition;
        }
    }

    /** Holds the sections in list order. */
    public static class SectionManager {
        public final List<Section> sections = new ArrayList<>();
    }

    public final SectionManager sectionManager = new SectionManager();
    private boolean built;

    /** Number of items (not counting subheaders). */
    public abstract int getItemSize();

    /** Whether a subheader goes between item position and item position + 1. */
    public abstract boolean onPlaceSubheaderBetweenItems(int position);

    public abstract SH onCreateSubheaderViewHolder(ViewGroup parent, int viewType);

    public abstract IH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /** nextItemPosition is the position of the first item of the section. */
    public abstract void onBindSubheaderViewHolder(SH holder, int nextItemPosition);

    public abstract void onBindItemViewHolder(IH holder, int itemPosition);

    /** Rebuilds the sections from the items (all open) and redraws the list. */
    public void notifyDataChanged() {
        buildSections();
        notifyDataSetChanged();
    }

    private void buildSections() {
        built = true;
        List<Section> sections = sectionManager.sections;
        sections.clear();
        int adapterPosition = 0;
        Section current = null;
        int size = getItemSize();
        for (int i = 0; i < size; i++) {
            if (current == null || onPlaceSubheaderBetweenItems(i - 1)) {
                if (current != null) {
                    adapterPosition += 1 + current.itemCount;
                }
                current = new Section(adapterPosition);
                sections.add(current);
            }
            current.itemCount++;
        }
    }

    private List<Section> sections() {
        if (!built) {
            buildSections();
        }
        return sectionManager.sections;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections()) {
            count += 1 + (section.isExpanded ? section.itemCount : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isSubheaderPosition(position) ? TYPE_SUBHEADER : TYPE_ITEM;
    }

    public boolean isSubheaderPosition(int position) {
        for (Section section : sections()) {
            if (section.subheaderPosition == position) {
                return true;
            }
        }
        return false;
    }

    public int getSectionsCount() {
        return sections().size();
    }

    /** Index of the section holding the given adapter position. */
    public int getSectionIndex(int position) {
        List<Section> sections = sections();
        int index = -1;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).subheaderPosition <= position) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    public boolean isSectionExpanded(int sectionIndex) {
        return sections().get(sectionIndex).isExpanded;
    }

    private int firstItemPosition(int sectionIndex) {
        int itemPosition = 0;
        List<Section> sections = sections();
        for (int i = 0; i < sectionIndex; i++) {
            itemPosition += sections.get(i).itemCount;
        }
        return itemPosition;
    }

    /** Item position (among items only) of an item row's adapter position. */
    public int getItemPositionForViewHolder(int position) {
        int sectionIndex = getSectionIndex(position);
        Section section = sections().get(sectionIndex);
        return firstItemPosition(sectionIndex) + position - section.subheaderPosition - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SUBHEADER) {
            return onCreateSubheaderViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSubheaderPosition(position)) {
            onBindSubheaderViewHolder((SH) holder, firstItemPosition(getSectionIndex(position)));
        } else {
            onBindItemViewHolder((IH) holder, getItemPositionForViewHolder(position));
        }
    }

    /** Passes the changes in the result on to the RecyclerView. */
    public void applyResult(NotifyResult result) {
        for (Notifier notifier : result.notifiers) {
            switch (notifier.type) {
                case CHANGED:
                    notifyItemRangeChanged(notifier.positionStart, notifier.itemCount);
                    break;
                case INSERTED:
                    notifyItemRangeInserted(notifier.positionStart, notifier.itemCount);
                    break;
                case REMOVED:
                    notifyItemRangeRemoved(notifier.positionStart, notifier.itemCount);
                    break;
            }
        }
    }
}
