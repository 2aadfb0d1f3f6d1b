/*
 * Contract for binding and unbinding a Jackson bean property, on top of FormatVisitable.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;

public interface BeanPropertyHandler extends FormatVisitable {
    void bindProperty(BeanProperty property);

    void unbindProperty(BeanProperty property);
}
