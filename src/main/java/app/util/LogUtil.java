/*
 * Wraps StringBuilder creation, row inflation, and TextView text and colour setting for the
 * adapters; several methods are plain aliases of one another.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small text and inflation helpers shared by the list adapters.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Inflates a row for a RecyclerView parent; the name and the last argument are unused. */
    public static View inflate(ViewGroup parent, String name, int layout, Object unused) {
        // attachToRoot false applies the parent's layout params without adding the row, which
        // RecyclerView adds itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static View inflateView(ViewGroup parent, String name, int layout, Object unused) {
        return inflate(parent, name, layout, unused);
    }

    public static void setBuilderText(StringBuilder builder, String text, TextView view) {
        // Appends to the caller's builder, which keeps the text: a builder started with "Count: "
        // and given "5" shows "Count: 5", and given "6" next it shows "Count: 56".
        view.setText(builder.append(text).toString());
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        setBuilderText(builder, text, view);
    }

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        // ContextCompat resolves the colour resource on every API level.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
