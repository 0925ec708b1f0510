package navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** A bottom-bar tab: its route, title and either a vector pair or a drawable pair. */
data class NavTab(
    val route: String,
    val title: String,
    val selectedIcon: ImageVector? = null,
    val unselectedIcon: ImageVector? = null,
    val selectedIconRes: Int? = null,
    val unselectedIconRes: Int? = null,
)

/** The home tab's route. */
object RegisterRoute { const val route = "home" }

/** The mine tab's route. */
object ProfileRoute { const val route = "mine" }

val HomeDestination = NavTab(RegisterRoute.route, "首页", Icons.Filled.Home, Icons.Outlined.Home)
val SpaceTab = NavTab("space", "鲸域", Icons.Filled.Star, Icons.Outlined.StarOutline)
val MineTab = NavTab(ProfileRoute.route, "我的", Icons.Filled.Person, Icons.Outlined.Person)
