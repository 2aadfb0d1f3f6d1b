package standin;

import android.graphics.Path;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowNativePath;

/**
 * Test host, not app code: Robolectric's legacy graphics (mode LEGACY, which draws no pixels) joins paths
 * with java.awt.geom.Area, whose constructor never returns for some small self-overlapping paths: a Material
 * button's outline while it is narrower than its rounded corners, which MaterialShapeDrawable joins to its
 * overlapping edges (Path.op UNION). Here a union holds both paths' outlines, as Path.addPath does. Other
 * operations, and the native graphics mode, keep Robolectric's own shadow.
 */
@Implements(value = Path.class, isInAndroidSdk = false, shadowPicker = ShadowPathOp.Picker.class)
public class ShadowPathOp extends ShadowLegacyPath {

    @RealObject private Path realPath;

    @Implementation
    @Override
    protected boolean op(Path path1, Path path2, Path.Op op) {
        if (op != Path.Op.UNION) return super.op(path1, path2, op);
        Path union = new Path(path1);
        union.addPath(path2);
        realPath.set(union);
        return true;
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowPathOp.class, ShadowNativePath.class);
        }
    }
}
