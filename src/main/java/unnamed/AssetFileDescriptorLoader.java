package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class AssetFileDescriptorLoader extends AssetPathFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorLoader(AssetManager assetManager, String filePath) {
        super(assetManager, filePath);
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor loadResource(AssetManager assetManager, String filePath) throws IOException {
        // The descriptor keeps the asset's start offset and length in the package file. openFd
        // fails for assets stored compressed.
        return assetManager.openFd(filePath);
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        // Closes the descriptor that loadResource returned.
        data.close();
    }
}
