// Stand-in for the app's servers' database: the records and files the backend stand-in keeps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the database behind the app's two servers (the REST backend and the javaApi server).
 * Records of each kind ("users", "disputes", ...) are JSON objects with an int "id"; uploaded and
 * seeded files are kept as bytes by their path ("Upload/....jpg", "zflogo.jpg").
 * Callers hold the Store's lock (synchronized on it) while they read or change it.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** The live list of one kind (created empty on first use). */
    List<JsonObject> list(String kind) {
        List<JsonObject> l = kinds.get(kind);
        if (l == null) {
            l = new ArrayList<>();
            kinds.put(kind, l);
        }
        return l;
    }

    JsonObject find(String kind, int id) {
        for (JsonObject o : list(kind)) {
            if (num(o, "id", -1) == id) {
                return o;
            }
        }
        return null;
    }

    /** Stores a new record; it gets the next id when it has none, and a creationTime when it has none. */
    JsonObject insert(String kind, JsonObject rec) {
        if (!rec.has("creationTime")) {
            rec.addProperty("creationTime", now());
        }
        return add(kind, rec);
    }

    /** Stores the record as it is, with the next id when it has none. */
    private JsonObject add(String kind, JsonObject rec) {
        if (num(rec, "id", 0) <= 0) {
            int max = 0;
            for (JsonObject o : list(kind)) {
                max = Math.max(max, num(o, "id", 0));
            }
            rec.addProperty("id", max + 1);
        }
        list(kind).add(rec);
        return rec;
    }

    boolean remove(String kind, int id) {
        JsonObject o = find(kind, id);
        return o != null && list(kind).remove(o);
    }

    void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** Bytes of a stored file; the path is matched exactly, then ignoring case. */
    byte[] file(String path) {
        byte[] b = files.get(path);
        if (b == null) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                if (e.getKey().equalsIgnoreCase(path)) {
                    return e.getValue();
                }
            }
        }
        return b;
    }

    /**
     * Seed: {"kind": [records...], ...}. Records of kind "files" carry their bytes as "base64",
     * which is kept apart from the record.
     */
    void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject rec = el.getAsJsonObject().deepCopy();
                if ("files".equals(e.getKey())) {
                    byte[] bytes = Base64.getDecoder().decode(str(rec, "base64"));
                    rec.remove("base64");
                    rec.addProperty("size", bytes.length);
                    putFile(str(rec, "filePath"), bytes);
                }
                add(e.getKey(), rec);
            }
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- reading request / record values (keys matched ignoring case, as the servers bind them) ----

    static JsonElement get(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement v = o.get(key);
        if (v == null) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    v = e.getValue();
                    break;
                }
            }
        }
        return v == null || v.isJsonNull() ? null : v;
    }

    static boolean has(JsonObject o, String key) {
        return get(o, key) != null;
    }

    /** Text value, numbers and booleans as text; null when missing. */
    static String str(JsonObject o, String key) {
        JsonElement v = get(o, key);
        if (v == null || !v.isJsonPrimitive()) {
            return null;
        }
        return v.getAsString();
    }

    /** Whole number (from a number or numeric text), or null when missing or not a number. */
    static Integer intOrNull(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s.trim());
                return d == Math.rint(d) ? (int) d : null;
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    static int num(JsonObject o, String key, int def) {
        Integer i = intOrNull(o, key);
        return i == null ? def : i;
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- lists ----

    /** Newest first: creationTime, then id, both descending. */
    static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            String ta = str(a, "creationTime");
            String tb = str(b, "creationTime");
            int c = String.valueOf(tb).compareTo(String.valueOf(ta));
            return c != 0 ? c : Integer.compare(num(b, "id", 0), num(a, "id", 0));
        }
    };

    /**
     * One page as {"totalCount": n, "items": [...]}. The caller's paging decides the window:
     * skipCount/maxResultCount (an offset), pageIndex/pageSize or page/size (1-based pages).
     * Missing paging gives the first 10.
     */
    static JsonObject page(List<JsonObject> all, JsonObject q) {
        int offset;
        int size;
        if (has(q, "skipCount") || has(q, "maxResultCount")) {
            size = num(q, "maxResultCount", 10);
            offset = num(q, "skipCount", 0);
        } else if (has(q, "pageIndex") || has(q, "pageSize")) {
            size = num(q, "pageSize", 10);
            offset = (Math.max(num(q, "pageIndex", 1), 1) - 1) * size;
        } else {
            size = num(q, "size", 10);
            offset = (Math.max(num(q, "page", 1), 1) - 1) * size;
        }
        offset = Math.max(offset, 0);
        size = Math.max(size, 0);
        JsonArray items = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + size; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("totalCount", new JsonPrimitive(all.size()));
        page.add("items", items);
        return page;
    }
}
