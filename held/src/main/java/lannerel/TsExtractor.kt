/*
 * Serves four unrelated roles in one class, chosen by constructor: a type-parameter resolver over
 * a component context, a holder for an HTTP response's code, message and headers, a plain holder
 * for descriptor data, and a packet consumer that parses table sections. The five fields are
 * untyped, and each method casts them to what its own constructor stored. consume parses a section
 * header, walks its stream entries and their descriptors, and keeps one reader per key. It then
 * has those readers create tracks and updates the counters and flags in the shared TsStateHolder.
 */
package lannerel

import android.util.SparseArray
import android.util.SparseIntArray
import bitstream.BitReader
import charsets.TextCharsets
import components.ComponentStorage
import components.TypeParameterResolver
import declarations.TypeParameterOwner
import descriptors.TypeParameterDescriptor
import extractor.BackoffPolicy
import extractor.DescriptorEntry
import extractor.ProgramDescriptorSource
import java.io.IOException
import java.net.HttpURLConnection
import javamodel.JavaTypeParameter
import loading.TypeParamLoader
import logging.LoggerAdapter
import media.SectionDefaults
import media.SummaryLoadAction
import media.WorldFeatureViewCompanion
import resolution.ComponentContext
import storage.LockedStorage
import storage.StorageManager
import storage.TypeParameterLookup
import support.DescriptorData
import support.ElementaryStreamReader
import app.support.MixedRoleHolder
import support.PacketConsumer
import support.ReaderOptions
import support.TsStateHolder
import types.ContainerDescriptor
import types.ReaderUseCase

class TsExtractor : PacketConsumer, TypeParameterResolver {

    /**
     * Each constructor stores a different kind of object in these fields, and every use casts it
     * back, so a method only works on an instance built by the matching constructor.
     */
    private val bitReader: Any?
    private val payloadReaders: Any?
    private val continuityCounters: Any?
    private val sessionState: Any?
    private val pid: Int

    constructor(
        context: ComponentContext,
        descriptor: ContainerDescriptor?,
        typeParameterOwner: TypeParameterOwner,
        pid: Int
    ) {
        bitReader = context
        payloadReaders = descriptor
        this.pid = pid

        // Maps each type parameter to its position in declaration order, so [T, U] gives T→0 and
        // U→1; an equal parameter listed twice keeps its later index.
        val parameters = typeParameterOwner.typeParameters
        val lookupMap = LinkedHashMap<JavaTypeParameter, Int>()
        for ((index, parameter) in parameters.withIndex()) {
            lookupMap[parameter] = index
        }

        continuityCounters = lookupMap

        // context.storage must be a ComponentStorage whose manager is a LockedStorage, or these
        // casts throw ClassCastException.
        val storageManager: StorageManager = (context.storage as ComponentStorage).storageManager
        sessionState = (storageManager as LockedStorage).createLazy(TypeParamLoader(this, 20))
    }

    @Throws(IOException::class)
    constructor(connection: HttpURLConnection) {
        continuityCounters = ArrayList<String>()
        sessionState = ArrayList<String>()

        bitReader = connection

        // responseCode may perform the request and throw IOException; the -1 that
        // HttpURLConnection reports for an invalid response is stored as 0.
        val responseCode = connection.responseCode
        pid = if (responseCode == -1) 0 else responseCode
        payloadReaders = connection.responseMessage

        val entrySet = connection.headerFields.entries
        val keys = continuityCounters as ArrayList<String>
        val values = sessionState as ArrayList<String>
        // Flattens the headers into two parallel lists, so a header with two values gives two
        // pairs sharing one name. The null key that HttpURLConnection uses for the status line is
        // skipped, as are null values.
        for ((key, valueList) in entrySet) {
            if (key == null) continue
            for (value in valueList) {
                if (value == null) continue
                keys.add(key)
                values.add(value)
            }
        }
    }

    constructor(
        source: ProgramDescriptorSource?,
        logger: LoggerAdapter?,
        data: ByteArray?,
        entries: Array<DescriptorEntry>?,
        pid: Int
    ) {
        bitReader = source
        payloadReaders = logger
        continuityCounters = data
        sessionState = entries
        this.pid = pid
    }

    constructor(state: TsStateHolder?, pid: Int) {
        sessionState = state
        // Five bytes fit the longest fixed read in consume, the 5-byte stream entry header.
        bitReader = BitReader(ByteArray(5), 5)
        payloadReaders = SparseArray<ElementaryStreamReader>()
        continuityCounters = SparseIntArray()
        this.pid = pid
    }

