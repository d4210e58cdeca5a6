package unnamed;

/**
 * The turn a FilterRenderer gives its image.
 */
public enum ImageRotation {
    NORMAL(0);

    public final int degrees;

    ImageRotation(int degrees) {
        this.degrees = degrees;
    }
}
