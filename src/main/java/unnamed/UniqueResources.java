package unnamed;

/**
 * The brand's own pictures for the home screen's top background, on the first tab and on the
 * fourth. This build has none, so both are 0 (no top picture).
 */
public class UniqueResources {

    public int getTopBg() {
        return 0;
    }

    public int getAlternateTopBg() {
        return 0;
    }
}
