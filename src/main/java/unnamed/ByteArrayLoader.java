/*
 * Glide model loader that turns an in-memory byte array into loadable data. A factory picks a
 * converter, to ByteBuffer or to InputStream; the loader builds load data keyed on the array, with
 * a fetcher that runs the converter when Glide calls loadData and passes the result straight to
 * the callback. No I/O or background work takes place here.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteArrayConverter<Data> factory;

    public ByteArrayLoader(ByteArrayConverter<Data> factory) {
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(
        @NonNull byte[] model, int width, int height, @NonNull Options options) {
        // The cache key wraps the model array itself, and the fetcher is given that same array.
        return new ModelLoader.LoadData<>(new ObjectKey(model),
            new ByteArrayFetcher<>(model, factory));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Accepts every byte array, including an empty one.
        return true;
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {

        public final byte[] bytes;
        public final ByteArrayConverter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
            // Conversion runs synchronously on the calling thread; onDataReady is the only path,
            // and nothing here calls a failure callback.
            callback.onDataReady(converter.convert(bytes));
        }

        /**
         * There is nothing to release, since the fetcher only holds the caller's array.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * The load finishes inside loadData, so no pending work is left to cancel.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Taken from the converter, so it names the type convert actually returns.
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Pairs a target data type with the conversion from bytes to it; each factory supplies one.
     */
    public interface ByteArrayConverter<Data> {
        Class<Data> getDataClass();

        Data convert(byte[] model);
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(
                new ByteArrayConverter<ByteBuffer>() {
                    @Override
                    public Class<ByteBuffer> getDataClass() {
                        return ByteBuffer.class;
                    }

                    @Override
                    public ByteBuffer convert(byte[] model) {
                        // The wrapped buffer is backed by the model array, so no bytes are copied.
                        return ByteBuffer.wrap(model);
                    }
                });
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class ByteArrayInputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(
                new ByteArrayConverter<InputStream>() {
                    @Override
                    public Class<InputStream> getDataClass() {
                        return InputStream.class;
                    }

                    @Override
                    public InputStream convert(byte[] model) {
                        // The stream reads directly from the model array, without copying it.
                        return new ByteArrayInputStream(model);
                    }
                });
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
