/*
 * Bundles several unrelated callback roles and static helpers into one class whose only instance
 * state is the integer kind. The companion holds a signed piecewise-linear curve lookup and
 * factories that build XML model nodes, checking each value with Verifier and throwing
 * IllegalDataException on the first rejected one. Instance methods log HTTP call outcomes, point
 * media readers at a ParcelFileDescriptor, write GIF bytes to a file, register an mdns service and
 * build preference summaries. Many of the listener overrides are empty, so those events are
 * accepted and dropped.
 */
package app.callback

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.customview.widget.c_2
import androidx.customview.widget.d_2
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import config.Preferences
import discovery.Registrar
import encoding.EncodeOptions
import encoding.FileEncoder
import gifio.GifWriter
import http.Call
import http.Callback
import http.Response
import images.GifDrawable
import images.GifState
import lifecycle.StartListener
import logging.DiscoveryListener
import logging.Logger
import services.ServiceCallback
import tasks.Messages
import tasks.ResourceHandle
import xmlmodel.Comment
import xmlmodel.Content
import xmlmodel.ContainerNode
import xmlmodel.ContentList
import xmlmodel.DocType
import xmlmodel.Document
import xmlmodel.Element
import xmlmodel.IllegalDataException
import xmlmodel.Namespace
import xmlmodel.ProcessingInstruction
import xmlmodel.Verifier
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import org.json.JSONObject

/**
 * The kind value is read only by getSummaryText, where 12 selects the EditTextPreference branch
 * and every other value selects the ListPreference branch.
 */
