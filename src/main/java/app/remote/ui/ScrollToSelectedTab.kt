/*
 * Suspending block that looks up selectedTitle in tabTitles and passes that index, or -1 if
 * absent, to G.H_2.g.
 */
package app.remote.ui

class ScrollToSelectedTab(
    val state: G.d_2,
    val tabTitles: List<String>,
    val selectedTitle: String,
) : suspend (k6.x_2) -> Unit {

    override suspend fun invoke(scope: k6.x_2) {
        val selectedIndex = tabTitles.indexOf(selectedTitle)
        G.H_2.g(
            state,
            selectedIndex
        )
    }

}
