/*
 * Shows a RadioGroupDialog over the prepared items with the preselected index. When the user picks
 * an item, its value is mapped back to the ContactSource at that position. That source's name is
 * passed to the handler's callback.
 */
package app.scan.base;

import app.contact.duplicate.ContactSource;

import java.util.ArrayList;

import com.simplemobiletools.commons.dialogs.RadioGroupDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SourceListUpdateRunnable implements Runnable {

        public final Ref.IntRef selectedIndex;
        /**
         * Holds the ContactSource list. It is indexed by each RadioItem's value.
         */
        public final ArrayList selectedNames;
        public final SourceListHandler handler;
        /**
         * Holds the RadioItems built by SourceListHandler.
         */
        public final ArrayList sources;

        public SourceListUpdateRunnable(SourceListHandler sourceListHandler, ArrayList arrayList, Ref.IntRef index, ArrayList arrayList2) {
            this.handler = sourceListHandler;
            this.sources = arrayList;
            this.selectedIndex = index;
            this.selectedNames = arrayList2;
        }

        @Override
        public final void run() {
            final class SelectionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
                @Override
                public Unit invoke(Object it) {
                    // The value is the Integer position set in SourceListHandler, so picking the
                    // item with value 2 sends the name of the ContactSource at position 2.
                    handler.callback.invoke(((ContactSource) SourceListUpdateRunnable.this.selectedNames.get((Integer) it)).name);
                    return Unit.INSTANCE;
                }

                public SelectionCallback() {
                    super(1);
                }
            }

            new RadioGroupDialog(handler.activity, sources, selectedIndex.element, 0, false, null, new SelectionCallback());
        }
    }
