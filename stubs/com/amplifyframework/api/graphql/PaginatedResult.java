// Stand-in for Amplify's PaginatedResult: the items a list query found (one page holds them all).
package com.amplifyframework.api.graphql;

import java.util.Iterator;

public final class PaginatedResult<T> implements Iterable<T> {
    private final Iterable<T> items;

    public PaginatedResult(Iterable<T> items) {
        this.items = items;
    }

    public Iterable<T> getItems() {
        return items;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
