// Stand-in for Google Play services' connection: the builder hands the client it builds its connection callbacks.
package playservices;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The real builder builds the client; its callbacks are also kept for ShadowGoogleApiClient. */
@Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
public class ShadowGoogleApiClientBuilder {
    @RealObject private GoogleApiClient.Builder real;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
        // Unlike the library's builder, each callback is also kept here so build() can copy it
        // into the client's shadow; the real call below still runs.
        callbacks.add(callback);
        return reflector(BuilderReflector.class, real).addConnectionCallbacks(callback);
    }

    @Implementation
    protected GoogleApiClient build() {
        GoogleApiClient client = reflector(BuilderReflector.class, real).build();
        ((ShadowGoogleApiClient) Shadow.extract(client)).callbacks.addAll(callbacks);
        return client;
    }

    @ForType(GoogleApiClient.Builder.class)
    interface BuilderReflector {
        @Direct
        GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback);

        @Direct
        GoogleApiClient build();
    }
}
