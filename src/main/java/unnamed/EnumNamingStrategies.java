/*
 * Turns the value an annotation introspector reported for an enum class into an EnumNamingStrategy
 * instance, or null when no strategy is requested.
 */
package unnamed;

public abstract class EnumNamingStrategies
{
    /*
    /**********************************************************************
    /* Helper methods
    /**********************************************************************
     */

    /**
     * Method used to find EnumNamingStrategy definition, if any, based on annotations (of
     * introspector(!), for enum class)
     */
    public static EnumNamingStrategy findEnumNamingStrategy(Object annotation, boolean canOverride)
    {
        if (annotation != null) {
            if (annotation instanceof Class<?>) {
                final Class<?> cls = (Class<?>) annotation;
                // The EnumNamingStrategy type itself acts as a marker for no strategy, so it
                // yields null rather than an instance.
                if (cls == EnumNamingStrategy.class) {
                    return null;
                }
                // Any other class must implement EnumNamingStrategy; if it does not,
                // formatAndThrow receives the offending class name.
                if (!EnumNamingStrategy.class.isAssignableFrom(cls)) {
                    FormatErrors.formatAndThrow("Problem with AnnotationIntrospector returned Class %s; expected `Class<EnumNamingStrategy>`",
                            new Object[]{ClassUtil.classNameOf(cls)});
                    return null;
                }
                // canOverride is passed unchanged to ClassUtil.createInstance.
                Object instance = ClassUtil.createInstance(cls, canOverride);
                InstanceChecks.check(instance);
                return (EnumNamingStrategy) instance;
            }
            // A non-null value that is not a Class is reported with its runtime type name.
            FormatErrors.formatAndThrow("AnnotationIntrospector returned EnumNamingStrategy definition of type %s; expected type `Class<EnumNamingStrategy>` instead",
                    new Object[]{ClassUtil.classNameOf(annotation)});
        }
        return null;
    }
}
