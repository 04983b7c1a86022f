/*
 * Thin subclass of the library's EXIF interface that exposes its read, write and tag-lookup
 * methods under shorter names and adds a table of tag numbers. Reading loads tags into this
 * instance from a file, with every option, or from a stream, with options the caller chooses.
 * writeToFile then writes what the instance holds, so a read or any tag changes must come before
 * it. The constants are used only for comparison with the tag ids of entries that were read.
 */
package unnamed;

import it.sephiroth.android.library.exif2.ExifInterface;
import it.sephiroth.android.library.exif2.Rational;

import java.io.IOException;
import java.io.InputStream;

/**
 * The EXIF reader and writer ImageHelper uses to keep the source's metadata in a saved file: the
 * served EXIF library under the names ImageHelper calls. The tag constants are raw TIFF/EXIF tag
 * numbers, compared with ExifTag.getTagId() of the entries read from the source.
 */
public final class JpegMetadata extends ExifInterface {
    /**
     * Each constant is a bare 16-bit tag number with no IFD information, so it matches getTagId()
     * whichever IFD the entry came from.
     */
    public static final int XResolution = 0x011A;
    public static final int YResolution = 0x011B;
    public static final int PXPTitle = 0x9C9B;
    public static final int PXPAuthor = 0x9C9D;
    public static final int PXPSubject = 0x9C9F;
    public static final int Artist = 0x013B;
    public static final int BitsPerSample = 0x0102;
    public static final int CompressorScheme = 0x0103;
    public static final int Copyright = 0x8298;
    public static final int ImageDescription = 0x010E;
    public static final int Make = 0x010F;
    public static final int Model = 0x0110;
    public static final int NoOfChannels = 0x0115;
    public static final int Orientation = 0x0112;
    public static final int PhotometricInterpretation = 0x0106;
    public static final int PlanarConfiguration = 0x011C;
    public static final int RelatedImageHeight = 0x1002;
    public static final int RelatedImageWidth = 0x1001;
    public static final int Software = 0x0131;
    public static final int WhitePoint = 0x013E;
    public static final int YCbCrCoefficients = 0x0211;
    public static final int YCbCrPositioning = 0x0213;
    public static final int YCbCrSubSampIng = 0x0212;
    public static final int DateTime = 0x0132;
    public static final int PXPSOFTWARE = 0x000B;
    public static final int PXPComment = 0x9C9C;
    public static final int PXPKeywords = 0x9C9E;
    public static final int PrintFlag = 0xC4A5;
    public static final int ExposureTime = 0x829A;
    public static final int FNumber = 0x829D;
    public static final int ExposureProgramExf = 0x8822;
    public static final int SpectralSen = 0x8824;
    public static final int ISOSpedRati = 0x8827;
    public static final int DateTimeOrig = 0x9003;
    public static final int DateTimeDigi = 0x9004;
    public static final int ApertureVal = 0x9202;
    public static final int ShutSpedVal = 0x9201;
    public static final int MaxApertVal = 0x9205;
    public static final int MeteorinMod = 0x9207;
    public static final int LightSource = 0x9208;
    public static final int Flash = 0x9209;
    public static final int FocalLength = 0x920A;
    public static final int SubjectArea = 0x9214;
    public static final int MakerNote = 0x927C;
    public static final int SubsSecoTime = 0x9290;
    public static final int SSecoTinOrig = 0x9291;
    public static final int SubsSecoTimDig = 0x9292;
    public static final int ColorSpace = 0xA001;
    public static final int PixelXDi = 0xA002;
    public static final int PixelYDi = 0xA003;
    public static final int RelaSoundFile = 0xA004;
    public static final int FlashEnergyEXIF = 0xA20B;
    public static final int FocalPlXRe = 0xA20E;
    public static final int FocalPlYRe = 0xA20F;
    public static final int FocalPlResUn = 0xA210;
    public static final int SubjectLoc = 0xA214;
    public static final int ExposureIndexEXIF = 0xA215;
    public static final int SeNMeTy = 0xA217;
    public static final int SensitivityType = 0x8830;
    public static final int ExDeIsiSpe = 0x8831;
    public static final int ISOSpee = 0x8833;
    public static final int ISOSpeLaAuUp = 0x8834;
    public static final int ISOSpeLaAuLo = 0x8835;
    /**
     * From here the list mixes new numbers with repeats. DateTimOrig equals DateTimeOrig and
     * DaTiDi equals DateTimeDigi. ShutSpVa, ApertVal, MaxApertVaAs, MeterinMo, MetMode, Flas,
     * FocLe and MakerNot repeat the earlier constants with the same numbers, so either name
     * matches the same tag.
     */
    public static final int ExifVers = 0x9000;
    public static final int DateTimOrig = 0x9003;
    public static final int DaTiDi = 0x9004;
    public static final int CoTiOrOf = 0x9011;
    public static final int CoTiDiOf = 0x9012;
    public static final int ShutSpVa = 0x9201;
    public static final int ApertVal = 0x9202;
    public static final int BriVal = 0x9203;
    public static final int Expobias = 0x9204;
    public static final int MaxApertVaAs = 0x9205;
    public static final int SubDis = 0x9206;
    public static final int MeterinMo = 0x9207;
    /**
     * Same number as MeterinMo just above and MeteorinMod earlier: three names for one tag.
     */
    public static final int MetMode = 0x9207;
    public static final int Flas = 0x9209;
    public static final int FocLe = 0x920A;
    public static final int MakerNot = 0x927C;

    /**
     * Reads the file with OPTION_ALL, so every section the library can parse is loaded into this
     * instance. A read failure reaches the caller as an exception; ImageProcessTask catches it and
     * saves without copied tags.
     */
    public void readFromFile(String path) throws IOException {
        readExif(path, ExifInterface.Options.OPTION_ALL);
    }

    /**
     * Stream variant where the caller supplies the options bitmask, for example to load fewer
     * sections than OPTION_ALL.
     */
    public void readFromStream(InputStream stream, int options) throws IOException {
        readExif(stream, options);
    }

    /**
     * Returns the IFD the library defines as default for the given tag, by way of its own table of
     * defined tags.
     */
    public int getDefaultIfd(int tag) {
        return getDefinedTagDefaultIfd(tag);
    }

    /**
     * Reads a tag's value as a Rational, the numerator-over-denominator form EXIF uses for values
     * such as resolutions.
     */
    public Rational getTagRational(int tag) {
        return getTagRationalValue(tag);
    }

    /**
     * Writes the tags this instance holds at the time of the call to the file at path, so any
     * reading or editing must be done first.
     */
    public void writeToFile(String path) throws IOException {
        writeExif(path);
    }
}