class MultiRoleHandler(@JvmField val kind: Int) : PayloadListener, MenuPresenter.Callback, c_2, d_2, Callback, FileEncoder, StartListener, DiscoveryListener,
    ServiceCallback {

    companion object {
        @kotlin.jvm.JvmField
        var cachedInstance: MultiRoleHandler? = null

        @kotlin.jvm.JvmField
        var defaultInstance: MultiRoleHandler? = null

        @kotlin.jvm.JvmStatic
        fun interpolate(value: Float, xArray: FloatArray, yArray: FloatArray): Float {
            val absInput = Math.abs(value)
            val sign = Math.signum(value)
            val exactIndex = java.util.Arrays.binarySearch(xArray, absInput)

            return if (exactIndex >= 0) {
                yArray[exactIndex] * sign
            } else {
                // binarySearch returns -(insertionPoint)-1 on a miss, so this is the index of the
                // last x below the input, or -1 when the input lies below xArray[0].
                val lowerPoint = -exactIndex - 2
                // Past the last point the result is extrapolated along the line from the origin
                // through the last point. With xArray [1,2], yArray [10,30] and input 4, the slope
                // is 15 and the result is 60.
                val absResult = if (lowerPoint >= xArray.size - 1) {
                    val lastX = xArray[xArray.size - 1]
                    val lastY = yArray[xArray.size - 1]
                    // A last x of zero would divide by zero, so the whole result becomes 0 here.
                    if (lastX == 0f) {
                        return 0f
                    }
                    val slope = lastY / lastX
                    slope * absInput
                } else {
                    // Below the first point the segment starts at the origin (0,0), so small
                    // inputs scale toward zero.
                    val (x1, x2, y1, y2) = when (lowerPoint) {
                        -1    -> listOf(0f, xArray[0], 0f, yArray[0])
                        else -> listOf(
                            xArray[lowerPoint],
                            xArray[lowerPoint + 1],
                            yArray[lowerPoint],
                            yArray[lowerPoint + 1]
                        )
                    }
                    // Two equal x values would divide by zero, so the factor drops to 0 and the
                    // segment's y1 is returned.
                    val name = if (x1 != x2) {
                        (absInput - x1) / (x2 - x1)
                    } else {
                        0f
                    }
                    val delta = y2 - y1
                    // Clamping keeps the factor within [0,1], so the result never leaves the y
                    // range of the chosen segment.
                    val interpFactor = Math.max(0f, Math.min(1f, name))
                    y1 + delta * interpFactor
                }

                absResult * sign
            }
        }

        @kotlin.jvm.JvmStatic
        fun addChild(parent: ContainerNode, child: Content) {
            // Every parent that is not a Document is cast to Element, so any other ContainerNode
            // type fails with a ClassCastException.
            if (parent is Document) {
                parent.content.add(child)
            } else {
                (parent as Element).content.add(child)
            }
        }

        @kotlin.jvm.JvmStatic
        fun createComment(text: String): Comment {
            var comment = Comment()

            // Verifier.checkText returns null for acceptable text, or else a reason string. The
            // hyphen rules are checked only after that base check passes, so its reason takes
            // priority.
            var legalText = Verifier.checkText(text)
            if (legalText == null) {
                if (text.indexOf("--") != -1) {
                    legalText = "Comments cannot contain double hyphens (--)"
                } else if (text.endsWith("-")) { // illegal comment terminator
                    legalText = "Comment data cannot end with a hyphen."
                }
            }
            if (legalText != null) {
                throw IllegalDataException(1, text, "comment", legalText)
            }

            comment.text = text
            return comment
        }

        @kotlin.jvm.JvmStatic
        fun createDocType(name: String, publicID: String?, systemID: String?): DocType {
            val docType = DocType()

            // Checks run in the order name, public ID, system ID. The first failure throws, and
            // the partly filled DocType is discarded.
            var legalName = Verifier.checkName(name)
            if (legalName != null) {
                throw IllegalDataException(2, name, "DocType", legalName)
            }
            docType.elementName = name

            var legalText = Verifier.checkPublicId(publicID)
            if (legalText != null) {
                throw IllegalDataException(1, publicID, "DocType", legalText)
            }
            docType.publicID = publicID

            // A null system ID is accepted without checks. A literal holding both quote kinds
            // cannot be wrapped in either delimiter, so it is rejected before the text check.
            legalText = if (systemID == null) {
                null
            } else if (systemID.indexOf('\'') != -1 && systemID.indexOf('"') != -1) {
                "System literals cannot simultaneously contain both single and double quotes."
            } else {
                Verifier.checkText(systemID)
            }
            if (legalText != null) {
                throw IllegalDataException(1, systemID, "DocType", legalText)
            }
            docType.systemID = systemID

            return docType
        }

        @kotlin.jvm.JvmStatic
        fun createElement(name: String, additional: Namespace?): Element {
            // The new element starts with a ContentList owned by the element itself. Its namespace
            // is assigned last, only after the name check passes.
            val element = Element()
            // fresh element: no extra namespaces, no attributes, empty content
            element.additionalNamespaces = null
            element.attributes = null
            element.content = ContentList(element)

            // set the element name
            var legalName = Verifier.checkElementName(name)
            if (legalName != null) {
                throw IllegalDataException(2, name, "element", legalName)
            }
            element.name = name

            // A null namespace argument means the element has no namespace.
            val elementNS = additional ?: Namespace.NO_NAMESPACE

            // additional namespaces are only checked for if they're actually set
            val additionalNamespaces = element.additionalNamespaces
            if (additionalNamespaces != null) {
                val legalNSDeclaration = Verifier.checkAdditionalNamespaces(
                    elementNS,
                    Collections.unmodifiableList(additionalNamespaces),
                    -1
                )
                if (legalNSDeclaration != null) {
                    throw IllegalDataException(element, elementNS, legalNSDeclaration)
                }
            }

            // all attributes checked, but only if they're actually set
            if (!element.attributes.isNullOrEmpty()) {
                for (iteratedAttr in element.attributeList()) {
                    val legalAttributeNS = if (iteratedAttr.namespace != Namespace.NO_NAMESPACE) {
                        Verifier.checkAttributeNamespace(elementNS, iteratedAttr.namespace)
                            ?.plus(" with an attribute namespace prefix on the element")
                    } else {
                        null
                    }
                    if (legalAttributeNS != null) {
                        throw IllegalDataException(element, elementNS, legalAttributeNS)
                    }
                }
            }

            // No errors? Assign the (immutable) Namespace
            element.namespace = elementNS
            return element
        }

        @kotlin.jvm.JvmStatic
        fun createProcessingInstruction(target: String, data: String): ProcessingInstruction {
            val instruction = ProcessingInstruction()

            // The target must pass the name check, contain no colon and not equal "xml" in any
            // letter case. Each reason ends up in one combined message built by Messages.concat.
            var legalTarget = Verifier.checkName(target)
            if (legalTarget == null) {
                if (target.indexOf(":") != -1) {
                    legalTarget = "Processing instruction targets cannot contain colons"
                } else if (target.equals("xml", true)) {
                    legalTarget = "Processing instructions cannot have a target of " +
                            "\"xml\" in any combination of case. " +
                            "(Note that the \"<?xml ... ?>\" declaration at the beginning " +
                            "of a document is not a processing instruction and should not " +
                            "be added as one; it is written automatically during output, " +
                            "e.g. by XMLOutputter.)"
                }
            }
            if (legalTarget != null) {
                throw IllegalDataException(
                    Messages.concat("The target \"", target, "\" is not legal for JDOM/XML Processing Instructions: ", legalTarget, ".")
                )
            }
            instruction.target = target
            // ProcessingInstruction not specific in allowance.
            var legalPIData = Verifier.checkText(data)
            if (legalPIData == null) {
                if (data.indexOf("?>") >= 0) {
                    legalPIData = "Processing instructions cannot contain the string \"?>\""
                }
            }
            if (legalPIData != null) {
                throw IllegalDataException(Messages.concat("The data \"", data, "\" is not legal for a JDOM ", legalPIData, "."))
            }


            instruction.data = data
            // Both checks have passed at this point, so the raw data string and the form parsed
            // from it are stored together.
            instruction.parsedData = ProcessingInstruction.parseData(data)

            return instruction
        }

    }

    /**
     * The prefs argument is not used. Kind is fixed at 28, so getSummaryText takes the
     * ListPreference branch.
     */
    constructor(prefs: Preferences) : this(28)

    override fun onPayload(code: Int, payload: Serializable) {

    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {

    }

    override fun onFailure(call: Call, e: IOException) {
        com.bumptech.glide.c_2.y("launchApps: <---Failure---> " + e.message)
    }

    /**
     * On a non-success status only the code and message are passed on, and the body is never read.
     * On success, the body text is read once and passed on only if it parses as a JSON object.
     * Otherwise the parse exception's message is passed on instead.
     */
    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {

            com.bumptech.glide.c_2.y("launchApps: <---Failed Response Code---> " + response.code)
            com.bumptech.glide.c_2.y("launchApps: <---Failed Response Code---> " + response.message)
            return
        }
        response.body?.let { responseBody ->
            val myResponse = responseBody.string()
            try {

                com.bumptech.glide.c_2.y("launchApps: <---Success Response---> " + JSONObject(myResponse))
            } catch (e: Exception) {

                com.bumptech.glide.c_2.y("launchApps: <---Exception in Parsing Response---> " + e.message)
            }
        }
    }

    /**
     * Returns 1 whatever options are given, including null.
     */
    override fun encoderType(options: EncodeOptions?): Int {
        return 1
    }

    /**
     * registrar must be a Registrar, or the cast throws ClassCastException.
     */
    override fun startMdnsService(registrar: Any?) {
        (registrar as Registrar).register("mdns")
    }

    override fun onReady() {

    }

    override fun onStart() {
    }

    /**
     * source must be a ParcelFileDescriptor. Its raw file descriptor goes straight to the
     * retriever.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // Same contract as setRetrieverSource. An IOException from setDataSource propagates to the
        // caller.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Calls onStart on the listener passed in, not on this instance, whose own onStart does
     * nothing.
     */
    fun notifyStart(notification: StartListener) {
        notification.onStart()
    }

    override fun onDiscoveryError(errorCode: Int) {
        Logger.log("RegistrarService", "Failed to connect to discoverable complete callback: $errorCode", null)
    }

    /**
     * data must be a ResourceHandle holding a GifDrawable whose state wrapper is a GifState. The
     * buffer is written through asReadOnlyBuffer, which has its own position, so writing does not
     * move the shared buffer's position. Returns true on success. An IOException is logged when
     * the GifEncoder tag allows WARN and turns into false, while other exceptions propagate.
     */
    override fun encodeGifToFile(data: Any, file: File?, options: EncodeOptions?): Boolean {
        var encodeGif = (data as ResourceHandle<*>).get() as GifDrawable
        return try {
            GifWriter.writeGifToFile((encodeGif.state.wrapper as GifState).data.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) { Log.w("GifEncoder", "Failed to encode GIF drawable data", e) }
            false
        }
    }

    /**
     * Shows the stored value as the summary: the typed text for an edit-text preference, or the
     * selected entry's label for a list preference. When that value is null or empty, the not_set
     * string is shown instead. A preference of the wrong type for the current kind throws
     * ClassCastException.
     */
    fun getSummaryText(preference: Preference): CharSequence? {
        var summary: CharSequence? = null
        // The stored value is the summary; "not set" shows while there is none.
        when (kind) {
            12 -> {
                (preference as EditTextPreference)
                summary = if (TextUtils.isEmpty(preference.text)) {
                    preference.context.getString(R.string.not_set)
                } else {
                    preference.text
                }
            }
            else -> {
                (preference as ListPreference)
                summary = if (TextUtils.isEmpty(preference.entry)) {
                    preference.context.getString(R.string.not_set)
                } else {
                    preference.entry
                }
            }
        }
        return summary
    }
}
