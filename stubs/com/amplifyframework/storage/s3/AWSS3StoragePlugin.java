// Stand-in for Amplify's S3 storage plugin: the bucket cannot be reached, so objects are kept as
// files under <filesDir>/amplify-storage/<key>. Uploads copy bytes in (reporting a final progress
// of 1.0), downloads copy them out, list finds the keys that start with a path, remove deletes.
// Results arrive on a worker thread.
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSS3StoragePlugin {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "amplify-storage");
        thread.setDaemon(true);
        return thread;
    });

    private volatile File root;

    public void configure(Context context) {
        root = new File(context.getFilesDir(), "amplify-storage");
    }

    public void uploadInputStream(String key, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), null, onSuccess, onError);
    }

    public void uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadInputStreamResult> onSuccess,
            Consumer<StorageException> onError) {
        run(() -> {
            try (InputStream in = local) {
                copy(in, object(key), onProgress);
            }
            return new StorageUploadInputStreamResult(key);
        }, onSuccess, onError);
    }

    public void uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        run(() -> {
            try (InputStream in = new FileInputStream(local)) {
                copy(in, object(key), null);
            }
            return new StorageUploadFileResult(key);
        }, onSuccess, onError);
    }

    public void downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), null, onSuccess, onError);
    }

    public void downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        run(() -> {
            File object = object(key);
            if (!object.isFile()) throw new StorageException("No object under key " + key, null);
            try (InputStream in = new FileInputStream(object)) {
                copy(in, local, onProgress);
            }
            return new StorageDownloadFileResult(local);
        }, onSuccess, onError);
    }

    public void remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        run(() -> {
            File object = object(key);
            // A key with no object goes to onError in this stub, unlike S3, where deleting an
            // absent key succeeds.
            if (!object.isFile() || !object.delete()) {
                throw new StorageException("No object under key " + key, null);
            }
            return new StorageRemoveResult(key);
        }, onSuccess, onError);
    }

    /** Every object whose key starts with path; "" lists all. */
    public void list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        run(() -> {
            List<StorageItem> items = new ArrayList<>();
            collect(object(""), "", path, items);
            return new StorageListResult(items);
        }, onSuccess, onError);
    }

    private File object(String key) {
        if (root == null) throw new IllegalStateException("Amplify is not configured");
        return new File(root, key);
    }

    private static void copy(InputStream in, File to, Consumer<StorageTransferProgress> onProgress)
            throws IOException {
        File parent = to.getAbsoluteFile().getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
        long size = Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (onProgress != null) onProgress.accept(new StorageTransferProgress(size, size));
    }

    private static void collect(File dir, String prefix, String path, List<StorageItem> items) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            String key = prefix + file.getName();
            if (file.isDirectory()) {
                collect(file, key + "/", path, items);
            } else if (key.startsWith(path)) {
                items.add(new StorageItem(key, file.length()));
            }
        }
    }

    private <T> void run(Callable<T> work, Consumer<T> onSuccess, Consumer<StorageException> onError) {
        WORKER.execute(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                onError.accept(e instanceof StorageException ? (StorageException) e
                        : new StorageException("Storage operation failed: " + e, e));
                return;
            }
            onSuccess.accept(result);
        });
    }
}
