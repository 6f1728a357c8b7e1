package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.billing.BillingViewModel
import app.intro.AccentColor
import app.intro.FeatureRow
import app.intro.OptionCard
import app.intro.RawAnimation
import app.tvremote.openLink
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.android.billingclient.api.ProductDetailsResult

/**
 * The paywall's top bar (route "premium", hosted by IntroScreenUtils.PremiumScreen): its close runs
 * StartupActions' last kind once the screen [isReady].
 */
@Composable
fun PremiumTopBar(context: Context, navController: NavHostController, isAdLoading: MutableState<Boolean>, isReady: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth().background(Color(4278208101L)).padding(8.dp)) {
        IconButton(StartupActions(context, isAdLoading, navController, isReady, 5)) {
            Icon(Icons.Filled.Close, stringResource(R.string.close))
        }
    }
}

/**
 * The paywall over the products the store has answered with (none yet, or none at all without a
 * store, shows the plans without prices).
 */
@Composable
fun PremiumContent(padding: PaddingValues, billingViewModel: BillingViewModel, context: Context) {
    PaywallContent(billingViewModel.billing.products, context, billingViewModel, Modifier.padding(padding))
}

/**
 * Formatted price of [productId]'s first subscription offer, for the paywall's plan cards.
 */
fun findPrice(productDetails: ProductDetailsResult, productId: String): String? {
    val skuDetails = productDetails.productDetailsList?.find { it.productId == productId }
    // Only the first subscription offer is considered.
    val bestPriceDetails = skuDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
    // Skip the pricing phases whose formatted price mentions "Free"
    val priceDetails = bestPriceDetails?.find { !it.formattedPrice.contains("Free") }
    // Null when no product has this id or when every formatted price mentions "Free".
    return priceDetails?.formattedPrice
}

// Content of the purchase button: label scaled by the pulsing animation.
@Composable
private fun ContinueButtonContent(selectedPlan: State<Int>, scaleAnimation: State<Float>) {
    // selectedPlan is the selected plan state. The value 2, the Annual entry, switches the label
    // to "Enable Free Trial". Every other plan shows "Continue".
    val label = if (selectedPlan.value == 2) "Enable Free Trial" else "Continue"
    val fullWidth = Modifier.fillMaxWidth(1.0f)
    val scale = scaleAnimation.value
    // The full-width label is scaled by the animation, then padded by 10 dp.
    val padded = fullWidth.scale(scale).padding(10.dp)
    val fontWeight = FontWeight.Bold
    val textStyle = MaterialTheme.typography.titleLarge
    Text(label, padded, fontWeight = fontWeight, textAlign = TextAlign.Center, style = textStyle)
}

