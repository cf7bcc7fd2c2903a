/*
 * Packs ten behaviours into one callable: invoke casts its argument and the two captured values to
 * the types the chosen kind expects, then draws on a Compose canvas, maps a tap to a body region,
 * forwards a result, closes a shared state, reports a picked date or finishes an auth picker.
 * Nothing is kept between calls, so the caller must pair each kind with captured values of
 * matching types or a cast fails at call time. Any kind outside 0 to 8 falls into the last branch,
 * and every branch returns Unit.
 */
package app.avatar

import state.AnimatedFloat_state
import state.BmiState
import state.Callback
import state.ContextCleanup
import state.ContextEffectLambda
import dates.DateSelection
import app.onboarding.ColorPalette
import app.onboarding.OnboardingScreens
import app.premium.PurchaseConfig
import app.premium.WaveSpec
import animation.Animatable
import animation.AnimatedFloat
import authresult.AuthResult
import authflow.AuthFlow
import authholder.AuthHolder
import credentials.IdpCredential
import screens.CustomTabsBuilder
import screens.BmiScreenContent
import callbacks.ResultCallback
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import java.util.concurrent.CancellationException
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Single function object; [kind] selects the behaviour, [first] and [second] are the captured values.
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Sets the flag only when a first value was captured; the content of that value is never
        // read.
        0 -> { if (first != null) (second as Callback).value = true; Unit }
        1 -> {
            val scope = p1 as DrawScope
            val focus = first as String?
            val pulse = second as AnimatedFloat_state
            // The "full_body" focus lights every body hotspot and every equipment region, any
            // other non-null focus lights only hotspots whose key matches, and null lights none.
            val showAll = focus == "full_body"
            val spots = if (showAll) OnboardingScreens.bodyHotspots + OnboardingScreens.equipment
            else if (focus != null) OnboardingScreens.bodyHotspots.filter { it.key == focus } else emptyList()
            for (hotspot in spots) {
                val size = scope.size
                val c = Offset(size.width * hotspot.centerX, size.height * hotspot.centerY)
                // Glow half-axes are 72% of the hotspot radii; for example, a width of 400 and a
                // radiusX of 0.1 give an rx of 28.8 px.
                val rx = size.width * hotspot.radiusX * 0.72f
                val ry = size.height * hotspot.radiusY * 0.72f
                val a = pulse.value
                // Alpha goes from 52% to 18% of the pulse value and then to zero at the edge, so
                // the glow follows the animation.
                val gradientColors = listOf(
                    ColorPalette.colorSlot1.copy(alpha = a * 0.52f),
                    ColorPalette.colorSlot1.copy(alpha = a * 0.18f),
                    ColorPalette.colorSlot1.copy(alpha = 0f)
                )
                // The radius uses the larger axis so the gradient spans the whole rectangle, and
                // anything beyond it takes the transparent end colour.
                val gradient = Brush.radialGradient(colors = gradientColors, center = c, radius = max(rx, ry))
                scope.drawRect(gradient, topLeft = Offset(c.x - rx, c.y - ry), size = Size(rx * 2f, ry * 2f), style = Fill)
            }
            // The marker sits at a fixed fraction of the canvas for each focus key, and unknown
            // keys draw no marker.
            val focusPoint = when (focus) {
                "arm" -> Offset(scope.size.width * 0.725f, scope.size.height * 0.232f)
                "belly" -> Offset(scope.size.width * 0.337f, scope.size.height * 0.626f)
                "butt" -> Offset(scope.size.width * 0.640f, scope.size.height * 0.791f)
                "leg" -> Offset(scope.size.width * 0.299f, scope.size.height * 0.921f)
                "full_body" -> Offset(scope.size.width * 0.5f, scope.size.height * 0.4f)
                else -> null
            }
            if (focusPoint != null) {
                val alpha = pulse.value
                val radius = with(scope) { 6.dp.toPx() }
                val dotColor = Color.White
                // Three layers are drawn: an 8 dp white disc, a 6 dp accent dot over it, and a 7
                // dp white outline with a 1.5 dp stroke, all faded by the pulse.
                scope.drawCircle(dotColor.copy(alpha = alpha), radius = with(scope) { 2.dp.toPx() } + radius, center = focusPoint)
                scope.drawCircle(ColorPalette.colorSlot1.copy(alpha = alpha), radius = radius, center = focusPoint)
                scope.drawCircle(dotColor.copy(alpha = alpha), radius = with(scope) { 1.dp.toPx() } + radius, center = focusPoint, style = Stroke(width = with(scope) { 1.5.dp.toPx() }))
            }
            Unit
        }
        2 -> {
            val tap = p1 as Offset
            val content = first as BmiScreenContent
            val width = content.size.width.toFloat()
            val height = content.size.height.toFloat()
            // Taps that arrive before layout has a nonzero size are ignored, because normalising
            // by a zero width or height would give no usable fraction.
            val hasLayout = width > 0f && height > 0f
            if (hasLayout) {
                // Normalises the tap to fractions of the view; a tap at x 200 on a 400-wide view
                // gives 0.5, which matches the fractional hotspot geometry.
                val nx = tap.x / width
                val ny = tap.y / height
                // Body hotspots are tested before equipment, so a point inside both reports the
                // body key, and a miss calls nothing.
                val key = OnboardingScreens.bodyHotspots.firstOrNull { region -> OnboardingScreens.containsPoint(nx, ny, region) }?.key
                    ?: OnboardingScreens.equipment.firstOrNull { region -> OnboardingScreens.containsPoint(nx, ny, region) }?.key
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    (second as (Any?) -> Any?)(key)
                }
            }
            Unit
        }
        3 -> {
            val scope = p1 as DrawScope
            val ring = second as AnimatedFloat
            val frameRadius = scope.size.minDimension / 2f
            val frameCenter = scope.center
            // Fills the disc with a radial gradient built from the config's productIds list, used
            // as the colours.
            scope.drawCircle(brush = Brush.radialGradient(colors = (first as PurchaseConfig).productIds, center = frameCenter, radius = frameRadius), radius = frameRadius, center = frameCenter, style = Fill)
            scope.drawCircle(color = Color.White.copy(alpha = 0.25f), radius = frameRadius - with(scope) { 3.dp.toPx() }, center = frameCenter, style = Stroke(width = with(scope) { 2.dp.toPx() }))
            val beadCount = 16
            // Beads sit on a circle 11 dp inside the outer edge.
            val beadOrbit = frameRadius - with(scope) { 11.dp.toPx() }
            repeat(beadCount) { idx ->
                val angle = idx * (360f / beadCount) - 90f
                val radians = Math.toRadians(angle.toDouble())
                val beadCenter = Offset(frameCenter.x + cos(radians).toFloat() * beadOrbit, frameCenter.y + sin(radians).toFloat() * beadOrbit)
                val isEvenBead = idx % 2 == 0
                // Even beads brighten as the ring value rises while odd beads dim, so neighbouring
                // beads alternate.
                val fade = if (isEvenBead) ring.value else 1f - ring.value
                scope.drawCircle(color = Color(0xFFFFF3B0).copy(alpha = 0.35f * fade), radius = with(scope) { 9.dp.toPx() }, center = beadCenter)
                scope.drawCircle(color = Color.White.copy(alpha = 0.45f + 0.55f * fade), radius = with(scope) { 4.5.dp.toPx() }, center = beadCenter)
            }
            Unit
        }
        4 -> {
            val scope = p1 as DrawScope
            val progress = (first as Animatable).value
            @Suppress("UNCHECKED_CAST")
            val particles = second as List<WaveSpec>
            for (particle in particles) {
                // Maps global progress onto each particle's own window after its start; with a
                // start of 0.5 and progress of 0.75, local is 0.5.
                val local = ((progress - particle.start) / (1f - particle.start)).coerceIn(0f, 1f)
                // Particles that have not started yet, or have already finished, are not drawn.
                if (local > 0f && local < 1f) {
                    val scale = particle.scale * local + particle.base
                    val particleX = scope.size.width * scale
                    // Vertical position begins 20 px above the top and moves down by drift times
                    // local times 110% of the height.
                    val particleY = scope.size.height * (particle.drift * local) * 1.1f + -20f
                    val strokeWidth = particle.strokeWidth * local
                    val origin = Offset(particleX, particleY)
                    // The 12 by 20 rectangle is centred on origin and turned about it by
                    // strokeWidth scaled with local, in degrees.
                    scope.rotate(degrees = strokeWidth, pivot = origin) {
                        // Opacity falls linearly to 40% at the end of the particle's window.
                        drawRect(color = particle.color.copy(alpha = 1f - local * 0.6f), topLeft = Offset(particleX - 6f, particleY - 10f), size = Size(12f, 20f))
                    }
                }
            }
            Unit
        }
        // Passes the same argument first to the effect lambda and then to the optional callback,
        // which is skipped when null.
        5 -> {
            (first as ContextEffectLambda).onResult(p1)
            (second as ResultCallback?)?.onResult(p1)
            Unit
        }
        6 -> {
            // Records the close cause (with the completion error suppressed onto it) and marks the state shut down.
            val that = first as ContextCleanup
            val cause = second as Throwable?
            val tf = p1 as Throwable?
            synchronized(that.lock) {
                // The close cause becomes the failure, and a completion error is attached only
                // when it exists and is not a cancellation. With no cause, the failure is null
                // even if completion carried an error.
                val failure2 = when {
                    cause == null -> null
                    tf == null -> cause
                    tf is CancellationException -> cause
                    else -> { cause.addSuppressed(tf); cause }
                }
                that.failure = failure2
                // Sent under the same lock as the failure write, so other holders of that lock see
                // both changes together.
                that.channel.send(null, BmiState.ShutDown)
            }
            Unit
        }
        7 -> {
            // Clears the flag before handing the chosen milliseconds to the selection.
            val millis = p1 as Long
            (second as Callback).value = false
            (first as DateSelection).onSelected(millis)
            Unit
        }
        8 -> {
            val result = p1 as AuthResult
            // Hands the captured flow and the result to the KickoffActivity call before finishing
            // the picker.
            KickoffActivity.a0.l(first as AuthFlow, result)
            (second as AuthMethodPickerActivity).finish()
            Unit
        }
        else -> {
            // Builds a Google response from the stored e-mail, hands it on and closes the picker.
            val result = p1 as AuthResult
            val holder = first as AuthHolder
            // Reads the e-mail from the holder's bundle; a missing key yields null, which is
            // passed into the credential unchanged.
            val email = (holder.bundle as Bundle).getString("email")
            val credential = IdpCredential("google.com", email, null, null, null)
            val builder = CustomTabsBuilder(credential)
            // Copies the holder's extras onto the builder before build, so they are included in
            // the response.
            builder.extras = holder.extras
            KickoffActivity.a0.l(builder.build(), result)
            (second as AuthMethodPickerActivity).finish()
            Unit
        }
    }
}
