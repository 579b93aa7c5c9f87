// Stand-in for Google Play services' maps start-up: it readies the camera and icon factories of PlayServicesMap.
package playservices;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.MapsInitializer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MapsInitializer.class, isInAndroidSdk = false)
public class ShadowMapsInitializer {
    @Implementation
    protected static int initialize(Context context) {
        PlayServicesMap.install();
        return ConnectionResult.SUCCESS;
    }
}
