// Stand-in for Amplify's QueryField: a model field that list queries filter on.
package com.amplifyframework.core.model.query.predicate;

public final class QueryField {
    private final String fieldName;

    private QueryField(String fieldName) {
        this.fieldName = fieldName;
    }

    /** fieldName is the model's Java field name, e.g. "cognito_user_id". */
    public static QueryField field(String modelName, String fieldName) {
        return new QueryField(fieldName);
    }

    public QueryPredicate eq(Object value) {
        return new QueryPredicate(fieldName, value);
    }
}
