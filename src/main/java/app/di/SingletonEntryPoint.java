/*
 * Memberless entry point installed in the singleton component for FjxApplication; ApplicationBase
 * casts the component to it in onCreate.
 */
package app.di;

import com.quavaro.fjx.FjxApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FjxApplication.class)
@GeneratedEntryPoint
public interface SingletonEntryPoint {}
