package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements the service and view component interfaces in a single class.
 */
public final class ComponentAggregate implements ServiceComponent, GeneratedComponent, ViewComponent,
    ViewWithFragmentComponent {
}
