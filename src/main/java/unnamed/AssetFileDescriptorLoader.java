package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class AssetFileDescriptorLoader extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorLoader(AssetManager assetManager, String filePath) {
        super(assetManager, filePath);
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager assetManager, String filePath) throws IOException {
        // Only the ParcelFileDescriptor of the AssetFileDescriptor is kept. openFd fails for
        // assets stored compressed.
        return assetManager.openFd(filePath).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        // Closes the descriptor that loadResource returned.
        data.close();
    }
}
