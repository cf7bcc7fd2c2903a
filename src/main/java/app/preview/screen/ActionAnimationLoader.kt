package app.preview.screen

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.minfitness.decode.Decoder

/**
 * An exercise's picture for the preview rows, read through Decoder like its video (VideoDecodeTask): built-in
 * content (category 0) from the assets, a downloaded pack from discover/<category>/<plan>. Null when there is
 * none or it isn't an image.
 */
object ActionAnimationLoader {
    @JvmStatic
    fun load(context: Context, actionId: Int, planId: Int, category: Int): Drawable? {
        val bytes = if (category == 0) {
            Decoder.decryptFromAssets(context.assets, "i/g/video_$actionId")
        } else {
            Decoder.decryptFromFile(context.filesDir.path + "/discover/" + category + "/" + planId + "/g/video_" + actionId)
        } ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }
}
