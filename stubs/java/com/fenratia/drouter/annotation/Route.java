// Stand-in for the router's @Route annotation (com.fenratia.drouter): marks a class reachable by path.
package com.fenratia.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route tables in com.fenratia.zrouter.routes were generated from these annotations; the
 * router reads the tables, not the annotation.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    String path();

    /** Defaults to the first segment of the path. */
    String group() default "";
}
