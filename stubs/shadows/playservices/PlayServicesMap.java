// Stand-in for Google Play services' map engine (a host Robolectric lacks): the delegate behind a real GoogleMap.
package playservices;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzbs;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * A map that draws nothing and keeps what it is given: markers (title, snippet, position, anchor),
 * polylines, the camera, the marker and info-window listeners, its switches. A snapshot is a plain
 * bitmap. Markers and polylines keep their state in the options they were added with.
 */
public final class PlayServicesMap implements InvocationHandler {
    private final List<Object> markers = new ArrayList<>();
    private final List<Object> polylines = new ArrayList<>();
    private final Map<String, Object> switches = new HashMap<>();
    private final Object uiSettings = model(IUiSettingsDelegate.class, null, null);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    // GoogleMap's wrappers of the app's OnMarkerClickListener and OnInfoWindowClickListener
    private zzar markerClick;
    private zzab infoWindowClick;

    private PlayServicesMap() {}

    /** The map a map view or fragment holds (made on its first call); the callback gets it on the main looper. */
    static GoogleMap ready(GoogleMap map, OnMapReadyCallback callback) {
        if (map == null) {
            install(); // a new map starts the engine, as MapsInitializer does
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, new PlayServicesMap()));
        }
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        return ready;
    }

    /** The camera and icon factories, which the engine hands the maps library when it starts. */
    static void install() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(cameraUpdate(m.getName(), a))));
        BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0])));
    }

    /** What stands behind an app's GoogleMap. */
    public static PlayServicesMap of(GoogleMap map) {
        for (Field f : GoogleMap.class.getDeclaredFields()) {
            if (f.getType() == IGoogleMapDelegate.class) {
                f.setAccessible(true);
                try {
                    return (PlayServicesMap) Proxy.getInvocationHandler(f.get(map));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("GoogleMap has no IGoogleMapDelegate");
    }

    public List<Marker> markers() {
        return markers.stream().map(d -> new Marker((zzt) d)).collect(Collectors.toList());
    }

    public List<Polyline> polylines() {
        return polylines.stream().map(d -> new Polyline((zzz) d)).collect(Collectors.toList());
    }

    public CameraPosition camera() {
        return camera;
    }

    /** A tap on the marker; unless the app's listener takes it, the map centres on it. */
    public void click(Marker marker) throws RemoteException {
        if (markerClick == null || !markerClick.zza(delegate(marker))) camera = new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing);
    }

    /** A tap on the marker's info window. */
    public void clickInfoWindow(Marker marker) throws RemoteException {
        if (infoWindowClick != null) infoWindowClick.zze(delegate(marker));
    }

    private zzt delegate(Marker marker) {
        for (Object d : markers) {
            if (new Marker((zzt) d).equals(marker)) return (zzt) d;
        }
        throw new IllegalArgumentException("not on this map: " + marker.getTitle());
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
        switch (m.getName()) {
            case "addMarker":
                return add(markers, zzt.class, a[0]);
            case "addPolyline":
                return add(polylines, zzz.class, a[0]);
            case "clear":
                markers.clear();
                polylines.clear();
                return null;
            case "moveCamera":
            case "animateCamera":
                camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0])).apply(camera);
                return null;
            case "getCameraPosition":
                return camera;
            case "getUiSettings":
                return uiSettings;
            case "setOnMarkerClickListener":
                markerClick = (zzar) a[0];
                return null;
            case "setOnInfoWindowClickListener":
                infoWindowClick = (zzab) a[0];
                return null;
            case "snapshot":
                Bitmap plain = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
                plain.eraseColor(Color.LTGRAY);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ((zzbs) a[0]).onSnapshotReady(plain);
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            default:
                return property(switches, proxy, m, a);
        }
    }

    private static Object add(List<Object> to, Class<?> type, Object options) {
        Object d = model(type, options, to);
        to.add(d);
        return d;
    }

    /** A marker, polyline or UI settings delegate: its state is the options' (else a plain map of switches). */
    private static Object model(Class<?> type, Object options, List<Object> owner) {
        Map<String, Object> switches = new HashMap<>();
        return proxy(type, (p, m, a) -> {
            String name = m.getName();
            if (name.equals("remove")) {
                owner.remove(p);
                return null;
            }
            if (name.startsWith("zz") && a != null && a.length == 1 && type.isInstance(a[0])) return p == a[0]; // equalsRemote
            if (name.startsWith("zz") && m.getReturnType() == int.class) return System.identityHashCode(p); // hashCodeRemote
            if (options != null && name.startsWith("set")) {
                String call = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                for (Method o : options.getClass().getMethods()) {
                    if (o.getName().equals(call) && o.getParameterCount() == m.getParameterCount()) {
                        o.invoke(options, a);
                        return null;
                    }
                }
            }
            if (options != null && (name.startsWith("get") || name.startsWith("is")) && m.getParameterCount() == 0) {
                try {
                    return options.getClass().getMethod(name).invoke(options);
                } catch (NoSuchMethodException e) {
                    // not an option: a switch
                }
            }
            return property(switches, p, m, a);
        });
    }

    /** Setters are kept, getters answer what was set (or the type's default); equals and hashCode are identity. */
    private static Object property(Map<String, Object> switches, Object proxy, Method m, Object[] a) {
        String name = m.getName();
        if (name.equals("equals")) return proxy == a[0];
        if (name.equals("hashCode")) return System.identityHashCode(proxy);
        if (name.equals("toString")) return m.getDeclaringClass().getSimpleName() + switches;
        if (name.startsWith("set") && a != null && a.length == 1) switches.put(name.substring(3), a[0]);
        String key = name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : null;
        if (key != null && switches.containsKey(key)) return switches.get(key);
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        return r == float.class ? (Object) 0f : null;
    }

    /** The camera updates the app makes: each is a change of the map's camera position. */
    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] a) {
        switch (name) {
            case "newCameraPosition":
                return c -> (CameraPosition) a[0];
            case "newLatLng":
                return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom":
                return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds":
                return c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
            case "zoomTo":
                return c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            default:
                throw new UnsupportedOperationException(name);
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
