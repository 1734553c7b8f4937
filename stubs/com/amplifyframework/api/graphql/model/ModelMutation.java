// Stand-in for Amplify's ModelMutation: builds create, update and delete requests for a model.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.core.model.Model;

public final class ModelMutation {
    private ModelMutation() {
    }

    public static <M extends Model> GraphQLRequest<M> create(M model) {
        return mutation(GraphQLRequest.Operation.CREATE, model);
    }

    public static <M extends Model> GraphQLRequest<M> update(M model) {
        return mutation(GraphQLRequest.Operation.UPDATE, model);
    }

    public static <M extends Model> GraphQLRequest<M> delete(M model) {
        return mutation(GraphQLRequest.Operation.DELETE, model);
    }

    /**
     * Keeps the operation and model instead of building a GraphQL document, and no overload takes
     * a condition predicate as Amplify's does.
     */
    private static <M extends Model> GraphQLRequest<M> mutation(GraphQLRequest.Operation operation, M model) {
        return new GraphQLRequest<>(operation, model.getClass(), null, null, model);
    }
}
