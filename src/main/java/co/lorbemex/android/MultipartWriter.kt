/*
 * Writes a multipart/form-data request body straight to an HttpURLConnection's output stream. The
 * constructor configures the connection and opens the stream; writePart is then called once per
 * field or file, and writeEnd adds the closing boundary and closes the writer. Headers and text go
 * through the PrintWriter while file bytes go to the raw stream, so each side is flushed before
 * the other writes to keep their bytes in order.
 */
package co.lorbemex.android

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection

internal class MultipartWriter @Throws(IOException::class) constructor(
    connection: HttpURLConnection,
    charset: String
) {
    /**
     * The same value goes into the Content-Type header, every part delimiter and the closing
     * delimiter.
     */
    private val boundary: String = "===" + System.currentTimeMillis() + "==="
    private val outputStream: OutputStream
    private val writer: PrintWriter

    fun writeEnd() {
        // Closing the PrintWriter also closes the connection's output stream, so no part can be
        // written after this.
        writer.append("--" + boundary + "--").append("\r\n").close()
    }

    @Throws(IOException::class)
    fun writePart(content: MediaUploadInfo) {
        // File parts need fileExtension, fileName, mimeType and file all non-null or the !! throws
        // NullPointerException; the extension is used as the field name. Text parts turn a null
        // name or description into an empty string.
        if (content.hasFile) {
            val fieldName: String = content.fileExtension!!
            val fileName: String = content.fileName!!
            val mediaType: String = content.mimeType!!
            val file: File = content.file!!
            writer.append("--" + boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"")
                .append("\r\n").append("Content-Type: " + mediaType).append("\r\n")
                .append("Content-Transfer-Encoding: binary").append("\r\n")
                .append("\r\n").flush()
            FileInputStream(file).use({ inputStream ->
                val buffer = ByteArray(4096)
                var count: Int
                // Copies in 4096-byte chunks until read returns -1; use closes the file stream
                // even if a write throws.
                while (inputStream.read(buffer).also { count = it } != -1) {
                    outputStream.write(
                        buffer,
                        0,
                        count
                    )
                }
            })
            outputStream.flush()
            writer.append("\r\n").flush()
        } else {
            val fieldName: String = content.name.orEmpty()
            val fieldValue: String = content.description.orEmpty()
            writer.append("--" + boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"" + fieldName + "\"")
                .append("\r\n").append("\r\n").append(fieldValue).append("\r\n").flush()
        }
    }

    init {
        connection.useCaches = false
        connection.doOutput = true
        connection.doInput = true
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        // The stream is opened only after the connection is configured
        outputStream = connection.getOutputStream()
        // Autoflush applies only to println, printf and format, so the explicit flush after each
        // append is still needed.
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
    }
}
