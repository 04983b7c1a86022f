/*
 * Holds five untyped fields whose meaning depends on the constructor used: a natural cubic spline
 * over unit-spaced samples, a list of track groups with sample queues, a plain bundle of
 * arguments, or the scratch state of a transport-stream program-map parser. evaluate reads the
 * spline layout, hasTrack and sameEntryAt read the track layout, parseSection reads the TsState
 * layout and f reads the zzarz layout. Calling a method on an object built for another layout
 * fails with ClassCastException. parseSection walks a section's elementary-stream entries, picks a
 * payload reader per stream type, then registers the new readers in the shared TsState and marks
 * its tracks ended.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzaqi;
import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.ads.zzaqm;
import com.google.android.gms.internal.ads.zzaqn;
import com.google.android.gms.internal.ads.zzaqo;
import com.google.android.gms.internal.ads.zzaqr;
import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzaqy;
import com.google.android.gms.internal.ads.zzaqz;
import com.google.android.gms.internal.ads.zzara;
import com.google.android.gms.internal.ads.zzarb;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzari;
import com.google.android.gms.internal.ads.zzarp;
import com.google.android.gms.internal.ads.zzarq;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzarz;
import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzasb;
import com.google.android.gms.internal.ads.zzasd;
import com.google.android.gms.internal.ads.zzase;
import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfn;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PsiPayloadReader implements SectionPayloadReader, zzarp {

    /**
     * Per-segment cubic coefficient in the spline layout. Other constructors store here a
     * listener, the extractors, or the TsState or zzarz that the parsers update.
     */
    public final Object cubicCoeffs;
    /**
     * Spline sample values in the spline layout. Otherwise it holds track groups, a buffer, or the
     * 5-byte bit reader used to decode fixed-width header fields.
     */
    public final Object values;
    /**
     * Linear coefficients in the spline layout. Otherwise it holds sample queues, a dispatch
     * holder, or the PID-to-reader map rebuilt by each parsed section.
     */
    public final Object slopes;
    /**
     * Quadratic coefficients in the spline layout, which are half the second derivative at each
     * knot. Otherwise it holds a data source, bytes, or the PID map of streams found in the
     * current section.
     */
    public final Object secondDerivs;
    /**
     * Number of knots in the spline layout and number of tracks in the track layout. In the parser
     * layouts it is the key removed from the reader map at the end of each section.
     */
    public final int count;

    // Builds a natural cubic spline through the given values at unit spacing.
    public PsiPayloadReader(double[] v) {
        // All four arrays get count entries before the empty check, so count 0 returns with
        // zero-length arrays. evaluate indexes count - 2 for large inputs, so it needs at least
        // two knots.
        count = v.length;
        values = new double[count];
        slopes = new double[count];
        secondDerivs = new double[count];
        cubicCoeffs = new double[count];

        if (count == 0) {
            return;
        }

        System.arraycopy(v, 0, (double[]) values, 0, count);
        ((double[]) secondDerivs)[0] = 0;
        ((double[]) secondDerivs)[count - 1] = 0;
        // Right-hand side of the tridiagonal system c[i-1] + 4c[i] + c[i+1] = 3(y[i-1] - 2y[i] +
        // y[i+1]) for the interior knots. Both ends are fixed at 0, which is what makes the spline
        // natural.
        for (int i = 1; i < count - 1; i++) {
            ((double[]) secondDerivs)[i] = 3 * (((double[]) values)[i - 1] - 2 * ((double[]) values)[i] + ((double[]) values)[i + 1]);
        }
        // tmp_i keeps the modified super-diagonal of the forward elimination (Thomas algorithm).
        // Entry 0 is 0 because the first row is the fixed boundary.
        double[] tmp_i = new double[count];
        tmp_i[0] = 0.0;
        // Forward sweep: from each interior row the previous row is subtracted, and the result is
        // divided by its reduced diagonal 4 - tmp_i[i-1].
        for (int i = 1; i < count - 1; i++) {
            double den = 4 - tmp_i[i - 1];
            ((double[]) secondDerivs)[i] = (((double[]) secondDerivs)[i] - ((double[]) secondDerivs)[i - 1]) / den;
            tmp_i[i] = 1 / den;
        }
        // Back substitution runs from the right, starting from secondDerivs[count-1] = 0, and
        // leaves the solved quadratic coefficients in secondDerivs.
        for (int i = count - 2; i > 0; i--) {
            ((double[]) secondDerivs)[i] -= ((double[]) secondDerivs)[i + 1] * tmp_i[i];
        }
        ((double[]) slopes)[count - 1] = 0.0;
        ((double[]) cubicCoeffs)[count - 1] = 0.0;
        // Segment i is y[i] + b t + c t^2 + d t^3, with d = (c[i+1] - c[i]) / 3 and b chosen so
        // the segment reaches y[i+1] at t = 1. Example: values 0,1,0 give c = 0,-1.5,0, then d =
        // -0.5,0.5 and b = 1.5,0.
        for (int i = 0; i < count - 1; i++) {
            ((double[]) cubicCoeffs)[i] = (((double[]) secondDerivs)[i + 1] - ((double[]) secondDerivs)[i]) / 3;
            ((double[]) slopes)[i] = ((double[]) values)[i + 1] - ((double[]) values)[i] - ((double[]) secondDerivs)[i] - ((double[]) cubicCoeffs)[i];
        }
        return;
    }

    /**
     * Track layout: values holds the track groups and slopes holds a copy of the sample-queue
     * array, so later changes to the caller's array are not seen. The two lengths must match or
     * checkArgument fails.
     */
    public PsiPayloadReader(TrackGroup[] trackGroups, SampleQueue[] sampleQueues, DataSource dataSource, Listener listener) {
        count = trackGroups.length;
        Assertions.checkArgument(count == sampleQueues.length);
        values = trackGroups;
        slopes = sampleQueues.clone();
        secondDerivs = dataSource;
        cubicCoeffs = listener;
    }

    /**
     * Plain holder that stores the arguments as given, with no checks.
     */
    public PsiPayloadReader (ReadableBuffer readableBuffer, DispatchHolder dispatchHolder, byte[] bytes, Extractor[] extractors, int count)
    {
        this.values = readableBuffer;
        this.slopes = dispatchHolder;
        this.secondDerivs = bytes;
        this.cubicCoeffs = extractors;
        this.count = count;
    }

    /**
     * Parser layout for parseSection: a 5-byte ParsableBitArray scratch reader, empty pending
     * maps, and the TsState to update. i becomes count, the key removed from the reader map after
     * each section.
     */
    public PsiPayloadReader(TsState tsState, int i) {
        this.cubicCoeffs = tsState;
        this.values = new ParsableBitArray(5, new byte[5]);
        this.slopes = new SparseArray();
        this.secondDerivs = new SparseIntArray();
        this.count = i;
    }

    /**
     * Same parser layout for f, built from zz types; i plays the same role as in the TsState
     * constructor.
     */
    public PsiPayloadReader(zzarz zzarzVar, int i) {
        this.cubicCoeffs = zzarzVar;
        this.values = new zzet(5, new byte[5]);
        this.slopes = new SparseArray();
        this.secondDerivs = new SparseIntArray();
        this.count = i;
    }

    /**
     * Picks segment floor(v) and evaluates its cubic at the offset by Horner's rule. Example: with
     * values 0,1,0, evaluate(0.5) uses segment 0 with t = 0.5 and returns 1.5*0.5 - 0.5*0.125 =
     * 0.6875.
     */
    public final double evaluate(double v) {
        int i = (int) Math.floor(v);
        // clamp indices
        if (i < 0) {
            i = 0;
        }
        else if (i >= count - 1) {
            i = count - 2;
        }
        // v becomes the offset into the chosen segment. It lies in [0,1) for interior inputs and
        // outside that range when extrapolating.
        v -= i;

        double val = ((double[]) values)[i];
        double val1 = ((double[]) slopes)[i];
        double val2 = ((double[]) secondDerivs)[i];
        double val3 = ((double[]) cubicCoeffs)[i];

        return (((val3 * v + val2) * v + val1) * v + val);
    }

    /**
     * Empty implementation of zzarp's e; the arguments are ignored.
     */
    @Override
    public final void e(zzfn zzfnVar, zzagr zzagrVar, zzasd zzasdVar) {
    }

    /**
     * Track layout only; returns true when the group at trackIndex is non-null, and an
     * out-of-range index throws.
     */
    public final boolean hasTrack(int trackIndex) {
        return ((TrackGroup[]) this.values)[trackIndex] != null;
    }

    /**
     * Compares the track group and the sample queue at index with those of other through
     * Util.areEqual; a null other gives false.
     */
    public final boolean sameEntryAt(PsiPayloadReader other, int index) {
        return other != null && Util.areEqual(((TrackGroup[]) values)[index], ((TrackGroup[]) other.values)[index]) && Util.areEqual(((SampleQueue[]) slopes)[index], ((SampleQueue[]) other.slopes)[index]);
    }

    /**
     * Parses one section into payload readers, using the scratch state built by the TsState
     * constructor.
     */
    @Override
    public final void parseSection(ParsableByteArray parsableByteArray) {
        SparseArray pendingReaders = (SparseArray) this.slopes;
        SparseIntArray pendingTrackPids = (SparseIntArray) this.secondDerivs;
        ParsableBitArray headerBits = (ParsableBitArray) this.values;
        TsState tsstate = (TsState) this.cubicCoeffs;
        SparseArray tsPayloadReaderArray = tsstate.tsPayloadReaders;
        SparseBooleanArray tscontinuityerror = tsstate.trackIds;
        // A first byte other than 2 ends parsing with no state changed.
        if (parsableByteArray.readUnsignedByte() != 2) {
            return;
        }
        // Index 0 of extractorOutputs is the output handed to every new reader's init. It is
        // fetched before the next check.
        ExtractorOutput extractoutput = (ExtractorOutput) tsstate.extractorOutputs.get(0);
        // If the top bit of the second byte is clear, the section is ignored as well.
        if ((parsableByteArray.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // Skips one byte, reads the 16-bit program number, then skips three more bytes.
        parsableByteArray.skipBytes(1);
        int programNumber = parsableByteArray.readUnsignedShort();
        parsableByteArray.skipBytes(3);
        // Two bytes go through the bit reader; 3 bits are skipped and the next 13 become
        // tsstate.pcrPid.
        parsableByteArray.readBytes(headerBits.data, 0, 2);
        headerBits.setPosition(0);
        headerBits.skipBits(3);
        tsstate.pcrPid = headerBits.readBits(13);
        // The next two bytes give a 12-bit length after 4 skipped bits, and that many bytes are
        // skipped unread.
        parsableByteArray.readBytes(headerBits.data, 0, 2);
        headerBits.setPosition(0);
        headerBits.skipBits(4);
        parsableByteArray.skipBytes(headerBits.readBits(12));
        // The pending maps are reused across sections, so they are cleared before this section's
        // streams are collected.
        pendingReaders.clear();
        pendingTrackPids.clear();
        // remaining drops by 5 plus each entry's ES info length, and the loop ends once it reaches
        // 0 or below.
        int remaining = parsableByteArray.bytesLeft();
        while (remaining > 0) {
            // Each entry starts with 5 header bytes: an 8-bit stream type, 3 skipped bits, a
            // 13-bit elementary PID, 4 skipped bits and a 12-bit ES info length.
            parsableByteArray.readBytes(headerBits.data, 0, 5);
            headerBits.setPosition(0);
            int streamType = headerBits.readBits(8);
            headerBits.skipBits(3);
            int elementaryPid = headerBits.readBits(13);
            headerBits.skipBits(4);
            int esInfoLength = headerBits.readBits(12);
            // position marks the start of the descriptor bytes so they can be copied into EsInfo
            // afterwards.
            int position = parsableByteArray.position;
            int esInfoEnd = position + esInfoLength;
            String language = null;
            ArrayList descriptors = null;
            // A value of -1 means no descriptor suggested a stream type.
            int streamTypeHint = -1;
            int audioType = 0;
            // walk the descriptors of this elementary stream
            while (parsableByteArray.position < esInfoEnd) {
                int descriptorTag = parsableByteArray.readUnsignedByte();
                int descriptorLength = parsableByteArray.readUnsignedByte();
                int descriptorEnd = parsableByteArray.position + descriptorLength;
                // A descriptor that claims to run past the entry's ES info stops the walk;
                // setPosition after the loop then jumps to esInfoEnd.
                if (descriptorEnd > esInfoEnd) {
                    break;
                }

                switch (descriptorTag) {
                    case 5: {
                        // Only the four listed identifier values set a hint; any other value
                        // leaves the hint unchanged.
                        long formatIdentifier = parsableByteArray.readUnsignedInt();
                        if (formatIdentifier == 1094921523L) {
                            streamTypeHint = 129;
                        } else if (formatIdentifier == 1161904947L) {
                            streamTypeHint = 135;
                        } else if (formatIdentifier == 1094921524L) {
                            streamTypeHint = 172;
                        } else if (formatIdentifier == 1212503619L) {
                            streamTypeHint = 36;
                        }
                        break;
                    }
                    case 106:
                        streamTypeHint = 129;
                        break;
                    case 122:
                        streamTypeHint = 135;
                        break;
                    case 127: {
                        // Only the first extension byte is read; the rest of the descriptor is
                        // skipped after the switch.
                        int extensionTag = parsableByteArray.readUnsignedByte();
                        if (extensionTag == 21) {
                            streamTypeHint = 172;
                        } else if (extensionTag == 14) {
                            streamTypeHint = 136;
                        } else if (extensionTag == 33) {
                            streamTypeHint = 139;
                        }
                        break;
                    }
                    case 123:
                        streamTypeHint = 138;
                        break;
                    case 10:
                        // Three bytes of language text, trimmed, followed by an audio type byte,
                        // both of which EsInfo receives.
                        language = parsableByteArray.readString(3, Charsets.UTF_8).trim();
                        audioType = parsableByteArray.readUnsignedByte();
                        break;
                    case 89:
                        // Reads 8-byte entries until descriptorEnd: 3 language bytes, 1 skipped
                        // byte and 4 init bytes, each entry kept in a TsDescriptor.
                        descriptors = new ArrayList<>();
                        while (parsableByteArray.position < descriptorEnd) {
                            String subtitleLanguage = parsableByteArray.readString(3, Charsets.UTF_8).trim();
                            parsableByteArray.readUnsignedByte();
                            byte[] initData = new byte[4];
                            parsableByteArray.readBytes(initData, 0, 4);
                            descriptors.add(new TsDescriptor(subtitleLanguage, initData));
                        }
                        streamTypeHint = 89;
                        break;
                    case 111:
                        streamTypeHint = 257;
                        break;
                    default:
                        break;
                }

                // Skips whatever part of the descriptor the case did not read, so the next tag
                // starts at descriptorEnd. A case that reads nothing skips the whole body.
                parsableByteArray.skipBytes(descriptorEnd - parsableByteArray.position);
            }

            // Forces the position to esInfoEnd, which matters when the walk stopped early on an
            // overlong descriptor.
            parsableByteArray.setPosition(esInfoEnd);
            // EsInfo gets a copy of the raw descriptor bytes between position and esInfoEnd.
            EsInfo esInfo = new EsInfo(streamTypeHint, language, audioType, descriptors, Arrays.copyOfRange(parsableByteArray.data, position, esInfoEnd));
            // Stream types 5 and 6 take the descriptor hint instead; with no hint they become -1
            // and get no reader.
            if (streamType == 6 || streamType == 5) {
                streamType = streamTypeHint;
            }
            // Example: an entry with esInfoLength 6 consumes 11 bytes, 5 header bytes plus 6
            // descriptor bytes.
            esInfoLength += 5;
            remaining -= esInfoLength;
            // PIDs already set in trackIds are skipped, so a PID's reader is created only by the
            // first section that lists it.
            if (!tscontinuityerror.get(elementaryPid)) {
                PsiPatSection psipatsection = tsstate.payloadReaderFactory;
                Object reader;
                // pick the payload reader for the stream type
                switch (streamType) {
                    case 2:
                    case 128:
                        // Video readers receive the closed-caption formats that the payload reader
                        // factory returns for this EsInfo.
                        reader = new PesReader(new H262Reader(new UserDataReader(psipatsection.closedCaptionFormats(esInfo))));
                        break;
                    case 3:
                    case 4:
                        reader = new PesReader(new MpegAudioReader(language, esInfo.roleFlags()));
                        break;
                    case 15:
                        reader = new PesReader(new AdtsReader(language, esInfo.roleFlags(), false));
                        break;
                    case 16:
                        reader = new PesReader(new H263Reader(new UserDataReader(psipatsection.closedCaptionFormats(esInfo))));
                        break;
                    case 17:
                        reader = new PesReader(new LatmReader(language, esInfo.roleFlags()));
                        break;
                    case 21:
                        reader = new PesReader(new MetadataStreamReader());
                        break;
                    case 27:
                        reader = new PesReader(new H264Reader(new SeiReader(psipatsection.closedCaptionFormats(esInfo)), false, false));
                        break;
                    case 36:
                        reader = new PesReader(new H265Reader(new SeiReader(psipatsection.closedCaptionFormats(esInfo))));
                        break;
                    case 45:
                        reader = new PesReader(new MpeghReader());
                        break;
                    case 89:
                        reader = new PesReader(new MetadataStreamReader(esInfo.subtitleDescriptors));
                        break;
                    case 129:
                    case 135:
                        reader = new PesReader(new Ac3Reader(language, esInfo.roleFlags(), (byte) 0));
                        break;
                    // Types 134 and 257 get section readers with the listed MIME strings instead
                    // of PES readers.
                    case 134:
                        reader = new SectionReader(new PassthroughSectionReader("application/x-scte35", (byte) 18));
                        break;
                    case 136:
                    case 138:
                        reader = new PesReader(new DtsReader(language, esInfo.roleFlags(), 4096));
                        break;
                    case 139:
                        reader = new PesReader(new DtsReader(language, esInfo.roleFlags(), 5408));
                        break;
                    case 172:
                        reader = new PesReader(new Ac3Reader(language, esInfo.roleFlags(), (byte) 1));
                        break;
                    case 257:
                        reader = new SectionReader(new PassthroughSectionReader("application/vnd.dvb.ait", (byte) 18));
                        break;
                    // Unlisted types get null, which is still recorded below so the PID counts as
                    // seen.
                    default:
                        reader = null;
                        break;
                }
                // Both key and value are the PID, so trackId and pid in the loop below are equal.
                pendingTrackPids.put(elementaryPid, elementaryPid);
                pendingReaders.put(elementaryPid, reader);
            }
        }

        // Registration waits until every entry is parsed. Each new PID is then marked in trackIds
        // and trackPids, and each non-null reader is initialized and stored under its PID.
        int size = pendingTrackPids.size();
        for (int i = 0; i < size; i++) {
            int trackId = pendingTrackPids.keyAt(i);
            int pid = pendingTrackPids.valueAt(i);
            tscontinuityerror.put(trackId, true);
            tsstate.trackPids.put(pid, true);
            TsPayloadReader payloadReader = (TsPayloadReader) pendingReaders.valueAt(i);
            if (payloadReader != null) {
                // Track info pairs the program number with the PID used as the track id.
                payloadReader.init(extractoutput, tsstate.outputSink, new TsTrackInfo(programNumber, trackId, 8192));
                tsPayloadReaderArray.put(pid, payloadReader);
            }
        }
        // Removes whatever reader is stored under count, the int given at construction.
        tsPayloadReaderArray.remove(count);
        // Resets remainingPmts, then ends the sink's track list and sets tracksEnded.
        tsstate.remainingPmts = 0;
        tsstate.outputSink.endTracks();
        tsstate.tracksEnded = true;
    }

    @Override
    public final void initTracks(ExtractorOutput extractoutput, OutputSink outputSink, TsTrackInfo trackInfo) {
    }

    /**
     * Runs the same sequence as parseSection over the zzey and zzarz types of the zzarz
     * constructor. It uses the same first-byte test against 2, the same 0x80 test, the same bit
     * widths, descriptor tags, stream-type hints and stream-type cases, with readers built from zz
     * classes.
     */
    @Override
    public final void f(zzey sectionData) {
        if (sectionData.I() != 2) {
            return;
        }
        // Uses the zzarz layout; an object built for another layout throws ClassCastException
        // here.
        zzarz tsstate = (zzarz) this.cubicCoeffs;
        List adjusters = tsstate.b;
        SparseArray tsPayloadReaderArray = tsstate.g;
        SparseBooleanArray trackIds = tsstate.h;
        // Index 0 of tsstate.b is passed to every new reader's e call, in the place
        // extractorOutputs takes in parseSection.
        zzfn adjuster = (zzfn) adjusters.get(0);
        if ((sectionData.I() & 0x80) == 0) {
            return;
        }
        sectionData.E(1);
        int programNumber = sectionData.J();
        sectionData.E(3);
        zzet headerBits = (zzet) this.values;
        sectionData.F(headerBits.a, 0, 2);
        headerBits.d(0);
        headerBits.f(3);
        // The 13 bits read after 3 skipped bits go into tsstate.p, where parseSection writes
        // pcrPid.
        tsstate.p = headerBits.h(13);
        sectionData.F(headerBits.a, 0, 2);
        headerBits.d(0);
        headerBits.f(4);
        sectionData.E(headerBits.h(12));
        SparseArray pendingReaders = (SparseArray) this.slopes;
        pendingReaders.clear();
        SparseIntArray pendingTrackPids = (SparseIntArray) this.secondDerivs;
        pendingTrackPids.clear();
        // Each entry consumes 5 header bytes plus its ES info length, counted the same way as in
        // parseSection.
        int remaining = sectionData.B();
        while (remaining > 0) {
            sectionData.F(headerBits.a, 0, 5);
            headerBits.d(0);
            int streamType = headerBits.h(8);
            headerBits.f(3);
            int elementaryPid = headerBits.h(13);
            headerBits.f(4);
            int esInfoLength = headerBits.h(12);
            int position = sectionData.b;
            int esInfoEnd = position + esInfoLength;
            String language = null;
            ArrayList descriptors = null;
            int streamTypeHint = -1;
            int audioType = 0;
            // walk the descriptors of this elementary stream
            while (sectionData.b < esInfoEnd) {
                int descriptorTag = sectionData.I();
                int descriptorLength = sectionData.I();
                int descriptorEnd = sectionData.b + descriptorLength;
                if (descriptorEnd > esInfoEnd) {
                    break;
                }

                switch (descriptorTag) {
                    case 5: {
                        long formatIdentifier = sectionData.N();
                        if (formatIdentifier == 1094921523L) {
                            streamTypeHint = 129;
                        } else if (formatIdentifier == 1161904947L) {
                            streamTypeHint = 135;
                        } else if (formatIdentifier == 1094921524L) {
                            streamTypeHint = 172;
                        } else if (formatIdentifier == 1212503619L) {
                            streamTypeHint = 36;
                        }
                        break;
                    }
                    case 106:
                        streamTypeHint = 129;
                        break;
                    case 122:
                        streamTypeHint = 135;
                        break;
                    case 127: {
                        int extensionTag = sectionData.I();
                        if (extensionTag == 21) {
                            streamTypeHint = 172;
                        } else if (extensionTag == 14) {
                            streamTypeHint = 136;
                        } else if (extensionTag == 33) {
                            streamTypeHint = 139;
                        }
                        break;
                    }
                    case 123:
                        streamTypeHint = 138;
                        break;
                    case 10:
                        language = sectionData.k(3, StandardCharsets.UTF_8).trim();
                        audioType = sectionData.I();
                        break;
                    case 89:
                        descriptors = new ArrayList<>();
                        while (sectionData.b < descriptorEnd) {
                            String subtitleLanguage = sectionData.k(3, StandardCharsets.UTF_8).trim();
                            sectionData.I();
                            byte[] initData = new byte[4];
                            sectionData.F(initData, 0, 4);
                            descriptors.add(new zzasa(subtitleLanguage, initData));
                        }
                        streamTypeHint = 89;
                        break;
                    case 111:
                        streamTypeHint = 257;
                        break;
                    default:
                        break;
                }

                sectionData.E(descriptorEnd - sectionData.b);
            }

            sectionData.D(esInfoEnd);
            zzasb esInfo = new zzasb(streamTypeHint, language, audioType, descriptors, Arrays.copyOfRange(sectionData.a, position, esInfoEnd));
            if (streamType == 6 || streamType == 5) {
                streamType = streamTypeHint;
            }
            esInfoLength += 5;
            remaining -= esInfoLength;
            // PIDs already set in tsstate.h are skipped, so each PID gets a reader only once.
            if (!trackIds.get(elementaryPid)) {
                zzaqm readerFactory = tsstate.e;
                Object reader;
                // pick the payload reader for the stream type
                switch (streamType) {
                    case 2:
                    case 128:
                        reader = new zzari(new zzaqr(new UserDataHolder(readerFactory.a(esInfo)), "video/mp2t"));
                        break;
                    case 3:
                    case 4:
                        reader = new zzari(new zzarb(language, esInfo.a(), "video/mp2t"));
                        break;
                    case 15:
                        reader = new zzari(new zzaql(language, esInfo.a(), "video/mp2t", false));
                        break;
                    case 16:
                        reader = new zzari(new zzaqu(new UserDataHolder(readerFactory.a(esInfo))));
                        break;
                    case 17:
                        reader = new zzari(new zzara(language, esInfo.a()));
                        break;
                    case 21:
                        reader = new zzari(new zzaqz());
                        break;
                    case 27:
                        reader = new zzari(new zzaqw(new zzars(readerFactory.a(esInfo))));
                        break;
                    case 36:
                        reader = new zzari(new zzaqy(new zzars(readerFactory.a(esInfo))));
                        break;
                    case 45:
                        reader = new zzari(new zzarc());
                        break;
                    case 89:
                        reader = new zzari(new zzaqo(esInfo.b));
                        break;
                    case 129:
                    case 135:
                        reader = new zzari(new zzaqf(language, esInfo.a(), "video/mp2t"));
                        break;
                    // Types 134 and 257 get zzarq readers carrying the listed MIME strings; the
                    // other listed types wrap a zzari.
                    case 134:
                        reader = new zzarq(new zzarh("application/x-scte35"));
                        break;
                    case 136:
                    case 138:
                        reader = new zzari(new zzaqn(language, esInfo.a(), 4096));
                        break;
                    case 139:
                        reader = new zzari(new zzaqn(language, esInfo.a(), 5408));
                        break;
                    case 172:
                        reader = new zzari(new zzaqi(language, esInfo.a(), "video/mp2t"));
                        break;
                    case 257:
                        reader = new zzarq(new zzarh("application/vnd.dvb.ait"));
                        break;
                    default:
                        reader = null;
                        break;
                }
                pendingTrackPids.put(elementaryPid, elementaryPid);
                pendingReaders.put(elementaryPid, reader);
            }
        }

        // Each new PID is marked in tsstate.h and tsstate.i. Each non-null reader gets e with a
        // zzasd built from the program number, the PID and 8192, and is stored under its PID.
        int size = pendingTrackPids.size();
        for (int i = 0; i < size; i++) {
            int trackId = pendingTrackPids.keyAt(i);
            int pid = pendingTrackPids.valueAt(i);
            trackIds.put(trackId, true);
            tsstate.i.put(pid, true);
            zzase payloadReader = (zzase) pendingReaders.valueAt(i);
            if (payloadReader != null) {
                zzasd trackInfo = new zzasd(programNumber, trackId, 8192);
                payloadReader.e(adjuster, tsstate.l, trackInfo);
                tsPayloadReaderArray.put(pid, payloadReader);
            }
        }
        // As in parseSection, the entry under count is removed. tsstate.l is the same object
        // passed to each reader's e, in the position outputSink takes in parseSection.
        tsPayloadReaderArray.remove(count);
        tsstate.l.j();
        tsstate.m = true;
    }
}
