package app.di.component;

import javax.inject.Provider;

public class TaskProvider implements Provider<Object> {
    public final AppComponent component;

    public TaskProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new TaskComponent bound to this outer component.
        return component.new TaskComponent(null);
    }
}
