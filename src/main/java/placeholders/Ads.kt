// Placeholders until the ads issue lands (see the issues).
package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AdManager

@Composable
fun RouteBanner(modifier: Modifier, currentRoute: String) {}
