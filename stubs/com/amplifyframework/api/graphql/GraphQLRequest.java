// Stand-in for Amplify's GraphQLRequest: what ModelQuery/ModelMutation ask of the API plugin.
package com.amplifyframework.api.graphql;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.query.predicate.QueryPredicate;

public final class GraphQLRequest<R> {
    public enum Operation { GET, LIST, CREATE, UPDATE, DELETE }

    public final Operation operation;
    public final Class<? extends Model> modelClass;
    /** GET: the id looked up. */
    public final String id;
    /** LIST: the filter, or null for all. */
    public final QueryPredicate predicate;
    /** CREATE, UPDATE, DELETE: the model sent. */
    public final Model model;

    public GraphQLRequest(Operation operation, Class<? extends Model> modelClass, String id,
            QueryPredicate predicate, Model model) {
        this.operation = operation;
        this.modelClass = modelClass;
        this.id = id;
        this.predicate = predicate;
        this.model = model;
    }
}
