// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

public interface CueParserFactory {
    CueParser createParser(TrackFormat format);

    boolean isSubtitleFormat(TrackFormat format);

    int supportsFormat(TrackFormat format);
}
