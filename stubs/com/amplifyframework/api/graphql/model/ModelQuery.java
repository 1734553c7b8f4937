// Stand-in for Amplify's ModelQuery: builds get and list requests for a model class.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.PaginatedResult;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.query.predicate.QueryPredicate;

public final class ModelQuery {
    private ModelQuery() {
    }

    public static <M extends Model> GraphQLRequest<M> get(Class<M> modelClass, String id) {
        return new GraphQLRequest<>(GraphQLRequest.Operation.GET, modelClass, id, null, null);
    }

    public static <M extends Model> GraphQLRequest<PaginatedResult<M>> list(Class<M> modelClass) {
        return list(modelClass, null);
    }

    /**
     * No overload takes a ModelPagination as Amplify's ModelQuery does, so no page limit can be
     * asked for.
     */
    public static <M extends Model> GraphQLRequest<PaginatedResult<M>> list(
            Class<M> modelClass, QueryPredicate predicate) {
        return new GraphQLRequest<>(GraphQLRequest.Operation.LIST, modelClass, null, predicate, null);
    }
}