/** The full premium paywall; [productDetails] is the store's answer, null until there is one. */
@Composable
private fun PaywallContent(productDetails: ProductDetailsResult?, context: Context, billingViewModel: BillingViewModel, modifier: Modifier) {
    val topColor = Color(4278208101L)
    val bottomColor = Color.Black
    val gradientModifier = modifier.background(
        Brush.verticalGradient(listOf(topColor, bottomColor))
    ).fillMaxSize(1.0f)
    val spacing = 8f
    val contentModifier = gradientModifier.padding(horizontal = 16.dp, vertical = spacing.dp)
    val arrangement = Arrangement.spacedBy(spacing.dp)
    val centerAlignment = Alignment.CenterHorizontally
    Column(contentModifier, arrangement, centerAlignment) {
        RawAnimation(
            R.raw.crown_anim,
            Modifier.padding(top = 12.dp).size(100.dp)
        )
        val title = stringResource(R.string.unlock_premium_features)
        val titleStyle = MaterialTheme.typography.titleLarge
        Text(title, Modifier.align(centerAlignment), style = titleStyle)
        // There is no key here, so the plan state is built once and the same instance
        // survives every recomposition. The starting value 2 means the Annual entry is
        // selected when the screen first shows.
        // Index of the selected plan: 0 monthly, 1 lifetime, 2 annual.
        val selectedPlan: MutableState<Int> = remember { mutableStateOf(2) }
        var lifetimePrice = ""
        // productDetails may be null here. Every use below checks it before reading prices or the
        // lifetime product.
        val yearlyRaw: String? = if (productDetails != null) findPrice(productDetails, "year1") else null
        // This is a literal replace, not a regex. For example, "$4.00" becomes "$4" and
        // "$1,000.00" becomes "$1,000", while "$4.99" is unchanged.
        val yearlyPrice = if (yearlyRaw != null) yearlyRaw.replace(".00", "") else ""
        val monthlyRaw: String? = if (productDetails != null) findPrice(productDetails, "month1") else null
        val monthlyPrice = if (monthlyRaw != null) monthlyRaw.replace(".00", "") else ""
        if (productDetails != null) {
            // The lifetime price comes from the first product whose id equals
            // "premium_01". If no product matches, or it has no one-time offer,
            // lifetimePrice stays "".
            val lifetimeProduct = productDetails.productDetailsList?.firstOrNull { it.productId == "premium_01" }
            val offerDetails = lifetimeProduct?.oneTimePurchaseOfferDetails
            // The price string is trimmed of ".00" the same way as the monthly and yearly
            // prices.
            val formattedPrice = offerDetails?.formattedPrice
            if (formattedPrice != null) {
                lifetimePrice = formattedPrice.replace(".00", "")
            }
        }
        // Each entry holds a title, a price, a note and its index as text. List positions
        // 0, 1 and 2 must match the selectedPlan values tested below.
        val plans = listOf(
            arrayOf("1 Month", monthlyPrice, "Cancel Anytime", "0"),
            arrayOf("LifeTime", lifetimePrice, "OneTime", "1"),
            arrayOf("Annual", yearlyPrice, "Cancel Anytime", "2")
        )
        val startAlignment = Alignment.Start
        Column(Modifier.align(startAlignment), horizontalAlignment = startAlignment) {
            FeatureRow(Modifier.align(centerAlignment), stringResource(R.string.touchpad))
            FeatureRow(Modifier.align(centerAlignment), stringResource(R.string.keyboard_search))
            FeatureRow(Modifier.align(centerAlignment), stringResource(R.string.volume_keys))
            FeatureRow(Modifier.align(centerAlignment), stringResource(R.string.access_all_channels))
            FeatureRow(Modifier.align(centerAlignment), stringResource(R.string.remove_ads))
        }
        Spacer(Modifier.weight(1.0f))
        // Each card is marked selected by comparing the current plan value with its own
        // fixed index.
        val monthlySelected = selectedPlan.value == 0
        val monthlyPlan = plans[0]
        OptionCard(selected = monthlySelected, texts = monthlyPlan, onClick = { selectedPlan.value = 0 })
        val lifetimeSelected = selectedPlan.value == 1
        val lifetimePlan = plans[1]
        OptionCard(selected = lifetimeSelected, texts = lifetimePlan, onClick = { selectedPlan.value = 1 })
        val annualSelected = selectedPlan.value == 2
        val annualPlan = plans[2]
        OptionCard(selected = annualSelected, texts = annualPlan, onClick = { selectedPlan.value = 2 })
        // The scale runs between 1.0f and 1.1f. It is read inside ContinueButtonContent to size the
        // button label.
        val scaleAnimation = rememberInfiniteTransition("Popping Animation").animateFloat(
            1.0f, 1.1f,
            infiniteRepeatable(tween(500), RepeatMode.Reverse), "Scale Animation"
        )
        // This cast throws ClassCastException if the composition local holds a Context
        // that is not an Activity.
        val activity = LocalContext.current as Activity
        val buttonColors = ButtonDefaults.buttonColors(containerColor = AccentColor)
        val buttonShape = MaterialTheme.shapes.large
        val onPurchase = { billingViewModel.launchPurchase(activity, productDetails, selectedPlan.value) }
        Button(onPurchase, shape = buttonShape, colors = buttonColors) {
            ContinueButtonContent(selectedPlan, scaleAnimation)
        }
        // The links row spans the full width, and each link takes weight 1.0f so the two
        // share it equally.
        val linksModifier = Modifier.fillMaxWidth(1.0f)
        Row(linksModifier, verticalAlignment = Alignment.CenterVertically) {
            val onFirstLinkClick = { context.openLink(context.getString(R.string.privacy_policy_link)) }
            TextButton(onFirstLinkClick, Modifier.weight(1.0f)) { Text(stringResource(R.string.privacy_policy)) }
            val onSecondLinkClick = { context.openLink(context.getString(R.string.manage_subscriptions_link)) }
            TextButton(onSecondLinkClick, Modifier.weight(1.0f)) { Text(stringResource(R.string.manage_subscriptions)) }
        }
        val renewStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 9.sp)
        Text(
            stringResource(R.string.subscriptions_will_automatically_renew),
            textAlign = TextAlign.Center, style = renewStyle
        )
    }
}
