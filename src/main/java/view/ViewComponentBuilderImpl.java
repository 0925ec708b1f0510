package view;

import android.view.View;

import app.di.ComponentAggregate;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/** Builds the (empty) component of a view, with or without a fragment around it. */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    @Override
    public ViewComponentBuilderImpl view(View view) {
      return this;
    }

    @Override
    public ComponentAggregate build() {
      return new ComponentAggregate();
    }
}
