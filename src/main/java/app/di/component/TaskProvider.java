package app.di.component;

import javax.inject.Provider;

public class TaskProvider implements Provider<Object> {
    public final AppComponent component;

    public TaskProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new PermissionActivitySubcomponentFactory of this component.
        return component.new PermissionActivitySubcomponentFactory(null);
    }
}
