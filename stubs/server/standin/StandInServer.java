/*
 * Stand-in for the app's backend servers (its maker's, not to be had here): one small program on
 * this machine's ports 80 and 443 that answers every URL the app names. A hosts file passed as
 * -Djdk.net.hosts.file maps the servers' names to 127.0.0.1, so the app's URLs stay as written.
 *
 * - Prayer times: the six times (HH*mm) and the Qibla direction for the place and day asked,
 *   computed with the adhan library from this file's own table of places, whose ids match the
 *   places shipped in Dbon.db. An unknown place gets the empty answer its caller checks for.
 * - Audio links: the stream URL of a surah read by a reciter (none for a reciter it lacks).
 * - Version: the newest version code held for a package (empty for an unknown package).
 * - Ad config: the ad unit ids held for a package.
 */
package standin;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.Qibla;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Where a place is: coordinates and time zone. */
    static final class Place {
        final double latitude;
        final double longitude;
        final String zone;

        Place(double latitude, double longitude, String zone) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.zone = zone;
        }
    }

    private static final Map<String, Place> PLACES = new HashMap<>();
    /** The reciters the audio links are kept for, by the ids shipped in kuransesli.db. */
    private static final Set<String> RECITERS = Set.of("1", "2", "3");

    /** Newest version code per package; a test or the start may change it. */
    public static final Map<String, String> VERSIONS = new ConcurrentHashMap<>();
    /** Banner, square and interstitial ad unit ids per package; a test may change them. */
    public static final Map<String, String[]> ADS = new ConcurrentHashMap<>();

    private static boolean started;

    static {
        Place istanbul = new Place(41.0082, 28.9784, "Europe/Istanbul");
        Place ankara = new Place(39.9334, 32.8597, "Europe/Istanbul");
        // semerkand: cities and districts of the smr tables
        place("semerkand", istanbul, "34");
        place("semerkand", ankara, "6");
        place("semerkand", new Place(36.8969, 30.7133, "Europe/Istanbul"), "7");
        place("semerkand", new Place(52.5200, 13.4050, "Europe/Berlin"), "501");
        place("semerkand", new Place(40.9900, 29.0300, "Europe/Istanbul"), "3401");
        place("semerkand", new Place(41.0260, 29.0150, "Europe/Istanbul"), "3402");
        place("semerkand", new Place(39.9180, 32.8620, "Europe/Istanbul"), "601");
        // diyanet
        place("diyanet", istanbul, "500");
        place("diyanet", ankara, "506");
        place("diyanet", new Place(38.4237, 27.1428, "Europe/Istanbul"), "507");
        place("diyanet", new Place(50.9375, 6.9603, "Europe/Berlin"), "1301");
        place("diyanet", new Place(40.9900, 29.0300, "Europe/Istanbul"), "9541");
        place("diyanet", new Place(41.0190, 28.9400, "Europe/Istanbul"), "9542");
        place("diyanet", new Place(39.9180, 32.8620, "Europe/Istanbul"), "9206");
        // namazvakti
        place("namazvakti", istanbul, "101");
        place("namazvakti", new Place(40.1885, 29.0610, "Europe/Istanbul"), "102");
        place("namazvakti", new Place(37.8746, 32.4932, "Europe/Istanbul"), "103");
        place("namazvakti", new Place(52.3676, 4.9041, "Europe/Amsterdam"), "301");
        place("namazvakti", new Place(41.0430, 29.0090, "Europe/Istanbul"), "10101");
        place("namazvakti", new Place(41.1670, 29.0500, "Europe/Istanbul"), "10102");
        place("namazvakti", new Place(40.2140, 28.9800, "Europe/Istanbul"), "10201");
        // turktakvim
        place("turktakvim", istanbul, "201");
        place("turktakvim", new Place(41.0027, 39.7168, "Europe/Istanbul"), "202");
        place("turktakvim", new Place(39.9043, 41.2679, "Europe/Istanbul"), "203");
        place("turktakvim", new Place(48.8566, 2.3522, "Europe/Paris"), "401");
        place("turktakvim", new Place(40.9800, 28.8700, "Europe/Istanbul"), "20101");
        place("turktakvim", new Place(41.0470, 28.9330, "Europe/Istanbul"), "20102");
        place("turktakvim", new Place(41.0000, 39.7300, "Europe/Istanbul"), "20201");

        VERSIONS.put("com.midenex.morninja", "1");
        ADS.put("com.midenex.morninja", new String[] {
            "ca-app-pub-0000000000000000/3000000001",
            "ca-app-pub-0000000000000000/3000000002",
            "ca-app-pub-0000000000000000/3000000003"});
    }

    private static void place(String source, Place place, String id) {
        PLACES.put(source + ":" + id, place);
    }

    private StandInServer() {
    }

    /** Starts the servers once, on ports 80 and 443 (TLS with the build's keytool certificate). */
    public static synchronized void ensureStarted() throws Exception {
        if (started) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StandInServer::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        SSLContext tls = tls();
        // The JDK's TLS engine sets up its tables once, from the security providers in force. Under
        // Robolectric the first provider is Conscrypt, whose EC parameters the JDK can't read, so
        // that set-up runs with Conscrypt put aside for the moment.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", StandInServer::handle);
        https.start();
        started = true;
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("standin.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/stub-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        switch (path) {
            case "/mobil/json_imsakiye.php":
            case "/mobil/pg_json_imsakiye.php":
                body = prayerTimes(query);
                break;
            case "/mobil/yonlendir_kuranmp3.php":
                body = !RECITERS.contains(String.valueOf(query.get("hoca"))) ? "[]" : "[{\"id\":\"" + query.get("hoca") + "\",\"sure\":\"http://www.audio.example/mp3/"
                    + query.get("hoca") + "/" + query.get("sure") + ".mp3\"}]";
                break;
            case "/mobil/apk_versiyon.php":
                body = "[{\"versiyon\":\"" + VERSIONS.getOrDefault(String.valueOf(query.get("app")), "") + "\"}]";
                break;
            case "/ads/ads_control.php":
                String[] ids = ADS.getOrDefault(String.valueOf(query.get("app")), new String[] {"", "", ""});
                body = "[{\"banner\":\"" + ids[0] + "\",\"kare\":\"" + ids[1] + "\",\"gecis\":\"" + ids[2] + "\"}]";
                break;
            default:
                status = 404;
                body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * gorev fast_semerkand5vakit: [times] or [] for an unknown place; fast_diyanet5vakit,
     * fast_namazvakti5vakit, fast_turktakvim5vakit: [times], with empty values for an unknown
     * place; semerkand5vakit, diyanet5vakit: {"degerler":[times]}, empty for an unknown place.
     */
    public static String prayerTimes(Map<String, String> query) {
        String gorev = String.valueOf(query.get("gorev"));
        String source = gorev.replace("fast_", "").replace("5vakit", "");
        Place place = PLACES.get(source + ":" + query.get("ilce"));
        if (place == null) {
            place = PLACES.get(source + ":" + query.get("sehir"));
        }
        String times = place == null ? null : times(place, query.get("gun"), query.get("yil"));
        if (gorev.startsWith("fast_")) {
            if (times != null) {
                return "[" + times + "]";
            }
            return source.equals("semerkand") ? "[]"
                : "[{\"vakitsaat0\":\"\",\"vakitsaat1\":\"\",\"vakitsaat2\":\"\",\"vakitsaat3\":\"\","
                    + "\"vakitsaat4\":\"\",\"vakitsaat5\":\"\",\"kibleyonu\":\"\"}]";
        }
        return "{\"degerler\":[" + (times == null ? "" : times) + "]}";
    }

    /** The six times of the day (day of year and year when given, else today there) and Qibla. */
    static String times(Place place, String dayOfYear, String year) {
        ZoneId zone = ZoneId.of(place.zone);
        LocalDate day = LocalDate.now(zone);
        if (dayOfYear != null && year != null) {
            day = LocalDate.ofYearDay(Integer.parseInt(year), Integer.parseInt(dayOfYear));
        }
        Coordinates coordinates = new Coordinates(place.latitude, place.longitude);
        PrayerTimes times = new PrayerTimes(coordinates,
            new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()),
            CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        SimpleDateFormat clock = new SimpleDateFormat("HH*mm", Locale.ROOT);
        clock.setTimeZone(TimeZone.getTimeZone(zone));
        Date[] six = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha};
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < six.length; i++) {
            json.append("\"vakitsaat").append(i).append("\":\"").append(clock.format(six[i])).append("\",");
        }
        json.append("\"kibleyonu\":\"")
            .append(String.format(Locale.ROOT, "%.2f", new Qibla(coordinates).direction)).append("\"}");
        return json.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
