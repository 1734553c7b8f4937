// Stand-in for Amplify's @ModelField annotation: marks the fields the API plugin stores.
package com.amplifyframework.core.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ModelField {
    String targetType() default "";

    boolean isRequired() default false;
}
