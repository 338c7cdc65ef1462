/*
 * Sends the content behind a content URI as an OkHttp request body, with its size and MIME type
 * read from the ContentResolver.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

//Custom request body, overriding writeTo from RequestBody
class InputStreamRequestBody(
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    override fun contentLength(): Long {
        // Reads the SIZE column of the first row. If the query gives no cursor, it falls back to
        // the base value, which OkHttp treats as an unknown length.
        return contentResolver.query(uri, null, null, null, null)?.use {
            val contentSize =  it.getColumnIndex(OpenableColumns.SIZE)
            it.moveToFirst()
            it.getLong(contentSize)
        } ?: super.contentLength()
    }

    /**
     * This is null when the resolver knows no type or the type string does not parse.
     */
    override fun contentType() = contentResolver.getType(uri)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        // If no stream can be opened, nothing is written.
        contentResolver.openInputStream(uri)?.use {
            sink.writeAll(it.source())
        }
    }
}
