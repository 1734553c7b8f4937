// Stand-in for Amplify's API plugin (AppSync GraphQL): the back end cannot be reached, so the models
// are kept on this device, one JSON file per model type under <filesDir>/amplify-api. A model type
// with no file yet starts from the resource of the same name beside this class (UserPackage.json).
// Results arrive on a worker thread.
package com.amplifyframework.api.aws;

import android.content.Context;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.api.graphql.PaginatedResult;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelField;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSApiPlugin {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "amplify-api");
        thread.setDaemon(true);
        return thread;
    });

    // Touched only on WORKER.
    private final Map<Class<?>, Map<String, Model>> tables = new HashMap<>();
    private File dir;

    /**
     * Unlike the real plugin's configure, which also reads the API endpoint settings, this takes
     * only a context; each call empties the cached tables on the worker, so later requests reload
     * every model from its JSON file.
     */
    public void configure(Context context) {
        File filesDir = new File(context.getFilesDir(), "amplify-api");
        WORKER.execute(() -> {
            tables.clear();
            dir = filesDir;
        });
    }

    /**
     * Returns nothing here, and so does mutate, whereas Amplify's query and mutate return an
     * operation the caller can cancel.
     */
    public <R> void query(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        run(request, onResponse, onFailure);
    }

    public <R> void mutate(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        run(request, onResponse, onFailure);
    }

    private <R> void run(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        WORKER.execute(() -> {
            GraphQLResponse<R> response;
            try {
                response = answer(request);
            } catch (Exception e) {
                onFailure.accept(new ApiException("API request failed: " + e, e));
                return;
            }
            onResponse.accept(response);
        });
    }

    @SuppressWarnings("unchecked")
    private <R> GraphQLResponse<R> answer(GraphQLRequest<R> request) throws Exception {
        if (dir == null) throw new IllegalStateException("Amplify is not configured");
        Map<String, Model> table = table(request.modelClass);
        Model model = request.model;
        switch (request.operation) {
            case GET:
                return new GraphQLResponse<>((R) table.get(request.id), Collections.emptyList());
            case LIST:
                List<Model> items = new ArrayList<>();
                for (Model item : table.values()) {
                    // The predicate is evaluated here against each stored model rather than sent
                    // with the request, and every match comes back at once.
                    if (request.predicate == null || request.predicate.evaluate(item)) items.add(item);
                }
                return new GraphQLResponse<>((R) new PaginatedResult<>(items), Collections.emptyList());
            case CREATE:
                if (table.containsKey(model.getId())) return failed("A record with id " + model.getId() + " exists");
                table.put(model.getId(), model);
                break;
            case UPDATE:
                if (!table.containsKey(model.getId())) return failed("No record with id " + model.getId());
                table.put(model.getId(), model);
                break;
            default:
                if (table.remove(model.getId()) == null) return failed("No record with id " + model.getId());
        }
        save(request.modelClass, table);
        return new GraphQLResponse<>((R) model, Collections.emptyList());
    }

    private static <R> GraphQLResponse<R> failed(String message) {
        return new GraphQLResponse<>(null, Collections.singletonList(new GraphQLResponse.Error(message)));
    }

    private Map<String, Model> table(Class<? extends Model> type) throws Exception {
        Map<String, Model> table = tables.get(type);
        if (table != null) return table;
        table = new LinkedHashMap<>();
        File file = new File(dir, type.getSimpleName() + ".json");
        InputStream in = file.exists() ? new FileInputStream(file)
                : AWSApiPlugin.class.getResourceAsStream(type.getSimpleName() + ".json");
        if (in != null) {
            JSONArray rows;
            try (InputStream stream = in) {
                // File content that is not a JSON array throws here, and run passes that on to
                // onFailure as an ApiException.
                rows = new JSONArray(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A generated model has one constructor, taking every field; the fields are then set
            // from the row.
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                Model model = (Model) constructor.newInstance(new Object[constructor.getParameterCount()]);
                for (Field field : fields(type)) {
                    Object value = row.opt(field.getName());
                    if (value instanceof Number && field.getType() == Integer.class) {
                        value = ((Number) value).intValue();
                    }
                    field.set(model, value);
                }
                table.put(model.getId(), model);
            }
        }
        tables.put(type, table);
        return table;
    }

    private void save(Class<? extends Model> type, Map<String, Model> table) throws Exception {
        JSONArray rows = new JSONArray();
        for (Model model : table.values()) {
            JSONObject row = new JSONObject();
            for (Field field : fields(type)) row.put(field.getName(), field.get(model));
            rows.put(row);
        }
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, type.getSimpleName() + ".json"))) {
            out.write(rows.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(ModelField.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
