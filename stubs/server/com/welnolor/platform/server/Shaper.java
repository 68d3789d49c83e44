// Stand-in for the app's two servers (platform /apiv0/ and CRM /api0_1/), which can't be had here:
// brings a computed answer into the shape of the reply type the app declares for the path (read from the
// Retrofit interfaces net.ApiService / net.PlatformApiService when they are on the class path), so that each
// stored value reaches the app's Gson in the kind its bean field has: a number where it reads a number, an
// object where it reads an object, a list where it reads a list. Values are never invented here.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

class Shaper {

    private static final String[][] INTERFACES = {
            {"com.welnolor.platform.net.PlatformApiService", "platform"},
            {"com.welnolor.platform.net.ApiService", "crm"},
            {"com.welnolor.platform.net.ApiService2", "crm"},
            {"com.welnolor.platform.net.ApiClient2Service", "crm"},
    };

    /** A declared path (regex) and the reply types declared for it. */
    private static final class Route {
        final String base;
        final Pattern pattern;
        final boolean exact;
        final List<Type> types = new ArrayList<Type>();

        Route(String base, String path) {
            this.base = base;
            this.exact = !path.contains("{");
            this.pattern = Pattern.compile(path.replaceAll("\\{[^}]+\\}", "[^/]+").replace(".", "\\."));
        }
    }

    private List<Route> routes;

    /** The reply type declared for the path, or null when none (or several differing) is declared. */
    synchronized Type typeFor(String base, String path) {
        if (routes == null) {
            routes = new ArrayList<Route>();
            for (String[] iface : INTERFACES) {
                index(iface[0], iface[1]);
            }
        }
        List<Type> exact = new ArrayList<Type>();
        List<Type> templated = new ArrayList<Type>();
        for (Route r : routes) {
            if (r.base.equals(base) && r.pattern.matcher(path).matches()) {
                (r.exact ? exact : templated).addAll(r.types);
            }
        }
        List<Type> found = exact.isEmpty() ? templated : exact;
        if (found.isEmpty()) {
            return null;
        }
        Type first = found.get(0);
        for (Type t : found) {
            if (!t.toString().equals(first.toString())) {
                return null;
            }
        }
        return first;
    }

