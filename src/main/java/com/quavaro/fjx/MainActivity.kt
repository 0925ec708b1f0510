/*
 * The app's single activity, hosting the Compose UI. Field injection through MainActivityInjector
 * is registered in the constructor, so the fields are filled once a context is available during
 * onCreate. On creation, two startup tasks run and the screen named in the launch intent opens
 * after the navigator has its first back stack entry. Later intents go straight to
 * openRequestedScreen.
 */
package com.quavaro.fjx

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import app.auth.TokenManager
import app.data.repository.AuthRepository
import app.data.repository.ContentRepository
import app.di.ActivityComponentImpl
import app.di.ActivityStartupTask
import app.di.MainActivityInjector
import app.di.OnCreateContent
import app.upload.ConflictLoginHandler
import app.upload.UserBannedHandler
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.first
import navigation.AppNavigator

/**
 * The app's one activity. Its fields are filled from the singleton component by
 * MainActivityInjector when the activity gets its context; ViewModels come from the activity
 * component's Hilt factory.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * The manager is created lazily, on the first call to componentManager() or
     * generatedComponent().
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * The injected fields are typed Any? and cast in the getters below. Reading tokenManager
     * before injection has filled settingsStore fails that cast.
     */
    @JvmField var injected = false
    @JvmField var settingsStore: Any? = null
    @JvmField var authRepository: Any? = null
    @JvmField var contentRepository: Any? = null

    val tokenManager: TokenManager get() = settingsStore as TokenManager
    /**
     * Each read of these two handlers asks the singleton component's provider again, rather than
     * caching the result in this activity.
     */
    val conflictLoginHandler: ConflictLoginHandler get() = singleton.conflictLoginHandlerProvider.get() as ConflictLoginHandler
    val userBannedHandler: UserBannedHandler get() = singleton.userBannedHandlerProvider.get() as UserBannedHandler
    /**
     * viewModels() uses defaultViewModelProviderFactory, which is overridden below, so this view
     * model comes from Hilt's activity factory.
     */
    val updateViewModel: UpdateViewModel by viewModels()

    private val singleton get() = (generatedComponent() as ActivityComponentImpl).singletonImpl

    /**
     * The listener is added in the constructor so it is registered before onCreate dispatches
     * context availability.
     */
    init {
        addOnContextAvailableListener(MainActivityInjector(this))
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnCreateContent(1, this)()
            // Both startup tasks start in the composition's scope and run side by side. They are
            // cancelled if the content leaves composition.
            LaunchedEffect(Unit) { ActivityStartupTask(0, this@MainActivity).run() }
            LaunchedEffect(Unit) { ActivityStartupTask(1, this@MainActivity).run() }
            // Once navHost's own effect has made this activity's controller the current one and
            // its graph has the start entry.
            LaunchedEffect(Unit) {
                // When there is no current navigator, the chain yields null without waiting, and
                // openRequestedScreen's own null check then skips navigation.
                AppNavigator.currentNavigator?.currentBackStackEntryFlow?.first()
                openRequestedScreen(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openRequestedScreen(intent)
    }

    /** LoginRedirector's extras: navigate_to names the route, clear_backstack empties the stack. */
    private fun openRequestedScreen(intent: Intent?) {
        // Without a navigate_to extra, nothing happens.
        val route = intent?.getStringExtra("navigate_to") ?: return
        val clear = intent.getBooleanExtra("clear_backstack", false)
        // The route extra is removed after reading, so handling the same Intent again does not
        // repeat the navigation.
        intent.removeExtra("navigate_to")
        // For example, navigate_to = "login" with clear_backstack = true empties the stack and
        // opens login as its only entry.
        AppNavigator.currentNavigator?.navigate(route) {
            if (clear) popUpTo(0) { inclusive = true }
        }
    }
}
