/*
 * Provider with two bodies chosen by kind. Kind 0 has the component's factory create it for the
 * given runtime. Any other kind builds a DataCollectionState whose enabled flag comes from stored
 * preferences, then from manifest metadata, and otherwise defaults to true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class DataCollectionSupplier implements Provider {
   public final byte kind;
   public final Object first;
   public final Object second;

   public DataCollectionSupplier(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         ComponentRuntime container = (ComponentRuntime)first;
         ComponentDescriptor component = (ComponentDescriptor)second;
         return component.factory.create(new ComponentRequest(component, container));
      }
      default: {
         FirebaseApp app = (FirebaseApp)first;
         Context context = (Context)second;
         String persistenceKey = app.getPersistenceKey();
         DataCollectionConfig config = (DataCollectionConfig)app.componentRuntime.get(DataCollectionConfig.class);
         DataCollectionState state = new DataCollectionState();
         // Preferences are read from device-protected storage, and the file name ends with the
         // app's persistence key, so each app gets its own file.
         Context storageContext = context.createDeviceProtectedStorageContext();
         SharedPreferences preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(persistenceKey), 0);
         boolean contains = preferences.contains("firebase_data_collection_default_enabled");
         boolean enabled = true;
         // A stored value takes precedence. Otherwise the firebase_data_collection_default_enabled
         // metadata entry is read; if it is absent, or the package lookup throws
         // NameNotFoundException, enabled stays true.
         if (contains) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
         } else {
            try {
               PackageManager packageManager = storageContext.getPackageManager();
               if (packageManager != null) {
                  ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                  if (applicationInfo != null) {
                     BaseBundle metaData = applicationInfo.metaData;
                     if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                     }
                  }
               }
            } catch (PackageManager.NameNotFoundException e) {
            }
         }

         state.enabled = enabled;
         return state;
      }
      }
   }
}