    private void index(String className, String base) {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (Throwable e) {
            return;
        }
        for (Method m : c.getMethods()) {
            String path = null;
            for (Annotation a : m.getAnnotations()) {
                if (a.annotationType().getName().equals("retrofit2.http.POST")) {
                    try {
                        path = (String) a.annotationType().getMethod("value").invoke(a);
                    } catch (Exception e) {
                        path = null;
                    }
                }
            }
            if (path == null) {
                continue;
            }
            if (path.length() == 0) {
                // the one POST to a URL the caller passes (@Url): the version check, /api/version
                path = "https://version/api/version";
            }
            String routeBase = base;
            if (path.startsWith("http")) {
                routeBase = path.endsWith("/api/version") ? "version" : base;
                path = path.endsWith("/api/version") ? "version" : path;
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Type data = dataType(m.getGenericReturnType());
            if (data == null) {
                continue;
            }
            Route route = null;
            for (Route r : routes) {
                if (r.base.equals(routeBase) && r.pattern.pattern().equals(new Route(routeBase, path).pattern.pattern())) {
                    route = r;
                }
            }
            if (route == null) {
                route = new Route(routeBase, path);
                routes.add(route);
            }
            route.types.add(data);
        }
    }

    /** Observable&lt;PackResponse&lt;T&gt;&gt; → T. */
    private static Type dataType(Type ret) {
        if (!(ret instanceof ParameterizedType)) {
            return null;
        }
        Type inner = ((ParameterizedType) ret).getActualTypeArguments()[0];
        if (inner instanceof ParameterizedType && ((ParameterizedType) inner).getRawType() instanceof Class
                && ((Class<?>) ((ParameterizedType) inner).getRawType()).getSimpleName().equals("PackResponse")) {
            return ((ParameterizedType) inner).getActualTypeArguments()[0];
        }
        return null;
    }

    // ---- shaping ----

    JsonElement shape(JsonElement e, Type t) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (t == null || t instanceof java.lang.reflect.TypeVariable) {
            return e;
        }
        if (t instanceof WildcardType) {
            Type[] upper = ((WildcardType) t).getUpperBounds();
            return shape(e, upper.length > 0 ? upper[0] : null);
        }
        if (t instanceof GenericArrayType) {
            return list(e, ((GenericArrayType) t).getGenericComponentType());
        }
        Class<?> raw;
        Type[] args = null;
        if (t instanceof ParameterizedType) {
            raw = (Class<?>) ((ParameterizedType) t).getRawType();
            args = ((ParameterizedType) t).getActualTypeArguments();
        } else if (t instanceof Class) {
            raw = (Class<?>) t;
        } else {
            return e;
        }
        if (raw == Object.class || JsonElement.class.isAssignableFrom(raw)) {
            return e;
        }
        if (raw == String.class || raw == CharSequence.class) {
            return string(e);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return bool(e);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            boolean integral = raw == int.class || raw == Integer.class || raw == long.class || raw == Long.class
                    || raw == short.class || raw == Short.class || raw == byte.class || raw == Byte.class;
            if (raw == char.class || raw == Character.class) {
                return string(e);
            }
            return number(e, integral);
        }
        if (raw.isArray()) {
            return list(e, raw.getComponentType());
        }
        if (Collection.class.isAssignableFrom(raw)) {
            return list(e, args != null && args.length > 0 ? args[0] : null);
        }
        if (Map.class.isAssignableFrom(raw)) {
            return map(e, args != null && args.length > 1 ? args[1] : null);
        }
        if (raw.isEnum()) {
            return e.isJsonPrimitive() ? e : null;
        }
        String n = raw.getName();
        if (n.startsWith("java.") || n.startsWith("android.") || n.startsWith("javax.") || raw.isInterface()) {
            return null;
        }
        return bean(e, raw);
    }

    private static JsonElement string(JsonElement e) {
        if (e.isJsonPrimitive()) {
            return new JsonPrimitive(e.getAsString());
        }
        if (e.isJsonObject()) {
            for (String k : new String[]{"name", "title", "value", "path", "key", "id"}) {
                JsonElement v = e.getAsJsonObject().get(k);
                if (v != null && v.isJsonPrimitive()) {
                    return new JsonPrimitive(v.getAsString());
                }
            }
        }
        return null;
    }

    private static JsonElement bool(JsonElement e) {
        if (!e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p;
        }
        if (p.isNumber()) {
            return new JsonPrimitive(p.getAsDouble() != 0);
        }
        String s = p.getAsString().trim();
        return new JsonPrimitive("true".equalsIgnoreCase(s) || "1".equals(s));
    }

    private static JsonElement number(JsonElement e, boolean integral) {
        JsonPrimitive p = null;
        if (e.isJsonPrimitive()) {
            p = e.getAsJsonPrimitive();
        } else if (e.isJsonObject()) {
            for (String k : new String[]{"count", "value", "id", "key"}) {
                JsonElement v = e.getAsJsonObject().get(k);
                if (v != null && v.isJsonPrimitive()) {
                    p = v.getAsJsonPrimitive();
                    break;
                }
            }
        }
        if (p == null) {
            return null;
        }
        if (p.isBoolean()) {
            return new JsonPrimitive(p.getAsBoolean() ? 1 : 0);
        }
        double d;
        try {
            d = Double.parseDouble(p.getAsString().trim().replace(",", ""));
        } catch (NumberFormatException ex) {
            return null;
        }
        if (integral) {
            return new JsonPrimitive((long) d);
        }
        return new JsonPrimitive(d);
    }

