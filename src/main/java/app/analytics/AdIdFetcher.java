/*
 * Looks up the device's advertising ID through Google Play services on a worker thread and stores
 * it under "AD_ID" in the private "appPref" preferences, with fetchAdId handing the result to
 * saveAdId.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

public final class AdIdFetcher {
   public final void fetchAdId(final Context appContext) {
      int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext);
      // Status 0 means Play services is usable. A user-recoverable error only logs; any other
      // failure still starts the lookup and lets its catches absorb the outcome.
      if (status != 0 && GooglePlayServicesUtil.isUserRecoverableError(status)) {
         Log.e("Test", "Google Play not working fine");
      } else {
         new Thread(new Runnable() {
            @Override
            public void run() {
               String adId;
               // getAdvertisingIdInfo blocks, hence the thread. Each caught failure ends quietly
               // and leaves any earlier stored ID in place.
               try {
                  AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                  adId = adInfo.getId();
                  AdIdFetcher.saveAdId(AdIdFetcher.this, adId, appContext);
               } catch (GooglePlayServicesNotAvailableException e) {
               } catch (IOException e) {
               } catch (GooglePlayServicesRepairableException e) {
               } catch (NullPointerException e) {
               }
            }
         }).start();
      }
   }

   static void saveAdId(AdIdFetcher adIdFetcher, String adId, Context context) {
      SharedPreferences.Editor sharedPref = context.getSharedPreferences("appPref", Context.MODE_PRIVATE).edit();
      sharedPref.putString("AD_ID", adId);
      sharedPref.commit();
   }
}
