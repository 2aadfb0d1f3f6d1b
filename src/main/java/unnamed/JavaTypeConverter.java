package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Abstraction for converters that take care of type
 * conversions.
 */
public interface JavaTypeConverter
{
    /**
     * Both resolvers receive the TypeFactory used to build the returned JavaType.
     */
    JavaType resolveType(TypeFactory typeFactory);

    JavaType resolveTypeReference(TypeFactory typeFactory);

    /**
     * Main conversion method
     */
    Object convert(Object value);

    /**
     * Helper base class for simple base converters
     */
    public abstract static class ConverterBase
        implements JavaTypeConverter
    {
    }}
