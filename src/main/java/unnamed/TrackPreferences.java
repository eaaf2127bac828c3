/*
 * Holds an immutable set of limits and preferences for choosing video, audio and text tracks. It
 * is created through the nested Builder and passed around as a Parcelable. The Builder starts with
 * the largest int as every upper limit, zero minimums and empty preference lists. Its Context
 * constructor adds captioning language and flags from the accessibility settings and a viewport
 * sized to the display. build copies each builder field into a final field; equals and hashCode
 * cover all of them; writeToParcel and the Parcel constructor must list them in the same order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Locale;

public class TrackPreferences implements Parcelable {

  /** A builder to create a {@link TrackPreferences} instance with. */
  public static class Builder {

    // Video
    public int maxVideoWidth = Integer.MAX_VALUE;
    /**
     * Upper limits and the viewport start at Integer.MAX_VALUE, the largest int, until a setter or
     * a direct assignment changes them.
     */
    public int maxVideoHeight = Integer.MAX_VALUE;
    public int maxVideoFrameRate = Integer.MAX_VALUE;
    public int maxVideoBitrate = Integer.MAX_VALUE;
    /**
     * The minimums have no initializer, so they start at 0.
     */
    public int minVideoWidth;
    public int minVideoHeight;
    public int minVideoFrameRate;
    public int minVideoBitrate;
    // Audio
    public ImmutableList<String> preferredAudioLanguages = ImmutableList.of();
    public int preferredAudioRoleFlags = 0;
    // Text
    public ImmutableList<String> preferredTextLanguages = ImmutableList.of();
    /**
     * Stays 0 unless enabled captioning is found by applyCaptioningManagerSettings.
     */
    public int preferredTextRoleFlags = 0;
    /**
     * Defaults to true; setViewportSize overwrites it together with the width and height.
     */
    public boolean viewportOrientationIgnored = true;
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public ImmutableList<String> preferredVideoMimeTypes = ImmutableList.of();

    public int maxAudioChannelCount = Integer.MAX_VALUE;
    public int maxAudioBitrate = Integer.MAX_VALUE;
    public ImmutableList<String> preferredAudioMimeTypes = ImmutableList.of();
    public boolean forceLowestBitrate = false;
    public boolean forceHighestSupportedBitrate = false;
    public boolean allowAudioMixedChannelCountAdaptiveness = false;

    /**
     * Leaves every field at its declared default; DEFAULT is built this way.
     */
    @Deprecated
    public Builder() {}

    public Builder(Context context) {
      // Captioning settings are applied before the viewport is taken from the display, with
      // orientation changes ignored.
      this();
      applyCaptioningPreferences(context);
      setViewportSizeToDisplay(context, true);
    }

    /**
     * Equivalent to {@link #setViewportSize}, but obtains the viewport size from the primary display.
     *
     * @param context The context.
     * @param viewportOrientationIgnored Whether to ignore any orientation change for this viewport.
     * @return This builder.
     */
    public Builder setViewportSizeToDisplay(Context context, boolean viewportOrientationIgnored) {
      // The display mode size gives x as the width and y as the height.
      Point viewportSize = Util.getCurrentDisplayModeSize(context);
      return setViewportSize(viewportSize.x, viewportSize.y, viewportOrientationIgnored);
    }

    /**
     * Applies the captioning settings from the accessibility settings on API 19 and above.
     *
     * @param context The context.
     * @return This builder.
     */
    public Builder applyCaptioningPreferences(Context context) {
      // Below API 19 the settings are left untouched and the builder is still returned.
      if (Util.SDK_INT >= 19) {
        applyCaptioningManagerSettings(context);
      }
      return this;
    }

    /** Creates a {@link TrackPreferences} instance with the selected values. */
    public TrackPreferences build() {
      // The instance copies the current field values, so later changes to the builder do not
      // affect it.
      return new TrackPreferences(/* builder= */ this);
    }

    @RequiresApi(19)
    public final void applyCaptioningManagerSettings(Context context) {
      // Skip when there is no Looper on API levels below 23.
      if (Util.SDK_INT < 23 && Looper.myLooper() == null) {
        return;
      }
      @Nullable
      CaptioningManager captioningManager =
          (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
      // Without a captioning service the text settings stay unchanged.
      if (captioningManager == null) {
        return;
      }
      // Only enabled captioning changes anything. The text role flags become 1088, and a known
      // locale replaces the preferred text languages with its single language tag; a null locale
      // keeps the old list, but the flags are still set.
      if (captioningManager.isEnabled()) {
        preferredTextRoleFlags = 1088;
        Locale preferredLocale = captioningManager.getLocale();
        if (preferredLocale != null) {
          preferredTextLanguages = ImmutableList.of(Util.getLocaleLanguageTag(preferredLocale));
        }
      }
    }

    public Builder setViewportSize(
        int viewportWidth, int viewportHeight, boolean viewportOrientationIgnored) {
      // Values are stored as given, with no range check.
      this.viewportWidth = viewportWidth;
      this.viewportHeight = viewportHeight;
      this.viewportOrientationIgnored = viewportOrientationIgnored;
      return this;
    }

  }

  /** Creates a {@link TrackPreferences} with default values. */
  public static final TrackPreferences DEFAULT = new Builder().build();

  /** @deprecated Use {@link #DEFAULT} instead. */
  @Deprecated
  public static final TrackPreferences LEGACY_DEFAULT = DEFAULT;

  // Video

  public final int maxVideoWidth;
  public final int maxVideoHeight;
  public final int maxVideoFrameRate;
  public final int maxVideoBitrate;
  public final int minVideoWidth;
  public final int minVideoHeight;
  public final int minVideoFrameRate;
  public final int minVideoBitrate;
  /**
   * Integer.MAX_VALUE unless a viewport size was set on the builder or read from a parcel.
   */
  public final int viewportWidth;

  public final int viewportHeight;
  public final boolean viewportOrientationIgnored;

  /**
   * The preference lists are ImmutableList instances; when read from a parcel they are copied out
   * of an ArrayList.
   */
  public final ImmutableList<String> preferredVideoMimeTypes;

  // Audio
  public final int maxAudioChannelCount;
  public final int maxAudioBitrate;
  public final ImmutableList<String> preferredAudioLanguages;
  public final int preferredAudioRoleFlags;
  public final ImmutableList<String> preferredAudioMimeTypes;

  // Text
  public final ImmutableList<String> preferredTextLanguages;
  public final int preferredTextRoleFlags;

  // General
  public final boolean forceLowestBitrate;
  public final boolean forceHighestSupportedBitrate;
  public final boolean allowAudioMixedChannelCountAdaptiveness;

  /**
   * Copies every builder field; the lists are shared with the builder, but they are immutable.
   */
  public TrackPreferences(Builder builder) {
    // Video
    maxVideoWidth = builder.maxVideoWidth;
    maxVideoHeight = builder.maxVideoHeight;
    maxVideoFrameRate = builder.maxVideoFrameRate;
    maxVideoBitrate = builder.maxVideoBitrate;
    minVideoWidth = builder.minVideoWidth;
    minVideoHeight = builder.minVideoHeight;
    minVideoFrameRate = builder.minVideoFrameRate;
    minVideoBitrate = builder.minVideoBitrate;
    viewportWidth = builder.viewportWidth;
    viewportHeight = builder.viewportHeight;
    viewportOrientationIgnored = builder.viewportOrientationIgnored;
    preferredVideoMimeTypes = builder.preferredVideoMimeTypes;
    // Audio
    preferredAudioLanguages = builder.preferredAudioLanguages;
    preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
    maxAudioChannelCount = builder.maxAudioChannelCount;
    maxAudioBitrate = builder.maxAudioBitrate;
    preferredAudioMimeTypes = builder.preferredAudioMimeTypes;
    // Text
    preferredTextLanguages = builder.preferredTextLanguages;
    preferredTextRoleFlags = builder.preferredTextRoleFlags;
    // General
    forceLowestBitrate = builder.forceLowestBitrate;
    forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
    allowAudioMixedChannelCountAdaptiveness = builder.allowAudioMixedChannelCountAdaptiveness;
  }

  // Equals.

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires exactly the same class, so a subclass instance never equals a plain
    // TrackPreferences.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackPreferences other = (TrackPreferences) obj;
    // Lists compare by content and order, so the same languages in a different order make the
    // objects unequal.
    return this.maxVideoWidth == other.maxVideoWidth
        && this.maxVideoHeight == other.maxVideoHeight
        && this.maxVideoFrameRate == other.maxVideoFrameRate
        && this.maxVideoBitrate == other.maxVideoBitrate
        && this.minVideoWidth == other.minVideoWidth
        && this.minVideoHeight == other.minVideoHeight
        && this.minVideoFrameRate == other.minVideoFrameRate
        && this.minVideoBitrate == other.minVideoBitrate
        && this.viewportOrientationIgnored == other.viewportOrientationIgnored
        && this.viewportWidth == other.viewportWidth
        && this.viewportHeight == other.viewportHeight
        && this.preferredVideoMimeTypes.equals(other.preferredVideoMimeTypes)
        && this.preferredAudioLanguages.equals(other.preferredAudioLanguages)
        && this.preferredAudioRoleFlags == other.preferredAudioRoleFlags
        && this.maxAudioChannelCount == other.maxAudioChannelCount
        && this.maxAudioBitrate == other.maxAudioBitrate
        && this.preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
        && this.preferredTextLanguages.equals(other.preferredTextLanguages)
        && this.preferredTextRoleFlags == other.preferredTextRoleFlags
        && this.forceLowestBitrate == other.forceLowestBitrate
        && this.forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
        && this.allowAudioMixedChannelCountAdaptiveness
            == other.allowAudioMixedChannelCountAdaptiveness;
  }

  @Override
  public int hashCode() {
    // Combines the same fields as equals, multiplying by 31 at each step with int overflow
    // wrapping; booleans add 1 or 0.
    int result = 1;
    // With the default width Integer.MAX_VALUE, 31 * 1 + 2147483647 wraps to -2147483618.
    result = 31 * result + maxVideoWidth;
    result = 31 * result + maxVideoHeight;
    result = 31 * result + maxVideoFrameRate;
    result = 31 * result + maxVideoBitrate;
    result = 31 * result + minVideoWidth;
    result = 31 * result + minVideoHeight;
    result = 31 * result + minVideoFrameRate;
    result = 31 * result + minVideoBitrate;
    result = 31 * result + (viewportOrientationIgnored ? 1 : 0);
    result = 31 * result + viewportWidth;
    result = 31 * result + viewportHeight;
    result = 31 * result + preferredVideoMimeTypes.hashCode();
    result = 31 * result + preferredAudioLanguages.hashCode();
    result = 31 * result + preferredAudioRoleFlags;
    result = 31 * result + maxAudioChannelCount;
    result = 31 * result + maxAudioBitrate;
    result = 31 * result + preferredAudioMimeTypes.hashCode();
    result = 31 * result + preferredTextLanguages.hashCode();
    result = 31 * result + preferredTextRoleFlags;
    result = 31 * result + (forceLowestBitrate ? 1 : 0);
    result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
    result = 31 * result + (allowAudioMixedChannelCountAdaptiveness ? 1 : 0);
    return result;
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    // Only ints and string lists are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order: audio languages and flags, text languages and flags, the lowest-bitrate flag,
    // the video ints and viewport, video MIME types, audio limits and MIME types, then the last
    // two flags. The Parcel constructor reads in exactly this order, so any new field must go in
    // the same place in both.
    dest.writeList(preferredAudioLanguages);
    dest.writeInt(preferredAudioRoleFlags);
    dest.writeList(preferredTextLanguages);
    dest.writeInt(preferredTextRoleFlags);
    // Booleans go through Util, so writeBoolean here and readBoolean when reading must
    // stay paired.
    Util.writeBoolean(dest, forceLowestBitrate);
    dest.writeInt(maxVideoWidth);
    dest.writeInt(maxVideoHeight);
    dest.writeInt(maxVideoFrameRate);
    dest.writeInt(maxVideoBitrate);
    dest.writeInt(minVideoWidth);
    dest.writeInt(minVideoHeight);
    dest.writeInt(minVideoFrameRate);
    dest.writeInt(minVideoBitrate);
    dest.writeInt(viewportWidth);
    dest.writeInt(viewportHeight);
    Util.writeBoolean(dest, viewportOrientationIgnored);
    dest.writeList(preferredVideoMimeTypes);
    dest.writeInt(maxAudioChannelCount);
    dest.writeInt(maxAudioBitrate);
    dest.writeList(preferredAudioMimeTypes);
    Util.writeBoolean(dest, forceHighestSupportedBitrate);
    Util.writeBoolean(dest, allowAudioMixedChannelCountAdaptiveness);
  }

  public TrackPreferences(Parcel in) {
    ArrayList<String> preferredAudioLangs = new ArrayList<>();
    // readList with a null loader fills the temporary list, which is then copied into an
    // ImmutableList.
    in.readList(preferredAudioLangs, /* loader= */ null);
    this.preferredAudioLanguages = ImmutableList.copyOf(preferredAudioLangs);
    this.preferredAudioRoleFlags = in.readInt();
    ArrayList<String> preferredTextLangs = new ArrayList<>();
    in.readList(preferredTextLangs, /* loader= */ null);
    this.preferredTextLanguages = ImmutableList.copyOf(preferredTextLangs);
    this.preferredTextRoleFlags = in.readInt();
    this.forceLowestBitrate = Util.readBoolean(in);
    // Must follow the same sequence as writeToParcel; a mismatch shifts every later value.
    this.maxVideoWidth = in.readInt();
    this.maxVideoHeight = in.readInt();
    this.maxVideoFrameRate = in.readInt();
    this.maxVideoBitrate = in.readInt();
    this.minVideoWidth = in.readInt();
    this.minVideoHeight = in.readInt();
    this.minVideoFrameRate = in.readInt();
    this.minVideoBitrate = in.readInt();
    this.viewportWidth = in.readInt();
    this.viewportHeight = in.readInt();
    this.viewportOrientationIgnored = Util.readBoolean(in);
    ArrayList<String> preferredVideoMimeTypes = new ArrayList<>();
    in.readList(preferredVideoMimeTypes, /* loader= */ null);
    this.preferredVideoMimeTypes = ImmutableList.copyOf(preferredVideoMimeTypes);
    this.maxAudioChannelCount = in.readInt();
    this.maxAudioBitrate = in.readInt();
    ArrayList<String> preferredAudioMimeTypes = new ArrayList<>();
    in.readList(preferredAudioMimeTypes, /* loader= */ null);
    this.preferredAudioMimeTypes = ImmutableList.copyOf(preferredAudioMimeTypes);
    this.forceHighestSupportedBitrate = Util.readBoolean(in);
    this.allowAudioMixedChannelCountAdaptiveness = Util.readBoolean(in);
  }

  /**
   * Lets Android recreate instances from a parcel through the Parcel constructor.
   */
  public static final Parcelable.Creator<TrackPreferences> CREATOR =
      new Parcelable.Creator<TrackPreferences>() {

        @Override
        public TrackPreferences createFromParcel(Parcel in) {
          return new TrackPreferences(in);
        }

        @Override
        public TrackPreferences[] newArray(int size) {
          // Returns an array of nulls for the framework to fill.
          return new TrackPreferences[size];
        }
      };
}
