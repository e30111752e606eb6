/*
 * Packs one item from a content Uri into a ZIP with a single entry. The ZIP goes to a picked
 * document folder or to MediaStore Downloads on Android 10 and later, and to a File in the public
 * Downloads folder on older versions. compressToZip drives the flow: createOutputTarget picks the
 * target, getDisplayName supplies the entry's extension, and images are re-encoded by
 * compressImageWithLevel before they enter the archive, while other content is copied byte for
 * byte. The caller learns the outcome only through a status string passed to the callback, and a
 * failed run deletes its partial output.
 */
package com.bytedance.android.compression

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CompressionUtils {

    /**
     * Re-encodes an image into outputStream, which it writes to but never closes, because the
     * caller owns the ZIP stream. The whole input is buffered in memory first.
     */
    private suspend fun compressImageWithLevel(
        inputStream: InputStream,
        mimeType: String,
        compressionLevel: Int,
        outputStream: OutputStream
    ) = withContext(Dispatchers.IO) {
        // Read whole first, so that the fallback below copies the image from its first byte.
        val original = inputStream.readBytes()
        try {
            // Convert compression level to quality (0-100)
            val quality = when (compressionLevel) {
                // Only these five levels have their own quality. Any other value, for example 50,
                // falls through to 70, the same as 60.
                20 -> 30
                40 -> 50
                60 -> 70  // Default
                80 -> 85
                100 -> 95
                else -> 70
            }

            when {
                // Matching uses contains on the lowercased MIME type, so "image/jpeg" takes this
                // branch. Types such as "image/gif" fall through to the raw copy.
                mimeType.contains("jpeg") || mimeType.contains("jpg") -> {
                    // Load and compress JPEG image
                    val bitmap = BitmapFactory.decodeByteArray(original, 0, original.size)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    bitmap.recycle()
                }
                mimeType.contains("png") -> {
                    // Load and compress PNG image
                    val bitmap = BitmapFactory.decodeByteArray(original, 0, original.size)
                    // PNG is lossless, so Android ignores the quality hint for this format and the
                    // level has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                    bitmap.recycle()
                }
                mimeType.contains("webp") -> {
                    // Load and compress WebP image
                    val bitmap = BitmapFactory.decodeByteArray(original, 0, original.size)
                    // WEBP is deprecated from Android R onward, so R and later use the explicit
                    // lossy variant with the same quality.
                    bitmap.compress(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP,
                        quality, outputStream)
                    bitmap.recycle()
                }
                else -> {
                    // For other image formats, just copy the data
                    outputStream.write(original)
                }
            }
        } catch (e: Exception) {
            // If compression fails, just copy the original data
            android.util.Log.e("CompressionUtils", "Error compressing image", e)
            outputStream.write(original)
        }
    }

    /**
     * On success exactly one side of the pair is set: a Uri on Android 10 and later, or a File on
     * older versions. Both are null on failure, and compressToZip checks for that case.
     */
    private fun createOutputTarget(context: Context, fileName: String, customDirectoryUri: Uri?): Pair<File?, Uri?> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10+ (Q)
            if (customDirectoryUri != null) {
                // If custom directory is provided, use it
                try {
                    // Create document file in the selected directory
                    val directory = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, customDirectoryUri)
                    // Both DocumentFile.fromTreeUri and createFile can return null, which yields
                    // Pair(null, null) through the safe calls.
                    val newFile = directory?.createFile("application/zip", fileName)
                    return Pair(null, newFile?.uri)
                } catch (e: Exception) {
                    android.util.Log.e("CompressionUtils", "Error creating file in custom directory", e)
                    return Pair(null, null)
                }
            } else {
                // Otherwise, use default downloads directory via MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "application/zip")
                    // RELATIVE_PATH places the new row in the shared Downloads folder without a
                    // file path or extra permission step.
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }

                val resolver = context.contentResolver
                val uri = try {
                    resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                } catch (e: Exception) {
                    android.util.Log.e("CompressionUtils", "Error creating file in directory", e)
                    null
                }

                Pair(null, uri)
            }
        } else {
            // For older Android versions
            try {
                @Suppress("DEPRECATION")
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs()
                }

                val outputFile = File(downloadsDir, fileName)
                // A file that already has this name is replaced: it is deleted and then recreated
                // empty.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                outputFile.createNewFile()

                Pair(outputFile, null)
            } catch (e: Exception) {
                android.util.Log.e("CompressionUtils", "Error creating file for older Android versions", e)
                Pair(null, null)
            }
        }
    }



    // 精简核心枚举，分类归一
    enum class MediaCategory(val cnName: String) {
        /**
         * cnName holds the display label for each category. The enum and the two properties below
         * are not used by the ZIP code in this object.
         */
        PIC("图片"),
        VID("视频"),
        AUDIO("音频"),
        DOC("文档"),
        DOWNLOADS("下载"),
        APK("安装包")
    }

    /* ------------------------- 根据当前版本判断是否为旧版存储 ---------------------------- */
    val isLegacyStorage: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q



    /* ------------------------- 可视化媒体（图/视） ---------------------------- */
    val MediaCategory.isVisualMedia: Boolean
        get() = this == MediaCategory.PIC || this == MediaCategory.VID



    /**
     * Runs on Dispatchers.IO and reports through callback instead of a return value or an
     * exception. The callback receives exactly one status string per call, whether the run fails
     * or succeeds.
     */
    suspend fun compressToZip(
        context: Context,
        sourceUri: Uri,
        zipFileName: String,
        imageCompressionLevel: Int,
        customDirectoryUri: Uri?,
        callback: (String) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        // These are declared outside the try block so that the catch block can delete whichever
        // output was created.
        var resultUri: Uri? = null
        var resultFile: File? = null
        try {
            // Create the output target
            val (localFile, uri) = createOutputTarget(context, "$zipFileName.zip", customDirectoryUri)

            if (uri == null && localFile == null) {
                callback("创建ZIP文件失败")
                android.util.Log.e("CompressionUtils", "Failed to create ZIP file")
                return@withContext
            }

            resultFile = localFile
            resultUri = uri

            // Get the original file name and extension
            val originalFileName = getDisplayName(context, sourceUri) ?: "file"
            // With no dot in the name, this yields an empty string and the entry keeps zipFileName
            // unchanged.
            val fileExtension = originalFileName.substringAfterLast('.', "")

            // Ensure the entry has the correct extension if zipFileName doesn't already have it
            val entryFileName = if (fileExtension.isNotEmpty() && !zipFileName.endsWith(".$fileExtension", ignoreCase = true)) {
                "$zipFileName.$fileExtension"
            } else {
                // Example: source "photo.JPG" with zipFileName "trip" gives the entry "trip.JPG"
                // inside "trip.zip". With zipFileName "trip.jpg", the entry stays "trip.jpg" and
                // the archive is "trip.jpg.zip".
                zipFileName
            }

            // 根据文件类型获取 OutputStream
            val outputStream = if (resultFile != null) {
                // The File branch is tested first, but createOutputTarget sets only one side of
                // the pair, so the order never decides between them.
                FileOutputStream(resultFile)
            } else if (resultUri != null) {
                context.contentResolver.openOutputStream(resultUri)
            } else {
                callback("创建ZIP文件失败")
                android.util.Log.d("CompressionUtils", "compressToZip: open stream problem")
                return@withContext
            }

            // The nested use blocks close the ZipOutputStream before the underlying stream.
            // Closing the ZipOutputStream writes the archive's central directory, and it must
            // reach output before output itself is closed.
            outputStream.use { output ->
                ZipOutputStream(BufferedOutputStream(output)).use { zipOut ->
                    zipOut.setLevel(6) // Default compression level, balanced between speed and size

                    // An unknown type becomes an empty string, so that source is treated as a
                    // non-image and copied raw.
                    val mime = context.contentResolver.getType(sourceUri)?.lowercase() ?: ""
                    val isImage = mime.startsWith("image/")

                    context.contentResolver.openInputStream(sourceUri)?.use { inputStream ->
                        zipOut.putNextEntry(ZipEntry(entryFileName))

                        // Re-encoded image bytes are still deflated at level 6 as the entry is
                        // written.
                        if (isImage) {
                            // Compress image with the requested level
                            compressImageWithLevel(inputStream, mime, imageCompressionLevel, zipOut)
                        } else {
                            // Copy non-image files as is
                            inputStream.copyTo(zipOut, bufferSize = DEFAULT_BUFFER_SIZE)
                        }

                        zipOut.closeEntry()
                    }
                }
            }

            // Success is reported only after every stream has been closed, so the archive is
            // complete by the time the caller hears of it.
            callback("ZIP文件创建成功")
        } catch (e: Exception) {
            callback("创建ZIP时出错")
            android.util.Log.e("CompressionUtils", "Error creating ZIP", e)
            // Clean up the partially created file/entry if it exists
            resultFile?.delete()
            // Uri outputs are removed through the resolver, as a document in a picked folder,
            // while File outputs were deleted above.
            resultUri?.let {
                try {
                    // A Uri from a picked folder is a document and is removed through
                    // DocumentsContract. A MediaStore Downloads row is removed through the
                    // resolver.
                    if (customDirectoryUri != null) DocumentsContract.deleteDocument(context.contentResolver, it)
                    else context.contentResolver.delete(it, null, null)
                } catch (deleteException: Exception) {
                    // Ignore deletion errors
                    android.util.Log.w("CompressionUtils", "Could not delete failed file", deleteException)
                }
            }
        }
    }



    /**
     * Returns the provider's DISPLAY_NAME when the query gives a row with a non-null value.
     * Otherwise it falls back to the last path segment, so ".../docs/report.pdf" gives
     * "report.pdf". The result is null only if the Uri also has no path.
     */
    fun getDisplayName(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
        return context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            } else null
        } ?: uri.path?.substringAfterLast('/')
    }
}
