package net.jalvinex.wansviewplus.support.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that {@link ViewEnableBinder#bind} fills from the layout: resId is the view's
 * id, and supportEnable makes the view disabled while the device is offline.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewEnableInject {
    int resId();

    boolean supportEnable() default false;
}
