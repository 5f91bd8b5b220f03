/*
 * export turns each contact into a text block with toVCard and writes the blocks through one UTF-8
 * buffered writer, counting contacts whose write throws. parse first joins folded lines, then
 * walks the unfolded lines with state that BEGIN resets and END turns into a Contact. escape and
 * unescape cover backslashes, commas, semicolons and newlines in values. The two phoneType
 * overloads map between numeric phone types and TYPE parameters.
 */
package app.contacts.data

import android.content.Context
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.Email
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

/**
 * Writes contacts to a stream as vCard 3.0 entries (one BEGIN:VCARD..END:VCARD block per
 * contact, with the structured name, the formatted name, every number and every e-mail), and
 * reads such a file back into contacts.
 */
class VcfExporter {

    enum class ExportResult {
        SUCCESSFUL, PARTIAL, FAILED
    }

    /**
     * Writes [contacts] to [outputStream] and closes it. A null stream or an empty list fails;
     * contacts that could not be written make the result PARTIAL. The caller shows the
     * messages, whatever [showExportingToast] says.
     */
    fun export(
        context: Context,
        outputStream: OutputStream?,
        contacts: ArrayList<Contact>,
        showExportingToast: Boolean,
        callback: (result: ExportResult) -> Unit
    ) {
        if (outputStream == null || contacts.isEmpty()) {
            callback(ExportResult.FAILED)
            return
        }
        var failed = 0
        try {
            val writer = outputStream.bufferedWriter(Charsets.UTF_8)
            for (contact in contacts) {
                try {
                    writer.write(toVCard(contact))
                } catch (e: Exception) {
                    failed++
                }
            }
            writer.flush()
            writer.close()
        } catch (e: Exception) {
            callback(ExportResult.FAILED)
            return
        }
        // failed counts only per-contact write errors; an exception at flush or close returns
        // FAILED above instead. For example, 10 contacts with 3 failed writes give PARTIAL, 10 of
        // 10 give FAILED, and 0 give SUCCESSFUL.
        callback(
            when (failed) {
                0 -> ExportResult.SUCCESSFUL
                contacts.size -> ExportResult.FAILED
                else -> ExportResult.PARTIAL
            }
        )
    }

    companion object {

        /**
         * The backslash is escaped first. Done last, it would double the backslash just added
         * before a comma or semicolon.
         */
        private fun escape(value: String) =
            value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n")

        /**
         * Reverses the four replacements of escape, taking the double backslash last.
         */
        private fun unescape(value: String) =
            value.replace("\\n", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\")

        fun toVCard(contact: Contact): String {
            val sb = StringBuilder()
            sb.append("BEGIN:VCARD\r\n")
            sb.append("VERSION:3.0\r\n")
            // The N value holds surname, first, middle, prefix and suffix separated by semicolons.
            // parse reads them back by position: 0 surname, 1 first, 2 middle, 3 prefix, 4 suffix.
            sb.append("N:").append(escape(contact.surname)).append(';').append(escape(contact.firstName))
                .append(';').append(escape(contact.middleName)).append(';').append(escape(contact.prefix))
                .append(';').append(escape(contact.suffix)).append("\r\n")
            sb.append("FN:").append(escape(contact.name)).append("\r\n")
            for (number in contact.phoneNumbers) {
                // Each line ends in CRLF. Type 1 writes HOME, 2 CELL and 3 WORK; any other code
                // writes VOICE, which parse reads back as 7.
                sb.append("TEL;TYPE=").append(phoneType(number.type)).append(':').append(escape(number.value)).append("\r\n")
            }
            for (email in contact.emails) {
                sb.append("EMAIL;TYPE=INTERNET:").append(escape(email.value)).append("\r\n")
            }
            sb.append("END:VCARD\r\n")
            return sb.toString()
        }

        private fun phoneType(type: Int) = when (type) {
            1 -> "HOME"
            2 -> "CELL"
            3 -> "WORK"
            else -> "VOICE"
        }

        private fun phoneType(params: String) = when {
            // CELL is tested before HOME and WORK, ignoring case, so TYPE=HOME,CELL becomes 2.
            params.contains("CELL", true) -> 2
            params.contains("HOME", true) -> 1
            params.contains("WORK", true) -> 3
            else -> 7
        }

        /** Reads the vCards of [inputStream] into contacts (name, numbers and e-mails). */
        @JvmStatic
        fun parse(inputStream: InputStream): ArrayList<Contact> {
            val contacts = ArrayList<Contact>()
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            // unfold continuation lines (a line starting with a space continues the previous one)
            val lines = ArrayList<String>()
            // forEachLine reads the reader to the end and closes it. A line starting with
            // whitespace that comes before any other line is kept as a line of its own.
            reader.forEachLine { line ->
                if ((line.startsWith(" ") || line.startsWith("\t")) && lines.isNotEmpty()) {
                    // Only the first whitespace character is dropped, so " bc" folded after "FN:a"
                    // gives "FN:abc".
                    lines[lines.size - 1] = lines[lines.size - 1] + line.substring(1)
                } else {
                    lines.add(line)
                }
            }
            var parts: Array<String>? = null
            var formatted = ""
            var numbers = ArrayList<PhoneNumber>()
            var emails = ArrayList<Email>()
            for (line in lines) {
                // Splitting at the first colon keeps any later colons inside the value. Lines with
                // no colon at all are skipped.
                val colon = line.indexOf(':')
                if (colon < 0) continue
                val key = line.substring(0, colon)
                val value = line.substring(colon + 1)
                // Parameters after the first semicolon are dropped from name but stay in key,
                // which the TEL branch passes to phoneType.
                val name = key.substringBefore(';').uppercase()
                when (name) {
                    "BEGIN" -> {
                        parts = null; formatted = ""; numbers = ArrayList(); emails = ArrayList()
                    }
                    "N" -> parts = value.split(Regex("(?<!\\\\);")).map { unescape(it) }.toTypedArray()
                    "FN" -> formatted = unescape(value)
                    "TEL" -> {
                        val number = unescape(value)
                        // The normalized form keeps only digits and '+', so "+1 (555) 010-0100"
                        // gives "+15550100100".
                        numbers.add(PhoneNumber(number, phoneType(key), "", number.filter { it.isDigit() || it == '+' }))
                    }
                    "EMAIL" -> emails.add(Email(unescape(value), 1, ""))
                    "END" -> {
                        val n = parts
                        val first = n?.getOrNull(1) ?: ""
                        // Without an N line, the formatted name fills the first-name slot; with
                        // one, any missing position becomes an empty string. Contacts are added
                        // only at END, so a block without END produces nothing.
                        val contact = Contact(
                            0, n?.getOrNull(3) ?: "", if (n == null) formatted else first,
                            n?.getOrNull(2) ?: "", n?.getOrNull(0) ?: "", n?.getOrNull(4) ?: "",
                            formatted, "", numbers, emails, ArrayList(), "", 0, "", null, ArrayList(), ""
                        )
                        contacts.add(contact)
                    }
                }
            }
            return contacts
        }
    }
}