    override fun findTypeParameter(typeParameter: JavaTypeParameter): ReaderUseCase? {
        // The lazy lookup is tried first, and the context's resolver is asked only when it yields
        // null.
        val descriptor = (sessionState as TypeParameterLookup)(typeParameter) as TypeParameterDescriptor?
        if (descriptor != null) return descriptor

        val resolver = (bitReader as ComponentContext).typeParameterResolver as TypeParameterResolver
        return resolver.findTypeParameter(typeParameter)
    }

    override fun consume(data: SummaryLoadAction) {
        val readersById = payloadReaders as SparseArray<ElementaryStreamReader>
        val continuityById = continuityCounters as SparseIntArray
        val bits = bitReader as BitReader
        val state = sessionState as TsStateHolder
        val stateReaders = state.readers
        val seenPids = state.seenPids
        val factory = state.factory
        val outputs = state.outputs
        val mode = state.mode

        // Only sections whose first byte is 2 are handled; any other section returns before
        // touching state.
        if (data.readUnsignedByte() != 2) return

        val output: WorldFeatureViewCompanion
        // In mode 1 or 2, or with one section pending, the first output is reused. Otherwise each
        // section gets a new output, built from the first one's initialValue and appended.
        if (mode == 1 || mode == 2 || state.pendingCount == 1) {
            output = outputs.get(0)
        } else {
            output = WorldFeatureViewCompanion(outputs.get(0).initialValue())
            outputs.add(output)
        }

        if ((data.readUnsignedByte() and 0x80) == 0) return

        // Skips one byte, reads a 16-bit programCount and skips three bytes. Two bytes then give
        // pcrPid from their low 13 bits, and two more give a 12-bit count of bytes to skip.
        // Example: bytes 0xE1 0x00 give pcrPid 256.
        data.skipBytes(1)
        val programCount = data.readUnsignedShort()
        data.skipBytes(3)
        data.readBytes(0, bits.data, 2)
        bits.setPosition(0)
        bits.skipBits(3)
        state.pcrPid = bits.readBits(13)
        data.readBytes(0, bits.data, 2)
        bits.setPosition(0)
        bits.skipBits(4)
        data.skipBytes(bits.readBits(12))

        // In mode 2, one reader for type 21 is created once per state and makes its tracks here;
        // later entries of that type reuse it.
        if (mode == 2 && state.metadataReader == null) {
            val reader = factory.createReader(
                21,
                MixedRoleHolder(21, null, null, SectionDefaults.emptyDescriptors)
            )
            state.metadataReader = reader
            reader?.createTracks(output, state.adjuster, ReaderOptions(programCount, 21, 0x2000))
        }

        // Both maps are cleared together and filled with the same keys below, so their sorted
        // indexes line up in the track loop.
        continuityById.clear()
        readersById.clear()
        // Each entry is a 5-byte header plus its descriptor bytes, so an entry with 6 descriptor
        // bytes lowers remaining by 11.
        var remaining = data.bytesLeft()
        while (remaining > 0) {
            data.readBytes(0, bits.data, 5)
            bits.setPosition(0)
            var streamType = bits.readBits(8)
            bits.skipBits(3)
            val elementaryPid = bits.readBits(13)
            bits.skipBits(4)
            var esInfoLength = bits.readBits(12)
            val descriptorStart = data.position
            val descriptorEnd = descriptorStart + esInfoLength
            var descriptorStreamType = -1
            var language: String? = null
            var descriptors: ArrayList<DescriptorData>? = null
            // Walk the descriptors and derive the stream type from their tags
            while (data.position < descriptorEnd) {
                // A descriptor is a tag byte, a length byte and a body. A later matching tag
                // overrides an earlier one, and a body that would overrun the entry's descriptor
                // area ends the walk.
                val descriptorTag = data.readUnsignedByte()
                val descriptorBodyLength = data.readUnsignedByte()
                val nextPosition = data.position + descriptorBodyLength
                if (nextPosition > descriptorEnd) break
                if (descriptorTag == 5) {
                    // Tag 5 compares a 4-byte value against four constants, each giving its own
                    // type; an unmatched value leaves the type unchanged.
                    when (data.readUnsignedInt()) {
                        1094921523L -> descriptorStreamType = 129
                        1161904947L -> descriptorStreamType = 135
                        1094921524L -> descriptorStreamType = 172
                        1212503619L -> descriptorStreamType = 36
                    }
                } else if (descriptorTag == 106) {
                    descriptorStreamType = 129
                } else if (descriptorTag == 122) {
                    descriptorStreamType = 135
                } else if (descriptorTag == 127) {
                    if (data.readUnsignedByte() == 21) {
                        descriptorStreamType = 172
                    }
                } else if (descriptorTag == 123) {
                    descriptorStreamType = 138
                } else if (descriptorTag == 10) {
                    language = data.readString(3, TextCharsets.UTF8).trim { it <= ' ' }
                } else if (descriptorTag == 89) {
                    descriptors = ArrayList<DescriptorData>()
                    // The body holds 8-byte records: a 3-byte language code, one ignored byte and
                    // 4 bytes of initial data. A 16-byte body gives two items.
                    while (data.position < nextPosition) {
                        val languageCode = data.readString(3, TextCharsets.UTF8).trim { it <= ' ' }
                        data.readUnsignedByte()
                        val initialData = ByteArray(4)
                        data.readBytes(0, initialData, initialData.size)
                        descriptors!!.add(DescriptorData(languageCode, initialData))
                    }
                    descriptorStreamType = 89
                } else if (descriptorTag == 111) {
                    descriptorStreamType = 257
                }
                // Skips whatever the branch left unread, e.g. 2 bytes after tag 5 reads 4 bytes of
                // a 6-byte body.
                data.skipBytes(nextPosition - data.position)
            }
            // Jumps to the end of the descriptor area even when the walk stopped early, so the
            // next entry starts at the right byte.
            data.setPosition(descriptorEnd)
            val descriptor = MixedRoleHolder(
                descriptorStreamType,
                language,
                descriptors,
                data.buffer.copyOfRange(descriptorStart, descriptorEnd)
            )
            // Only types 5 and 6 take the descriptor-derived type, which stays -1 when no
            // descriptor matched.
            if (streamType == 6 || streamType == 5) {
                streamType = descriptorStreamType
            }
            remaining -= 5 + esInfoLength
            // Reuses the variable as the map key: the stream type in mode 2, otherwise the
            // elementary pid. Keys that an earlier section recorded are skipped.
            esInfoLength = if (mode == 2) streamType else elementaryPid
            if (seenPids.get(esInfoLength)) continue

            val reader = if (mode == 2 && streamType == 21) {
                state.metadataReader
            } else {
                factory.createReader(streamType, descriptor)
            }
            // In mode 2, each stream type keeps only its lowest pid, and 8192 is above any 13-bit
            // pid, so the first entry always passes. Example: pids 300 and then 260 for one type
            // keep 260. In other modes a repeated pid replaces the earlier entry.
            if (mode != 2 || elementaryPid < continuityById.get(esInfoLength, 8192)) {
                continuityById.put(esInfoLength, elementaryPid)
                readersById.put(esInfoLength, reader)
            }
        }

        val trackSize = continuityById.size()
        // Every kept key is marked as seen and its pid as a seen type, even when its reader is
        // null. Readers other than the shared mode-2 reader create tracks with the key as id and
        // are registered under the pid.
        for (index in 0 until trackSize) {
            val pid = continuityById.keyAt(index)
            val trackType = continuityById.valueAt(index)
            seenPids.put(pid, true)
            state.seenTypes.put(trackType, true)
            val reader = readersById.valueAt(index)
            if (reader == null) continue
            if (reader !== state.metadataReader) {
                reader.createTracks(output, state.adjuster, ReaderOptions(programCount, pid, 8192))
            }
            stateReaders.put(trackType, reader)
        }

        // In mode 2, only the first section resets the adjuster, zeroes pendingCount and sets
        // started.
        if (mode == 2) {
            if (state.started) return
            state.adjuster.reset()
            state.pendingCount = 0
            state.started = true
            return
        }

        // Drops the reader registered under this extractor's own pid and counts pendingCount down;
        // mode 1 zeroes it. The adjuster is reset only at 0, so a count of 3 takes three sections.
        stateReaders.remove(this.pid)
        val pendingCount = if (mode == 1) 0 else state.pendingCount - 1
        state.pendingCount = pendingCount
        if (pendingCount != 0) return
        state.adjuster.reset()
        state.started = true
    }

    /**
     * Does nothing; this consumer makes no tracks of its own.
     */
    override fun createTracks(output: WorldFeatureViewCompanion, adjuster: BackoffPolicy, options: ReaderOptions) = Unit
}
