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

    /**
     * Text gathered so far for the innermost open element.
     */
    private val text = StringBuilder()

    val updateModel: UpdateModel = UpdateModel()

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // Text goes to the field of the innermost open element. SAX may split an element's text
        // across calls, so each call stores all of the text gathered so far. VersionCode text that is not
        // numeric throws NumberFormatException.
        text.append(ch, start, length)
        when (tagStack.peek()) {
            "VersionCode" -> {
                updateModel.versionCode = text.toString().toInt()
            }
            "VersionName" -> {
                updateModel.versionName = text.toString()
            }
            "Address" -> {
                updateModel.updateUrl = text.toString()
            }
            "UpdateInfo" -> {
                updateModel.updateInfo = text.toString()
            }
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        tagStack.pop()
        text.setLength(0)
    }

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        tagStack.push(qName)
        text.setLength(0)
    }
}
