// Stand-in for Amplify's QueryPredicate: "field equals value", compared as text.
package com.amplifyframework.core.model.query.predicate;

import java.lang.reflect.Field;

public final class QueryPredicate {
    private final String fieldName;
    private final Object value;

    QueryPredicate(String fieldName, Object value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public boolean evaluate(Object model) throws ReflectiveOperationException {
        Field field = model.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return String.valueOf(field.get(model)).equals(String.valueOf(value));
    }
}
