/*
 * An immutable value pairing an optional network type with an optional mobile subtype, built
 * through the nested builder. Equality and hashing use both fields, and null counts as a value of
 * its own. equals compares against any NetworkConnectionInfo through its getters.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public final class NetworkConnectionInfoImpl extends NetworkConnectionInfo {
   @Nullable
   public final NetworkConnectionInfo.MobileSubtype mobileSubtype;
   @Nullable
   public final NetworkConnectionInfo.NetworkType networkType;

   /**
    * The marker is ignored; BuilderImpl.build reaches this constructor and passes null for it.
    */
   public NetworkConnectionInfoImpl(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype, AccessMarker marker) {
      this(networkType, mobileSubtype);
   }

   @Override
   @Nullable
   public NetworkConnectionInfo.MobileSubtype getMobileSubtype() {
      return this.mobileSubtype;
   }

   @Override
   @Nullable
   public NetworkConnectionInfo.NetworkType getNetworkType() {
      return this.networkType;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         // Any NetworkConnectionInfo with equal getter results matches, not only this class.
         if(other instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo info = (NetworkConnectionInfo)other;
            NetworkConnectionInfo.NetworkType type = this.networkType;
            boolean typeEquals;
            // A null type equals only a null type.
            if(type == null) {
               if(info.getNetworkType() == null) {
                  typeEquals = true;
               } else {
                  typeEquals = false;
               }
            } else {
               typeEquals = type.equals(info.getNetworkType());
            }

            if(typeEquals) {
               NetworkConnectionInfo.MobileSubtype subtype = this.mobileSubtype;
               // The same null rule applies to the subtype.
               if(subtype != null) {
                  result = subtype.equals(info.getMobileSubtype());
               } else if(info.getMobileSubtype() != null) {
                  result = false;
               }

               if(result) {
                  result = true;
                  return result;
               }
            }
         }

         // Reached when other is not a NetworkConnectionInfo, or when either field differs.
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      NetworkConnectionInfo.NetworkType type = this.networkType;
      int emptyHash = 0;
      int hash;
      if(type == null) {
         hash = 0;
      } else {
         hash = this.networkType.hashCode();
      }

      int mixed = hash ^ 1000003;
      hash = emptyHash;
      if(this.mobileSubtype != null) {
         hash = this.mobileSubtype.hashCode();
      }

      // Multiplication binds first, so the result is ((typeHash ^ 1000003) * 1000003) ^
      // subtypeHash. With both fields null, it is 1000003 * 1000003 wrapped to an int.
      return hash ^ mixed * 1000003;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NetworkConnectionInfo{networkType=");
      // A null field is appended as the text null, for example
      // "NetworkConnectionInfo{networkType=null, mobileSubtype=null}".
      builder.append(this.networkType);
      builder.append(", mobileSubtype=");
      builder.append(this.mobileSubtype);
      builder.append("}");
      return builder.toString();
   }

   public NetworkConnectionInfoImpl(@Nullable NetworkConnectionInfo.NetworkType networkType, @Nullable NetworkConnectionInfo.MobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   /**
    * Both fields start null, so build() with nothing set gives a value with both fields null.
    */
   public static final class BuilderImpl extends NetworkConnectionInfo.Builder {
      @Nullable
      public NetworkConnectionInfo.MobileSubtype mobileSubtype;
      @Nullable
      public NetworkConnectionInfo.NetworkType networkType;

      @Override
      public NetworkConnectionInfo build() {
         return new NetworkConnectionInfoImpl(this.networkType, this.mobileSubtype, null);
      }

      @Override
      public NetworkConnectionInfo.Builder setMobileSubtype(@Nullable NetworkConnectionInfo.MobileSubtype mobileSubtype) {
         this.mobileSubtype = mobileSubtype;
         return this;
      }

      @Override
      public NetworkConnectionInfo.Builder setNetworkType(@Nullable NetworkConnectionInfo.NetworkType networkType) {
         this.networkType = networkType;
         return this;
      }
   }
}
