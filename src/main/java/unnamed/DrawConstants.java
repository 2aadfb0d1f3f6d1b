/*
 * Holds shared drawing constants as interface fields: boxed Integer and Float numbers plus single
 * graphics objects, all created once when the interface is initialized and shared by every class
 * that reads them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DrawConstants {

    Integer ONE = 1;

    Float ONE_FLOAT = 1.0f;

    Float ONE_POINT_ONE = 1.1f;

    Float ONE_POINT_TWO = 1.2f;

    Float ONE_POINT_THREE = 1.3f;

    Float ZERO_FLOAT = 0.0f;

    /**
     * zeroAlias and zeroAlias2 refer to the same boxed object as ZERO_FLOAT, so == between them is
     * true; the same holds for the three aliases further down.
     */
    Float zeroAlias = ZERO_FLOAT;

    Float zeroAlias2 = zeroAlias;

    Float TWO_FLOAT = 2.0f;

    Float THREE_FLOAT = 3.0f;

    Float FOUR_FLOAT = 4.0f;

    Float FIVE_FLOAT = 5.0f;

    Float SIX_FLOAT = 6.0f;

    Float SEVEN_FLOAT = 7.0f;

    Float EIGHT_FLOAT = 8.0f;

    Float NINE_FLOAT = 9.0f;

    Float TEN_FLOAT = 10.0f;

    Float ELEVEN_FLOAT = 11.0f;

    Float TWELVE_FLOAT = 12.0f;

    Float TWELVE_POINT_ONE_FLOAT = 12.1f;

    Float THIRTEEN_FLOAT = 13.0f;

    Float FOURTEEN_FLOAT = 14.0f;

    Float FIFTEEN_FLOAT = 15.0f;

    Float SIXTEEN_FLOAT = 16.0f;

    Float SEVENTEEN_FLOAT = 17.0f;

    Float fifteenAlias = FIFTEEN_FLOAT;

    Float seventeenAlias = SEVENTEEN_FLOAT;

    Float sixteenAlias = SIXTEEN_FLOAT;

    Float EIGHTEEN_FLOAT = 18.0f;

    Integer TWO = 2;

    Integer THREE = 3;

    Integer FOUR = 4;

    Integer FIVE = 5;

    ColorFilter emptyColorFilter = new ColorFilter();

    Integer[] EMPTY_INTEGERS = new Integer[0];

    /**
     * The PointF fields and emptyPath are single mutable objects; a write made by one user is seen
     * by every other.
     */
    PointF pointK = new PointF();

    PointF tmpPointA = new PointF();

    PointF tmpPointB = new PointF();

    Path emptyPath = new Path();

    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;

    PointF pointN = new PointF();

    PointF pointL = new PointF();

    gl9 drawHelper = new gl9();

    /**
     * Filled by calling createDynamicText during interface initialization, and the field cannot
     * change afterward.
     */
    CharSequence dynamicText = createDynamicText();

    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }
}
