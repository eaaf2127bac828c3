/*
 * Acts as an animatable property on a ViewGroup. set stores the value in a view tag and copies it
 * to the alpha of each current child. get reads the tag back. The group's own alpha is left
 * untouched.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

/**
 * Keeps an alpha value in a tag of a ViewGroup and applies it to all of its children.
 */
public class GroupAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new GroupAlphaProperty("childrenAlpha");

    public GroupAlphaProperty(String name) {
        super(Float.class, name);
    }

    @NonNull
    @Override
    public Float get(@NonNull ViewGroup object) {
        @Nullable Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // Returns 1.0 (fully opaque) until set has been called on this group.
        return alpha != null ? alpha : 1.0F;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float alpha) {
        float alphaValue = alpha;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alphaValue);
        // The child count is read once here. Views added after this call keep their own alpha
        // until the next set.
        int childrenCount = object.getChildCount();

        for (int i = 0; i < childrenCount; i++) {
            object.getChildAt(i).setAlpha(alphaValue);
        }
    }
}
