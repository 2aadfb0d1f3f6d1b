/*
 * Extends FormatVisitable with a callback that receives a Jackson JSON format type.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatTypes;

public interface TypeVisitor extends FormatVisitable {

    void visitFormatType(JsonFormatTypes formatType);
}
