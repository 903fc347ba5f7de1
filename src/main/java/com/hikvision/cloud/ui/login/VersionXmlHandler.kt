package com.hikvision.cloud.ui.login

import com.hikvision.cloud.data.entity.UpdateModel
import java.util.ArrayDeque
import java.util.Deque
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class VersionXmlHandler : DefaultHandler() {

    /**
     * Names of the open elements, with the innermost on top.
     */
    private val tagStack: Deque<String?> = ArrayDeque()

    val updateModel: UpdateModel = UpdateModel()

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // Text goes to the field of the innermost open element. SAX may split an element's text
        // across calls, and each call overwrites the previous chunk. VersionCode text that is not
        // numeric throws NumberFormatException.
        when (tagStack.peek()) {
            "VersionCode" -> {
                updateModel.versionCode = String(ch, start, length).toInt()
            }
            "VersionName" -> {
                updateModel.versionName = String(ch, start, length)
            }
            "Address" -> {
                updateModel.updateUrl = String(ch, start, length)
            }
            "UpdateInfo" -> {
                updateModel.updateInfo = String(ch, start, length)
            }
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        tagStack.pop()
    }

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        tagStack.push(qName)
    }
}
