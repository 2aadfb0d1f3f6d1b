/*
 * Abstract description of one bean property built on Jackson types, implementing
 * PropertyDefinitionBase. Subclasses supply the name, type, metadata and the four underlying
 * members: constructor parameter, field, getter method and setter method. The concrete methods
 * derive the rest from those members. getAccessor, getMutator and getSetterOrField each pick the
 * first member present in a fixed order, and hasGetter and hasSetter test those picks for null.
 * The other concrete methods return fixed defaults that subclasses may override.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

import java.util.Iterator;

/**
 * 属性定义的基类
 */
public abstract class BasePropertyDefinition
        implements PropertyDefinitionBase {

    // 空的默认 inclusion
    public final static JsonInclude.Value defaultInclusion = JsonInclude.Value.empty();

    /*▶ 检测特征 ◀===========================================================================*/

    public abstract boolean isVisible();

    /**
     * Defaults to false, so a property counts as required only if a subclass overrides this.
     */
    public boolean isRequired() {
        return false;
    }

    public abstract boolean isEnabled();

    public abstract boolean isExplicitlyIncluded();

    public abstract boolean isMarkedIgnored();

    public boolean hasGetter() {
        // A field alone counts as a getter, because getAccessor falls back to the field when there
        // is no getter method.
        return (getAccessor() != null);
    }

    public boolean hasSetter() {
        // Also true when only a constructor parameter or a field exists, because getMutator checks
        // those as well.
        return (getMutator() != null);
    }

    public abstract boolean hasName(PropertyName name);

    public abstract boolean hasExplicitName();

    /*▶ 主要属性 ◀===========================================================================*/

    @Override
    public abstract String getName();

    public abstract PropertyName getFullName();

    public abstract JavaType getType();

    public abstract Class getRawType();

    public abstract PropertyName getWrapperName();

    /**
     * Returns null by default. This is separate from the abstract getCtorParameter, which every
     * subclass must implement.
     */
    public PropertyMutator getConstructorParameter() {
        return null;
    }

    /*▶ 统计信息 ◀===========================================================================*/

    public abstract Iterator getParameters();

    public abstract PropertyMetadata getMetadata();

    public String getReferenceName() {
        AnnotationIntrospector.ReferenceProperty ref = getReferenceProperty();
        // Returns null whenever there is no reference property, which is always the case unless
        // getReferenceProperty is overridden; otherwise ref.b() is returned as it is.
        return (ref == null) ? null : ref.b();
    }

    public AnnotationIntrospector.ReferenceProperty getReferenceProperty() {
        return null;
    }

    public abstract JsonInclude.Value getInclusion();

    /**
     * Returns null by default rather than an empty array, so callers must check for null.
     */
    public Class[] getViews() {
        return null;
    }

    /*▶ 属性关联的对象 ◀=======================================================================*/

    /**
     * 获取可以获取(访问)属性值的对象。
     * 可以是 getter method 或 field. 如果以上都没有, 则返回 null。
     */
    public AnnotatedMember getAccessor() {
        // The getter takes priority: when both a getter method and a field exist, the getter is
        // returned.
        AnnotatedMember m = getGetterMethod();
        if (m == null) {   // use field
            m = getField();
        }
        return m;
    }

    /**
     * 获取可以 mutator 设置属性值的对象。
     * 可以是 ctor parameter, setter method, field. 如果以上都没有, 则返回 null。
     */
    public AnnotatedMember getMutator() {
        // The order is constructor parameter, then setter, then field. For example, a property
        // with a setter and a field but no constructor parameter yields the setter.
        AnnotatedMember m = getCtorParameter();
        if (m == null) {
            m = getSetterMethod();
            if (m == null) {
                m = getField();
            }
        }
        return m;
    }

    /**
     * 获取属性的主要设置方法或字段。
     * 可以是 setter or field. 如果以上都没有, 则返回 null。
     */
    public AnnotatedMember getSetterOrField() {
        // Works like getMutator but ignores any constructor parameter.
        AnnotatedMember m = getSetterMethod();   // use method
        if (m == null) {
            m = getField();
        }
        return m;
    }

    public abstract AnnotatedMember getPrimaryMember();

    public abstract AnnotatedParameter getCtorParameter();

    public abstract AnnotatedField getField();

    public abstract AnnotatedMethod getGetterMethod();

    public abstract AnnotatedMethod getSetterMethod();
}
