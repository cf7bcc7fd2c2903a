package app.preview.screen

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An exercise's picture for the preview rows: VideoDecodeTask reads it through Decoder on the IO dispatcher
 * (built-in content, category 0, from the assets; a downloaded pack from discover/<category>/<plan>). Null when
 * there is none or it isn't an image.
 */
object ActionAnimationLoader {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(context: Context, actionId: Int, planId: Int, category: Int): Drawable? {
        val task = VideoDecodeTask(context, actionId, category, planId, null) as suspend CoroutineScope.() -> Any?
        val bytes = withContext(Dispatchers.IO, task) as ByteArray? ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }
}