    private JsonElement list(JsonElement e, Type element) {
        List<JsonElement> items = new ArrayList<JsonElement>();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                items.add(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            boolean indexed = o.size() > 0;
            boolean allObjects = o.size() > 0;
            TreeMap<Integer, JsonElement> byIndex = new TreeMap<Integer, JsonElement>();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                try {
                    byIndex.put(Integer.parseInt(en.getKey()), en.getValue());
                } catch (NumberFormatException ex) {
                    indexed = false;
                }
                if (!en.getValue().isJsonObject()) {
                    allObjects = false;
                }
            }
            if (indexed) {
                items.addAll(byIndex.values());
            } else if (allObjects && !o.has("id") && !o.has("key")) {
                for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                    items.add(en.getValue());
                }
            } else {
                items.add(e);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().length() > 0) {
            items.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonElement x : items) {
            JsonElement s = shape(x, element);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonElement map(JsonElement e, Type value) {
        JsonObject out = new JsonObject();
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement s = shape(en.getValue(), value);
                if (s != null) {
                    out.add(en.getKey(), s);
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            int i = 0;
            for (JsonElement x : e.getAsJsonArray()) {
                JsonElement s = shape(x, value);
                if (s != null) {
                    out.add(String.valueOf(i), s);
                }
                i++;
            }
            return out;
        }
        return null;
    }

    private JsonElement bean(JsonElement e, Class<?> c) {
        JsonObject src;
        if (e.isJsonObject()) {
            src = e.getAsJsonObject();
        } else if (e.isJsonPrimitive()) {
            // A bare value where the app reads an object: the value is the object's id/key and its label.
            String v = e.getAsString();
            src = Json.object("id", v, "key", v, "name", v, "value", v);
        } else {
            return null;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, Field> f : fields(c).entrySet()) {
            Type ft = f.getValue().getGenericType();
            JsonElement v = pick(src, f.getKey(), ft);
            if (v == null) {
                continue;
            }
            JsonElement s = shape(v, ft);
            if (s != null) {
                out.add(f.getKey(), s);
            }
        }
        return out;
    }

    /** The value for a field: the same name, or its camelCase / snake_case twin when that one fits the field's kind better. */
    private static JsonElement pick(JsonObject src, String name, Type ft) {
        JsonElement same = src.get(name);
        if (same != null && !same.isJsonNull() && fits(same, ft)) {
            return same;
        }
        for (String alt : new String[]{camel(name), snake(name)}) {
            if (alt.equals(name)) {
                continue;
            }
            JsonElement v = src.get(alt);
            if (v != null && !v.isJsonNull() && fits(v, ft)) {
                return v;
            }
        }
        return same != null && !same.isJsonNull() ? same : null;
    }

    private static boolean fits(JsonElement v, Type ft) {
        Class<?> raw = ft instanceof Class ? (Class<?>) ft
                : ft instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) ft).getRawType() : Object.class;
        if (raw == Object.class) {
            return true;
        }
        boolean scalar = raw.isPrimitive() || raw == String.class || raw == CharSequence.class
                || Number.class.isAssignableFrom(raw) || raw == Boolean.class || raw == Character.class;
        if (scalar) {
            return v.isJsonPrimitive();
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
            return v.isJsonArray();
        }
        return v.isJsonObject();
    }

    static String camel(String s) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char ch : s.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return sb.toString();
    }

    static String snake(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (Character.isUpperCase(ch)) {
                sb.append('_').append(Character.toLowerCase(ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static final Map<Class<?>, Map<String, Field>> FIELDS = new LinkedHashMap<Class<?>, Map<String, Field>>();

    /** The fields Gson reads for the class (its own and its superclasses', not static or transient), by JSON name. */
    private static synchronized Map<String, Field> fields(Class<?> c) {
        Map<String, Field> out = FIELDS.get(c);
        if (out != null) {
            return out;
        }
        out = new LinkedHashMap<String, Field>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                String name = f.getName();
                for (Annotation a : f.getAnnotations()) {
                    if (a.annotationType().getName().equals("com.google.gson.annotations.SerializedName")) {
                        try {
                            name = (String) a.annotationType().getMethod("value").invoke(a);
                        } catch (Exception e) {
                            name = f.getName();
                        }
                    }
                }
                if (!out.containsKey(name)) {
                    out.put(name, f);
                }
            }
        }
        FIELDS.put(c, out);
        return out;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
