package app.merge.viewmodel;

import java.util.Iterator;
import java.util.Map;

public final class ViewModelFactory implements r.r.a0_2 {
    public final Map<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>> creators;

    public ViewModelFactory(Map<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>> creators) {
        this.creators = creators;
    }

    /**
     * An exact key match wins. Otherwise the first entry whose key is a subclass of modelClass is
     * used. When several entries qualify, the map's iteration order decides which one.
     */
    public <T extends r.r.y_2> T a(Class<T> modelClass) {
        x.a.a<r.r.y_2> creator = this.creators.get(modelClass);
        if (creator == null) {
            Iterator<Map.Entry<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>>> it = this.creators.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    creator = null;
                    break;
                }
                Map.Entry<Class<? extends r.r.y_2>, x.a.a<r.r.y_2>> next = it.next();
                if (modelClass.isAssignableFrom(next.getKey())) {
                    creator = next.getValue();
                    break;
                }
            }
        }
        if (creator != null) {
            try {
                // The cast is unchecked. A creator that returns the wrong type fails only where
                // the caller uses the result.
                return (T) creator.get();
            } catch (Exception e) {
                // Any exception from a creator is rethrown unchecked, with the original exception
                // as the cause.
                throw new RuntimeException(e);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("unknown model class ");
            sb.append(modelClass);
            // Reached when no key equals modelClass or is assignable to it, including when the map
            // is empty.
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
