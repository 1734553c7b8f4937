// Stand-in for Amplify's GraphQLResponse: the data of a request, or the errors it met.
package com.amplifyframework.api.graphql;

import java.util.List;

public final class GraphQLResponse<T> {
    private final T data;
    private final List<Error> errors;

    public GraphQLResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
    }

    /** Null when nothing matched (a get of an absent id) or the request failed. */
    public T getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public boolean hasData() {
        return data != null;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    @Override
    public String toString() {
        return "GraphQLResponse{data=" + data + ", errors=" + errors + "}";
    }

    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "GraphQLResponse.Error{message=" + message + "}";
        }
    }
}
