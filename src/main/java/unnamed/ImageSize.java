package unnamed;

/**
 * A named output size in the unit of the list that holds it. -1 marks the dimension a preset
 * leaves open (height for maximal pixels and width-driven chains, width for height-driven chains).
 * The lists are stored as JSON, so the field names are the stored keys.
 */
public final class ImageSize {
    public String name;
    public float width;
    public float height;

    public ImageSize(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
