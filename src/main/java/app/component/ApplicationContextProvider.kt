package app.component

import android.app.Application
import app.di.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Builds the application's singleton component the first time the component manager asks. */
class ApplicationContextProvider(private val application: Application) : ComponentSupplier {
    override fun get(): Any = SingletonComponentImpl(ApplicationContextModule(application))
}
