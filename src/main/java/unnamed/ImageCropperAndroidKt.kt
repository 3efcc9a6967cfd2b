/*
 * Crops an image from a content Uri, optionally through a copy in a fresh cache file. cacheUri
 * passes that copy, or null if copying fails, to the crop block and then schedules the copy's
 * deletion.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.ui.unit.IntSize
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun <R> cacheUri(
    useCache: Boolean,
    uri: Uri,
    context: Context,
    block: suspend (Uri?) -> R
): R {
    // Without caching, the original Uri goes straight to the block and no file is created.
    if (!useCache) return block(uri)
    val cacheUri = context.cacheDir.resolve("easycrop_cache/${UUID.randomUUID()}")
    try {
        // A failed copy hands null to the block instead of throwing
        val cacheUriOrNull = runCatching { copyUriToFile(uri, cacheUri, context) }.getOrNull()
        return block(cacheUriOrNull)
    } finally {
        // Runs even if the block throws; deletion is launched, not awaited.
        deleteInBackground(cacheUri)
    }
}

private suspend fun copyUriToFile(
    uri: Uri, cacheUri: File, context: Context
): Uri = withContext(Dispatchers.IO) {
    cacheUri.parentFile?.mkdirs()
    // A null stream throws here, which cacheUri turns into a null Uri.
    context.contentResolver.openInputStream(uri)!!.use { input ->
        cacheUri.outputStream().use { input.copyTo(it) }
    }
    Uri.fromFile(cacheUri)
}

suspend fun Cropper.crop(
    uri: Uri,
    context: Context,
    size: IntSize?,
    useCache: Boolean
): CropResult = cacheUri(
    useCache = useCache,
    uri = uri,
    context = context,
    block = { cacheUri ->
        this@crop.crop(size) { cacheUri?.let { loadImageSrc(it, context) } }
    }
)

private fun deleteInBackground(cacheUri: File) {
    GlobalScope.launch(Dispatchers.IO) {
        runCatching { cacheUri.delete() }
    }
}
