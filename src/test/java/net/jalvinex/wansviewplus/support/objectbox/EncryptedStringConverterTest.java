/*
 * Checks that EncryptedStringConverter's database value converts back to the original string, that
 * a stored value it did not produce is returned unchanged, and that null maps to null.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedStringConverterTest {

    @Test
    public void storedValueReadsBackAndUnprefixedValuesPassThrough() {
        EncryptedStringConverter c = new EncryptedStringConverter();
        String stored = c.convertToDatabaseValue("secret-token");
        assertEquals("secret-token", c.convertToEntityProperty(stored));
        assertEquals("plain", c.convertToEntityProperty("plain"));
        assertNull(c.convertToDatabaseValue(null));
    }
}
